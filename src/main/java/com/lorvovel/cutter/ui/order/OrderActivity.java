/*
 * Shows the user's orders in two swipeable tabs, bargain orders on an OrderListFragment and
 * online-purchase orders on an OrderRebateFragment. onCreate runs in a fixed order: it registers a
 * broadcast receiver and reads the requested "selectView" extra, builds the pager, then jumps to
 * the tab that value maps to. Broadcasts with type 1 refresh the first page and type 2 refresh the
 * second page with a p_type. Refreshes and tab jumps run only when the user id is positive and the
 * adapter exists. The tab under the settled page is drawn bold and larger, and the receiver is
 * unregistered in onDestroy.
 */
package com.lorvovel.cutter.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class OrderActivity extends BaseActivity {

    private OrderBroadcast orderBroadcast;
    private FragmentPagerItemAdapter mPagerAdapter;
    @BindView(R.id.view_pager) ViewPager view_pager;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpager_tab;
    /**
     * Holds the p_type read from the launch intent, 0 when absent, and is passed to selectView
     * once the pager exists.
     */
    private int selectView = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        init();
        initView();
        initListener();
        initViewPager();
        // Must follow initViewPager, because selectView does nothing while mPagerAdapter is still
        // null.
        selectView(selectView);
    }

    private void init(){
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorvovel.cutter.ui.order.OrderActivity.OrderBroadcast");
        orderBroadcast = new OrderBroadcast();
        // Android delivers only broadcasts whose sender holds the named permission, so other apps
        // cannot trigger these refreshes unless they hold it.
        registerReceiver(orderBroadcast, intentFilter, "com.lorvovel.cutter.permission.BROADCAST", null);

        Intent intent = getIntent();
        // A missing extra gives 0, which matches no branch in selectView, so the pager stays on
        // its first page.
        selectView = intent.getIntExtra("selectView",0);
    }

    private void initView() {
        tv_top_title.setText("我的订单");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init, which always runs in onCreate, so the receiver is
        // registered at this point.
        unregisterReceiver(orderBroadcast);
        super.onDestroy();
    }

    public class OrderBroadcast extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent broadcast) {
            // A missing or unknown type, such as the default 0, falls through both branches and
            // changes nothing.
            int type = broadcast.getIntExtra("type", 0);
            if(type == 1){
                updareOrderCutterData();
            }else if(type == 2){
                int p_type = broadcast.getIntExtra("p_type", 0);
                updareOrderRebateData(p_type);
            }
        }
    }
    /**
     * 更新 砍价订单
     */
    public void updareOrderCutterData(){
        // Skips the refresh for a non-positive user id, or before initViewPager has created the
        // adapter.
        if(StringUtils.getUser_id() > 0 && mPagerAdapter != null){
            // Page 0 is the bargain-order tab added first in initViewPager, so the cast matches
            // that order; the null check skips the refresh when no fragment is held there.
            OrderListFragment orderListFragment = (OrderListFragment) mPagerAdapter.getPage(0);
            if(null != orderListFragment) {
                orderListFragment.update();
            }
        }
    }

    /**
     * 更新 返利订单
     */
    public void updareOrderRebateData(int p_type){
        if(StringUtils.getUser_id() > 0 && mPagerAdapter != null){
            // Page 1 is the online-purchase tab, the second one added in initViewPager.
            OrderRebateFragment orderRebateFragment = (OrderRebateFragment) mPagerAdapter.getPage(1);
            if(null != orderRebateFragment) {
                orderRebateFragment.updareData(p_type);
            }
        }
    }

    private void initViewPager() {
        //设置缓存加载多少个页面
        view_pager.setOffscreenPageLimit(1);
        mPagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(activity)
                .add("砍价订单", OrderListFragment.class)
                .add("网购订单", OrderRebateFragment.class)
                .create());
        view_pager.setAdapter(mPagerAdapter);
        // The listener field is set by its initializer when the activity object is built, so it is
        // non-null here.
        view_pager.setOnPageChangeListener(onPageChangeListener);
        viewpager_tab.setViewPager(view_pager);
    }

    /**
     * Maps an order p_type to a tab: 2 or 3 selects page 0, 4 through 7 select page 1, any other
     * value leaves the current page. For example, a launch extra of 5 opens the online-purchase
     * tab.
     */
    public void selectView(int p_type){
        if(StringUtils.getUser_id() > 0 && mPagerAdapter != null){
            if (2 == p_type || 3 == p_type) {//砍价订单
                view_pager.setCurrentItem(0);
            } else if (4 == p_type || 5 == p_type || 6 == p_type || 7 == p_type) {
                view_pager.setCurrentItem(1);
            }
        }
    }

    /**
     * Casts each tab view to TextView, so the tab layout's views must be TextViews; any position
     * other than 0 is styled as the second tab.
     */
    private void selectTextStyles(int position) {
        TextView tabTextView1 = (TextView) viewpager_tab.getTabAt(0);
        TextView tabTextView2 = (TextView) viewpager_tab.getTabAt(1);
        //选中的标签加粗放大,另一个恢复常规
        if (position == 0) {
            tabTextView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tabTextView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            tabTextView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tabTextView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    private void initListener() {

    }

    /**
     * ViewPager切换监听方法
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        // 页面滑动完成后
        @Override
        public void onPageSelected(int position) {
            // Restyles the tab titles each time a page becomes selected.
            selectTextStyles(position);

        }

        // 页面正在滑动时的回调
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        //页面状态有变时的回调
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
