/*
 * Checks the fair panel as opened from the My page and as embedded in the home tab, with the
 * back-end values that change it. BackEnd.set changes a value the back end returns. Every test
 * that sets one resets it in a finally block, so a failing assert cannot carry the value into the
 * next test. FairSteps.main(null) starts the app with no signed-in user.
 */
package com.lorvovel.cutter.ui.fair;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.login.LoginMethodActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.standin.server.BackEnd;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fair panel (FairActivity and the home tab), its entries, the prize marquee, close_pay, the buy-ticket popup. */
@RunWith(RobolectricTestRunner.class)
public class FairPanelTest {

    @Test
    public void panelFromMyPageShowsEntriesAndPrizes() throws Exception {
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000101"));
        List<String> texts = AppRunner.visibleTexts(fair);
        assertTrue(texts.toString(), texts.containsAll(asList("购买门票", "我的礼品", "交通路线", "展区分布", "到展位领取精美礼品")));
        // The prize name is looked for in the joined text, since it may sit inside a longer
        // marquee string.
        assertTrue(texts.toString(), texts.toString().contains("智能电饭煲"));
        assertEquals(View.VISIBLE, fair.findViewById(R.id.rl_seller).getVisibility());
        AppRunner.screenshot(fair, "fair_panel");
        assertEquals(MyGiftActivity.class, FairSteps.open(fair, R.id.rl_my_gift, 100).getClass());
    }

    @Test
    public void withoutSignInEntriesAskForLoginButRouteOpens() throws Exception {
        FairSteps.main(null);
        // Opened by its route link, because without a user the My page entry is not used.
        FairActivity fair = (FairActivity) FairSteps.link("kjs://user/homeExp", 500);
        fair.findViewById(R.id.rl_my_gift).performClick();
        // The gift entry asks for sign-in, while the route entry opens FairRoadActivity without
        // one.
        FairSteps.assertOpened(LoginMethodActivity.class, fair);
        fair.findViewById(R.id.rl_route).performClick();
        FairSteps.assertOpened(FairRoadActivity.class, fair);
    }

    @Test
    public void closePayHidesPrizesAndSellerEntry() throws Exception {
        // close_pay set to 1 hides both ll_prize and rl_seller on the panel.
        BackEnd.set("public_info", "close_pay", 1);
        try {
            FairActivity fair = FairSteps.fair(FairSteps.main("13915000102"));
            assertEquals(View.GONE, fair.findViewById(R.id.ll_prize).getVisibility());
            assertEquals(View.GONE, fair.findViewById(R.id.rl_seller).getVisibility());
        } finally {
            BackEnd.set("public_info", "close_pay", 0);
        }
    }

    @Test
    public void homeTabAsksToBuyOncePerFair() throws Exception {
        FairSteps.main(null);
        // An unsigned launch shows the buy-ticket popup. After it is closed, a second launch shows
        // no dialog, and the home panel fl_jbh stays hidden.
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().containsAll(asList("500", "立即购票")));
        FairSteps.dialogView(R.id.iv_close).performClick();
        MainActivity again = FairSteps.main(null);
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.fl_jbh).getVisibility());
    }

    @Test
    public void homeTabShowsThePanelWhenTheFairIsShownThere() throws Exception {
        // index_show set to 1 puts the panel into the home tab's f_pay fragment, and the
        // buy-ticket popup is not shown.
        BackEnd.set("fair_user", "index_show", 1);
        try {
            MainActivity main = FairSteps.main("13915000103");
            View home = FairSteps.fragmentView(main, R.id.f_pay);
            assertEquals(View.VISIBLE, home.findViewById(R.id.fl_jbh).getVisibility());
            assertTrue(FairSteps.texts(home).containsAll(asList("购买门票", "交通路线")));
            assertFalse(FairSteps.dialog().contains("立即购票"));
            AppRunner.screenshot(main, "home_panel");
            assertEquals(BuyTicketActivity.class, FairSteps.open(main, home.findViewById(R.id.rl_my_ticket), 1500).getClass());
        } finally {
            BackEnd.set("fair_user", "index_show", 0);
        }
    }

    @Test
    public void aFairChangePushRedrawsThePanel() throws Exception {
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000104"));
        // The badge is looked up inside rl_lottery, because other entries may have views with the
        // same id.
        View badge = fair.findViewById(R.id.rl_lottery).findViewById(R.id.tv_lottery_tip);
        assertEquals(View.GONE, badge.getVisibility());
        BackEnd.set("fair_user", "prize_num", 3);
        try {
            // the push comes with the app's next reply
            FairSteps.open(fair, R.id.rl_my_gift, 1500);
            // The badge fetched before the change is the one checked, so the panel updates its
            // existing views in place after the reply.
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("3", ((android.widget.TextView) badge).getText().toString());
        } finally {
            BackEnd.set("fair_user", "prize_num", 0);
        }
    }
}
