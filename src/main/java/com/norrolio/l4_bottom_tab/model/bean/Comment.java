/*
 * Holds one rating of a lesson or teacher: the rater, time, text, star rating and lesson name. The
 * rater's icon and name sit in the nested UserInfo, which MessageComment reuses.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One evaluation of a lesson or teacher.
 */
public class Comment {
    private String id;
    /**
     * Despite its name, this field holds a single UserInfo object, not a map.
     */
    private UserInfo userInfoMap;//评价人
    private String createtime;
    private String content;
    /**
     * Stored as a float, so half stars such as 3.5 survive.
     */
    private float star_rating;//星级
    private String curriculum_name;//课程名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInfo getUserInfoMap() {
        return userInfoMap;
    }

    public void setUserInfoMap(UserInfo userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getStar_rating() {
        return star_rating;
    }

    public void setStar_rating(float star_rating) {
        this.star_rating = star_rating;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    /**
     * The evaluating user.
     */
    public static class UserInfo {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
