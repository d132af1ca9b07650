/*
 * Holds one comment on an activity notice: the commenter, the text, the like state and count, and
 * an optional reply with its own like state and count. The like states are stored as ints and the
 * replies as strings, so callers test against 1 and against an empty string.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One comment on an activity notice, with an optional reply.
 */
public class MessageComment {
    private String id;
    /**
     * Reuses Comment's user type, so both comment kinds share one icon-and-name shape.
     */
    private Comment.UserInfo userInfo;//评论人
    private String mainContent;
    /**
     * Any value other than 1 counts as not liked.
     */
    private int like;//1 = liked
    private int like_num;
    private String createtime;
    /**
     * A reply shows only when this string is non-empty; null and "" both mean no reply.
     */
    private String reContent;//回复, empty = none
    private int rlike;//1 = reply liked
    /**
     * The reply's like count is kept apart from like_num, which counts the main comment's likes.
     */
    private int reply_like_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Comment.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Comment.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReContent() {
        return reContent;
    }

    public void setReContent(String reContent) {
        this.reContent = reContent;
    }

    public int getRlike() {
        return rlike;
    }

    public void setRlike(int rlike) {
        this.rlike = rlike;
    }

    public int getReply_like_num() {
        return reply_like_num;
    }

    public void setReply_like_num(int reply_like_num) {
        this.reply_like_num = reply_like_num;
    }
}
