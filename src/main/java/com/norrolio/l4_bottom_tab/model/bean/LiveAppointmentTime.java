/*
 * Describes one scheduled live session, with its date, start and end times, week, publish and play
 * URLs, name and teacher name, and can travel between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same field order, since Parcel reads values
 * back by position. The client-only late flag is not part of that parcel.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveAppointmentTime implements Parcelable {
    private String id;
    private String start_time;
    private String specific_date;
    private String end_time;
    private int is_beforehand;
    private String week;
    private String publish_url;
    private String live_url;
    private String name;
    private String teaName;
    //非服务端返回字段，客户端标记说明时间已经过去了但老师还没有进入直播
    private boolean isLate;

    public LiveAppointmentTime() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, start_time, specific_date,
     * end_time, is_beforehand, week, publish_url, live_url, name, teaName. Inserting or moving a
     * field on only one side shifts every later read.
     */
    protected LiveAppointmentTime(Parcel in) {
        id = in.readString();
        start_time = in.readString();
        specific_date = in.readString();
        end_time = in.readString();
        is_beforehand = in.readInt();
        week = in.readString();
        publish_url = in.readString();
        live_url = in.readString();
        name = in.readString();
        teaName = in.readString();
    }

    /**
     * Used by the framework to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<LiveAppointmentTime> CREATOR = new Creator<LiveAppointmentTime>() {
        @Override
        public LiveAppointmentTime createFromParcel(Parcel in) {
            return new LiveAppointmentTime(in);
        }

        @Override
        public LiveAppointmentTime[] newArray(int size) {
            return new LiveAppointmentTime[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSpecific_date() {
        return specific_date;
    }

    public void setSpecific_date(String specific_date) {
        this.specific_date = specific_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_beforehand() {
        return is_beforehand;
    }

    public void setIs_beforehand(int is_beforehand) {
        this.is_beforehand = is_beforehand;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getPublish_url() {
        return publish_url;
    }

    public void setPublish_url(String publish_url) {
        this.publish_url = publish_url;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    /**
     * Because it is not written to the parcel, a copy rebuilt from a parcel starts with this
     * false.
     */
    public boolean isLate() {
        return isLate;
    }

    public void setLate(boolean late) {
        isLate = late;
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(start_time);
        parcel.writeString(specific_date);
        parcel.writeString(end_time);
        parcel.writeInt(is_beforehand);
        parcel.writeString(week);
        parcel.writeString(publish_url);
        parcel.writeString(live_url);
        parcel.writeString(name);
        parcel.writeString(teaName);
    }
}
