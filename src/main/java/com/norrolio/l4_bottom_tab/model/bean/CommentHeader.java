/*
 * Plain holder for a comment count and a comment rate, with a getter and setter for each; both
 * read as zero until set.
 */
package com.norrolio.l4_bottom_tab.model.bean;

public class CommentHeader {
    private int commentCount;
    private double commentRate;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public double getCommentRate() {
        return commentRate;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }
}
