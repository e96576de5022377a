/*
 * Robolectric tests of the share-and-earn screens reached from the my tab: invite link, QR code,
 * install code, mini-program code, posters, and a staff member's shop with its red packets.
 * Helpers register installed apps with the shadow package manager, open hub rows, and decode shown
 * or saved images through MyTest.qr. A hand-made provider records media-store inserts. A share
 * passes when the success dialog appears after tapping a channel. One channel answers by starting
 * an intent, which is fed back through the activity controller's newIntent. Each test signs in
 * with its own phone number.
 */
package com.lorvovel.cutter.ui.my;

import static com.lorvovel.cutter.ui.login.LoginTest.dialogTexts;
import static com.lorvovel.cutter.ui.login.LoginTest.dialogView;
import static com.lorvovel.cutter.ui.login.LoginTest.forgetLastTap;
import static com.lorvovel.cutter.ui.login.LoginTest.signIn;
import static com.lorvovel.cutter.ui.login.LoginTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.SellerUdp;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Share-and-earn: link, QR code, install code and mini-program; posters; a staff member's shop and red packets. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void before() {
        // Same per-test reset as in MyTest.
        forgetLastTap();
    }

    /** Apps the phone has (WeChat, QQ, Weibo). */
    private static void installed(String... packages) {
        // Registers a bare PackageInfo per name, which is enough for the package manager to know
        // the app. Without it, tapping that channel gives the not-installed toast, as
        // sharingWithoutTheAppSaysSo shows.
        for (String p : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** My tab → share-and-earn. */
    private static Activity hub(Activity main) {
        // Clicks the tab directly instead of calling MyTest.myTab, because callers have already
        // signed in and started the main screen.
        main.findViewById(R.id.rl_tab_my).performClick();
        MyTest.my(main).findViewById(R.id.ll_share).performClick();
        return AppRunner.follow(main);
    }

    /** Opens a row of the hub, keeping the controller (Weibo answers through onNewIntent). */
    private static ActivityController<ShareEarnContentActivity> content(Activity hub, int row) {
        // Builds the content screen with Robolectric.buildActivity from the intent the hub
        // started, instead of AppRunner.follow. This keeps the controller so the test can later
        // call newIntent on it.
        hub.findViewById(row).performClick();
        ActivityController<ShareEarnContentActivity> c =
                Robolectric.buildActivity(ShareEarnContentActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        AppRunner.idle(1500);
        return c;
    }

    private static Bitmap picture(String path) throws Exception {
        // decodeByteArray returns null when the bytes are not an image. MyTest.qr would then fail
        // on that null.
        byte[] bytes = Files.readAllBytes(Paths.get(path));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The media store of a phone, where an app targeting SDK 28 lists a saved file by its path (Robolectric's own refuses _data). */
    private static List<ContentValues> legacyMediaStore() {
        // Each insert is appended to the returned list and answered with the given uri plus the
        // row's 1-based position, so the first insert gets /1. Queries return null, and updates
        // and deletes change nothing.
        List<ContentValues> rows = new ArrayList<>();
        // Registering under MediaStore.AUTHORITY makes the app's media-store insert land in this
        // provider for the current test.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { rows.add(values); return Uri.withAppendedPath(uri, String.valueOf(rows.size())); }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return rows;
    }

    /**
     * Taps a share channel and expects the success dialog after 300 ms. Every caller installs that
     * channel's package first.
     */
    private static void sharedVia(Activity a, int channel) {
        a.findViewById(channel).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("分享成功"));
    }

    @Test
    public void shareLinkQrCodeAndInstallCode() throws Exception {
        installed("com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo");
        Activity hub = hub(MyTest.myTab("13910000040"));
        // Read once after sign-in. The link, the saved QR file name and the install code all carry
        // this id.
        long uid = StringUtils.getUser_id();
        assertTrue(AppRunner.visibleTexts(hub).containsAll(Arrays.asList("我的分享链接", "我的二维码", "我的海报", "我的安装码")));
        Activity link = content(hub, R.id.rl_my_share_link).get();
        String url = link.getIntent().getStringExtra("url");
        assertTrue(url.endsWith("/page/invite?uid=" + uid));
        assertTrue(AppRunner.visibleTexts(link).containsAll(Arrays.asList("邀请好友使用安团，赚取返利", url)));
        sharedVia(link, R.id.rl_wx);
        link.findViewById(R.id.rl_copy_link).performClick();
        ClipboardManager cm = (ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip is the invite text, a newline, then the url.
        assertEquals("邀请好友使用安团，赚取返利\n" + url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        ActivityController<ShareEarnContentActivity> code = content(hub, R.id.rl_my_share_code);
        assertEquals(url, MyTest.qr(((ImageView) code.get().findViewById(R.id.iv_share_img)).getDrawable()));
        // The QR screen also saves its image as IMAGE_SYSTEM_PATH + qrcode_id_download_<uid>.png;
        // for user 12 that is qrcode_id_download_12.png. The saved file must decode to the same
        // url as the one on screen.
        File saved = new File(ContentValue.IMAGE_SYSTEM_PATH + "qrcode_id_download_" + uid + ".png");
        assertEquals(url, MyTest.qr(picture(saved.getPath())));
        sharedVia(code.get(), R.id.rl_qq);
        code.get().findViewById(R.id.rl_sina).performClick();
        // The rl_sina channel answers by starting an intent. Handing that intent to code.newIntent
        // delivers it to the same activity's onNewIntent, which shows the success dialog.
        code.newIntent(shadowOf(code.get()).getNextStartedActivity());
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("分享成功"));
        Activity install = content(hub, R.id.rl_my_installation_code).get();
        assertTrue(AppRunner.visibleTexts(install).contains("我的安装码"));
        // The install code is appinstall_ plus the user id, the same code MyTest reports for a
        // friend's install.
        assertEquals("appinstall_" + uid, MyTest.qr(((ImageView) install.findViewById(R.id.iv_share_img)).getDrawable()));
        AppRunner.screenshot(install, "install_code");
    }

    @Test
    public void miniProgramCodeIsShownSharedAndSaved() throws Exception {
        installed("com.tencent.mm", "com.tencent.mobileqq");
        Activity hub = hub(MyTest.myTab("13910000041"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rl_my_share_program).getVisibility());
        Activity program = content(hub, R.id.rl_my_share_program).get();
        assertNotNull(((ImageView) program.findViewById(R.id.iv_share_img)).getDrawable());
        sharedVia(program, R.id.rl_qq);
        // Registered just before the download, so the save's insert is the first row and
        // media.get(0) is that insert.
        List<ContentValues> media = legacyMediaStore();
        program.findViewById(R.id.rl_download).performClick();
        AppRunner.idle(1500);
        // The saved copy takes the last path segment of the program extra as its file name:
        // a/b/code.png is stored as IMAGE_SYSTEM_PATH + code.png. A value without '/' is used
        // whole, since lastIndexOf gives -1.
        String image = program.getIntent().getStringExtra("program");
        assertNotNull(picture(ContentValue.IMAGE_SYSTEM_PATH + image.substring(image.lastIndexOf('/') + 1)));
        assertTrue(dialogTexts().contains("已保存到" + ContentValue.IMAGE_SYSTEM_PATH));
        // The media store row's _data column must name that same full path.
        assertEquals(ContentValue.IMAGE_SYSTEM_PATH + image.substring(image.lastIndexOf('/') + 1), media.get(0).getAsString("_data"));
        AppRunner.screenshot(program, "mini_program");
    }

    @Test
    public void sharingWithoutTheAppSaysSo() {
        // Starts the link screen directly with shareType 0 and nothing installed, so tapping rl_wx
        // shows a toast instead of sharing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareEarnContentActivity.class)
                .putExtra("shareType", 0).putExtra("url", "http://127.0.0.1:8080/page/invite?uid=9");
        Activity link = AppRunner.start(ShareEarnContentActivity.class.getName(), intent);
        link.findViewById(R.id.rl_wx).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void posterCarriesTheQrCodeAndIsSharedAndSaved() throws Exception {
        installed("com.tencent.mm");
        Activity hub = hub(MyTest.myTab("13910000043"));
        hub.findViewById(R.id.rl_my_share_post).performClick();
        Activity posters = AppRunner.follow(hub);
        AppRunner.idle(3000);
        // 3000 ms lets the poster list fill; it must hold two posters.
        assertEquals(2, ((RecyclerView) posters.findViewById(R.id.rv_poster)).getAdapter().getItemCount());
        String url = posters.getIntent().getStringExtra("url");
        assertTrue(url.endsWith("/page/invite?uid=" + StringUtils.getUser_id()));
        // The first poster, poster1_750x1334.png under IMAGE_PATH, must carry a QR code of the
        // same invite url.
        assertEquals(url, MyTest.qr(picture(ContentValue.IMAGE_PATH + "/poster1_750x1334.png")));
        sharedVia(posters, R.id.rl_wx);
        posters.findViewById(R.id.rl_download).performClick();
        // The save's success text is checked at once, without idling.
        assertTrue(dialogTexts().contains("保存成功"));
        AppRunner.screenshot(posters, "posters");
    }

    @Test
    public void staffSharesTheirShopAndItsRedPackets() throws Exception {
        installed("com.tencent.mm");
        signIn("13910000042");
        // the user has joined a store as its staff (scan the store's code, pick it, give a name)
        SellerUdp.getInstance().staffApplyJoin(201, 301, "王店员", Robolectric.buildActivity(Activity.class).setup().get());
        AppRunner.idle(800);
        // main() here is LoginTest's, and the user is already signed in.
        Activity hub = hub(main());
        hub.findViewById(R.id.rl_share_shop).performClick();
        Activity shop = AppRunner.follow(hub);
        AppRunner.idle(1000);
        assertTrue(AppRunner.visibleTexts(shop).toString(), AppRunner.visibleTexts(shop).containsAll(Arrays.asList(
                "分享店铺/红包", "合肥市蜀山区潜山路100号", "青木家居店铺红包")));
        // the store's order count grows with other tests' orders
        assertTrue(AppRunner.visibleTexts(shop).stream().anyMatch(t -> t.matches("累计\\d+笔")));
        // The brand row and each red-packet row open a channel dialog whose rl_wx shares.
        shop.findViewById(R.id.ll_brand).performClick();
        dialogView(R.id.rl_wx).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("分享成功"));
        ListView reds = shop.findViewById(R.id.lv_list);
        // performItemClick with a null view fires the list's item listener for position 0
        // directly.
        reds.performItemClick(null, 0, 0);
        dialogView(R.id.rl_wx).performClick();
        AppRunner.idle(300);
        assertTrue(dialogTexts().contains("分享成功"));
        AppRunner.screenshot(shop, "share_shop");
    }
}
