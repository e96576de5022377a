package com.lorvovel.cutter.udp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.callback.LiblksjniCallBack;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.ParamCommon;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.db.greendao.MsgTypeEntityDao;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.FileEntity;
import com.lorvovel.cutter.udp.entity.GoodsInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.fair.model.ShareGift;
import com.lorvovel.cutter.ui.login.LoginActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.message.MessageTest;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.standin.server.BackEnd;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The network path: requests of each *Udp module, an upload and a forced logout, through the native shim and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UdpTest {

    @Before
    public void newProcess() {
        // Clears the static shim callback before each test, so nothing from an earlier test can
        // receive this test's replies.
        LiblksjniCallBack.jniCallBack = null;
    }

    @Test
    public void aRequestOfEachModuleComesBackThroughTheShimToItsCallback() throws Exception {
        // The main screen is opened before sign-in, so that main is the activity later requests
        // report to.
        MainActivity main = MessageTest.openMain();
        AppRunner.login("13917000010");
        // The user id makes expected values unique to this run. For example, the card number is
        // 10000000 + uid and the comment text ends with uid.
        final long uid = StringUtils.getUser_id();
        final List<Object> got = new ArrayList<>();

        // Scan2Activity is started for real because the About request reports to it; its next
        // started intent carries the install page url.
        final Activity scan = start(Scan2Activity.class);
        AboutUdp.getInstance().setInstallationStatistics("appinstall_" + uid, (Scan2Activity) scan);
        check("About", "/page/install?code=appinstall_" + uid, () -> shadowOf(scan).getNextStartedActivity().getStringExtra("url"));

        UserUdp.getInstance().getFairUserInfo();
        // The fair request stores fair_id in preferences, and here it is expected to be 1.
        check("User", "fair_id=1", () -> "fair_id=" + ValueUtils.getPrefsLong("fair_id", 0));

        FairUdp.getInstance().getShareGiftsActivities(main);
        check("Fair", "分享有礼 received=0", () -> {
            ShareGift gift = (ShareGift) shadowOf(main).getNextStartedActivity().getSerializableExtra("shareGift");
            return gift.title + " received=" + gift.received;
        });

        CardUdp.getInstance().receiveOrdinaryCard(main);
        // Worked example: a uid of 5 gives the expected card number 10000005.
        check("Card", "card_num=" + (10000000 + uid), () -> "card_num=" + PhoneApplication.getInstance().getUserEntity().getCard_num());

        LogUdp.getInstance().uploaded_errlog("", "2024-01-01_upload.log", "http://127.0.0.1/f.log");
        // The error reply is not shown on screen; it is written to the log under the tag
        // "uploaded_errlog", and the first entry must carry the missing-parameter message.
        check("Log", "缺少参数：pull_id", () -> ShadowLog.getLogsForTag("uploaded_errlog").get(0).msg);

        // A phone number of only seven digits is refused, and the refusal appears as a dialog.
        LoginUdp.getInstance().sendSmsCode("1391700", (LoginActivity) start(LoginActivity.class));
        check("Login", "请输入正确的手机号码", MessageTest::latestDialogText);

        MsgUdp.getInstance().getMessageType(3, null);
        // unique() expects exactly one stored message type row whose type is 3.
        check("Msg", "活动消息", () -> PhoneApplication.getInstance().getDaoSession().getMsgTypeEntityDao().queryBuilder()
                .where(MsgTypeEntityDao.Properties.Type.eq(3)).unique().getType_name());

        OrderUdp.getInstance().bindingAlipay("李四", "lisi" + uid + "@alipay.test", main, new PayCallbackInterFace() {
            @Override
            public void success() {
                // Reading the user entity inside success proves the account was stored before the
                // callback ran.
                got.add(PhoneApplication.getInstance().getUserEntity().getAlipay_account());
            }
        });
        // The list got is shared by several modules, so each check tests only that its own value
        // is contained in it.
        check("Order", "[lisi" + uid + "@alipay.test]", got::toString);

        // uid + 999 stands for a user who was not promoted by this user, so the reply is an error
        // dialog.
        PromoterUdp.getInstance().setUserBasicInfo(uid + 999, null, "2", main, new UDPCallbackInterFace() {
        });
        check("Promoter", "该用户不是您的推广用户", MessageTest::latestDialogText);

        SellerUdp.getInstance().getNewCategory(null, null, null);
        check("Seller", "[家具, 建材]", () -> {
            List<String> names = new ArrayList<>();
            for (CategoryEntity c : PhoneApplication.getInstance().getDaoSession().getCategoryEntityDao().loadAll()) {
                names.add(c.getCate_name());
            }
            return names;
        });

        // 424242 is an address id that does not exist for this user, so the reply is the not-found
        // dialog.
        SettingUdp.getInstance().deleteShipAddress(424242, (AddressActivity) start(AddressActivity.class), new UDPCallbackInterFace() {
        });
        check("Setting", "收货地址不存在", MessageTest::latestDialogText);

        // One callback serves both the Shopping and the Tbk request, and each adds its goods title
        // to got.
        UDPCallbackInterFace goods = new UDPCallbackInterFace() {
            @Override
            public void success(String content, Object response) {
                got.add(((GoodsInfoEntity) response).getTitle());
            }
        };
        // A shared Taobao text with the link inside it, whereas the Tbk request below takes a bare
        // JD item link.
        ShoppingUdp.getInstance().getGoodsCouponRebate("【淘宝】https://m.taobao.com/i600000000001 抱枕", main, goods);
        check("Shopping", "北欧风布艺抱枕", got::toString);
        TbkUdp.getInstance().getGoodsCouponRebateV2("https://item.jd.com/700000000002.html", main, goods);
        check("Tbk", "智能感应夜灯", got::toString);

        VideoUdp.getInstance().setVideoComment(401, "拍得真好" + uid, null, 0, main, new CommentInterFace() {
            @Override
            public void success(CommentEntity entity) {
                got.add(entity.getComment());
            }
        });
        check("Video", "拍得真好" + uid, got::toString);

        // the header the native SDK reads by position: the leading value, three empty fields, then the user id
        String[] head = ParamCommon.getInstance().conversionAnd(new RequestParams(), 1, 2, "x").split(",", 6);
        // The split limit of 6 keeps everything after the fifth comma in one piece, so only the
        // first five fields are compared.
        assertArrayEquals(new String[] {"12000", "", "", "", String.valueOf(uid)}, Arrays.copyOf(head, 5));
    }

    @Test
    public void anUploadReportsProgressAndAUrlThatServesTheFile() throws Exception {
        final List<FileEntity> files = new ArrayList<>();
        // Each file's content includes nanoTime, so the bytes fetched back can only match that one
        // file.
        for (int i = 1; i <= 2; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt" + i + ".jpg");
            Files.write(f.toPath(), ("receipt " + i + " " + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
            FileEntity e = new FileEntity();
            e.setGuid(PhoneApplication.getInstance().getGuid());
            e.setLocalpath(f.getPath());
            files.add(e);
        }
        final List<Object> events = new ArrayList<>();
        FileCallbackInterFace back = new FileCallbackInterFace() {
            @Override
            public void position(int pos) {
                events.add(pos);
            }

            @Override
            public void success() {
                events.add("done");
            }

            @Override
            public void fail() {
                events.add("fail");
            }
        };
        final List<FileCallbackInterFace> uploads = new ArrayList<>();
        Map<Long, FileCallbackInterFace> callbacks = AtNetSdkServiceStub.fileBackMap;
        // A map that records every callback put into it, so the callbacks can still be inspected
        // after the upload removes them; the original map is put back below.
        AtNetSdkServiceStub.fileBackMap = new LinkedHashMap<Long, FileCallbackInterFace>() {
            @Override
            public FileCallbackInterFace put(Long tag, FileCallbackInterFace callback) {
                uploads.add(callback);
                return super.put(tag, callback);
            }
        };
        // Uploads the list starting from index 0, and all progress and the final result go to
        // back.
        PublicUdp.getInstance().UploadFile(files, 0, back);
        AppRunner.idle(1500);
        // Expected: position 0, then 1, one per file, then a single success.
        assertEquals(Arrays.asList(0, 1, "done"), events);
        // each upload's callback saw 100 % and was let go when its upload ended
        assertTrue(AtNetSdkServiceStub.fileBackMap.isEmpty());
        AtNetSdkServiceStub.fileBackMap = callbacks;
        for (int i = 0; i < files.size(); i++) {
            FileEntity e = files.get(i);
            assertEquals(100, uploads.get(i).progress);
            // The net URL doubles as the assertion message, and the bytes it serves must equal the
            // local file.
            assertArrayEquals(e.getNetpath(), Files.readAllBytes(new File(e.getLocalpath()).toPath()), fetch(e.getNetpath()));
        }
        events.clear();
        // A path that does not exist must end in a single fail and no position events.
        PublicUdp.getInstance().UploadFile(PhoneApplication.getInstance().getGuid(), "/nonexistent/receipt.jpg", back);
        AppRunner.idle(800);
        assertEquals(Arrays.asList("fail"), events);
    }

    @Test
    public void aSessionEndedOnAnotherDeviceLogsTheAppOut() throws Exception {
        String phone = "13917000012";
        MainActivity main = MessageTest.openMain();
        AppRunner.login(phone);
        assertTrue(StringUtils.getUser_id() > 0);
        // the same phone signs in on another device
        BackEnd.request(2999, payload("user.sms_code", "{\"phone\":\"" + phone + "\"}"));
        BackEnd.request(2999, payload("user.login", "{\"phone\":\"" + phone + "\",\"sms_code\":\"" + AppRunner.smsCode(phone) + "\"}"));
        // Clears activities queued earlier, so the next intent read is the one the logout starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.rl_tab_my).performClick();
        AppRunner.idle(1500);
        // After the tap and 1.5 s of idling, both the user id and the user entity are cleared.
        assertEquals(0, StringUtils.getUser_id());
        assertNull(PhoneApplication.getInstance().getUserEntity());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("openLogin", false) && back.getBooleanExtra("forceLogout", false));
        // Restarting MainActivity with both flags set must lead on to LoginActivity and a dialog
        // saying that the account signed in on another device.
        Activity login = AppRunner.follow(AppRunner.start(MainActivity.class.getName(), back));
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(MessageTest.latestDialogText(), MessageTest.latestDialogText().contains("其他设备上登录"));
    }

    private static Activity start(Class<? extends Activity> screen) {
        return AppRunner.start(screen.getName(), new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the reply, then checks what its callback left. */
    private static void check(String module, String expected, Callable<Object> seen) throws Exception {
        // The idle comes first so that the reply and its callback have already run before seen is
        // read. The check then matches on a substring.
        AppRunner.idle(1000);
        String s = String.valueOf(seen.call());
        System.out.println(module + ": " + s);
        assertTrue(module + ": " + s, s.contains(expected));
    }

    private static String payload(String cmd, String data) {
        // Uses the same comma-separated header layout as the check above, with user id 0, followed
        // by a JSON body holding cmd and data.
        return "12000,,,,0,2,1,0,0,1,20,20,{\"cmd\":\"" + cmd + "\",\"data\":" + data + "}";
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns 0 or -1, 4096 bytes at a time.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
