/*
 * Checks sign-in through the chooser (LoginMethodActivity), one-tap sign-in and SMS sign-in
 * against BackEnd, and offers public helpers that other tests use to reach main, read dialogs and
 * sign in. LoginActivity is built with an ActivityController instead of through AppRunner, so a
 * test can pause, resume and destroy it itself. Dialog texts come from a recursive walk over every
 * showing dialog that skips invisible views. otherPhone and signInElsewhere talk to BackEnd
 * directly to make a session on another device.
 */
package com.lorvovel.cutter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.standin.server.BackEnd;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.luck.picture.lib.tools.DoubleUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

/** Sign-in: the chooser, one-tap sign-in and SMS sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The tap debounce is static and the test clock restarts with each test: forget the last tap. */
    @Before
    public void before() {
        forgetLastTap();
    }

    /**
     * Halving keeps a current time minus this value inside long range; Long.MIN_VALUE itself would
     * overflow in that subtraction, while this value stays far in the past.
     */
    public static void forgetLastTap() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /** Launcher → guide → main screen, as a user starts the app. */
    public static Activity main() {
        // Assumes the first-run path through the guide and does not check which screen each step
        // reached.
        Activity init = AppRunner.launch();
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        return AppRunner.follow(guide);
    }

    /** Texts of the dialogs now showing. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs still lists dialogs that were dismissed, so each one is checked with
        // isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts(d.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /** The view {@code id} in the latest showing dialog that has one. */
    public static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so a view in the top dialog wins over the same id
        // further down; it throws rather than returning null, so the failure names the id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof check sits in the loop condition, so a plain view runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A request to the back-end from another phone (not through this app). */
    public static JsonObject otherPhone(String cmd, String data) {
        // cmd and data are spliced in without escaping, so data must already be valid JSON and cmd
        // must hold no quote; the reply is parsed as one JSON object.
        String reply = BackEnd.request(12000, "0,0,0,0,0,0,0,0,0,0,0,0,{\"cmd\":\"" + cmd + "\",\"data\":" + data + "}");
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** Signs {@code phone} in on another phone; returns that session. */
    public static String signInElsewhere(String phone) throws Exception {
        // A code is requested first; the login then uses the code AppRunner reports for that
        // phone, and the session is read from data.session_id.
        otherPhone("user.sms_code", "{\"phone\":\"" + phone + "\"}");
        JsonObject user = otherPhone("user.login", "{\"phone\":\"" + phone + "\",\"sms_code\":\"" + AppRunner.smsCode(phone) + "\"}");
        return user.getAsJsonObject("data").get("session_id").getAsString();
    }

    /** SMS sign-in through LoginActivity, which is then destroyed as after a real sign-in (its clipboard listener goes with it). */
    public static void signIn(String phone) throws Exception {
        // setup runs create, start and resume, so the screen is live before the phone is typed.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        sendCode(c.get(), phone);
        ((TextView) c.get().findViewById(R.id.et_code)).setText(AppRunner.smsCode(phone));
        // Entering the code is all it takes, with no button tapped; the 1.5 s wait covers the
        // sign-in reply.
        AppRunner.idle(1500);
        // The screen is taken down in lifecycle order: pause, then stop, then destroy.
        c.pause().stop().destroy();
    }

    private static Activity chooser() {
        return AppRunner.start(LoginMethodActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), LoginMethodActivity.class));
    }

    private static ActivityController<LoginActivity> smsScreen(Activity chooser) {
        chooser.findViewById(R.id.tv_login).performClick();
        // The tap only records the intent in the shadow; the SMS screen is built from that
        // recorded intent.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();
    }

    private static void sendCode(LoginActivity login, String phone) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        AppRunner.advance(1000);
        login.findViewById(R.id.btn_next).performClick();
        AppRunner.idle(800);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tapNeedingLoginOpensChooser() {
        Activity main = main();
        main.findViewById(R.id.rl_tab_my).performClick();
        Activity chooser = AppRunner.follow(main);
        assertEquals(LoginMethodActivity.class, chooser.getClass());
        assertTrue(AppRunner.visibleTexts(chooser).contains("登录即同意用户协议与隐私政策"));
        chooser.findViewById(R.id.iv_top_right).performClick();
        // The top-right close button finishes the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void oneTapSignIn() {
        // The number placed here is the phone the one-tap sign-in is expected to produce; the
        // property is cleared in finally so later tests do not see it.
        System.setProperty("standin.jverify.phone", "13910000003");
        try {
            Activity chooser = chooser();
            chooser.findViewById(R.id.tv_one_login).performClick();
            AppRunner.idle(1500);
            assertEquals(13910000003L, PhoneApplication.getInstance().getUserEntity().getPhone());
            assertTrue(StringUtils.getUser_id() > 0);
            assertTrue(chooser.isFinishing());
        } finally {
            System.clearProperty("standin.jverify.phone");
        }
    }

    @Test
    public void rejectedOneTapRetriesAndFallsBackToSms() {
        // A seven-digit value makes the first one-tap attempt fail.
        System.setProperty("standin.jverify.phone", "1391000");
        Activity chooser = chooser();
        chooser.findViewById(R.id.tv_one_login).performClick();
        // the retry finds the one-tap service gone and opens the SMS sign-in
        System.clearProperty("standin.jverify.phone");
        AppRunner.idle(1500);
        // The failure notice shows, the chooser starts LoginActivity, and no user is signed in.
        assertTrue(dialogTexts().contains("一键登录失败，请使用验证码登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertNull(PhoneApplication.getInstance().getUserEntity());
    }

    @Test
    public void smsSignIn() throws Exception {
        Activity chooser = chooser();
        ActivityController<LoginActivity> c = smsScreen(chooser);
        LoginActivity login = c.get();
        sendCode(login, "13910000002");
        // The phone field groups digits 3-4-4: 13910000002 shows as 139 1000 0002.
        assertEquals("139 1000 0002", text(login, R.id.et_phone));
        // The resend countdown starts at 59 seconds once the code is sent.
        assertEquals("(59秒)", text(login, R.id.tv_code));
        // the user reads the SMS in another app, copies it and comes back: the code fills itself in
        c.pause();
        ((ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "【安团】您的验证码是" + AppRunner.smsCode("13910000002") + "，5分钟内有效"));
        c.resume();
        // The paused looper runs main-thread work only when the test drives it, so the loop below
        // steps it by hand.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        looper.idleFor(600, TimeUnit.MILLISECONDS);
        while (!login.isFinishing()) { // one main-thread task at a time, up to the sign-in reply
            if (looper.isIdle()) {
                // Sleeping 1 ms when idle gives background threads time to post the sign-in reply.
                Thread.sleep(1);
            } else {
                looper.runOneTask();
            }
        }
        c.destroy(); // as the system does right after finish()
        AppRunner.idle(1500);
        // Read after the sign-in, so it holds the new user's id for the cached profile key checked
        // below.
        long uid = StringUtils.getUser_id();
        assertEquals("13910000002", ValueUtils.getPrefsString("phone"));
        assertEquals(13910000002L, PhoneApplication.getInstance().getUserEntity().getPhone());
        assertFalse(ValueUtils.getPrefsString("session_id").isEmpty());
        // the follow-up profile request still lands after the sign-in screen is gone
        assertTrue(ValueUtils.getPrefsString("getUserinfo_uid" + uid).contains("\"code\":0"));
        // LoginActivity set RESULT_OK; passing that result to the chooser makes it finish as well.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(chooser).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        LoginActivity login = smsScreen(chooser()).get();
        sendCode(login, "13910000004");
        ((TextView) login.findViewById(R.id.et_code)).setText("0000");
        // A wrong code keeps the screen open with the server's message and signs nobody in.
        AppRunner.idle(1000);
        assertTrue(dialogTexts().contains("验证码错误，请重新输入"));
        assertFalse(login.isFinishing());
        assertNull(PhoneApplication.getInstance().getUserEntity());
    }

    @Test
    public void sendCodeRules() {
        LoginActivity login = smsScreen(chooser()).get();
        // A number starting with 2 is refused with a message, and the phone step stays on screen.
        sendCode(login, "23910000005");
        assertTrue(dialogTexts().contains("请输入正确的手机号码"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_phone).getVisibility());
        sendCode(login, "13910000005");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        // After a full 60 s the countdown has ended and the button offers 重新获取 (get again).
        AppRunner.advance(60000);
        assertEquals("重新获取", text(login, R.id.tv_code));
        // asked again within the server's minute: "too frequent" counts as sent and the countdown restarts
        login.findViewById(R.id.tv_code).performClick();
        AppRunner.idle(800);
        assertEquals("(59秒)", text(login, R.id.tv_code));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
    }
}
