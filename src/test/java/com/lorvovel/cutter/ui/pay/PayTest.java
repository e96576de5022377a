/*
 * Robolectric tests that drive the payment flows through real clicks, from sign-in and scanning a
 * store's code to the amount, red-packet, receipt, cashback and result screens. The helpers stack:
 * withCard signs in; withPlatformRedPacket adds a first receipt order; scan or receiptAmount
 * reaches an amount screen; amount prices it; receipts attaches gallery pictures. Each step
 * follows the next screen through open, which consumes the shadow's queue of started intents, so
 * helpers must run in the order the app starts screens. Each test signs in with its own phone
 * number, so per-user back-end data is not shared between tests.
 */
package com.lorvovel.cutter.ui.pay;

import static com.lorvovel.cutter.ui.pay.Paying.back;
import static com.lorvovel.cutter.ui.pay.Paying.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import com.google.gson.Gson;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.ApplyKingCardActivity;
import com.lorvovel.cutter.ui.card.KingCardTest;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Paying a store from the main screen: amount, discount, red packets, billing (unpaid), cashback, receipts, the result. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** Signed in with the free card, on the main screen. */
    static MainActivity withCard(String phone) throws Exception {
        // Paying.main launches the app, passes the guide and signs in by SMS with this phone; the
        // screen returned by KingCardTest.freeCard is then backed out of so the main screen is in
        // front again.
        MainActivity main = Paying.main(phone);
        KingCardTest.freeCard(main).onBackPressed();
        return main;
    }

    /** A first order (a receipt at store 303): its result screen hands the platform's red packet (getSellerRed, seller 0). */
    static MainActivity withPlatformRedPacket(String phone) throws Exception {
        MainActivity main = withCard(phone);
        // The first order is a 100 amount at store 303 with one receipt picture.
        PaySureBackActivity sure = receipts(receiptAmount(main, 303, "100"), 1);
        sure.findViewById(R.id.tv_sure).performClick();
        // Gives the submission time to start the result screen; if open found none it would return
        // null and the finish call would throw.
        AppRunner.idle(2000);
        open(sure, PaySuccessActivity.class).finish();
        return main;
    }

    /** Home → scan → the store's QR code as the scanner reads it → the amount screen. */
    static PayNumActivity scan(MainActivity main, String qr) {
        main.findViewById(R.id.ll_scan).performClick();
        // The scan screen is only queued after the click is processed, so the looper must run
        // before open looks for it.
        AppRunner.idle(500);
        Scan2Activity scan = (Scan2Activity) open(main, Scan2Activity.class);
        // The QR text is handed straight to the success callback, as if the camera had decoded it.
        scan.onScanQRCodeSuccess(qr);
        // Lets the store lookup finish so the amount screen has been started before open searches
        // for it.
        AppRunner.idle(1500);
        return (PayNumActivity) open(scan, PayNumActivity.class);
    }

    /** A store's page from a kjs://home/shop link, then its self-service cashback ("先返后付") amount screen. */
    static PayNumActivity receiptAmount(MainActivity main, long storeId, String amount) {
        Intent intent = SubPage.JumpPage(0, main, new Gson().fromJson("{\"page\":\"kjs://home/shop\",\"store_id\":" + storeId + "}", LinkEntity.class), 0);
        Activity shop = AppRunner.start(intent.getComponent().getClassName(), intent);
        AppRunner.idle(1500);
        shop.findViewById(R.id.ll_pay_sure_back).performClick();
        PayNumActivity pay = (PayNumActivity) open(shop, PayNumActivity.class);
        amount(pay, amount);
        return pay;
    }

    /** The receipt screen of an amount screen, with pictures picked in the system gallery. */
    static PaySureBackActivity receipts(PayNumActivity pay, int pictures) throws Exception {
        // Calling this twice on one amount screen works because each call clicks again and open
        // picks up the newly started receipt screen.
        pay.findViewById(R.id.tv_sure_back).performClick();
        PaySureBackActivity sure = (PaySureBackActivity) open(pay, PaySureBackActivity.class);
        AdapterView<?> grid = sure.findViewById(R.id.gv_receipt_pic);
        // Tapping the first grid cell opens the picture-source dialog, and tv_select2 starts the
        // gallery pick for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AppRunner.idle(300);
        Paying.clickInDialog(R.id.tv_select2);
        // The pick intent is kept so the result can be delivered under the same request.
        Intent pick = shadowOf(sure).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < pictures; i++) {
            // Each picture is a real 20×20 PNG in the cache directory, so the file URIs point at
            // images that can be decoded.
            File f = new File(sure.getCacheDir(), "receipt" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The first URI creates the ClipData and later ones are added to it; with 0 pictures
            // clip stays null and the result carries no images, which the receipt test relies on
            // to reach the upload prompt.
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers RESULT_OK with the picked clip to the receipt screen, as the gallery would.
        shadowOf(sure).receiveResult(pick, Activity.RESULT_OK, picked);
        AppRunner.idle(500);
        return sure;
    }

    /**
     * The amount is typed and then priced with tv_discount; an empty string is passed through
     * unchanged, and a test uses that to reach the "enter a correct amount" dialog.
     */
    static void amount(Activity pay, String amount) {
        ((EditText) pay.findViewById(R.id.et_pay)).setText(amount);
        pay.findViewById(R.id.tv_discount).performClick();
        AppRunner.idle(1500);
    }

    /** The screen of class cls that {@code from} has started (other started screens, such as red packet pop-ups, are passed over), or null. */
    static Activity open(Activity from, Class<? extends Activity> cls) {
        // getNextStartedActivity removes each intent it returns, so non-matching intents, such as
        // implicit ones with no component, are dropped for good. A later open cannot find them.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                Activity a = AppRunner.start(cls.getName(), i);
                AppRunner.idle(1500);
                return a;
            }
        }
        // Null means no screen of that class was started; tests assert this to show that a payment
        // did not complete.
        return null;
    }

    static List<String> texts(Activity a) {
        return AppRunner.visibleTexts(a);
    }

    @Test
    public void payingAStoreWithRedPacketsStaysUnpaid() throws Exception {
        MainActivity main = withPlatformRedPacket("13912000101");
        PayNumActivity pay = scan(main, "store_303");
        amount(pay, "600");
        System.out.println("amount screen: " + texts(pay));
        AppRunner.screenshot(pay, "pay_num");
        // The total is the amount less the three discounts: 600 − 24 − 20 − 30 = 526.
        assertTrue(texts(pay).containsAll(List.of("石韵瓷砖", "-¥24", "-¥20", "-¥30", "¥526")));
        pay.findViewById(R.id.ll_red_packet).performClick();
        RedPacketActivity system = (RedPacketActivity) open(pay, RedPacketActivity.class);
        assertTrue(texts(system).contains("平台瓷砖红包"));
        AdapterView<?> list = system.findViewById(R.id.lv_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // back asserts the red-packet list has finished and hands its chosen packet to the amount
        // screen.
        back(system, pay);
        pay.findViewById(R.id.ll_seller_red_packet).performClick();
        RedPacketActivity seller = (RedPacketActivity) open(pay, RedPacketActivity.class);
        assertTrue(texts(seller).contains("石韵瓷砖店铺红包"));
        list = seller.findViewById(R.id.lv_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        back(seller, pay);
        // Choosing the first packet of each list keeps the same discounts and the ¥526 total.
        assertTrue(texts(pay).containsAll(List.of("-¥20", "-¥30", "¥526")));
        // With no payment method chosen, continuing opens no result screen and the amount screen
        // stays open.
        pay.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(2000);
        assertNull(open(pay, PaySuccessActivity.class));
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.ll_wx_pay).performClick();
        pay.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(2000);
        // Choosing WeChat ends in the not-installed dialog, so the order stays unpaid.
        assertTrue(dialogTexts().contains("微信未安装"));
        assertNull(open(pay, PaySuccessActivity.class));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void redPacketsCoveringTheAmountNeedNoPayment() throws Exception {
        MainActivity main = withPlatformRedPacket("13912000102");
        PayNumActivity pay = scan(main, "store_303");
        amount(pay, "20");
        // the store's packet needs more than 20: its row says none is usable
        assertTrue(texts(pay).containsAll(List.of("¥0", "暂无可用")));
        pay.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(1500);
        PaySuccessActivity ok = (PaySuccessActivity) open(pay, PaySuccessActivity.class);
        System.out.println("result: " + texts(ok));
        assertTrue(texts(ok).containsAll(List.of("支付成功", "¥20", "实付金额")));
        // A zero payment goes straight to the result, and the amount screen returns RESULT_OK and
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aReloadOfAFullyPaidOrderDropsRemainingUnpaid() throws Exception {
        String phone = "13912000103";
        MainActivity main = withPlatformRedPacket(phone);
        PayNumActivity pay = scan(main, "store_303");
        amount(pay, "20");
        pay.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(1500);
        PaySuccessActivity ok = (PaySuccessActivity) open(pay, PaySuccessActivity.class);
        // Continuing from the result starts a new amount screen for the same store.
        ok.findViewById(R.id.tv_continue).performClick();
        PayNumActivity more = (PayNumActivity) open(ok, PayNumActivity.class);
        amount(more, "600");
        more.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(2000);
        // Leaves the 600 order unpaid and brings the first result screen back to the front.
        more.onBackPressed();
        // push delivers a type-3 server notice through the network callback, which makes the
        // result screen reload and now list ¥600 as remaining unpaid.
        Paying.push(3);
        System.out.println("remaining: " + texts(ok));
        assertTrue(texts(ok).containsAll(List.of("剩余未付", "¥600")));
        // Marks the user's unpaid bills as paid on the back end; the next push reloads the result
        // screen without the remaining line.
        Paying.serverPaid(phone);
        Paying.push(3);
        System.out.println("paid: " + texts(ok));
        AppRunner.screenshot(ok, "pay_success_paid");
        assertTrue(texts(ok).contains("实付金额"));
        assertFalse(texts(ok).contains("剩余未付"));
    }

    @Test
    public void weChatPaymentCompletesOnThePaymentPush() throws Exception {
        String phone = "13912000104";
        MainActivity main = withCard(phone);
        PayNumActivity pay = scan(main, "store_301");
        amount(pay, "1200");
        pay.findViewById(R.id.ll_wx_pay).performClick();
        pay.findViewById(R.id.tv_continue).performClick();
        // Runs the looper until the WeChat callback is registered and keeps it from receiving the
        // not-installed refusal, so the payment waits instead of failing.
        Paying.weChatPending();
        assertNull(open(pay, PaySuccessActivity.class));
        Paying.serverPaid(phone);
        // Only after the bills are marked paid does the payment push open the result screen.
        Paying.push(3);
        PaySuccessActivity ok = (PaySuccessActivity) open(pay, PaySuccessActivity.class);
        System.out.println("wechat paid: " + texts(ok));
        assertTrue(texts(ok).containsAll(List.of("支付成功", "¥1200")));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void fairBoothBeforeTheFairBlocksPayment() throws Exception {
        MainActivity main = withCard("13912000105");
        // Store 302's payment is refused with a dialog telling the user to pay on site during the
        // fair.
        PayNumActivity pay = scan(main, "store_302");
        amount(pay, "100");
        pay.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(500);
        assertTrue(dialogTexts().contains("请在活动期间前往家博会现场支付"));
        // Waits past the dialog to confirm that no result screen follows it.
        AppRunner.idle(1500);
        assertNull(open(pay, PaySuccessActivity.class));
    }

    @Test
    public void wrongAmountIsRefusedAndTheVipUpsellOpensTheUpgrade() throws Exception {
        MainActivity main = withCard("13912000106");
        PayNumActivity pay = scan(main, "store_301");
        amount(pay, "");
        assertTrue(dialogTexts().contains("请输入正确的支付金额"));
        amount(pay, "100");
        // Pricing 100 shows the VIP upgrade tip under the amount.
        assertTrue(texts(pay).contains("升级安团VIP8元，升级VIP大王卡＞"));
        // an edit clears the price; typing the amount sent before and pressing done prices it again
        EditText field = pay.findViewById(R.id.et_pay);
        field.setText("10");
        field.setText("100");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRunner.idle(1500);
        // Continue is enabled only once the amount is priced again.
        assertTrue(pay.findViewById(R.id.tv_continue).isEnabled());
        pay.findViewById(R.id.tv_vip_tip).performClick();
        ApplyKingCardActivity apply = (ApplyKingCardActivity) open(pay, ApplyKingCardActivity.class);
        // The application screen offers the open button and not the ordinary-card claim.
        assertTrue(texts(apply).contains("立即开通"));
        assertFalse(texts(apply).contains("领取普通卡"));
    }

    @Test
    public void cashBackBindsAlipayFirstAndStaysUnpaid() throws Exception {
        MainActivity main = withCard("13912000107");
        // The brand's store list is opened directly with brand 103, category 2 and order type 2,
        // and its first row leads to the cashback amount screen.
        Intent brand = new Intent(main, ShopActivity.class).putExtra("brand_id", 103L).putExtra("cate_id", 2L).putExtra("orderType", 2);
        ShopActivity shop = (ShopActivity) AppRunner.start(ShopActivity.class.getName(), brand);
        AppRunner.idle(1500);
        AdapterView<?> stores = shop.findViewById(R.id.lv_list);
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        CashBackActivity cash = (CashBackActivity) open(shop, CashBackActivity.class);
        ((EditText) cash.findViewById(R.id.et_pay)).setText("500");
        cash.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(500);
        // Without a linked Alipay account, the first continue asks the user to bind one.
        assertTrue(dialogTexts().contains("绑定支付宝"));
        android.app.Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_alipay_num)).setText("zs@example.com");
        bind.findViewById(R.id.tv_confirm).performClick();
        AppRunner.idle(500);
        // A second dialog asks the user to confirm the entered account before it is bound.
        assertTrue(dialogTexts().contains("确认支付宝账户"));
        Paying.clickInDialog(R.id.tv_confirm);
        AppRunner.idle(500);
        assertTrue(dialogTexts().contains("支付宝绑定成功"));
        // Binding updates the signed-in user's stored account.
        assertEquals("zs@example.com", PhoneApplication.getInstance().getUserEntity().getAlipay_account());
        cash.findViewById(R.id.tv_continue).performClick();
        AppRunner.idle(1500);
        System.out.println("cashback: " + dialogTexts());
        // The second continue shows the cashback confirmation with ¥20 for a 500 payment.
        assertTrue(dialogTexts().contains("¥20"));
        Paying.clickInDialog(R.id.tv_confirm);
        AppRunner.idle(2000);
        // After confirming, no result screen opens and the cashback screen stays open.
        assertNull(open(cash, PaySuccessActivity.class));
        assertFalse(cash.isFinishing());
    }

    @Test
    public void receiptsAreUploadedForSelfServiceCashback() throws Exception {
        MainActivity main = withCard("13912000108");
        PayNumActivity pay = receiptAmount(main, 301, "800");
        // An 800 amount at store 301 shows a ¥40 discount.
        assertTrue(texts(pay).contains("-¥40"));
        PaySureBackActivity sure = receipts(pay, 0);
        sure.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("请上传付款/订单凭证"));
        sure = receipts(pay, 2);
        // pathlist holds one entry per picked picture.
        assertEquals(2, sure.pathlist.size());
        synchronized (Class.forName("com.lorvovel.standin.server.BackEnd")) { // the back-end busy: the first upload waits
            sure.findViewById(R.id.tv_sure).performClick();
            // The main looper runs for only 100 ms while the back-end monitor is held, so the
            // progress dialog shows 0 of 2 uploaded before any upload can finish.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(dialogTexts().contains("图片上传中(0/2)"));
        }
        // After the monitor is released, both uploads and the submission complete.
        AppRunner.idle(2000);
        PaySuccessActivity ok = (PaySuccessActivity) open(sure, PaySuccessActivity.class);
        System.out.println("receipt result: " + texts(ok));
        AppRunner.screenshot(ok, "pay_success_receipts");
        assertTrue(texts(ok).containsAll(List.of("砍价成功", "审核中", "小票图片")));
        // The result screen shows both uploaded receipts under review.
        assertEquals(2, ((AdapterView<?>) ok.findViewById(R.id.gv_receipt_pic)).getCount());
        // The receipt screen has finished with a result, and handing it to the amount screen makes
        // that screen finish too.
        back(sure, pay);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void giftAddressIsSetOnThePaymentResult() throws Exception {
        MainActivity main = withCard("13912000109");
        PayNumActivity pay = receiptAmount(main, 301, "800");
        PaySureBackActivity sure = receipts(pay, 1);
        sure.findViewById(R.id.tv_sure).performClick();
        AppRunner.idle(2000);
        PaySuccessActivity ok = (PaySuccessActivity) open(sure, PaySuccessActivity.class);
        // A receipt order's result screen asks for a delivery address for the gift.
        assertTrue(dialogTexts().contains("请留下您的地址，我们会将礼品快递给您。"));
        Paying.clickInDialog(R.id.tv_sure);
        AddressActivity addresses = (AddressActivity) open(ok, AddressActivity.class);
        addresses.findViewById(R.id.tv_add).performClick();
        Activity add = open(addresses, com.lorvovel.cutter.ui.setting.AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912000109");
        ((EditText) add.findViewById(R.id.et_address)).setText("合肥市政务区潜山路1号");
        add.findViewById(R.id.tv_add).performClick();
        AppRunner.idle(1000);
        // Advancing the clock lets the add screen close by itself; back asserts that it is
        // finishing.
        AppRunner.advance(2600);
        back(add, addresses);
        AdapterView<?> list = addresses.findViewById(R.id.lv_list);
        // The new address is the first row; choosing it returns it to the result screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        back(addresses, ok);
        // The push reloads the result screen, which then shows the chosen name, phone and address.
        Paying.push(3);
        System.out.println("address: " + texts(ok));
        AppRunner.screenshot(ok, "pay_success_address");
        assertTrue(texts(ok).containsAll(List.of("张三", "13912000109", "合肥市政务区潜山路1号")));
    }
}
