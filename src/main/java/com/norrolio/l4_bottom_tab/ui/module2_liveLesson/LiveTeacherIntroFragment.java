/*
 * Loads one teacher's profile by the id in the fragment arguments and fills a view bound with
 * ButterKnife. onCreateView binds the views, onViewCreated starts the detail request, and the
 * response is unwrapped from TeacherTemp to Teacher before refreshUI fills in the fields. The
 * follow button updates the local model and the displayed count at once, then sends a toggle
 * request. onDestroyView unbinds the views and disposes the detail subscription stored in
 * mDisposable.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.model.bean.TeacherTemp;
import com.norrolio.l4_bottom_tab.support.widget.AbsFollowView;
import com.norrolio.l4_bottom_tab.support.widget.FollowButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveTeacherIntroFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_teacher_img)
    ImageView mIvTeacherImg;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.iv_teacher_sex)
    ImageView mIvTeacherSex;
    @BindView(R.id.iv_teacher_country)
    ImageView mIvTeacherCountry;
    @BindView(R.id.tv_teacher_age)
    TextView mTvTeacherAge;
    @BindView(R.id.tv_teacher_time)
    TextView mTvTeacherTime;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_teacher_grade)
    TextView mTvTeacherGrade;
    @BindView(R.id.tv_teacher_evaluate)
    TextView mTvTeacherEvaluate;
    @BindView(R.id.btn_focus)
    FollowButton mBtnFocus;
    @BindView(R.id.tv_detail_course)
    TextView mTvDetailCourse;
    @BindView(R.id.tv_detail_grade)
    TextView mTvDetailGrade;
    @BindView(R.id.tv_detail_hour)
    TextView mTvDetailHour;
    @BindView(R.id.tv_detail_focus)
    TextView mTvDetailFocus;
    @BindView(R.id.tv_detail_intro)
    TextView mTvDetailIntro;
    @BindView(R.id.nine_grid)
    NineGridView mNineGrid;

    /**
     * Holds only the detail request's subscription, so onDestroyView can cancel it before a late
     * response reaches views that have been unbound.
     */
    private Disposable mDisposable;

    /**
     * The id is stored under "teaId", the key getTeacherInfo reads.
     */
    public static LiveTeacherIntroFragment newInstance(String teacherId) {
        LiveTeacherIntroFragment fragment = new LiveTeacherIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teaId", teacherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_teacher_intro, container, false);

        // Binding here, before onViewCreated starts the request, means the view fields are set
        // before refreshUI can run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTeacherInfo();
    }

    private void getTeacherInfo() {
        Bundle bundle = getArguments();
        // Without arguments nothing is requested and no message is shown.
        if (bundle != null) {
            final String teacherId = bundle.getString("teaId");
            API.getInstance(ApiService.class)
                    .teacher_detail(teacherId)
                    .compose(RxHelper.<TeacherTemp>handleResult())
                    .map(new Function<TeacherTemp, Teacher>() {
                        @Override
                        public Teacher apply(TeacherTemp teacherTemp) throws Exception {
                            // Only the nested teacherInfo is passed on; it may be null, which
                            // refreshUI guards against.
                            return teacherTemp.teacherInfo;
                        }
                    }).subscribe(new Observer<Teacher>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposable = d;
                }

                @Override
                public void onNext(Teacher teacher) {
                    refreshUI(teacher);
                }

                @Override
                public void onError(Throwable e) {
                    // AradException messages are shown as they are; any other error shows a
                    // generic network-error toast.
                    ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                }

                @Override
                public void onComplete() {
                }
            });

        }
    }

    private void refreshUI(final Teacher teacher) {
        // A null teacher leaves every view as it was.
        if (teacher != null) {
            Glide.with(this)
                    .load(teacher.getIcon())
                    .apply(RequestOptions.circleCropTransform().error(R.drawable.head_default))
                    .into(mIvTeacherImg);

            mTvTeacherName.setText(teacher.getName());
            // Sex 0 selects the male icon; any other value selects the female icon.
            mIvTeacherSex.setImageResource(teacher.getSex() == 0 ?
                    R.drawable.sex_man : R.drawable.sex_woman);
            Glide.with(this).load(teacher.getCountry_icon()).into(mIvTeacherCountry);
            // %s accepts any value type; a seniority of 5 gives "5年以上教龄".
            mTvTeacherTime.setText(String.format("%s年以上教龄", teacher.getSeniority()));

            mRatingBar.setRating(teacher.getStarNum());
            // The "0.0" pattern always shows one decimal: 4 becomes "4.0分" and 4.56 becomes
            // "4.6分".
            DecimalFormat df = new DecimalFormat("0.0");
            mTvTeacherGrade.setText(df.format(teacher.getStarNum()) + "分");
            // %d needs an integral value; 12 reviews gives "（12）条评价".
            mTvTeacherEvaluate.setText(String.format("（%d）条评价", teacher.getEvaluate_num()));

            // An empty or null intro leaves the intro text untouched; otherwise the HTML is
            // rendered into it.
            if (!TextUtils.isEmpty(teacher.getIntro())) {
                RichText.fromHtml(teacher.getIntro()).into(mTvDetailIntro);
            }
            // An isLike of 1 means followed; any other value shows the button as not followed.
            mBtnFocus.setFollowed(teacher.getIsLike() == 1);
            mBtnFocus.setFollowListener(new AbsFollowView.OnFollowListener() {
                @Override
                public void onFollow(AbsFollowView view, boolean isFollowed) {
                    // The local model and count change before the request is sent: 10 followers
                    // becomes 11 on follow and returns to 10 on unfollow.
                    teacher.setIsLike(isFollowed ? 1 : 0);
                    teacher.setFollow_num(isFollowed ?
                            teacher.getFollow_num() + 1
                            : teacher.getFollow_num() - 1);
                    // Appending "" makes this a String, so the CharSequence overload of setText is
                    // called, not the int resource-id overload; the same applies in the hour and
                    // follower lines below.
                    mTvDetailFocus.setText(teacher.getFollow_num() + "");
                    // The same followOrCancel call is sent for both following and unfollowing.
                    follow(teacher.getId());
                }
            });
            mTvDetailCourse.setText(teacher.getSubjectName());
            mTvDetailGrade.setText(teacher.getGrade_describe());
            mTvDetailHour.setText(teacher.getSpare_time() + "");
            mTvDetailFocus.setText("" + teacher.getFollow_num());

            List<Teacher.ImageBean> imageList = teacher.getImageList();
            List<ImageInfo> imageInfo = new ArrayList<>();
            // If the list is null the grid gets no adapter; each image URL serves as both the
            // thumbnail and the full-size preview.
            if (imageList != null) {
                for (Teacher.ImageBean image : imageList) {
                    ImageInfo info = new ImageInfo();
                    info.setBigImageUrl(image.getUrl());
                    info.setThumbnailUrl(image.getUrl());
                    imageInfo.add(info);
                }
                mNineGrid.setAdapter(new NineGridViewClickAdapter(getActivity(), imageInfo));
            }
        }
    }

    /**
     * Its observer ignores every callback, and the subscription is not kept, so onDestroyView does
     * not dispose it.
     */
    private void follow(String id) {
        API.getInstance(ApiService.class)
                .followOrCancel(id)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled here, and disposing the detail request right after stops a late
        // onNext from calling refreshUI on those null fields.
        unbinder.unbind();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
