/*
 * Teacher profile screen. onCreate registers one row binder per item class, then asks the
 * presenter to load the teacher named by the "id" extra. Results arrive through the View
 * callbacks. showDetail fills the header, follow button and picture grid. showCourseList and
 * showComment store their data in fields and rebuild the single shared list. The follow button
 * updates the teacher object and the count text locally before the presenter is told.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.CenterTitle;
import com.norrolio.l4_bottom_tab.adapter.provider.CenterTitleViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.CommentTeacherIntroViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.LessonTeacherIntroViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.model.bean.TeacherCourse;
import com.norrolio.l4_bottom_tab.mvp.contract.TeacherDetailContract;
import com.norrolio.l4_bottom_tab.mvp.model.TeacherDetailModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.TeacherDetailPresenterImpl;
import com.norrolio.l4_bottom_tab.support.widget.AbsFollowView;
import com.norrolio.l4_bottom_tab.support.widget.FollowButton;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 老师详情 (String extra "id"): profile with the intro (HTML) and pictures, follow, the teacher's
 * lessons (a tap opens the lesson) and the latest comment.
 */
public class TeacherDetailActivity extends BaseSDActivity<TeacherDetailPresenterImpl, TeacherDetailModelImpl>
        implements TeacherDetailContract.View {

    /**
     * Backing list of mAdapter. Rows are matched to binders by their class, so only CenterTitle,
     * LiveLessonCover and Comment items belong in it.
     */
    private final Items mItems = new Items();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter(mItems);
    /**
     * Starts as an empty list so that showLists can run if the comment arrives first; the field is
     * only ever replaced, never added to.
     */
    private List<LiveLessonCover> mCourses = Collections.emptyList();
    /**
     * Stays null until showComment runs; while it is null the comment section is left out of the
     * list.
     */
    private Comment mComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);

        // Binders must be registered before any rows are shown, since MultiTypeAdapter picks the
        // binder by the item's class.
        mAdapter.register(CenterTitle.class, new CenterTitleViewBinder());
        mAdapter.register(LiveLessonCover.class, new LessonTeacherIntroViewBinder());
        mAdapter.register(Comment.class, new CommentTeacherIntroViewBinder());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(mAdapter);

        // Loading starts only after the list and adapter are set up, so a fast answer finds them
        // ready.
        mPresenter.loadDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public String setupToolBarTitle() {
        return "老师详情";
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public void showDetail(final Teacher teacher) {
        // The icon is cropped to a circle, with the default head shown when loading fails. Sex 0
        // picks the man icon and any other value the woman icon. The experience line reads
        // subject, grade description and, for a seniority of 5, "5年以上教龄".
        Glide.with(this).load(teacher.getIcon())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.head_default))
                .into((ImageView) findViewById(R.id.iv_teacher_img));
        ((TextView) findViewById(R.id.tv_teacher_name)).setText(teacher.getName());
        ((ImageView) findViewById(R.id.iv_teacher_sex)).setImageResource(teacher.getSex() == 0 ? R.drawable.sex_man : R.drawable.sex_woman);
        ((TextView) findViewById(R.id.tv_teacher_age)).setText(teacher.getAge() + "岁");
        ((TextView) findViewById(R.id.tv_teacher_time)).setText(String.format("%s %s %s年以上教龄",
                teacher.getSubjectName(), teacher.getGrade_describe(), teacher.getSeniority()));
        ((RatingBar) findViewById(R.id.ratingBar)).setRating(teacher.getStarNum());
        // Declared final so the follow listener can update this same count text later.
        final TextView focus = findViewById(R.id.tv_detail_focus);
        focus.setText(teacher.getFollow_num() + "人关注");
        // The intro is HTML, rendered into the TextView by RichText.
        RichText.fromHtml(teacher.getIntro()).into((TextView) findViewById(R.id.tv_detail_intro));

        // A null image list gives an empty grid. Each picture uses its one URL for both the
        // thumbnail and the full-size preview.
        List<ImageInfo> images = new ArrayList<>();
        if (teacher.getImageList() != null) {
            for (Teacher.ImageBean image : teacher.getImageList()) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(image.getUrl());
                info.setThumbnailUrl(image.getUrl());
                images.add(info);
            }
        }
        ((NineGridView) findViewById(R.id.nine_grid)).setAdapter(new NineGridViewClickAdapter(this, images));

        FollowButton follow = findViewById(R.id.btn_focus);
        // Only isLike equal to 1 counts as followed.
        follow.setFollowed(teacher.getIsLike() == 1);
        // Like the other follow widgets: the screen changes at once, the result is not awaited.
        follow.setFollowListener(new AbsFollowView.OnFollowListener() {
            @Override
            public void onFollow(AbsFollowView view, boolean isFollowed) {
                // The change is also written back to the teacher object, so the next toggle starts
                // from the new state. With 12 followers, a follow shows "13人关注" and a following
                // unfollow shows "12人关注" again.
                teacher.setIsLike(isFollowed ? 1 : 0);
                teacher.setFollow_num(teacher.getFollow_num() + (isFollowed ? 1 : -1));
                focus.setText(teacher.getFollow_num() + "人关注");
                // The presenter receives only the teacher's id, not the new followed state.
                mPresenter.follow(teacher.getId());
            }
        });
    }

    @Override
    public void showCourseList(TeacherCourse courseList) {
        // A null curriculum keeps the previous list, which is the empty one until lessons arrive;
        // the list is redrawn either way.
        if (courseList.getCurriculumList() != null) {
            mCourses = courseList.getCurriculumList();
        }
        showLists();
    }

    @Override
    public void showComment(Comment comment) {
        // Replaces any earlier comment, and a null argument removes the section again.
        mComment = comment;
        showLists();
    }

    /**
     * Lessons and comment arrive in either order; the list is built from both each time.
     */
    private void showLists() {
        // Clearing first means each call rebuilds from scratch, so a second callback never
        // duplicates rows.
        mItems.clear();
        // The lessons header is always present, even when there are no lessons.
        mItems.add(new CenterTitle("TA的课程"));
        mItems.addAll(mCourses);
        if (mComment != null) {
            mItems.add(new CenterTitle("最新评价"));
            mItems.add(mComment);
        }
        // A full refresh, because the whole list has been rebuilt.
        mAdapter.notifyDataSetChanged();
    }
}
