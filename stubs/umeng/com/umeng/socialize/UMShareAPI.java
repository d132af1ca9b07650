/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves.
 * Written from the calls this app makes; as no share client runs here, no result comes back
 * through onActivityResult.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry for results that share clients return to the activity.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Nothing to do: no share was handed to a client.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
