/*
 * Drives the whole app under Robolectric through AppRunner. Each test walks from launcher to guide
 * to main screen with openMain and signs in. It then lets pushes arrive, either from logins and
 * store visits or straight through StnLogic.onNotify, and checks the results: the message tab, the
 * MsgDetailActivity list, the launcher badge broadcasts, system notifications and deep-link
 * intents. Helpers build links with SubPage.JumpPage, click through the tab and its category rows,
 * and read state back through shadows, dialog view trees and the users map on BackEnd, read by
 * reflection. Each step is followed by AppRunner.idle so that queued replies have landed before
 * the next assertion.
 */
package com.lorvovel.cutter.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.id10000.marketing.frame.jni.callback.LiblksjniCallBack;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgEntity;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.ui.card.ApplyKingCardActivity;
import com.lorvovel.cutter.ui.login.LoginActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.main.MessageFragment;
import com.lorvovel.cutter.ui.redpacket.RedPackeDialogActivity;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.lorvovel.cutter.ui.setting.CashListActivity;
import com.lorvovel.netsdk.stn.StnLogic;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages: pushed by the back-end's events through the native shim to NoticeResp, listed, read, notified, linked. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * launcherBadge reads the badge_count extra of the last broadcast with this action.
     */
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    @Before
    public void newProcess() {
        // one app process per test: the push handler it creates on the first push belongs to this test's application
        LiblksjniCallBack.jniCallBack = null;
        // the host's launcher shows badges
        ResolveInfo launcher = new ResolveInfo();
        // The receiver is registered for an Intent that has only the BADGE action, so any resolve
        // query for that action finds this launcher component.
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher3";
        launcher.activityInfo.name = "com.android.launcher3.BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(BADGE), launcher);
    }

    /**
     * A store visit adds a red-packet message to the login welcome. The category list must show
     * the activity category above the system one, and both the tab tip and the launcher badge must
     * count 2 unread. A type 2 MainBroadcast from a foreign package must lead to no order
     * broadcast.
     */
    @Test
    public void categoriesListPushedMessagesNewestFirstWithUnreadBadges() throws Exception {
        MainActivity main = openMain();
        AppRunner.login("13917000001");
        // Lets the login's own push settle before the store visit adds the second unread message.
        AppRunner.idle(1100);
        open(main, "{\"page\":\"kjs://home/shop\",\"store_id\":301}");
        List<String> texts = messageTab(main);
        System.out.println("categories: " + texts);
        // indexOf gives -1 when a text is absent, so the first check rules out a missing activity
        // category before the two positions are compared.
        assertTrue(texts.toString(), texts.indexOf("活动消息") >= 0 && texts.indexOf("活动消息") < texts.indexOf("系统通知"));
        assertTrue(texts.contains("商家红包已到账") && texts.contains("欢迎加入安团"));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_msg_tip)).getText().toString());
        assertEquals(2, launcherBadge());
        // The loop below fails if this broadcast, sent without the app's permissions, still caused
        // any OrderBroadcast.
        sendFromOtherApp(new Intent("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast").putExtra("type", 2));
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertTrue(i.getAction(), !"com.lorvovel.cutter.ui.order.OrderActivity.OrderBroadcast".equals(i.getAction()));
        }
        AppRunner.screenshot(main, "message_categories");
        // Row 0 is the activity category, which the order check above put first.
        MsgDetailActivity detail = openCategory(main, 0);
        assertTrue(AppRunner.visibleTexts(detail).containsAll(java.util.Arrays.asList("商家红包已到账", "红包金额(元)", "查看详情")));
        ((ListView) detail.findViewById(R.id.lv_list)).getChildAt(0).performClick();
        // follow returns the screen that the detail screen started, which here is the red packet
        // screen opened by the first row.
        assertEquals(RedPacketActivity.class, AppRunner.follow(detail).getClass());
    }

    /**
     * Ten extra logins each push a login reminder on top of the welcome message, giving 11 system
     * notices. The first page shows 10 of them, and loading more adds the oldest one, the welcome
     * message, at position 10.
     */
    @Test
    public void readingACategoryPagesByTenShowsNewPushesAndSendsTheReadState() throws Exception {
        String phone = "13917000002";
        MainActivity main = openMain();
        AppRunner.login(phone);
        for (int i = 0; i < 10; i++) {
            login(phone);
        }
        messageTab(main);
        MsgDetailActivity detail = openCategory(main, 0);
        ListView rows = detail.findViewById(R.id.lv_list);
        assertEquals("系统通知", ((TextView) detail.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals(10, rows.getCount());
        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertEquals(11, rows.getCount());
        assertEquals("欢迎加入安团", ((MsgEntity) rows.getItemAtPosition(10)).getTitle());
        // The id of the newest row is the read mark that the app must send for category 1, which
        // the back-end keeps under _read.
        long newest = ((MsgEntity) rows.getItemAtPosition(0)).getMessage_id();
        AppRunner.idle(500);
        // After the read mark is sent, the tip hides and the last badge broadcast carries 0.
        assertEquals(newest, backEndUser(phone).getAsJsonObject("_read").get("1").getAsLong());
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_tip).getVisibility());
        assertEquals(0, launcherBadge());

        // Together, these two calls and the foreign broadcast below must leave exactly one new
        // row: the count goes from 11 to 12, and the new-notice banner counts 1.
        OrderUdp.getInstance().bindingAlipay("张三", "zhangsan@alipay.test", detail, new PayCallbackInterFace() {
        });
        AppRunner.idle(500);
        LoginUdp.getInstance().userCash(detail, new PayCallbackInterFace() {
        });
        AppRunner.idle(800);
        sendFromOtherApp(new Intent("com.lorvovel.cutter.ui.main.MainActivity.MsgDetailBroadcast").putExtra("type", 1).putExtra("MsgEntity", new MsgEntity()));
        assertEquals(12, rows.getCount());
        assertEquals("您有1条新通知", ((TextView) detail.findViewById(R.id.tv_new_notice)).getText().toString());
        // Scrolling to the top brings the newest rows on screen, since visibleTexts only sees rows
        // that are laid out.
        rows.setSelection(0);
        AppRunner.idle(200);
        List<String> texts = AppRunner.visibleTexts(detail);
        System.out.println("detail: " + texts);
        assertTrue(texts.toString(), texts.contains("提现申请已提交") && texts.contains("5.00") && texts.contains("登录提醒"));
        AppRunner.screenshot(detail, "message_detail");
        // The newest row links to the cash list. Only the started intent is checked, so no cash
        // screen is created.
        rows.getChildAt(0).performClick();
        assertEquals(CashListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The welcome push arrives while the keyguard is in restricted input mode, so it must come out
     * as exactly one system notification. Tapping it must open its linked page and clear the
     * notification.
     */
    @Test
    public void aPushWhileTheAppIsInTheBackgroundPostsANotificationThatOpensItsPage() throws Exception {
        openMain();
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        AppRunner.login("13917000003");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("欢迎加入安团", shadowOf(shown.get(0)).getContentText().toString());
        shadowOf(keyguard).setinRestrictedInputMode(false);
        // getSavedIntent unwraps the notification's PendingIntent, and starting it by hand plays
        // the tap.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity page = AppRunner.start(tap.getComponent().getClassName(), tap);
        assertEquals(ApplyKingCardActivity.class, page.getClass());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    /**
     * Every page gets the same link JSON, with store_id 301, cut_order_id 5, refund_id 6 and a
     * url. Each resulting intent must resolve to a declared activity and carry message_id 9. Any
     * of the four extras that it does carry must keep its value.
     */
    @Test
    public void everyDeepLinkOpensItsScreenWithItsExtras() throws Exception {
        MainActivity main = openMain();
        AppRunner.login("13917000004");
        String[] pages = {"home/index", "home/cat", "home/shop", "qrcode", "order/uncleared", "order/cleared", "order/cashReduction/detail",
                "order/returnToPay/detail", "order/buyMustReturn/detail", "user/index", "user/myCard", "user/getCard", "user/share",
                "user/cash/index", "user/cash/order", "user/cash/users", "user/cash/settleAccounts", "user/chargeback",
                "user/chargeback/detail", "webview", "user/getDepositList", "order/onlineShopping/all", "order/onlineShopping/taobao",
                "order/onlineShopping/jd", "order/onlineShopping/pdd", "user/cash/onlineShoppingOrder",
                "user/cash/onlineShoppingOrder/detail", "user/homeExp/ticket", "user/homeExp/gifts", "user/homeExp",
                "user/homeExp/exhibitTiket", "webview_rebate", "user/Hongbao", "home/index/videoList"};
        for (String page : pages) {
            Activity screen = open(main, "{\"page\":\"kjs://" + page + "\",\"store_id\":301,\"cut_order_id\":5,\"refund_id\":6,\"url\":\"http://127.0.0.1/p\"}");
            Intent in = screen.getIntent();
            System.out.println("kjs://" + page + " -> " + screen.getClass().getSimpleName() + " " + AppRunner.visibleTexts(screen));
            assertNotNull(page, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(in, 0));
            // 9 is the message id that open passes as the last argument of JumpPage.
            assertEquals(page, 9L, in.getLongExtra("message_id", 0));
            assertTrue(page, !in.hasExtra("store_id") || in.getLongExtra("store_id", 0) == 301);
            assertTrue(page, !in.hasExtra("cut_order_id") || in.getLongExtra("cut_order_id", 0) == 5);
            assertTrue(page, !in.hasExtra("refund_id") || in.getLongExtra("refund_id", 0) == 6);
            assertTrue(page, !in.hasExtra("url") || "http://127.0.0.1/p".equals(in.getStringExtra("url")));
        }
        // With a first argument of 0, a page that the app does not know resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), SubPage.JumpPage(0, main, link("{\"page\":\"kjs://new/page\"}"), 9).getComponent().getClassName());
    }

    /**
     * Each of two users gets the same push twice. A tip of 2 is the welcome message plus this
     * message counted once, so the duplicate adds nothing while the second user still gets their
     * own copy.
     */
    @Test
    public void aMessageIsStoredOncePerUserAndMessageIdAndAnUnknownLinkAsksForAnUpgrade() throws Exception {
        MainActivity main = openMain();
        String push = "{\"code\":100020,\"data\":{\"message_id\":990001,\"msg_type\":3,\"tpl_id\":3,\"title\":\"新版活动\",\"time\":"
                + (System.currentTimeMillis() / 1000 + 60) + ",\"tpl_data\":{\"key_1\":{\"text\":\"新版活动\",\"color\":\"#333333\"}},"
                + "\"link_data\":{\"page\":\"kjs://new/page\"}}}";
        for (String phone : new String[]{"13917000005", "13917000006"}) {
            AppRunner.login(phone);
            StnLogic.onNotify(10101, push);
            StnLogic.onNotify(10101, push);
            AppRunner.idle(500);
            messageTab(main);
            assertEquals(phone, "2", ((TextView) main.findViewById(R.id.tv_msg_tip)).getText().toString());
        }
        MsgDetailActivity detail = openCategory(main, 0);
        ListView rows = detail.findViewById(R.id.lv_list);
        // The category opened as row 0 holds only this msg_type 3 message, stored once.
        assertEquals(1, rows.getCount());
        rows.getChildAt(0).performClick();
        AppRunner.idle(300);
        // The unknown kjs page starts no activity. The latest dialog instead contains the upgrade
        // prompt text.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(latestDialogText(), latestDialogText().contains("升级"));
    }

    @Test
    public void aRepeatedEventMsgidIsHandledOnce() throws Exception {
        MainActivity main = openMain();
        AppRunner.login("13917000007");
        // Clears the starts from login and openMain so that the count below only sees what the two
        // pushes caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String push = "{\"code\":100021,\"msgid\":880001,\"data\":{\"type\":10,\"p_data\":{\"total_money\":20,\"red_list\":[]}}}";
        StnLogic.onNotify(10101, push);
        StnLogic.onNotify(10101, push);
        AppRunner.idle(500);
        int dialogs = 0;
        // Drains the queue of started intents and counts only those for RedPackeDialogActivity:
        // two deliveries with msgid 880001 must give 1.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            dialogs += RedPackeDialogActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, dialogs);
    }

    /** Launcher → guide → main screen, as on a first run. */
    public static MainActivity openMain() {
        Activity init = AppRunner.launch();
        // Moves the clock 1600 ms so that the launcher screen moves on to the guide before follow
        // looks for it.
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        return (MainActivity) AppRunner.follow(guide);
    }

    private static LinkEntity link(String json) {
        return new Gson().fromJson(json, LinkEntity.class);
    }

    /** Opens a deep link the way a message row does. */
    private static Activity open(Activity from, String linkJson) {
        // JumpPage returns an intent, and AppRunner.start launches it by its component class name
        // so that the test holds the Activity instance.
        Intent intent = SubPage.JumpPage(1, from, link(linkJson), 9);
        Activity screen = AppRunner.start(intent.getComponent().getClassName(), intent);
        AppRunner.idle(500);
        return screen;
    }

    private static List<String> messageTab(MainActivity main) {
        // The click switches to the message fragment, and the 800 ms pause lets its list fill
        // before visibleTexts reads the screen.
        main.findViewById(R.id.rl_tab_message).performClick();
        AppRunner.idle(800);
        return AppRunner.visibleTexts(main);
    }

    private static MsgDetailActivity openCategory(MainActivity main, int row) {
        // lv_list is read straight off the fragment. performItemClick passes row as both the
        // position and the id.
        ListView categories = ((MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.f_message)).lv_list;
        categories.performItemClick(categories.getChildAt(row), row, row);
        return (MsgDetailActivity) AppRunner.follow(main);
    }

    /** Signs in again on this phone (a login reminder is pushed). */
    private static void login(String phone) throws Exception {
        // A fresh LoginActivity receives the callbacks. The SMS code is requested first so that
        // AppRunner.smsCode has a code to return.
        LoginActivity screen = (LoginActivity) AppRunner.start(LoginActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LoginUdp.getInstance().sendSmsCode(phone, screen);
        AppRunner.idle(300);
        LoginUdp.getInstance().login(phone, AppRunner.smsCode(phone), screen);
        AppRunner.idle(500);
    }

    /** A broadcast from another installed app, which holds none of this app's permissions. */
    private static void sendFromOtherApp(Intent intent) throws Exception {
        // Installing the package lets createPackageContext succeed for it, so the broadcast is
        // sent from that context rather than the app's.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0).sendBroadcast(intent);
        AppRunner.idle(300);
    }

    private static int launcherBadge() {
        // A value of -1 means no badge broadcast has been seen. Later broadcasts overwrite earlier
        // ones, so counts of 2 then 0 return 0.
        int count = -1;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (BADGE.equals(i.getAction())) {
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** The texts of the dialog shown last (progress and result dialogs). */
    public static String latestDialogText() {
        // Returns "[]" when no dialog has been shown.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first walk in child order. A TextView, including an EditText, is recorded and not
        // descended into; other view groups are recursed.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The back-end stand-in's record of a user (state the app never reads back, such as the read marks). */
    @SuppressWarnings("unchecked")
    private static com.google.gson.JsonObject backEndUser(String phone) throws Exception {
        // The private static users map is keyed by phone, so this is null for a phone that never
        // signed in.
        Field users = Class.forName("com.lorvovel.standin.server.BackEnd").getDeclaredField("users");
        users.setAccessible(true);
        return ((Map<String, com.google.gson.JsonObject>) users.get(null)).get(phone);
    }
}
