/*
 * Checkout screen for a lesson sold at two prices, with or without an assistant. After fetching
 * the lesson detail, it shows both option prices, preselects the assistant option and enables the
 * pay button. Tapping an option changes the selection, the total shown and isAssistant, which the
 * base class reads through getIsAssistant along with type 1 and the lesson id.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class Live2OnePayActivity extends AbsPayActivity {

    @BindView(R.id.txt_order_title)
    TextView mTxtOrderTitle;
    @BindView(R.id.txt_order_teachers)
    TextView mTxtOrderTeachers;
    @BindView(R.id.txt_price)
    TextView mTxtPrice;
    @BindView(R.id.tv_price_ta)
    TextView mTvPriceTa;
    @BindView(R.id.pay_option_ta)
    LinearLayout mPayOptionTa;
    @BindView(R.id.tv_price_no_ta)
    TextView mTvPriceNoTa;
    @BindView(R.id.pay_option_no_ta)
    LinearLayout mPayOptionNoTa;

    private String mLessonId;
    private double mPrice, mAssistantPrice;
    /**
     * 1 when the assistant option is selected, 0 otherwise. It is set only by setNeedAssistant.
     */
    private int isAssistant;
    private DecimalFormat mDf;

    @Override
    protected int getType() {
        // Type 1 marks this two-option order; Live2MorePayActivity reports 2.
        return 1;
    }

    @Override
    protected String getId() {
        return mLessonId;
    }

    @Override
    protected int getIsAssistant() {
        return isAssistant;
    }

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, Live2OnePayActivity.class);
        intent.putExtra("lessonId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "#.##" keeps at most two decimals; for example, 199.0 prints as 199 and 59.9 as 59.9.
        mDf = new DecimalFormat("#.##");

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        mLessonId = getIntent().getStringExtra("lessonId");
        loadLessonInfo();

    }

    private void loadLessonComplete(LiveLesson lesson) {
        if (lesson != null) {
            enablePayButton(true);
        }
        // Both prices are kept so that switching options can update the total without a new
        // request.
        mPrice = lesson.getPrice();
        mAssistantPrice = lesson.getPrice_assistant();

        mTxtOrderTitle.setText(lesson.getName());
        mTxtOrderTeachers.setText("授课老师：" + lesson.getTeaName());
        // The HTML makes the currency sign smaller than the amount; for example, 199.0 renders as
        // ¥ followed by 199.
        mTvPriceTa.setText(Html.fromHtml("<small>¥</small><font>" + mDf.format(mAssistantPrice) + "</font>"));
        mTvPriceNoTa.setText(Html.fromHtml("<small>¥</small><font>" + mDf.format(mPrice) + "</font>"));

        // Every load resets the choice to the assistant option and its price.
        setNeedAssistant(true);
        setIsScoreUsed(lesson.getIs_score() == 1);
    }

    /**
     * 是否需要助教
     */
    private void setNeedAssistant(boolean b) {
        // Exactly one option is selected at a time. With mPrice 99 and mAssistantPrice 149, true
        // shows ¥149 and sets isAssistant to 1, while false shows ¥99 and sets it to 0.
        if (b) {
            mPayOptionTa.setSelected(true);
            mPayOptionNoTa.setSelected(false);
            mTxtPrice.setText(Html.fromHtml("<small>¥</small><font>" + mDf.format(mAssistantPrice) + "</font>"));

            isAssistant = 1;
        } else {
            mPayOptionTa.setSelected(false);
            mPayOptionNoTa.setSelected(true);
            mTxtPrice.setText(Html.fromHtml("<small>¥</small><font>" + mDf.format(mPrice) + "</font>"));

            isAssistant = 0;
        }
    }

    @OnClick({R.id.pay_option_no_ta, R.id.pay_option_ta})
    public void onPayOptionClicked(View view) {
        // Both option layouts send their clicks here, and the view id decides which option is
        // chosen.
        switch (view.getId()) {
            case R.id.pay_option_ta:
                setNeedAssistant(true);
                break;
            case R.id.pay_option_no_ta:
                setNeedAssistant(false);
                break;
        }
    }

    @Override
    public void onPaySuccess(PayType payType) {
        super.onPaySuccess(payType);
        finish();
    }

    private void loadLessonInfo() {
        showProgress();
        // Same flow as the single-price screen: progress on, unwrap the result, map it to
        // liveDetail, and keep the subscription in mRxManage. Errors show the AradException
        // message or the network-error text.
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
        return R.layout.activity_live_2one_pay;
    }
}
