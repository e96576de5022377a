/*
 * Robolectric tests of orders reached through the my tab: bargain and online-shop lists, order
 * details, rating, refunds and their withdrawal. Static helpers build state first. main walks
 * launcher, guide and main screen, then signs in and claims a card. sureBack and unpaid create
 * orders by calling OrderUdp directly with a throwaway host. After that, my, row and the dialog
 * helpers drive the screens. Each test creates its own orders under its own phone number. texts
 * and dialogTexts read only views that are VISIBLE, under parents that are VISIBLE.
 */
package com.lorvovel.cutter.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.udp.CardUdp;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Orders, order details, ratings and refunds, from the main screen on. Phones 1391300xxxx. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** Launcher → guide → main screen, then signed in as {@code phone} with a King card (needed to order). */
    static MainActivity main(String phone) throws Exception {
        Activity init = AppRunner.launch();
        // The launcher moves on after a delay, so 1600 ms of clock time passes before it is
        // followed. The guide's experience button then leads to MainActivity.
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(3000);
        MainActivity main = (MainActivity) AppRunner.follow(guide);
        AppRunner.idle(1500);
        // Login happens after the main screen exists. receiveOrdinaryCard then gets a fresh host
        // activity to work against.
        AppRunner.login(phone);
        CardUdp.getInstance().receiveOrdinaryCard(host());
        AppRunner.idle(800);
        return main;
    }

    static Activity host() {
        // A bare Activity, created and set up, for udp calls that need a host. The intents they
        // start are read back through its shadow.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A self-service cashback order (way 3) for a receipt paid at store 301 (a picture the back-end serves); returns its cut_order_id. */
    static long sureBack(String price) {
        Activity h = host();
        OrderUdp.getInstance().paySureBack(101, 201, 301, price, "@/img/receipt_300x400.png", h, UIUtils.createCommonProgress(h, R.string.requesting));
        AppRunner.idle(600);
        // If paySureBack started nothing, getNextStartedActivity returns null and this throws. A
        // started intent without cut_order_id yields 0.
        return shadowOf(h).getNextStartedActivity().getLongExtra("cut_order_id", 0);
    }

    /** An instant-cut order (way 1) at store 301 whose payment stays unpaid (billing answers unpaid). */
    static void unpaid(String price) {
        // The ids are put as long (101L) so getLongExtra reads them; an int extra would come back
        // as the default. PayNumActivity is started first because rightAwayCutMoney takes it as
        // its host.
        Intent i = new Intent().putExtra("brand_id", 101L).putExtra("seller_id", 201L).putExtra("store_id", 301L).putExtra("brand_name", "青木家居");
        PayNumActivity pay = (PayNumActivity) AppRunner.start(PayNumActivity.class.getName(), i);
        OrderUdp.getInstance().rightAwayCutMoney(101, 201, 301, price, 2, "", pay);
        AppRunner.idle(800);
    }

    /** Opens an entry of the "my" tab. */
    static Activity my(MainActivity main, int entry) {
        // Waits 500 ms after switching tabs so the entry views exist before one is clicked. The
        // opened screen then gets 1000 ms to load.
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(500);
        main.findViewById(entry).performClick();
        Activity next = AppRunner.follow(main);
        AppRunner.idle(1000);
        return next;
    }

    /** Taps row {@code pos} of the screen's list (its rl_item where the row has one) and follows the screen it opens. */
    static Activity row(Activity a, int pos) {
        ListView list = a.findViewById(R.id.lv_list);
        // getChildAt counts only rows on screen, so the adapter position is shifted by the first
        // visible one. With row 3 first visible, pos 5 is child 2. A row out of view gives null,
        // and findViewById on it throws.
        View item = list.getChildAt(pos - list.getFirstVisiblePosition()).findViewById(R.id.rl_item);
        // Rows with an rl_item use its own click listener. Other rows go through the list's item
        // click, with pos as both position and id.
        if (item != null) item.performClick();
        else list.performItemClick(null, pos, pos);
        Activity next = AppRunner.follow(a);
        AppRunner.idle(800);
        return next;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Collects text depth-first in layout order and skips empty text views.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // The visibility test sits in the loop condition, so nothing under a view that is not
        // VISIBLE is read.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Texts of every dialog on screen. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and later dismissed are filtered out by isShowing.
            if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        }
        return out;
    }

    static void click(Dialog d, int id) {
        // Clicks a view in the dialog, then waits 800 ms for what the click starts.
        d.findViewById(id).performClick();
        AppRunner.idle(800);
    }

    // ---- one test per job ----

    @Test
    public void myBargainOrders() throws Exception {
        MainActivity main = main("13913000001");
        // One self-service order of 1000 and then an instant order of 800. Row 1 opening the 1000
        // one shows the newer order is listed first.
        sureBack("1000");
        unpaid("800");
        Activity orders = my(main, R.id.ll_my_order);
        AppRunner.screenshot(orders, "orders");
        String shown = AppRunner.visibleTexts(orders).toString();
        assertTrue(shown, shown.contains("立减现金") && shown.contains("自助返现") && shown.contains("¥800.00"));
        Activity detail = row(orders, 1);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertTrue(AppRunner.visibleTexts(detail).toString().contains("¥1000"));
    }

    @Test
    public void myOnlineShopOrders() throws Exception {
        MainActivity main = main("13913000002");
        Activity orders = my(main, R.id.ll_my_order);
        ((SmartTabLayout) orders.findViewById(R.id.viewpager_tab)).getTabAt(1).performClick();
        AppRunner.advance(1000);
        String all = AppRunner.visibleTexts(orders).toString();
        assertTrue(all, all.contains("纯棉四件套") && all.contains("竹纤维收纳篮"));
        orders.findViewById(R.id.ll_taobao).performClick();
        AppRunner.idle(800);
        AppRunner.screenshot(orders, "online_tb");
        String tb = AppRunner.visibleTexts(orders).toString();
        assertTrue(tb, tb.contains("纯棉四件套") && tb.contains("北欧风布艺抱枕") && !tb.contains("竹纤维收纳篮"));
    }

    @Test
    public void orderDetails() throws Exception {
        MainActivity main = main("13913000003");
        sureBack("1000");
        // Row 0 is the order sureBack just created.
        Activity detail = row(my(main, R.id.ll_my_order), 0);
        AppRunner.screenshot(detail, "detail");
        String shown = AppRunner.visibleTexts(detail).toString();
        assertTrue(shown, shown.contains("自助返现") && shown.contains("审核中") && shown.contains("x1") && shown.contains("青木家居(政务区店)"));
        detail.findViewById(R.id.rl_gift).performClick();
        AppRunner.idle(800);
        assertTrue(dialogTexts().contains("实木小凳"));
        detail.findViewById(R.id.ll_share).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("朋友圈"));
        // The phone row asks for confirmation first. Only tv_sure makes the detail screen start
        // ACTION_DIAL with the store's number.
        detail.findViewById(R.id.ll_phone).performClick();
        click(dialog(), R.id.tv_sure);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-65550101", dial.getDataString());
    }

    @Test
    public void rateService() throws Exception {
        MainActivity main = main("13913000004");
        sureBack("600");
        Activity detail = row(my(main, R.id.ll_my_order), 0);
        detail.findViewById(R.id.ll_evaluate).performClick();
        AppRunner.idle(800);
        Dialog card = dialog();
        AppRunner.screenshot(detail, "rate");
        assertTrue(dialogTexts().containsAll(java.util.Arrays.asList("服务热情", "优惠兑现", "环境整洁")));
        // Submitting with no star picked keeps the card open and shows the score prompt.
        click(card, R.id.tv_sure);
        assertTrue(dialogTexts().contains("请选择评分"));
        assertTrue(card.isShowing());
        // Four stars, tags 0 and 2, a comment and the anonymous toggle make a valid rating. After
        // that the card closes, and a second attempt finds no order left to rate.
        card.findViewById(R.id.iv_star4).performClick();
        ViewGroup tags = card.findViewById(R.id.fl_tags);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        ((EditText) card.findViewById(R.id.et_content)).setText("安装及时");
        card.findViewById(R.id.ll_anonymous).performClick();
        click(card, R.id.tv_sure);
        assertFalse(card.isShowing());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("评价成功，分享给好友"));
        detail.findViewById(R.id.ll_evaluate).performClick();
        AppRunner.idle(500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("暂无可评价的订单"));
    }

    @Test
    public void askRefundListRefreshedByPush() throws Exception {
        MainActivity main = main("13913000005");
        sureBack("900");
        Activity orders = my(main, R.id.ll_my_order);
        Activity detail = row(orders, 0);
        detail.findViewById(R.id.ll_more).performClick();
        // The refund entry sits in the more menu's dialog, and ll_backorder opens
        // OrderRefundActivity.
        click(dialog(), R.id.ll_backorder);
        OrderRefundActivity refund = (OrderRefundActivity) AppRunner.follow(detail);
        AppRunner.idle(500);
        assertTrue(AppRunner.visibleTexts(refund).containsAll(java.util.Arrays.asList("商家未兑现优惠", "重复付款", "不想买了", "其他原因")));
        // Submitting with no reason picked is refused.
        refund.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("请选择退单合理"));
        AdapterView<?> reasons = refund.findViewById(R.id.gv_refund_reason);
        // Reasons 0 and 2 are picked. The refund info later shows their labels joined by a space.
        reasons.performItemClick(null, 0, 0);
        reasons.performItemClick(null, 2, 2);
        pickPhoto(refund);
        refund.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(500);
        // With reasons and a photo but no remark, submit asks for a remark.
        assertTrue(dialogTexts().contains("输入备注内容"));
        ((EditText) refund.findViewById(R.id.et_remark)).setText("门店没有兑现");
        refund.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(800);
        AppRunner.screenshot(refund, "refund_confirm");
        // Confirming the summary sends the refund. The screen then opens the refund list and
        // finishes itself.
        click(dialog(), R.id.tv_confirm);
        AppRunner.idle(1500);
        Activity list = AppRunner.follow(refund);
        assertEquals(OrderRefundListActivity.class, list.getClass());
        assertTrue(refund.isFinishing());
        assertTrue(AppRunner.visibleTexts(list).contains("处理中"));
        // the refund's push (type 5) reached the still-open order list through MainActivity
        assertTrue(AppRunner.visibleTexts(orders).contains("退单中"));
        Activity info = row(list, 0);
        String shown = AppRunner.visibleTexts(info).toString();
        assertTrue(shown, shown.contains("商家未兑现优惠 不想买了") && shown.contains("门店没有兑现"));
        // The one picture picked earlier shows up as one image in the refund info.
        assertEquals(1, ((AdapterView<?>) info.findViewById(R.id.gv_refund_img)).getCount());
    }

    /** Picks one picture in the refund screen through the "add" cell and the system gallery. */
    static void pickPhoto(Activity refund) throws Exception {
        ((AdapterView<?>) refund.findViewById(R.id.gv_refund_img)).performItemClick(null, 0, 0);
        // Position 0 of the image grid is the add cell, and its dialog's tv_select2 goes to the
        // system gallery.
        click(dialog(), R.id.tv_select2);
        // A 20x20 PNG is written to the cache directory, to be returned as the picked picture.
        File png = new File(refund.getCacheDir(), "refund.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = shadowOf(refund).getNextStartedActivityForResult().intent;
        // Answers the gallery request with RESULT_OK and the file's URI, as a user's pick would.
        shadowOf(refund).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppRunner.idle(300);
    }

    @Test
    public void myRefunds() throws Exception {
        MainActivity main = main("13913000006");
        for (String price : new String[]{"500", "700"}) {
            Activity h = host();
            // Each order's id from sureBack goes straight into chargeBackOrder, giving refunds of
            // 500 and 700.
            OrderUdp.getInstance().chargeBackOrder(sureBack(price), "4", "重复下单", "", h, UIUtils.createCommonProgress(h, R.string.requesting));
            AppRunner.idle(500);
        }
        Activity list = my(main, R.id.ll_refund);
        AppRunner.screenshot(list, "refunds");
        String shown = AppRunner.visibleTexts(list).toString();
        assertTrue(shown, shown.contains("¥500") && shown.contains("¥700") && shown.contains("处理中"));
        // Row 1 is the 500 refund, so the newer refund is listed first.
        Activity info = row(list, 1);
        assertEquals(OrderRefundDetailsActivity.class, info.getClass());
        assertTrue(AppRunner.visibleTexts(info).contains("¥ 500"));
    }

    @Test
    public void refundDetailsAndWithdraw() throws Exception {
        MainActivity main = main("13913000007");
        Activity h = host();
        OrderUdp.getInstance().chargeBackOrder(sureBack("800"), "1,3", "未兑现", "", h, UIUtils.createCommonProgress(h, R.string.requesting));
        AppRunner.idle(500);
        Activity list = my(main, R.id.ll_refund);
        Activity info = row(list, 0);
        AppRunner.screenshot(info, "refund_detail");
        ListView log = info.findViewById(R.id.lv_list);
        // Scrolls to the log's last entry before the submission entry is looked for.
        log.setSelection(log.getCount() - 1);
        AppRunner.idle(300);
        assertTrue(AppRunner.visibleTexts(info).toString(), AppRunner.visibleTexts(info).contains("提交退单申请"));
        info.findViewById(R.id.tv_cancel).performClick();
        AppRunner.idle(800);
        assertTrue(info.isFinishing());
        // The list started the info screen for a result. Handing it the code the info screen set
        // on finishing is what lets the list show the processed state.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(info).getResultCode(), null);
        AppRunner.idle(800);
        assertTrue(AppRunner.visibleTexts(list).contains("已处理"));
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void onlineShopLinkOpensItsSubTab() throws Exception {
        MainActivity main = main("13913000011");
        LinkEntity link = new LinkEntity();
        link.setPage("kjs://order/onlineShopping/jd");
        // SubPage.JumpPage turns the kjs link into an intent. The screen it opens shows only the
        // sub-tab named by the link's last segment.
        Intent intent = SubPage.JumpPage(0, main, link, 0);
        Activity orders = AppRunner.start(intent.getComponent().getClassName(), intent);
        AppRunner.idle(800);
        String shown = AppRunner.visibleTexts(orders).toString();
        assertTrue(shown, shown.contains("智能感应夜灯") && !shown.contains("纯棉四件套"));
    }

    @Test
    public void unpaidOrderCanOnlyContinuePaying() throws Exception {
        MainActivity main = main("13913000012");
        unpaid("800");
        Activity detail = row(my(main, R.id.ll_my_order), 0);
        AppRunner.screenshot(detail, "detail_way1");
        assertTrue(AppRunner.visibleTexts(detail).toString().contains("立减现金"));
        // An unpaid instant order cannot be rated or refunded. Continue is its only way on,
        // opening PayNumActivity with the order's cut_order_id.
        detail.findViewById(R.id.ll_evaluate).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("暂无可评价的订单"));
        detail.findViewById(R.id.iv_more).performClick();
        click(dialog(), R.id.ll_backorder);
        assertTrue(dialogTexts().contains("订单未付款，无需退单"));
        detail.findViewById(R.id.tv_continue).performClick();
        Activity pay = AppRunner.follow(detail);
        assertEquals(PayNumActivity.class, pay.getClass());
        assertTrue(pay.getIntent().getLongExtra("cut_order_id", 0) > 0);
    }

    @Test
    public void withdrawFromOrderDetails() throws Exception {
        MainActivity main = main("13913000013");
        Activity h = host();
        OrderUdp.getInstance().chargeBackOrder(sureBack("400"), "2", "重复付款", "", h, UIUtils.createCommonProgress(h, R.string.requesting));
        AppRunner.idle(500);
        Activity orders = my(main, R.id.ll_my_order);
        Activity detail = row(orders, 0);
        // With a refund already requested, tv_refund on the detail opens the refund info.
        // Withdrawing there finishes it, and the still-open list drops the in-refund mark.
        detail.findViewById(R.id.tv_refund).performClick();
        Activity info = AppRunner.follow(detail);
        AppRunner.idle(800);
        info.findViewById(R.id.tv_cancel).performClick();
        AppRunner.idle(800);
        assertTrue(info.isFinishing());
        assertFalse(AppRunner.visibleTexts(orders).contains("退单中"));
    }

    @Test
    public void refundDetailsComeBackAfterAFailedRefresh() throws Exception {
        MainActivity main = main("13913000014");
        Activity h = host();
        OrderUdp.getInstance().chargeBackOrder(sureBack("300"), "3", "不要了", "", h, UIUtils.createCommonProgress(h, R.string.requesting));
        AppRunner.idle(500);
        OrderRefundDetailsActivity info = (OrderRefundDetailsActivity) row(my(main, R.id.ll_refund), 0);
        // requestFail is called directly to put the screen in its failed state, where the reason
        // text is absent. A pull-to-refresh then brings it back. The trailing space matches how
        // reason labels are joined.
        info.requestFail();
        AppRunner.idle(200);
        assertFalse(AppRunner.visibleTexts(info).contains("不想买了 "));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) info.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(800);
        assertTrue(AppRunner.visibleTexts(info).contains("不想买了 "));
    }

    @Test
    public void orderListPagesByThirty() throws Exception {
        MainActivity main = main("13913000015");
        Activity h = host();
        // 31 orders are sent without idling between calls, then 3000 ms lets all replies land.
        for (int i = 1; i <= 31; i++) {
            OrderUdp.getInstance().paySureBack(101, 201, 301, String.valueOf(100 + i), "@/img/receipt_300x400.png", h, UIUtils.createCommonProgress(h, R.string.requesting));
        }
        AppRunner.idle(3000);
        ListView list = my(main, R.id.ll_my_order).findViewById(R.id.lv_list);
        // The first page holds 30 rows. Selecting row 29 reaches the end and loads the next page,
        // which adds the one remaining order.
        assertEquals(30, list.getCount());
        list.setSelection(29);
        AppRunner.idle(1000);
        assertEquals(31, list.getCount());
    }
}
