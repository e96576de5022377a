/*
 * Application object that holds shared state: a static instance, a cached thread pool, the
 * greenDAO session, the saved user, server urls and a main-thread handler. onCreate opens the
 * database and takes the first saved user. It then wires one callback stub into the network SDK,
 * points every server address at one host and port, and starts the network layer. Finally it sends
 * a login for the saved user and builds trade params from preferences. getInstance returns null
 * until onCreate has run.
 */
package com.lorvovel.cutter.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.db.greendao.DaoMaster;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.RedPacketListEntity;
import com.lorvovel.netsdk.app.AppLogic;
import com.lorvovel.netsdk.file.FileUpload;
import com.lorvovel.netsdk.stn.StnLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class PhoneApplication extends Application {
    /**
     * Shared pool that reuses idle threads and creates new ones as needed.
     */
    public static Executor executorMian = Executors.newCachedThreadPool();
    private static PhoneApplication instance;

    public int devEnv = StnLogic.devEnvTest;
    public String file_url;
    public String log_url;
    public String aboutid_version;
    public List<RedPacketListEntity> redPacketListEntities = new ArrayList<RedPacketListEntity>();
    public boolean openRedPacket;
    public boolean isSwitch = true;
    public AlibcTaokeParams alibcTaokeParams;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seeded with the start time in milliseconds. Each getGuid call adds one atomically, so
     * concurrent callers get distinct, increasing ids; a seed of 1000 yields 1001, then 1002.
     */
    private final AtomicLong guid = new AtomicLong(System.currentTimeMillis());
    private DaoSession daoSession;
    private UserEntity userEntity;

    public static PhoneApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run later in onCreate can already reach the instance.
        instance = this;
        aboutid_version = getVersionName();
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "cutter.db").getWritableDb()).newSession();
        // Only the first stored row becomes the current user. With an empty table userEntity stays
        // null and no login is sent.
        List<UserEntity> users = daoSession.getUserEntityDao().loadAll();
        if (!users.isEmpty()) {
            userEntity = users.get(0);
        }

        // One stub receives callbacks from the stn, upload and app modules. It is registered
        // before the server starts.
        AtNetSdkServiceStub stub = new AtNetSdkServiceStub();
        StnLogic.setCallBack(stub);
        FileUpload.setCallBack(stub);
        AppLogic.setCallBack(stub);
        StnLogic.setDevEnviroment(devEnv, StnLogic.appProjectATCutter);
        // 服务器地址：指向本机
        String host = System.getProperty("standin.server.host", "127.0.0.1");
        int[] ports = {Integer.getInteger("standin.server.port", 8080)};
        String[] vip = {host};
        StnLogic.setShortlinkSvrAddr(host, ports, vip);
        StnLogic.setLonglinkSvrAddr(host, ports, vip);
        StnLogic.setPublicServiceSvrAddr(host, ports, vip);
        StnLogic.setFileSvrAddr(host, ports, vip);
        // Both urls combine the host and the first port, with the paths upload and upload_log.
        file_url = "http://" + host + ":" + ports[0] + "/upload";
        log_url = "http://" + host + ":" + ports[0] + "/upload_log";
        // Started only after every callback and address is set, so the network layer begins with
        // them in place.
        StnLogic.startServer();

        if (userEntity != null) {
            // Sends the saved user's login with type 0 and no activity.
            udpLogin(userEntity.getUser_id(), 0, null);
        }
        initTaoKeParam();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void runOnUiThread(Runnable runnable) {
        // Posting to the main looper runs the runnable on the UI thread even when called from pool
        // threads, after any messages already queued.
        handler.post(runnable);
    }

    public void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public long getGuid() {
        return guid.incrementAndGet();
    }

    public void udpLogin(long userId, int type, Activity activity) {
        // Payload is userId, comma, type, comma; user 42 with type 0 sends 42,0, and the activity
        // argument does not go into it.
        StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_LOGINNEW, userId + "," + type + ",");
    }

    public void initTaoKeParam() {
        // Built from the stored pid and adzone id. The other two constructor arguments are empty
        // strings. Call again after those preferences change to rebuild the params.
        alibcTaokeParams = new AlibcTaokeParams(ValueUtils.getPrefsString("tb_pid"), "", "");
        alibcTaokeParams.setAdzoneid(ValueUtils.getPrefsString("tb_adzoneid"));
    }

    public ClipboardManager getClipboard() {
        return (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    public String getClipboardContent() {
        ClipData clip = getClipboard().getPrimaryClip();
        // Returns an empty string when there is no clip or the clip has no items. Otherwise it
        // returns the first item coerced to text.
        return clip == null || clip.getItemCount() == 0 ? "" : clip.getItemAt(0).coerceToText(this).toString();
    }

    public void clearClipboardContent() {
        // Replaces the clip with an empty plain-text clip that has no label.
        getClipboard().setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string if the package lookup fails.
            return "";
        }
    }
}
