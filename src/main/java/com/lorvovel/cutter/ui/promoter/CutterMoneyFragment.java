/*
 * Shows a paged list of rebate entries in a pull-to-refresh ListView. The host activity calls
 * getData once with a type, which requests page 1 through PromoterUdp and hands the request to the
 * activity. Pull-to-refresh asks for page 1 again, and load-more asks for the page after current.
 * updateData merges a returned page into the shared list and decides whether load-more is offered.
 * requestFail stops both spinners and marks the adapter with state 2.
 */
package com.lorvovel.cutter.ui.promoter;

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
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.PromoterUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.RebateEntity;
import com.lorvovel.cutter.ui.promoter.adapter.CutterMoneyAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CutterMoneyFragment extends Fragment {

    @BindView(R.id.lv_list)
    public ListView lv_list;

    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;

    private CutterMoneyActivity activity;
    private CutterMoneyAdapter adapter;
    /**
     * The adapter holds this same list object across pages; page 1 replaces its contents and later
     * pages append to it.
     */
    private List<RebateEntity> list = new ArrayList<>();

    /**
     * Set to false by the first accepted getData, so later tab switches do not fetch again. It
     * stays true while there is no user id, so a later call can try again.
     */
    private boolean isFirst = true;
    private int type = 0;

    /**
     * Holds the last page number the server reported, not the one requested; load-more asks for
     * this value plus one.
     */
    private long current = 1;    //页数
    /**
     * Sets the number of rows requested per page, and is also the threshold for offering another
     * page.
     */
    private long rowCount = 30;  //当前页数数量

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        // Assumes the host is CutterMoneyActivity; any other host throws ClassCastException here.
        activity = (CutterMoneyActivity) getActivity();

        initView();
        initData();
        initListener();
        return view;
    }

    public void initRequest(long page) {
        // type is the value stored by the last accepted getData, or 0 before that.
        activity.addUdpHttp(PromoterUdp.getInstance().promoterRebateList(type, page, rowCount, this));
    }

    private void initView() {
        // Load-more stays off until updateData receives a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        adapter = new CutterMoneyAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    public void getData(int type) {
        // Requires a positive user id. Example: a first call with user id 5 requests page 1, and a
        // second call does nothing.
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            this.type = type;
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

        refreshLayout.listPreloading(lv_list, 9);
    }

    /**
     * 加载数据
     */
    public void updateData(PageEntity<RebateEntity> page) {
        // Paging follows the page number in the response, not the page that was requested.
        current = page.getCurrent();

        // A full page suggests more rows exist: 30 rows turns load-more on, 12 rows turns it off.
        if (page.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Page 1 comes from the first load or a refresh, so old rows are dropped. Any other page
        // ends the load-more spinner and appends.
        if (page.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        list.addAll(page.getRows());
        // Only an empty combined list sets state 1; a non-empty list leaves the adapter's state as
        // it was.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public void requestFail() {
        // Both finish calls are made because the failed request could have been a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

}
