/*
 * Shows the fair's location and nearby parking on a Baidu map, with a bottom panel that describes
 * one selected car park and offers navigation to it. Setup runs in the same order as in
 * FairMetroFragment, but the FairUdp request is for parking, and the list it fills drives the
 * markers. updateData stores the list, computes each car park's distance from a saved position and
 * fits the map around them; updateView redraws every marker and the panel for one index. Marker
 * zIndex doubles as the list index, which the marker click handler uses to pick a car park;
 * highlighted and fair markers use 99.
 */
package com.lorvovel.cutter.ui.fair;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.lorvovel.cutter.udp.entity.FairParkEntity;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.ui.main.PayFragment;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FairParkFragment extends Fragment implements BaseInterface {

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
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    BaiduMap mBaiduMap = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    boolean isFirstLoc = true;
    private FairInfoEntity fairInfoEntity;
    /**
     * Fair position parsed from custom_location, set only in mapView; updateView re-adds its
     * marker after clearing the map.
     */
    private LatLng ll;
    /**
     * Starts empty, so the marker click bound check fails until a parking list arrives.
     */
    private List<FairParkEntity> list = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mapView must run before initListener, because the marker click listener is attached to
        // mBaiduMap, which mapView creates.
        View view = inflater.inflate(R.layout.fragment_fair_park, container, false);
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
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
            String[] split = fairInfoEntity.getCustom_location().split(",");
            // Longitude comes first in custom_location, so "116.4,39.9" gives LatLng(39.9, 116.4);
            // the point is kept in ll for later redraws.
            ll = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));//中心点
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(16);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // zIndex 99 keeps the fair marker outside the click handler's index range while the
            // list holds at most 99 car parks.
            MarkerOptions ooA1 = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_fair_end)).zIndex(99);
            mBaiduMap.addOverlay(ooA1);
        } else {
            locationClientStart();
        }

    }

    public void initRequest() {
        ll_request.setVisibility(View.VISIBLE);
        ll_load.setVisibility(View.VISIBLE);
        ll_load_fail.setVisibility(View.GONE);
        // Passes this fragment to the FairUdp parking request; the tv_request click calls this
        // again as a retry.
        FairUdp.getInstance().getFairParking(FairParkFragment.this);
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

        // Marker zIndex is read back as a list index: with three car parks, tapping the marker
        // with zIndex 1 redraws with entry 1 selected, while a zIndex of 99 fails the bound check
        // and is ignored.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(final Marker marker) {
                Log.e("onMarkerClick"," =="+marker.getZIndex());
                if (marker.getZIndex() < list.size()) {
                    updateView(marker.getZIndex());
                }
                return false;
            }
        });
    }

    /**
     * data must be non-null, since its size is read straight away; it becomes the source for
     * markers and clicks.
     */
    public void updateData(List<FairParkEntity> data) {
        list = data;
        ll_load.setVisibility(View.GONE);
        ll_load_fail.setVisibility(View.GONE);
        ll_null.setVisibility(View.VISIBLE);
        if (list.size() > 0) {
            // The reference point comes from the latitude and longitude preferences and falls back
            // to PayFragment's current coordinates turned into text; a stored value that is not a
            // number throws here.
            LatLng mLatLng = new LatLng(Double.parseDouble(ValueUtils.getPrefsString("latitude",
                    PayFragment.mCurrentLat+"")), Double.parseDouble(ValueUtils.getPrefsString(
                    "longitude",PayFragment.mCurrentLon+"")));
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(mLatLng);
            for (FairParkEntity entity : list) {
                // Each car park stores map_y as latitude and map_x as longitude; its distance in
                // metres from the reference point is saved on the entity for the panel.
                LatLng ll = new LatLng(Double.parseDouble(entity.getMap_y()),
                        Double.parseDouble(entity.getMap_x()));
                entity.setDistance(DistanceUtil.getDistance(mLatLng, ll));
                builder.include(ll);
            }
            ll_request.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            // The first car park is selected by default, and the camera fits the reference point
            // and every car park, with padding of 5 on each side.
            if (mBaiduMap != null) {
                updateView(0);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                        5, 5, 5, 5));
            }
        } else {
            ll_null.setVisibility(View.VISIBLE);
        }

    }

    private void updateView(int pos) {
        // clear removes every overlay, including the fair marker drawn by mapView, so each
        // selection redraws all markers from scratch.
        mBaiduMap.clear();
        for (int i = 0; i < list.size(); i++) {
            final FairParkEntity fairParkEntity = list.get(i);
            LatLng point = new LatLng(Double.parseDouble(fairParkEntity.getMap_y()),
                    Double.parseDouble(fairParkEntity.getMap_x()));
            MarkerOptions ooA1 = new MarkerOptions().position(point).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_route_parking)).zIndex(i);
            mBaiduMap.addOverlay(ooA1);
            // The selected entry fills the panel and gets a pressed icon on top at zIndex 99; its
            // distance is divided by 1000 before formatting, so 2500 metres is passed on as 2.5.
            if (i == pos) {
                tv_title.setText(fairParkEntity.getTitle());
                tv_content.setText("距您" + StringUtils.getDistance(fairParkEntity.getDistance() / 1000));
                MarkerOptions ooA2 = new MarkerOptions().position(point).icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_route_parking_pressed)).zIndex(99);
                mBaiduMap.addOverlay(ooA2);
                // Rebound on every redraw so the button always targets the selected car park; no
                // listener is set on it before the first updateView.
                tv_navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.createMapChoice(getActivity(), fairParkEntity.getTitle(),
                                Double.parseDouble(fairParkEntity.getMap_y()), Double.parseDouble(fairParkEntity.getMap_x()));
                    }
                });
            }
        }
        MarkerOptions ooA3 = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_fair_end)).zIndex(99);
        // ll stays null when the fair has no custom_location
        if (ll != null) mBaiduMap.addOverlay(ooA3);
    }

    public void requestFail() {
        ll_load.setVisibility(View.GONE);
        ll_load_fail.setVisibility(View.VISIBLE);
    }

    public void update() {

    }

    public void locationClientStart() {
        // Resets isFirstLoc so the next accepted fix recentres the map; without fine location
        // permission nothing starts.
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

        // Nulling mMapView makes any later fix return early in the listener.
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
            // Only non-server-error fixes with a real address are handled; a criteria exception,
            // which carries no address, opens the settings dialog. Others are ignored while the
            // client keeps polling every 1000 ms.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // A null mMapView means the fragment is gone and the fix is dropped; with a
                // criteria exception, polling stops until the settings dialog's success callback
                // calls locationClientStart again.
                if (location == null || mMapView == null || !StringUtils.isNotEmpty(location.getCityCode())
                        || !StringUtils.isNotEmpty(location.getAddrStr()) || "null".equals(location.getAddrStr())) {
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
                // The bounds hold only the device position, so the camera just centres on it; the
                // car parks are framed separately by updateData.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(ll);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                }
                // Polling ends after the first accepted fix; the location button restarts it.
                mLocClient.stop();
            }
        }
    }
}
