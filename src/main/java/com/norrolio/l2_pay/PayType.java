package com.norrolio.l2_pay;

/**
 * Ways to pay.
 */
public enum PayType {
    /**
     * PayUtil.pay handles only ALI and reports any other type through onPayError.
     */
    ALI, WX, PayPal
}
