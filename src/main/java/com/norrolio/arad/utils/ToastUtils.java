package com.norrolio.arad.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.norrolio.arad.Arad;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    /**
     * Shows nothing for a null or empty text.
     */
    public static void showShort(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Shown with Arad.app, so callers need no activity context.
        Toast.makeText(Arad.app, text, Toast.LENGTH_SHORT).show();
    }
}
