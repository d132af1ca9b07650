/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no package registry serves.
 * Written from the calls this app makes (LiveLessonDetailActivity, BaseLive2ViewActivity): it
 * reports the permissions already granted and never asks the user.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Permission state of one activity.
 */
public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits once: true when every permission is granted (ContextCompat.checkSelfPermission),
     * false otherwise. No dialog is shown.
     */
    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                // An ungranted permission gives false at once; the library would first show the
                // system permission dialog and emit after the user answers.
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
