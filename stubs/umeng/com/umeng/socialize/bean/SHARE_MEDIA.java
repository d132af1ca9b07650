/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves.
 * Written from the platforms this app offers.
 */
package com.umeng.socialize.bean;

/**
 * Share platforms.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's SHARE_MEDIA holds many more platforms than these.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, FACEBOOK
}
