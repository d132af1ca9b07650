/*
 * Pay screen that loads a lesson by the id in its "lessonId" extra and fills the shared pay layout
 * with the lesson's name, grade, lesson hours and price. It supplies AbsPayActivity with the order
 * type, the lesson id and the assistant flag through overridden hooks. It closes itself after a
 * successful payment.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l2_pay.PayType;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

/**
 * Pay screen for a recorded lesson: one fixed price, order type 3 (1 and 2 are live lessons), no
 * assistant option. Shares the group lesson's pay layout.
 */
public class OnlineLessonPayActivity extends AbsPayActivity {

    private String mLessonId;

    /**
     * Puts the id under "lessonId", the key onCreate reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, OnlineLessonPayActivity.class);
        intent.putExtra("lessonId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getId returns this same field, so the lesson shown and the lesson paid for are always
        // the same one.
        mLessonId = getIntent().getStringExtra("lessonId");
        showProgress();
        API.getInstance(ApiService.class).onlineLessonDetail(mLessonId)
                .compose(RxHelper.<OnlineLesson>handleResult())
                .subscribe(new Observer<OnlineLesson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    // Fills the layout. The price uses the pattern "#.##", so 30.0 shows as "30"
                    // and 12.5 as "12.5". The hours line is the grade name followed by, for
                    // example, "共12课时".
                    @Override
                    public void onNext(OnlineLesson lesson) {
                        ((TextView) findViewById(R.id.txt_order_title)).setText(lesson.getName());
                        ((TextView) findViewById(R.id.txt_order_teachers)).setText(String.format("%s 共%d课时", lesson.getGradeName(), lesson.getClass_hour_num()));
                        ((TextView) findViewById(R.id.tv_price)).setText(new DecimalFormat("#.##").format(lesson.getPrice()));
                        // Only is_score equal to 1 turns points use on; 0 or any other value turns
                        // it off.
                        setIsScoreUsed(lesson.getIs_score() == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Server errors that arrive as AradException show their own message;
                        // anything else, such as a dropped connection, shows the generic network
                        // text.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_2more_pay;
    }

    @Override
    protected int getType() {
        return 3;
    }

    @Override
    protected String getId() {
        return mLessonId;
    }

    @Override
    protected int getIsAssistant() {
        return 0;
    }

    @Override
    public void onPaySuccess(PayType type) {
        super.onPaySuccess(type);
        // After the base class has handled the success, the pay screen closes and returns to
        // whatever opened it.
        finish();
    }
}
