/*
 * Tests red packets that stores grant, and holds helpers that other test classes import: open,
 * row, texts and user. A card holder scans a store code from the home tab, which opens
 * PayNumActivity. The tests then check the granted packets in RedPacketActivity, its history, the
 * RedPackeDialogActivity pop-up, or notifications while the app is not in front. Screens are
 * reached by taking starts off the application's started-activity queue in order. List rows are
 * found by scrolling until a row with the wanted text is laid out.
 */
package com.lorvovel.cutter.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.card.KingCardTest;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.lorvovel.cutter.ui.pay.Paying;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.lorvovel.cutter.udp.UserUdp;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Red packets: granted by a store (getSellerRed), popped up (push type 10 or MainActivity's queue), listed, used, history. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /** Started activities are one queue: opens the next one of this class, passing over others (pop-ups). */
    public static <T extends Activity> T open(Class<T> cls) {
        // Each getNextStartedActivity call removes that intent from the queue. Starts of other
        // classes ahead of the match are dropped for good, and the error is thrown once the queue
        // is empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // The activity is started with the exact queued intent, so the extras set by the app
            // reach it.
            if (i.getComponent().getClassName().equals(cls.getName())) return cls.cast(AppRunner.start(cls.getName(), i));
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** The home tab (tapping it again while shown jumps the page down to its list, so only when hidden). */
    static void home(MainActivity main) {
        // ll_scan being shown means the home tab is already in front.
        if (!main.findViewById(R.id.ll_scan).isShown()) main.findViewById(R.id.rl_tab_pay).performClick();
    }

    /** The store's QR code scanned from the home tab (a card holder): PayNumActivity opens and asks getSellerRed. */
    static Activity scanStore(MainActivity main, String qr) {
        home(main);
        main.findViewById(R.id.ll_scan).performClick();
        Scan2Activity scan = open(Scan2Activity.class);
        // The scan result is fed straight to the scanner activity. The idle lets the store lookup
        // and the getSellerRed request complete before PayNumActivity is taken from the queue.
        scan.onScanQRCodeSuccess(qr);
        AppRunner.idle(1500);
        Activity pay = open(PayNumActivity.class);
        AppRunner.idle(1500);
        // The payment screen is left running: most callers finish it, and the pop-up test keeps it
        // so the app stays in front.
        return pay;
    }

    static MainActivity cardHolder(String phone) throws Exception {
        MainActivity main = Paying.main(phone);
        // KingCardTest.freeCard gives the user a card. Its screen is finished so the main activity
        // is in front again.
        KingCardTest.freeCard(main).finish();
        return main;
    }

    /** The row of a list showing {@code text}, scrolled into view. */
    public static View row(ListView list, String text) {
        // The outer loop limits the scroll attempts to the item count. Each pass first checks the
        // rows currently laid out, then scrolls to position i so later rows get created. A
        // returned row is therefore one that is actually laid out.
        for (int i = 0; i < list.getCount(); i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
            }
            list.setSelection(i);
            AppRunner.idle(50);
        }
        throw new AssertionError(text + " not listed");
    }

    /**
     * Collects text depth-first, with a parent's text before its children's. The starting view's
     * own text is taken whatever its visibility, but children that are not VISIBLE are skipped
     * along with everything under them.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE) out.addAll(texts(c));
            }
        }
        return out;
    }

    static RedPacketActivity myRedPackets(MainActivity main) {
        home(main);
        main.findViewById(R.id.rl_red_packet).performClick();
        RedPacketActivity red = open(RedPacketActivity.class);
        AppRunner.idle(1500);
        return red;
    }

    @Test
    public void myRedPacketsAreListedUsedAndExplained() throws Exception {
        // Two stores are scanned. The first store's packet later opens ShopActivity with seller id
        // 201, and the second store's opens BrandActivity.
        MainActivity main = cardHolder("13914000001");
        scanStore(main, "store_301").finish();
        scanStore(main, "store_303").finish();
        // After this wait the second store's limited-time packet no longer appears among the
        // current packets. The next test finds it in the history instead.
        AppRunner.idle(1100);
        RedPacketActivity red = myRedPackets(main);
        List<String> texts = AppRunner.visibleTexts(red);
        System.out.println("red packets: " + texts);
        AppRunner.screenshot(red, "red_packets");
        assertTrue(texts.contains("青木家居店铺红包"));
        assertTrue(texts.contains("石韵瓷砖店铺红包"));
        assertTrue(texts.contains("•  限青木家居门店使用"));
        assertFalse(texts.contains("石韵瓷砖限时红包"));

        row(red.lv_list, "青木家居店铺红包").findViewById(R.id.ll_use).performClick();
        Activity shop = open(ShopActivity.class);
        assertEquals(201, shop.getIntent().getLongExtra("seller_id", 0));
        row(red.lv_list, "石韵瓷砖店铺红包").findViewById(R.id.ll_use).performClick();
        open(BrandActivity.class);

        red.findViewById(R.id.tv_info_url).performClick();
        Activity info = open(WebActivity.class);
        assertTrue(info.getIntent().getStringExtra("url").endsWith("/page/red_packet_rules"));
    }

    @Test
    public void aLapsedPacketMovesToHistoryMarkedExpired() throws Exception {
        MainActivity main = cardHolder("13914000002");
        scanStore(main, "store_303").finish();
        AppRunner.idle(1100);
        RedPacketActivity red = myRedPackets(main);
        // History is another RedPacketActivity started from tv_history. It lists only lapsed
        // packets, without the rules link. Each lapsed row shows the expired mark and hides its
        // use button.
        red.findViewById(R.id.tv_history).performClick();
        RedPacketActivity history = open(RedPacketActivity.class);
        AppRunner.idle(1500);
        List<String> texts = AppRunner.visibleTexts(history);
        System.out.println("history: " + texts);
        AppRunner.screenshot(history, "red_packets_history");
        assertTrue(texts.contains("石韵瓷砖限时红包"));
        assertFalse(texts.contains("石韵瓷砖店铺红包"));
        assertFalse(texts.contains("红包说明"));
        View lapsed = row(history.lv_list, "石韵瓷砖限时红包");
        assertEquals(View.VISIBLE, lapsed.findViewById(R.id.iv_expired).getVisibility());
        assertEquals(View.GONE, lapsed.findViewById(R.id.ll_use).getVisibility());
    }

    @Test
    public void aFullPageLoadsTheNextOnScrollingToTheEnd() throws Exception {
        String phone = "13914000003";
        MainActivity main = cardHolder(phone);
        scanStore(main, "store_301").finish();
        // The grant adds one packet to the backend's _reds for this user. Thirty copies with their
        // own ids and names make 31, one more than the first page holds.
        JsonArray reds = user(phone).getAsJsonArray("_reds");
        for (int i = 0; i < 30; i++) {
            JsonObject copy = reds.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("user_red_id", 9914000 + i);
            copy.addProperty("packet_name", "青木家居店铺红包" + i);
            reds.add(copy);
        }
        RedPacketActivity red = myRedPackets(main);
        assertEquals(30, red.lv_list.getAdapter().getCount());
        // Selecting position 29, the last of the first 30, triggers loading the next page, which
        // brings the count to 31.
        red.lv_list.setSelection(29);
        AppRunner.idle(1500);
        assertEquals(31, red.lv_list.getAdapter().getCount());
        // Position 30 holds the originally granted packet, whose name has no number suffix.
        red.lv_list.setSelection(30);
        AppRunner.idle(500);
        assertTrue(AppRunner.visibleTexts(red).contains("青木家居店铺红包"));
    }

    @Test
    public void grantedPacketsPopUpWhileTheAppIsInFront() throws Exception {
        MainActivity main = cardHolder("13914000004");
        // The payment screen is not finished, so the app stays in front and the grant pops up
        // RedPackeDialogActivity at once.
        scanStore(main, "store_303");
        Activity pop = open(RedPackeDialogActivity.class);
        AppRunner.idle(500);
        List<String> texts = AppRunner.visibleTexts(pop);
        System.out.println("pop-up: " + texts);
        AppRunner.screenshot(pop, "red_packet_popup");
        // The pop-up's first text is its headline, with the total amount as whole digits.
        assertTrue(texts.get(0).matches("送你\\d+元红包"));
        assertTrue(texts.contains("石韵瓷砖店铺红包"));
        assertTrue(texts.contains("石韵瓷砖限时红包"));
        ListView list = pop.findViewById(R.id.lv_list);
        // Only the limited-time packet shows the today label. The shop packet's row must not
        // contain that text at all.
        assertEquals(View.VISIBLE, row(list, "石韵瓷砖限时红包").findViewById(R.id.tv_today_time).getVisibility());
        assertFalse(texts(row(list, "石韵瓷砖店铺红包")).contains(pop.getString(R.string.tv_today_time)));
        row(list, "石韵瓷砖限时红包").findViewById(R.id.ll_use).performClick();
        Activity shop = open(ShopActivity.class);
        assertEquals(202, shop.getIntent().getLongExtra("seller_id", 0));
        // Using a packet opens that store's shop and also closes the pop-up.
        assertTrue(pop.isFinishing());
    }

    @Test
    public void packetsPushedInTheBackgroundPopUpWhenMainResumes() throws Exception {
        MainActivity main = Paying.main("13914000005");
        Application app = RuntimeEnvironment.getApplication();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Earlier starts are cleared, so the assertNull below sees only what this grant starts.
        shadowOf(app).clearNextStartedActivities();
        Instrumentation host = new Instrumentation();
        // Pausing main through Instrumentation and putting the keyguard into restricted input mode
        // makes the app count as not in front.
        host.callActivityOnPause(main);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        // getSellerRed is called directly with store 202, the store behind the second scanned code
        // in these tests.
        UserUdp.getInstance().getSellerRed(202, 0, 3);
        AppRunner.idle(1500);
        // While the app is not in front the grant starts no activity. It posts a notification
        // instead, whose title and text must match the pattern below.
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT));
        }
        System.out.println("notifications: " + titles);
        assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.matches("送您\\{[\\d.]+元}红包！/启动安团付款即可使用！")));

        shadowOf(keyguard).setinRestrictedInputMode(false);
        // Once unlocked and resumed, main starts the pop-up it queued for the packets granted in
        // the background.
        host.callActivityOnResume(main);
        Activity pop = open(RedPackeDialogActivity.class);
        System.out.println("queued pop-up: " + AppRunner.visibleTexts(pop));
        assertTrue(AppRunner.visibleTexts(pop).contains("石韵瓷砖店铺红包"));
        pop.findViewById(R.id.iv_close).performClick();
        assertTrue(pop.isFinishing());
    }

    @SuppressWarnings("unchecked")
    public static JsonObject user(String phone) throws Exception {
        // Reads the backend class's static users map by reflection. The returned object is the
        // map's own entry, so arrays that a test adds to change what the app receives next. An
        // unknown phone gives null.
        Field users = Class.forName("com.lorvovel.standin.server.BackEnd").getDeclaredField("users");
        users.setAccessible(true);
        return ((Map<String, JsonObject>) users.get(null)).get(phone);
    }
}
