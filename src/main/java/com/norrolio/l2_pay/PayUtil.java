package com.norrolio.l2_pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands signed orders to the payment apps (Alipay SDK, WeChat open SDK) and reports the outcome
 * to a PayResultCallBack on the main thread.
 */
public class PayUtil {

    /**
     * Stays null until initWx runs; wxPay passes it on as it is.
     */
    private static String sWxAppId;

    /**
     * The app's WeChat app id, registered with WeChat at each WeChat payment.
     */
    public static void initWx(String appId) {
        sWxAppId = appId;
    }

    /**
     * Pays with Alipay: signed is the order string the server signed (alipaySign). The SDK call
     * blocks, so it runs off the main thread. Alipay's result codes: 9000 paid, 8000 in process,
     * 6001 cancelled, anything else failed.
     */
    public static void pay(final Activity activity, final PayType type, final String signed, final PayResultCallBack callBack) {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                // Thrown inside the callable, so it reaches the error consumer and the caller gets
                // onPayError on the main thread.
                if (type != PayType.ALI) {
                    throw new UnsupportedOperationException("不支持的支付方式");
                }
                // true lets the Alipay SDK show its loading view; the call returns only when the
                // user is back.
                return new PayTask(activity).payV2(signed, true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) {
                        // Compared as strings: a missing status fails every test and ends in
                        // onPayError with a null extra.
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            callBack.onPaySuccess(type);
                        } else if ("8000".equals(status)) {
                            callBack.onPayDealing(type);
                        } else if ("6001".equals(status)) {
                            callBack.onPayCancel(type);
                        } else {
                            // memo is Alipay's own message; the raw status goes along as extra.
                            callBack.onPayError(type, result.get("memo"), status);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callBack.onPayError(type, e.getMessage(), null);
                    }
                });
    }

    /**
     * Pays with WeChat (call on the main thread). Needs the WeChat app: without it this reports
     * an error; with it the request goes to WeChat and is reported as dealing, WeChat answering
     * later through its own callback screen.
     */
    public static void wxPay(Activity activity, PayReq req, PayResultCallBack callBack) {
        // The app id is whatever initWx stored.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, sWxAppId);
        if (!api.isWXAppInstalled()) {
            callBack.onPayError(PayType.WX, "未安装微信", null);
        } else if (api.registerApp(sWxAppId) && api.sendReq(req)) {
            // Only means WeChat took the request; the result arrives through WeChat's callback
            // screen.
            callBack.onPayDealing(PayType.WX);
        } else {
            callBack.onPayError(PayType.WX, "无法打开微信", null);
        }
    }
}
