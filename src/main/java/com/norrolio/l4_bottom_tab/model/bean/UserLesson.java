/*
 * Mutable record of a lesson tied to a user: object id, name and type, hour count, teacher count
 * and list, order id, grade, sale count, befClassNum, finish flag, live time and cover image.
 * Every accessor is a plain get or set with no checks or derived values.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.List;

public class UserLesson {

    private String object_id;
    private int class_hour_num;
    private String object_name;
    private int object_type;

    /**
     * teaNum and teaList are set independently. Nothing here keeps teaNum equal to teaList.size(),
     * and teaList may be null while teaNum is nonzero.
     */
    private int teaNum;
    private List<TeacherIntro> teaList;

    private String orderId;
    private String gradeName;
    private int saleNum;
    private int befClassNum;
    /**
     * An int rather than a boolean, and no meaning is attached to its values in this class.
     */
    private int isFinish;
    /**
     * Held as a raw String; nothing here parses it or checks its format.
     */
    private String liveTime;
    private String coverImg;

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public int getClass_hour_num() {
        return class_hour_num;
    }

    public void setClass_hour_num(int class_hour_num) {
        this.class_hour_num = class_hour_num;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public int getTeaNum() {
        return teaNum;
    }

    public void setTeaNum(int teaNum) {
        this.teaNum = teaNum;
    }

    /**
     * Returns the stored list, not a copy, so changes made by the caller show up in this object.
     */
    public List<TeacherIntro> getTeaList() {
        return teaList;
    }

    public void setTeaList(List<TeacherIntro> teaList) {
        this.teaList = teaList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getBefClassNum() {
        return befClassNum;
    }

    public void setBefClassNum(int befClassNum) {
        this.befClassNum = befClassNum;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
