// Stand-in for the Alipay SDK (not served): payV2 takes no payment and answers "6001" (user cancelled), so billing stays unpaid; only a test may set paid, and then the bill is reported paid to the back-end stand-in as Alipay would and "9000" comes back.
package com.alipay.sdk.app;

import android.app.Activity;

import com.lorvovel.standin.server.BackEnd;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) BackEnd.paid(orderInfo);
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
