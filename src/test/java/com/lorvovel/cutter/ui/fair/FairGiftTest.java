/*
 * Covers the fair gift flow with Robolectric: an empty gift list, winning a gift by sharing,
 * claiming it with a pick-up code, and attaching a shipping address. FairSteps supplies the
 * sign-in, fair panel, dialog and scan steps. share and win chain these steps, so the later tests
 * start with a gift already listed in MyGiftActivity. row reads only adapter position 0, so each
 * test works with the first gift of a freshly signed-in account.
 */
package com.lorvovel.cutter.ui.fair;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.cutter.ui.setting.AddressAddActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My gifts (empty help link, pick-up code scanned at the fair, shipping address) and share-to-win a gift. */
@RunWith(RobolectricTestRunner.class)
public class FairGiftTest {

    /** Shares the fair to Moments from the share-gift page; back in the app the gift picker is up. */
    private static ShareGiftActivity share(FairActivity fair) {
        // Sets up the sharing side before tv_share is tapped; FairSteps.back then returns to the
        // share page, where the gift picker dialog is expected to be open.
        FairSteps.wechat();
        ShareGiftActivity share = (ShareGiftActivity) FairSteps.open(fair, R.id.rl_share, 1000);
        share.findViewById(R.id.tv_share).performClick();
        AppRunner.idle(500);
        FairSteps.back(share);
        return share;
    }

    /** Wins gift {@code row} of the share page; returns MyGiftActivity. */
    private static Activity win(FairActivity fair, int row) {
        ShareGiftActivity share = share(fair);
        // Picks the given row in the picker list and confirms. The open waits 1.5 s for
        // MyGiftActivity, and the tests use row 0 and row 1 as the first and second picker
        // entries.
        FairSteps.tapRow((ListView) FairSteps.dialogView(R.id.listView), row);
        return FairSteps.open(share, FairSteps.dialogView(R.id.tv_sure), 1500);
    }

    private static View row(Activity gifts) {
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out, so this
        // throws NullPointerException on an empty or not yet loaded list.
        return ((RecyclerView) gifts.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void noGiftsShowsTheHelpLink() throws Exception {
        Activity gifts = FairSteps.open(FairSteps.fair(FairSteps.main("13915000401")), R.id.rl_my_gift, 1500);
        assertTrue(AppRunner.visibleTexts(gifts).containsAll(asList("暂无礼品", "如何获得礼品")));
        Activity help = FairSteps.open(gifts, R.id.ll_gift_help, 100);
        assertEquals(WebActivity.class, help.getClass());
        // The help link opens WebActivity, with a url extra that ends in the gift help page path.
        assertTrue(help.getIntent().getStringExtra("url").endsWith("/page/gift_help"));
    }

    @Test
    public void shareToMomentsThenPickAGift() throws Exception {
        ShareGiftActivity share = share(FairSteps.fair(FairSteps.main("13915000501")));
        List<String> picker = FairSteps.dialog();
        assertTrue(picker.toString(), picker.containsAll(asList("精美收纳盒x1", "家居香薰x1")));
        // Confirming with nothing picked keeps the picker and raises a reminder. The picker is
        // then reached through FairSteps.shown(1) instead of dialogView.
        FairSteps.dialogView(R.id.tv_sure).performClick();
        AppRunner.idle(300);
        assertTrue(FairSteps.dialog().contains("请选择礼品"));
        FairSteps.tapRow((ListView) FairSteps.shown(1).findViewById(R.id.listView), 0);
        Activity gifts = FairSteps.open(share, FairSteps.shown(1).findViewById(R.id.tv_sure), 1500);
        assertEquals(MyGiftActivity.class, gifts.getClass());
        assertTrue(FairSteps.texts(row(gifts)).containsAll(asList("精美收纳盒", "待领取", "分享有礼")));
        // shared again after the gift: a thank-you instead of the picker
        share.findViewById(R.id.tv_share).performClick();
        AppRunner.idle(500);
        FairSteps.back(share);
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("感谢分享"));
    }

    @Test
    public void pickUpCodeScannedAtTheFairMarksTheGiftClaimed() throws Exception {
        Activity gifts = win(FairSteps.fair(FairSteps.main("13915000402")), 0);
        // Tapping the status shows the pick-up code dialog. FairSteps.scan reads iv_code and
        // returns the fair's answer for that code.
        row(gifts).findViewById(R.id.tv_gift_status).performClick();
        AppRunner.idle(1000);
        assertTrue(FairSteps.dialog().toString(), FairSteps.dialog().contains("领取精美收纳盒"));
        assertEquals("礼品已领取", FairSteps.scan(FairSteps.dialogView(R.id.iv_code)));
        ((SmartRefreshLayout) gifts.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh reloads the list so the row shows the claim; the code dialog, still open,
        // now shows its stamp.
        AppRunner.idle(1500);
        assertTrue(FairSteps.texts(row(gifts)).contains("已领取"));
        assertEquals(View.VISIBLE, FairSteps.dialogView(R.id.iv_stamp).getVisibility());
    }

    @Test
    public void mailedGiftGetsTheChosenShippingAddress() throws Exception {
        FairActivity fair = FairSteps.fair(FairSteps.main("13915000403"));
        // The address is created first through AddressAddActivity, so AddressActivity has an entry
        // to pick later.
        Activity add = AppRunner.start(AddressAddActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13915000403");
        ((EditText) add.findViewById(R.id.et_address)).setText("合肥市蜀山区长江西路1号");
        add.findViewById(R.id.tv_add).performClick();
        AppRunner.idle(1000);
        Activity gifts = win(fair, 1);
        assertTrue(FairSteps.texts(row(gifts)).containsAll(asList("家居香薰", "邮寄")));
        // A mailed gift without an address shows ll_address_null, and its ll_status_2 opens the
        // address picker.
        assertEquals(View.VISIBLE, row(gifts).findViewById(R.id.ll_address_null).getVisibility());
        Activity pick = FairSteps.open(gifts, row(gifts).findViewById(R.id.ll_status_2), 1500);
        assertEquals(AddressActivity.class, pick.getClass());
        ListView list = pick.findViewById(R.id.lv_list);
        // Clicking the first entry sets the picker's result intent; receiveResult then delivers it
        // to the gift list as onActivityResult would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(gifts).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        AppRunner.idle(1500);
        assertEquals(View.VISIBLE, row(gifts).findViewById(R.id.ll_address).getVisibility());
        assertEquals("合肥市蜀山区长江西路1号", FairSteps.text(gifts, R.id.tv_gift_address));
        AppRunner.screenshot(gifts, "my_gifts");
    }
}
