/*
 * Static helpers that build and show the app's modal dialogs: order actions, a permission and
 * policy prompt, a map-app chooser, card purchase with a payment choice, payout account entry and
 * confirmation, cashback ordering, app update download, link sharing, location settings, downline
 * progress editing, evaluation choice, gift lists, a goods detail card that jumps into shopping
 * SDKs, and several fair dialogs. Most dialog methods follow one pattern. They inflate a layout,
 * wire click listeners that call request singletons (…Udp.getInstance()) or start activities, then
 * call show(), set the content view, and set the window's gravity, size and animation. Some
 * dialogs chain into each other: entry and confirmation of a payout account hand values back and
 * forth, and the downline sheet opens the date picker or the progress picker. The only shared
 * mutable state is the static pay_type, which the card-purchase dialog resets, its payment rows
 * overwrite, and its buy button reads.
 */
package com.lorvovel.cutter.frame.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.frame.alipay.InterFace.PayCallbackInterFace;
import com.lorvovel.cutter.frame.back.BaseTradeCallback;
import com.lorvovel.cutter.frame.download.OkGoUpdateHttpUtil;
import com.lorvovel.cutter.frame.inface.CommentClickFace;
import com.lorvovel.cutter.frame.taobao.TBUtils;
import com.lorvovel.cutter.frame.view.MyElideTextView;
import com.lorvovel.cutter.udp.CardUdp;
import com.lorvovel.cutter.udp.FairUdp;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.PromoterUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.TbkUdp;
import com.lorvovel.cutter.udp.entity.CardEntity;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.FairBusEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.FunctionEntity;
import com.lorvovel.cutter.udp.entity.GiftEntity;
import com.lorvovel.cutter.udp.entity.GoodsInfoEntity;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.OrderSubEntity;
import com.lorvovel.cutter.udp.entity.PromoterEntity;
import com.lorvovel.cutter.udp.entity.PublicEntity;
import com.lorvovel.cutter.udp.entity.RecordEntity;
import com.lorvovel.cutter.udp.entity.UserDownlineEntity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.udp.entity.UserProgressEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.ApplyKingCardActivity;
import com.lorvovel.cutter.ui.card.GetCardSuccessActivity;
import com.lorvovel.cutter.ui.fair.BuyTicketActivity;
import com.lorvovel.cutter.ui.fair.ExhibitorPassApplyActivity;
import com.lorvovel.cutter.ui.fair.ExhibitorPassSuccessActivity;
import com.lorvovel.cutter.ui.fair.MyTicketActivity;
import com.lorvovel.cutter.ui.fair.ShareGiftActivity;
import com.lorvovel.cutter.ui.fair.TicketDetailActivity;
import com.lorvovel.cutter.ui.fair.adapter.FairBrandSellerAdapter;
import com.lorvovel.cutter.ui.fair.adapter.ShareGiftAdapter;
import com.lorvovel.cutter.ui.fair.model.Present;
import com.lorvovel.cutter.ui.init.GuideActivity;
import com.lorvovel.cutter.ui.init.InitActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.lorvovel.cutter.ui.my.GainCashActivity;
import com.lorvovel.cutter.ui.pay.adapter.Gift2Adapter;
import com.lorvovel.cutter.ui.pay.adapter.GiftAdapter;
import com.lorvovel.cutter.ui.promoter.ShareNumFragment;
import com.lorvovel.cutter.ui.promoter.adapter.EvaluateSelectAdapter;
import com.lorvovel.cutter.ui.promoter.adapter.ProgressAdapter;
import com.lorvovel.cutter.ui.web.ShopWebActivity;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.lorvovel.netsdk.stn.StnLogic;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Has no instance state: every member is static, and pay_type is the single mutable field.
 */
public class DialogUtils {

    /**
     * Payment channel code sent with the card purchase. createAliPayDialog resets it to 2 each
     * time it opens and the two payment rows overwrite it, so an earlier dialog's choice never
     * carries over. Being static, it would be shared by two purchase dialogs open at the same
     * time.
     */
    public static int pay_type;//1.微信 2.支付宝

    /**
     * createMoreDialog: 操作列表
     *
     * @param type type = 2 时隐藏拨号与评价
     */
    public static void createMoreDialog(int type, final Activity activity, final OrderEntity orderEntity) {

        // Bottom sheet of order actions: call the store, evaluate, or request a refund. It uses a
        // plain Dialog with the MyDialog style rather than AlertDialog, so the inflated view set
        // below is the whole window content.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_more_alert, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        LinearLayout ll_call = (LinearLayout) view.findViewById(R.id.ll_call);
        LinearLayout ll_evaluation = (LinearLayout) view.findViewById(R.id.ll_evaluation);
        LinearLayout ll_backorder = (LinearLayout) view.findViewById(R.id.ll_backorder);
        LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);


        tv_title.setText("操作");
        // type 2 turns the call row INVISIBLE, so it keeps its space and nothing below shifts. The
        // evaluation row is removed entirely with GONE, and ll_1 is revealed. Any other type
        // leaves the layout's own visibility untouched.
        if (type == 2) {
            ll_call.setVisibility(View.INVISIBLE);
            ll_evaluation.setVisibility(View.GONE);
            ll_1.setVisibility(View.VISIBLE);
        }

        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the seller request singleton for the store's phone using the order's
                // store_id; the sheet stays open while that runs.
                SellerUdp.getInstance().userGetSellerPhone(orderEntity.getStore_id(), activity);
            }
        });

        // Delegates to createEvaluationSelect, which opens a picker for several evaluable
        // sub-orders, goes straight to the single one, or shows a no-evaluation notice; this sheet
        // is not dismissed.
        ll_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //评价
                DialogUtils.createEvaluationSelect(orderEntity, activity);

            }
        });

        ll_backorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_refund 1 means a refund can still be requested, so the refund reasons for
                // this cut order are fetched. Any other value instead shows the order's
                // refuse_reason text through UIUtils. The sheet stays open in both cases.
                if (orderEntity.getIs_refund() == 1) {
                    //退单
                    OrderUdp.getInstance().getOrderRefundReason(orderEntity.getCut_order_id(),activity);

                } else {

                    UIUtils.createCommonProgress(activity, orderEntity.getRefuse_reason(), false);

                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Closable by back press or by touching outside, unlike most dialogs below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        // Bottom gravity plus MATCH_PARENT width makes a full-width sheet; dialogstyle supplies
        // its window animation.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

    }

    /**
     * permissions 请求权限
     *
     * @param activity
     */
    public static void createDialogPermissions(final Activity activity) {

        // Policy and permission explanation that cannot be cancelled by back or outside touch;
        // tv_open is its only way out.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permissions, null);

        //主权限
        LinearLayout ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        LinearLayout ll_storage = (LinearLayout) view.findViewById(R.id.ll_storage);
        TextView tv_privacy_policy = (TextView) view.findViewById(R.id.tv_privacy_policy);
        TextView tv_open = (TextView) view.findViewById(R.id.tv_open);

        // Cleared, then rebuilt with append, so that plain text alternates with four clickable
        // spans. Each span carries a policy title and a URL read from string resources, giving
        // text like 《A》、《B》、《C》和《D》。
        tv_privacy_policy.setText("");

        tv_privacy_policy.append("我们将严格遵守相关法律法规和隐私政策以保护您的个人信息。请您阅读并同意《");

        tv_privacy_policy.append(ClickableSpanUtils.getCourseSpannable(activity, "星禾隐私权政策", activity.getString(R.string.privacy_protocol_url)));

        tv_privacy_policy.append("》、《");
        tv_privacy_policy.append(ClickableSpanUtils.getCourseSpannable(activity, "星禾用户协议", activity.getString(R.string.user_agreement_url)));

        tv_privacy_policy.append("》、《");

        tv_privacy_policy.append(ClickableSpanUtils.getCourseSpannable(activity, "星禾法律声明", activity.getString(R.string.legal_statement_url)));

        tv_privacy_policy.append("》和《");
        tv_privacy_policy.append(ClickableSpanUtils.getCourseSpannable(activity, "星禾网平台服务协议", activity.getString(R.string.platform_service_agreement_url)));

        tv_privacy_policy.append("》。");

        // LinkMovementMethod lets the ClickableSpans receive taps; without it the titles render
        // but do not respond.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());

        //获取地理位置权限
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ll_location.setVisibility(View.GONE);
        } else {
            ll_location.setVisibility(View.VISIBLE);
        }

        //存储权限
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ll_storage.setVisibility(View.GONE);
        } else {
            ll_storage.setVisibility(View.VISIBLE);
        }

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only InitActivity and GuideActivity continue into their main permission request;
                // from any other host the button just closes the dialog.
                if (activity instanceof InitActivity)
                    ((InitActivity) activity).hasMainPermission();
                else if (activity instanceof GuideActivity)
                    ((GuideActivity) activity).hasMainPermission();

                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown. Setting the view afterwards is what lets the custom layout replace it, and
        // gravity and size are then applied to the shown window.
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * maps 打开地图选择
     *
     * @param activity
     * @param address
     * @param lat
     * @param lon
     */
    public static void createMapChoice(final Activity activity, final String address, final Double lat, final Double lon) {

        // Returns early with a notice when none of the three navigation packages is installed, so
        // the chooser never opens with no choices.
        if (!checkApkExist(activity, "com.autonavi.minimap") && !checkApkExist(activity, "com.tencent.map") && !checkApkExist(activity, "com.baidu.BaiduMap")) {
            UIUtils.createCommonProgress(activity, "您没有（高德、百度、腾讯）地图软件，请去下载", false);
            return;
        }

        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_map_choice, null);

        RelativeLayout rl_gd = (RelativeLayout) view.findViewById(R.id.rl_gd);
        RelativeLayout rl_tx = (RelativeLayout) view.findViewById(R.id.rl_tx);
        RelativeLayout rl_bd = (RelativeLayout) view.findViewById(R.id.rl_bd);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        // Each row is only ever switched to VISIBLE here, and only when its package is installed.
        if (checkApkExist(activity, "com.autonavi.minimap")) {
            rl_gd.setVisibility(View.VISIBLE);
        }

        if (checkApkExist(activity, "com.tencent.map")) {
            rl_tx.setVisibility(View.VISIBLE);
        }

        if (checkApkExist(activity, "com.baidu.BaiduMap")) {
            rl_bd.setVisibility(View.VISIBLE);
        }

        //百度
        rl_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Installation is checked again at tap time, so a package removed while the
                // chooser is open produces a toast instead of a launch.
                if (DialogUtils.checkApkExist(activity, "com.baidu.BaiduMap")) {
                    try {
                        // Builds an intent: URI and parses it with Intent.getIntent. The lat,lon
                        // pair goes in unconverted, unlike the other two rows. The address is
                        // URI-encoded so characters such as & or | in it cannot split the query,
                        // and origin is left empty. Parse or launch errors are caught and only
                        // logged, and the dialog still closes.
                        Intent intent = Intent.getIntent("intent://map/direction?" + //起终点坐标
                                "origin=&" +
                                "destination=latlng:" + String.valueOf(lat) + "," + String.valueOf(lon) + "|name:" + Uri.encode(address) +  //终点
                                "&mode=driving&" +          //导航路线方式
                                "region=" +
                                "&src=yourCompanyName|yourAppName" +
                                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        activity.startActivity(intent); //启动调用
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIUtils.toastByText("该软件不存在");
                }
                dialog.dismiss();
            }
        });

        //高德
        rl_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DialogUtils.checkApkExist(activity, "com.autonavi.minimap")) {

                    // The incoming pair is wrapped in Gps and converted through
                    // PositionUtil.bd09_To_Gcj02. The converted latitude and longitude become dlat
                    // and dlon, while the start fields slat, slon and sname stay empty.
                    Gps g = new Gps(lat, lon);
                    //百度坐标转换为火星坐标
                    Gps g2 = (PositionUtil.bd09_To_Gcj02(g.getWgLat(), g.getWgLon()));
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?sourceApplication=" + "ID" + "&slat=&slon=&sname=&dlat=" + g2.getWgLat() + "&dlon=" + g2.getWgLon() + "&dname=" + Uri.encode(address) + "&dev=0&m=0&t=2"));
                    // setPackage pins the VIEW intent to the package just checked, so no other
                    // handler of the scheme can pick it up.
                    intent.setPackage("com.autonavi.minimap");
                    activity.startActivity(intent);
                } else {
                    UIUtils.toastByText("该软件不存在");
                }
                dialog.dismiss();
            }
        });

        //腾讯
        rl_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtils.checkApkExist(activity, "com.tencent.map")) {

                    // Same conversion as the row above. Here the converted pair is joined as
                    // tocoord=lat,lon and no package is pinned, so any app handling the scheme may
                    // open it.
                    Gps g = new Gps(lat, lon);
                    Gps g2 = (PositionUtil.bd09_To_Gcj02(g.getWgLat(), g.getWgLon()));

                    Uri mUri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=2&to=" + Uri.encode(address) + "&tocoord=" + g2.getWgLat() + "," + g2.getWgLon() + "&policy=0&referer=myapp");
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    activity.startActivity(intent);
                } else {
                    UIUtils.toastByText("该软件不存在");
                }
                // Dismissed whether or not the launch happened, so a failed check leaves only the
                // toast.
                dialog.dismiss();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画

    }

    /**
     * createReceiveCard 领取皇冠卡提示
     *
     * @param activity
     */
    public static void createReceiveCard(final Context activity) {
        // Prompt leading to the card application screen. It cannot be cancelled, so it closes only
        // through the apply text or the close icon.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_receive_card, null);

        TextView tv_receive_card = (TextView) view.findViewById(R.id.tv_receive_card);

        tv_receive_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ApplyKingCardActivity.class);
                intent.putExtra("is_up", 0); // a user without a card applies (the default 1 hid the free card)
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画

    }

    /**
     * 判断手机是否有指定的包
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Names that StringUtils.isNotEmpty rejects return false without querying. Otherwise
        // presence is decided by whether getApplicationInfo throws NameNotFoundException.
        // GET_UNINSTALLED_PACKAGES also counts packages that were uninstalled but kept their data
        // directory.
        if (!StringUtils.isNotEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * createAliPayDialog 激活皇冠卡
     */
    public static void createAliPayDialog(final int is_up, CardEntity cardEntity, final Activity activity) {

        // A null card returns silently, and no dialog appears.
        if (cardEntity == null)
            return;

        // Reset on every open, so each purchase starts on channel 2 whatever an earlier dialog
        // left in the static field.
        pay_type = 2;

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_get_king_card, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_buy = (TextView) view.findViewById(R.id.tv_buy);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        MyElideTextView tv_old_price = (MyElideTextView) view.findViewById(R.id.tv_old_price);

        final ImageView iv_ali_state = (ImageView) view.findViewById(R.id.iv_ali_state);
        final ImageView iv_wx_state = (ImageView) view.findViewById(R.id.iv_wx_state);

        RelativeLayout rl_ali_pay = (RelativeLayout) view.findViewById(R.id.rl_ali_pay);
        RelativeLayout rl_wx_pay = (RelativeLayout) view.findViewById(R.id.rl_wx_pay);

        // special_type 0 shows the regular amount; any other value shows special_amount. In both
        // cases original_amount fills the 原价…元 line, so an amount of 99 with an original of 199
        // displays 99 beside 原价199元.
        if (cardEntity.getSpecial_type() == 0)
            tv_amount.setText(cardEntity.getAmount() + "");
        else
            tv_amount.setText(cardEntity.getSpecial_amount() + "");

        tv_old_price.setText("原价" + cardEntity.getOriginal_amount() + "元");

        StringUtils.setTextFont(tv_amount);

        // The two rows act as a radio pair: each writes pay_type and swaps the selected and normal
        // backgrounds of the two indicators.
        rl_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                iv_ali_state.setBackgroundResource(R.drawable.icon_recharge_circle_selected);
                iv_wx_state.setBackgroundResource(R.drawable.icon_recharge_circle_normal);
            }
        });

        rl_wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
                iv_ali_state.setBackgroundResource(R.drawable.icon_recharge_circle_normal);
                iv_wx_state.setBackgroundResource(R.drawable.icon_recharge_circle_selected);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends is_up with the pay_type current at tap time, so the last row tapped wins.
                // On success the dialog closes, the cached user's card_type becomes 2 and is
                // written back through DaoSession.update, and GetCardSuccessActivity starts for
                // result with request code 1. On failure the dialog stays open for another
                // attempt.
                CardUdp.getInstance().receiveVipCard(is_up, pay_type, activity, new PayCallbackInterFace() {
                    @Override
                    public void paying() {
                        super.paying();
                    }

                    @Override
                    public void success() {
                        super.success();
                        dialog.dismiss();
                        DaoSession daoSession = PhoneApplication.getInstance().getDaoSession();
                        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                        userEntity.setCard_type((long) 2);
                        daoSession.update(userEntity);
                        Intent intent = new Intent(activity, GetCardSuccessActivity.class);
                        activity.startActivityForResult(intent, 1);
                    }

                    @Override
                    public void fail() {
                        super.fail();
                    }
                });
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

    }

    /**
     * createBindAlipay 输入支付宝账号
     *
     * @param type //1.账户绑定 0.提现
     */
    public static void createBindAlipay(final int type, final String name, final String alipayNum, final Activity activity, final PayCallbackInterFace aliPayCallbackInterFace) {

        // The view that ends up on screen is the second inflation handed to setContentView below,
        // and the EditTexts read on confirm belong to that same instance.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(LayoutInflater.from(activity).inflate(R.layout.dialog_bind_alipay, null));
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_alipay, null);

        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        final EditText et_alipay_num = (EditText) view.findViewById(R.id.et_alipay_num);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        // The cached user supplies the fallback prefill when the caller passes no name.
        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();

        // Prefill order: a non-empty caller-supplied name wins and brings alipayNum with it, even
        // if that is empty. Otherwise the cached user's stored name and account are used, and with
        // no cached user both fields stay empty. The cancel button of the confirmation dialog
        // reopens this one through the first path, so edits survive the round trip.
        if (StringUtils.isNotEmpty(name)) {
            et_name.setText(name);
            et_alipay_num.setText(alipayNum);
        } else if (userEntity != null) {
            et_name.setText(userEntity.getAlipay_name());
            et_alipay_num.setText(userEntity.getAlipay_account());
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before moving on. Each failure shows its own
                // notice and keeps this dialog open.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIUtils.createCommonProgress(activity, "请输入姓名", false);
                    return;
                }
                if (!StringUtils.isNotEmpty(et_alipay_num.getText().toString())) {
                    UIUtils.createCommonProgress(activity, "请输入支付宝账号", false);
                    return;
                }

                // Hands the typed values and the type on to createBindAlipayConfirm and closes
                // this dialog at once. The caller's callback is reached only through the
                // confirmation dialog's success, behind a null check.
                DialogUtils.createBindAlipayConfirm(type, et_name.getText().toString(), et_alipay_num.getText().toString(), activity, new PayCallbackInterFace() {
                    @Override
                    public void success() {
                        super.success();
                        if (aliPayCallbackInterFace != null)
                            aliPayCallbackInterFace.success();
                    }
                });

                dialog.dismiss();
            }
        });

        // On every dismissal, including the hand-off above, the host window's soft input state is
        // set to always hidden, so the keyboard opened for the EditTexts does not linger.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null)
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

    }

    /**
     * createBindAlipayConfirm 确认支付宝账号
     *
     * @param type //1.账户绑定 0.提现
     */
    public static void createBindAlipayConfirm(final int type, final String name, final String alipay_num, final Activity activity, final PayCallbackInterFace aliPayCallbackInterFace) {

        // Shows the entered name and account for a final check. Confirming either binds the
        // account or withdraws to it, depending on type; cancelling goes back to editing.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_alipay_confirm, null);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_alipay_num = (TextView) view.findViewById(R.id.tv_alipay_num);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_name.setText("姓名: " + name);
        tv_alipay_num.setText("支付宝: " + alipay_num);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        // type 0 relabels the dialog for withdrawal; type 1 keeps the layout's binding wording.
        if (type == 0) {
            tv_title.setText("确认提现账户");
            tv_content.setText("提现支付宝账号为:");
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断输入的信息是否相同
                UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                // When the stored account is non-empty and both the name and the account equal
                // what the cached user already has, no binding request is sent. For example,
                // stored account a with name B and an entry of a/B skips bindingAlipay, while a/C
                // re-binds. A null stored name never matches. Binding mode then reports success
                // directly; withdrawal mode goes straight to userCash.
                if (StringUtils.isNotEmpty(userEntity.getAlipay_account()) && name.equals(userEntity.getAlipay_name()) && alipay_num.equals(userEntity.getAlipay_account())) {
                    if (type != 0) {
                        dialog.dismiss();
                        if (aliPayCallbackInterFace != null)
                            aliPayCallbackInterFace.success();
                        UIUtils.createCommonProgress(activity, "支付宝绑定成功", true);
                    } else {
                        // In withdrawal mode the dialog stays open until userCash succeeds; the
                        // caller's callback then runs before the dismissal.
                        LoginUdp.getInstance().userCash(activity, new PayCallbackInterFace() {
                            @Override
                            public void success() {
                                if (aliPayCallbackInterFace != null)
                                    aliPayCallbackInterFace.success();
                                dialog.dismiss();
                            }
                        });

                    }
                } else {
                    // A new or changed account is bound first. On success the flow continues
                    // exactly as in the matching branch: binding closes the dialog and shows a
                    // success notice, and withdrawal chains into userCash.
                    OrderUdp.getInstance().bindingAlipay(name, alipay_num, activity, new PayCallbackInterFace() {
                        @Override
                        public void success() {
                            if (type != 0) {
                                dialog.dismiss();
                                if (aliPayCallbackInterFace != null)
                                    aliPayCallbackInterFace.success();
                                UIUtils.createCommonProgress(activity, "支付宝绑定成功", true);
                            } else {
                                LoginUdp.getInstance().userCash(activity, new PayCallbackInterFace() {
                                    @Override
                                    public void success() {
                                        if (aliPayCallbackInterFace != null)
                                            aliPayCallbackInterFace.success();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel reopens the entry dialog prefilled with the values shown here and carries
                // the same callback, so the flow can be resumed.
                createBindAlipay(type, name, alipay_num, activity, aliPayCallbackInterFace);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画

    }

    /**
     * createCashBackAfterPay :返现下单
     */
    public static void createCashBackAfterPay(double density, final long brand_id, final long seller_id, final long store_id, final String total_price, final PublicEntity publicEntity, final Activity activity) {

        // Bottom sheet that confirms a cashback order, showing the discount, any gifts and an
        // optional card-upgrade hint. The order is submitted only from the confirm button.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cashback_afterpay, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_discount = (TextView) view.findViewById(R.id.tv_discount);
        TextView tv_vip_tip = (TextView) view.findViewById(R.id.tv_vip_tip);
        TextView tv_cashback_content = (TextView) view.findViewById(R.id.tv_cashback_content);
        LinearLayout ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
        TextView tv_gift_info = (TextView) view.findViewById(R.id.tv_gift_info);

        ListView lv_gift = (ListView) view.findViewById(R.id.lv_gift);
        LinearLayout ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
        View v_view = (View) view.findViewById(R.id.v_view);

        // The same formatted discount appears in the headline and inside the HTML explanation
        // below.
        tv_discount.setText("¥" + StringUtils.getPrice(publicEntity.getDiscount()));
        StringUtils.setTextFont(tv_discount, tv_cashback_content);

        tv_cashback_content.setText(Html.fromHtml("砍价返现金额（" + StringUtils.getPrice(publicEntity.getDiscount()) + "元）会暂时冻结在您的支付宝余额中，待客服确认您的订单属实，会立即解冻。"));

        // Gift count and discount pick one of three layouts. Gifts plus a positive discount shows
        // both sections with the divider. Gifts alone hides the discount part and relabels the
        // button 确认. No gifts shows only the discount, even when the discount is zero.
        if (publicEntity.getGift().size() > 0 && publicEntity.getDiscount() > 0) {
            ll_discount.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.VISIBLE);
            v_view.setVisibility(View.VISIBLE);
        } else if (publicEntity.getGift().size() > 0) {
            ll_discount.setVisibility(View.GONE);
            ll_gift.setVisibility(View.VISIBLE);
            v_view.setVisibility(View.GONE);
            tv_confirm.setText("确认");
        } else {
            ll_discount.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
            v_view.setVisibility(View.GONE);
        }

        if (publicEntity.getGift().size() > 0) {
            // More than one gift fixes the list at 200dp converted with the caller's density, so a
            // density of 3.0 gives 600px. A single gift keeps the layout's height.
            if (publicEntity.getGift().size() > 1)
                lv_gift.getLayoutParams().height = (int) (200 * density);

            tv_gift_info.setText(publicEntity.getGift_info());
            lv_gift.setAdapter(new GiftAdapter(activity, publicEntity.getGift()));
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the discount with the brand, seller, store ids and the total price
                // string. The sheet closes only on success, so a failure leaves it open for
                // another tap.
                OrderUdp.getInstance().cashBackAfterPayV2(publicEntity.getDiscount(), brand_id, seller_id, store_id, total_price, activity, new PayCallbackInterFace() {
                    @Override
                    public void success() {
                        dialog.dismiss();
                    }
                });
            }
        });

        // The upgrade hint appears only for card_type 1 with a positive vip_discount. Its listener
        // is attached regardless, but a GONE view never receives taps.
        if (StringUtils.getCard_type() == 1 && publicEntity.getVip_discount() > 0) {
            tv_vip_tip.setVisibility(View.VISIBLE);
            tv_vip_tip.setText(Html.fromHtml("VIP大王卡可减<font color=#ff4343>" + StringUtils.getPrice(publicEntity.getVip_discount()) + "</font>元，<font color=#ff4343><b>升级VIP大王卡</b>＞</font>"));
        } else {
            tv_vip_tip.setVisibility(View.GONE);
        }

        tv_vip_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, ApplyKingCardActivity.class);
                activity.startActivity(intent);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

    }

    /**
     * versionUpgrades 版本更新
     *
     * @param url
     * @param activity
     */
    public static void versionUpgrades(final int is_renewal, String content, final String url, final Activity activity) {

        // Update dialog that either installs an already downloaded package or downloads it with
        // live progress. is_renewal 1 makes closing it a choice between updating and quitting.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_version_upgrades, null);

        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        final RelativeLayout rl_progress = (RelativeLayout) view.findViewById(R.id.rl_progress);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final TextView b_upgrade = (TextView) view.findViewById(R.id.b_upgrade);
        final TextView tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        final ProgressBar pb_update_progress = (ProgressBar) view.findViewById(R.id.pb_update_progress);

        pb_update_progress.setProgress(0);

        tv_title.setText("版本内容");
        tv_content.setText(content);

        // The local file name is the URL's last path segment, so a URL ending in /x.apk gives
        // x.apk under DOWNLOAD_PATH. A URL with no slash uses the whole string. One ending in a
        // slash yields an empty name, which always counts as not downloaded.
        final String name = url.substring(url.lastIndexOf("/") + 1);
        final String newPath = ContentValue.DOWNLOAD_PATH + File.separator + name;

        //查看是否下载
        if (StringUtils.isNotEmpty(name) && new File(newPath).exists()) {
            b_upgrade.setText("安装");
        } else {
            b_upgrade.setText("升级");
        }

        b_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //升级
                if (StringUtils.isNotEmpty(name) && new File(newPath).exists()) {

                    StringUtils.installApk(newPath, activity);

                } else {

                    // Download mode swaps the button for the progress row, so a second tap cannot
                    // start a parallel download.
                    rl_progress.setVisibility(View.VISIBLE);
                    b_upgrade.setVisibility(View.GONE);


                    UpdateAppBean updateAppBean = new UpdateAppBean();
                    updateAppBean.setApkFileUrl(url);
                    // The download goes to the temporary directory. onFinish copies it to newPath,
                    // which is the file the exists() checks look for.
                    updateAppBean.setTargetPath(ContentValue.DOWNLOAD_PATH_TEM);
                    updateAppBean.setNewVersion("");

                    updateAppBean.setHttpManager(new OkGoUpdateHttpUtil());

                    UpdateAppManager.download(activity, updateAppBean, new DownloadService.DownloadCallback() {
                        @Override
                        public void onStart() {

                            Log.d("versionUpgrades", "onStart() called");
                        }

                        @Override
                        public void onProgress(float progress, long totalSize) {

                            // progress is treated as a fraction and scaled to percent, so 0.426
                            // becomes Math.round(42.6) = 43 for both the label and the bar.
                            tv_progress.setText(Math.round((progress * 100)) + "%");
                            pb_update_progress.setProgress(Math.round((progress * 100)));

                            Log.d("versionUpgrades", "onProgress() called with: progress = [" + progress + "], totalSize = [" + totalSize + "]");
                        }

                        @Override
                        public void setMax(long totalSize) {

                            Log.d("versionUpgrades", "setMax() called with: totalSize = [" + totalSize + "]");
                        }

                        @Override
                        public boolean onFinish(File file) {

                            // The file is copied before the UI is restored. The button then
                            // returns reading 安装 and the bar resets to 0, so the next tap takes
                            // the install branch.
                            FileUtil.copyFile(file.getAbsolutePath(), newPath);

                            rl_progress.setVisibility(View.GONE);
                            b_upgrade.setVisibility(View.VISIBLE);
                            b_upgrade.setText("安装");

                            tv_progress.setText("0%");
                            pb_update_progress.setProgress(0);

                            Log.d("versionUpgrades", "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                            return true;
                        }

                        @Override
                        public void onError(String msg) {

                            // On error the button returns still reading 升级 and the bar resets, so
                            // the user can simply tap again to retry.
                            rl_progress.setVisibility(View.GONE);
                            b_upgrade.setVisibility(View.VISIBLE);

                            tv_progress.setText("0%");
                            pb_update_progress.setProgress(0);

                            Log.e("versionUpgrades", "onError() called with: msg = [" + msg + "]");
                        }

                        @Override
                        public boolean onInstallAppAndAppOnForeground(File file) {
                            Log.d("versionUpgrades", "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");

                            // Prefers the copy at newPath and deletes the temporary file after
                            // starting the install. If the copy is missing, the temporary file is
                            // installed directly.
                            if (new File(newPath).exists()) {
                                StringUtils.installApk(newPath, activity);
                                file.delete();
                            } else {
                                StringUtils.installApk(file.getAbsolutePath(), activity);
                            }


                            return true;
                        }
                    });

                }

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a forced update, closing asks whether to quit. Confirming dismisses both
                // dialogs, sends the logout command through StnLogic and kills the process.
                // Declining returns to the update dialog, which stays open.
                if (is_renewal == 1) {
                    // createAlertDialog returns a dialog that is already shown with its layout
                    // set, so the views can be looked up directly on dialog1.
                    final android.app.AlertDialog dialog1 = DialogUtils.createAlertDialog(activity, R.layout.dialog_confirm);

                    TextView tv_title = (TextView) dialog1.findViewById(R.id.tv_title);
                    TextView messageView = (TextView) dialog1.findViewById(R.id.message);
                    TextView sureView = (TextView) dialog1.findViewById(R.id.tv_sure);
                    TextView cancelView = (TextView) dialog1.findViewById(R.id.tv_cancel);

                    tv_title.setText("提示");
                    messageView.setText("必须更新app，才能正常使用，是否退出软件");

                    sureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                            dialog.dismiss();
                            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_LOGOUT, "2,");
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });

                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                        }
                    });
                } else {
                    dialog.dismiss();
                }

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Wraps content in both directions, unlike most dialogs here, so the layout decides the
        // dialog's size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * createAlertDialog 对话框
     *
     * @param context
     * @param layout
     */
    public static android.app.AlertDialog createAlertDialog(Context context, int layout) {

        // MainActivity gets the MyDialog theme through a ContextThemeWrapper; every other context
        // uses the default alert theme.
        android.app.AlertDialog dialog = null;
        if (context instanceof MainActivity)
            dialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyDialog)).create();
        else
            dialog = new android.app.AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(layout, null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Shown before it is returned, with content already set, so callers look up views via
        // findViewById on the dialog and only attach listeners. Back press cancels it; an outside
        // touch does not.
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * createShare 分享
     */
    public static void createShare(Activity activity, OrderEntity orderEntity) {
        // Reads the cached user-info JSON stored under a key built from the current user id.
        // Nothing happens when the cache is empty or holds no promoter data. Otherwise the share
        // uses the order's promoter title and note, the promoter's personal URL, and no callback.
        String userInfo = ValueUtils.getPrefsString("getUserinfo_uid" + StringUtils.getUser_id());
        if (StringUtils.isNotEmpty(userInfo)) {
            // The anonymous TypeToken subclass keeps the generic type HttpResult<UserInfoEntity>
            // at runtime, so the JSON is parsed into the typed wrapper.
            HttpResult<UserInfoEntity> result = StringUtils.fromJsonToJava(userInfo, new TypeToken<HttpResult<UserInfoEntity>>() {
            }.getType());
            UserInfoEntity userInfoEntity = result.getData();

            if (userInfoEntity.getPromoterEntity() != null) {

                PromoterEntity promoterEntity = userInfoEntity.getPromoterEntity();

                createShare(activity, orderEntity.getPromoter_title(), orderEntity.getPromoter_note(), (promoterEntity.getMy_url()), null);
            }

        }
    }


    /**
     * createShare 分享
     */
    public static ShareUtils createShare(Activity activity, String title, String des, String url, final UDPCallbackInterFace udpCallbackInterFace) {
        // Link share sheet. It returns the ShareUtils instance its listeners use, so the caller
        // holds the very object that performed the share.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        RelativeLayout rl_wx = (RelativeLayout) view.findViewById(R.id.rl_wx);
        RelativeLayout rl_pyq = (RelativeLayout) view.findViewById(R.id.rl_pyq);
        RelativeLayout rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
        RelativeLayout rl_qqzone = (RelativeLayout) view.findViewById(R.id.rl_qqzone);
        RelativeLayout rl_sina = (RelativeLayout) view.findViewById(R.id.rl_sina);


        ShareUtils shareUtils = new ShareUtils(activity);

        // rl_pyq and rl_wx both call shareToWeChat after checking the same package; they differ
        // only in the first argument, 1 here and 0 for rl_wx.
        rl_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mm")) {
                    shareUtils.shareToWeChat(1, title, des, url);
                    // The callback fires right after the share call returns, not after the other
                    // app reports anything. The rl_qq and rl_qqzone rows never call it.
                    if (udpCallbackInterFace != null)
                        udpCallbackInterFace.success();
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "微信未安装", false);

            }
        });

        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mm")) {
                    shareUtils.shareToWeChat(0, title, des, url);
                    if (udpCallbackInterFace != null)
                        udpCallbackInterFace.success();
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "微信未安装", false);

            }
        });

        rl_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.sina.weibo")) {
                    // sendMultiMessage receives type 2, null for its fifth argument and an empty
                    // image path in this overload.
                    shareUtils.sendMultiMessage(2, title, des, url, null, "");
                    if (udpCallbackInterFace != null)
                        udpCallbackInterFace.success();
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "微博未安装", false);

            }
        });

        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mobileqq")) {
                    // The two empty strings fill the trailing parameters; this overload never
                    // passes an image.
                    shareUtils.shareToQQ(title, des, url, "", "");
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "QQ未安装", false);
            }
        });

        rl_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.checkApkExist(activity, "com.tencent.mobileqq")) {
                    shareUtils.shareToQQZone(title, des, url, "", "");
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "QQ未安装", false);

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Not cancelable: the sheet closes only through the cancel text or a completed share. A
        // missing app leaves it open with a notice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

        return shareUtils;
    }

    /**
     * createShare 分享
     */
    public static ShareUtils createShare(Activity activity, String title, String des, String url, String imagePath, final UDPCallbackInterFace udpCallbackInterFace) {
        // Same sheet and rules as the overload above, except that imagePath is forwarded to every
        // share call, including the last argument of the rl_qq and rl_qqzone calls.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        RelativeLayout rl_wx = (RelativeLayout) view.findViewById(R.id.rl_wx);
        RelativeLayout rl_pyq = (RelativeLayout) view.findViewById(R.id.rl_pyq);
        RelativeLayout rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
        RelativeLayout rl_qqzone = (RelativeLayout) view.findViewById(R.id.rl_qqzone);
        RelativeLayout rl_sina = (RelativeLayout) view.findViewById(R.id.rl_sina);


        ShareUtils shareUtils = new ShareUtils(activity);

        rl_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mm")) {
                    shareUtils.shareToWeChat(1, title, des, url, imagePath);
                    if (udpCallbackInterFace != null)
                        udpCallbackInterFace.success();
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "微信未安装", false);

            }
        });

        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mm")) {
                    shareUtils.shareToWeChat(0, title, des, url, imagePath);
                    if (udpCallbackInterFace != null)
                        udpCallbackInterFace.success();
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "微信未安装", false);

            }
        });

        rl_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.sina.weibo")) {
                    shareUtils.sendMultiMessage(2, title, des, url, null, imagePath);
                    if (udpCallbackInterFace != null)
                        udpCallbackInterFace.success();
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "微博未安装", false);

            }
        });

        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mobileqq")) {
                    shareUtils.shareToQQ(title, des, url, "", imagePath);
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "QQ未安装", false);
            }
        });

        rl_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.checkApkExist(activity, "com.tencent.mobileqq")) {
                    shareUtils.shareToQQZone(title, des, url, "", imagePath);
                    dialog.dismiss();
                } else
                    UIUtils.createCommonProgress(activity, "QQ未安装", false);

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

        return shareUtils;
    }

    /**
     * getLocationgSetting 定位设置提示
     *
     * @param context
     */
    public static AlertDialog getLocationgSetting(final Context context, final UDPCallbackInterFace udpCallbackInterFace) {
        // Returns the shown dialog so the caller can close it later. 开启 opens the system location
        // settings and leaves the dialog open. 取消 dismisses it and calls success() on the
        // callback, which therefore must be non-null.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_cancel, null);

        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_title.setText("提示");
        tv_content.setText("打开位置服务，获取精准定位(请确认位置服务总开关和应用定位权限是否打开)");

        tv_cancel.setText("取消");
        tv_confirm.setText("开启");

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入系统设置页面
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(locationIntent);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                udpCallbackInterFace.success();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    public static AlertDialog getPeopleDetails(final UserDownlineEntity userDownlineEntity, final ShareNumFragment fragment) {
        // Bottom sheet for one downline user. Start time opens the date picker and schedule
        // fetches the progress options for the multi-select. The fragment must be attached,
        // because getActivity() supplies the context for every step.
        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_people_details, null);

        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        TextView tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tv_schedule = (TextView) view.findViewById(R.id.tv_schedule);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createBirthdayView(userDownlineEntity, fragment);
            }
        });

        tv_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromoterUdp.getInstance().getUserProgress(fragment.getActivity(), new UDPCallbackInterFace() {
                    @Override
                    public void success(String jsonString) {

                        try {
                            // Only code 0 is handled. Any other code, or a parse error caught
                            // below, leaves the sheet open with nothing new shown.
                            JSONObject jsonObject = new JSONObject(jsonString);
                            int status = jsonObject.getInt("code");
                            if (status == 0) {

                                // data is an object keyed by numeric progress id with the display
                                // name as the value, for example {"3":"b","1":"a"}.
                                jsonObject = jsonObject.getJSONObject("data");
                                Iterator<String> it = jsonObject.keys();

                                List<UserProgressEntity> docorables = new ArrayList<>();

                                //已选择的装修进度
                                List<String> selectedDocorables = new ArrayList<>();

                                // The user's saved selection is a comma-separated id list such as
                                // "1,3". Ids are compared as strings against the keys, so "1"
                                // matches key "1" and the entry is preselected.
                                if (StringUtils.isNotEmpty(userDownlineEntity.getProgress_id())) {
                                    String[] strings = userDownlineEntity.getProgress_id().split(",");

                                    for (String string : strings) {
                                        selectedDocorables.add(string);
                                    }

                                }

                                while (it.hasNext()) {
                                    UserProgressEntity userProgressEntity = new UserProgressEntity();
                                    String key = it.next();
                                    String value = jsonObject.optString(key);

                                    // A key that is not a number makes Long.parseLong throw, and
                                    // the catch below abandons the whole list.
                                    userProgressEntity.setId(Long.parseLong(key));
                                    userProgressEntity.setName(value);

                                    if (selectedDocorables.contains(key)) {
                                        userProgressEntity.setSelect(true);
                                    }
                                    docorables.add(userProgressEntity);
                                }

                                // Sorted by ascending numeric id so the display order does not
                                // depend on the server's key order; the example above lists id 1
                                // before id 3.
                                Collections.sort(docorables, new Comparator<UserProgressEntity>() {
                                    @Override
                                    public int compare(UserProgressEntity o1, UserProgressEntity o2) {
                                        if (o1.getId() < o2.getId()) {
                                            return -1;
                                        }
                                        if (o1.getId() > o2.getId()) {
                                            return 1;
                                        }
                                        return 0;
                                    }
                                });

                                // This sheet is dismissed only after the progress dialog has been
                                // built and shown.
                                DialogUtils.createDecorateProgress(docorables, userDownlineEntity, fragment);

                                dialog.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画
        return dialog;
    }

    public static AlertDialog createBirthdayView(final UserDownlineEntity userDownlineEntity, final ShareNumFragment fragment) {
        // Starts at the current time unless start_date is numeric. A numeric value is read as
        // seconds since the epoch and multiplied by 1000 for Calendar.
        Calendar mDate = Calendar.getInstance();

        if (StringUtils.isNumeric(userDownlineEntity.getStart_date())) {
            mDate.setTimeInMillis(Long.parseLong(userDownlineEntity.getStart_date()) * 1000);
        }

        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_timepicker, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        DatePicker dp_birthday = (DatePicker) view.findViewById(R.id.dp_birthday);

        tv_title.setText("选择开工时间");

        // The listener keeps mDate in step with the picker. Calendar.set(year, month, day) changes
        // only those fields, so the time of day carried in mDate is kept.
        dp_birthday.init(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                mDate.set(year, month, day);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picked day formatted yyyy-MM-dd with null for the progress argument.
                // Only after the server succeeds is the local entity given the same instant back
                // in seconds and the fragment refreshed, so a failure leaves the shown date
                // unchanged.
                PromoterUdp.getInstance().setUserBasicInfo(userDownlineEntity.getUser_id(), DateUtil.longToString("yyyy-MM-dd", mDate.getTimeInMillis()), null, fragment.getActivity(), new UDPCallbackInterFace() {
                    @Override
                    public void success() {
                        dialog.dismiss();
                        userDownlineEntity.setStart_date((mDate.getTimeInMillis() / 1000) + "");
                        fragment.updatePublicEntity(userDownlineEntity);
                    }
                });

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

        return dialog;
    }

    public static AlertDialog createDecorateProgress(List<UserProgressEntity> docorables, final UserDownlineEntity userDownlineEntity, final ShareNumFragment fragment) {
        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_decorate_progress, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);

        tv_title.setText("选择装修进度");

        // ProgressAdapter holds the select flags that the user toggles, and confirm reads them
        // back through getList().
        final ProgressAdapter progressAdapter = new ProgressAdapter(fragment.getActivity(), docorables);
        lv_list.setAdapter(progressAdapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds parallel id and name lists in adapter order, adding a comma before every
                // selected item after the first. Selecting ids 1 and 3 gives "1,3" and the two
                // names joined the same way. With nothing selected, an empty id string is sent.
                StringBuffer stringId = new StringBuffer();
                StringBuffer stringName = new StringBuffer();

                for (UserProgressEntity userProgressEntity : progressAdapter.getList()) {
                    if (userProgressEntity.isSelect()) {
                        if (StringUtils.isNotEmpty(stringId.toString())) {
                            stringId.append(",");
                            stringName.append(",");
                        }

                        stringId.append(userProgressEntity.getId());
                        stringName.append(userProgressEntity.getName());
                    }
                }

                // Sends null for the date and the id list for progress. The local entity and the
                // fragment are updated only after the server succeeds.
                PromoterUdp.getInstance().setUserBasicInfo(userDownlineEntity.getUser_id(), null, stringId.toString(), fragment.getActivity(), new UDPCallbackInterFace() {
                    @Override
                    public void success() {
                        dialog.dismiss();
                        userDownlineEntity.setProgress_id(stringId.toString());
                        userDownlineEntity.setProgress(stringName.toString());
                        fragment.updatePublicEntity(userDownlineEntity);
                    }
                });

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画
        return dialog;
    }


    /**
     * createEvaluationSelect 评价选择
     */
    public static AlertDialog createEvaluationSelect(final OrderEntity orderEntity, final Activity activity) {

        // Only sub-orders with is_appraise 1 are offered. More than one opens a picker and returns
        // it. Exactly one goes straight to getOrderAppraise with no callback, and none shows the
        // no_evaluate notice; both of these return null, so callers must allow for it.
        List<OrderSubEntity> list = new ArrayList<>();
        for (OrderSubEntity subEntity : orderEntity.getSub_list()) {
            if (subEntity.getIs_appraise() == 1) {
                list.add(subEntity);
            }

        }

        if (list.size() > 1) {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_evaluate_select, null);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

            ListView lv_list = (ListView) view.findViewById(R.id.lv_list);

            tv_title.setText("评价选择");
            // There is no confirm button: tapping a row is the choice.
            tv_sure.setVisibility(View.GONE);

            lv_list.setAdapter(new EvaluateSelectAdapter(activity, list));

            lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    OrderSubEntity orderSubEntity = (OrderSubEntity) adapterView.getItemAtPosition(position);

                    // The picker closes only when the appraise request reports success.
                    OrderUdp.getInstance().getOrderAppraise(orderEntity, orderSubEntity, true, activity, new UDPCallbackInterFace() {
                        @Override
                        public void success() {
                            super.success();
                            dialog.dismiss();
                        }
                    });

                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentView(view);

            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画
            return dialog;
        } else {
            if (list.size() > 0) {
                OrderUdp.getInstance().getOrderAppraise(orderEntity, list.get(0), true, activity, null);
            } else
                UIUtils.createCommonProgress(activity, R.string.no_evaluate, false);

            return null;
        }

    }


    /**
     * createEvaluationSuccess 皇冠评价成功，皇冠分享
     */
    public static void createEvaluationSuccess(final Activity activity, final OrderEntity orderEntity) {
        // Same cached user-info lookup as createShare(Activity, OrderEntity). Without promoter
        // data no dialog appears.
        String userInfo = ValueUtils.getPrefsString("getUserinfo_uid" + StringUtils.getUser_id());
        if (StringUtils.isNotEmpty(userInfo)) {
            HttpResult<UserInfoEntity> result = StringUtils.fromJsonToJava(userInfo, new TypeToken<HttpResult<UserInfoEntity>>() {
            }.getType());
            UserInfoEntity userInfoEntity = result.getData();
            if (userInfoEntity.getPromoterEntity() != null) {
                final PromoterEntity finalPromoterEntity = userInfoEntity.getPromoterEntity();

                // 通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_evaluation_success, null);

                RelativeLayout rl_wx = (RelativeLayout) view.findViewById(R.id.rl_wx);
                RelativeLayout rl_pyq = (RelativeLayout) view.findViewById(R.id.rl_pyq);
                RelativeLayout rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
                RelativeLayout rl_qqzone = (RelativeLayout) view.findViewById(R.id.rl_qqzone);
                RelativeLayout rl_sina = (RelativeLayout) view.findViewById(R.id.rl_sina);

                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

                // Each row creates its own ShareUtils per tap. None checks whether the target app
                // is installed or dismisses the sheet, so it closes only through cancel.
                rl_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils shareUtils = new ShareUtils(activity);
                        shareUtils.shareToWeChat(1, orderEntity.getPromoter_title(), orderEntity.getPromoter_note(), finalPromoterEntity.getMy_url());
                    }
                });

                rl_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils shareUtils = new ShareUtils(activity);
                        shareUtils.shareToWeChat(0, orderEntity.getPromoter_title(), orderEntity.getPromoter_note(), finalPromoterEntity.getMy_url());
                    }
                });

                rl_sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils shareUtils = new ShareUtils(activity);
                        shareUtils.sendMultiMessage(2, orderEntity.getPromoter_title(), orderEntity.getPromoter_note(), finalPromoterEntity.getMy_url(), null, "");
                    }
                });

                rl_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils shareUtils = new ShareUtils(activity);
                        shareUtils.shareToQQ(orderEntity.getPromoter_title(), orderEntity.getPromoter_note(), finalPromoterEntity.getMy_url(), "", "");
                    }
                });

                rl_qqzone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils shareUtils = new ShareUtils(activity);
                        shareUtils.shareToQQZone(orderEntity.getPromoter_title(), orderEntity.getPromoter_note(), finalPromoterEntity.getMy_url(), "", "");
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setContentView(view);
                dialog.getWindow().setGravity(Gravity.BOTTOM);

                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画
            }
        }

    }


    /**
     * createCheckChargeBackOrder 退单确认
     */
    public static void createCheckChargeBackOrder(double density, OrderEntity orderEntity, Activity activity, UDPCallbackInterFace udpCallbackInterFace) {

        // Shows what a refund affects before it is requested. The request itself belongs to the
        // caller: confirm dismisses the dialog and calls success() on the callback, which must be
        // non-null.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_refund, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        tv_cancel.setText("再想想");
        tv_confirm.setText("确定退单");

        TextView tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
        TextView tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        TextView tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
        TextView tv_real_money = (TextView) view.findViewById(R.id.tv_real_money);
        TextView tv_real_hint = (TextView) view.findViewById(R.id.tv_real_hint);
        TextView tv_discount_money = (TextView) view.findViewById(R.id.tv_discount_money);
        TextView tv_discount_money_hint = (TextView) view.findViewById(R.id.tv_discount_money_hint);

        LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);

        View v_divider = (View) view.findViewById(R.id.v_divider);

        ListView lv_gift = (ListView) view.findViewById(R.id.lv_gift);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);


        //显示礼品
        if (orderEntity.getGift_list().size() > 0 && orderEntity.getDiscount() > 0) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.VISIBLE);
        } else if (orderEntity.getGift_list().size() > 0) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        }

        // The gift adapter is set even when the list is empty; ll_2 is hidden in that case.
        Gift2Adapter gift2Adapter = new Gift2Adapter(activity, orderEntity.getGift_list());
        lv_gift.setAdapter(gift2Adapter);

        if (orderEntity.getGift_list().size() > 1) {
            // More than one gift fixes the list at 150dp converted with density, so a density of
            // 2.0 gives 300px.
            lv_gift.getLayoutParams().height = (int) (150 * density);
        }


        RelativeLayout rl_real_money = (RelativeLayout) view.findViewById(R.id.rl_real_money);

        tv_order_name.setText(orderEntity.getBrand_name() + " - ");

        // way 1, 2 and 3 set the label and its colour. Only way 1 shows the real-money row; 2 and
        // 3 make it INVISIBLE so it keeps its space. Any other way leaves the layout defaults.
        if (orderEntity.getWay() == 1) {
            tv_order_type.setText("立减现金");
            tv_order_type.setTextColor(activity.getResources().getColor(R.color.orange_1));
            rl_real_money.setVisibility(View.VISIBLE);
        } else if (orderEntity.getWay() == 2) {
            tv_order_type.setText("先返后付");
            tv_order_type.setTextColor(activity.getResources().getColor(R.color.text_green_color));
            rl_real_money.setVisibility(View.INVISIBLE);
        } else if (orderEntity.getWay() == 3) {
            tv_order_type.setText("自助返现");
            tv_order_type.setTextColor(activity.getResources().getColor(R.color.gray_1));
            rl_real_money.setVisibility(View.INVISIBLE);
        }

        tv_info.setText(orderEntity.getInfo());

        tv_order_money.setText("¥" + StringUtils.getPrice(orderEntity.getTotal_price()));
        tv_real_money.setText("¥" + StringUtils.getPrice(orderEntity.getAmount()));
        tv_discount_money.setText("¥" + StringUtils.getPrice(orderEntity.getDiscount()));

        StringUtils.setTextFont(tv_order_money, tv_real_money, tv_discount_money);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                //退单提交
                udpCallbackInterFace.success();

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画

    }

    /**
     * createGiftList 礼品列表
     */
    public static void createGiftList(double density, List<GiftEntity> giftEntities, Activity activity) {

        // Gift list that closes only through iv_cancel. More than one gift fixes the height at
        // 180dp, so a density of 2.0 gives 360px.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gift, null);

        ListView lv_gift = (ListView) view.findViewById(R.id.lv_gift);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        lv_gift.setAdapter(new Gift2Adapter(activity, giftEntities));

        if (giftEntities.size() > 1) {
            lv_gift.getLayoutParams().height = (int) (180 * density);
        }

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画

    }

    /**
     * createDialogDiscounts 商品详情
     * is_ls 为 true 时隐藏价格区域
     */
    public static void createDialogDiscounts(String title, final GoodsInfoEntity entity, boolean is_ls, final Activity activity) {

        // The application's clipboard helper is cleared before the dialog is built.
        PhoneApplication.getInstance().clearClipboardContent();

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_discounts, null);

        final ImageView iv_sales = (ImageView) view.findViewById(R.id.iv_sales);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        final TextView tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
        final TextView tv_sale_num = (TextView) view.findViewById(R.id.tv_sale_num);

        final TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        final LinearLayout ll_coupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        final TextView tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
        final RelativeLayout ll_original_price = (RelativeLayout) view.findViewById(R.id.ll_original_price);

        final LinearLayout ll_commission = (LinearLayout) view.findViewById(R.id.ll_commission);
        final TextView tv_max_commission_price = (TextView) view.findViewById(R.id.tv_max_commission_price);
        final TextView tv_getCommission = (TextView) view.findViewById(R.id.tv_getCommission);

        final TextView btn_detail = (TextView) view.findViewById(R.id.btn_detail);
        final TextView btn_rebate_buy = (TextView) view.findViewById(R.id.btn_rebate_buy);

        final ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        final ScrollView sv_img = (ScrollView) view.findViewById(R.id.sv_img);

        final LinearLayout ll_rebate = (LinearLayout) view.findViewById(R.id.ll_rebate);

        final LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        RelativeLayout rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
        TextView tv_no_detail = (TextView) view.findViewById(R.id.tv_no_detail);

        // The title is rendered through setTextImgSpan together with user_type, which the buy path
        // later uses to pick the shopping SDK.
        StringUtils.setTextImgSpan(entity.getUser_type(), entity.getTitle(), tv_title, activity);

        StringUtils.setTextFont(tv_original_price, tv_coupon_price, tv_max_commission_price);

        tv_original_price.setText(StringUtils.getPrice(entity.getPrice()));
        tv_sale_num.setText("月销  " + entity.getVolume());

        // The two amounts choose one of four layouts. Both positive shows the coupon, the
        // commission and the rebate-buy button. Commission only hides the coupon and offers
        // tv_getCommission instead. Coupon only hides the commission. Neither hides the rebate
        // block and original price and shows tv_tip and tv_no_detail. An amount that is not shown
        // is set to "0".
        double commission = entity.getMax_commission_price();
        double coupon = entity.getCoupon_price();

        if ((commission > 0) && (coupon > 0)) {
            ll_coupon.setVisibility(View.VISIBLE);
            btn_rebate_buy.setVisibility(View.VISIBLE);
            ll_commission.setVisibility(View.VISIBLE);
            tv_getCommission.setVisibility(View.INVISIBLE);

            tv_coupon_price.setText(StringUtils.getPrice(coupon));
            tv_max_commission_price.setText(StringUtils.getPrice(commission));

        } else if (commission > 0) {
            ll_coupon.setVisibility(View.GONE);
            btn_rebate_buy.setVisibility(View.INVISIBLE);
            ll_commission.setVisibility(View.VISIBLE);
            tv_getCommission.setVisibility(View.VISIBLE);

            tv_coupon_price.setText("0");
            tv_max_commission_price.setText(StringUtils.getPrice(commission));

        } else if (coupon > 0) {
            ll_coupon.setVisibility(View.VISIBLE);
            btn_rebate_buy.setVisibility(View.VISIBLE);
            ll_commission.setVisibility(View.GONE);
            tv_getCommission.setVisibility(View.INVISIBLE);

            tv_coupon_price.setText(StringUtils.getPrice(coupon));
            tv_max_commission_price.setText("0");
        } else {
            ll_rebate.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_no_detail.setVisibility(View.VISIBLE);

            ll_original_price.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.GONE);

            btn_rebate_buy.setVisibility(View.INVISIBLE);

            ll_commission.setVisibility(View.GONE);

            tv_coupon_price.setText("0");
            tv_max_commission_price.setText("0");

        }

        // Every action here is gated on StringUtils.isLogin and isAdzoneid. If either returns
        // false, the dialog stays open and nothing else happens in this listener.
        btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(activity) && StringUtils.isAdzoneid(activity)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ShopWebActivity.class);
                    intent.putExtra("url", entity.getItem_url());
                    activity.startActivity(intent);

                    dialog.dismiss();
                }
            }
        });

        // tv_getCommission, btn_rebate_buy and tv_no_detail all lead to commissionBuy, so
        // whichever of them the layout exposes performs the purchase jump.
        tv_getCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(activity) && StringUtils.isAdzoneid(activity)) {
                    commissionBuy(entity, activity);

                    dialog.dismiss();
                }
            }
        });

        btn_rebate_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(activity) && StringUtils.isAdzoneid(activity)) {
                    commissionBuy(entity, activity);

                    dialog.dismiss();
                }

            }
        });

        tv_no_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isLogin(activity) && StringUtils.isAdzoneid(activity)) {
                    commissionBuy(entity, activity);

                    dialog.dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });


        // is_ls hides the price area and narrows the content to three quarters of the screen width
        // with a 7dp top padding; no product image is loaded in this mode.
        if (is_ls) {
            rl_price.setVisibility(View.GONE);

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) ll_content.getLayoutParams(); //取控件当前的布局参数

            linearParams1.width = metrics.widthPixels * 3 / 4;
            ll_content.setLayoutParams(linearParams1);

            ll_content.setPadding(0, (int) (metrics.density * 7), 0, 0);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Otherwise the image area starts as a square three quarters of the screen wide with a
            // white placeholder. A 1080px screen gives 810x810 while the bitmap loads.
            int w = metrics.widthPixels;

            RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) sv_img.getLayoutParams(); //取控件当前的布局参数
            RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) iv_sales.getLayoutParams(); //取控件当前的布局参数

            linearParams1.width = w * 3 / 4;
            linearParams2.width = w * 3 / 4;

            linearParams1.height = w * 3 / 4;
            linearParams2.height = w * 3 / 4;

            sv_img.setLayoutParams(linearParams1);//使设置好的布局参数应用到控件
            iv_sales.setLayoutParams(linearParams2);

            iv_sales.setImageResource(R.drawable.white);

            Glide.with(activity).asBitmap().load(entity.getPic_url()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // h holds the bitmap's width and v its height, and 810 below assumes a 1080px
                    // screen. A tall 400x800 bitmap keeps the scroll box at 810x810 and makes the
                    // image 810x1620, so it scrolls. A wide 800x400 bitmap shrinks both heights to
                    // 810/2.0 = 405. A square bitmap stays at 810x810.
                    int h = resource.getWidth();
                    int v = resource.getHeight();

                    RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) sv_img.getLayoutParams(); //取控件当前的布局参数
                    RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) iv_sales.getLayoutParams(); //取控件当前的布局参数

                    if (v > h) {
                        linearParams1.width = w * 3 / 4;
                        linearParams2.width = w * 3 / 4;

                        linearParams1.height = w * 3 / 4;
                        linearParams2.height = (int) (w * 3 / 4 * (v * 1.0 / h));
                    } else if (h > v) {
                        linearParams1.width = w * 3 / 4;
                        linearParams2.width = w * 3 / 4;

                        linearParams1.height = (int) (w * 3 / 4 / (h * 1.0 / v));
                        linearParams2.height = (int) (w * 3 / 4 / (h * 1.0 / v));
                    } else {
                        linearParams1.width = w * 3 / 4;
                        linearParams2.width = w * 3 / 4;

                        linearParams1.height = w * 3 / 4;
                        linearParams2.height = w * 3 / 4;
                    }

                    sv_img.setLayoutParams(linearParams1);//使设置好的布局参数应用到控件
                    iv_sales.setLayoutParams(linearParams2);

                    iv_sales.setImageBitmap(resource);

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure the square layout and white placeholder are restored, with the
                    // screen width measured again.
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int w = metrics.widthPixels;

                    RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) sv_img.getLayoutParams(); //取控件当前的布局参数
                    RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) iv_sales.getLayoutParams(); //取控件当前的布局参数

                    linearParams1.width = w * 3 / 4;
                    linearParams2.width = w * 3 / 4;

                    linearParams1.height = w * 3 / 4;
                    linearParams2.height = w * 3 / 4;

                    sv_img.setLayoutParams(linearParams1);//使设置好的布局参数应用到控件
                    iv_sales.setLayoutParams(linearParams2);

                    iv_sales.setImageResource(R.drawable.white);
                }
            });

        }

        dialog.setCanceledOnTouchOutside(false);
        // Back press closes it, but an outside touch does not.
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * commissionBuy :佣金购买
     */
    public static void commissionBuy(GoodsInfoEntity entity, Activity activity) {
        // user_type 3 goes through gotoJD with the item url. Every other type opens through
        // AlibcTrade in Native mode with the app's shared taoke params: by url when one is
        // present, otherwise by a detail page built from num_iid.
        if (entity.getUser_type() == 3) {
            //京东购买
            gotoJD(entity.getUrl(), activity);

        } else {
            AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native);

            if (StringUtils.isNotEmpty(entity.getUrl())) {
                AlibcTrade.openByUrl(activity, "", entity.getUrl(), null, new WebViewClient(), new WebChromeClient(), alibcShowParams, PhoneApplication.getInstance().alibcTaokeParams, null, new BaseTradeCallback());
            } else {
                AlibcTrade.openByBizCode(activity, new AlibcDetailPage(entity.getNum_iid()), null, new WebViewClient(), new WebChromeClient(), "detail", alibcShowParams, PhoneApplication.getInstance().alibcTaokeParams, null, new BaseTradeCallback());
            }
        }
    }


    /**
     * Asks the Kepler web-view service to open url in its app. Status 1 is ignored and 0 is only
     * logged. Every other status falls back to a plain VIEW intent for the same url, including
     * statuses without their own log line; 3, 4, 2 and -1100 each get one.
     */
    public static void gotoJD(String url, Activity activity) {

        //链接打开：scheme协议
        KeplerApiManager.getWebViewService().openAppWebViewPage(activity,
                url,
                new KeplerAttachParameter(),
                new OpenAppAction() {
                    @Override
                    public void onStatus(int status, String msg) {
                        //状态1不做处理
                        if (status != 1) {
                            if (status == 0) {
                                //scheme协议打开app成功回调
                                Log.i("JDSDK", "OpenAppAction_result_APP");
                            } else {
                                //scheme协议唤醒失败处理H5页面处理
                                if (status == 3) {
                                    Log.i("JDSDK", "OpenAppAction_result_NoJDAPP");
                                } else if (status == 4) {
                                    Log.i("JDSDK", "OpenAppAction_result_BlackUrl");
                                } else if (status == 2) {
                                    //处理异常
                                    Log.i("JDSDK", "OpenAppAction_result_ErrorScheme");
                                } else if (status == -1100) {
                                    //可以做网络检查或刷新
                                    Log.i("JDSDK", "OpenAppAction_result_NetError");
                                }
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
    }

    public static void FairBrandSelleDialog(final List<RecordEntity> list, final int fair_id, final Activity activity) {
        // Single-choice seller list. Confirm reads adapter.getSelectItem() as an index into list,
        // so the selection must be a valid index by then. It passes fair_id, seller_id and
        // seller_name to ExhibitorPassApplyActivity and finishes the calling activity before
        // dismissing.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_fair_brand_seller, null);

        ListView listView = view.findViewById(R.id.lv_list);
        TextView sureView = view.findViewById(R.id.tv_sure);//确定
        ImageView closeView = view.findViewById(R.id.iv_close);//关闭

        final FairBrandSellerAdapter adapter = new FairBrandSellerAdapter(activity, list);
        listView.setAdapter(adapter);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("FairBrandSelleDialog", adapter.getSelectItem() + "");
                RecordEntity recordEntity = list.get(adapter.getSelectItem());
                Intent intent = new Intent(activity, ExhibitorPassApplyActivity.class);
                intent.putExtra("fair_id", fair_id);
                intent.putExtra("seller_id", recordEntity.getSeller_id());
                intent.putExtra("seller_name", recordEntity.getSeller_name());
                activity.startActivity(intent);
                activity.finish();
                dialog.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画
    }

    /**
     * busTimeDialog 展会巴士
     *
     * @param entity
     * @param activity
     */
    public static void busTimeDialog(FairBusEntity entity, Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_time, null);

        TextView tv_timetable = (TextView) view.findViewById(R.id.tv_timetable);
        TextView tv_pick_name = (TextView) view.findViewById(R.id.tv_pick_name);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // The timetable is a comma-separated string, and each comma becomes a space plus a line
        // break, so "8:00,9:30" shows as two lines.
        tv_pick_name.setText(entity.getPick_name());
        tv_timetable.setText(entity.getTimetable().replace(",", " \n"));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog); // 添加动画
    }

    /**
     * createPresentDialog 礼品弹框 - gift
     */
    public static void createPresentDialog(final ShareGiftActivity activity, final List<Present> gitfs_list) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_gift, null);
        ListView listView = view.findViewById(R.id.listView);
        TextView sureView = view.findViewById(R.id.tv_sure);

        final ShareGiftAdapter adapter = new ShareGiftAdapter(activity, gitfs_list);
        listView.setAdapter(adapter);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A negative selection means nothing was chosen and only shows a notice. The
                    // chosen Present is sent as a one-element JSON array holding list_id,
                    // activities_id and gifts_id. The dialog is passed to setShareMyGifts and is
                    // not dismissed here.
                    if (adapter.getSelectItem() >= 0) {
                        Present present = gitfs_list.get(adapter.getSelectItem());
                        JSONArray jsonArray = new JSONArray();
                        JSONObject data = new JSONObject();
                        data.put("list_id", present.list_id);
                        data.put("activities_id", present.activities_id);
                        data.put("gifts_id", present.gifts_id);
                        jsonArray.put(data);
                        String giftsId = jsonArray.toString();
                        FairUdp.getInstance().setShareMyGifts(dialog, activity, giftsId);
                    } else {
                        UIUtils.createCommonProgress(activity, "请选择礼品", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * createDepositDialog 会展保证金
     */
    public static void createDepositDialog(final Activity activity, double amount) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_deposit, null);
        ImageView closeView = view.findViewById(R.id.iv_close);
        TextView amountView = view.findViewById(R.id.tv_amount);
        TextView balanceView = view.findViewById(R.id.tv_balance);

        // The deposit amount is formatted through StringUtils.getPrice.
        amountView.setText(StringUtils.getPrice(amount));
        balanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing after starting GainCashActivity also triggers the reload in the
                // dismiss listener below.
                Intent intent = new Intent(activity, GainCashActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        // Every dismissal, whether from close, the balance link or back, reloads the host's data
        // with true when it is MyTicketActivity or TicketDetailActivity. Other hosts get no
        // reload.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity instanceof MyTicketActivity) {
                    ((MyTicketActivity) activity).loadData(true);
                } else if (activity instanceof TicketDetailActivity) {
                    ((TicketDetailActivity) activity).loadData(true);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * createFiarBuyTicket 会展门票
     */
    public static void createFiarBuyTicket(final FairUserInfoEntity fairUserInfoEntity, final Activity activity) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_ticket, null);
        ImageView closeView = view.findViewById(R.id.iv_close);
        ImageView picView = view.findViewById(R.id.iv_pic);
        TextView lastTicketsView = view.findViewById(R.id.tv_last_tickets);
        TextView buyView = view.findViewById(R.id.tv_buy);
        TextView relInfoView = view.findViewById(R.id.tv_rel_info);

        // The banner is loaded with a centre crop followed by 10px rounded corners.
        Glide.with(activity).load(fairUserInfoEntity.getFair_info().getMaterial_user().getBanner_ios()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(picView);
        lastTicketsView.setText(fairUserInfoEntity.getFair_info().getLast_tickets() + "");
        relInfoView.setText(fairUserInfoEntity.getFair_info().getRel_info());
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing unless logged in. A non-empty buy_ticket_url opens WebActivity with
                // that url and the title extra as a resource id. Otherwise the native
                // BuyTicketActivity opens. The dialog stays open either way.
                if (StringUtils.isLogin(activity)) {
                    if (StringUtils.isNotEmpty(fairUserInfoEntity.getBuy_ticket_url())) {
                        Intent intent = new Intent();
                        intent.setClass(activity, WebActivity.class);
                        intent.putExtra("url", fairUserInfoEntity.getBuy_ticket_url());
                        intent.putExtra("title", R.string.buy_ticket);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, BuyTicketActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * createExhibitPass 入会展通
     *
     * @param status 0 成功   其他 失败
     * @param content
     */
    public static void createExhibitPass(final ExhibitorPassSuccessActivity activity, int status, String content) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exhibitor_pass, null);

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        TextView tv_refresh = (TextView) view.findViewById(R.id.tv_refresh);

        // Status 0 shows the success icon and text; any other status shows the failure variant in
        // red.
        if (status == 0) {
            tv_status.setText("扫码成功");
            tv_refresh.setText("我知道了");
            iv_icon.setImageResource(R.drawable.icon_scan_success);
            tv_content.setTextColor(activity.getResources().getColor(R.color.black_2));
        } else {
            tv_status.setText("扫码失败");
            tv_refresh.setText("刷新重试");
            iv_icon.setImageResource(R.drawable.icon_scan_fail);
            tv_content.setTextColor(activity.getResources().getColor(R.color.red_2));
        }

        tv_content.setText(content);

        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever its label (我知道了 or 刷新重试), the button acts the same. It sets the host's
                // isShowDialog flag true, calls updateRequest, and then dismisses.
                activity.isShowDialog = true;
                activity.updateRequest();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        // Anchored to the top of the screen, unlike the other dialogs here.
        dialog.getWindow().setGravity(Gravity.TOP);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public static void createUsageMethod(Activity activity, final UDPCallbackInterFace udpCallbackInterFace) {

        // Shown only while the usageMethod preference is 0, which is also the value when it has
        // never been saved; otherwise the callback runs at once. Confirming with the tip toggled
        // on saves 1, so the dialog never appears again; confirming without it saves 0 and it
        // returns next time. The callback runs on both paths and must be non-null.
        final long method = ValueUtils.getPrefsLong("usageMethod", 0);
        if (method == 0) {
            final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_usage_method, null);

            LinearLayout ll_is_tips = view.findViewById(R.id.ll_is_tips);
            ImageView iv_anonymous = view.findViewById(R.id.iv_anonymous);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            // A one-element array lets the anonymous listeners flip the flag, since captured
            // locals must stay effectively final.
            int[] incognito = new int[]{0};
            ll_is_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (incognito[0] == 0) {
                        incognito[0] = 1;
                        iv_anonymous.setBackgroundResource(R.drawable.icon_anonymous_selected);
                    } else {
                        incognito[0] = 0;
                        iv_anonymous.setBackgroundResource(R.drawable.icon_anonymous_normal);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (incognito[0] == 1) {
                        ValueUtils.setPrefsLong("usageMethod", 1);
                    } else {
                        ValueUtils.setPrefsLong("usageMethod", 0);
                    }
                    udpCallbackInterFace.success();
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            udpCallbackInterFace.success();
        }

    }

    /**
     * createCommentClickDialog 评论详情
     */
    public static void createCommentClickDialog(Activity activity, int groupPosition, CommentEntity commentEntity, long to_user_id, String name, String comment, CommentClickFace commentClickFace) {

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_click, null);

        TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);

        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply is left to the caller's interface, which receives the group position, the
                // comment, the name and the target user id.
                commentClickFace.reply(groupPosition, commentEntity, name, to_user_id);
                dialog.dismiss();
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies text in the form ＠name:comment, using a full-width at sign.
                StringUtils.CopyToClipboard(activity, "＠" + name + ":" + comment);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * createTaoAuthDialog 淘宝授权提示
     */
    public static void createTaoAuthDialog(Activity activity) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tao_auth, null);

        TextView tv_auth = (TextView) view.findViewById(R.id.tv_auth);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tv_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a successful login the dialog closes and the session's openId, nick and
                // avatar URL go to tbkLogin. A failure is only logged, leaving the dialog open for
                // another attempt.
                TBUtils.getInstance().tbLogin(new TBUtils.TaoLoginStateCallBack() {
                    @Override
                    public void successBack() {
                        Log.e("dialog", "login successBack");
                        dialog.dismiss();

                        Session session = AlibcLogin.getInstance().getSession();
                        TbkUdp.getInstance().tbkLogin(session.openId, session.nick, session.avatarUrl, activity);


                    }

                    @Override
                    public void failBack() {
                        Log.e("dialog", "login failBack");
                    }
                }, activity);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * createBoosPhoneDialog 老板电话
     */
    public static void createBoosPhoneDialog(Activity activity) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_boos_phone, null);

        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only fills in the dialer and places no call. The number is read from
                // the boss_phone preference at tap time, so a change saved while the dialog is
                // open is picked up.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + ValueUtils.getPrefsString("boss_phone"));
                intent.setData(data);
                activity.startActivity(intent);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * createPopupsDialog 弹窗
     */
    public static void createPopupsDialog(final FunctionEntity functionEntity, final Activity activity) {

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_popups, null);

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // The picture is loaded with corners rounded by 15dp converted to pixels through
        // DensityUtil.
        Glide.with(activity).load(functionEntity.getMaterial()).apply(GlideRequestOptions.getRequestOptionsByRadius(DensityUtil.dip2px(activity, 15))).into(iv_pic);

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the picture routes link_data through UIUtils.getResultIntentByLink with
                // 1 and 0L; the popup itself stays open.
                UIUtils.getResultIntentByLink(1, activity, functionEntity.getLink_data(), 0L);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


}
