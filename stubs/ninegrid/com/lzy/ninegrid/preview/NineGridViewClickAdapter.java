/*
 * Stand-in for NineGridView (com.lzy.ninegrid), which no package registry serves.
 * Written from the calls this app makes (LiveTeacherIntroFragment); there is no preview screen
 * here, so tapping a picture does nothing.
 */
package com.lzy.ninegrid.preview;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

/**
 * The pictures a NineGridView shows.
 */
public class NineGridViewClickAdapter {

    private final List<ImageInfo> mImageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        mImageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return mImageInfo;
    }
}
