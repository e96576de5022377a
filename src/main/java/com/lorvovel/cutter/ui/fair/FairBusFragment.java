/*
 * Shows the fair's bus stops on a Baidu map and lets the user pick one to see its address,
 * contact, timetable and phone. onCreateView binds views and then runs init, initView, mapView,
 * initData, initRequest and initListener in that order. init reads the cached fair info from
 * preferences, mapView centres on the fair's custom_location or else starts locating the user, and
 * initRequest asks FairUdp for the buses. updateData sorts the buses by distance from the saved
 * user position, selects the nearest and fits the camera around them. The position in list doubles
 * as each marker's z-index, which is how a tapped marker finds its bus.
 */
package com.lorvovel.cutter.ui.fair;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.lorvovel.cutter.udp.entity.FairBusEntity;
import com.lorvovel.cutter.udp.entity.FairInfoEntity;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FairBusFragment extends Fragment implements BaseInterface {

    private boolean isFirst = true;
    @BindView(R.id.mapview)
    TextureMapView mMapView;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_time)
    TextView tv_time;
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
    @BindView(R.id.ll_bus_address)
    LinearLayout ll_bus_address;
    @BindView(R.id.tv_request)
    TextView tv_request;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_control_person)
    TextView tv_control_person;

    /**
     * Stays null until mapView runs; initListener registers the marker listener on it, so mapView
     * must come first.
     */
    BaiduMap mBaiduMap = null;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Reset by locationClientStart, so each new start recentres the map on its first usable fix.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private FairInfoEntity fairInfoEntity;
    /**
     * After updateData this is sorted nearest first, and an entry's position equals its marker's
     * z-index.
     */
    private List<FairBusEntity> list = new ArrayList<>();

    public FairBusFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_fair_bus, container, false);
        ButterKnife.bind(this, mView);
        // Custom map styling is turned on here and turned off again in onDestroy before the map is
        // destroyed.
        mMapView.setMapCustomEnable(true);
        init();
        initView();
        mapView();
        initData();
        initRequest();
        initListener();
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void init() {

        // The preference holds a JSON HttpResult wrapping FairUserInfoEntity; if it is empty,
        // fairInfoEntity stays null and mapView falls back to locating the user.
        String fairInfo = ValueUtils.getPrefsString("fair_user_info");

        if (StringUtils.isNotEmpty(fairInfo)) {
            HttpResult<FairUserInfoEntity> fairUserInfoEntityHttpResult = StringUtils.fromJsonToJava(fairInfo, new TypeToken<HttpResult<FairUserInfoEntity>>() {
            }.getType());
            fairInfoEntity = fairUserInfoEntityHttpResult.getData().getFair_info();
        }


    }

    @Override
    public void initView() {

    }

    private void mapView() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll makes fixes use Baidu's coordinate system, matching the map, and a fix is
        // requested every 1000 ms until the client is stopped.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        // Address lookup is needed because the listener drops any fix without an address string.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);

        if (fairInfoEntity != null && StringUtils.isNotEmpty(fairInfoEntity.getCustom_location())) {
            // custom_location is "longitude,latitude", so index 1 is passed as latitude; for
            // "121.5,31.2" the point is LatLng(31.2, 121.5).
            String[] lat = fairInfoEntity.getCustom_location().split(",");
            LatLng initPosition = new LatLng(Double.parseDouble(lat[1]), Double.parseDouble(lat[0]));
            //设置地图的放大级别以及中心点
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(initPosition).zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            OverlayOptions options = new MarkerOptions()
                    .position(initPosition)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_fair_end)).zIndex(10000);
            mBaiduMap.addOverlay(options);
        } else locationClientStart();

    }

    @Override
    public void initData() {
    }


    public void initRequest() {
        // The request panel shows its loading state and hides any earlier failure state while the
        // request is out.
        ll_request.setVisibility(View.VISIBLE);
        ll_load.setVisibility(View.VISIBLE);
        ll_load_fail.setVisibility(View.GONE);
        // This fragment is handed to FairUdp as the callback target.
        FairUdp.getInstance().getFairBus(this);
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

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // A marker's z-index is its list position; for example, tapping the z-index 2
                // marker with 5 buses calls updateView(2).
                if (list.size() > marker.getZIndex()) {
                    updateView(marker.getZIndex());
                }
                // Returning false leaves the map's own handling of the click in place.
                return false;
            }
        });
    }

    public void getData(int index) {
        if (StringUtils.getUser_id() > 0) {
            if (isFirst) {
                isFirst = false;
            }
        }
    }


    /**
     * Loading and failure views are hidden, and ll_null is made visible in both branches.
     */
    public void updateData(List<FairBusEntity> dataList) {
        ll_load.setVisibility(View.GONE);
        ll_load_fail.setVisibility(View.GONE);
        ll_null.setVisibility(View.VISIBLE);

        if (dataList.size() > 0) {
            ll_request.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bus_address.setVisibility(View.VISIBLE);

            // The user's position comes from the saved "latitude" and "longitude" strings, falling
            // back to PayFragment's static current coordinates turned into text and then parsed
            // back.
            LatLng latInfo = new LatLng(Double.parseDouble(ValueUtils.getPrefsString("latitude", "" + PayFragment.mCurrentLat)), Double.parseDouble(ValueUtils.getPrefsString("longitude", "" + PayFragment.mCurrentLon)));

            // The bounds start at the user and grow to include every bus, so the final camera move
            // shows them all.
            LatLngBounds.Builder builder  = new LatLngBounds.Builder();
            builder.include(latInfo);

            for (FairBusEntity entity : dataList) {

                String[] lat = entity.getCustom_location().split(",");
                LatLng latLngBus = new LatLng(Double.parseDouble(lat[1]), Double.parseDouble(lat[0]));
                // Each bus stores its distance from the user so the list can be sorted below.
                entity.setDistance(DistanceUtil.getDistance(latInfo, latLngBus));
                builder.include(latLngBus);

            }

            // Sorted ascending by distance, so index 0 in updateView selects the closest bus.
            Collections.sort(dataList, new Comparator<FairBusEntity>() {
                @Override
                public int compare(FairBusEntity o1, FairBusEntity o2) {
                    return Double.compare(o1.getDistance(), o2.getDistance());
                }
            });

            // The sorted list replaces list, so marker z-indexes set in updateView match these
            // positions.
            this.list = dataList;
            updateView(0);


            // The camera is fitted to the bounds only after updateView has drawn the markers.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));

        } else {
            ll_null.setVisibility(View.VISIBLE);
        }
    }

    public void requestFail() {
        ll_load.setVisibility(View.GONE);
        ll_load_fail.setVisibility(View.VISIBLE);
    }

    private void updateView(int index) {
        // All overlays are cleared, including the fair marker from mapView, and every bus is
        // redrawn with the selected icon at index.
        mBaiduMap.clear();
        final FairBusEntity fairBusEntity = list.get(index);
        for (int i = 0;  i < list.size(); i++) {
            String[] lat = list.get(i).getCustom_location().split(",");
            LatLng initPosition = new LatLng(Double.parseDouble(lat[1]), Double.parseDouble(lat[0]));

            if (i == index) {

                OverlayOptions options = new MarkerOptions()
                        .position(initPosition)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_bus_selected)).zIndex(i);
                mBaiduMap.addOverlay(options);
            } else {

                OverlayOptions options = new MarkerOptions()
                        .position(initPosition)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_bus_normal)).zIndex(i);
                mBaiduMap.addOverlay(options);
            }
        }

        tv_control_person.setText(fairBusEntity.getControl_person());
        tv_addr.setText(fairBusEntity.getAddr());
        // Both listeners are replaced on each selection so they act on the currently selected bus.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.busTimeDialog(fairBusEntity, getActivity());
            }
        });
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + fairBusEntity.getPhone());
                intent.setData(data);
                startActivity(intent);
            }
        });


    }

    /**
     * 开始定位
     */
    public void locationClientStart() {
        // Reset before starting so the next usable fix recentres the map.
        isFirstLoc = true;
        // Locating starts only when the client exists, is not already running and fine location
        // permission is granted; otherwise the call does nothing.
        if (mLocClient != null && !mLocClient.isStarted())
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                mLocClient.start();
            }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null, a server error, or have an empty or literal "null" address are
            // dropped, and the client keeps running.
            if (location == null || location.getLocType() == BDLocation.TypeServerError || !StringUtils.isNotEmpty(location.getAddrStr()) || "null".equals(location.getAddrStr()))
                return;

            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null || !StringUtils.isNotEmpty(location.getCityCode())) {
                // For a criteria exception the location settings dialog is shown, its success
                // restarts locating, and the client is stopped meanwhile.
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
                // Other fixes without a city code are ignored, and the client stays running so
                // another fix arrives on the next scan.
                return;
            } else {
                MyLocationData.Builder builder = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude());

                MyLocationData locationData = builder.build();
                // The user's position and accuracy radius are drawn as the map's location dot.
                mBaiduMap.setMyLocationData(locationData);

                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
                    builder1.include(new LatLng(location.getLatitude(), location.getLongitude()));
                    // Bounds containing a single point centre the camera on the user's position.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder1.build()));
                }


                // Locating stops after one usable fix; the location button calls
                // locationClientStart to get another.
                mLocClient.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown stops locating, disables the location layer and destroys the map view before
        // dropping the map references.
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
        super.onResume();
        // The TextureMapView needs the fragment's resume and pause forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
