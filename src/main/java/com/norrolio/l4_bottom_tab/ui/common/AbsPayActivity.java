/*
 * Base payment screen: a subclass supplies the layout and the type, id and assistant flag of what
 * is bought, and this class creates an order and pays it through Alipay or WeChat. The first
 * accepted press of the pay button calls createOrder, whose response stores orderId and goes
 * straight on to gotoPay; later presses reuse that orderId and only pay again. gotoPay asks the
 * server to sign the order for the checked method and hands the result to PayUtil with this
 * activity as the PayResultCallBack, so outcomes arrive in the onPay methods. scoreUsed, set
 * through setIsScoreUsed, decides whether the points field is shown and read when the order is
 * created.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l2_pay.PayResultCallBack;
import com.norrolio.l2_pay.PayType;
import com.norrolio.l2_pay.PayUtil;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;
import com.norrolio.l4_bottom_tab.util.Subscriber;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AbsPayActivity extends BaseSDActivity implements PayResultCallBack, View.OnClickListener {


    private RadioButton mCbAli;
    private RadioButton mCbWeixin;
    private RadioButton mCbPayPal;
    private TextView mBtnPay;
    private EditText mEtScore;
    private LinearLayout mLayoutScore;

    /**
     * 订单号
     */
    private String orderId;
    /**
     * Set only through setIsScoreUsed; when true, createOrder reads a points amount from mEtScore.
     */
    private boolean scoreUsed;

    /**
     * 加载的布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 请求信息类型
     */
    protected abstract int getType();

    /**
     * 请求信息id
     */
    protected abstract String getId();

    /**
     * 是否购买助教课程
     */
    protected abstract int getIsAssistant();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because initView looks up every view by id in
        // it.
        setContentView(getLayoutId());
        initView();

        PayUtil.initWx("YOUR_WX_APP_ID");
    }

    private void initView() {

        mCbAli = findViewById(R.id.cbAli);
        mCbWeixin = findViewById(R.id.cbWeixin);
        mCbPayPal = findViewById(R.id.cbPayPal);
        mBtnPay = findViewById(R.id.btn_pay);
        mEtScore = findViewById(R.id.et_score);
        mLayoutScore = findViewById(R.id.layout_score);

        LinearLayout mRlAli = findViewById(R.id.rlAli);
        LinearLayout mRlWeixin = findViewById(R.id.rlWeixin);
        LinearLayout mRlPayPal = findViewById(R.id.rlPayPal);

        mRlAli.setOnClickListener(this);
        mRlWeixin.setOnClickListener(this);
        mRlPayPal.setOnClickListener(this);

        // debounce passes a click on only after one second with no further click, so a burst of
        // taps gives a single order or payment; it is observed on the main thread because the
        // handler touches views.
        RxView.clicks(mBtnPay)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // An empty orderId means no order exists yet; once one is created, presses
                        // skip createOrder, so later edits to the points field do not change that
                        // order.
                        if (TextUtils.isEmpty(orderId)) {
                            createOrder(getType(), getId(), getIsAssistant());

                        } else {
                            gotoPay();
                        }
                    }
                });

        // 控制支付按钮
        List<PayType> payTypes = enablePayType();

        // Rows are only ever made visible here; by default enablePayType lists Alipay and WeChat,
        // and a subclass may override it to add PayPal.
        if (payTypes.contains(PayType.ALI)) {
            mRlAli.setVisibility(View.VISIBLE);
        }

        if (payTypes.contains(PayType.WX)) {
            mRlWeixin.setVisibility(View.VISIBLE);
        }

        if (payTypes.contains(PayType.PayPal)) {
            mRlPayPal.setVisibility(View.VISIBLE);
        }

        // The hint shows the user's current points, the same limit that createOrder checks
        // against.
        mEtScore.setHint(String.format("可用积分: %s", AppHolder.getInstance().user.getScore()));

    }

    protected void setIsScoreUsed(boolean scoreUsed) {
        this.scoreUsed = scoreUsed;
        // Besides storing the flag, the points layout is shown or hidden so the field is visible
        // exactly when it will be read.
        if (scoreUsed) {
            mLayoutScore.setVisibility(View.VISIBLE);
        } else {
            mLayoutScore.setVisibility(View.GONE);
        }
    }

    protected void enablePayButton(boolean show) {
        // Does nothing if called before initView has bound mBtnPay.
        if (mBtnPay != null) {
            mBtnPay.setEnabled(show);
        }
    }

    protected List<PayType> enablePayType() {
        return Arrays.asList(PayType.ALI, PayType.WX);
    }

    @Override
    public void onClick(View view) {
        // Each row checks its own radio button and unchecks the other two, so after any row tap
        // exactly one method is selected.
        switch (view.getId()) {
            case R.id.rlAli:
                mCbAli.setChecked(true);
                mCbWeixin.setChecked(false);
                mCbPayPal.setChecked(false);
                break;
            case R.id.rlWeixin:
                mCbAli.setChecked(false);
                mCbWeixin.setChecked(true);
                mCbPayPal.setChecked(false);
                break;
            case R.id.rlPayPal:
                mCbAli.setChecked(false);
                mCbWeixin.setChecked(false);
                mCbPayPal.setChecked(true);
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "支付订单";
    }

    @Override
    public boolean setupToolBarLeftButton(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }


    /**
     * 创建订单
     */
    protected void createOrder(int type, String id, int isAssistant) {
        // An empty id skips everything: no request, no progress and no message.
        if (!TextUtils.isEmpty(id)) {

            int hasScore = 0, scoreNumber = 0;
            // Example: with 150 points available, entering 200 shows a toast and stops, while
            // entering 100 sends hasScore 1 and scoreNumber 100; an empty field sends 0 and 0.
            if (scoreUsed) {
                String scoreStr = mEtScore.getText().toString();
                if (!TextUtils.isEmpty(scoreStr)) {
                    try {
                        scoreNumber = Integer.parseInt(scoreStr);

                        if (scoreNumber > AppHolder.getInstance().user.getScore()) {
                            ToastUtils.showShort("超出可用积分数量");
                            return;
                        }

                        hasScore = 1;
                    } catch (NumberFormatException e) {
                        // Non-numeric input clears the field and falls through with hasScore 0, so
                        // the order is still created, without points.
                        mEtScore.setText("");
                    }
                }
            }

            showProgress();
            // The server's reply is a map that must carry orderId; server-side failures arriving
            // as AradException show their own message, anything else a generic one.
            API.getInstance(ApiService.class)
                    .createLessonOrder(type, id, isAssistant, hasScore, scoreNumber)
                    .compose(RxHelper.<Map<String, String>>handleResult())
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            if (e instanceof AradException) {
                                ToastUtils.showShort(e.getMessage());
                            } else {
                                ToastUtils.showShort("创建订单失败");
                            }
                        }

                        @Override
                        public void onNext(Map<String, String> order) {
                            hideProgress();
                            // orderId is stored before paying, so if payment then fails, the next
                            // press goes straight to gotoPay without creating a new order.
                            orderId = order.get("orderId");
                            gotoPay();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });

        }
    }

    private void gotoPay() {
        // Only the Alipay and WeChat choices start a request; with neither checked the method
        // returns without effect.
        if (mCbAli.isChecked()) {
            showProgress();

            API.getInstance(ApiService.class)
                    .requestAlipaySign(orderId)
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new Subscriber<String>() {
                        // Progress is hidden on completion or error rather than in onNext, so it
                        // stays up until the signature stream ends.
                        @Override
                        public void onCompleted() {
                            hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("支付失败");
                            hideProgress();
                        }

                        @Override
                        public void onNext(String sign) {
                            // The signed string is handed to PayUtil with this activity as
                            // callback, so the outcome comes back through onPaySuccess, onPayError
                            // or onPayCancel.
                            PayUtil.pay(AbsPayActivity.this, PayType.ALI, sign, AbsPayActivity.this);
                        }
                    });

        } else if (mCbWeixin.isChecked()) {
            showProgress();

            API.getInstance(ApiService.class)
                    .requestWePaySign(orderId)
                    .compose(RxHelper.<Map<String, String>>handleResult())
                    .subscribe(new Subscriber<Map<String, String>>() {
                        @Override
                        public void onCompleted() {
                            hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("支付失败");
                            hideProgress();
                        }

                        @Override
                        public void onNext(Map<String, String> orderInfo) {
                            // The server's map keys are copied one to one onto the WeChat PayReq
                            // fields; a missing key leaves that field null.
                            PayReq request = new PayReq();
                            request.appId = orderInfo.get("appid");
                            request.partnerId = orderInfo.get("partnerid");
                            request.prepayId = orderInfo.get("prepayid");
                            request.packageValue = orderInfo.get("packageValue");
                            request.nonceStr = orderInfo.get("noncestr");
                            request.timeStamp = orderInfo.get("timestamp");
                            request.sign = orderInfo.get("sign");

                            PayUtil.wxPay(AbsPayActivity.this, request, AbsPayActivity.this);
                        }
                    });
        }
    }

    /**
     * 支付成功
     */
    @Override
    public void onPaySuccess(PayType type) {
        // Reloads the user and posts BuySuccess on Arad.bus so other subscribers can react; the
        // activity itself stays open.
        ToastUtils.showShort("支付成功");
        AppLoginUtil.refreshUser();
        Arad.bus.post(new EventModel.BuySuccess());

    }

    @Override
    public void onPayDealing(PayType type) {
        // do nothing
    }

    /**
     * 支付失败
     */
    @Override
    public void onPayError(PayType type, String error, String extra) {
        // The error text from the payment result is appended to the failure message.
        Toast.makeText(AbsPayActivity.this, "支付失败 " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel(PayType type) {
        // A cancelled payment keeps orderId, so pressing pay again retries the same order.
        Toast.makeText(AbsPayActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
    }
}
