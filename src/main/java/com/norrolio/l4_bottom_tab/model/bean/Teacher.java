/*
 * Holds one teacher: profile text and pictures, rating, booking count, follower count and the
 * follow and class flags. Each getter and setter returns or stores its field unchanged. Flags are
 * ints rather than booleans, so callers compare them with the codes in the field notes.
 * isRecommend is the only public field and has no accessor, and it starts false on each new
 * instance. Pictures come as a list of the nested ImageBean, one URL each.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.List;

/**
 * A teacher with profile, rating and follow state.
 */
public class Teacher {
    private String id;
    private String name;
    private String icon;//头像
    private String cover;//背景图
    private String intro;//简介 (HTML)
    /**
     * A float, so fractional ratings such as 4.5 fit.
     */
    private float starNum;//星级
    private int age;
    /**
     * Only 0 is given a meaning here; callers must decide how to treat every other value.
     */
    private int sex;//0 男
    private String country_icon;//国旗
    private String grade_describe;
    /**
     * A plain count with no lower bound checked here; 0 means no bookings are left.
     */
    private int spare_time;//剩余可预约次数
    private int follow_num;//关注人数
    private int isLike;//1 = followed
    private int isClass;//1 = classes complete
    /**
     * A String, unlike age, so it may carry text as well as a number.
     */
    private String seniority;//教龄
    private int evaluate_num;//评价数
    private String subjectName;
    /**
     * Null until setImageList is called.
     */
    private List<ImageBean> imageList;

    //非服务端返回字段，客户端标记推荐的老师
    public boolean isRecommend;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public float getStarNum() {
        return starNum;
    }

    public void setStarNum(float starNum) {
        this.starNum = starNum;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    public String getGrade_describe() {
        return grade_describe;
    }

    public void setGrade_describe(String grade_describe) {
        this.grade_describe = grade_describe;
    }

    public int getSpare_time() {
        return spare_time;
    }

    public void setSpare_time(int spare_time) {
        this.spare_time = spare_time;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsClass() {
        return isClass;
    }

    public void setIsClass(int isClass) {
        this.isClass = isClass;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public int getEvaluate_num() {
        return evaluate_num;
    }

    public void setEvaluate_num(int evaluate_num) {
        this.evaluate_num = evaluate_num;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * teacher's pictures.
     */
    public List<ImageBean> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through getImageList.
     */
    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * One picture of the teacher.
     */
    public static class ImageBean {
        /**
         * The only field of ImageBean; a static nested class, so it can be created without a
         * Teacher.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
