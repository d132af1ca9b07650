/*
 * Holds one live lesson type of a subject: cover image, name, star rating, teacher count and
 * teacher avatars.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import java.util.Collections;
import java.util.List;

/**
 * 课程类型: a live lesson type of one subject.
 */
public class LiveLessonType {
    private String id;
    private String cover_img;
    private String name;
    /**
     * Stored as a float, so fractional ratings such as 4.5 survive.
     */
    private float star;//星级
    /**
     * The count is its own field and is not taken from teaIconList, so the two can differ.
     */
    private int teaNum;//老师人数
    private List<String> teaIconList;//老师头像

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getTeaNum() {
        return teaNum;
    }

    public void setTeaNum(int teaNum) {
        this.teaNum = teaNum;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<String> getTeaIconList() {
        // Collections.emptyList() is immutable, so callers must not add to the list returned when
        // none was set.
        return teaIconList == null ? Collections.<String>emptyList() : teaIconList;
    }

    public void setTeaIconList(List<String> teaIconList) {
        this.teaIconList = teaIconList;
    }
}
