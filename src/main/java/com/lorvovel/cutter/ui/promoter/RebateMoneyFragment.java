/*
 * Lists the user's rebate orders page by page and labels the first order of each month with that
 * month's settlement statistic. getData starts the first load, and each response reaches
 * updateData or requestFail. updateData stamps every new order with a "yyyy-MM" month string and
 * merges it into the shared list. isShowTime then remaps the statistics over the whole list.
 * Paging follows current and rowCount: page 1 replaces the list, later pages append, and load-more
 * is allowed only after a full page.
 */
package com.lorvovel.cutter.ui.promoter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.ShoppingUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.udp.entity.WaitSettleStatisticEntity;
import com.lorvovel.cutter.ui.promoter.adapter.RebateMoneyAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebateMoneyFragment extends Fragment{
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    private RebateMoneyAdapter adapter;
    private RebateMoneyActivity activity;
    private List<ShoppingOrderEntity> list = new ArrayList<>();
    private boolean isFirst=true;
    /**
     * Maps a month string to its statistic. It is kept across pages and refreshes, so later
     * responses overwrite entries for the same month.
     */
    Map<String, WaitSettleStatisticEntity> settleStatisticEntityMap = new HashMap<>();
    private long current=1;
    private long rowCount=30;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be RebateMoneyActivity; any other host throws
        // ClassCastException here.
        activity=(RebateMoneyActivity) getActivity();
        initView();
        initData();
        initListener();
        return view;
    }

    public void initRequest(long page){
        // Requests go through the host activity's addUdpHttp, passing this fragment along with the
        // request.
        activity.addUdpHttp(ShoppingUdp.getInstance().
                userShopOrderBrokerageList(page, rowCount,this));
    }

    private void initView() {
        // Load-more stays off until a response shows a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        adapter = new RebateMoneyAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    public void getData(){
        // Runs at most once per fragment instance and only when the user id is positive; later
        // loads come from the refresh listeners.
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            current=1;
            initRequest(current);
        }
    }

    private void initListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                initRequest(current + 1);
            }
        });
        refreshLayout.listPreloading(lv_list, 9);
    }

    public void updateData(PageEntity<ShoppingOrderEntity> entity){
        current =entity.getCurrent();
        // A 30-row page with rowCount 30 enables load-more, while a 12-row page disables it.
        if(entity.getRows().size()>=rowCount){
            refreshLayout.setEnableLoadMore(true);
        }else{
            refreshLayout.setEnableLoadMore(false);
        }
        if(entity.getCurrent()==1){
            refreshLayout.finishRefresh();
            list.clear();
        }else{
            refreshLayout.finishLoadMore();
        }
        for (ShoppingOrderEntity entity1 : entity.getRows()) {
            // The month must be set here before isShowTime compares these strings; add_time is in
            // seconds and 1000L scales it to milliseconds as a long.
            entity1.setMonth(DateUtil.longToString("yyyy-MM", entity1.getAdd_time() * 1000L)); // 秒转毫秒
        }
        list.addAll(entity.getRows());
        // Statistics are remapped only when there is at least one order.
        if(list.size()==0){
            adapter.setIsNullView(1);
        }else{
            isShowTime(entity.getWait_settle_statistic());
        }
        adapter.notifyDataSetChanged();
    }

    // Attaches the month statistic only to the first order of each month
    private void isShowTime(List<WaitSettleStatisticEntity> list){
        // The parameter shadows the field list, which is why the loop below walks this.list for
        // the orders.
        for (WaitSettleStatisticEntity statisticEntity : list) {
            settleStatisticEntityMap.put(DateUtil.longToString("yyyy-MM",statisticEntity.getMonth() * 1000L), statisticEntity); // 秒转毫秒
        }
        // Orders are walked in list order. For months A, A, B, the first A order gets A's
        // statistic, the second gets null and the B order gets B's. A month with no statistic gets
        // null from the map. The whole list is rewalked on every page, so a month that spans a
        // page boundary stays labelled only on its first order.
        String month="";
        for (ShoppingOrderEntity shoppingOrderEntity : this.list) {
            if(shoppingOrderEntity.getMonth().equals(month)){
                shoppingOrderEntity.setWaitSettleStatisticEntity(null);
            }else{
                month=shoppingOrderEntity.getMonth();
                shoppingOrderEntity.setWaitSettleStatisticEntity(settleStatisticEntityMap.get(shoppingOrderEntity.getMonth()));
            }
        }
    }


    public void requestFail(){
        // Both finish calls run because the failed request could have been either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }
}
