/*
 * Runs the first-run guide screen: a tap on the experience button either goes straight to
 * MainActivity, when a city code is already saved in prefs, or starts a location fix. The location
 * listener stores the located city code and name in mCityCode and city, stops the client, and asks
 * SellerUdp for the company city list, passing this activity. getStore then matches that list
 * against mCityCode to save the company and start loading home data. When no city code is known,
 * it opens CityPickerActivity instead. onActivityResult repeats the home-data requests after a
 * successful pick.
 */
package com.lorvovel.cutter.ui.init;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CompanyEntity;
import com.lorvovel.cutter.frame.citypicker.CityPickerActivity;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.CommonProgressDialog;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.main.MainActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.tv_experience) TextView tv_experience;
    LocationClient mLocClient;
    public CommonProgressDialog dialog;

    /**
     * Receives Baidu location callbacks; its fields feed getStore through mCityCode and city.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Stays empty until a location fix carries a city code; getStore uses empty to choose the city
     * picker path.
     */
    private String mCityCode = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STATUS_COLOR = true;
        setContentView(R.layout.activity_guide);
        StatusBarUtils.setStatus(activity,false,null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
        initView();
        initListener();
    }

    @Override public void initView() {
        // On screens where heightPixels halved is under 620, the button's bottom margin is set to
        // 20 times density.
        if(heightPixels/2<620){
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) tv_experience.getLayoutParams();
            layoutParams.bottomMargin= (int) (density*20);
        }
    }

    @Override public void init() {
            mLocClient = new LocationClient(activity);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll"); //设置坐标类型
            // A scan span of 1000 ms would keep delivering fixes, so the listener stops the client
            // after its first callback.
            option.setScanSpan(1000); //设置定位间隔（毫秒）
            option.setIsNeedAddress(true); //设置是否需要地址
            mLocClient.setLocOption(option);
    }

    @Override public void initData() {

    }

    /**
     * Saves the located city code and name first, so prefs hold the located city even when no
     * company matches.
     */
    public void getStore(List<CompanyEntity> storeList){
        if (StringUtils.isNotEmpty(mCityCode)) {
            ValueUtils.setPrefsString("city_code",mCityCode);
            ValueUtils.setPrefsString("city_name",city);
            boolean hasChoise=true;
            // Every entry whose Baidu city equals the located code overwrites company_id and
            // city_name with its own values and fires the three home-data requests; with
            // duplicates, the last match wins in prefs. A match leaves the dialog open and the
            // activity running.
            for (CompanyEntity entity:storeList){
                if (mCityCode.equals(entity.getBaidu_city())){
                    hasChoise=false;
                    ValueUtils.setPrefsLong("company_id",entity.getCompany_id());
                    ValueUtils.setPrefsString("city_name",entity.getCompany_name());
                    PublicUdp.getInstance().getHomeAdEntrance(null, activity);
                    PublicUdp.getInstance().getHomeRecommendData(null);
                    addUdpHttp(SellerUdp.getInstance().getNewCategory(this,null,null));
                }
            }
            // No company serves the located city, so the saved city alone is enough to enter
            // MainActivity.
            if(hasChoise){
                dialog.cancel();
                finish();
                startActivity(new Intent(activity,MainActivity.class));
            }
        }else {
            dialog.cancel();
            Intent intent=new Intent(activity,CityPickerActivity.class);
            intent.putExtra("open",false);
            startActivityForResult(intent,1);
        }
    }

    @Override public void initListener() {
        tv_experience.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Without a network, it only shows a retry message and starts nothing.
                if (StringUtils.checkNet(activity)) {
                    if(StringUtils.isNotEmpty(ValueUtils.getPrefsString("city_code"))){
                        finish();
                        startActivity(new Intent(activity,MainActivity.class));
                    }else {
                        locationClientStart();
                    }
                } else {
                    UIUtils.createCommonProgress(activity,R.string.network_fail_retry,false);
                }
            }
        });
    }

    public void locationClientStart(){
        // All three permissions must be held before location starts; otherwise the permission
        // dialog is shown and nothing else happens.
        if(EasyPermissions.hasPermissions(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)) {
            dialog=UIUtils.createCommonProgress(activity,"正在准备数据...");
            // Starts the client only when it is not already running; a second tap while it runs
            // stops it and reports the location as failed on the dialog.
            if (null!=mLocClient && !mLocClient.isStarted()){
                mLocClient.start();
            } else {
                mLocClient.stop();
                dialog.onFail("定位失败");
            }
        }else {
            DialogUtils.createDialogPermissions(this);
        }
    }

    public void hasMainPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined result: granted only if every permission is
        // granted, and showing a rationale if any denied permission still allows asking again.
        rxPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override public void accept(final com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                        if (permission.granted){
                            Log.d("hasMainPermission", permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            DialogUtils.createDialogPermissions(GuideActivity.this);
                            Log.d("hasMainPermission", permission.name + " is denied. More info should be provided.");
                        } else {
                            Log.d("hasMainPermission", permission.name + " is denied.");
                            DialogUtils.createDialogPermissions(GuideActivity.this);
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

    //定位
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Drops earlier tracked requests before adding the new company-list request.
            clearUdpHttp();
            // A fix counts only when it is not a server error and carries a non-empty city code;
            // otherwise mCityCode keeps its previous value.
            if (location != null && location.getLocType() != BDLocation.TypeServerError && StringUtils.isNotEmpty(location.getCityCode())) {
                mCityCode = location.getCityCode();
                city = location.getCity();
                addUdpHttp(SellerUdp.getInstance().getCompanyCityList(null, GuideActivity.this));
                mLocClient.stop();
            }else{
                addUdpHttp(SellerUdp.getInstance().getCompanyCityList(null,GuideActivity.this));
                mLocClient.stop();
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops location so no callback arrives after the activity is destroyed.
        if (mLocClient != null) mLocClient.stop();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==RESULT_OK) {
            // Code 1 is the city picker result; it shows the progress dialog again and fires the
            // same three requests as a matched company in getStore.
            if (requestCode == 1) {
                dialog=UIUtils.createCommonProgress(activity,"正在准备数据...");
                PublicUdp.getInstance().getHomeAdEntrance(null, activity);
                PublicUdp.getInstance().getHomeRecommendData(null);
                addUdpHttp(SellerUdp.getInstance().getNewCategory(this,null,null));
            }
        }
    }
}
