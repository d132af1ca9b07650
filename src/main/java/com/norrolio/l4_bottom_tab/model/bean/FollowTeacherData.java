/*
 * Plain holder for two teacher lists, the followed ones and the recommended ones; getters hand
 * back the stored references, which stay null until set.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.List;

public class FollowTeacherData {
    private List<Teacher> followTeacherList;//我的关注集合
    private List<Teacher> recommendTeacherList;//推荐的老师集合

    public List<Teacher> getFollowTeacherList() {
        return followTeacherList;
    }

    public void setFollowTeacherList(List<Teacher> followTeacherList) {
        this.followTeacherList = followTeacherList;
    }

    public List<Teacher> getRecommendTeacherList() {
        return recommendTeacherList;
    }

    public void setRecommendTeacherList(List<Teacher> recommendTeacherList) {
        this.recommendTeacherList = recommendTeacherList;
    }
}
