/*
 * Callback for payment outcomes with empty default bodies, so callers override only the cases they
 * care about; AliPay calls exactly one of them per payment.
 */
package com.lorvovel.cutter.frame.alipay.InterFace;

/**
 * 支付结果回调，按需重写
 */
public abstract class PayCallbackInterFace {

    /** 支付结果确认中 */
    public void paying() {
    }

    /**
     * Called when the payment status is 9000.
     */
    public void success() {
    }

    /** 支付失败或取消 */
    public void fail() {
    }
}
