/*
 * Tests the main screen's home tab and the city choice, and holds static helpers that the other
 * tests in this package import. mainController runs a first launch: the launch activity, a 1.6 s
 * clock advance, the guide and its experience button, then builds MainActivity from whatever
 * intent the guide started; most tests start from it. The texts, find and tap helpers walk the
 * view tree recursively and look only at VISIBLE views, so anything under a hidden or gone view
 * never matches. Robolectric keeps one queue of started activities for the app, so tests take from
 * it in order, peek when next still needs the intent, and drain it to forget earlier starts.
 */
package com.lorvovel.cutter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.citypicker.CityPickerActivity;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.main.adapter.HomeShopAdapter;
import com.lorvovel.cutter.udp.entity.HomeRecommendEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home tab (PayFragment + ViewUtils.HomeView) and the city: first-run match, manual change, switch prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    // ---- helpers shared by the tests ----

    /** First run from the launcher: splash, guide's "立即体验" (location → city company), then the main screen. */
    public static ActivityController<MainActivity> mainController() {
        Activity init = AppRunner.launch();
        // The clock advance lets the launch screen's delayed start of the guide happen before
        // follow reads it.
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        // 2.5 s of idle covers the location and city work that the button starts, so the guide has
        // started its next screen before it is read.
        AppRunner.idle(2500);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("guide went nowhere", next);
        // Robolectric does not start activities by itself, so the guide's intent is replayed here;
        // setup runs the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AppRunner.idle(2000);
        // A further 50 ms of clock is given after idling so work posted for later on the main
        // screen also runs before the caller looks at it.
        AppRunner.advance(50);
        return main;
    }

    public static MainActivity main() {
        return mainController().get();
    }

    public static View pay(MainActivity main) {
        // Root view of the fragment held in R.id.f_pay, the home tab's page; the home-tab lookups
        // search under it rather than the whole window.
        return main.getSupportFragmentManager().findFragmentById(R.id.f_pay).getView();
    }

    /** The shown dialogs' visible texts. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs also lists dialogs shown earlier and since dismissed, so only those
        // still showing are read.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts.addAll(texts(d.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops there; empty
        // texts are skipped.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Taps the visible text as a user would: the nearest clicked ancestor, or the list row holding it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no visible \"" + text + "\"", v);
        // Climbs from the matched text to the first ancestor that handles clicks. A view directly
        // inside an AdapterView is clicked as a list item at its position instead, because rows
        // get clicks through the list. If no ancestor does either, nothing is clicked and only the
        // idle runs.
        while (v != null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // 800 ms of idle lets the click's work, and any dialog or activity start it causes, finish
        // before the caller checks.
        AppRunner.idle(800);
    }

    /** Taps a text shown in the activity or in one of its dialogs. */
    public static void tap(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        // Every showing dialog is checked and the last one holding the text wins, so a text in a
        // dialog is tapped there rather than in the activity; if no dialog holds it, the
        // activity's window is searched.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                root = d.getWindow().getDecorView();
            }
        }
        tap(root, text);
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Texts are compared after trimming, so spaces around a label still match; the first match
        // in depth-first order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Forgets the Activities started so far (Robolectric keeps one queue for the whole app). */
    public static void drain(Activity a) {
        // Each call removes one queued intent and returns null once the queue is empty, so both
        // loops end with both queues cleared.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
        }
    }

    /** Runs the Activity the app started for a result and hands its result back to the starter. */
    public static Activity next(Activity from) {
        // Peeks instead of taking, so the intent stays queued for AppRunner.follow to run; the
        // assert turns an empty queue into a readable failure.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return AppRunner.follow(from);
    }

    // ---- jobs ----

    @Test
    public void homeTabShowsHeaderBannersEntrancesSectionsAndPayEntry() throws Exception {
        MainActivity main = main();
        List<String> texts = AppRunner.visibleTexts(main);
        for (String t : new String[]{"合肥", "搜索品牌/门店", "家具", "建材", "全部品牌", "我的红包", "大王卡", "青木家居新品实木沙发",
                "三分钟看懂扫码立减", "更多视频", "扫码买单"}) {
            assertTrue(t + " not in " + texts, texts.contains(t));
        }
        // only type-2 (video) sections are listed: the type-1 store section's "查看更多" is not
        assertFalse(texts.contains("查看更多"));
        // the popup shows once for its material, though the ad data arrived twice (cache, then reply)
        int popups = 0;
        // A popup is counted as a dialog that has the picture view but not R.id.tv_buy, which
        // tells it apart from other dialogs with a picture.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            popups += d.findViewById(R.id.iv_pic) != null && d.findViewById(R.id.tv_buy) == null ? 1 : 0;
        }
        assertEquals(1, popups);
        assertTrue(ValueUtils.getPrefsString("PopupsMaterial").endsWith("popup_600x800.png"));
        AppRunner.screenshot(main, "home");
        View pay = pay(main);
        // the whole scrollable page (banners, entrances, sections) as one picture
        View page = pay.findViewById(R.id.fl_home);
        // The page has been laid out, so its size gives the bitmap size; createBitmap throws if
        // either side is zero.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        page.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream throws if target/screenshots does not exist yet; try-with-resources
        // closes the file even if compress fails.
        try (java.io.OutputStream out = new java.io.FileOutputStream("target/screenshots/home_page.png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        // Each tap starts one activity, and it is taken off the queue right after, so each
        // assertion checks only the start caused by its own tap.
        tap(pay, "建材");
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(2L, brand.getLongExtra("cate_id", 0));
        tap(pay, "全部品牌");
        assertEquals(BrandActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(pay, "三分钟看懂扫码立减");
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(com.lorvovel.cutter.ui.ijkpleyer.VideoLookActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("position", -1));
        tap(pay, "更多视频");
        assertEquals(com.lorvovel.cutter.ui.ijkpleyer.VideoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closePayHidesTheCashierViews() {
        MainActivity main = main();
        View pay = pay(main);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_scan).getVisibility());
        // The flag is stored before the broadcast, so the handler for type 8 reads the new value
        // when it reacts.
        ValueUtils.setPrefsLong("close_pay", 1);
        main.sendBroadcast(new Intent("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast").putExtra("type", 8));
        AppRunner.idle(300);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_scan).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.rl_red_packet).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.rl_brand).getVisibility());
        // The search bar becomes INVISIBLE rather than GONE, so it keeps its space in the header
        // while the other cashier views drop out.
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.ll_search).getVisibility());
        assertTrue(AppRunner.visibleTexts(main).contains("更多视频"));
    }

    @Test
    public void failedRecommendLoadWithoutCacheOffersRetry() {
        MainActivity main = main();
        View pay = pay(main);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_fail).getVisibility());
        // the ads stay cached; the recommendations are not, and the next load fails (no company open)
        ValueUtils.setPrefsString("home_recommend_entity", "");
        ValueUtils.setPrefsLong("company_id", 0);
        ValueUtils.setPrefsString("isUpdateFairTime", "");
        // initUdp starts the home loads again with the settings above; the 1.5 s idle lets the
        // failing reply arrive.
        main.initUdp();
        AppRunner.idle(1500);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_fail).getVisibility());
        // the retry shows without scrolling
        AppRunner.advance(50);
        View fail = pay.findViewById(R.id.ll_fail), page = pay.findViewById(R.id.sl_pay);
        int[] failAt = new int[2], pageAt = new int[2];
        fail.getLocationInWindow(failAt);
        page.getLocationInWindow(pageAt);
        // Window positions are compared: the bottom of the retry box must not pass the bottom of
        // the scroll view, so it is on screen without scrolling.
        assertTrue("retry ends at " + (failAt[1] + fail.getHeight()), failAt[1] + fail.getHeight() <= pageAt[1] + page.getHeight());
        // A company is opened again before the retry tap, so the reload succeeds, hides the
        // failure box and stores the recommendations.
        ValueUtils.setPrefsLong("company_id", 1);
        pay.findViewById(R.id.tv_fail).performClick();
        AppRunner.idle(1500);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_fail).getVisibility());
        assertFalse(ValueUtils.getPrefsString("home_recommend_entity").isEmpty());
    }

    @Test
    public void recycledSectionRowsKeepTheirType() {
        MainActivity main = main();
        // Single quotes are accepted because Gson's fromJson reads leniently; the two sections
        // have different types so they need different row layouts.
        String json = "[{'type':1,'title':'a','link_data':{'page':''},'list':[{'goods_title':'店','link_data':{}}]},"
                + "{'type':3,'title':'b','link_data':{'page':''},'list':[{'goods_title':'货','link_data':{}}]}]";
        List<HomeRecommendEntity> rows = new Gson().fromJson(json, new TypeToken<List<HomeRecommendEntity>>() {
        }.getType());
        HomeShopAdapter adapter = new HomeShopAdapter(main, rows);
        ListView list = new ListView(main);
        ((FrameLayout) main.findViewById(android.R.id.content)).addView(list);
        list.setAdapter(adapter);
        // The first layout creates row views for the original order. After the list is reversed
        // and the adapter notified, the ListView reuses those views at positions that now hold the
        // other type.
        layout(list);
        List<HomeRecommendEntity> swapped = new ArrayList<>(rows);
        java.util.Collections.reverse(swapped);
        adapter.setList(swapped);
        adapter.notifyDataSetChanged();
        layout(list);
        // The heading expected for the type-3 row is present after recycling, so that row was not
        // drawn with a reused type-1 view.
        assertTrue(texts(list).contains("好货推荐"));
    }

    private static void layout(View v) {
        // Exact 320 by 2000 specs give the list a fixed size, so its rows are created here rather
        // than waiting for the window to lay it out.
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 2000);
    }

    // ---- city ----

    @Test
    public void cityIsChangedByHandInThePicker() {
        MainActivity main = main();
        View pay = pay(main);
        tap(pay, "合肥");
        // The intent is peeked before next takes it, so it can be handed back below through
        // receiveResult.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity picker = next(main);
        assertEquals(CityPickerActivity.class, picker.getClass());
        assertTrue(AppRunner.visibleTexts(picker).contains("芜湖"));
        tap(picker, "芜湖");
        // Tapping a city makes the picker finish itself.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results by itself, so the picker's RESULT_OK goes back to
        // the main screen by hand, with no data intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        AppRunner.idle(1500);
        assertEquals(2, ValueUtils.getCompany_id());
        assertEquals("129", ValueUtils.getCityCode());
        List<String> texts = texts(pay);
        assertTrue(texts.toString(), texts.contains("芜湖") && texts.contains("灯饰") && !texts.contains("家具"));
    }

    @Test
    public void pickerSearchFiltersOpenCities() {
        MainActivity main = main();
        tap(pay(main), "合肥");
        Activity picker = next(main);
        android.widget.EditText search = picker.findViewById(R.id.et_search);
        search.setText("芜");
        AppRunner.idle(200);
        ListView list = picker.findViewById(R.id.lv_list);
        assertEquals(1, list.getAdapter().getCount());
        search.setText("北京");
        AppRunner.idle(200);
        // With no matching city the adapter's first item is null, and searching does not change
        // the company, which stays at 1 from the first run.
        assertNull(list.getAdapter().getItem(0));
        assertEquals(1, ValueUtils.getCompany_id());
    }

    @Test
    public void newLocationOffersTheSwitchOncePerProcess() {
        Activity init = AppRunner.launch();
        AppRunner.advance(1600);
        Activity guide = AppRunner.follow(init);
        guide.findViewById(R.id.tv_experience).performClick();
        AppRunner.idle(2500);
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The property must be set before the main screen is built, because the location check
        // runs during its start-up; the finally clears it for later tests.
        System.setProperty("standin.location.citycode", "129");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            AppRunner.idle(1500);
            assertTrue(dialogTexts().toString(), dialogTexts().contains("检测到您在[芜湖]，是否需要切换到芜湖?"));
            tap(main, "确定");
            assertEquals(2, ValueUtils.getCompany_id());
            assertEquals("芜湖", ValueUtils.getPrefsString("city_name"));
            assertTrue(texts(pay(main)).contains("芜湖"));
            // Records how many dialogs were shown so far, so only dialogs from the second build
            // are checked; none may hold the confirm button, so the switch prompt is not shown
            // again in this process.
            int shown = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(MainActivity.class, next).setup();
            AppRunner.idle(1500);
            for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                assertNull(d.findViewById(R.id.tv_confirm));
            }
        } finally {
            System.clearProperty("standin.location.citycode");
        }
    }

    @Test
    public void firstRunInACityWithoutServiceKeepsTheLocatedName() {
        System.setProperty("standin.location.citycode", "289");
        System.setProperty("standin.location.city", "上海市");
        try {
            MainActivity main = main();
            // Company id 0 is kept when the located city has no company, and the page shows the
            // located name with no categories.
            assertEquals(0, ValueUtils.getCompany_id());
            List<String> texts = texts(pay(main));
            assertTrue(texts.toString(), texts.contains("上海市") && !texts.contains("家具"));
        } finally {
            System.clearProperty("standin.location.citycode");
            System.clearProperty("standin.location.city");
        }
    }

    @Test
    public void firstRunWithoutLocationPicksTheCityThenOpensMain() {
        // An empty city code makes the location come back without a city, so the guide starts the
        // picker for a result instead of the main screen.
        System.setProperty("standin.location.citycode", "");
        try {
            Activity init = AppRunner.launch();
            AppRunner.advance(1600);
            Activity guide = AppRunner.follow(init);
            guide.findViewById(R.id.tv_experience).performClick();
            AppRunner.idle(2000);
            Intent pick = shadowOf(guide).peekNextStartedActivityForResult().intent;
            Activity picker = next(guide);
            assertEquals(CityPickerActivity.class, picker.getClass());
            // With no location the picker hides its current-city row.
            assertEquals(View.GONE, picker.findViewById(R.id.ll_current).getVisibility());
            tap(picker, "合肥");
            // The result is delivered by hand; only after it does the guide start MainActivity,
            // read below.
            shadowOf(guide).receiveResult(pick, Activity.RESULT_OK, null);
            AppRunner.idle(2000);
            Intent main = shadowOf(guide).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(1, ValueUtils.getCompany_id());
        } finally {
            System.clearProperty("standin.location.citycode");
        }
    }
}
