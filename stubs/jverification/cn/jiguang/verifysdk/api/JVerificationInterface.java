// Stand-in for the JVerification SDK (not served): one-tap sign-in is available only when the system property standin.jverify.phone is set; loginAuth then signs that number in at once (no page) with the token "jv:<phone>".
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JVerificationInterface {
    private static String phone() {
        String phone = System.getProperty("standin.jverify.phone");
        return TextUtils.isEmpty(phone) ? null : phone;
    }

    public static boolean checkVerifyEnable(Context context) {
        return phone() != null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener, final AuthPageEventListener events) {
        final String phone = phone();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone == null) {
                    listener.onResult(6001, "fetch loginToken failed", null);
                    return;
                }
                events.onEvent(8, "login button clicked");
                listener.onResult(6000, "jv:" + phone, "CM");
                events.onEvent(1, "login activity closed.");
            }
        });
    }
}
