// Test double of the Alipay stand-in (stubs/alipay), ahead of it on the test class path: the same unpaid answer, and a
// paid mode that only tests switch on; the bill is then reported paid to the back-end stand-in as Alipay would and "9000" comes back.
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
