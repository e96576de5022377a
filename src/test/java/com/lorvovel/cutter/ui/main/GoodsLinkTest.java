/*
 * Drives the main screen through leaving and re-entering the app with text on the clipboard, and
 * checks the dialog that a product link brings up. Each test builds a fresh main screen through
 * HomeTest.mainController. copyElsewhereAndComeBack then sets the clipboard, reports the process
 * as cached while the activity stops and as foreground while it restarts, and idles so the app can
 * read the clipboard and show its dialog. Dialogs are read with HomeTest.dialogTexts and pressed
 * with HomeTest.tap, and started activities are taken off Robolectric's queue one at a time, in
 * the order the taps started them.
 */
package com.lorvovel.cutter.ui.main;

import static com.lorvovel.cutter.ui.main.HomeTest.dialogTexts;
import static com.lorvovel.cutter.ui.main.HomeTest.mainController;
import static com.lorvovel.cutter.ui.main.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.taobao.JDDJSMethod;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.taobao.AppTaoAuthActivity;
import com.lorvovel.cutter.ui.web.ShopWebActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A product link on the clipboard: the coupon and rebate dialog when the app comes back to the front, detail, buying, Taobao authorisation. */
@RunWith(RobolectricTestRunner.class)
public class GoodsLinkTest {

    /** The user copies {@code text} in another app, then comes back to this one. */
    private static void copyElsewhereAndComeBack(ActivityController<MainActivity> main, String text) {
        MainActivity activity = main.get();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        // The shadow ActivityManager reports this single process, with importance set to cached,
        // while the activity pauses and stops, so the app sees itself in the background;
        // importance is turned to foreground before restart and resume so the return reads as
        // coming back to the front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        main.pause().stop();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().resume();
        // 2.5 s of idle lets the clipboard check and the dialog's data load finish before the
        // caller reads the shown dialogs.
        AppRunner.idle(2500);
    }

    @Test
    public void copiedProductLinkShowsCouponAndRebateOnReturn() {
        ActivityController<MainActivity> main = mainController();
        copyElsewhereAndComeBack(main, "【淘宝】北欧风布艺抱枕 https://item.taobao.com/item.htm?id=600000000001");
        String texts = dialogTexts().toString();
        // Passing the joined texts as the message makes a failure show everything the dialog held;
        // the title and the three figures must all appear.
        assertTrue(texts, texts.contains("北欧风布艺抱枕") && texts.contains("39.9") && texts.contains("10") && texts.contains("2.4"));
        assertTrue(texts, texts.contains("查看详情") && texts.contains("领券购买"));
        // the link is used once: the clipboard is emptied
        assertEquals("", PhoneApplication.getInstance().getClipboardContent());
    }

    @Test
    public void textThatIsNoProductLinkShowsNothing() {
        ActivityController<MainActivity> main = mainController();
        // Counts texts of dialogs already showing after start-up, so the check below fails only if
        // coming back added a dialog.
        int shown = dialogTexts().size();
        copyElsewhereAndComeBack(main, "明天下午三点开会");
        assertEquals(shown, dialogTexts().size());
        // Text that is not a link stays on the clipboard, unlike the link in the test above, which
        // is emptied.
        assertEquals("明天下午三点开会", PhoneApplication.getInstance().getClipboardContent());
    }

    @Test
    public void detailAndBuyingNeedTaobaoAuthorisationFirst() throws Exception {
        ActivityController<MainActivity> main = mainController();
        MainActivity activity = main.get();
        // Signs in first; with this user the first detail tap asks for authorisation, as asserted
        // below.
        AppRunner.login("13911000021");
        // links without digit runs: the sign-in screen the test left behind reads SMS codes off the clipboard
        copyElsewhereAndComeBack(main, "【淘宝】北欧风布艺抱枕 https://m.taobao.com/i/beioubaozhen");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("查看详情"));
        tap(activity, "查看详情");
        assertTrue(dialogTexts().contains("去授权"));
        // The property must be set while the authorisation tap runs; the finally clears it even if
        // the tap fails, so it cannot reach later tests in the same JVM.
        System.setProperty("standin.taobao.nick", "tb_buyer11");
        try {
            tap(activity, "去授权");
            AppRunner.idle(1500);
        } finally {
            System.clearProperty("standin.taobao.nick");
        }
        // getNextStartedActivity removes the intent from the queue, so later reads see only
        // activities started after it.
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppTaoAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getStringExtra("url").contains("/page/taobao_auth?uid="));
        // the authorisation page reports the ids through its JS bridge
        new JDDJSMethod(activity).getUserTBIds("tb:tb_buyer11", "r11", "sp11");
        assertEquals("sp11", ValueUtils.getPrefsString("special_id"));
        tap(activity, "查看详情");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/page/goods1"));

        // buying: a Taobao product through the Baichuan stand-in, a JD product through the Kepler stand-in, to their coupon pages
        copyElsewhereAndComeBack(main, "【淘宝】北欧风布艺抱枕 https://m.taobao.com/i/beioubaozhen");
        tap(activity, "领券购买");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/page/goods1_coupon"));
        copyElsewhereAndComeBack(main, "京东 智能感应夜灯 https://item.jd.com/p/yedeng.html");
        assertTrue(dialogTexts().toString().contains("智能感应夜灯"));
        // The dialog for the second link offers a different button label, so it is tapped by that
        // text.
        tap(activity, "赚佣金");
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString().endsWith("/page/goods2_coupon"));
        // The second product goes straight to its coupon page: no authorisation prompt is showing.
        assertFalse(dialogTexts().contains("去授权"));
    }
}
