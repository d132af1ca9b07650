/*
 * Holds banner items with null-tolerant reads, plus their titles in item order.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.ArrayList;
import java.util.List;

public class Banner {

    private List<BannerItem> mItemList;

    public List<BannerItem> getItemList() {
        // When unset, a fresh empty list is returned, so adding to it does not change this banner.
        return mItemList == null ? new ArrayList<>() : mItemList;
    }

    public List<String> getTitles() {
        List<String> result = new ArrayList<>();
        if (mItemList == null) return result;

        for (BannerItem item : mItemList) {
            result.add(item.getTitle());
        }
        return result;
    }

    public void setItemList(List<BannerItem> itemList) {
        mItemList = itemList;
    }
}
