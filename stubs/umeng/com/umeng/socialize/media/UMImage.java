/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves.
 * Written from the calls this app makes; nothing is shared here, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, from a drawable resource.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
