/*
 * Holds one home-page banner: its title, image address and optional link.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One banner of the home page.
 */
public class BannerItem {
    private String title;
    /**
     * Loaded straight into the banner's ImageView.
     */
    private String image;//图片地址
    private String url;//点击打开的网页, may be empty

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
