/*
 * Exposes teacherInfo as a bare public field with no accessors, null until assigned.
 */
package com.norrolio.l4_bottom_tab.model.bean;

public class TeacherTemp {
    public Teacher teacherInfo;
}
