/*
 * Robolectric tests of the QR scanner opened from the home tab's pay panel, and of the
 * store-joining screen that a staff code leads to. scanner() opens Scan2Activity the way the home
 * tab does and checks its type extra. decode() feeds text to the scanner's delegate as if the
 * camera had read it, then waits for the lookup. Each test signs in with its own phone number and
 * takes the card through ShopTest's helper, and opened() checks which screen the scan result
 * started.
 */
package com.lorvovel.cutter.ui.shop;

import static com.lorvovel.cutter.ui.main.HomeTest.dialogTexts;
import static com.lorvovel.cutter.ui.main.HomeTest.drain;
import static com.lorvovel.cutter.ui.main.HomeTest.main;
import static com.lorvovel.cutter.ui.main.HomeTest.pay;
import static com.lorvovel.cutter.ui.main.HomeTest.tap;
import static com.lorvovel.cutter.ui.shop.ShopTest.opened;
import static com.lorvovel.cutter.ui.shop.ShopTest.signInWithCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.web.WebActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scanning a QR code (Scan2Activity) and a staff member joining a store (RecordActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** The scanner as the home tab's "扫码买单" opens it (signed in, with the card). */
    private static Activity scanner(MainActivity main) {
        drain(main);
        // The tap must start Scan2Activity. When signed out or without the card, it starts the
        // login screen or nothing instead, as scanNeedsSignInAndTheCard shows.
        tap(pay(main), "扫码买单");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Scan2Activity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing type extra fails this check.
        assertEquals(1, intent.getIntExtra("type", 0));
        return AppRunner.start(Scan2Activity.class.getName(), intent);
    }

    /** The camera is a device: the decoded text enters through the delegate the QR view was given. */
    private static void decode(Activity scan, String text) throws Exception {
        // The QR view keeps its delegate in the private field mDelegate. Reading it by reflection
        // and calling onScanQRCodeSuccess runs the same handler a camera decode would. If the
        // library renames the field, this throws NoSuchFieldException.
        java.lang.reflect.Field delegate = QRCodeView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        ((QRCodeView.Delegate) delegate.get(scan.findViewById(R.id.zxingview))).onScanQRCodeSuccess(text);
        // One second of idle time lets the scanned code's lookup finish before callers look for
        // the next started screen.
        AppRunner.idle(1000);
    }

    @Test
    public void scannedCodesLeadToPaymentStoresOrTheInstallPage() throws Exception {
        MainActivity main = main();
        signInWithCard(main, "13911000011");
        Activity scan = scanner(main);
        decode(scan, "store_301");
        Intent pay = opened(scan, PayNumActivity.class);
        // store_301 resolves to store 301 of brand 101. The defaults of 0 would fail these checks
        // if the extras were missing.
        assertEquals(301, pay.getLongExtra("store_id", 0));
        assertEquals(101, pay.getLongExtra("brand_id", 0));
        // A successful scan finishes the scanner, so each later case opens a new one.
        assertTrue(scan.isFinishing());

        // a seller's code with several stores and no fair store: the store list, without asking again
        scan = scanner(main);
        decode(scan, "seller_203");
        Intent list = opened(scan, ShopActivity.class);
        // The store list is opened for paying, orderType 1.
        assertEquals(1, list.getIntExtra("orderType", 0));
        Activity shops = AppRunner.start(ShopActivity.class.getName(), list);
        AppRunner.advance(50);
        List<String> texts = AppRunner.visibleTexts(shops);
        assertTrue(texts.toString(), texts.contains("石韵瓷砖(滨湖店)") && texts.contains("石韵瓷砖(经开区店)"));

        // exactly one fair store among several: straight to paying that store
        scan = scanner(main);
        decode(scan, "seller_201");
        assertEquals(302, opened(scan, PayNumActivity.class).getLongExtra("store_id", 0));

        // a promoter's install code: counted, then its page
        long promoter = StringUtils.getUser_id();
        signInWithCard(main, "13911000012");
        scan = scanner(main);
        decode(scan, "appinstall_" + promoter);
        assertTrue(opened(scan, WebActivity.class).getStringExtra("url").endsWith("/page/install?code=appinstall_" + promoter));
    }

    @Test
    public void failedLookupShowsTheMessageAndScansAgain() throws Exception {
        MainActivity main = main();
        signInWithCard(main, "13911000013");
        Activity scan = scanner(main);
        drain(scan);
        decode(scan, "store_999");
        // An unknown store shows its message in a dialog; the scanner neither finishes nor starts
        // anything.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("无效的收款二维码"));
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
        // The same scanner accepts a second code afterwards, so scanning resumes after a failed
        // lookup.
        decode(scan, "store_303");
        assertEquals(303, opened(scan, PayNumActivity.class).getLongExtra("store_id", 0));
    }

    @Test
    public void scanNeedsSignInAndTheCard() throws Exception {
        MainActivity main = main();
        // When signed out, the pay tile leads to the login method screen.
        tap(pay(main), "扫码买单");
        opened(main, com.lorvovel.cutter.ui.login.LoginMethodActivity.class);
        AppRunner.login("13911000014");
        drain(main);
        tap(pay(main), "扫码买单");
        // When signed in without the card, nothing starts, and a dialog offers the card instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialogTexts().contains("立即领取"));
    }

    @Test
    public void staffJoinsAStoreWithTheirRealName() throws Exception {
        MainActivity main = main();
        signInWithCard(main, "13911000015");
        Activity scan = scanner(main);
        // AtCutter_ followed by a seller id opens the joining screen for seller 201.
        decode(scan, "AtCutter_201");
        Activity record = AppRunner.start(RecordActivity.class.getName(), opened(scan, RecordActivity.class));
        AppRunner.advance(50);
        List<String> texts = AppRunner.visibleTexts(record);
        // The seller, its brands and its stores are all listed, the fair booth store included.
        for (String t : new String[]{"青木家居合肥总经销", "青木家居", "青木家居(政务区店)", "安眠床垫(家博会展位)", "青木家居(滨湖店)"}) {
            assertTrue(t + " not in " + texts, texts.contains(t));
        }
        AppRunner.screenshot(record, "record");
        // checked in order: the name first, then the store
        tap(record, "提交");
        assertTrue(dialogTexts().contains("请填写姓名"));
        ((EditText) record.findViewById(R.id.et_content)).setText("王小明");
        tap(record, "提交");
        assertTrue(dialogTexts().contains("请选择店铺"));
        // Picking the 滨湖 store row is what lets the third submit succeed.
        tap(record.findViewById(R.id.lv_list), "青木家居(滨湖店)");
        tap(record, "提交");
        assertTrue(dialogTexts().contains("申请成功"));
        // 2.6 s after the success message, the screen must have finished itself.
        AppRunner.advance(2600);
        assertTrue(record.isFinishing());
        // the back-end keeps the membership: a second application is refused with its message
        Activity again = AppRunner.start(RecordActivity.class.getName(), new Intent(record.getIntent()));
        ((EditText) again.findViewById(R.id.et_content)).setText("王小明");
        // The copied intent carries the same seller. Choosing a different store still fails, so
        // the refusal applies to the user, not to one store.
        tap(again.findViewById(R.id.lv_list), "青木家居(政务区店)");
        tap(again, "提交");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您已加入门店，请勿重复申请"));
    }
}
