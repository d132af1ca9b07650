/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves.
 * Written from the calls this app makes; nothing is shared here, so the link is not kept.
 */
package com.umeng.socialize.media;

/**
 * A web link to share, with title, thumbnail and description.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
