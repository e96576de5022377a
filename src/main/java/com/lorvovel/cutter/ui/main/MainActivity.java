/*
 * Hosts the app's four-tab home screen: four fragments declared in the layout are looked up once
 * and switched by show/hide transactions, while updateBottom restyles the bottom bar and status
 * bar for the chosen tab. onCreate calls init, initView, initData and initListener in that order,
 * so the fragment fields exist before initData and the click listeners use them. A receiver
 * registered in initData and removed in onDestroy routes broadcasts by an integer type to the
 * fragments, to the order screen or to a red-packet dialog. onResume opens the red packets queued
 * on the application object and refreshes home data unless a stored date string equals today's
 * date.
 */
package com.lorvovel.cutter.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.SettingUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.RedPacketListEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.init.InitActivity;
import com.lorvovel.cutter.ui.login.LoginActivity;
import com.lorvovel.cutter.ui.login.LoginMethodActivity;
import com.lorvovel.cutter.ui.main.adapter.HomeBottomAdapter;
import com.lorvovel.cutter.ui.redpacket.RedPackeDialogActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import me.leolin.shortcutbadger.ShortcutBadger;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BaseInterface {
    /**
     * Reassigned on every tab switch; each transaction is committed right away, so it carries no
     * state from one switch to the next.
     */
    private FragmentTransaction fragmentTransactionMain;
    private FragmentManager fragmentManager;
    /**
     * The four fragment references are set in initView and stay null before it, so anything that
     * touches them must run after initView.
     */
    private PayFragment f_pay;
    private LookFragment f_look;
    private MessageFragment f_message;
    private MyFragment f_my;
    @BindView(R.id.iv_tab_pay)
    ImageView iv_tab_pay;
    @BindView(R.id.iv_tab_look)
    ImageView iv_tab_look;
    @BindView(R.id.iv_tab_message)
    ImageView iv_tab_message;
    @BindView(R.id.iv_tab_my)
    ImageView iv_tab_my;
    @BindView(R.id.tv_tab_pay)
    TextView tv_tab_pay;
    @BindView(R.id.tv_tab_look)
    TextView tv_tab_look;
    @BindView(R.id.tv_tab_message)
    TextView tv_tab_message;
    @BindView(R.id.tv_tab_my)
    TextView tv_tab_my;
    @BindView(R.id.rl_tab_pay)
    RelativeLayout rl_tab_pay;
    @BindView(R.id.rl_tab_look)
    RelativeLayout rl_tab_look;
    @BindView(R.id.rl_tab_message)
    RelativeLayout rl_tab_message;
    @BindView(R.id.rl_tab_my)
    RelativeLayout rl_tab_my;
    @BindView(R.id.rl_tab_boss)
    RelativeLayout rl_tab_boss;
    @BindView(R.id.tv_msg_tip)
    TextView tv_msg_tip;
    @BindView(R.id.ll_tab_main)
    LinearLayout ll_tab_main;
    @BindView(R.id.rl_tab_main)
    RelativeLayout rl_tab_main;
    @BindView(R.id.v_tab_main)
    View v_tab_main;
    /**
     * Last value passed to updateBottom: 0 pay, 1 look, 2 message, and any other value is styled
     * as the my tab.
     */
    public int selectTab = 0;
    /**
     * Pixel height of the system status bar, left at 0 when the platform resource is not found.
     */
    public int statusBarHeight = 0;
    private boolean isFirst = true;
    @BindView(R.id.lv_home)
    public ListView lv_home;
    /**
     * Kept so onDestroy can unregister the same instance; it stays null if initData never ran.
     */
    private MainBroadcast mainBroadcast;
    /**
     * Id of the last red packet shown through the receiver, -1 before any, used to drop a repeated
     * broadcast with the same id.
     */
    private long msgid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STATUS_COLOR = true;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//status_bar_height是状态栏高度的键
        // getIdentifier returns 0 when no such resource exists, which leaves statusBarHeight at 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        setContentView(R.layout.activity_main);
        ll_fail.setVisibility(View.GONE);
        // The order matters: initView must set the fragment fields before initData calls
        // f_message, and before initListener wires clicks that use them.
        init();
        initView();
        initData();
        initListener();
        isGoods = true;
    }

    @Override
    public void init() {
        // Runs on every creation of this screen: it records the init flag and clears the stored
        // promise name and city code.
        StringUtils.setPrefsBoolean("init", true);
        ValueUtils.setPrefsString("promiseName", "");
        ValueUtils.setPrefsString("promiseCityCode", "");
        // May finish this activity and open InitActivity; the rest of init still runs afterwards,
        // because finish only schedules the close.
        hasMainPermission();
        // forceLogout chooses the screen that opens: LoginActivity when true, otherwise
        // LoginMethodActivity, and the flag is passed on in both cases.
        if (getIntent().getBooleanExtra("openLogin", false)) {
            // Only LoginActivity reads forceLogout (the "signed in on another device" notice).
            Intent intent = new Intent(PhoneApplication.getInstance(), getIntent().getBooleanExtra("forceLogout", false) ? LoginActivity.class : LoginMethodActivity.class);
            intent.putExtra("forceLogout", getIntent().getBooleanExtra("forceLogout", false));
            startActivity(intent);
        }

        // Submits a granted policy result to MobSDK; both callbacks ignore the outcome.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    @Override
    public void initView() {
        fragmentManager = this.getSupportFragmentManager();
        // The fragments come from the layout rather than being created here; a cast fails with
        // ClassCastException if an id holds a fragment of another type.
        f_pay = (PayFragment) fragmentManager.findFragmentById(R.id.f_pay);
        f_look = (LookFragment) fragmentManager.findFragmentById(R.id.f_look);
        f_message = (MessageFragment) fragmentManager.findFragmentById(R.id.f_message);
        f_my = (MyFragment) fragmentManager.findFragmentById(R.id.f_my);
        // Starts on the pay tab, which also sets selectTab to 0.
        selectPay();
    }

    @Override
    public void initData() {
        PublicUdp.getInstance().publicInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.main.MainActivity.MainBroadcast");
        mainBroadcast = new MainBroadcast();
        // Registered with a permission string, so only senders holding that permission reach the
        // receiver.
        registerReceiver(mainBroadcast, filter, "com.lorvovel.cutter.permission.BROADCAST", null);
        Log.e("udpLogin", "mainBroadcast");
        // Needs f_message, which initView has already set.
        f_message.initData();
        // User info is requested only when a positive user id is stored.
        if (StringUtils.getUser_id() > 0) {
            addUdpHttp(LoginUdp.getInstance().getUserInfo(null, null));
        }

        // The version check runs 3000 ms later on the UI thread, not during creation.
        PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                addUdpHttp(SettingUdp.getInstance().get_latest_version(activity, false));
            }
        }, 3000L);
        // The boss tab shows only when the stored value is exactly 1; any other value, including
        // the default 0, hides it. The type 8 broadcast repeats this check.
        if (ValueUtils.getPrefsLong("is_show_boss", 0L) == 1L) {
            rl_tab_boss.setVisibility(View.VISIBLE);
        } else {
            rl_tab_boss.setVisibility(View.GONE);
        }
        HomeBottomAdapter adapter = new HomeBottomAdapter(activity);
        lv_home.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        rl_tab_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPay();
            }
        });
        // v_tab_main also selects the pay tab, the same as rl_tab_pay.
        v_tab_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPay();
            }
        });
        rl_tab_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLook();
            }
        });
        // The message and my tabs switch only for a logged-in user; the check is inside
        // selectMessage and selectMy.
        rl_tab_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMessage();
            }
        });
        rl_tab_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectMy();
            }
        });
        // The boss tab opens a dialog instead of switching fragments.
        rl_tab_boss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.createBoosPhoneDialog(activity);
            }
        });
    }

    /**
     * Restyles the icons, label colors, status bar and bar layout only; the select methods that
     * call it switch the fragments.
     */
    public void updateBottom(int select) {
        Log.e("updateBottom", select + "");
        // Tapping pay while pay is already shown scrolls it to the top; this test must come before
        // selectTab is overwritten, or it would always match.
        if (select == 0 && selectTab == select) {
            f_pay.toTop();
        }
        selectTab = select;
        // Only the pay tab shows rl_tab_main and hides ll_tab_main; every other branch does the
        // reverse.
        if (select == 0) {
            StatusBarUtils.setStatus(this, true, null);
            ll_tab_main.setVisibility(View.GONE);
            rl_tab_main.setVisibility(View.VISIBLE);
            iv_tab_pay.setImageResource(R.drawable.btn_bottom_home_gray_normal);
            iv_tab_look.setImageResource(R.drawable.btn_bottom_video_gray_normal);
            iv_tab_message.setImageResource(R.drawable.btn_bottom_news_gray_normal);
            iv_tab_my.setImageResource(R.drawable.btn_bottom_mine_gray_normal);
            tv_tab_pay.setTextColor(getResources().getColor(R.color.orange_1));
            tv_tab_look.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_message.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_my.setTextColor(getResources().getColor(R.color.gray_3));
        } else if (select == 1) {
            ll_tab_main.setVisibility(View.VISIBLE);
            rl_tab_main.setVisibility(View.GONE);
            StatusBarUtils.setStatus(this, false, null);
            iv_tab_pay.setImageResource(R.drawable.btn_bottom_home_video_normal);
            iv_tab_look.setImageResource(R.drawable.btn_bottom_video_selected);
            iv_tab_message.setImageResource(R.drawable.btn_bottom_news_video_normal);
            iv_tab_my.setImageResource(R.drawable.btn_bottom_mine_video_normal);
            tv_tab_pay.setTextColor(getResources().getColor(R.color.white));
            tv_tab_look.setTextColor(getResources().getColor(R.color.orange_1));
            tv_tab_message.setTextColor(getResources().getColor(R.color.white));
            tv_tab_my.setTextColor(getResources().getColor(R.color.white));
        } else if (select == 2) {
            StatusBarUtils.setStatus(this, true, null);
            ll_tab_main.setVisibility(View.VISIBLE);
            rl_tab_main.setVisibility(View.GONE);
            iv_tab_pay.setImageResource(R.drawable.btn_bottom_home_gray_normal);
            iv_tab_look.setImageResource(R.drawable.btn_bottom_video_gray_normal);
            iv_tab_message.setImageResource(R.drawable.btn_bottom_news_gray_selected);
            iv_tab_my.setImageResource(R.drawable.btn_bottom_mine_gray_normal);
            tv_tab_pay.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_look.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_message.setTextColor(getResources().getColor(R.color.orange_1));
            tv_tab_my.setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            StatusBarUtils.setStatus(this, true, null);
            ll_tab_main.setVisibility(View.VISIBLE);
            rl_tab_main.setVisibility(View.GONE);
            iv_tab_pay.setImageResource(R.drawable.btn_bottom_home_gray_normal);
            iv_tab_look.setImageResource(R.drawable.btn_bottom_video_gray_normal);
            iv_tab_message.setImageResource(R.drawable.btn_bottom_news_gray_normal);
            iv_tab_my.setImageResource(R.drawable.btn_bottom_mine_selected);
            tv_tab_pay.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_look.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_message.setTextColor(getResources().getColor(R.color.gray_3));
            tv_tab_my.setTextColor(getResources().getColor(R.color.orange_1));
        }
    }

    private void selectPay() {
        updateBottom(0);
        // show/hide keeps all four fragments alive with their state; commitAllowingStateLoss lets
        // the switch go through even after state was saved, and that change is lost if the
        // activity is later restored.
        fragmentTransactionMain = fragmentManager.beginTransaction();
        fragmentTransactionMain.show(f_pay)
                .hide(f_look)
                .hide(f_message)
                .hide(f_my);
        fragmentTransactionMain.commitAllowingStateLoss();
    }

    public void selectLook() {
        updateBottom(1);
        fragmentTransactionMain = fragmentManager.beginTransaction();
        fragmentTransactionMain.hide(f_pay)
                .show(f_look)
                .hide(f_message)
                .hide(f_my);
        fragmentTransactionMain.commitAllowingStateLoss();
    }

    private void selectMessage() {
        // When isLogin returns false, neither the bar nor the fragments change here.
        if (StringUtils.isLogin(activity)) {
            updateBottom(2);
            fragmentTransactionMain = fragmentManager.beginTransaction();
            fragmentTransactionMain.hide(f_pay)
                    .hide(f_look)
                    .show(f_message)
                    .hide(f_my);
            fragmentTransactionMain.commitAllowingStateLoss();
        }
    }

    private void selectMy() {
        if (StringUtils.isLogin(activity)) {
            updateBottom(3);
            // initRequest runs before the fragment is shown, on every selection of the my tab.
            f_my.initRequest();
            fragmentTransactionMain = fragmentManager.beginTransaction();
            fragmentTransactionMain.hide(f_pay)
                    .hide(f_look)
                    .hide(f_message)
                    .show(f_my);
            fragmentTransactionMain.commitAllowingStateLoss();
        }
    }

    public void hasMainPermission() {
        // Without the required permissions, go back to the init screen
        boolean hasStoragePermission = EasyPermissions.hasPermissions(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_FINE_LOCATION);
        // All three permissions must be granted; if any one is missing this screen closes.
        if (!hasStoragePermission) {
            finish();
            startActivity(new Intent(activity, InitActivity.class));
        }
    }


    public void updateUnviewCount(int unviewCount) {
        // Counts above 99 show "99+", for example 120 gives 99+ and 5 gives 5; zero or negative
        // hides the tip and resets its text to 0.
        if (unviewCount > 0) {
            tv_msg_tip.setVisibility(View.VISIBLE);
            if (unviewCount > 99) {
                tv_msg_tip.setText("99+");
            } else {
                tv_msg_tip.setText("" + unviewCount);
            }
        } else {
            tv_msg_tip.setVisibility(View.GONE);
            tv_msg_tip.setText("0");
        }
        // Any exception from the property read or the badge call is swallowed, so the in-app tip
        // above is already updated either way.
        try {
            String miuiVersionName = StringUtils.getSystemProperty("ro.miui.ui.version.name");
            // These MIUI versions get no launcher badge
            if (StringUtils.isNotEmpty(miuiVersionName) && ("V6".equalsIgnoreCase(miuiVersionName) ||
                    "V8".equalsIgnoreCase(miuiVersionName) ||
                    "V9".equalsIgnoreCase(miuiVersionName) ||
                    "V10".equalsIgnoreCase(miuiVersionName))) {
            } else {
                // The launcher badge gets the raw count, not the capped text, for example 120
                // rather than 99+.
                ShortcutBadger.applyCount(this, unviewCount);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Refreshes home data only when the stored isUpdateFairTime differs from today's date
     * formatted yyyy-MM-dd; onStop clears it when the app goes to the background, which makes the
     * next check refresh again.
     */
    public void initUdp() {
        if (!DateUtil.longToString("yyyy-MM-dd", System.currentTimeMillis()).equals(ValueUtils.getPrefsString("isUpdateFairTime"))) {
            UserUdp.getInstance().getFairUserInfo();
            // On success the pay fragment always updates view 2; on failure it updates only when
            // the cached home_ad_entrance string is empty.
            PublicUdp.getInstance().getHomeAdEntrance(new UDPCallbackInterFace() {
                @Override
                public void success() {
                    f_pay.updateView(2);
                }

                @Override
                public void fail() {
                    if (!StringUtils.isNotEmpty(ValueUtils.getPrefsString("home_ad_entrance"))) {
                        f_pay.updateView(2);
                    }
                    super.fail();
                }
            }, activity);
            // Same pattern for view 3: failure redraws only when the cached home_recommend_entity
            // string is empty.
            PublicUdp.getInstance().getHomeRecommendData(new UDPCallbackInterFace() {
                @Override
                public void success() {
                    f_pay.updateView(3);
                }

                @Override
                public void fail() {
                    if (!StringUtils.isNotEmpty(ValueUtils.getPrefsString("home_recommend_entity"))) {
                        f_pay.updateView(3);
                    }
                    super.fail();
                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        }
        // While this flag is true the receiver's type 6 branch may show red-packet dialogs;
        // nothing in this class sets it back to false.
        PhoneApplication.getInstance().openRedPacket = true;
        // Each queued red packet opens its own dialog activity, but only for a logged-in user.
        if (PhoneApplication.getInstance().redPacketListEntities.size() > 0 && StringUtils.getUser_id() > 0) {
            for (RedPacketListEntity redPacketListEntity : PhoneApplication.getInstance().redPacketListEntities) {
                Intent intent = new Intent(activity, RedPackeDialogActivity.class);
                intent.putExtra("RedPacketListEntity", redPacketListEntity);
                startActivity(intent);
                Log.e("红包", "后台启动");
            }
        }
        initUdp();
        // The queue is cleared in every case, so packets queued while no user is logged in are
        // dropped, not kept for later.
        PhoneApplication.getInstance().redPacketListEntities.clear();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The date is cleared only when the whole app is in the background, so the next onResume
        // runs the home refresh again.
        if (UIUtils.isBackground(PhoneApplication.getInstance()))
            ValueUtils.setPrefsString("isUpdateFairTime", "");
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from initData; the null check covers the case where initData
        // never ran.
        if (mainBroadcast != null)
            unregisterReceiver(mainBroadcast);
        Log.e("退出", "id");
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing this activity.
        this.moveTaskToBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: request 3 scrolls the pay fragment and list to the top,
        // refreshes the company and reloads public info, and request 4 reloads the my fragment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                f_pay.sl_pay.smoothScrollTo(0, 0);
                lv_home.setSelection(0);
                f_pay.updateCompany();
                PublicUdp.getInstance().publicInfo();
            } else if (requestCode == 4) {
                f_my.initData();
            }
        }
    }

    /**
     * An inner, non-static class so it can reach the fragments, msgid and startActivity;
     * registered without a handler, it runs on the main thread.
     */
    public class MainBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // A missing type defaults to 0, which matches no branch and is ignored.
            int type = intent.getIntExtra("type", 0);

            if (type == 1) {
                MsgViewEntity msgViewEntity = (MsgViewEntity) intent.getSerializableExtra("MsgViewEntity");
                f_message.updateData(msgViewEntity);
            } else if (type == 2 || type == 4) {
                // 订单推送：转给我的订单界面刷新（2 砍价订单，4 网购订单）
                Intent order = new Intent("com.lorvovel.cutter.ui.order.OrderActivity.OrderBroadcast");
                // Integer division maps type 2 to 1 and type 4 to 2 for the order screen.
                order.putExtra("type", type / 2);
                order.putExtra("p_type", intent.getIntExtra("p_type", 0));
                sendBroadcast(order);
            } else if (type == 3) {
                f_my.initRequest();
            } else if (type == 5) {
                f_pay.updateView(1);
                f_my.fairVisible();
            } else if (type == 6) {
                // When openRedPacket is false the broadcast is dropped; onResume sets it true.
                if (!PhoneApplication.getInstance().openRedPacket) {
                    return;
                }
                long id = intent.getLongExtra("msg_id", 0);
                // An id of 0, or a missing one, skips the duplicate check, so that packet always
                // shows; a nonzero id equal to the last one is ignored, for example two broadcasts
                // with id 42 open one dialog.
                if (id != 0) {
                    if (msgid == id) {
                        return;
                    }
                    msgid = id;
                }

                // Clears the application's red-packet queue, so onResume opens none of the packets
                // queued before this one.
                PhoneApplication.getInstance().redPacketListEntities.clear();
                RedPacketListEntity redPacketListEntity = (RedPacketListEntity) intent.getSerializableExtra("RedPacketListEntity");
                Intent intent2 = new Intent(context, RedPackeDialogActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("RedPacketListEntity", redPacketListEntity);
                startActivity(intent2);
                Log.e("红包", "广播");
            } else if (type == 7) {
                f_pay.updateRedPacket();
                // My data reloads only when the fragment is set and a user is logged in.
                if (f_my != null && StringUtils.getUser_id() > 0) {
                    f_my.initData();
                }
            } else if (type == 8) {
                // Redraws pay view 1 and reapplies the stored boss-tab flag with the same rule as
                // initData.
                f_pay.updateView(1);
                if (ValueUtils.getPrefsLong("is_show_boss", 0L) == 1L) {
                    rl_tab_boss.setVisibility(View.VISIBLE);
                } else {
                    rl_tab_boss.setVisibility(View.GONE);
                }
            }
        }
    }

}
