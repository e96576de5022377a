/*
 * Robolectric tests of the store list and store details screens against the back-end's seeded
 * stores. ScanTest also uses the shared helpers. signInWithCard signs in and requests the free
 * card, and opened() checks and takes the next screen an activity started. shops() starts
 * ShopActivity with whatever extras the test chose, and store() reads a row's store id from the
 * list adapter. The extras seller_id, brand_id and orderType choose which stores are listed and
 * where a row leads. The tests cover the category chips, fair-store order, the sign-in and card
 * gates, a failed load with retry, and the details screen's header, videos, navigation, sharing
 * and calling.
 */
package com.lorvovel.cutter.ui.shop;

import static com.lorvovel.cutter.ui.main.HomeTest.dialogTexts;
import static com.lorvovel.cutter.ui.main.HomeTest.main;
import static com.lorvovel.cutter.ui.main.HomeTest.next;
import static com.lorvovel.cutter.ui.main.HomeTest.pay;
import static com.lorvovel.cutter.ui.main.HomeTest.tap;
import static com.lorvovel.cutter.ui.main.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.CardUdp;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoLookActivity;
import com.lorvovel.cutter.ui.login.LoginMethodActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.pay.CashBackActivity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Store list (ShopActivity) and store details (ShopDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Signs in and takes the free King card through the app's card request, as the "receive card" screen does. */
    public static void signInWithCard(Activity on, String phone) throws Exception {
        // AppRunner.login signs in with the phone number. The card request then runs with the
        // given activity as its context, and one second of idle time lets it complete before
        // callers check anything that depends on the card.
        AppRunner.login(phone);
        CardUdp.getInstance().receiveOrdinaryCard(on);
        AppRunner.idle(1000);
    }

    static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent is compared as null against the class name, so "nothing started" fails
        // with an assertion message instead of a NullPointerException. The returned intent has
        // already left the shadow's queue.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static Activity shops(Activity from, Intent intent) {
        // setClass changes the caller's intent in place and points it at ShopActivity, so tests
        // only add extras. The idle and the short advance let the store request finish and the
        // list lay out before texts are read.
        Activity shop = AppRunner.start(ShopActivity.class.getName(), intent.setClass(from, ShopActivity.class));
        AppRunner.idle(1000);
        AppRunner.advance(50);
        return shop;
    }

    private static long store(Activity shop, int row) {
        // The adapter item is cast to StoreEntity, so this only works on store rows, not on a
        // message row such as the one a failed load shows.
        return ((StoreEntity) ((ListView) shop.findViewById(R.id.lv_list)).getAdapter().getItem(row)).getStore_id();
    }

    @Test
    public void brandStoresFilterBySeveralSubCategoriesAndARowOpensDetails() throws Exception {
        MainActivity main = main();
        // The brand button on the home pay panel leads to the brand list, whose 青木家居 row opens the
        // store list for that brand.
        pay(main).findViewById(R.id.iv_brand).performClick();
        Activity brands = next(main);
        AppRunner.idle(1000);
        tap(brands.findViewById(R.id.lv_home), "青木家居");
        Activity shop = next(brands);
        AppRunner.idle(1000);
        AppRunner.advance(50);
        List<String> texts = AppRunner.visibleTexts(shop);
        // the brand's last sub-category (沙发) is preselected: both stores sell sofas
        assertTrue(texts.toString(), texts.contains("沙发") && texts.contains("床垫") && texts.contains("青木家居(政务区店)") && texts.contains("青木家居(滨湖店)"));
        // Rows show the store's address and its distance in metres.
        assertTrue(texts.toString(), texts.contains("合肥市蜀山区潜山路100号") && texts.contains("587m"));
        AppRunner.screenshot(shop, "shop");
        // chips combine: 沙发 and 床垫 keeps the one store that sells both; dropping 沙发 keeps it too
        tap(shop.findViewById(R.id.rv_cate_list), "床垫");
        assertFalse(texts(shop.findViewById(R.id.lv_list)).contains("青木家居(政务区店)"));
        // Tapping 沙发 again deselects it. Only 床垫 is left, and store 304 stays the only row.
        tap(shop.findViewById(R.id.rv_cate_list), "沙发");
        assertEquals(304, store(shop, 0));
        assertEquals(1, ((ListView) shop.findViewById(R.id.lv_list)).getAdapter().getCount());
        tap(shop.findViewById(R.id.lv_list), "青木家居(滨湖店)");
        // A store row opens its details screen with the store's id.
        assertEquals(304, opened(shop, ShopDetailsActivity.class).getLongExtra("store_id", 0));
    }

    @Test
    public void sellerStoresListFairStoresFirst() throws Exception {
        MainActivity main = main();
        // A seller id instead of a brand id lists that seller's stores.
        Activity shop = shops(main, new Intent().putExtra("seller_id", 201L));
        // the first chip (沙发) is preselected; 床垫 alone keeps the fair store and the 滨湖 store, fair store first
        tap(shop.findViewById(R.id.rv_cate_list), "床垫");
        tap(shop.findViewById(R.id.rv_cate_list), "沙发");
        assertEquals(2, ((ListView) shop.findViewById(R.id.lv_list)).getAdapter().getCount());
        // Store 302 is the fair store and is listed first; its row shows its booth in parentheses.
        assertEquals(302, store(shop, 0));
        assertEquals(304, store(shop, 1));
        assertTrue(texts(shop.findViewById(R.id.lv_list)).contains("(展位: A-101)"));
        AppRunner.screenshot(shop, "shop_fair");
    }

    @Test
    public void payRowsNeedSignInAndTheCardThenOpenByOrderType() throws Exception {
        MainActivity main = main();
        Activity shop = shops(main, new Intent().putExtra("brand_id", 101L).putExtra("orderType", 1));
        // With orderType 1 a row tap is a payment, which needs sign-in first, so a signed-out user
        // is sent to the login method screen.
        tap(shop.findViewById(R.id.lv_list), "青木家居(政务区店)");
        opened(shop, LoginMethodActivity.class);
        AppRunner.login("13911000001");
        tap(shop.findViewById(R.id.lv_list), "青木家居(政务区店)");
        // When signed in but without the card, nothing starts, and a dialog offers the card.
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("立即领取"));
        CardUdp.getInstance().receiveOrdinaryCard(shop);
        AppRunner.idle(1000);
        // Whatever the card request started is taken from the queue and ignored, so the next
        // opened() sees only the screen the row tap started.
        shadowOf(shop).getNextStartedActivity();
        tap(shop.findViewById(R.id.lv_list), "青木家居(政务区店)");
        Intent pay = opened(shop, PayNumActivity.class);
        // orderType 1 is passed on to the pay screen along with the store.
        assertEquals(1, pay.getIntExtra("orderType", 0));
        assertEquals(301, pay.getLongExtra("store_id", 0));
        Activity cashBack = shops(main, new Intent().putExtra("brand_id", 101L).putExtra("orderType", 2));
        tap(cashBack.findViewById(R.id.lv_list), "青木家居(滨湖店)");
        // orderType 2 leads to the cash-back screen instead of the pay screen.
        assertEquals(304, opened(cashBack, CashBackActivity.class).getLongExtra("store_id", 0));
        Activity sureBack = shops(main, new Intent().putExtra("brand_id", 101L).putExtra("orderType", 3));
        tap(sureBack.findViewById(R.id.lv_list), "青木家居(政务区店)");
        // orderType 3 also uses the pay screen, with the type carried through.
        assertEquals(3, opened(sureBack, PayNumActivity.class).getIntExtra("orderType", 0));
        // in the plain list the row's own buttons do it: pay (orderType 1) and pay-then-cash-back (3)
        Activity plain = shops(main, new Intent().putExtra("brand_id", 101L));
        // Without orderType a row tap is not a payment. Instead, the row's 扫码付款立减5% button opens
        // payment with orderType 1.
        tap(plain.findViewById(R.id.lv_list), "扫码付款立减5%");
        assertEquals(1, opened(plain, PayNumActivity.class).getIntExtra("orderType", 0));
        // The 先返后付 button opens the same screen with orderType 3.
        tap(plain.findViewById(R.id.lv_list), "先返后付");
        assertEquals(3, opened(plain, PayNumActivity.class).getIntExtra("orderType", 0));
    }

    @Test
    public void failedStoreLoadShowsTheServerMessageAndRetries() throws Exception {
        MainActivity main = main();
        // A company id of 0 in the prefs makes the store request fail, and the server's message is
        // shown inside the list.
        ValueUtils.setPrefsLong("company_id", 0);
        Activity shop = shops(main, new Intent().putExtra("brand_id", 101L));
        assertTrue(texts(shop.findViewById(R.id.lv_list)).contains("当前城市暂未开通服务"));
        ValueUtils.setPrefsLong("company_id", 1);
        // Tapping the message row reloads with the restored company id, and 800 ms of idle time
        // lets the retry fill the list.
        tap(shop.findViewById(R.id.lv_list), "当前城市暂未开通服务");
        AppRunner.idle(800);
        assertTrue(texts(shop.findViewById(R.id.lv_list)).contains("青木家居(政务区店)"));
    }

    // ---- store details ----

    @Test
    public void storeDetailsShowTheStoreItsVideosAndItsActions() throws Exception {
        MainActivity main = main();
        Activity details = AppRunner.start(ShopDetailsActivity.class.getName(),
                new Intent(main, ShopDetailsActivity.class).putExtra("store_id", 301L).putExtra("booth_no", ""));
        AppRunner.idle(1500);
        AppRunner.advance(50);
        List<String> texts = AppRunner.visibleTexts(details);
        for (String t : new String[]{"青木家居(政务区店)", "青木家居合肥总经销", "587m", "合肥市蜀山区潜山路100号"}) {
            assertTrue(t + " not in " + texts, texts.contains(t));
        }
        // the store's order count grows with other tests' orders
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("累计\\d+笔")));
        AppRunner.screenshot(details, "shop_details");
        // the seed's rating of 50 lights all five stars
        Bitmap lit = ((BitmapDrawable) details.getResources().getDrawable(R.drawable.icon_evaluate_selected)).getBitmap();
        for (int star : new int[]{R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5}) {
            assertTrue(((BitmapDrawable) ((ImageView) details.findViewById(star)).getDrawable()).getBitmap().sameAs(lit));
        }
        // the store's videos (only its seller's) are below the header
        ((android.support.v7.widget.RecyclerView) details.findViewById(R.id.rv_list)).scrollBy(0, 300);
        AppRunner.advance(50);
        texts = AppRunner.visibleTexts(details);
        assertTrue(texts.toString(), texts.toString().contains("青木家居新品实木沙发") && !texts.toString().contains("三分钟看懂扫码立减"));

        tap(details, "青木家居新品实木沙发");
        Intent video = opened(details, VideoLookActivity.class);
        // The video screen opens for the store's seller, 201.
        assertEquals(201, video.getLongExtra("seller_id", 0));
        // navigation: without a map app a notice, with one the choice of the installed map apps
        details.findViewById(R.id.ll_navigation).performClick();
        AppRunner.idle(300);
        // With no map package installed, the screen shows a download notice.
        assertTrue(dialogTexts().contains("您没有（高德、百度、腾讯）地图软件，请去下载"));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        // Installing a Baidu Maps package makes it the only map app found, so only its name is
        // offered.
        shadowOf(details.getPackageManager()).installPackage(map);
        details.findViewById(R.id.ll_navigation).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("百度地图") && !dialogTexts().contains("高德地图"));
        tap(details, "百度地图");
        // Choosing it starts an intent aimed at that package.
        assertEquals("com.baidu.BaiduMap", shadowOf(details).getNextStartedActivity().getPackage());
        details.findViewById(R.id.rl_top_right).performClick();
        AppRunner.idle(300);
        // The top-right button opens a share sheet that includes 微信.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("微信"));

        // calling: sign-in first, the privacy notice once per user, then the dialer with the number the server gives
        AppRunner.login("13911000002");
        details.findViewById(R.id.ll_phone).performClick();
        AppRunner.idle(300);
        // The first call for this user shows the privacy notice. After 确定, 800 ms of idle time
        // lets the server return the number to dial.
        assertTrue(dialogTexts().contains("为了保护您的隐私，我们将使用虚拟手机号和商家进行通话！"));
        tap(details, "确定");
        AppRunner.idle(800);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals("tel:0551-65550101", dial.getDataString());
        // A second tap goes straight to the dialer without the notice, with the same number.
        details.findViewById(R.id.ll_phone).performClick();
        AppRunner.idle(800);
        assertEquals("tel:0551-65550101", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownStoreShowsTheFailureView() throws Exception {
        MainActivity main = main();
        Activity details = AppRunner.start(ShopDetailsActivity.class.getName(),
                new Intent(main, ShopDetailsActivity.class).putExtra("store_id", 999L));
        AppRunner.idle(1000);
        // Store 999 is unknown to the back-end, so the failure view is made visible instead of the
        // details.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_failloading).getVisibility());
    }
}
