/*
 * Checks two things: that event pushes with code 100021 reach the right screens and state, and
 * that a 200001 push makes the app upload day logs and report each one. Tests reuse
 * MessageTest.openMain and latestDialogText. They set back-end state through BackEnd's static
 * methods or its users map, read by reflection. A push is then delivered either directly with
 * push, or by exchange, a pull-to-refresh on the account tab that brings pending pushes with it.
 * open builds deep links with SubPage.JumpPage; started searches the started intents for one
 * screen; errlogs reads the reported uploads, which tests compare by size before and after.
 */
package com.lorvovel.cutter.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.udp.entity.RedPacketListEntity;
import com.lorvovel.cutter.ui.fair.ExhibitorPassSuccessActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.my.SettingActivity;
import com.lorvovel.cutter.ui.redpacket.RedPackeDialogActivity;
import com.lorvovel.netsdk.stn.StnLogic;
import com.lorvovel.standin.server.BackEnd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import androidx.test.platform.app.InstrumentationRegistry;

/** Event pushes (100021) reaching their screens and state, and log uploads asked for by push 200001. */
@RunWith(RobolectricTestRunner.class)
public class PushEventTest {

    @Test
    public void storeVisitFairChangesAndAGiftReachTheirScreens() throws Exception {
        MainActivity main = MessageTest.openMain();
        AppRunner.login("13917100001");
        AppRunner.idle(1000);
        // Clears earlier starts so that started finds the dialog from this visit and not one from
        // login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a store visit: the back-end grants its red packets and pushes type 10 (dialog) and 13 (red packet count)
        open(main, "{\"page\":\"kjs://home/shop\",\"store_id\":301}");
        Intent dialog = started(RedPackeDialogActivity.class);
        RedPacketListEntity reds = (RedPacketListEntity) dialog.getSerializableExtra("RedPacketListEntity");
        assertTrue(reds.getRed_list().size() > 0);
        TextView redTotal = main.findViewById(R.id.tv_red_total);
        assertEquals(View.VISIBLE, redTotal.getVisibility());
        // The tab tip shows the size of the red list carried by the dialog: 3 packets would show
        // "3".
        assertEquals(String.valueOf(reds.getRed_list().size()), redTotal.getText().toString());

        // the operator changes the fair: type 7 refetches the fair info shown on the fair panel
        Activity fair = open(main, "{\"page\":\"kjs://user/homeExp\"}");
        // The finally block puts prize_num back to 0 and exchanges again, so the shared fair_user
        // record is restored even when the assertion fails. With a count of 0, the tip is then
        // expected to be hidden.
        try {
            BackEnd.set("fair_user", "prize_num", 3);
            exchange(main);
            assertEquals("3", ((TextView) fair.findViewById(R.id.tv_lottery_tip)).getText().toString());
        } finally {
            BackEnd.set("fair_user", "prize_num", 0);
            exchange(main);
        }
        assertEquals(View.GONE, fair.findViewById(R.id.tv_lottery_tip).getVisibility());
        // type 11 (lottery chances; its cause, the lottery page, is outside the app and the back-end): a late one does not roll it back
        long now = System.currentTimeMillis() / 1000;
        // add_time is in epoch seconds. The second push is 60 seconds older, so its value of 1
        // must not replace 5.
        push(11, "{\"prize_num\":5,\"add_time\":" + now + "}");
        push(11, "{\"prize_num\":1,\"add_time\":" + (now - 60) + "}");
        assertEquals("5", ((TextView) fair.findViewById(R.id.tv_lottery_tip)).getText().toString());

        // a gift won by sharing the fair to Moments: type 12 counts it on the fair panel
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The share flow below runs with a package of this name installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        fair.findViewById(R.id.rl_share).performClick();
        AppRunner.idle(800);
        Activity share = AppRunner.follow(fair);
        AppRunner.idle(1000);
        share.findViewById(R.id.tv_share).performClick();
        AppRunner.idle(500);
        // Pausing and resuming the share screen plays the return from the outside share, after
        // which the gift picker is the latest dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(share);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(share);
        AppRunner.idle(300);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView gifts = picker.findViewById(R.id.listView);
        // getView builds row 0 directly instead of relying on rows that are laid out.
        gifts.getAdapter().getView(0, null, gifts).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(1500);
        assertEquals(View.VISIBLE, fair.findViewById(R.id.tv_my_gift_tip).getVisibility());
        assertEquals("1", ((TextView) fair.findViewById(R.id.tv_my_gift_tip)).getText().toString());
        AppRunner.screenshot(fair, "fair_push");
    }

    @Test
    public void passScanAndOnlineOrderPushesReachTheirScreens() throws Exception {
        String phone = "13917100003";
        MainActivity main = MessageTest.openMain();
        AppRunner.login(phone);
        // an exhibitor pass, applied for with the seller's code (as ExhibitorPassApplyActivity sends it), passes review at the next exchange
        Activity fair = open(main, "{\"page\":\"kjs://user/homeExp\"}");
        // The pass is applied for with the fair id stored in prefs, narrowed to int. It passes
        // review only at the next exchange, which is why exchange comes before the gate page
        // opens.
        SellerUdp.getInstance().setExhibitorPassApply((int) ValueUtils.getPrefsLong("fair_id", 0), 201, "王师傅", "2001", "http://127.0.0.1/p.png",
                "青木家居合肥总经销", "", UIUtils.createCommonProgress(fair, R.string.requesting), fair);
        AppRunner.idle(800);
        exchange(main);
        Activity gate = open(main, "{\"page\":\"kjs://user/homeExp/exhibitTiket\"}");
        Activity pass = AppRunner.follow(gate);
        AppRunner.idle(800);
        assertEquals(ExhibitorPassSuccessActivity.class, pass.getClass());
        // the gate scans the pass: type 14 shows the scan result on the pass screen
        assertEquals("通行证有效", BackEnd.scan(pass.getIntent().getStringExtra("pass_code")));
        ((SmartRefreshLayout) pass.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(1500);
        String dialog = MessageTest.latestDialogText();
        assertTrue(dialog, dialog.contains("扫码成功") && dialog.contains("王师傅，欢迎入场"));

        // type 6 (online-shop order; its cause, the shop platform's order report, is outside the back-end): the Taobao list reloads
        Activity orders = open(main, "{\"page\":\"kjs://order/onlineShopping/taobao\"}");
        // Locks BackEnd.class while the user's _shopping array changes, adding a copy of its first
        // order (which must exist) with a new trade id and title.
        synchronized (BackEnd.class) {
            JsonArray shopping = user(phone).getAsJsonArray("_shopping");
            JsonObject order = shopping.get(0).getAsJsonObject().deepCopy();
            order.addProperty("trade_id", "TB20261217001");
            order.addProperty("title", "实木床头柜");
            shopping.add(order);
        }
        // The new title is absent before the push, so its later presence can only come from the
        // reload caused by type 6.
        assertFalse(AppRunner.visibleTexts(orders).contains("实木床头柜"));
        push(6, "{\"type\":1}");
        assertTrue(AppRunner.visibleTexts(orders).toString(), AppRunner.visibleTexts(orders).contains("实木床头柜"));
    }

    @Test
    public void feedbackMakesTheAppUploadTheDaysLogsAndReportEach() throws Exception {
        MainActivity main = MessageTest.openMain();
        AppRunner.login("13917100002");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // yesterday is the current time minus 86400000 ms, which is one day.
        String today = day.format(new Date()), yesterday = day.format(new Date(System.currentTimeMillis() - 86400000L));
        File dir = new File(ContentValue.LOG_PATH);
        dir.mkdirs();
        Files.write(new File(dir, today + ".log").toPath(), "today's log".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, yesterday + ".log").toPath(), "yesterday's log".getBytes(StandardCharsets.UTF_8));
        // errlogs is static and shared across tests, so only reports added after this count are
        // checked.
        int before = errlogs().size();

        Activity setting = AppRunner.start(SettingActivity.class.getName(), new Intent(main, SettingActivity.class));
        setting.findViewById(R.id.ll_feedback).performClick();
        Activity feedback = AppRunner.follow(setting);
        AppRunner.idle(1000);
        GridView types = feedback.findViewById(R.id.gv_feed_back);
        // Picks the first feedback type by building its view and clicking position 0.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        ((EditText) feedback.findViewById(R.id.et_remark)).setText("扫码后页面卡住");
        feedback.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(3000);

        JsonArray reports = errlogs();
        // One report per day file. Each file_name is the day plus _upload.log, the content fetched
        // from file_url must match what was written for that day, and the upload copy must be gone
        // afterwards.
        assertEquals(before + 2, reports.size());
        for (int i = before; i < reports.size(); i++) {
            JsonObject r = reports.get(i).getAsJsonObject();
            String name = r.get("file_name").getAsString();
            assertTrue(name, name.equals(today + "_upload.log") || name.equals(yesterday + "_upload.log"));
            assertEquals(name.startsWith(today) ? "today's log" : "yesterday's log", fetch(r.get("file_url").getAsString()));
            assertFalse("the upload copy is removed", new File(dir, name).exists());
        }
        // Both reports carry the same pull_id, so they answer a single request.
        assertEquals(reports.get(before).getAsJsonObject().get("pull_id"), reports.get(before + 1).getAsJsonObject().get("pull_id"));
    }

    @Test
    public void aLogRequestForADayWithoutALogReportsNothing() throws Exception {
        MessageTest.openMain();
        int before = errlogs().size();
        // Five days back is 5 × 86400 seconds. No log file was written for that day, and stime
        // equals etime, so the range covers only that day.
        long dayBefore = System.currentTimeMillis() / 1000 - 5 * 86400;
        StnLogic.onNotify(10101, "{\"code\":200001,\"data\":{\"pull_id\":\"77\",\"stime\":\"" + dayBefore + "\",\"etime\":\"" + dayBefore + "\"}}");
        AppRunner.idle(1500);
        assertEquals(before, errlogs().size());
    }

    /** The user pulls to refresh the my-account tab: the shim hands on the back-end's pending pushes with this exchange. */
    private static void exchange(MainActivity main) {
        // The account tab's fragment view holds its own refreshLayout, and auto-refreshing it is
        // the exchange that brings pending pushes.
        View my = main.getSupportFragmentManager().findFragmentById(R.id.f_my).getView();
        ((SmartRefreshLayout) my.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(1500);
    }

    /** An event push as the network library delivers it. */
    private static void push(int type, String pData) {
        // System.nanoTime gives each push its own msgid, so the handler's once-per-msgid rule does
        // not drop a later push.
        StnLogic.onNotify(10101, "{\"code\":100021,\"msgid\":" + System.nanoTime() + ",\"data\":{\"type\":" + type + ",\"p_data\":" + pData + "}}");
        AppRunner.idle(800);
    }

    /** Opens a kjs:// link the way a message row does. */
    private static Activity open(Activity from, String linkJson) {
        // Passes message id 0, and idles 1500 ms so that the screen's first load finishes before
        // it is returned.
        Intent intent = SubPage.JumpPage(1, from, new Gson().fromJson(linkJson, LinkEntity.class), 0);
        Activity screen = AppRunner.start(intent.getComponent().getClassName(), intent);
        AppRunner.idle(1500);
        return screen;
    }

    private static Intent started(Class<? extends Activity> screen) {
        // Intents for other screens are discarded while searching. The AssertionError is thrown
        // once the queue runs empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next return the whole stream as one token. An empty body
            // makes next throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @SuppressWarnings("unchecked")
    private static JsonObject user(String phone) throws Exception {
        Field users = BackEnd.class.getDeclaredField("users");
        users.setAccessible(true);
        return ((java.util.Map<String, JsonObject>) users.get(null)).get(phone);
    }

    /** The log uploads the back-end stand-in has been told of (uploaded_errlog). */
    private static JsonArray errlogs() throws Exception {
        // Reads the private static errlogs array on ShopApi, which grows with each reported
        // upload.
        Field f = Class.forName("com.lorvovel.standin.server.ShopApi").getDeclaredField("errlogs");
        f.setAccessible(true);
        return (JsonArray) f.get(null);
    }
}
