/*
 * Shows one row of rebate statistics per settled month, paged into a list with pull-to-refresh and
 * load-more, plus a totals line taken from each response. getData starts the first load once.
 * updateData refreshes the totals, switches load-more on or off by whether the page is full, and
 * replaces or appends rows. requestFail ends whichever refresh is pending. Tapping a row opens
 * RebateMoneyDetailActivity for that month's settlement.
 */
package com.lorvovel.cutter.ui.promoter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.ShoppingUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.WaitSettleStatisticEntity;
import com.lorvovel.cutter.ui.promoter.adapter.RebateMoneyYdsAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/***********************************************************
 * @Description : 已到账
 ***********************************************************/
public class RebateMoneyYdsFragment extends Fragment {
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    private RebateMoneyYdsAdapter adapter;
    private RebateMoneyActivity activity;
    /**
     * The adapter reads this same list, so it is changed in place rather than replaced.
     */
    private List<WaitSettleStatisticEntity> list = new ArrayList<>();
    private boolean isFirst = true;
    private long current = 1;
    private long rowCount = 30;
    @BindView(R.id.tv_order_info)
    TextView tv_order_info;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebate_yds, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be RebateMoneyActivity; any other host throws
        // ClassCastException here.
        activity = (RebateMoneyActivity) getActivity();
        initView();
        initData();
        initListener();
        return view;
    }

    public void initRequest(long page) {
        activity.addUdpHttp(ShoppingUdp.getInstance().
                userShopOrderAcqBrokerageList(page, rowCount, this));
    }

    private void initView() {
        // Load-more stays off until a response shows a full page.
        refreshLayout.setEnableLoadMore(false);
        StringUtils.setTextFont(tv_order_info);
    }

    private void initData() {
        adapter = new RebateMoneyYdsAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    public void getData() {
        // Runs at most once per fragment instance and only when the user id is positive; later
        // loads come from the refresh listeners.
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            current = 1;
            initRequest(current);
        }
    }

    private void initListener() {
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
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check skips rows that have no entity behind them.
                WaitSettleStatisticEntity entity = (WaitSettleStatisticEntity) parent.getItemAtPosition(position);
                if(entity!=null){
                    Intent intent = new Intent(getActivity(), RebateMoneyDetailActivity.class);
                    // The key must match the one RebateMoneyDetailActivity.init reads with
                    // getSerializableExtra.
                    intent.putExtra("settleStatisticEntity",entity);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.listPreloading(lv_list, 9);
    }

    public void updateData(PageEntity<WaitSettleStatisticEntity> entity) {
        current = entity.getCurrent();
        // The totals are rewritten from every response, including later pages, so getTotal_data
        // must never be null.
        tv_order_info.setText("已发放" + entity.getTotal_data().getOrder_total_sum() + "笔返利，合计" + entity.getTotal_data().getReal_amount_sum() + "元");

        // A 30-row page with rowCount 30 enables load-more, while a shorter page disables it.
        if (entity.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 ends a refresh and drops the old rows; any other page ends a load-more and is
        // appended.
        if (entity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        list.addAll(entity.getRows());
        // ll_month is hidden when the list is empty and shown otherwise, so it follows the list
        // after each response.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
            ll_month.setVisibility(View.GONE);
        }else{
            ll_month.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    public void requestFail() {
        // Both finish calls run because the failed request could have been either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }
}
