/*
 * A grade entry with an id and name, plus static lookups that match on id with a first-item
 * fallback.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import android.support.annotation.NonNull;

import com.norrolio.l4_bottom_tab.support.select.ISelectorItem;

import java.util.ArrayList;

public class LearnInfoGrade implements ISelectorItem<LearnInfoGrade> {
    public String id;
    public String name;

    public LearnInfoGrade(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int compareTo(@NonNull LearnInfoGrade learnInfoGrade) {
        return id.compareTo(learnInfoGrade.id);
    }

    /**
     * Selection is not kept for grades: this always reports false, and setSelected discards its
     * argument.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean select) {

    }

    /**
     * Returns the first grade with an equal id, or null; id must be non-null since equals is
     * called on it.
     */
    public static LearnInfoGrade findGradeById(String id, ArrayList<LearnInfoGrade> gradeList) {
        for (LearnInfoGrade learnInfoGrade : gradeList) {
            if (id.equals(learnInfoGrade.id)) {
                return learnInfoGrade;
            }
        }
        return null;
    }

    /**
     * An unmatched id yields the list's first grade; an empty list yields null.
     */
    public static LearnInfoGrade findGradeByIdOrFirst(String id, ArrayList<LearnInfoGrade> gradeList) {
        LearnInfoGrade learnInfoGrade = findGradeById(id, gradeList);
        if (learnInfoGrade == null && gradeList.size() > 0) {
            learnInfoGrade = gradeList.get(0);
        }
        return learnInfoGrade;
    }
}
