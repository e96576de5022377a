/*
 * Runs the launch splash screen: after the permission check it clears the video cache and may show
 * a startup ad taken from cached JSON in prefs. A message posted after 1500 ms moves on to
 * MainActivity when the init pref is true, or to GuideActivity when it is not. When the ad bitmap
 * loads, that message is cancelled and a once-per-second countdown on tv_advert takes over.
 * Tapping the countdown skips it, and tapping the image also opens the ad's link. Both home
 * requests are sent after the permission branch, whatever its outcome. Pending messages are
 * cleared on destroy.
 */
package com.lorvovel.cutter.ui.init;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.GlideRequestOptions;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.entity.AdEntranceEntity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;

import pub.devrel.easypermissions.EasyPermissions;

public class InitActivity extends FragmentActivity {
    protected Activity activity;
    @BindView(R.id.iv_startup) ImageView iv_startup;
    @BindView(R.id.tv_advert) TextView tv_advert;
    @BindView(R.id.view) View view;
    /**
     * Seconds left on the ad countdown; set from the ad's run_time when the bitmap arrives.
     */
    long run_time=0;
    /**
     * Makes the permission check run only on the first onResume of this instance, not on every
     * return to the screen.
     */
    private boolean isFirst=true;
    public int statusBarHeight=0;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("PhoneApplication","启动");
        // When this intent flag bit is set, the activity finishes before any layout or binding,
        // and activity stays null.
        if((getIntent().getFlags() & 0x400000)==0){
            activity=this;
        }else {
            this.finish();
            return;
        }
        setContentView(R.layout.activity_init);
        ButterKnife.bind(activity);
        StatusBarUtils.setStatus(activity,false,null);
        ValueUtils.setPrefsString("isUpdateFairTime","");
        // Reads the platform status bar height by resource name; if the lookup fails it stays 0,
        // and so does the spacer view.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Sizes the spacer view to the status bar height so content below it starts under the
        // status bar.
        view.getLayoutParams().height=statusBarHeight;
        Log.e("PhoneApplication","启动结束");
    }

    @Override protected void onResume() {
        super.onResume();
        if(isFirst){
            isFirst=false;
            isHasPermissions();
        }
    }

    private void initClear(){
        File file=new File(ContentValue.VIDEO_CACHE);
        if(file.exists()){
            File[] files=file.listFiles();
            // Deletes only the direct entries of the cache folder; File.delete does not remove a
            // folder that still has contents.
            for (File file1:files){
                file1.delete();
            }
        }
    }

    /**
     * Message 1 is the 1500 ms fallback navigation; message 2 is one countdown tick, which reposts
     * itself every second.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(StringUtils.getPrefsBoolean("init",false)){
                    fromToActivity(MainActivity.class);
                }else {
                    fromToActivity(GuideActivity.class);
                }
                finish();
            }else if(msg.what==2){
                run_time--;
                // Example with run_time 3: the first tick makes it 2, shows 广告2 and reposts; the
                // second tick makes it 1, shows 广告1 and navigates, so the ad stays about 2
                // seconds. A run_time of 0 or 1 navigates on the first tick.
                if(run_time<=1){
                    tv_advert.setText("广告"+run_time);
                    if(StringUtils.getPrefsBoolean("init",false)){
                        fromToActivity(MainActivity.class);
                    }else {
                        fromToActivity(GuideActivity.class);
                    }
                    finish();
                }else {
                    tv_advert.setText("广告"+run_time);
                    handler.sendEmptyMessageDelayed(2,1000);
                }
            }
        }
    };

    private void isHasPermissions(){
        //需要的权限
        Log.e("PhoneApplication","isHasPermissions");
        // The ad and the fallback timer run only when all four permissions are held; otherwise
        // only the permission dialog is shown.
        if(EasyPermissions.hasPermissions(activity,android.Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            initClear();
            String adEntranceStr=ValueUtils.getPrefsString("home_ad_entrance");
            if(StringUtils.isNotEmpty(adEntranceStr)){
                Type type = new TypeToken<HttpResult<AdEntranceEntity>>(){}.getType();
                // Parses the cached ad response saved in prefs under home_ad_entrance; an empty
                // string skips the ad completely.
                HttpResult<AdEntranceEntity>  adEntrance= StringUtils.fromJsonToJava(adEntranceStr,type);
                AdEntranceEntity adEntranceEntity=adEntrance.getData();
                if(adEntranceEntity.getStartup()!=null){
                    if(!StringUtils.isNotEmpty(adEntranceEntity.getStartup().getMaterial())){
                    }else{
                        // end_time is compared in Unix seconds, so the millisecond clock is
                        // divided by 1000; an ad is shown only before its end time.
                        long curr_time=System.currentTimeMillis()/1000;
                        if(curr_time<adEntranceEntity.getStartup().getEnd_time()){
                            SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    iv_startup.setImageBitmap(resource);
                                    // A bitmap that arrives before 1500 ms cancels the fallback,
                                    // so the countdown decides when to move on.
                                    handler.removeMessages(1);
                                    Log.e("videoView2",resource.getWidth()+"   "+resource.getHeight());
                                    run_time=adEntranceEntity.getStartup().getRun_time();
                                    tv_advert.setVisibility(View.VISIBLE);
                                    iv_startup.setVisibility(View.VISIBLE);
                                    tv_advert.setText("广告"+run_time);
                                    // Starts the countdown one second after the ad first shows its
                                    // full run_time.
                                    handler.sendEmptyMessageDelayed(2,1000);
                                    tv_advert.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancels the countdown so a pending tick cannot start
                                            // a second navigation.
                                            handler.removeMessages(2);
                                            if(StringUtils.getPrefsBoolean("init",false)){
                                                fromToActivity(MainActivity.class);
                                            }else {
                                                fromToActivity(GuideActivity.class);
                                            }
                                            finish();
                                        }
                                    });
                                    iv_startup.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("PhoneApplication","点击");
                                            // Stops the countdown and starts the next screen
                                            // first; the ad link is opened last, after finish has
                                            // been called.
                                            handler.removeMessages(2);
                                            if(StringUtils.getPrefsBoolean("init",false)){
                                                fromToActivity(MainActivity.class);
                                            }else {
                                                fromToActivity(GuideActivity.class);
                                            }
                                            finish();
                                            UIUtils.getResultIntentByLink(1,activity,adEntranceEntity.getStartup().getLink_data(),0L);
                                        }
                                    });
                                }
                            };
                            Glide.with(activity).asBitmap().apply(GlideRequestOptions.getRequestOptions(Priority.IMMEDIATE)).load(adEntranceEntity.getStartup().getMaterial()).into(simpleTarget);
                        }
                    }
                }
            }
            // Posted whether or not an ad will load, so the splash always moves on after 1500 ms
            // unless the bitmap cancels it.
            handler.sendEmptyMessageDelayed(1,1500);
        }else {
            DialogUtils.createDialogPermissions(this);
        }
        // These requests run on both branches, including when permissions are missing.
        PublicUdp.getInstance().getHomeAdEntrance(null, activity);
        PublicUdp.getInstance().getHomeRecommendData(null);
    }

    public void hasMainPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override public void accept(final com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                        // With requestEachCombined this fires once, and is granted only when every
                        // permission is granted; it then leaves the splash the same way as the
                        // timer.
                        if (permission.granted){
                            Log.d("hasMainPermission", permission.name + " is granted.");
                            if(StringUtils.getPrefsBoolean("init",false)){
                                fromToActivity(MainActivity.class);
                            }else {
                                fromToActivity(GuideActivity.class);
                            }
                            finish();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            DialogUtils.createDialogPermissions(InitActivity.this);
                            Log.d("hasMainPermission", permission.name + " is denied. More info should be provided.");
                        } else {
                            Log.d("hasMainPermission", permission.name + " is denied.");
                            DialogUtils.createDialogPermissions(InitActivity.this);
                            Intent mIntent = new Intent();
                            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // 这个uri的功能是指定你所需操作的是哪个app
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            mIntent.setData(uri);
                            activity.startActivity(mIntent);
                        }
                    }
                });
    }

    /**
     * Launches from the activity field, which onCreate sets only when it does not finish early.
     */
    protected void fromToActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removes both pending message types so neither navigation nor a countdown tick runs after
        // the activity is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }
}
