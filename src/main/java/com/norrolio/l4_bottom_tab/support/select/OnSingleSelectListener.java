/*
 * Called on each single-mode click with the clicked item, and told whether it differs from the
 * previous choice.
 */
package com.norrolio.l4_bottom_tab.support.select;

public interface OnSingleSelectListener {
    public void onItemSelected(ISelectorItem item, boolean changed);
}
