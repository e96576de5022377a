/*
 * Runs the fair home screen: it registers a receiver, starts a marquee with two blank placeholder
 * entries, then builds the page from a fair-user-info JSON string cached in preferences. When the
 * isUpdateFairTime preference is empty, it asks UserUdp for fair user info. A type 1 broadcast
 * reruns initData, so the page is rebuilt from the cache. Marquee flipping starts in onStart and
 * stops in onStop.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.common.ViewUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.Gift2Entity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.fair.adapter.MarqueeViewAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.nys.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class FairActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.xv_marquee)
    XMarqueeView marqueeviewone;
    /**
     * Created in initView and handed to ViewUtils.JbhView by initData, so initView must run first.
     */
    private MarqueeViewAdapter marqueeViewAdapter;
    private FairBroadcast fairBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fair);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.main_bg2),true);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.fair.FairActivity.FairBroadcast");
        fairBroadcast = new FairBroadcast();
        registerReceiver(fairBroadcast, filter, "com.lorvovel.cutter.permission.BROADCAST", null);
    }

    @Override
    public void initView() {
        tv_top_title.setText("安团家博会");
        List<Gift2Entity> giftEntities = new ArrayList<>();
        Gift2Entity giftEntity = new Gift2Entity();
        giftEntity.setAdd_time(System.currentTimeMillis());
        giftEntity.setGift_title("");
        giftEntity.setGift_info("");
        // the same placeholder entry fills both marquee slots
        giftEntities.add(giftEntity);
        giftEntities.add(giftEntity);
        marqueeViewAdapter = new MarqueeViewAdapter(giftEntities, activity);
        marqueeviewone.setAdapter(marqueeViewAdapter);
        marqueeviewone.startFlipping();
    }

    @Override
    public void initData() {
        String fairInfos = ValueUtils.getPrefsString("fair_user_info");
        // With no cached info nothing is drawn and no pass request is made; otherwise the JSON is
        // parsed into the HttpResult wrapper type through a TypeToken.
        if(StringUtils.isNotEmpty(fairInfos)){
            HttpResult<FairUserInfoEntity> result = StringUtils.fromJsonToJava(fairInfos, new TypeToken<HttpResult<FairUserInfoEntity>>() {
            }.getType());
            ViewUtils.JbhView(0,marqueeViewAdapter,activity,getWindow().getDecorView(),result.getData());
            // The pass-code request runs only when the launching intent sets exhibitTiket and the
            // user is logged in; it passes null where ExhibitorPassSuccessActivity passes itself.
            if(getIntent().getBooleanExtra("exhibitTiket",false)){
                if(StringUtils.isLogin(activity)){
                    SellerUdp.getInstance().getExhibitorPassCode(result.getData().getFair_info().getFair_id(),null,activity,true);
                }
            }
        }
    }

    @Override
    public void initListener() {
        String time =  ValueUtils.getPrefsString("isUpdateFairTime");
        // The check is negated, so the fetch runs only when the preference is empty.
        if(!StringUtils.isNotEmpty(time)){
            UserUdp.getInstance().getFairUserInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开启循环滚动
        if (marqueeviewone != null)
            marqueeviewone.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止循环滚动
        if (marqueeviewone != null)
            marqueeviewone.stopFlipping();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in init; the null check
        // covers the case where init did not run.
        if (fairBroadcast != null) {
            unregisterReceiver(fairBroadcast);
        }
        super.onDestroy();
    }

    public class FairBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            // Type 1 reruns initData, which re-reads fair_user_info from preferences and may
            // repeat the pass-code request when the intent flag is set.
            if (type == 1) {
                initData();
            }
        }
    }
}
