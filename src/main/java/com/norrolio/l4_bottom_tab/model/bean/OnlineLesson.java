/*
 * Holds the details of one lesson: cover, name, hours, price, sales counts, watch count, purchase
 * and rating state, intro and content links, review totals and a list of recommended covers. It
 * implements Parcelable so it can be passed between Android components; every field except the
 * recommended list goes through the parcel. As elsewhere in these beans, getSales_num reports base
 * plus added sales.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OnlineLesson implements Parcelable {
    private String id;
    private String cover_img;
    private String name;
    private int class_hour_num;
    private double price;
    private int base_sales_num;
    private int sales_num;
    private int watch_times;// 观看次数
    private int isBuy;//0：未购买 1：已经购买
    private String gradeName;

    private String intro;
    private String contentUrl;
    private String teacherIntroUrl;//介绍视频
    private String enclosure_url;//标签1，2为0标识没有
    private int is_score;// 0标识未评价 1标识已经评价
    //评论相关
    private int evaluate_num;//后台给的评论数
    private int starNum;//后台给的星级数

    /**
     * Not parceled, so a copy rebuilt from a parcel has this null even when the source had items.
     */
    private ArrayList<OnlineLessonCover> tjList;//推荐列表


    /**
     * Without it, the declared parcel constructor would leave the class with no no-argument
     * constructor.
     */
    public OnlineLesson() {
    }

    /**
     * Reads seventeen fields in the order writeToParcel writes them, which differs from
     * declaration order: watch_times and isBuy come after teacherIntroUrl, and enclosure_url,
     * evaluate_num, starNum and is_score come last. Adding a field means adding it at the same
     * position on both sides.
     */
    protected OnlineLesson(Parcel in) {
        id = in.readString();
        cover_img = in.readString();
        name = in.readString();
        class_hour_num = in.readInt();
        price = in.readDouble();
        base_sales_num = in.readInt();
        sales_num = in.readInt();
        gradeName = in.readString();
        intro = in.readString();
        contentUrl = in.readString();
        teacherIntroUrl = in.readString();
        watch_times = in.readInt();
        isBuy = in.readInt();
        enclosure_url=in.readString();
        evaluate_num=in.readInt();
        starNum=in.readInt();
        is_score=in.readInt();
    }


    /**
     * Framework hook that rebuilds lessons from a parcel and allocates typed arrays.
     */
    public static final Creator<OnlineLesson> CREATOR = new Creator<OnlineLesson>() {
        @Override
        public OnlineLesson createFromParcel(Parcel in) {
            return new OnlineLesson(in);
        }

        @Override
        public OnlineLesson[] newArray(int size) {
            return new OnlineLesson[size];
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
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
     * Returns the sum, not the stored field: base_sales_num 50 plus sales_num 12 gives 62.
     */
    public int getSales_num() {
        return sales_num + base_sales_num;
    }

    /**
     * Stores only the added part; the base is added on every read.
     */
    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTeacherIntroUrl() {
        return teacherIntroUrl;
    }

    public void setTeacherIntroUrl(String teacherIntroUrl) {
        this.teacherIntroUrl = teacherIntroUrl;
    }

    public int getWatch_times() {
        return watch_times;
    }

    public void setWatch_times(int watch_times) {
        this.watch_times = watch_times;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this lesson; may be
     * null.
     */
    public ArrayList<OnlineLessonCover> getTjList() {
        return tjList;
    }

    public void setTjList(ArrayList<OnlineLessonCover> tjList) {
        this.tjList = tjList;
    }

    /**
     * No range is enforced on the star level or the review count.
     */
    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getEvaluate_num() {
        return evaluate_num;
    }

    public void setEvaluate_num(int evaluate_num) {
        this.evaluate_num = evaluate_num;
    }

    public String getEnclosure_url() {
        return enclosure_url;
    }

    public void setEnclosure_url(String enclosure_url) {
        this.enclosure_url = enclosure_url;
    }
    public int getIs_score() {
        return is_score;
    }

    public void setIs_score(int is_score) {
        this.is_score = is_score;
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
        parcel.writeString(cover_img);
        parcel.writeString(name);
        parcel.writeInt(class_hour_num);
        parcel.writeDouble(price);
        parcel.writeInt(base_sales_num);
        parcel.writeInt(sales_num);
        parcel.writeString(gradeName);
        parcel.writeString(intro);
        parcel.writeString(contentUrl);
        parcel.writeString(teacherIntroUrl);
        parcel.writeInt(watch_times);
        parcel.writeInt(isBuy);
        parcel.writeString(enclosure_url);
        parcel.writeInt(evaluate_num);
        parcel.writeInt(starNum);
        parcel.writeInt(is_score);
    }
}
