/*
 * Plain data holder for the app user, with a getter and a setter for each field and no other
 * logic.
 */
package com.norrolio.l3_common.model.bean;

/**
 * The app user; an empty User (id null) stands for "not logged in".
 */
public class User {
    /**
     * Gson fills these fields by name from the login response (HttpModel<User>), so renaming a
     * field changes the JSON key it reads.
     */
    private String id;
    private String name;
    private String icon;//头像
    private int score;//积分
    private int isSign;//签到标记
    private String shareCodeUrl;//邀请链接
    private String invitation_code;//邀请码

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the raw int; the class itself attaches no meaning to its values.
     */
    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getShareCodeUrl() {
        return shareCodeUrl;
    }

    public void setShareCodeUrl(String shareCodeUrl) {
        this.shareCodeUrl = shareCodeUrl;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
}
