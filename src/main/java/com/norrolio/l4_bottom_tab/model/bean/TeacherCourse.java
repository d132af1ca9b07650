/*
 * Wraps a single list of LiveLessonCover entries. The getter hands back the stored list itself,
 * which stays null until setCurriculumList is called.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.List;

public class TeacherCourse {

    private List<LiveLessonCover> curriculumList;

    public List<LiveLessonCover> getCurriculumList() {
        return curriculumList;
    }

    public void setCurriculumList(List<LiveLessonCover> curriculumList) {
        this.curriculumList = curriculumList;
    }
}
