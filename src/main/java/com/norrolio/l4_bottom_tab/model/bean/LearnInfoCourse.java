/*
 * A selectable course entry with an id and name, plus static lookups over a course list that match
 * on id.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.support.annotation.NonNull;

import com.norrolio.l4_bottom_tab.support.select.ISelectorItem;

import java.util.ArrayList;

public class LearnInfoCourse implements ISelectorItem<LearnInfoCourse> {
    public String id;
    public String name;
    private boolean isSelect;

    public LearnInfoCourse(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Linear scan returning the first course whose id equals the given id, or null; id and
     * courseList must be non-null.
     */
    public static LearnInfoCourse findCourseById(String id, ArrayList<LearnInfoCourse> courseList) {
        for (LearnInfoCourse learnInfoCourse : courseList) {
            if (id.equals(learnInfoCourse.id)) {
                return learnInfoCourse;
            }
        }
        return null;
    }

    /**
     * Falls back to the first course when no id matches, so it returns null only for an empty
     * list.
     */
    public static LearnInfoCourse findCourseByIdOrFirst(String id, ArrayList<LearnInfoCourse> courseList) {
        LearnInfoCourse learnInfoCourse = findCourseById(id, courseList);
        if (learnInfoCourse == null && courseList.size() > 0) {
            learnInfoCourse = courseList.get(0);
        }
        return learnInfoCourse;
    }

    @Override
    public int compareTo(@NonNull LearnInfoCourse learnInfoCourse) {
        return id.compareTo(learnInfoCourse.id);
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelect = selected;
    }
}
