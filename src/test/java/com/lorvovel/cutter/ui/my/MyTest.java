/*
 * Robolectric tests of the "my" tab and the screens reached from it. They cover the account
 * summary and pull-to-refresh, settings and log-out, forced log-out when the same phone signs in
 * again, and the about page's QR code and links. They also cover the legal pages and the version
 * check's optional and forced upgrade dialogs. Most tests sign in through LoginTest's static
 * helpers, click real views, and let AppRunner idle or advance the looper before asserting on
 * visible texts, dialogs, started intents or stored values. The public helpers myTab, my and qr
 * are also called from ShareTest.
 */
package com.lorvovel.cutter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvovel.cutter.ui.login.LoginTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.login.LoginActivity;
import com.lorvovel.cutter.ui.login.LoginMethodActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.setting.PrivacyPolicyActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.lorvovel.standin.server.BackEnd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** My page, settings and log-out, about, legal pages, version check. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

    /**
     * Runs LoginTest.forgetLastTap before each test, so whatever tap state LoginTest's static
     * helpers keep does not carry over from an earlier test.
     */
    @Before
    public void before() {
        forgetLastTap();
    }


    /** Signs in, starts the app and opens the "my" tab. */
    public static Activity myTab(String phone) throws Exception {
        // signIn runs before main(), so the main screen is built for a user who is already signed
        // in. The 500 ms idle after the tab click lets the fragment settle before callers read its
        // views.
        signIn(phone);
        Activity main = main();
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(500);
        return main;
    }

    /** The "my" tab's own view (the other tabs reuse some of its ids). */
    public static View my(Activity main) {
        // Lookups go under the f_my fragment's root view instead of the whole activity, because
        // Activity.findViewById returns the first match anywhere in the hierarchy.
        return ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.f_my).getView();
    }

    /** The text a QR code image holds. */
    public static String qr(Drawable d) throws Exception {
        // Renders the drawable at its intrinsic size into a fresh ARGB_8888 bitmap. setBounds is
        // required because a drawable with empty bounds draws nothing. A drawable without an
        // intrinsic size reports -1, and createBitmap throws on it.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return qr(b);
    }

    /**
     * Reads the pixels row by row (the stride is the width) into one array; a 300x300 image fills
     * 90000 ints. The pixels go into a luminance source, HybridBinarizer and MultiFormatReader
     * with TRY_HARDER. When no code is found, decode throws instead of returning null, so the
     * calling test fails.
     */
    public static String qr(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        return new MultiFormatReader().decode(bits, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /**
     * Overwrites versionName in the package info that the shadow package manager hands back for
     * this app, so the app's version check sees this value instead of the build's own. Both update
     * tests call it before main().
     */
    private static void installedVersion(String name) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    @Test
    public void myPageShowsAccountAndRefreshes() throws Exception {
        Activity main = myTab("13910000010");
        List<String> shown = AppRunner.visibleTexts(main);
        // The masked phone (first three and last four digits kept) and the other labels must all
        // be on screen. The failure message carries the full list of texts.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("139****0010", "5.00", "v1.0", "安团推广")));
        assertEquals("0", ((TextView) my(main).findViewById(R.id.tv_sharing_users_total)).getText().toString());
        // a friend installs the app with this user's install code; pulling down shows it
        String friend = signInElsewhere("13910000011");
        // The record is sent under the friend's session id, not this phone's, and names this user
        // through the appinstall_<user id> code. That is what should move the total from 0 to 1
        // after the refresh.
        otherPhone("app_about.setInstallationStatistics", "{\"session_id\":\"" + friend + "\",\"install_code\":\"appinstall_" + StringUtils.getUser_id() + "\"}");
        ((SmartRefreshLayout) my(main).findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(1000);
        assertEquals("1", ((TextView) my(main).findViewById(R.id.tv_sharing_users_total)).getText().toString());
        // With the build's own version installed, the check is expected to end in the up-to-date
        // message.
        my(main).findViewById(R.id.ll_version_update).performClick();
        AppRunner.idle(1000);
        assertTrue(dialogTexts().contains("您已经是最新版本"));
        AppRunner.screenshot(main, "my");
    }

    @Test
    public void logOutClearsUserAndOpensChooser() throws Exception {
        Activity main = myTab("13910000012");
        // Read before log-out, because the session id stored in prefs is emptied afterwards and
        // the old value is needed to query the back-end.
        String session = ValueUtils.getPrefsString("session_id");
        my(main).findViewById(R.id.rl_setting).performClick();
        Activity setting = AppRunner.follow(main);
        // The settings screen receives the current user's invite link as its url extra.
        assertTrue(setting.getIntent().getStringExtra("url").endsWith("/page/invite?uid=" + StringUtils.getUser_id()));
        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(dialogTexts().contains("确定要退出登录吗？"));
        // Confirming the dialog starts log-out. The 800 ms idle lets the user id, user entity and
        // stored session be cleared before they are checked.
        dialogView(R.id.tv_sure).performClick();
        AppRunner.idle(800);
        assertEquals(0, StringUtils.getUser_id());
        assertNull(PhoneApplication.getInstance().getUserEntity());
        assertEquals("", ValueUtils.getPrefsString("session_id"));
        // After log-out the settings screen starts MainActivity, which in turn starts the
        // login-method chooser.
        Activity again = AppRunner.follow(setting);
        assertEquals(MainActivity.class, again.getClass());
        assertEquals(LoginMethodActivity.class, AppRunner.follow(again).getClass());
        // the back-end ended that session
        synchronized (BackEnd.class) {
            assertEquals(100010, otherPhone("user_data.getUserInfo", "{\"session_id\":\"" + session + "\"}").get("code").getAsInt());
            BackEnd.takeKickout();
        }
    }

    @Test
    public void signInElsewhereForcesLogOutWithNotice() throws Exception {
        Activity main = myTab("13910000013");
        // The same phone signs in from another session. The refresh's request then makes the app
        // drop the user and route through MainActivity to LoginActivity with the notice checked
        // below.
        signInElsewhere("13910000013");
        ((SmartRefreshLayout) my(main).findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(1500);
        assertNull(PhoneApplication.getInstance().getUserEntity());
        Activity again = AppRunner.follow(main);
        assertEquals(MainActivity.class, again.getClass());
        Activity login = AppRunner.follow(again);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(dialogTexts().contains("您的账号已再其他设备上登录，如果需在本设备使用请重新登录！"));
    }

    @Test
    public void aboutShowsQrCodeAndOpensPages() throws Exception {
        // The url is passed straight in, so no signed-in user is needed, and the about page must
        // encode exactly this string in its QR code.
        String url = "http://127.0.0.1:8080/page/invite?uid=7";
        Activity setting = AppRunner.start(SettingActivity.class.getName(),
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("url", url));
        setting.findViewById(R.id.ll_about).performClick();
        Activity about = AppRunner.follow(setting);
        // 1500 ms lets the QR image be generated and set before it is decoded.
        AppRunner.idle(1500);
        assertEquals(url, qr(((ImageView) about.findViewById(R.id.iv_code)).getDrawable()));
        about.findViewById(R.id.rl_help).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the rating
        // tap sees only the rating intent.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(about.getString(R.string.help), web.getStringExtra("url"));
        assertEquals("使用帮助", web.getStringExtra("title"));
        ShadowBuild.setBrand("Lenovo");
        about.findViewById(R.id.rl_score).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=com.lorvovel.cutter", market.getDataString());
        assertEquals("com.lenovo.leos.appstore", market.getPackage());
    }

    @Test
    public void legalDocumentsOpenInWebPages() throws Exception {
        Activity legal = AppRunner.start(PrivacyPolicyActivity.class.getName(),
                new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class));
        int[] rows = {R.id.ll_privacy_protocol, R.id.ll_user_agreement, R.id.ll_legal_statement, R.id.ll_platform_service_agreement};
        int[] urls = {R.string.privacy_protocol_url, R.string.user_agreement_url, R.string.legal_statement_url, R.string.platform_service_agreement_url};
        // rows and urls are parallel arrays: row i must open a WebActivity whose WebView last
        // loaded string urls[i].
        for (int i = 0; i < rows.length; i++) {
            legal.findViewById(rows[i]).performClick();
            Activity web = AppRunner.follow(legal);
            assertEquals(WebActivity.class, web.getClass());
            assertEquals(legal.getString(urls[i]), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            // the page is served (the strings name the back-end stand-in's default port)
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(legal.getString(urls[i])).openConnection();
            // getResponseCode makes the real HTTP request. Any status other than 200 fails the
            // test, and an unreachable server throws IOException.
            assertEquals(200, page.getResponseCode());
        }
    }

    @Test
    public void olderVersionIsOfferedTheUpgradeAndDownloadsIt() {
        // 0.9 leads to the ordinary upgrade dialog, while 0.1 in the next test leads to the forced
        // one.
        installedVersion("0.9");
        // a phone's storage stays put; here each test has its own, while the app's paths and the file provider's roots are fixed once per run
        ShadowEnvironment.setExternalStorageDirectory(new File(ContentValue.DOWNLOAD_PATH).getParentFile().getParentFile().toPath());
        // Empties FileProvider's static cache of path strategies. The next content URI is then
        // built from roots resolved against the storage directory set above, not from roots cached
        // by an earlier test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        main();
        AppRunner.advance(3000);
        assertTrue(dialogTexts().containsAll(Arrays.asList("版本内容", "修复已知问题", "升级")));
        // Tapping upgrade starts the download. Once it finishes, the same button shows the install
        // label and a file named download exists under DOWNLOAD_PATH.
        dialogView(R.id.b_upgrade).performClick();
        AppRunner.idle(2000);
        assertEquals("安装", ((TextView) dialogView(R.id.b_upgrade)).getText().toString());
        assertTrue(new File(ContentValue.DOWNLOAD_PATH, "download").isFile());
    }

    @Test
    public void refusingAForcedUpdateEndsTheApp() {
        installedVersion("0.1");
        main();
        AppRunner.advance(3000);
        // Closing the forced-update dialog only raises the quit question. Confirming it kills the
        // app's own process, which ShadowProcess records instead of ending the JVM.
        dialogView(R.id.iv_close).performClick();
        assertTrue(dialogTexts().contains("必须更新app，才能正常使用，是否退出软件"));
        dialogView(R.id.tv_sure).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
