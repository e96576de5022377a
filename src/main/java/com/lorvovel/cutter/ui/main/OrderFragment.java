/*
 * Hosts two tabbed order lists in a ViewPager and lets the hosting activity switch between them or
 * refresh them. onCreateView inflates the layout, binds the pager and tab strip through
 * ButterKnife, then builds a two-page adapter on the child fragment manager. selectView and the
 * two refresh methods depend on that adapter and do nothing until it exists and
 * StringUtils.getUser_id() is positive. Page indexes follow insertion order: 0 is an
 * OrderListFragment and 1 an OrderRebateFragment, and the casts in the refresh methods rely on
 * that. A page-change listener restyles the two tab titles so the selected one is bold and larger.
 */
package com.lorvovel.cutter.ui.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.order.OrderListFragment;
import com.lorvovel.cutter.ui.order.OrderRebateFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 订单界面
 */

public class OrderFragment extends Fragment {
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpager_tab;

    private FragmentPagerItemAdapter mPagerAdapter;
    private MainActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        this.activity = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before initViewPager, which dereferences view_pager and viewpager_tab;
        // those fields stay null until bind assigns them.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        initViewPager();
        return view;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 刷新砍价订单数据
     */
    public void updareOrderCutterData(){
        // Both conditions are checked because the adapter is created only in onCreateView, so a
        // call before the view exists would otherwise dereference null.
        if (StringUtils.getUser_id() >0&&mPagerAdapter!=null){
            // getPage can return null for a page whose fragment has not been created yet; the
            // check below then skips the refresh.
            OrderListFragment page0  = (OrderListFragment) mPagerAdapter.getPage(0);
            if (page0!=null){
                page0.update();
            }
        }

    }
    /**
     * 刷新网购单数据
     */
    public void updareOrderRebateData(int actiontype){
        if (StringUtils.getUser_id() >0&&mPagerAdapter!=null){
            // Index 1 must stay the rebate page for this cast to hold; actiontype is passed
            // through unchanged.
            OrderRebateFragment page1  = (OrderRebateFragment) mPagerAdapter.getPage(1);
            if (page1!=null){
                page1.updareData(actiontype);
            }
        }
    }

    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only page selection is handled; the scroll callbacks are left empty.
            selectTextStyles(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * 初始化Viewpager
     */
    private void initViewPager() {
        // With two pages, a limit of 1 keeps the hidden page alive as well, so after layout both
        // getPage(0) and getPage(1) can return a fragment.
        view_pager.setOffscreenPageLimit(1);
        // The child fragment manager ties the page fragments to this fragment. The order of the
        // add calls fixes the indexes 0 and 1 used by the other methods.
        mPagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("砍价订单", OrderListFragment.class)
                        .add("网购订单", OrderRebateFragment.class)
                        .create());
        view_pager.setAdapter(mPagerAdapter);
        view_pager.setOnPageChangeListener(onPageChangeListener);
        // The tab strip is attached after the adapter is set, so it can build one tab per adapter
        // page.
        viewpager_tab.setViewPager(view_pager);
    }

    /**
     * 选中切换界面
     */
    public void selectView(int type) {
        if (StringUtils.getUser_id() >0 && mPagerAdapter!=null){
            // Example: type 3 shows page 0 and type 5 shows page 1. Any other type, such as 1 or
            // 8, leaves the current page unchanged.
            if(type==2||type==3){
                view_pager.setCurrentItem(0);
            }else if(type==4||type==5||type==6||type==7){
                view_pager.setCurrentItem(1);
            }
        }
    }
    /**
     * Position 0 makes tab 0 bold at 15dip and tab 1 normal at 14dip; any other position does the
     * reverse, which covers page 1 since there are only two pages. The casts throw
     * ClassCastException if a tab view is not a TextView.
     */
    private void selectTextStyles(int position){
        TextView tab00 = (TextView) viewpager_tab.getTabAt(0);
        TextView tab01 = (TextView) viewpager_tab.getTabAt(1);
        if(position==0){
            tab00.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab00.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tab01.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }else {
            tab01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tab00.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab00.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    private void initListener() {

    }

    private void initView() {

    }

}
