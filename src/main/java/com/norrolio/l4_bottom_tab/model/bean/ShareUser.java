/*
 * Models one sharing user by id, name and icon. ShareUserPager is a page of these users that
 * satisfies IPageModel and also carries two totals, invNum and totalScore. ShareListHeader holds
 * those same two totals in a standalone mutable object.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import com.norrolio.arad.http.IPageModel;

import java.util.List;

public class ShareUser {
    private String id;
    private String name;
    private String icon;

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

    /**
     * IPageModel's getCurrentPage is answered from pageNumber. There are no setters, so the page
     * fields and the two totals are read-only through this class, and dataList stays null until
     * filled elsewhere.
     */
    public static class ShareUserPager implements IPageModel<ShareUser>{

        private int invNum;
        private int totalScore;
        private int pageNumber;
        private int totalPage;
        private List<ShareUser> dataList;

        @Override
        public int getTotalPage() {
            return totalPage;
        }

        @Override
        public List<ShareUser> getDataList() {
            return dataList;
        }

        @Override
        public int getCurrentPage() {
            return pageNumber;
        }

        public int getInvNum() {
            return invNum;
        }

        public int getTotalScore() {
            return totalScore;
        }
    }

    /**
     * Built with both totals up front. Unlike the pager, its values can be changed afterwards
     * through the setters.
     */
    public static class ShareListHeader {
        private int invNum;
        private int totalScore;

        public ShareListHeader(int invNum, int totalScore) {
            this.invNum = invNum;
            this.totalScore = totalScore;
        }

        public int getInvNum() {
            return invNum;
        }

        public void setInvNum(int invNum) {
            this.invNum = invNum;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }
}
