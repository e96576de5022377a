/*
 * Turns raw JSON push payloads passed to httpCallBack into stored messages, app-wide broadcasts,
 * edits to cached profile JSON and user alerts. Code 100020 stores a message record once per user
 * and message id, announces it, then calls the message-based createNotification. Code 100021
 * dispatches on a numeric type and skips message ids already seen in msgidList. Code 200001
 * forwards a log-upload request. Both createNotification overloads post a system notification only
 * while the app is in the background, and the shared noticetime field throttles sound and
 * vibration to one burst per noticeRate milliseconds.
 */
package com.id10000.marketing.frame.jni.request;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgEntity;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.db.greendao.MsgEntityDao;
import com.lorvovel.cutter.frame.common.MsgViewUpdateUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.LogUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.udp.entity.RedPacketListEntity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.redpacket.RedPackeDialogActivity;
import com.lorvovel.cutter.wxapi.PayApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理通知推送
 */

public class NoticeResp {

    /**
     * Minimum gap in milliseconds between two alerts that make sound or vibrate, measured from
     * noticetime.
     */
    private int noticeRate = 3000;
    private Context context;
    private DaoSession daoSession;
    /**
     * Ids of 100021 payloads already taken by this instance. The list only grows, so a repeated id
     * is logged and ignored for the object's lifetime.
     */
    public List<Long> msgidList = new ArrayList<>();
    /**
     * Starting noticeRate ms in the past lets the first alert pass the throttle at once. Example:
     * created at t and checked at t+10, the gap is 3010, which is at least 3000.
     */
    private long noticetime = System.currentTimeMillis() - noticeRate;
    private AudioManager am;
    private Ringtone r;
    private Vibrator vibrator;
    /**
     * System UI version name, read once in the constructor. Badge counting runs only when it
     * equals one of the four names listed in the createNotification overloads.
     */
    private String miuiname;

    public NoticeResp(Context context) {
        this.context = context;
        daoSession = PhoneApplication.getInstance().getDaoSession();
        miuiname = StringUtils.getSystemProperty("ro.miui.ui.version.name");

        am = (AudioManager) PhoneApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) PhoneApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        //通知铃声
        try {
            // Gives the system UI process read access to the default notification sound before the
            // Ringtone is built. Any failure is printed and leaves r null, and the foreground
            // alert then skips sound.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            r = RingtoneManager.getRingtone( context, uri);
        } catch( Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles one raw payload. Malformed JSON, or a missing data object for the three handled
     * codes, throws JSONException to the caller. Any other code is ignored.
     */
    public void httpCallBack(final String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        int code = jsonObject.optInt("code");
        if (code == 100020) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            int tpl_id = dataObject.optInt("tpl_id");
            String tpl_data_json = dataObject.optString("tpl_data");
            String link_data_json = dataObject.optString("link_data");
            String title = dataObject.optString("title");
            int msg_type = dataObject.optInt("msg_type");
            // Converts seconds from the payload to milliseconds, e.g. 1500 becomes 1500000.
            long time = dataObject.optLong("time") * 1000L;
            long message_id = dataObject.optLong("message_id");
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setTpl_id(tpl_id);
            msgEntity.setTpl_data_json(tpl_data_json);
            msgEntity.setLink_data_json(link_data_json);
            msgEntity.setTitle(title);
            msgEntity.setMsg_type(msg_type);
            msgEntity.setTime(time);
            msgEntity.setMessage_id(message_id);
            msgEntity.setUser_id(StringUtils.getUser_id());


            // Duplicate check on user id plus message id. Only a record not yet stored goes on to
            // insert, broadcasts and notification, so a repeated push is dropped without any
            // signal.
            long count = daoSession.getMsgEntityDao().queryBuilder().where(
                    MsgEntityDao.Properties.User_id.eq(StringUtils.getUser_id()),
                    MsgEntityDao.Properties.Message_id.eq(message_id)
            ).count();

            if (count == 0) {
                daoSession.getMsgEntityDao().insertOrReplace(msgEntity);
                // Registers the message as unviewed. The returned view entity supplies the
                // notification title and travels in the main-screen broadcast.
                MsgViewEntity msgViewEntity = MsgViewUpdateUtils.getInstance().addMsgUnview(StringUtils.getUser_id(), message_id, msg_type, title, time,1, daoSession);

                // Sends two type 1 broadcasts: one carries the view summary for the main screen,
                // the other the full record for the detail screen.
                Intent intent1 = new Intent();
                intent1.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                intent1.putExtra("type", 1);
                intent1.putExtra("MsgViewEntity", msgViewEntity);
                PhoneApplication.getInstance().sendBroadcast(intent1);

                Intent intent2 = new Intent();
                intent2.setAction("com.lorvovel.cutter.ui.main.MainActivity.MsgDetailBroadcast");
                intent2.putExtra("type", 1);
                intent2.putExtra("MsgEntity", msgEntity);
                PhoneApplication.getInstance().sendBroadcast(intent2);

                // Runs after the record is stored and announced. Depending on foreground state, it
                // posts a notification or plays a direct alert.
                createNotification(msgEntity, msgViewEntity);
            }
        } else if (code == 100021) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            int type = dataObject.optInt("type");
            // msgid comes from the top-level object, not from data as type does.
            long msgid = jsonObject.optLong("msgid");
            if (msgidList.contains(msgid)) {
                Log.e("通知内容返回", "消息id重复" + type);
            } else {
                Log.e("通知内容返回", "执行消息" + type);
                // The id is recorded before dispatch. A type that matches no branch, or whose
                // handling throws, is still never processed again.
                msgidList.add(msgid);
                // Types 1, 2, 3 and 7 complete a pending payment callback. The callback is cleared
                // after success, so a later push of these types cannot fire it again.
                if (type == 1 || type == 2 || type == 3 || type == 7) {
                    if (PayApi.payCallbackInterFace != null) {
                        PayApi.payCallbackInterFace.success();
                        PayApi.payCallbackInterFace = null;
                    }
                }
                // Type 3 notifies the pay-success, order-detail and main screens. The main
                // broadcast carries type 2, the same as type 5 sends.
                if (type == 3) {
                    Intent intent1 = new Intent();
                    intent1.setAction("com.lorvovel.cutter.ui.pay.PaySuccessActivity.PaySuccessBroadcast");
                    intent1.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intent1);

                    Intent intent2 = new Intent();
                    intent2.setAction("com.lorvovel.cutter.ui.order.OrderDetailActivity.OrderDetailBroadcast");
                    intent2.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intent2);

                    Intent intent3 = new Intent();
                    intent3.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent3.putExtra("type", 2);
                    PhoneApplication.getInstance().sendBroadcast(intent3);
                } else if (type == 5) {
                    Intent intent3 = new Intent();
                    intent3.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent3.putExtra("type", 2);
                    PhoneApplication.getInstance().sendBroadcast(intent3);
                } else if (type == 6) {
                    // p_data.type is forwarded to the main screen as p_type inside a type 4
                    // broadcast.
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    int p_type = p_dataObject.optInt("type");
                    Intent intent3 = new Intent();
                    intent3.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent3.putExtra("type", 4);
                    intent3.putExtra("p_type", p_type);
                    PhoneApplication.getInstance().sendBroadcast(intent3);
                } else if (type == 7) {
                    // Type 7 has already fired the payment callback above. Here it empties the
                    // stored isUpdateFairTime value and then asks UserUdp for fresh fair user
                    // info.
                    ValueUtils.setPrefsString("isUpdateFairTime", "");
                    UserUdp.getInstance().getFairUserInfo();
                } else if (type == 8) {
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    // getString throws JSONException when prizes_id is missing. Because msgid was
                    // already added, that push will not be handled on a resend.
                    String prizes_id = p_dataObject.getString("prizes_id");
                    Intent intent = new Intent();
                    intent.setAction("com.lorvovel.cutter.ui.fair.MyGiftActivity.GiftSendBroadcastReceiver");
                    intent.putExtra("prizes_id", prizes_id);
                    PhoneApplication.getInstance().sendBroadcast(intent);
                } else if (type == 9) {
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    String ticketsId = p_dataObject.getString("tickets_id");
                    double amount = p_dataObject.optDouble("amount");
                    int status = p_dataObject.optInt("status");
                    // One ticket-check result goes to both the ticket list and ticket detail
                    // receivers, then a type 3 broadcast goes to the main screen.
                    Intent intent = new Intent();
                    intent.setAction("com.lorvovel.cutter.ui.fair.MyTicketActivity.CheckTicketBroadcastReceiver");
                    intent.putExtra("tickets_id", ticketsId);
                    intent.putExtra("amount", amount);
                    intent.putExtra("status", status);
                    PhoneApplication.getInstance().sendBroadcast(intent);

                    Intent intent1 = new Intent();
                    intent1.putExtra("amount", amount);
                    // TicketDetailActivity reads these two as MyTicketActivity does
                    intent1.putExtra("tickets_id", ticketsId);
                    intent1.putExtra("status", status);
                    intent1.setAction("com.lorvovel.cutter.ui.fair.TicketDetailActivity.CheckTicketBroadcastReceiver");
                    PhoneApplication.getInstance().sendBroadcast(intent1);

                    Intent intent2 = new Intent();
                    intent2.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent2.putExtra("type", 3);
                    PhoneApplication.getInstance().sendBroadcast(intent2);
                } else if (type == 10) {
                    // p_data is read as a raw string and parsed by Gson into the red-packet
                    // entity. Its total money fills the notification title.
                    String p_data = dataObject.optString("p_data");
                    Gson gson = new Gson();
                    RedPacketListEntity redPacketListEntity = gson.fromJson(p_data, new TypeToken<RedPacketListEntity>() {
                    }.getType());
                    // This overload posts only in the background and uses type 10 as the
                    // notification id, so a newer red packet replaces the earlier notification.
                    createNotification(type, "送您{" + redPacketListEntity.getTotal_money() + "元}红包！", "启动安团付款即可使用！", "kjs://home/index");
                    // Every packet is queued on the application. In the foreground the queue is
                    // cleared and this packet is shown in a dialog activity; in the background it
                    // stays queued.
                    PhoneApplication.getInstance().redPacketListEntities.add(redPacketListEntity);
                    boolean isBackground = UIUtils.isBackground(PhoneApplication.getInstance());
                    if (!isBackground) {
                        PhoneApplication.getInstance().redPacketListEntities.clear();
                        Intent intent = new Intent(context, RedPackeDialogActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("RedPacketListEntity", redPacketListEntity);
                        PhoneApplication.getInstance().startActivity(intent);
                    }
                } else if (type == 11) {
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    long prize_num = p_dataObject.getLong("prize_num");
                    long add_time = p_dataObject.getLong("add_time");
                    // Cached fair info is updated only when the push is newer. Example: a stored
                    // prize_add_time of 100 with an add_time of 120 writes the new prize_num and
                    // time; an add_time of 100 or less leaves the cache as is, so an older or
                    // repeated push cannot overwrite a newer count.
                    String fairUserInfo = ValueUtils.getPrefsString("fair_user_info");
                    if (StringUtils.isNotEmpty(fairUserInfo)) {
                        HttpResult<FairUserInfoEntity> httpResult = StringUtils.fromJsonToJava(fairUserInfo, new TypeToken<HttpResult<FairUserInfoEntity>>() {
                        }.getType());
                        if (add_time > httpResult.getData().getPrize_add_time()) {
                            httpResult.getData().setPrize_num(prize_num);
                            httpResult.getData().setPrize_add_time(add_time);
                            ValueUtils.setPrefsString("fair_user_info", new Gson().toJson(httpResult));
                        }
                    }
                    // The main-screen type 5 and fair-screen type 1 broadcasts go out whether or
                    // not the cache existed or changed.
                    Intent intent3 = new Intent();
                    intent3.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent3.putExtra("type", 5);
                    PhoneApplication.getInstance().sendBroadcast(intent3);

                    Intent intent4 = new Intent();
                    intent4.setAction("com.lorvovel.cutter.ui.fair.FairActivity.FairBroadcast");
                    intent4.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intent4);
                } else if (type == 12) {
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    long gift_num = p_dataObject.getLong("gift_num");
                    long add_time = p_dataObject.getLong("add_time");
                    // Same flow as type 11, using the gift count and gift_add_time.
                    String fairUserInfo = ValueUtils.getPrefsString("fair_user_info");
                    if (StringUtils.isNotEmpty(fairUserInfo)) {
                        HttpResult<FairUserInfoEntity> httpResult = StringUtils.fromJsonToJava(fairUserInfo, new TypeToken<HttpResult<FairUserInfoEntity>>() {
                        }.getType());
                        if (add_time > httpResult.getData().getGift_add_time()) {
                            httpResult.getData().setGift_num(gift_num);
                            httpResult.getData().setGift_add_time(add_time);
                            ValueUtils.setPrefsString("fair_user_info", new Gson().toJson(httpResult));
                        }
                    }
                    Intent intent3 = new Intent();
                    intent3.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent3.putExtra("type", 5);
                    PhoneApplication.getInstance().sendBroadcast(intent3);

                    Intent intent4 = new Intent();
                    intent4.setAction("com.lorvovel.cutter.ui.fair.FairActivity.FairBroadcast");
                    intent4.putExtra("type", 1);
                    PhoneApplication.getInstance().sendBroadcast(intent4);
                } else if (type == 13) {
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    long red_num = p_dataObject.getLong("red_num");
                    // The user info cache is keyed per user id. red_total is overwritten with no
                    // time comparison, unlike types 11 and 12.
                    String userinfo = ValueUtils.getPrefsString("getUserinfo_uid" + StringUtils.getUser_id());
                    if (StringUtils.isNotEmpty(userinfo)) {
                        HttpResult<UserInfoEntity> httpResult = StringUtils.fromJsonToJava(userinfo, new TypeToken<HttpResult<UserInfoEntity>>() {
                        }.getType());
                        httpResult.getData().setRed_total(red_num);
                        String str = new Gson().toJson(httpResult);
                        ValueUtils.setPrefsString("getUserinfo_uid" + StringUtils.getUser_id(), str);
                    }

                    Intent intent3 = new Intent();
                    intent3.setAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
                    intent3.putExtra("type", 7);
                    PhoneApplication.getInstance().sendBroadcast(intent3);
                } else if (type == 14) {
                    JSONObject p_dataObject = dataObject.optJSONObject("p_data");
                    // Both fields are required and throw when absent. They reach the exhibitor
                    // pass screen in a single type 1 broadcast.
                    int status = p_dataObject.getInt("status");
                    String msg = p_dataObject.getString("msg");

                    Intent intent = new Intent();
                    intent.setAction("com.lorvovel.cutter.ui.fair.ExhibitorPassSuccessActivity.ExhibitorPassBroadcast");
                    intent.putExtra("type", 1);
                    intent.putExtra("status", status);
                    intent.putExtra("msg", msg);
                    PhoneApplication.getInstance().sendBroadcast(intent);
                }

            }
        } else if (code == 200001) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            String pull_id = dataObject.optString("pull_id");//用户操作标识
            String stime = dataObject.optString("stime");//开始时间
            String etime = dataObject.optString("etime");//结束时间
            // Passes the operation tag and the time window to LogUdp. No notification or broadcast
            // follows for this code.
            LogUdp.getInstance().LogUpload(pull_id, stime, etime);
        }
    }

    /**
     * Parses link_data_json into a LinkEntity first, because SubPage.JumpPage builds the tap
     * target from msgEntity's link data. In the background it posts a notification titled with the
     * view entity's type name, or a default; in the foreground it only vibrates or rings according
     * to the ringer mode, under the noticetime throttle.
     */
    public void createNotification(MsgEntity msgEntity, MsgViewEntity msgViewEntity) {
        Gson gson = new Gson();
        if (StringUtils.isNotEmpty(msgEntity.getLink_data_json())) {
            LinkEntity linkEntity = gson.fromJson(msgEntity.getLink_data_json(), new TypeToken<LinkEntity>() {
            }.getType());
            msgEntity.setLink_data(linkEntity);
        }

        if (msgEntity != null) {
            boolean isBackground = UIUtils.isBackground(PhoneApplication.getInstance());
            if (isBackground) {
                //获取状态通知栏管理
                NotificationManager notificationManager = (NotificationManager) PhoneApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                // Android vibration patterns alternate off and on durations: wait 0 ms, vibrate
                // 100, pause 200, vibrate 300.
                long[] vibrates = {0, 100, 200, 300};
                Intent intent = SubPage.JumpPage(0, context, msgEntity.getLink_data(), msgEntity.getMessage_id());
                // Sets isNotify=true on the target intent before it is wrapped in the
                // PendingIntent.
                intent.putExtra("isNotify", true);
                // The request code is the message id truncated to int, so each message keeps its
                // own PendingIntent slot and FLAG_UPDATE_CURRENT only overwrites the same message.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(PhoneApplication.getInstance(), (int) msgEntity.getMessage_id(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = null;
                // The same truncated id serves as the notify id below, so a repeat notification
                // for one message replaces the earlier one under the shared tag.
                int requestCode = (int) msgEntity.getMessage_id();
                // API 26 and later require a channel. Calling createNotificationChannel again with
                // channel_1 keeps the importance and vibration set on first creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String id = "channel_1";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(id, "消息推送", importance);
                    mChannel.setVibrationPattern(vibrates);
                    mChannel.setLightColor(Color.GREEN);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);
                    notification = new Notification.Builder(context, id)
                            .setCategory(Notification.CATEGORY_MESSAGE)//状态通知分类
                            .setSmallIcon(R.mipmap.ic_launcher)//设置小图标
                            .setContentTitle(StringUtils.isNotEmpty(msgViewEntity.getType_name()) ? msgViewEntity.getType_name() : "新消息")
                            .setContentText(msgEntity.getTitle())
                            .setTicker(msgEntity.getTitle())
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)
                            .build();
                } else {
                    // Pre-O path, where the channel id has no effect. Sound and vibration are
                    // added only when noticeRate ms have passed since the last alert, and passing
                    // the check moves noticetime forward.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(PhoneApplication.getInstance(),
                            "channel_1");
                    builder.setContentIntent(resultPendingIntent);
                    // 通知小图标
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    // 通知大图标
                    Bitmap icon = BitmapFactory.decodeResource(PhoneApplication.getInstance().getResources(), R.mipmap.ic_launcher);
                    builder.setLargeIcon(icon);
                    // 通知标题
                    builder.setContentTitle(StringUtils.isNotEmpty(msgViewEntity.getType_name()) ? msgViewEntity.getType_name() : "新消息");
                    // 通知内容
                    builder.setTicker(msgEntity.getTitle());
                    builder.setContentText(msgEntity.getTitle());
                    //消息推送级别
                    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    // LED blinks green, on for 500 ms and off for 1600 ms.
                    builder.setLights(Color.GREEN, 500, 1600);
                    //执行间隔3秒
                    if (System.currentTimeMillis() - noticetime >= noticeRate) {
                        noticetime = System.currentTimeMillis();
                        builder.setVibrate(vibrates);
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                    }
                    builder.setAutoCancel(true);
                    //消息创建完后，并在点击通知后自动删除
                    notification = builder.build();
                }

                try {
                    // Badge count for the listed UI versions. It sums UNVIEW over this user's
                    // MSG_VIEW_ENTITY rows and sets the result on the notification's
                    // extraNotification object by reflection, clamped to 0..99 (150 gives 99, -2
                    // gives 0). Any exception is printed and the notification is still posted.
                    if (StringUtils.isNotEmpty(miuiname) && ("V6".equalsIgnoreCase(miuiname) || "V8".equalsIgnoreCase(miuiname) || "V9".equalsIgnoreCase(miuiname) || "V10".equalsIgnoreCase(miuiname))) {
                        int sum = 0;
                        Cursor cursor = daoSession.getDatabase().rawQuery("select sum(UNVIEW) as sum from MSG_VIEW_ENTITY where USER_ID =" + StringUtils.getUser_id(), null);
                        if (cursor != null && cursor.moveToFirst()) {
                            sum = cursor.getInt(cursor.getColumnIndex("sum"));
                        }
                        cursor.close();
                        // MIUI 桌面角标未读数
                        Field field = notification.getClass().getDeclaredField("extraNotification");
                        Object extraNotification = field.get(notification);
                        Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                        method.invoke(extraNotification, sum > 99 ? 99 : sum > 0 ? sum : 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tag plus the message id identify the entry, so different messages stack as
                // separate notifications.
                notificationManager.notify("lorvovelCutter_notice", requestCode, notification);
            } else {
                //执行间隔3秒
                if (System.currentTimeMillis() - noticetime >= noticeRate) {
                    noticetime = System.currentTimeMillis();
                    long[] pattern = {0, 100, 200, 300};   // 停止 开启 停止 开启
                    if (am != null && am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrator != null) {
                        vibrator.vibrate(pattern, -1);
                    }
                    if (am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && r != null && !r.isPlaying()) {
                        r.play();
                    }
                }
            }
        }
    }

    /**
     * Posts a notification for a non-message push such as a red packet and does nothing in the
     * foreground. type serves as the id passed to JumpPage and as the notification id, so a later
     * push of the same type replaces the earlier notification.
     */
    public void createNotification(int type, String title, String content, String page) {
        boolean isBackground = UIUtils.isBackground(PhoneApplication.getInstance());
        if (isBackground) {
            //获取状态通知栏管理
            NotificationManager notificationManager = (NotificationManager) PhoneApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Same off/on vibration pattern as the message-based overload.
            long[] vibrates = {0, 100, 200, 300};

            LinkEntity linkEntity = new LinkEntity();
            // A LinkEntity holding only the page string, so JumpPage resolves the target from that
            // page alone.
            linkEntity.setPage(page);

            Intent intent = SubPage.JumpPage(0, context, linkEntity, type);
            intent.putExtra("isNotify", true);
            // Request code 0 on every call. With FLAG_UPDATE_CURRENT, a new intent that matches an
            // earlier one replaces its extras in the existing PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(PhoneApplication.getInstance(), 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = null;
            // Channel setup matches the other overload; the title falls back to the default text
            // when the title argument is empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "channel_1";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(id, "消息推送", importance);
                mChannel.setVibrationPattern(vibrates);
                mChannel.setLightColor(Color.GREEN);
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                notificationManager.createNotificationChannel(mChannel);
                notification = new Notification.Builder(context, id)
                        .setCategory(Notification.CATEGORY_MESSAGE)//状态通知分类
                        .setSmallIcon(R.mipmap.ic_launcher)//设置小图标
                        .setContentTitle(StringUtils.isNotEmpty(title) ? title : "新消息")
                        .setContentText(content)
                        .setTicker(content)
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(PhoneApplication.getInstance(),
                        "channel_1");
                builder.setContentIntent(resultPendingIntent);
                // 通知小图标
                builder.setSmallIcon(R.mipmap.ic_launcher);
                // 通知大图标
                Bitmap icon = BitmapFactory.decodeResource(PhoneApplication.getInstance().getResources(), R.mipmap.ic_launcher);
                builder.setLargeIcon(icon);
                // 通知标题
                builder.setContentTitle(StringUtils.isNotEmpty(title) ? title : "新消息");
                // 通知内容
                builder.setTicker(content);
                builder.setContentText(content);
                //消息推送级别
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setLights(Color.GREEN, 500, 1600);
                //执行间隔3秒
                if (System.currentTimeMillis() - noticetime >= noticeRate) {
                    noticetime = System.currentTimeMillis();
                    builder.setVibrate(vibrates);
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                builder.setAutoCancel(true);
                notification = builder.build();
            }
            try {
                // Same clamped reflection badge logic as the message-based overload, counting all
                // of this user's unviewed messages rather than this push.
                if (StringUtils.isNotEmpty(miuiname) && ("V6".equalsIgnoreCase(miuiname) || "V8".equalsIgnoreCase(miuiname) || "V9".equalsIgnoreCase(miuiname) || "V10".equalsIgnoreCase(miuiname))) {
                    int sum = 0;
                    Cursor cursor = daoSession.getDatabase().rawQuery("select sum(UNVIEW) as sum from MSG_VIEW_ENTITY where USER_ID =" + StringUtils.getUser_id(), null);
                    if (cursor != null && cursor.moveToFirst()) {
                        sum = cursor.getInt(cursor.getColumnIndex("sum"));
                    }
                    cursor.close();
                    // MIUI 桌面角标未读数
                    Field field = notification.getClass().getDeclaredField("extraNotification");
                    Object extraNotification = field.get(notification);
                    Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                    method.invoke(extraNotification, sum > 99 ? 99 : sum > 0 ? sum : 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The notify id is type, so each push type keeps one entry under the shared tag.
            notificationManager.notify("lorvovelCutter_notice", type, notification);
        }
    }

}
