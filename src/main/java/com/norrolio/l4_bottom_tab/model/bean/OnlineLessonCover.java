/*
 * Carries one course cover (id, name, cover image, hour count, price, grade name, intro and two
 * sales counters) between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the fields in the same order. getSales_num returns the sum of the two
 * counters rather than either stored value.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineLessonCover implements Parcelable {

    private String cover_img;
    private String id;
    private String name;
    private int class_hour_num;
    /**
     * Kept apart from sales_num and added to it only on read. For example, sales_num 5 and
     * base_sales_num 100 give getSales_num() == 105.
     */
    private int base_sales_num;

    private float price;
    private int sales_num;

    private String gradeName;
    private String intro;

    /**
     * Reads in the exact order writeToParcel writes: three strings, int, float, two ints, then two
     * strings. If only one side is reordered, every later field is misread, for example price
     * would take class_hour_num's bits as a float.
     */
    protected OnlineLessonCover(Parcel in) {
        id = in.readString();
        name = in.readString();
        cover_img = in.readString();
        class_hour_num = in.readInt();
        price = in.readFloat();
        base_sales_num = in.readInt();
        sales_num = in.readInt();

        gradeName = in.readString();
        intro = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cover_img);
        dest.writeInt(class_hour_num);
        dest.writeFloat(price);
        dest.writeInt(base_sales_num);
        dest.writeInt(sales_num);

        dest.writeString(gradeName);
        dest.writeString(intro);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Parcel unmarshalling looks this up by the exact name CREATOR, so it must stay public, static
     * and final.
     */
    public static final Creator<OnlineLessonCover> CREATOR = new Creator<OnlineLessonCover>() {
        @Override
        public OnlineLessonCover createFromParcel(Parcel in) {
            return new OnlineLessonCover(in);
        }

        @Override
        public OnlineLessonCover[] newArray(int size) {
            return new OnlineLessonCover[size];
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBase_sales_num() {
        return base_sales_num;
    }

    public void setBase_sales_num(int base_sales_num) {
        this.base_sales_num = base_sales_num;
    }

    // Reported sales include the base count.
    public int getSales_num() {
        return sales_num + base_sales_num;
    }

    /**
     * Stores the raw count only. Passing getSales_num()'s result back in would add base_sales_num
     * again: 105 stored with base 100 reads as 205.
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
}
