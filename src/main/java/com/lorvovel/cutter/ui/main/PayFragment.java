/*
 * Drives the payment home tab: on view creation it binds the layout, loads categories from the
 * local greenDAO store into a horizontal list, starts a Baidu location fix, shows the current city
 * and sends network requests through the Udp singletons. updateView and updateRedPacket rebuild
 * the visible sections from JSON cached in shared preferences, choosing between a fair layout and
 * a shop layout and then applying a close_pay switch. Header icons lead through a usage dialog and
 * a camera permission check to scan or brand screens, with results returned to MainActivity by
 * request code. Scrolling is coupled to MainActivity's lv_home through the toTop and isOpenTop
 * flags, which updateView and the scroll listener both change.
 */
package com.lorvovel.cutter.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.db.entity.CompanyEntity;
import com.lorvovel.cutter.db.greendao.CompanyEntityDao;
import com.lorvovel.cutter.db.greendao.DaoSession;
import com.lorvovel.cutter.frame.citypicker.CityPickerActivity;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.common.ViewUtils;
import com.lorvovel.cutter.frame.view.MyScrollView;
import com.lorvovel.cutter.udp.PublicUdp;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.FairUserInfoEntity;
import com.lorvovel.cutter.udp.entity.Gift2Entity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.brand.BrandSearchActivity;
import com.lorvovel.cutter.ui.fair.adapter.MarqueeViewAdapter;
import com.lorvovel.cutter.ui.pay.Scan2Activity;
import com.lorvovel.cutter.ui.pay.adapter.BrandHorizontalAdapter;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.HttpResult;
import com.nys.xmarqueeview.XMarqueeView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosted only by MainActivity: onCreateView casts the activity and uses its statusBarHeight,
 * lv_home and initUdp, so attaching it to another activity throws ClassCastException.
 */
public class PayFragment extends Fragment {
    // 位置信息
    LocationClient mLocClient;
    // 定位信息对象
    public MyLocationListenner myListener = new MyLocationListenner();
    // 当前定位坐标
    public static double mCurrentLat, mCurrentLon;
    private BrandHorizontalAdapter adapter = null;
    public DaoSession daoSession;//数据库操作
    @BindView(R.id.icon_pay_return)
    ImageView icon_pay_return;
    @BindView(R.id.icon_pay_security)
    ImageView icon_pay_security;
    @BindView(R.id.icon_pay_scan)
    ImageView icon_pay_scan;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.sl_pay)
    public MyScrollView sl_pay;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_brand)
    RelativeLayout rl_brand;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.fl_jbh)
    FrameLayout fl_jbh;
    @BindView(R.id.fl_home)
    FrameLayout fl_home;
    @BindView(R.id.xv_marquee)
    XMarqueeView marqueeviewone; // 跑马灯
    private MarqueeViewAdapter marqueeViewAdapter = null; // 跑马灯适配器
    @BindView(R.id.tv_red_total)
    TextView tv_red_total;//总红包数量
    @BindView(R.id.rl_red_packet)
    RelativeLayout rl_red_packet;//红包
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;//扫描
    @BindView(R.id.tv_city)
    TextView tv_city;//显示城市
    @BindView(R.id.ll_fair)
    LinearLayout ll_fair;
    @BindView(R.id.rl_open)
    RelativeLayout rl_open;
    @BindView(R.id.v_head)
    View v_head;//顶部
    public View view;
    /**
     * Categories read from greenDAO in initView; updateBrand hands a new list straight to the
     * adapter without changing this field.
     */
    private List<CategoryEntity> list;
    private boolean isFirst = true;
    /**
     * True once the scroll view is at or past lv_list's top; flipped only when that line is
     * crossed, so lv_home is scrolled once per crossing.
     */
    public boolean toTop = false;//是否到顶部刷新tab
    /**
     * Set false by updateView while the fair layout shows, which disables both the scroll coupling
     * and toTop().
     */
    public boolean isOpenTop = true;//是否开启滑动到顶部
    private MainActivity activity;
    /**
     * Screen density factor used to turn dp into pixels, for example 3.0 on an xxhdpi screen; it
     * must be set before initMap.
     */
    public float density;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pay, container, false);
        // Binding must happen before any view field is touched below.
        ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        ((RelativeLayout.LayoutParams) v_head.getLayoutParams()).height = ((MainActivity) getActivity()).statusBarHeight;
        daoSession = PhoneApplication.getInstance().getDaoSession();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Read before initMap, which uses it for the 165dp bottom padding.
        density = dm.density;
        // initView must run before updateView: it creates marqueeViewAdapter, which the fair
        // branch of updateView passes to ViewUtils.JbhView.
        initView();
        initMap();
        initData();
        initListener();
        // 0 is passed as isTitleScan on first build; updateView forwards the value to ViewUtils
        // without reading it.
        updateView(0);
        updateRedPacket();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown; the first time it becomes visible isFirst is
        // cleared, and later shows change nothing.
        if (!hidden) {
            if (isFirst) {
                isFirst = false;
            }
        }
    }

    private void initView() {
        // Horizontal category strip; setHasFixedSize tells RecyclerView its own size does not
        // depend on the adapter contents.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setHasFixedSize(true);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        // Loads every CategoryEntity row with no filter or order; an empty table gives an empty
        // strip until updateBrand supplies data.
        list = daoSession.getCategoryEntityDao().queryBuilder().list();
        adapter = new BrandHorizontalAdapter(list, getActivity());
        rv_list.setAdapter(adapter);
        // Seeds the marquee with one Gift2Entity holding an empty title, empty info and the
        // current time, added twice so the adapter has two rows; flipping is stopped right after
        // the adapter is set.
        List<Gift2Entity> list1 = new ArrayList<>();
        Gift2Entity gift2Entity = new Gift2Entity();
        gift2Entity.setAdd_time(System.currentTimeMillis());
        gift2Entity.setGift_title("");
        gift2Entity.setGift_info("");
        list1.add(gift2Entity);
        list1.add(gift2Entity);
        marqueeViewAdapter = new MarqueeViewAdapter(list1, getActivity());
        marqueeviewone.setAdapter(marqueeViewAdapter);
        marqueeviewone.stopFlipping();
        // Requests the company city list and the fair draw prizes over the network; this fragment
        // is passed as the first argument of the city request.
        SellerUdp.getInstance().getCompanyCityList(this, null);
        UserUdp.getInstance().getFairUserDrawPrizes();
    }

    /******
     * 初始化定位
     *********/
    private void initMap() {
        // The location client is built on the activity context; the listener must be registered
        // before locationClientStart can start it.
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置坐标类型
        // Updates would repeat every 1000 ms, but the listener stops the client after the first
        // fix with an address and a city code.
        option.setScanSpan(1000);// 设置发起请求时间间隔
        option.setIsNeedAddress(true);// 设置是否需要地址信息
        mLocClient.setLocOption(option);// 设置定位参数
        // Starts the client only when the conditions checked in locationClientStart hold.
        locationClientStart();
        // Bottom padding of 165dp: with density 2.0 that is 330 pixels, truncated to int.
        ll_fair.setPadding(0, 0, 0, (int) (density * 165));
    }

    private void initData() {
        // Maps the stored Baidu city code to a company row; limit(1) before unique() means
        // unique() sees at most one row even when several share a code.
        CompanyEntity ce = PhoneApplication.getInstance().getDaoSession().getCompanyEntityDao().queryBuilder()
                .where(CompanyEntityDao.Properties.Baidu_city.eq(ValueUtils.getCityCode()))
                .limit(1)
                .unique();
        if (ce != null) {
            tv_city.setText(ce.getCompany_name());
            ValueUtils.setPrefsString("city_name", ce.getCompany_name());
        } else {
            tv_city.setText(ValueUtils.getPrefsString("city_name"));
        }
        // A category refresh is requested only when a company id is set; 0 or less skips it.
        if (ValueUtils.getCompany_id() > 0) {
            SellerUdp.getInstance().getNewCategory(null, this, null);
        }
    }

    /**
     * Replaces the adapter's data and redraws every item, since notifyDataSetChanged gives no
     * positions to animate.
     */
    public void updateBrand(List<CategoryEntity> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        iv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrandActivity.class);
                startActivity(intent);
            }
        });
        icon_pay_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isCrad returns false nothing happens; otherwise the usage dialog opens and
                // its success callback asks for the camera with type 0.
                if (StringUtils.isCrad(getActivity())) {
                    DialogUtils.createUsageMethod(getActivity(), new UDPCallbackInterFace() {
                        @Override
                        public void success() {
                            hasMainPermission(0);
                        }
                    }); // 显示对话框
                }
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrandSearchActivity.class);
                startActivity(intent);
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network a message is shown instead. The picker is started from
                // MainActivity with request code 3 and receives the saved city name and code, so
                // its result reaches the activity rather than this fragment.
                if (StringUtils.checkNet(activity)) {
                    Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                    intent.putExtra("cityName", ValueUtils.getPrefsString("city_name"));
                    intent.putExtra("cityCode", ValueUtils.getCityCode());
                    activity.startActivityForResult(intent, 3);
                } else {
                    UIUtils.createCommonProgress(activity, R.string.network_fail_retry, false);
                }
            }
        });
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isCrad(getActivity())) {
                    // Skips the usage dialog; type 1 separates this entry from the header icon's 0
                    // in Scan2Activity's extras.
                    hasMainPermission(1);
                }
            }
        });
        icon_pay_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isCrad(getActivity())) {
                    DialogUtils.createUsageMethod(getActivity(), new UDPCallbackInterFace() {
                        @Override
                        public void success() {
                            Intent intent = new Intent(getActivity(), BrandActivity.class);
                            // orderType 3 for the return icon; the security icon below passes 1.
                            intent.putExtra("orderType", 3);
                            startActivity(intent);
                        }
                    }); // 显示对话框
                }
            }
        });
        icon_pay_security.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isCrad(getActivity())) {
                    DialogUtils.createUsageMethod(getActivity(), new UDPCallbackInterFace() {
                        @Override
                        public void success() {
                            Intent intent = new Intent(getActivity(), BrandActivity.class);
                            intent.putExtra("orderType", 1);
                            startActivity(intent);
                        }
                    }); // 显示对话框
                }
            }
        });
        rl_red_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Red packets open only when isLogin returns true.
                if (StringUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), RedPacketActivity.class);
                    startActivity(intent);
                }
            }
        });
        sl_pay.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (isOpenTop) {
                    // Example: with lv_list's top at 800px, scrolling to 820 sets toTop and moves
                    // lv_home to row 1; scrolling back to 790 clears it and moves lv_home to row
                    // 0. Further events on the same side do nothing because the flag already
                    // matches.
                    if (scrollY >= lv_list.getTop()) {
                        if (!toTop) {
                            toTop = true;
                            // Row 1 with zero offset over 100 ms, using MainActivity's lv_home
                            // field directly.
                            activity.lv_home.smoothScrollToPositionFromTop(1, 0, 100);
                        }
                    } else {
                        if (toTop) {
                            toTop = false;
                            activity.lv_home.smoothScrollToPositionFromTop(0, 0, 100);
                        }
                    }
                }
            }
        });
    }

    /**
     * Works as a toggle: when already past lv_list it returns to the top, otherwise it scrolls to
     * lv_list; the scroll listener then updates toTop and lv_home as the position crosses
     * lv_list's top.
     */
    public void toTop() {
        if (isOpenTop) {
            if (toTop) {
                sl_pay.smoothScrollTo(0, 0);
            } else {
                sl_pay.smoothScrollTo(0, lv_list.getTop());
            }
        }
    }

    public void updateRedPacket() {
        // Reads the cached user-info JSON keyed by the current user id; an empty value leaves the
        // badge as it was.
        String userinfo = ValueUtils.getPrefsString("getUserinfo_uid" + StringUtils.getUser_id());
        if (StringUtils.isNotEmpty(userinfo)) {
            // Parses the whole HttpResult wrapper through Gson's TypeToken so the generic data
            // type is kept.
            HttpResult<UserInfoEntity> result = StringUtils.fromJsonToJava(userinfo, new TypeToken<HttpResult<UserInfoEntity>>() {
            }.getType());
            UserInfoEntity uie = result.getData();
            if (uie != null && uie.getRed_total() > 0) {
                tv_red_total.setVisibility(View.VISIBLE);
                // The badge caps at two digits: red_total 150 shows 99+, 7 shows 7; zero or a
                // missing data object hides it.
                if (uie.getRed_total() > 99) {
                    tv_red_total.setText("99+");
                } else {
                    tv_red_total.setText("" + uie.getRed_total());
                }
            } else {
                tv_red_total.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the tab from the cached fair_user_info JSON in three cases: no cache, a fair that
     * is open and shown on the index page, or anything else. A close_pay check runs last and sets
     * rl_brand, ll_search, rl_bottom, rl_red_packet and ll_scan again, so its result wins over
     * every case.
     */
    public void updateView(int isTitleScan) {
        String user_info = ValueUtils.getPrefsString("fair_user_info");
        if (StringUtils.isNotEmpty(user_info)) {
            HttpResult<FairUserInfoEntity> fairInfo = StringUtils.fromJsonToJava(user_info, new TypeToken<HttpResult<FairUserInfoEntity>>() {
            }.getType());
            rl_brand.setVisibility(View.VISIBLE);
            // is_buy_return above zero shows the return icon; INVISIBLE keeps the icon's space so
            // the header does not shift.
            if (ValueUtils.getPrefsLong("is_buy_return", 0) > 0) {//判断是否可以退货
                icon_pay_return.setVisibility(View.VISIBLE);
            } else {
                icon_pay_return.setVisibility(View.INVISIBLE);
            }
            // Fair layout: fair_open and index_show must both equal 1.
            if (fairInfo.getData() != null && fairInfo.getData().getFair_open() == 1 && fairInfo.getData().getIndex_show() == 1) {//有正在开启且在首页展示的展会
                fl_jbh.setVisibility(View.VISIBLE);
                fl_home.setVisibility(View.GONE);
                rl_brand.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.VISIBLE);
                ll_search.setBackgroundResource(R.drawable.jbh_search_bg);
                ViewUtils.JbhView(isTitleScan, marqueeViewAdapter, getActivity(), view, fairInfo.getData());
                // Turns off scroll coupling while the fair layout shows.
                isOpenTop = false;
            } else {//是否提醒是否购票
                // The ticket reminder shows once per fair: the fair id is saved under
                // fiarBuyTicket before the dialog opens. With saved id 12 and current id 12 there
                // is no dialog; a new id 13 shows it again.
                if (fairInfo.getData() != null && fairInfo.getData().getFair_info() != null && fairInfo.getData().getFair_open() == 1 && fairInfo.getData().getIndex_show() == 0 && ValueUtils.getPrefsLong("fiarBuyTicket", 0) != fairInfo.getData().getFair_info().getFair_id()) {
                    ValueUtils.setPrefsLong("fiarBuyTicket", fairInfo.getData().getFair_info().getFair_id());
                    DialogUtils.createFiarBuyTicket(fairInfo.getData(), getActivity());
                }
                initShop(isTitleScan);
                // The shop layout keeps brand and search visible only when the cached info has a
                // positive fair id.
                if (fairInfo.getData() != null && fairInfo.getData().getFair_info() != null && fairInfo.getData().getFair_info().getFair_id() > 0) {
                    rl_brand.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    rl_brand.setVisibility(View.GONE);
                    ll_search.setVisibility(View.INVISIBLE);
                }
                isOpenTop = true;
            }
        } else {
            // No cached fair info: fair_id is reset to 0 and the shop layout is used.
            ValueUtils.setPrefsLong("fair_id", 0);
            initShop(isTitleScan);
            rl_brand.setVisibility(View.GONE);
            ll_search.setVisibility(View.INVISIBLE);
            isOpenTop = true;
        }
        // close_pay 1 hides the payment sections. Any other value, 0 by default, makes all five
        // visible and overrides the branches above; for example, no cached fair info with
        // close_pay 0 still ends with rl_brand and ll_search visible.
        if (ValueUtils.getPrefsLong("close_pay", 0) == 1) {//是否关闭收银功能
            rl_brand.setVisibility(View.GONE);
            ll_search.setVisibility(View.INVISIBLE);
            rl_bottom.setVisibility(View.GONE);
            rl_red_packet.setVisibility(View.GONE);
            ll_scan.setVisibility(View.GONE);
        } else {
            rl_red_packet.setVisibility(View.VISIBLE);
            ll_scan.setVisibility(View.VISIBLE);
            rl_brand.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the fair frame and bottom bar and resets the search background; callers set brand and
     * search visibility afterwards.
     */
    private void initShop(int isTitleScan) {
        fl_jbh.setVisibility(View.GONE);
        fl_home.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.GONE);
        ll_search.setBackgroundResource(R.drawable.search_bg);
        ViewUtils.HomeView(isTitleScan, getActivity(), view);
    }

    /**
     * 实现位置监听
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Acts only on a fix without a server error whose address string is non-empty and is
            // not the literal text null.
            if (location != null && location.getLocType() != BDLocation.TypeServerError && StringUtils.isNotEmpty(location.getAddrStr()) && !"null".equals(location.getAddrStr())) {
                // No city code: the client keeps running for the next interval, unless the error
                // type is TypeCriteriaException, which stops it.
                if (location == null || !StringUtils.isNotEmpty(location.getCityCode())) {
                    if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        mLocClient.stop();
                    }
                    return;
                }
                // 保存经纬度
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                ValueUtils.setPrefsString("latitude", mCurrentLat + "");
                ValueUtils.setPrefsString("longitude", mCurrentLon + "");
                String baidu_city = location.getCityCode();
                CompanyEntity ce = PhoneApplication.getInstance().getDaoSession().getCompanyEntityDao().queryBuilder()
                        .where(CompanyEntityDao.Properties.Baidu_city.eq(baidu_city))
                        .limit(1)
                        .unique();
                // A switch is offered only when the detected code maps to a company row and
                // differs from the stored city code; matching codes need no dialog.
                if (ce != null && !baidu_city.equals(ValueUtils.getCityCode())) {
                    final AlertDialog dialog = DialogUtils.createAlertDialog(getActivity(), R.layout.dialog_confirm_cancel);
                    TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
                    TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                    TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    tv_content.setText("检测到您在[" + ce.getCompany_name() + "]，是否需要切换到" + ce.getCompany_name() + "?");
                    // Cancelling with back clears PhoneApplication's isSwitch; the buttons below
                    // call dismiss, which does not fire this listener.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            PhoneApplication.getInstance().isSwitch = false;
                        }
                    });
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm switches the city: it stores the company id, name and code,
                            // clears the fair cache keys and fair_id so updateView takes its
                            // no-cache branch, then reconnects through MainActivity.initUdp.
                            tv_city.setText(ce.getCompany_name());
                            ValueUtils.setPrefsLong("company_id", ce.getCompany_id());
                            ValueUtils.setPrefsString("city_name", ce.getCompany_name());
                            ValueUtils.setPrefsString("city_code", ce.getBaidu_city());
                            ValueUtils.setPrefsString("isUpdateFairTime", "");
                            ValueUtils.setPrefsString("fair_user_info", "");
                            ValueUtils.setPrefsLong("fair_id", 0);
                            ((MainActivity) getActivity()).initUdp();
                            // Reads company_id right after writing it, so a positive id from the
                            // chosen row triggers the public info and category requests.
                            if (ValueUtils.getCompany_id() > 0) {
                                PublicUdp.getInstance().publicInfo();
                                SellerUdp.getInstance().getNewCategory(null, PayFragment.this, null);
                            }
                            dialog.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                // Stops after any fix that reaches this point, whether or not a dialog was shown;
                // a later fix needs locationClientStart again.
                mLocClient.stop();
            }
        }
    }

    /**
     * Starts only when all four hold: isSwitch is true, the client exists, it is not running, and
     * fine location is granted. isSwitch is cleared before start, so repeat calls do nothing until
     * isSwitch is true again.
     */
    public void locationClientStart() {
        if (PhoneApplication.getInstance().isSwitch && mLocClient != null && !mLocClient.isStarted() && EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            PhoneApplication.getInstance().isSwitch = false;
            mLocClient.start();
        }
    }

    /****
     * 重新刷新主页面
     ****/
    public void updateCompany() {
        initData();
    }

    public void hasMainPermission(int type) {
        // Requests the camera through RxPermissions bound to this fragment; requestEachCombined
        // emits one combined Permission.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Three outcomes: granted opens Scan2Activity; denied but still askable
                        // shows a message, and the next call asks again; denied with
                        // never-ask-again tells the user to grant it in permission settings.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Scan2Activity.class);
                            // The scanner is started from the activity with request code 1, so its
                            // result goes to MainActivity.
                            intent.putExtra("type", type);
                            getActivity().startActivityForResult(intent, 1);// 扫描后返回信息
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            UIUtils.createCommonProgress(getActivity(), "您没有相机权限，该功能无法使用。", false);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            UIUtils.createCommonProgress(getActivity(), "您没有相机权限，请到权限管理里授权。", false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops location updates before teardown so the listener, which holds a reference to this
        // fragment, gets no more fixes.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
