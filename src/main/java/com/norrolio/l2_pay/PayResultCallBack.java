package com.norrolio.l2_pay;

/**
 * Outcome of one payment, called on the main thread.
 */
public interface PayResultCallBack {

    /**
     * Only once the provider confirms payment, not when the request is merely sent.
     */
    void onPaySuccess(PayType type);

    /**
     * Handed over, the result comes later (e.g. Alipay "8000", or WeChat's own callback).
     */
    void onPayDealing(PayType type);

    /**
     * error: text for the user; extra: the provider's result code, may be null.
     */
    void onPayError(PayType type, String error, String extra);

    /**
     * The user backed out; this is not reported as an error.
     */
    void onPayCancel(PayType type);
}
