/*
 * Holds one activity notice and carries it between screens as a Parcelable. writeToParcel and the
 * Parcel constructor move the five string fields in the same fixed order, and CREATOR rebuilds
 * instances through that constructor. Any field added later must be added to both methods at the
 * same position.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动消息: an activity notice; passed to MessageDetailActivity, hence Parcelable.
 */
public class Message implements Parcelable {
    private String id;//消息ID, for loading and sending comments
    private String title;
    private String start_time;
    private String content;//简介
    private String contentUrl;//详情网页

    public Message() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Message(Parcel in) {
        id = in.readString();
        title = in.readString();
        start_time = in.readString();
        content = in.readString();
        contentUrl = in.readString();
    }

    /**
     * Parcelable looks up the static field with exactly the name CREATOR when it unmarshals.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null, and readString returns null for it, so unset fields
        // survive the round trip.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(start_time);
        parcel.writeString(content);
        parcel.writeString(contentUrl);
    }
}
