/*
 * Lets the user pick a grade and courses from two three-column grids, then stores the choice in
 * the UserSelectionSpec singleton and opens the recommended lesson screen. onCreate binds the
 * views, fills the grade grid from the singleton's grades with its current grade preselected, and
 * fills the course grid from the singleton's courses. The commit button reads the single selected
 * grade from the grade binder, writes it back to the singleton, and moves on only when
 * setCourseLike() returns true; otherwise a toast asks for the missing choice.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.LearnInfoCourseViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.LearnInfoGradeViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

public class LearnInfoActivity extends BaseSDActivity {


    @BindView(R.id.rv_grade)
    RecyclerView mRvGrade;
    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;

    private LearnInfoGradeViewBinder mGradeViewBinder;
    private LearnInfoCourseViewBinder mCourseViewBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_info);
        // Binding must follow setContentView so that the RecyclerView fields exist before layout
        // managers and adapters are set below.
        ButterKnife.bind(this);

        mRvGrade.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCourse.setLayoutManager(new GridLayoutManager(this, 3));

        initGradeList();
        initCourseAdapter();
    }

    private void initCourseAdapter() {
        mCourseViewBinder = new LearnInfoCourseViewBinder(UserSelectionSpec.getInstance().getCourses());
        mRvCourse.setAdapter(mCourseViewBinder);
        mRvCourse.setNestedScrollingEnabled(false);
    }

    private void initGradeList() {
        mGradeViewBinder = new LearnInfoGradeViewBinder(UserSelectionSpec.getInstance().getGrades());
        // The grade already held in the singleton becomes the initial selection, so returning to
        // this screen shows the previous choice.
        mGradeViewBinder.setDefaultSelected(UserSelectionSpec.getInstance().getCurrentSelectGrade());
        mRvGrade.setAdapter(mGradeViewBinder);
        mRvGrade.setNestedScrollingEnabled(false);
    }


    @Override
    public boolean setupToolBarLeftButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "学习信息";
    }

    @OnClick(R.id.btn_student_info_commit)
    public void onViewClicked() {
        LearnInfoGrade grade = mGradeViewBinder.getSingleSelectItem();
        // A null result means no grade is selected, so the method stops before anything in the
        // singleton is changed.
        if (grade == null) {
            ToastUtils.showShort("请选择年级");
            return;
        }

        // The grade is stored even when the course check below fails, so the singleton keeps the
        // new grade in that case too.
        UserSelectionSpec.getInstance().setCurrentSelectGrade(grade);

        if (UserSelectionSpec.getInstance().setCourseLike()) {
            LessonActivity.startActivity(this, LessonActivity.TYPE_RECOMMEND);
            // Finishing means that pressing back on the lesson screen does not return to this
            // form.
            finish();
        } else {
            ToastUtils.showShort("请选择科目");
        }

    }
}
