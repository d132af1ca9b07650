/*
 * Bundles a room id and a live URL so they can be passed between Android components as a
 * Parcelable.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明：房间
 */

public class LiveParams implements Parcelable {
    private String roomId;
    private String liveUrl;

    public LiveParams(String roomId, String liveUrl) {
        this.roomId = roomId;
        this.liveUrl = liveUrl;
    }

    /**
     * Reads roomId then liveUrl, matching writeToParcel; swapping either side would put the URL in
     * roomId and the reverse, since both are strings and nothing fails.
     */
    protected LiveParams(Parcel in) {
        roomId = in.readString();
        liveUrl = in.readString();
    }

    public static final Creator<LiveParams> CREATOR = new Creator<LiveParams>() {
        @Override
        public LiveParams createFromParcel(Parcel in) {
            return new LiveParams(in);
        }

        @Override
        public LiveParams[] newArray(int size) {
            return new LiveParams[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Zero, as no file descriptors are written; the flags argument to writeToParcel is likewise
     * unused.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(roomId);
        parcel.writeString(liveUrl);
    }
}
