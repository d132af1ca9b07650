/*
 * Pages horizontally through teacher cards, snapping one card at a time, and loads them for a
 * course and grade taken from UserSelectionSpec. onCreate sets up a horizontal RecyclerView with a
 * PagerSnapHelper and a MultiTypeAdapter over a shared Items list, then builds the selection popup
 * and the toolbar title, and finally loads data. Opening the popup flips the title arrow up;
 * closing it refreshes the title, flips the arrow down and reloads using whatever selection the
 * singleton then holds. Card actions come back through the TeacherPagerViewBinder listener: open a
 * teacher's details, move to the next card, or follow a teacher through the presenter.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.SelectPagerViewAdapter;
import com.norrolio.l4_bottom_tab.adapter.provider.TeacherPagerViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoCourse;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.mvp.contract.RandomTeacherContract;
import com.norrolio.l4_bottom_tab.mvp.model.RandomTeacherModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.RandomTeacherPresenterImpl;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.common.TeacherDetailActivity;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RandomTeacherActivity extends BaseSDActivity<RandomTeacherPresenterImpl, RandomTeacherModelImpl>
        implements TeacherPagerViewBinder.OnTeacherHandleListener, RandomTeacherContract.View {

    @BindView(R.id.rv_teacher_pager)
    RecyclerView mRvTeacher;
    @BindView(R.id.tv_teacher_type)
    TextView mTvTeacherType;

    private MultiTypeAdapter mAdapter;
    /**
     * This is the list the adapter reads; loadData replaces its contents in place, so the adapter
     * has to be notified afterwards.
     */
    private Items mItems;


    private PopupSelectView mPopupSelectView;

    /**
     * Toolbar title format, with the course first and the grade second, separated by four spaces;
     * with neither set it reads "科目    年级".
     */
    private final String mSelectTitle = "%s    %s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_teacher);
        ButterKnife.bind(this);

        mRvTeacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Makes the horizontal list settle on one item at a time, like a pager.
        pagerSnapHelper.attachToRecyclerView(mRvTeacher);

        mItems = new Items();
        mAdapter = new MultiTypeAdapter(mItems);
        TeacherPagerViewBinder binder = new TeacherPagerViewBinder();
        binder.setTeacherListener(this);
        // Teacher items are drawn by this binder, which reports card actions back to this
        // activity.
        mAdapter.register(Teacher.class, binder);

        mRvTeacher.setAdapter(mAdapter);

        // The popup is built first because the title click listener set in initToolbar shows
        // mPopupSelectView.
        initPopWindow();
        initToolbar();

        loadData();
    }


    private void initToolbar() {
        setSelectTitle();
        mTvTeacherType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTeacherType.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.arrows_up, 0);
                // Anchored to the toolbar, so the popup opens below it.
                mPopupSelectView.show(getToolbar());

            }
        });
    }


    private void initPopWindow() {
        SelectPagerViewAdapter pagerAdapter = new SelectPagerViewAdapter(this);
        mPopupSelectView = new PopupSelectView(this, pagerAdapter);

        // Taps on a blank area of a popup page close the popup.
        pagerAdapter.setOnBlankClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupSelectView.dismiss();
            }
        });

        mPopupSelectView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every close, including an outside tap, refreshes the title and triggers a
                // reload.
                setSelectTitle();

                mTvTeacherType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_down, 0);

                loadData();
            }
        });

    }

    /**
     * When no course or grade is selected, the first entry of the matching list is used instead,
     * and the placeholder text is used when that list is empty.
     */
    private void setSelectTitle() {
        UserSelectionSpec userSelectionSpec = UserSelectionSpec.getInstance();
        LearnInfoCourse course = userSelectionSpec.getCurrentSelectCourse();
        // Checking size() > 0 avoids get(0) on an empty list.
        if (course == null && userSelectionSpec.getCourses().size() > 0) {
            course = userSelectionSpec.getCourses().get(0);
        }

        LearnInfoGrade grade = userSelectionSpec.getCurrentSelectGrade();
        if (grade == null && userSelectionSpec.getGrades().size() > 0) {
            grade = userSelectionSpec.getGrades().get(0);
        }

        mTvTeacherType.setText(String.format(mSelectTitle,
                course == null ? "科目" : course.name,
                grade == null ? "年级" : grade.name));
    }

    /**
     * Uses the same fallbacks as setSelectTitle, so the loaded teachers match the title shown.
     */
    private void loadData() {
        UserSelectionSpec userSelectionSpec = UserSelectionSpec.getInstance();
        LearnInfoCourse course = userSelectionSpec.getCurrentSelectCourse();
        if (course == null && userSelectionSpec.getCourses().size() > 0) {
            course = userSelectionSpec.getCourses().get(0);
        }

        LearnInfoGrade grade = userSelectionSpec.getCurrentSelectGrade();
        if (grade == null && userSelectionSpec.getGrades().size() > 0) {
            grade = userSelectionSpec.getGrades().get(0);
        }

        // With no course at all, no request is made and the current cards stay.
        if (course == null) {
            return;
        }
        // A missing grade is sent as an empty id string.
        API.getInstance(ApiService.class).findTeacher(course.id, grade == null ? "" : grade.id)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<List<Teacher>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(List<Teacher> teachers) {
                    // The list is replaced here, but the adapter is notified only in onComplete.
                    mItems.clear();
                    mItems.addAll(teachers);
                }

                @Override
                public void onError(Throwable e) {
                    // Messages from an AradException are shown as they are; any other error shows
                    // a generic network-error text.
                    ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                }

                @Override
                public void onComplete() {
                    mAdapter.notifyDataSetChanged();
                }
            });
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
    public boolean setupToolBarRightButton2(View button) {
        ((TextView) button).setText("我的老师");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FollowTeacherActivity opens only when AppLoginUtil.needLogin returns true.
                if (AppLoginUtil.needLogin(v.getContext()))
                    startActivity(FollowTeacherActivity.class);
            }
        });
        return true;
    }

    @Override
    public void onLoadDetail(String id) {
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        // The teacher id is passed under the key "id".
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onNext(int position) {
        // For example, position 3 in a list of 5 scrolls to 4; on the last card (position 4), 5 is
        // not below 5, so nothing happens.
        int nextPosition = position + 1;
        if (nextPosition < mItems.size()) {
            mRvTeacher.scrollToPosition(nextPosition);
        }
    }

    @Override
    public void onFollow(Teacher teacher) {
        // Following or unfollowing is delegated to the presenter using only the teacher's id.
        mPresenter.followOrCancel(teacher.getId());
    }
}
