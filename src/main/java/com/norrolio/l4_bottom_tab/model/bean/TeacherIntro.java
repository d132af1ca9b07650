/*
 * Holds the short teacher profile shown with a lesson: id, name, icon, an HTML intro, seniority
 * and star rating. Like Teacher, it has only plain accessors that store and return values
 * unchanged.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * Short teacher profile shown with a lesson.
 */
public class TeacherIntro {
    private String id;
    private String name;
    private String icon;
    /**
     * HTML, so it has to be rendered as markup rather than set as plain text.
     */
    private String intro;//简介 (HTML)
    private String seniority;//教龄
    /**
     * A float, so ratings such as 4.5 fit.
     */
    private float starNum;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public float getStarNum() {
        return starNum;
    }

    public void setStarNum(float starNum) {
        this.starNum = starNum;
    }
}
