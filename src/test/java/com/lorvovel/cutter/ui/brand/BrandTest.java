/*
 * Robolectric tests of the brand directory and brand search, opened from the main screen's pay
 * page through the HomeTest helpers main, pay, next, tap and texts. They check the names shown and
 * the brands stored in the database. They check that the sync time is kept in the pull_last_time1
 * preference. They check the extras on the ShopActivity intent a tapped brand starts, and that
 * search history is stored without duplicates and shown up to 20 tags.
 */
package com.lorvovel.cutter.ui.brand;

import static com.lorvovel.cutter.ui.main.HomeTest.main;
import static com.lorvovel.cutter.ui.main.HomeTest.next;
import static com.lorvovel.cutter.ui.main.HomeTest.pay;
import static com.lorvovel.cutter.ui.main.HomeTest.tap;
import static com.lorvovel.cutter.ui.main.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandSearchEntity;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Brand directory (BrandActivity) and brand search (BrandSearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    /**
     * Fails with a NullPointerException if nothing was started; otherwise it returns the intent so
     * that callers can check its extras.
     */
    private static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void directoryShowsCategoriesAndBrandsAndABrandOpensItsStores() throws Exception {
        MainActivity main = main();
        pay(main).findViewById(R.id.iv_brand).performClick();
        Activity brands = next(main);
        // Gives the category and brand sync time to reply before the screen is read.
        AppRunner.idle(1000);
        List<String> texts = AppRunner.visibleTexts(brands);
        // Category names, brand names and a discount label must all appear on screen at once.
        for (String t : new String[]{"家具", "建材", "青木家居", "安眠床垫", "石韵瓷砖", "立减5%"}) {
            assertTrue(t + " not in " + texts, texts.contains(t));
        }
        // Three brands are stored, and the sync has saved a positive time in pull_last_time1.
        assertEquals(3, PhoneApplication.getInstance().getDaoSession().getBrandEntityDao().count());
        assertTrue(ValueUtils.getPrefsLong("pull_last_time1", 0) > 0);
        // Written to target/screenshots/brand.png.
        AppRunner.screenshot(brands, "brand");
        tap(brands.findViewById(R.id.lv_menu), "建材");
        // Choosing a category in the menu changes the title to that category.
        assertEquals("建材", ((android.widget.TextView) brands.findViewById(R.id.tv_title)).getText().toString());
        tap(brands.findViewById(R.id.lv_home), "石韵瓷砖");
        Intent shops = opened(brands, ShopActivity.class);
        // The ShopActivity intent carries the brand, its category (2) and its sub-category (21).
        assertEquals(103, shops.getLongExtra("brand_id", 0));
        assertEquals(2, shops.getLongExtra("cate_id", 0));
        assertEquals(21, shops.getLongExtra("last_cate_id", 0));
    }

    @Test
    public void stripCategoryIsPreselectedAndALaterSyncKeepsStoredBrands() {
        MainActivity main = main();
        // A category tapped in the pay page's strip opens the directory with that category already
        // selected.
        tap(pay(main), "建材");
        Activity first = next(main);
        AppRunner.idle(1000);
        assertEquals("建材", ((android.widget.TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // the second sync only asks for changes since the first (nothing changed): the stored brands stay
        long since = ValueUtils.getPrefsLong("pull_last_time1", 0);
        Activity second = AppRunner.start(BrandActivity.class.getName(), new Intent(main, BrandActivity.class));
        AppRunner.idle(1000);
        // The stored time may stay the same or move forward, but it must never go back.
        assertTrue(ValueUtils.getPrefsLong("pull_last_time1", 0) >= since);
        // Still three rows: the sync with nothing changed neither duplicates nor removes brands.
        assertEquals(3, PhoneApplication.getInstance().getDaoSession().getBrandEntityDao().count());
        assertTrue(AppRunner.visibleTexts(second).contains("安眠床垫"));
    }

    @Test
    public void searchShowsResultsAsYouTypeAndKeepsHistory() throws Exception {
        MainActivity main = main();
        tap(pay(main), "搜索品牌/门店");
        Activity search = next(main);
        EditText et = search.findViewById(R.id.et_search);
        // Typing alone, with no search key, shows matches after the 800 ms wait.
        et.setText("青木");
        AppRunner.idle(800);
        assertTrue(texts(search.findViewById(R.id.lv_list)).contains("青木家居"));
        et.setText("瓷砖");
        // Also checks the keyboard's search action.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(800);
        AppRunner.screenshot(search, "brand_search");
        tap(search.findViewById(R.id.lv_list), "石韵瓷砖");
        assertEquals(103, opened(search, ShopActivity.class).getLongExtra("brand_id", 0));

        // history: the tapped brand is a tag the next time, and the tag opens its stores
        tap(pay(main), "搜索品牌/门店");
        Activity again = next(main);
        // The brand tapped in the earlier search now appears as a history tag and opens the same
        // brand id 103.
        tap(again.findViewById(R.id.tfl_history), "石韵瓷砖");
        assertEquals(103, opened(again, ShopActivity.class).getLongExtra("brand_id", 0));
    }

    @Test
    public void searchWithoutMatchShowsEmptyTipAndHistoryIsDedupedAndCapped() {
        MainActivity main = main();
        tap(pay(main), "搜索品牌/门店");
        Activity search = next(main);
        EditText et = search.findViewById(R.id.et_search);
        et.setText("沙发床");
        AppRunner.idle(800);
        // A term with no matching brand shows the empty-list tip.
        assertTrue(texts(search.findViewById(R.id.lv_list)).contains("暂无内容"));
        // the same brand tapped twice is stored once
        et.setText("安眠");
        AppRunner.idle(800);
        tap(search.findViewById(R.id.lv_list), "安眠床垫");
        tap(search.findViewById(R.id.lv_list), "安眠床垫");
        // Tapping the same brand twice leaves one history row.
        assertEquals(1, PhoneApplication.getInstance().getDaoSession().getBrandSearchEntityDao().count());
        // Adds 24 more rows, for 25 in all.
        for (int i = 0; i < 24; i++) {
            PhoneApplication.getInstance().getDaoSession().getBrandSearchEntityDao().insert(new BrandSearchEntity(null, 900 + i, "品牌" + i));
        }
        Activity again = AppRunner.start(BrandSearchActivity.class.getName(), new Intent(main, BrandSearchActivity.class));
        // With 25 stored rows only 20 tags are shown.
        assertEquals(20, ((android.view.ViewGroup) again.findViewById(R.id.tfl_history)).getChildCount());
    }
}
