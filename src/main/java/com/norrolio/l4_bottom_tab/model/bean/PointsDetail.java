/*
 * Holds one points-log row: the source text (remark), the time as an unparsed String, and the
 * score. It has only plain getters and setters and checks no value.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One entry of the points log.
 */
public class PointsDetail {
    private String remark;//来源
    private String createtime;
    /**
     * A primitive int, so it reads 0 until setScore is called.
     */
    private int score;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
