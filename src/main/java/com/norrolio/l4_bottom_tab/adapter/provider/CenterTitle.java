/*
 * Holds the text for one centered title row in a list.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

public class CenterTitle {
    public String title;

    public CenterTitle(String title) {
        this.title = title;
    }
}
