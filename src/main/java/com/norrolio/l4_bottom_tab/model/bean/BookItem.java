/*
 * Holds one entry of the book list: its id and its name.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One book of the book list.
 */
public class BookItem {
    private String id;
    private String name;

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
}
