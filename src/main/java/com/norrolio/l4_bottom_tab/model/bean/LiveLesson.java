/*
 * Holds the details of one lesson as plain fields with getters and setters: pricing, purchase and
 * stop-sale flags, teacher info, sales counts, type, content links, order id and rating state. The
 * only derived value is the sales count, which adds a base figure to the recorded sales. The
 * nested LiveLessonDetail wraps a single lesson under the field liveDetail.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * 类说明：直播课
 */

public class LiveLesson {
    private String id;
    private String name;
    private double price;
    private int isBuy;//0：未购买 1：已经购买
    private int class_hour_num;//课时
    private String content;
    private String cover_img;//展示图url
    private String gradeName;//年级名称

    private int isStopSale;// 是否停售 0-否 1-是
    private String enclosure_url;
    private String teaId;
    private String teaName;
    private String teaIcon;
    private int base_sales_num;
    private int sales_num;
    private int type;// 类型 1-在线 2-直播
    private double price_assistant;//助教价格
    private int befClassNum;//首课号

    private String contentUrl;//内容，点击按钮跳转URL
    private String orderId;//订单ID
    private int is_score;// 0标识未评价 1标识已经评价

    /**
     * Every accessor reads or writes its field directly with no null or range checks, except
     * getSales_num.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsBuy() {
        return isBuy;
    }

    /**
     * No range check: any int is stored, though the field note defines only 0 and 1.
     */
    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getClass_hour_num() {
        return class_hour_num;
    }

    public void setClass_hour_num(int class_hour_num) {
        this.class_hour_num = class_hour_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getIsStopSale() {
        return isStopSale;
    }

    /**
     * Also unchecked, like isBuy: values other than 0 and 1 are kept as given.
     */
    public void setIsStopSale(int isStopSale) {
        this.isStopSale = isStopSale;
    }

    public String getEnclosure_url() {
        return enclosure_url;
    }

    public void setEnclosure_url(String enclosure_url) {
        this.enclosure_url = enclosure_url;
    }

    public String getTeaId() {
        return teaId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getTeaIcon() {
        return teaIcon;
    }

    public void setTeaIcon(String teaIcon) {
        this.teaIcon = teaIcon;
    }

    public int getBase_sales_num() {
        return base_sales_num;
    }

    public void setBase_sales_num(int base_sales_num) {
        this.base_sales_num = base_sales_num;
    }

    /**
     * Reports the displayed total, not the stored field: with base_sales_num 200 and sales_num 35
     * it returns 235. The getter therefore does not mirror setSales_num, which stores only the
     * second part.
     */
    public int getSales_num() {
        return sales_num + base_sales_num;
    }

    /**
     * Stores the recorded part only; the value read back from getSales_num is this plus
     * base_sales_num.
     */
    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice_assistant() {
        return price_assistant;
    }

    /**
     * Held separately from price; neither is derived from the other.
     */
    public void setPrice_assistant(double price_assistant) {
        this.price_assistant = price_assistant;
    }

    public int getBefClassNum() {
        return befClassNum;
    }

    public void setBefClassNum(int befClassNum) {
        this.befClassNum = befClassNum;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIs_score() {
        return is_score;
    }

    public void setIs_score(int is_score) {
        this.is_score = is_score;
    }

    /**
     * Nests one lesson under a public field named liveDetail, with no accessors.
     */
    public static class LiveLessonDetail {
        public LiveLesson liveDetail;
    }
}
