/*
 * Shows a star rating plus text evaluation dialog on top of BaseLoadDialog. newInstance packs the
 * title, hint, ids and type into the arguments. onViewCreated reads them back into fields and
 * wires the commit and close buttons. commit checks the rating and text, calls showProgress, then
 * sends either a teacher or a course evaluation depending on mType. It dismisses the dialog on
 * completion and calls hideProgress on both completion and error; only the course path also posts
 * an event on Arad.bus.
 */
package com.norrolio.l4_bottom_tab.support.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.ApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 点评对话框
 */
public class EvaluationDialog extends BaseLoadDialog {
    /**
     * Both views are looked up in onViewCreated and only read later in commit, so commit depends
     * on the view having been created.
     */
    private RatingBar mRatingBar;
    private EditText mEtContent;

    /**
     * These fields are copied from the arguments in onViewCreated. Without arguments they stay
     * null and 0, and 0 matches neither EvaluationType constant, so neither request branch in
     * commit runs.
     */
    private String mTeaId;
    private String mCourseId;
    private int mType;

    /**
     * The bundle keys here must match the ones read in onViewCreated; type is meant to be
     * EvaluationType.EVALUATION_TEACHER (1) or EVALUATION_COURSE (2).
     */
    public static EvaluationDialog newInstance(String dialogTitle, String hint,
                                               String teaId,
                                               String courseId, @EvaluationType int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", dialogTitle);
        bundle.putString("hint", hint);
        bundle.putString("teaId", teaId);
        bundle.putString("courseId", courseId);
        bundle.putInt("type", type);
        EvaluationDialog evaluationDialog = new EvaluationDialog();
        evaluationDialog.setArguments(bundle);
        return evaluationDialog;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_evaluation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        mRatingBar = view.findViewById(R.id.ratingBar);
        // Making the bar non-indicator lets the user change it. It starts at 5 stars with step 1,
        // so getRating returns whole values, e.g. 3.0, which commit casts to 3.
        mRatingBar.setIsIndicator(false);
        mRatingBar.setRating(5f);
        mRatingBar.setStepSize(1f);
        mEtContent = view.findViewById(R.id.edit_content);
        Button btnCommit = view.findViewById(R.id.btn_commit);

        // With no arguments the title and hint keep whatever the layout defines.
        if (bundle != null) {
            String title = bundle.getString("title");
            String hint = bundle.getString("hint");
            mTeaId = bundle.getString("teaId");
            mCourseId = bundle.getString("courseId");
            mType = bundle.getInt("type");
            tvTitle.setText(title);
            mEtContent.setHint(hint);
        }

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void commit() {
        String content = mEtContent.getText().toString();
        float ratingScore = mRatingBar.getRating();
        // The rating is checked before the text, so if both are missing only the rating toast
        // appears; the rating can only be 0 if the user clears the default stars.
        if (ratingScore <= 0) {
            ToastUtils.showShort("请轻触星星评分");
            return;
        }
        // isEmpty only rejects an empty string, so whitespace-only text such as "  " passes and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写评价内容");
            return;
        }

        // Every callback path below that ends the request calls hideProgress, on success and on
        // error.
        showProgress();

        if (this.mType == EvaluationType.EVALUATION_TEACHER) {
            // The teacher request sends teacher id, content, the whole-number score and course id;
            // the cast cannot drop a fraction because the step size is 1.
            API.getInstance(ApiService.class)
                    .putEvaluation(mTeaId, content, (int) ratingScore, mCourseId)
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
                            // Only AradException messages are shown; any other error just hides
                            // progress without a toast, leaving the dialog open for another
                            // attempt.
                            if (e instanceof AradException) {
                                ToastUtils.showShort(e.getMessage());
                            }
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            // On success the dialog closes first, then progress is hidden.
                            dismiss();
                            hideProgress();
                        }
                    });
        } else if (this.mType == EvaluationType.EVALUATION_COURSE) {
            // The course request needs only the course id, content and score; mTeaId is not sent.
            API.getInstance(ApiService.class)
                    .putOnlineLessonEvaluation(mCourseId, content, (int) ratingScore)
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
                            if (e instanceof AradException) {
                                ToastUtils.showShort(e.getMessage());
                            } else {
                                // Unlike the teacher branch, errors that are not AradException
                                // still get a generic failure toast.
                                ToastUtils.showShort("评价失败");
                            }
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            dismiss();
                            // The event is posted only after a successful course evaluation, so
                            // bus subscribers are not notified on error.
                            Arad.bus.post(new EventModel.OnlineLessonNewEvaluation());
                            hideProgress();
                        }
                    });
        }
    }

    /**
     * 评价类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EvaluationType {
        /**
         * 课程评价
         */
        int EVALUATION_COURSE = 2;
        /**
         * 老师评价
         */
        int EVALUATION_TEACHER = 1;
    }
}
