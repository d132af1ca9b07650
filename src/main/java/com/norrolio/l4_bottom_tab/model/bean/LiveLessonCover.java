/*
 * Carries the summary shown for one lesson cover: name, image, lesson hours, price, live time,
 * teacher fields, type, grade name, stop-sale state and purchase state. It passes between Android
 * components as a Parcelable. No public constructor is declared; the shown ways to obtain one are
 * the protected parcel constructor and CREATOR. As in LiveLesson, getSales_num returns base plus
 * added sales rather than the stored field.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明：封面
 */

public class LiveLessonCover implements Parcelable {
    private String id;
    private String name;
    private String cover_img;//封面
    private int class_hour_num;//课时
    private int base_sales_num;//基础销量
    private int sales_num;//增加销量
    private double price;//现价
    private String live_time;//直播时间
    private String teaId;//老师ID
    private String teaName;//老师名字
    private String teaIcon;//老师头像
    private int type;// 类型 1-在线 2-直播
    private String gradeName;//类型名字
    private String stop_time;// 停售时间
    private int isStopSale;// 是否停售 0-否 1-是
    private int isBuy;//0：未购买 1：已经购买

    /**
     * Reads in the write order of writeToParcel, which differs from declaration order: id, name,
     * type, cover_img, class_hour_num, stop_time, isStopSale, gradeName, base_sales_num,
     * sales_num, price, live_time, teaId, teaName, teaIcon, isBuy. Any change must be made on both
     * sides at the same position, or every later field gets the wrong bytes and the int, double
     * and String reads fall out of step.
     */
    protected LiveLessonCover(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        cover_img = in.readString();
        class_hour_num = in.readInt();
        stop_time = in.readString();
        isStopSale = in.readInt();
        gradeName = in.readString();
        base_sales_num = in.readInt();
        sales_num = in.readInt();
        price = in.readDouble();
        live_time = in.readString();
        teaId = in.readString();
        teaName = in.readString();
        teaIcon = in.readString();
        isBuy = in.readInt();
    }

    /**
     * Framework hook that rebuilds covers from a parcel and allocates typed arrays.
     */
    public static final Creator<LiveLessonCover> CREATOR = new Creator<LiveLessonCover>() {
        @Override
        public LiveLessonCover createFromParcel(Parcel in) {
            return new LiveLessonCover(in);
        }

        @Override
        public LiveLessonCover[] newArray(int size) {
            return new LiveLessonCover[size];
        }
    };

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

    public int getClass_hour_num() {
        return class_hour_num;
    }

    public void setClass_hour_num(int class_hour_num) {
        this.class_hour_num = class_hour_num;
    }

    public int getBase_sales_num() {
        return base_sales_num;
    }

    public void setBase_sales_num(int base_sales_num) {
        this.base_sales_num = base_sales_num;
    }

    /**
     * Returns base_sales_num plus sales_num, not the stored field: a base of 120 with 8 added
     * reads as 128.
     */
    public int getSales_num() {
        return sales_num + base_sales_num;
    }

    /**
     * Sets only the added part; getSales_num adds base_sales_num on top.
     */
    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public String getLive_time() {
        return live_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int getIsStopSale() {
        return isStopSale;
    }

    public void setIsStopSale(int isStopSale) {
        this.isStopSale = isStopSale;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeString(cover_img);
        parcel.writeInt(class_hour_num);
        parcel.writeString(stop_time);
        parcel.writeInt(isStopSale);
        parcel.writeString(gradeName);
        parcel.writeInt(base_sales_num);
        // Raw added sales, not the sum from getSales_num, so base_sales_num is not counted twice
        // after unparceling.
        parcel.writeInt(sales_num);
        parcel.writeDouble(price);
        parcel.writeString(live_time);
        parcel.writeString(teaId);
        parcel.writeString(teaName);
        parcel.writeString(teaIcon);
        parcel.writeInt(isBuy);
    }
}
