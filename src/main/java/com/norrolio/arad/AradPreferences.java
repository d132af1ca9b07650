package com.norrolio.arad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper over SharedPreferences: changes are collected and written by flush().
 */
public class AradPreferences {

    private final SharedPreferences mPreferences;
    /**
     * Pending changes. Null means nothing is waiting for flush().
     */
    private SharedPreferences.Editor mEditor;

    public AradPreferences(Context context) {
        mPreferences = context.getSharedPreferences("arad", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is unset.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    /**
     * The value is not visible to getString until flush().
     */
    public AradPreferences putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public AradPreferences remove(String key) {
        editor().remove(key);
        return this;
    }

    /**
     * Writes the changes made since the last flush.
     */
    public void flush() {
        if (mEditor != null) {
            // apply() updates memory at once and writes to disk in the background. The next put
            // starts a new editor.
            mEditor.apply();
            mEditor = null;
        }
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }
}
