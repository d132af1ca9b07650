/*
 * Stand-in for NineGridView (com.lzy.ninegrid), which no package registry serves.
 * Written from the calls this app makes (LiveTeacherIntroFragment).
 */
package com.lzy.ninegrid;

/**
 * One picture of a NineGridView: the thumbnail is shown; the big image would be shown by a
 * preview, which this stand-in does not have.
 */
public class ImageInfo {

    private String mThumbnailUrl;
    private String mBigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        mBigImageUrl = bigImageUrl;
    }
}
