/*
 * Checkout screen for a lesson sold at a single price. It reads the lesson id from the intent,
 * fetches the lesson detail, fills in the title, teacher and price, and tells the base pay class
 * whether points may be used. getType, getId and getIsAssistant give the base class the order
 * fields: type 2, this lesson, and no assistant. A successful payment closes the screen.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l2_pay.PayType;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;

public class Live2MorePayActivity extends AbsPayActivity {

    @BindView(R.id.txt_order_title)
    TextView mTxtOrderTitle;
    @BindView(R.id.txt_order_teachers)
    TextView mTxtOrderTeachers;
    @BindView(R.id.tv_price)
    TextView mTxtPrice;


    /**
     * mPrice is stored as well as displayed once the detail arrives.
     */
    private String mLessonId;
    private double mPrice;
    private DecimalFormat mDf;

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, Live2MorePayActivity.class);
        intent.putExtra("lessonId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "#.##" prints at most two decimals and drops trailing zeros; for example, 100.0 shows as
        // 100 and 99.456 as 99.46.
        mDf = new DecimalFormat("#.##");

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Read under the same "lessonId" key that startActivity writes.
        mLessonId = getIntent().getStringExtra("lessonId");
        loadLessonInfo();

    }

    /**
     * Runs from onNext with the lesson taken out of the response's liveDetail.
     */
    private void loadLessonComplete(LiveLesson lesson) {
        mPrice = lesson.getPrice();

        mTxtOrderTitle.setText(lesson.getName());
        mTxtOrderTeachers.setText("授课老师：" + lesson.getTeaName());
        mTxtPrice.setText(mDf.format(mPrice));
        // Points are allowed only when is_score is exactly 1; any other value disables them.
        setIsScoreUsed(lesson.getIs_score() == 1);
    }

    @Override
    protected int getType() {
        // Type 2 marks this single-price order; Live2OnePayActivity reports 1.
        return 2;
    }

    @Override
    protected String getId() {
        return mLessonId;
    }

    @Override
    protected int getIsAssistant() {
        // Always 0, because this screen offers no assistant option.
        return 0;
    }

    @Override
    public void onPaySuccess(PayType payType) {
        super.onPaySuccess(payType);
        // The base class handles success first, then the screen closes.
        finish();
    }

    /**
     * Shows progress, unwraps the response with handleResult, and maps it to its liveDetail. The
     * subscription is kept in mRxManage. Progress is hidden by whichever of onError or onComplete
     * ends the stream.
     */
    private void loadLessonInfo() {
        showProgress();
        API.getInstance(ApiService.class).liveLessonDetail(mLessonId)
                .compose(RxHelper.<LiveLesson.LiveLessonDetail>handleResult())
                .map(new Function<LiveLesson.LiveLessonDetail, LiveLesson>() {
                    @Override
                    public LiveLesson apply(LiveLesson.LiveLessonDetail detail) throws Exception {
                        return detail.liveDetail;
                    }
                })
                .subscribe(new Observer<LiveLesson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(LiveLesson liveLesson) {
                        loadLessonComplete(liveLesson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();

                        // An AradException's own message is shown as is; any other error gets the
                        // generic network-error text.
                        if (e instanceof AradException) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort("网络异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the txt_order_title, txt_order_teachers and tv_price views that
        // are bound in onCreate.
        return R.layout.activity_live_2more_pay;
    }
}
