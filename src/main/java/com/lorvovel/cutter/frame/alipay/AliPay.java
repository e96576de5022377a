/*
 * Runs an Alipay payment with the SDK's PayTask on a new background thread, then maps the returned
 * resultStatus to exactly one PayCallbackInterFace method on the activity's UI thread. Status 9000
 * calls success, 8000 or 6004 calls paying, and anything else, including a null result, calls
 * fail.
 */
package com.lorvovel.cutter.frame.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPay {

    private Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * 子线程调起支付，结果按resultStatus在主线程回调：9000成功，8000/6004确认中，其余失败或取消
     */
    public void pay(final String orderInfo, final PayCallbackInterFace callback) {
        // payV2 blocks until the payment flow ends, so it runs on its own thread to keep the UI
        // thread free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null result map leaves status null, which matches none of the codes below and
                // ends up in fail.
                final String status = result == null ? null : result.get("resultStatus");
                // Moves back to the UI thread so callback implementations can update views
                // directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            callback.success();
                        } else if ("8000".equals(status) || "6004".equals(status)) {
                            callback.paying();
                        } else {
                            callback.fail();
                        }
                    }
                });
            }
        }).start();
    }
}
