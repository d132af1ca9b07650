/*
 * Process-wide singleton that loads the grade and subject lists from the API and keeps the user's
 * chosen course, chosen grade and liked courses in step with preferences. init subscribes to the
 * request. onNext replaces both lists and reapplies the stored liked ids. onComplete restores the
 * chosen course and grade from preferences, and only then marks the data ready. Callers poll
 * isOnPrepared, which starts a load only when no request is in flight. Liked ids are stored as one
 * comma-joined string; each choice is stored as a single id.
 */
package com.norrolio.l4_bottom_tab.support.select;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoCourse;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserSelectionSpec {

    /**
     * Set true after a completed load and never set back to false in this class.
     */
    private boolean onPrepared;
    /**
     * Kept so isOnPrepared can tell whether a request is still running before it starts another.
     */
    private Disposable mDisposable;

    private ArrayList<LearnInfoCourse> mCourses = new ArrayList<>();
    private ArrayList<LearnInfoGrade> mGrades = new ArrayList<>();
    private ArrayList<LearnInfoCourse> mLikeCourses = new ArrayList<>();

    private LearnInfoCourse mCurrentSelectCourse;
    private LearnInfoGrade mCurrentSelectGrade;

    /**
     * Holder idiom: the JVM initialises this nested class lazily and thread-safely, so the
     * instance is created on the first getInstance call.
     */
    private static class SpecSingleHelper {
        private static final UserSelectionSpec sInstance = new UserSelectionSpec();
    }

    private UserSelectionSpec() {
    }

    public static UserSelectionSpec getInstance() {
        return SpecSingleHelper.sInstance;
    }

    public void init() {
        API.getInstance(ApiService.class)
                .getGradeSubjectList()
                .compose(RxHelper.<SelectionBean>handleResult())
                .subscribe(new Observer<SelectionBean>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   mDisposable = d;
                               }

                               @Override
                               public void onNext(SelectionBean selectionBean) {
                                   // The lists are cleared and refilled rather than replaced, so
                                   // references already handed out by getCourses and getGrades see
                                   // the new contents.
                                   mCourses.clear();
                                   mGrades.clear();

                                   mCourses.addAll(selectionBean.subjectList);
                                   mGrades.addAll(selectionBean.gradeList);

                                   // This must run after mCourses is filled, because it marks
                                   // liked courses by searching that list.
                                   initLike();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A failure is only shown as a toast, and onPrepared stays
                                   // false.
                                   if (e instanceof AradException) {
                                       ToastUtils.showShort(e.getMessage());
                                   } else {
                                       ToastUtils.showShort("网络异常");
                                   }
                               }

                               @Override
                               public void onComplete() {

                                   // The saved choices are restored before the ready flag is set,
                                   // so anyone who sees isOnPrepared return true also sees them.
                                   getSelectedIdFromPreference();

                                   onPrepared = true;
                               }
                           }
                );
    }

    /**
     * Returns false while data is not ready, so callers have to poll; a new load starts only when
     * no earlier request is still in flight.
     */
    public boolean isOnPrepared() {
        // For example, the first call finds mDisposable null, starts init and returns false. A
        // call while that request runs returns false without a new request. After onComplete every
        // call returns true.
        if (!onPrepared) {
            if (mDisposable == null || mDisposable.isDisposed()) {
                init();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 保存用户喜欢的课程
     */
    public boolean setCourseLike() {

        // The liked list is rebuilt from scratch from the courses' current selection flags.
        mLikeCourses.clear();

        if (mCourses == null) {
            return false;
        }

        StringBuilder selectedId = new StringBuilder();
        // For example, selected courses with ids "3" and "7" build "3,7,". The trailing comma is
        // cut below, so "3,7" is stored.
        for (LearnInfoCourse course : mCourses) {
            if (course.isSelected()) {
                mLikeCourses.add(course);
                selectedId.append(course.id).append(",");
            }
        }

        // With nothing selected the stored key is removed and false is returned, after which
        // getLikeCourses falls back to all courses.
        if (selectedId.length() == 0) {
            Arad.preferences.remove("courses_like").flush();
            return false;
        }

        // 删除最后一个逗号
        selectedId.delete(selectedId.length() - 1, selectedId.length());
        Arad.preferences.putString("courses_like", selectedId.toString()).flush();

        return true;
    }

    // --------------  private  ----------------

    private void initLike() {
        mLikeCourses.clear();

        String idString = Arad.preferences.getString("courses_like");
        if (!TextUtils.isEmpty(idString)) {
            // For example, "3,7" splits into "3" and "7", and a course is liked when its id equals
            // one of them as a string.
            String[] ids = idString.split(",");
            if (ids.length > 0) {
                List<String> idList = Arrays.asList(ids);
                // 设置初始选中值
                for (LearnInfoCourse course : mCourses) {
                    if (idList.contains(course.id)) {
                        mLikeCourses.add(course);
                        // The course's own flag is set as well, so a selector adapter built on
                        // mCourses shows it as selected.
                        course.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * 获取用户选中的课程和年级
     */
    private void getSelectedIdFromPreference() {
        // 选中的课程
        String course_id = Arad.preferences.getString("user_course");
        // The lookup runs only when the list is loaded and an id is stored; otherwise the current
        // value is kept.
        if (!mCourses.isEmpty() && !TextUtils.isEmpty(course_id)) {
            mCurrentSelectCourse = LearnInfoCourse.findCourseById(course_id, mCourses);
        }

        // 选中的年级
        String grade_id = Arad.preferences.getString("user_grade");
        if (!mGrades.isEmpty() && !TextUtils.isEmpty(grade_id)) {
            mCurrentSelectGrade = LearnInfoGrade.findGradeByIdOrFirst(grade_id, mGrades);
        }
    }

    public ArrayList<LearnInfoCourse> getCourses() {
        return mCourses;
    }

    public ArrayList<LearnInfoGrade> getGrades() {
        return mGrades;
    }

    public ArrayList<LearnInfoCourse> getLikeCourses() {
        // With no liked courses this returns the full course list. Both branches return the live
        // internal lists.
        return mLikeCourses.isEmpty() ? mCourses : mLikeCourses;
    }

    @Nullable
    public LearnInfoCourse getCurrentSelectCourse() {
        return mCurrentSelectCourse;
    }

    @Nullable
    public LearnInfoGrade getCurrentSelectGrade() {
        return mCurrentSelectGrade;
    }

    public void setCurrentSelectCourse(LearnInfoCourse course) {
        // The id is saved right away, and getSelectedIdFromPreference reads it back after the next
        // completed load.
        Arad.preferences.putString("user_course", course.id).flush();
        mCurrentSelectCourse = course;
    }

    public void setCurrentSelectGrade(LearnInfoGrade grade) {
        Arad.preferences.putString("user_grade", grade.id).flush();
        mCurrentSelectGrade = grade;
    }

    /**
     * The shape of the grade and subject response handled in onNext.
     */
    public static class SelectionBean {
        public ArrayList<LearnInfoCourse> subjectList;
        public ArrayList<LearnInfoGrade> gradeList;
    }
}
