/*
 * Contract for items in the selector adapter: a selection flag, plus a compareTo that the adapter
 * uses for both equality and sort order.
 */
package com.norrolio.l4_bottom_tab.support.select;

public interface ISelectorItem<C> extends Comparable<C>{

     boolean isSelected();
     void setSelected(boolean isSelected);
}
