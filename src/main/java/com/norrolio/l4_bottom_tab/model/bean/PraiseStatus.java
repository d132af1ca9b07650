package com.norrolio.l4_bottom_tab.model.bean;

/**
 * Praise state of a comment after a like/unlike.
 */
public class PraiseStatus {
    private int like;//1 = liked
    private int like_num;//点赞数

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    /**
     * The count after the like or unlike, so it replaces the shown count rather than being added
     * to it.
     */
    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}
