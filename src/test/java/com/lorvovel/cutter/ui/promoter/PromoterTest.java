/*
 * Drives the promoter screens reached from the my tab through Robolectric and checks the texts
 * their views show. Each test logs a phone in with Paying.main, taps through to the earnings
 * screen (GainCashActivity), then moves on to the rebate, shared-user or withdrawal screens.
 * Navigation relies on RedPacketTest.open, which takes the next queued start of the wanted
 * activity class. AppRunner.idle lets pending responses settle before any view is read. Some tests
 * change the backend's per-user records through RedPacketTest.user before a screen loads them.
 */
package com.lorvovel.cutter.ui.promoter;

import static com.lorvovel.cutter.ui.redpacket.RedPacketTest.open;
import static com.lorvovel.cutter.ui.redpacket.RedPacketTest.row;
import static com.lorvovel.cutter.ui.redpacket.RedPacketTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import com.google.gson.JsonArray;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.pay.Paying;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.redpacket.RedPacketTest;
import com.lorvovel.cutter.ui.setting.CashListActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.lorvovel.cutter.udp.OrderUdp;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Promoter jobs from the "my" tab: earnings, bargain and online-shop rebates, shared users, withdrawal and its records. */
@RunWith(RobolectricTestRunner.class)
public class PromoterTest {

    /**
     * Paying.main logs the phone in. The idle lets the my tab fill its content before callers tap
     * into it.
     */
    static MainActivity myTab(String phone) throws Exception {
        MainActivity main = Paying.main(phone);
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(1000);
        return main;
    }

    /**
     * The tap must have queued a GainCashActivity start, or open fails with an AssertionError. The
     * idle lets its amounts load.
     */
    static GainCashActivity gainCash(MainActivity main) {
        main.findViewById(R.id.ll_gain_cash).performClick();
        GainCashActivity gain = open(GainCashActivity.class);
        AppRunner.idle(1500);
        return gain;
    }

    /**
     * Most navigation uses this step: click the view with this id on the current screen, start the
     * activity that the click queued, and wait for its data.
     */
    static <T extends Activity> T tap(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        T screen = open(next);
        AppRunner.idle(1500);
        return screen;
    }

    @Test
    public void bargainRebatesPendingThenPaid() throws Exception {
        // The earnings screen must show all four amounts before the rebate screen is opened.
        GainCashActivity gain = gainCash(myTab("13914000021"));
        List<String> earnings = AppRunner.visibleTexts(gain);
        System.out.println("earnings: " + earnings);
        AppRunner.screenshot(gain, "gain_cash");
        assertTrue(earnings.containsAll(Arrays.asList("5.00", "24.00", "10.00", "14.00")));
        CutterMoneyActivity rebates = tap(gain, R.id.ll_cutter_money, CutterMoneyActivity.class);
        List<String> pending = AppRunner.visibleTexts(rebates);
        System.out.println("pending: " + pending);
        AppRunner.screenshot(rebates, "cutter_money_pending");
        // The rebate screen opens on pending orders, so the order that has already been paid back
        // must not be listed yet.
        assertTrue(pending.containsAll(Arrays.asList("订单20240415003", "订单20240402002", "8.00元", "预计返现金额")));
        assertFalse(pending.contains("订单20240301001"));
        // ll_yds switches the same activity to paid orders, so the texts are read again from
        // rebates rather than from a new screen. Each order appears in only one of the two lists.
        rebates.findViewById(R.id.ll_yds).performClick();
        AppRunner.idle(1500);
        List<String> paid = AppRunner.visibleTexts(rebates);
        System.out.println("paid: " + paid);
        assertTrue(paid.containsAll(Arrays.asList("订单20240301001", "10.00元", "已返现金额")));
        assertFalse(paid.contains("订单20240402002"));
    }

    @Test
    public void onlineRebatesByMonthThenAPaidMonthsOrders() throws Exception {
        GainCashActivity gain = gainCash(myTab("13914000022"));
        RebateMoneyActivity rebates = tap(gain, R.id.ll_rebate_money, RebateMoneyActivity.class);
        // The list belongs to a fragment, so it is reached through the fragment manager by its
        // container id and the fragment's lv_list field, not by findViewById.
        ListView pendingList = ((RebateMoneyFragment) rebates.getSupportFragmentManager().findFragmentById(R.id.f_wds)).lv_list;
        AppRunner.screenshot(rebates, "rebate_money_pending");
        assertTrue(texts(row(pendingList, "纯棉四件套")).containsAll(Arrays.asList("2024-05", "预计发放1笔返利,合计8.00元")));
        assertTrue(texts(row(pendingList, "竹纤维收纳篮")).containsAll(Arrays.asList("2024-04", "预计发放2笔返利,合计4.70元")));
        // Pending rows are grouped by month, and only the first row of a month carries the month
        // label. This third product is a second April order, so its row must not repeat 2024-04.
        List<String> second = texts(row(pendingList, "智能感应夜灯"));
        System.out.println("pending, an April order after the first: " + second);
        assertFalse(second.contains("2024-04"));

        rebates.findViewById(R.id.ll_yds).performClick();
        AppRunner.idle(1500);
        List<String> paid = AppRunner.visibleTexts(rebates);
        System.out.println("paid months: " + paid);
        assertTrue(paid.containsAll(Arrays.asList("已发放1笔返利，合计2.40元", "2024-03-01", "已发放1笔返利", "2.40")));
        // The paid months live in a second fragment, f_yds. Clicking a month row opens
        // RebateMoneyDetailActivity, which lists only that month's orders.
        ListView months = ((RebateMoneyYdsFragment) rebates.getSupportFragmentManager().findFragmentById(R.id.f_yds)).lv_list;
        View march = row(months, "2024-03-01");
        // performItemClick needs the row's adapter position. getPositionForView gives it for the
        // row that row() scrolled into view.
        months.performItemClick(march, months.getPositionForView(march), 0);
        RebateMoneyDetailActivity detail = open(RebateMoneyDetailActivity.class);
        AppRunner.idle(1500);
        List<String> orders = AppRunner.visibleTexts(detail);
        System.out.println("month's orders: " + orders);
        AppRunner.screenshot(detail, "rebate_money_detail");
        assertTrue(orders.containsAll(Arrays.asList("2024-03-01", "北欧风布艺抱枕", "单号TB20240301001", "2.40")));
        assertFalse(orders.contains("智能感应夜灯"));
    }

    /** A user who installed through the promoter's install code (the scanner reading "appinstall_<uid>"). */
    static void joinThrough(long promoterId, String phone) throws Exception {
        // The joining user is logged in first, so the scanned install code is recorded for that
        // user and not for the promoter.
        AppRunner.login(phone);
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), Scan2Activity.class).putExtra("type", 1);
        ((Scan2Activity) AppRunner.start(Scan2Activity.class.getName(), scan)).onScanQRCodeSuccess("appinstall_" + promoterId);
        // The scan leads to a WebActivity. open asserts that it started and takes it off the
        // started-activity queue.
        AppRunner.idle(1500);
        open(WebActivity.class);
    }

    @Test
    public void sharedUsersAndTheirDecoratingProgress() throws Exception {
        MainActivity main = myTab("13914000051");
        // The promoter's id must be read while the promoter is still logged in, because
        // joinThrough logs each new phone in.
        long promoter = StringUtils.getUser_id();
        joinThrough(promoter, "13914000052");
        joinThrough(promoter, "13914000053");
        // joinThrough leaves the last joining user logged in, so the promoter logs in again before
        // the earnings screen reloads.
        AppRunner.login("13914000051");
        GainCashActivity gain = gainCash(main);
        ShareUserActivity users = tap(gain, R.id.ll_total_user, ShareUserActivity.class);
        List<String> shown = AppRunner.visibleTexts(users);
        System.out.println("shared users: " + shown);
        AppRunner.screenshot(users, "share_users");
        assertTrue(shown.containsAll(Arrays.asList("13914000052", "13914000053")));
        ListView list = ((ShareNumFragment) users.getSupportFragmentManager().findFragmentById(R.id.f_share_num)).lv_list;

        // Clicking a shared user opens a dialog. Its tv_schedule opens a second dialog whose step
        // rows toggle on click, and tv_sure saves the chosen steps. The user's row then shows them
        // joined by a comma.
        View user = row(list, "13914000052");
        list.performItemClick(user, list.getPositionForView(user), 0);
        Paying.clickInDialog(R.id.tv_schedule);
        AppRunner.idle(1000);
        // getLatestDialog is the step dialog that was just opened, not the first dialog.
        ListView steps = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        row(steps, "水电改造").performClick();
        row(steps, "泥瓦木工").performClick();
        Paying.clickInDialog(R.id.tv_sure);
        AppRunner.idle(1000);
        assertTrue(texts(row(list, "13914000052")).contains("水电改造,泥瓦木工"));

        // The row is looked up again instead of reusing the earlier view, because the list's row
        // views can be replaced when the list refreshes.
        user = row(list, "13914000052");
        list.performItemClick(user, list.getPositionForView(user), 0);
        // tv_start_time opens a date dialog. DatePicker months count from zero, so month index 5
        // shows as 06 in the row's start-time text.
        Paying.clickInDialog(R.id.tv_start_time);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dp_birthday)).updateDate(2024, 5, 1);
        Paying.clickInDialog(R.id.tv_sure);
        AppRunner.idle(1000);
        assertTrue(texts(row(list, "13914000052")).contains("开工时间：2024-06-01"));

        // Closing the screen and opening it again checks that the steps and start time come back
        // when the list reloads. It also checks that the second user was left unchanged.
        users.finish();
        ShareUserActivity again = tap(gain, R.id.ll_total_user, ShareUserActivity.class);
        list = ((ShareNumFragment) again.getSupportFragmentManager().findFragmentById(R.id.f_share_num)).lv_list;
        List<String> saved = texts(row(list, "13914000052"));
        System.out.println("saved: " + saved);
        assertTrue(saved.containsAll(Arrays.asList("水电改造,泥瓦木工", "开工时间：2024-06-01")));
        assertFalse(texts(row(list, "13914000053")).contains("水电改造,泥瓦木工"));

        // ll_rebate_num and ll_cutter_num switch the same screen's list to two other groupings.
        // Both joined users appear under the first, and only as direct shares.
        again.findViewById(R.id.ll_rebate_num).performClick();
        AppRunner.idle(1500);
        assertTrue(AppRunner.visibleTexts(again).containsAll(Arrays.asList("13914000052", "13914000053")));
        // both joined through the promoter's own code
        String joined = AppRunner.visibleTexts(again).toString();
        assertTrue(joined, joined.contains("直接分享") && !joined.contains("间接分享"));
        // The first joined user must be absent from the ll_cutter_num list.
        again.findViewById(R.id.ll_cutter_num).performClick();
        AppRunner.idle(1500);
        assertFalse(AppRunner.visibleTexts(again).contains("13914000052"));
    }

    @Test
    public void withdrawBindsAlipayListsTheCashThenAZeroBalanceIsTold() throws Exception {
        // With no bound account, tv_usercash opens a bind dialog. Its confirm opens a second
        // dialog that repeats the name and account. Confirming that withdraws the balance and
        // opens CashListActivity, which shows the pending record.
        GainCashActivity gain = gainCash(myTab("13914000061"));
        gain.findViewById(R.id.tv_usercash).performClick();
        AppRunner.idle(500);
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_alipay_num)).setText("zhangsan@example.com");
        Paying.clickInDialog(R.id.tv_confirm);
        List<String> confirm = Paying.dialogTexts();
        System.out.println("confirm: " + confirm);
        assertTrue(confirm.containsAll(Arrays.asList("确认提现账户", "姓名: 张三", "支付宝: zhangsan@example.com")));
        Paying.clickInDialog(R.id.tv_confirm);
        AppRunner.idle(1000);
        CashListActivity cash = open(CashListActivity.class);
        AppRunner.idle(1500);
        List<String> records = AppRunner.visibleTexts(cash);
        System.out.println("cash records: " + records);
        AppRunner.screenshot(cash, "cash_list");
        assertTrue(records.containsAll(Arrays.asList("5.00", "[提现中]")));
        // The bound account is also kept on the app's cached user entity.
        assertEquals("zhangsan@example.com", PhoneApplication.getInstance().getUserEntity().getAlipay_account());

        // After the withdrawal the balance reads 0. Tapping withdraw again then shows the
        // no-income message instead of a dialog.
        AppRunner.idle(1000);
        assertTrue(AppRunner.visibleTexts(gain).contains("0"));
        gain.findViewById(R.id.tv_usercash).performClick();
        AppRunner.idle(500);
        assertTrue(Paying.dialogTexts().contains("您还没有收入，加油哦"));
    }

    @Test
    public void anEmptyAlipayNameIsAskedForAndNothingIsWithdrawn() throws Exception {
        // Only the account is filled in, so confirming shows the missing-name message and binds
        // nothing. The cached account stays empty and the records list shows its empty text.
        MainActivity main = myTab("13914000062");
        GainCashActivity gain = gainCash(main);
        gain.findViewById(R.id.tv_usercash).performClick();
        AppRunner.idle(500);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_alipay_num)).setText("lisi@example.com");
        Paying.clickInDialog(R.id.tv_confirm);
        assertTrue(Paying.dialogTexts().contains("请输入姓名"));
        assertEquals("", PhoneApplication.getInstance().getUserEntity().getAlipay_account());
        // Finishing the earnings screen leaves the main activity, whose tv_usercash_list opens the
        // records.
        gain.finish();
        CashListActivity cash = tap(main, R.id.tv_usercash_list, CashListActivity.class);
        assertTrue(AppRunner.visibleTexts(cash).contains("暂无内容"));
    }

    @Test
    public void withdrawFromMyTabConfirmsTheBoundAccountWithoutBindingAgain() throws Exception {
        MainActivity main = myTab("13914000063");
        // The account is bound straight through OrderUdp, so tapping withdraw on the my tab skips
        // the bind dialog and goes to the confirmation with the bound name and account.
        OrderUdp.getInstance().bindingAlipay("王五", "wangwu@example.com", main, new PayCallbackInterFace() {
        });
        AppRunner.idle(1000);
        main.findViewById(R.id.tv_usercash).performClick();
        AppRunner.idle(500);
        List<String> confirm = Paying.dialogTexts();
        System.out.println("confirm: " + confirm);
        assertTrue(confirm.containsAll(Arrays.asList("姓名: 王五", "支付宝: wangwu@example.com")));
        Paying.clickInDialog(R.id.tv_confirm);
        AppRunner.idle(1000);
        CashListActivity cash = open(CashListActivity.class);
        AppRunner.idle(1500);
        assertTrue(AppRunner.visibleTexts(cash).containsAll(Arrays.asList("5.00", "[提现中]")));
    }

    @Test
    public void withdrawalRecordsLoadTheNextPageOnPullingUpAtTheEnd() throws Exception {
        String phone = "13914000071";
        MainActivity main = myTab(phone);
        OrderUdp.getInstance().bindingAlipay("赵六", "zhaoliu@example.com", main, new PayCallbackInterFace() {
        });
        AppRunner.idle(1000);
        main.findViewById(R.id.tv_usercash).performClick();
        AppRunner.idle(500);
        Paying.clickInDialog(R.id.tv_confirm);
        AppRunner.idle(1000);
        open(CashListActivity.class).finish();
        // One withdrawal leaves one record, and 30 copies are appended to the backend's _cash
        // array for this user, 31 in all. The first load shows 30, and a pull-up at the end loads
        // the 31st.
        JsonArray cash = RedPacketTest.user(phone).getAsJsonArray("_cash");
        for (int i = 0; i < 30; i++) {
            cash.add(cash.get(0).deepCopy());
        }
        CashListActivity records = tap(main, R.id.tv_usercash_list, CashListActivity.class);
        assertEquals(30, records.lv_list.getAdapter().getCount());
        // Selecting the last row puts the list at its end, so the upward drag reaches the
        // load-more handling instead of scrolling the list.
        records.lv_list.setSelection(29);
        AppRunner.idle(500);
        View refresh = records.findViewById(R.id.refreshLayout);
        // The events form one drag at x 100, with y going 400, 300, 100, 100, so the finger moves
        // up. Each event's time is 50 ms after the previous one, because t is advanced inside the
        // obtain call.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, (int) e[0], 100, e[1], 0));
        }
        AppRunner.idle(1500);
        assertEquals(31, records.lv_list.getAdapter().getCount());
    }
}
