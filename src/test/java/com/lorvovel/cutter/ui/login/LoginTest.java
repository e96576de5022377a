package com.lorvovel.cutter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in: the chooser, one-tap sign-in and SMS sign-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Launcher → guide → main screen, as a user starts the app. */
    public static Activity main() {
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
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts(d.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void smsSignIn() throws Exception {
        Activity main = main();
        main.findViewById(R.id.rl_tab_my).performClick();
        Activity chooser = AppRunner.follow(main);
        System.out.println("chooser: " + chooser + " " + AppRunner.visibleTexts(chooser));
        chooser.findViewById(R.id.tv_login).performClick();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        TextView phone = login.findViewById(R.id.et_phone);
        phone.setText("13910000002");
        assertEquals("139 1000 0002", phone.getText().toString());
        login.findViewById(R.id.btn_next).performClick();
        AppRunner.idle(1000);
        System.out.println("code step: " + AppRunner.visibleTexts(login) + " dialogs " + dialogTexts());
        c.pause();
        ClipboardManager cm = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, "【安团】您的验证码是" + AppRunner.smsCode("13910000002") + "，5分钟内有效"));
        c.resume();
        AppRunner.advance(600);
        AppRunner.idle(1500);
        System.out.println("after: finishing=" + login.isFinishing() + " " + AppRunner.visibleTexts(login) + " dialogs " + dialogTexts());
        System.out.println("user: " + PhoneApplication.getInstance().getUserEntity() + " phone pref " + ValueUtils.getPrefsString("phone"));
        AppRunner.screenshot(login, "login");
    }
}
