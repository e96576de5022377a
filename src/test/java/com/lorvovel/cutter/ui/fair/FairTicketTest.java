/*
 * Drives ticket buying and the ticket list through the real screens. Each test signs in its own
 * phone number with FairSteps.main and reaches the fair panel or a kjs link before checking
 * prices, payment outcomes and ticket rows. PayTask.paid is a static flag, so its value carries
 * over between tests in the same JVM; the paid test sets it and always resets it to false in a
 * finally block, and the unpaid test relies on that reset. The row helper reads RecyclerView rows
 * by adapter position.
 */
package com.lorvovel.cutter.ui.fair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.alipay.sdk.app.PayTask;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying a ticket (share discount, Alipay, the success screen only when paid) and my tickets with their deposit refund. */
@RunWith(RobolectricTestRunner.class)
public class FairTicketTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not bound, so this throws
     * for an off-screen position; callers idle before they read rows.
     */
    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void shareHalvesThePriceAndUnpaidAlipayStaysOnTheScreen() throws Exception {
        // WeChat is registered as installed before anything opens, so the share tap further down
        // can find it.
        FairSteps.wechat();
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000201"));
        Activity buy = FairSteps.open(fair, R.id.rl_my_ticket, 1500);
        assertEquals("20", FairSteps.text(buy, R.id.tv_final_money));
        // Tapping the share tip halves the price: 20 becomes 10, and the coupon line names the 10
        // saved.
        buy.findViewById(R.id.ll_tip_action).performClick();
        AppRunner.idle(500);
        assertEquals("10", FairSteps.text(buy, R.id.tv_final_money));
        assertEquals("分享优惠10元", FairSteps.text(buy, R.id.tv_coupon_tip));
        // With PayTask.paid not set, the Alipay call does not report success, so two seconds later
        // the buy screen has started nothing.
        buy.findViewById(R.id.tv_pay).performClick();
        AppRunner.idle(2000);
        assertNull(shadowOf(buy).getNextStartedActivity());
        // Reopening from the panel lands on the buy screen again, with no redirect to my tickets,
        // so no ticket exists.
        Activity again = FairSteps.open(fair, R.id.rl_my_ticket, 1500);
        assertEquals(BuyTicketActivity.class, again.getClass());
        assertNull("no ticket was issued", shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void paidBillingOpensSuccessAndTheTicketIsIssued() throws Exception {
        // Set before the app launches so the pay tap below takes the paid path.
        PayTask.paid = true;
        try {
            FairActivity fair = FairSteps.fair(FairSteps.main("13915000202"));
            Activity buy = FairSteps.open(fair, R.id.rl_my_ticket, 1500);
            // A wait of only 500 ms is enough here because FairSteps.open already idles 500 ms
            // before it follows the tap.
            Activity success = FairSteps.open(buy, R.id.tv_pay, 500);
            assertEquals(BuyTicketSuccessActivity.class, success.getClass());
            assertEquals("20", FairSteps.text(success, R.id.tv_final_money));
            // The buy screen finishing shows that the success screen replaces it rather than
            // stacking on top of it.
            assertTrue(buy.isFinishing());
            success.findViewById(R.id.tv_my_ticket).performClick();
            FairSteps.assertOpened(WebActivity.class, success);
            // the panel still offers to buy; the back-end answers code 11 and the app turns to my tickets
            Activity redirect = FairSteps.open(fair, R.id.rl_my_ticket, 1500);
            // The screen opened from the panel moves on at once, so a second follow picks up what
            // it started.
            Activity tickets = AppRunner.follow(redirect);
            assertEquals(MyTicketActivity.class, tickets.getClass());
            AppRunner.idle(1500);
            // Row 0 shows its ticket info and the on-site deposit-refund hint; row 1 shows the
            // return-stamp tip.
            assertTrue(FairSteps.texts(row(tickets, 0)).contains("请至活动现场退押金"));
            assertEquals(View.VISIBLE, row(tickets, 0).findViewById(R.id.rl_ticket_info).getVisibility());
            assertEquals(View.VISIBLE, row(tickets, 1).findViewById(R.id.ll_back_stamp_tip).getVisibility());
            AppRunner.screenshot(tickets, "my_tickets");
            // The panel underneath now labels its entry 我的门票 (my tickets).
            assertEquals("我的门票", FairSteps.text(fair, R.id.tv_ticket));
        } finally {
            PayTask.paid = false;
        }
    }

    @Test
    public void expiredTicketDetailShowsBarcodeAndTheDepositRefundArrives() throws Exception {
        FairSteps.main("13915000301");
        Activity tickets = FairSteps.link("kjs://user/homeExp/ticket", 1500);
        // Row 0's return-stamp tip opens the ticket detail.
        Activity detail = FairSteps.open(tickets, row(tickets, 0).findViewById(R.id.ll_back_stamp_tip), 1500);
        assertEquals(TicketDetailActivity.class, detail.getClass());
        // FairSteps.scan decodes the barcode bitmap with ZXing and reports it to BackEnd; 押金已退还
        // (deposit refunded) is the reply the scanner shows.
        assertEquals("押金已退还", FairSteps.scan(detail.findViewById(R.id.iv_code)));
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // A pull-to-refresh after the scan reloads the detail, so the stamp appears and a dialog
        // shows the refunded 20.
        refresh.autoRefresh();
        AppRunner.idle(1500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_stamp).getVisibility());
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("20"));
        AppRunner.screenshot(detail, "ticket_detail");
        // autoRefresh returns false while a refresh is still running, so true here means the
        // earlier refresh finished.
        assertTrue("the refresh spinner stopped", refresh.autoRefresh());
        // The balance entry in the refund dialog leads to the cash screen, which shows 25.00.
        Activity cash = FairSteps.open(detail, FairSteps.dialogView(R.id.tv_balance), 1500);
        assertEquals(GainCashActivity.class, cash.getClass());
        assertTrue(AppRunner.visibleTexts(cash).toString(), AppRunner.visibleTexts(cash).contains("25.00"));
    }
}
