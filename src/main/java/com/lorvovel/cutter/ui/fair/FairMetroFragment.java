/*
 * Shows a fair's location on a Baidu map and loads one text entry about it, whose title and
 * content go into a bottom panel. onCreateView binds the views, reads the stored fair record from
 * preferences, sets up the map and a location client, starts the subway request through FairUdp
 * and wires the two buttons. If the stored fair has a custom location, the map centres on it with
 * a marker. Otherwise the device location is requested, and the listener moves the map once to fit
 * both the device and the fair. isFirstLoc and mLocClient are shared by the click handlers,
 * locationClientStart and the listener.
 */
package com.lorvovel.cutter.ui.fair;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.FairUdp;
import com.lorvovel.cutter.udp.entity.FairInfoEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;

import pub.devrel.easypermissions.EasyPermissions;

public class FairMetroFragment extends Fragment implements BaseInterface {

    @BindView(R.id.mapview)
    TextureMapView mMapView;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_request)
    LinearLayout ll_request;
    @BindView(R.id.ll_load)
    LinearLayout ll_load;
    @BindView(R.id.ll_load_fail)
    LinearLayout ll_load_fail;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_request)
    TextView tv_request;
    /**
     * Set in mapView and nulled in onDestroy; the listener uses it only after checking that
     * mMapView, nulled at the same time, is still present.
     */
    BaiduMap mBaiduMap = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * True until the first accepted fix after each locationClientStart call; only that fix moves
     * the camera.
     */
    boolean isFirstLoc = true;
    /**
     * Stays null when no fair_user_info preference is stored; mapView and the listener both test
     * it before reading custom_location.
     */
    private FairInfoEntity fairInfoEntity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: views must be bound before any is touched, init must fill
        // fairInfoEntity before mapView reads it, and initRequest changes panels on bound views.
        View view = inflater.inflate(R.layout.fragment_fair_metro, container, false);
        ButterKnife.bind(this, view);
        mMapView.setMapCustomEnable(true);
        init();
        initView();
        mapView();
        initData();
        initRequest();
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void init() {
        // The preference holds JSON for an HttpResult wrapper whose data is a FairUserInfoEntity;
        // only its fair_info is kept, and an empty value leaves fairInfoEntity null.
        String fair_user_info = ValueUtils.getPrefsString("fair_user_info");
        if (StringUtils.isNotEmpty(fair_user_info)) {
            FairUserInfoEntity fairUserInfoEntity = (FairUserInfoEntity) StringUtils.fromJsonToJava(fair_user_info,
                    new TypeToken<HttpResult<FairUserInfoEntity>>() {
                    }.getType()).getData();
            fairInfoEntity = fairUserInfoEntity.getFair_info();
        }

    }

    private void mapView() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // The client is configured to poll every 1000 ms with addresses, but it only runs after
        // locationClientStart, and the listener stops it after the first accepted fix.
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
            // custom_location puts longitude first: for "116.4,39.9", split[0] is 116.4 and
            // split[1] is 39.9, giving LatLng(39.9, 116.4). Fewer than two parts, or a part that
            // is not a number, throws here.
            String[] split = fairInfoEntity.getCustom_location().split(",");
            LatLng point = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));//中心点
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(14);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            MarkerOptions ooA1 = new MarkerOptions().position(point).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_fair_end));
            mBaiduMap.addOverlay(ooA1);
        } else {
            // With no fair location the device position is used instead; this does nothing unless
            // fine location permission is granted.
            locationClientStart();
        }

    }

    public void initRequest() {
        // Shows the loading state and hides any earlier failure view before sending; the
        // tv_request click calls this again as a retry.
        ll_request.setVisibility(View.VISIBLE);
        ll_load.setVisibility(View.VISIBLE);
        ll_load_fail.setVisibility(View.GONE);
        // Passes this fragment to the FairUdp subway request.
        FairUdp.getInstance().getFairSubways(FairMetroFragment.this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationClientStart();
            }
        });
        tv_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        });
    }

    /**
     * Hides the loading and failure views. A null entity or empty title keeps the request area up
     * with the empty view; otherwise the request area gives way to the bottom panel with the title
     * and content.
     */
    public void updateData(TextEntity data) {
        ll_load.setVisibility(View.GONE);
        ll_load_fail.setVisibility(View.GONE);
        ll_null.setVisibility(View.VISIBLE);
        if (data == null || !StringUtils.isNotEmpty(data.getTitle())) {
            ll_request.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.VISIBLE);
            ll_load_fail.setVisibility(View.GONE);
            ll_load.setVisibility(View.GONE);
        } else {
            ll_request.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_title.setText(data.getTitle());
            tv_content.setText(data.getContent());
        }

    }

    /**
     * ll_request is left visible, so the failure view and its retry button stay on screen.
     */
    public void requestFail() {
        ll_load.setVisibility(View.GONE);
        ll_load_fail.setVisibility(View.VISIBLE);
    }

    public void update() {

    }

    public void locationClientStart() {
        // Reset even when the client is already running, so the next accepted fix recentres the
        // map; without the permission nothing starts.
        isFirstLoc = true;
        if (mLocClient != null && !mLocClient.isStarted()) {
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                mLocClient.start();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.setMapCustomEnable(false);
            mMapView.onDestroy();
        }

        // Nulling the map references lets the listener's mMapView check notice a destroyed
        // fragment.
        mMapView = null;
        mBaiduMap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is used only when it is not a server error and carries a non-empty address
            // that is not the literal text "null"; anything else is dropped while the client keeps
            // polling.
            if (null != location && location.getLocType() != BDLocation.TypeServerError && StringUtils
                    .isNotEmpty(location.getAddrStr()) && !"null".equals(location.getAddrStr())) {
                // A fix with an address but no city code is dropped. A criteria exception also
                // opens the location settings dialog, whose success callback restarts locating,
                // and stops the client.
                if (location == null || mMapView == null || !StringUtils.isNotEmpty(location.getCityCode())) {
                    if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        DialogUtils.getLocationgSetting(getActivity(), new UDPCallbackInterFace() {
                            @Override
                            public void success() {
                                super.success();
                                locationClientStart();
                            }
                        });
                        mLocClient.stop();
                    }
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Only the first accepted fix after a start moves the camera; the bounds cover the
                // device and, when known, the fair, so both end up on screen.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(ll);
                    if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
                        String[] split = fairInfoEntity.getCustom_location().split(",");
                        LatLng point = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));

                        builder.include(point);
                    }
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                }
                // One accepted fix is enough, so polling stops here; the location button restarts
                // it.
                mLocClient.stop();
            }
        }
    }
}
