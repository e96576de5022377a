package com.lorvovel.cutter.ui.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.wxapi.PayApi;
import com.lorvovel.netsdk.stn.StnLogic;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps shared by the card and payment tests, and the test-only "paid" mode of the billing stand-ins. */
public final class Paying {
    private Paying() {
    }

    /** Launcher → guide → main screen, then the app's SMS sign-in. */
    public static MainActivity main(String phone) throws Exception {
        Activity init = AppRunner.launch();
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        MainActivity main = (MainActivity) AppRunner.follow(guide);
        AppRunner.login(phone);
        return main;
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void back(Activity child, Activity parent) {
        assertTrue(child + " still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.idle(1000);
    }

    /** Texts of the dialog shown last (a progress dialog shows the server's message there). */
    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppRunner.idle(1000);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A server push as the network library delivers it. */
    public static void push(int type) {
        StnLogic.onNotify(10101, "{\"code\":100021,\"msgid\":" + System.nanoTime() + ",\"data\":{\"type\":" + type + ",\"p_data\":{}}}");
        AppRunner.idle(1500);
    }

    /**
     * Test-only: WeChat takes the payment the app has just sent to it. The WeChat stand-in refuses (not installed) by failing
     * the pending callback; the callback is held back from that refusal, so it waits for the server's payment push as after a
     * real WeChat payment.
     */
    public static PayCallbackInterFace weChatPending() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 5000; PayApi.payCallbackInterFace == null && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) Thread.sleep(10);
            else looper.runOneTask();
        }
        PayCallbackInterFace cb = PayApi.payCallbackInterFace;
        assertNotNull("no WeChat payment started", cb);
        PayApi.payCallbackInterFace = null;
        AppRunner.idle(500);
        PayApi.payCallbackInterFace = cb;
        return cb;
    }

    /** Test-only: the back-end stand-in's open bills of this user (card orders, unpaid payments) marked paid, as a pay notice would. */
    @SuppressWarnings("unchecked")
    public static void serverPaid(String phone) throws Exception {
        Class<?> backEnd = Class.forName("com.lorvovel.standin.server.BackEnd");
        Field users = backEnd.getDeclaredField("users");
        users.setAccessible(true);
        JsonObject u = ((Map<String, JsonObject>) users.get(null)).get(phone);
        for (JsonElement e : array(u, "_card_orders")) {
            if (e.getAsJsonObject().get("paid").getAsInt() == 0) {
                e.getAsJsonObject().addProperty("paid", 1);
                u.addProperty("card_type", 2);
            }
        }
        Method totals = Class.forName("com.lorvovel.standin.server.OrderApi").getDeclaredMethod("totals", JsonObject.class);
        totals.setAccessible(true);
        for (JsonElement o : array(u, "_orders")) {
            for (JsonElement sub : o.getAsJsonObject().getAsJsonArray("sub_list")) {
                if (sub.getAsJsonObject().get("pay_state").getAsInt() == 0) {
                    sub.getAsJsonObject().addProperty("pay_state", 1);
                    sub.getAsJsonObject().addProperty("is_appraise", 1);
                }
            }
            totals.invoke(null, o);
        }
    }

    private static Iterable<JsonElement> array(JsonObject u, String key) {
        return u.has(key) ? u.getAsJsonArray(key) : new com.google.gson.JsonArray();
    }

    /** Test-only: WeChat takes the payment and the server confirms it with its payment push. */
    public static void weChatPays(String phone, int pushType) throws Exception {
        weChatPending();
        serverPaid(phone);
        push(pushType);
    }
}
