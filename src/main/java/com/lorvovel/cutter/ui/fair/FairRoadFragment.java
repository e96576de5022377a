/*
 * Shows the fair's position on a Baidu map with the user's position, the straight-line distance
 * between them and the fair address, and opens a map-app choice for navigation. init reads the
 * cached fair info from preferences. mapView then either centres on the fair's custom_location,
 * using stored coordinates for the distance, or starts locating when there is no fair location.
 * Location fixes arrive in MyLocationListenner, which moves the user's dot, reframes the map on
 * the first accepted fix after each start, and stops the client. fairInfoEntity, mLocClient,
 * mBaiduMap and isFirstLoc are shared by these paths.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.entity.FairInfoEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.ui.main.PayFragment;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;

import pub.devrel.easypermissions.EasyPermissions;

public class FairRoadFragment extends Fragment implements BaseInterface {
    @BindView(R.id.mapview)
    TextureMapView mMapView;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    /**
     * getData is the only code that reads this, and it clears it on the first call made while the
     * user id is above zero.
     */
    private boolean isFirst = true;

    LocationClient mLocClient;
    BaiduMap mBaiduMap = null;
    /**
     * Registered with mLocClient in mapView, so it only receives fixes after that call.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * locationClientStart sets this to true, and the listener sets it to false after reframing, so
     * each start reframes the map at most once.
     */
    boolean isFirstLoc = true;

    private FairInfoEntity fairInfoEntity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fair_road, container, false);
        // Binding must come before setMapCustomEnable and the init calls, because all of them use
        // the bound fields.
        ButterKnife.bind(this, view);
        mMapView.setMapCustomEnable(true);
        // init must run before mapView, because mapView decides between its two paths from the
        // fairInfoEntity that init fills.
        init();
        initView();
        mapView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void update() {
    }

    @Override
    public void init() {
        // The preference holds the user info as a JSON HttpResult envelope. An empty value leaves
        // fairInfoEntity null, which every later check treats as having no fair location.
        String fair_user_info = ValueUtils.getPrefsString("fair_user_info");
        if (StringUtils.isNotEmpty(fair_user_info)) {
            HttpResult<FairUserInfoEntity> u = StringUtils.fromJsonToJava(fair_user_info, new TypeToken<HttpResult<FairUserInfoEntity>>() {
            }.getType());
            fairInfoEntity = u.getData().getFair_info();
            tv_addr.setText(fairInfoEntity.getAddress());
        }
    }

    /**
     * Configures the client for bd09ll coordinates, a 1000 ms scan span and address lookup. It
     * then either shows the fair marker and distance or falls back to locating the user.
     */
    private void mapView() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll is Baidu's own latitude and longitude system, so fixes line up with the map's
        // markers.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        // Address lookup is needed because the listener drops any fix with an empty address unless
        // it is a criteria exception.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);

        if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
            String[] s = fairInfoEntity.getCustom_location().split(",");
            // custom_location is longitude first, so "116.40,39.91" becomes LatLng(39.91, 116.40).
            LatLng point = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            OverlayOptions option2 = new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_fair_end));
            mBaiduMap.addOverlay(option2);

            // The user's position comes from the stored latitude and longitude strings, falling
            // back to PayFragment's current values. DistanceUtil returns metres, which are divided
            // by 1000 before formatting, so 2500 m becomes 2.5.
            LatLng point2 = new LatLng(Double.parseDouble(ValueUtils.getPrefsString("latitude", "" + PayFragment.mCurrentLat)),
                    Double.parseDouble(ValueUtils.getPrefsString("longitude", "" + PayFragment.mCurrentLon)));
            tv_distance.setText("距您" + StringUtils.getDistance((DistanceUtil.getDistance(point, point2) / 1000)));
        }else{
            // With no fair location only the user can be shown, so locating starts at once.
            // Otherwise it waits for the location button.
            locationClientStart();
        }
    }

    @Override
    public void initData() {
    }

    public void initRequest() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This also resets isFirstLoc, so the next accepted fix reframes the map around
                // the user and the fair again.
                locationClientStart();
            }
        });
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard as in mapView applies, so the button does nothing without a fair
                // location.
                if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
                    String[] s = fairInfoEntity.getCustom_location().split(",");
                    DialogUtils.createMapChoice(getActivity(), fairInfoEntity.getAddress(), Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                }
            }
        });
    }

    public void updateData(PageEntity<ShoppingOrderEntity> pageEntity) {
    }

    public void requestFail() {

    }

    public void getData(int loadtag) {
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
        }
    }

    /**
     * Start is skipped if the client is missing, already running, or fine-location permission is
     * not granted, but isFirstLoc is reset in every case.
     */
    public void locationClientStart() {
        isFirstLoc = true;
        //开启定位
        if (mLocClient != null && !mLocClient.isStarted() && EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocClient.start();
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        /**
         * A fix rejected by the first check, or by the empty city code or missing map view checks,
         * leaves the client running, so it tries again on the 1000 ms scan span. A fix that
         * reaches the map, or a criteria exception, stops it.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes with a server error, or with no address (including the literal "null") unless
            // a criteria exception, are dropped.
            if (location == null || location.getLocType() == BDLocation.TypeServerError
                    || (location.getLocType() != BDLocation.TypeCriteriaException && (!StringUtils.isNotEmpty(location.getAddrStr()) || "null".equals(location.getAddrStr())))) {
                return;
            }

            // Only non-null fixes that have an address or are criteria exceptions get here. The
            // other rejections are a map view that onDestroy has already nulled, or an empty city
            // code.
            if (location == null || mMapView == null || location.getLocType() == BDLocation.TypeCriteriaException || !StringUtils.isNotEmpty(location.getCityCode())) {
                if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    // For a criteria exception a location-settings dialog is shown and the client
                    // is stopped. The dialog's success callback calls locationClientStart, which
                    // restarts locating and re-arms isFirstLoc.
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

            // map view 销毁后不在处理新接收的位置
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Moves the user's dot, using the fix radius as the accuracy circle.
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(ll);
                // The bounds always include the user and also include the fair when its location
                // is known, so both fit on screen. The distance here comes from the live fix and
                // replaces the stored-coordinate value set in mapView.
                if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
                    String[] s = fairInfoEntity.getCustom_location().split(",");
                    LatLng point2 = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                    builder.include(point2);
                    tv_distance.setText("距您" + StringUtils.getDistance((DistanceUtil.getDistance(ll, point2) / 1000)));
                }
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
            // Stopping after an accepted fix means each start yields one map update rather than
            // one per scan span.
            mLocClient.stop();
        }

    }

    /**
     * Stops locating and turns off the location layer before destroying the map view, and undoes
     * the custom style enabled in onCreateView. The listener's mMapView check relies on these
     * nulls to ignore fixes that arrive after destruction.
     */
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
        mMapView = null;
        mBaiduMap = null;
    }

    @Override
    public void onResume() {
        // TextureMapView needs the host's resume and pause calls forwarded to it to resume and
        // pause its rendering.
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
