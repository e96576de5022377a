/*
 * Drives the King card screens through Robolectric from a signed-in main screen, using AppRunner
 * to tap, idle the looper and pick up the activity each tap started. The static kingCard and
 * freeCard helpers are shared steps. kingCard reaches the card screen through the My tab. freeCard
 * builds on kingCard to claim the free card and come back, so later tests start from an account
 * holding card type 1. Each test passes its own phone number to Paying.main, and card type and
 * number are read back from the application's current UserEntity.
 */
package com.lorvovel.cutter.ui.card;

import static com.lorvovel.cutter.ui.pay.Paying.back;
import static com.lorvovel.cutter.ui.pay.Paying.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.frame.view.NoScrollGridView;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.pay.Paying;
import com.lorvovel.cutter.ui.web.WebActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** King card jobs from the main screen: my card, the free card, the VIP card (billing unpaid) and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class KingCardTest {

    /** My tab → "my King card". */
    public static KingCardActivity kingCard(MainActivity main) {
        // Switches to the My tab first and waits, so the tab content that holds ll_my_king_card is
        // in place before it is clicked.
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(1000);
        main.findViewById(R.id.ll_my_king_card).performClick();
        // AppRunner.follow returns the activity the last click started from main; the cast throws
        // ClassCastException if the entry opens anything other than KingCardActivity.
        KingCardActivity card = (KingCardActivity) AppRunner.follow(main);
        AppRunner.idle(1000);
        return card;
    }

    /** The free card from my card screen: apply → receive → success screen → back; returns the refreshed card screen. */
    public static KingCardActivity freeCard(MainActivity main) {
        KingCardActivity card = kingCard(main);
        // Goes through the apply screen on the card page, not the card gate on the pay tab; the
        // 1.5 s idle covers the receive step before the success screen is followed.
        card.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppRunner.follow(card);
        apply.findViewById(R.id.tv_get_normal_card).performClick();
        AppRunner.idle(1500);
        Activity ok = AppRunner.follow(apply);
        // Paying.back is called for each pair: the screen leaving and the one expected under it.
        // The order matters because the caller gets back the same card instance and reads its
        // refreshed state.
        ok.onBackPressed();
        back(ok, apply);
        back(apply, card);
        return card;
    }

    /**
     * Fetched on every call, so each assert sees the user as the application holds it at that
     * moment, after any claim or payment.
     */
    private static UserEntity user() {
        return PhoneApplication.getInstance().getUserEntity();
    }

    @Test
    public void myCardShowsTheLayoutOfTheCardHeld() throws Exception {
        // The first visit, with no card, shows the apply prompt. The same main screen is then
        // reused for the claim and for a new visit to the card screen.
        MainActivity main = Paying.main("13912000001");
        KingCardActivity none = kingCard(main);
        assertTrue(AppRunner.visibleTexts(none).contains("立即申领"));
        none.onBackPressed();
        // The card screen returned by freeCard is closed, so the texts below come from a freshly
        // opened card screen.
        freeCard(main).onBackPressed();
        KingCardActivity card = kingCard(main);
        List<String> texts = AppRunner.visibleTexts(card);
        System.out.println("my card: " + texts);
        AppRunner.screenshot(card, "king_card_normal");
        assertTrue(texts.contains(String.valueOf(user().getCard_num())));
        assertTrue(texts.contains("持卡到合作门店扫码付款，享受立减优惠"));
        assertTrue(texts.contains("升级大王卡"));
        assertFalse(texts.contains("立即申领"));
        // With a card held, the local privilege table is expected to hold exactly two rows once
        // the card screen has loaded.
        assertEquals(2, PhoneApplication.getInstance().getDaoSession().getPrivilegeEntityDao().count());
    }

    @Test
    public void cardGateLeadsToTheFreeCard() throws Exception {
        MainActivity main = Paying.main("13912000002");
        // For a user without a card, the scan icon on the pay tab shows a dialog whose receive
        // button leads to ApplyKingCardActivity instead of a scanner.
        main.findViewById(R.id.icon_pay_scan).performClick();
        AppRunner.idle(500);
        Paying.clickInDialog(R.id.tv_receive_card);
        ApplyKingCardActivity apply = (ApplyKingCardActivity) AppRunner.follow(main);
        AppRunner.idle(1000);
        assertTrue(AppRunner.visibleTexts(apply).contains("领取普通卡"));
        apply.findViewById(R.id.tv_get_normal_card).performClick();
        AppRunner.idle(1500);
        Activity ok = AppRunner.follow(apply);
        assertEquals(GetCardSuccessActivity.class, ok.getClass());
        System.out.println("card success: " + AppRunner.visibleTexts(ok));
        AppRunner.screenshot(ok, "card_success_normal");
        assertTrue(AppRunner.visibleTexts(ok).contains("普通卡领取成功"));
        // Card type 1 is the free card; the paid upgrade in the VIP test asserts 2.
        assertEquals(1, user().getCard_type());
        assertTrue(user().getCard_num() > 0);
    }

    @Test
    public void vipCardUnpaidLeavesTheCardAsItWas() throws Exception {
        MainActivity main = Paying.main("13912000003");
        KingCardActivity card = freeCard(main);
        card.findViewById(R.id.tv_update).performClick();
        ApplyKingCardActivity apply = (ApplyKingCardActivity) AppRunner.follow(card);
        AppRunner.idle(1000);
        List<String> page = AppRunner.visibleTexts(apply);
        System.out.println("upgrade: " + page);
        AppRunner.screenshot(apply, "apply_upgrade");
        // Opened through tv_update, the apply screen shows the upgrade price and hides the
        // free-card button.
        assertFalse(page.contains("领取普通卡"));
        assertTrue(page.contains("限时特价¥99.00 "));
        apply.findViewById(R.id.ll_get_card).performClick();
        AppRunner.idle(500);
        List<String> dialog = dialogTexts();
        System.out.println("pay dialog: " + dialog);
        assertTrue(dialog.contains("99.00"));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Buying with the default payment choice starts no activity and leaves the apply screen
        // open.
        pay.findViewById(R.id.tv_buy).performClick();
        AppRunner.idle(1500);
        assertNull(AppRunner.follow(apply));
        assertFalse(apply.isFinishing());
        // With rl_wx_pay selected, a second buy shows the not-installed message instead of
        // starting anything, and the card type stays at 1.
        pay.findViewById(R.id.rl_wx_pay).performClick();
        pay.findViewById(R.id.tv_buy).performClick();
        AppRunner.idle(1500);
        System.out.println("wechat: " + dialogTexts());
        assertTrue(dialogTexts().contains("微信未安装"));
        assertNull(AppRunner.follow(apply));
        assertEquals(1, user().getCard_type());
    }

    @Test
    public void vipCardPaidShowsTheVipSuccessAndPrivileges() throws Exception {
        String phone = "13912000004";
        MainActivity main = Paying.main(phone);
        KingCardActivity card = freeCard(main);
        card.findViewById(R.id.tv_update).performClick();
        ApplyKingCardActivity apply = (ApplyKingCardActivity) AppRunner.follow(card);
        AppRunner.idle(1000);
        apply.findViewById(R.id.ll_get_card).performClick();
        AppRunner.idle(500);
        Paying.clickInDialog(R.id.rl_wx_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        // weChatPays(phone, 1) completes the payment that tv_buy started; only after it is the
        // success screen expected to follow from the apply screen.
        Paying.weChatPays(phone, 1);
        Activity ok = AppRunner.follow(apply);
        assertEquals(GetCardSuccessActivity.class, ok.getClass());
        AppRunner.idle(1000);
        List<String> texts = AppRunner.visibleTexts(ok);
        System.out.println("vip success: " + texts);
        AppRunner.screenshot(ok, "card_success_vip");
        assertTrue(texts.contains("更高立减"));
        assertEquals(2, user().getCard_type());
        ok.onBackPressed();
        back(ok, apply);
        back(apply, card);
        // After the upgrade, the card screen lists the VIP red-packet privilege, and the first
        // grid cell opens WebActivity.
        assertTrue(AppRunner.visibleTexts(card).contains("专属红包"));
        NoScrollGridView grid = card.findViewById(R.id.gridView);
        grid.getChildAt(0).performClick();
        Activity web = AppRunner.follow(card);
        assertEquals(WebActivity.class, web.getClass());
    }

    @Test
    public void upgradeFromTheSuccessScreenReturnsToTheGoldCard() throws Exception {
        MainActivity main = Paying.main("13912000005");
        KingCardActivity card = kingCard(main);
        card.findViewById(R.id.tv_apply).performClick();
        ApplyKingCardActivity apply = (ApplyKingCardActivity) AppRunner.follow(card);
        apply.findViewById(R.id.tv_get_normal_card).performClick();
        AppRunner.idle(1500);
        Activity ok = AppRunner.follow(apply);
        // On the free-card success screen, tv_update returns to the same apply screen. That screen
        // must still be alive, now showing rl_get_king_card with the normal-card block hidden.
        ok.findViewById(R.id.tv_update).performClick();
        back(ok, apply);
        assertFalse(apply.isFinishing());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.rl_get_king_card).getVisibility());
        assertEquals(View.GONE, apply.findViewById(R.id.ll_king_card_normal).getVisibility());
    }

    @Test
    public void privilegeTapShowsItsInfoToANonVip() throws Exception {
        MainActivity main = Paying.main("13912000006");
        KingCardActivity card = kingCard(main);
        card.findViewById(R.id.tv_apply).performClick();
        ApplyKingCardActivity apply = (ApplyKingCardActivity) AppRunner.follow(card);
        AppRunner.idle(1000);
        NoScrollGridView grid = apply.findViewById(R.id.gridView);
        // Tapped by a user without the VIP card, a privilege cell on the apply screen only shows a
        // dialog with its description and starts no activity.
        grid.getChildAt(0).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("门店付款立减比例提高"));
        assertNull(AppRunner.follow(apply));
    }
}
