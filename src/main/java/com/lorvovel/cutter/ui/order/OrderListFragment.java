/*
 * Shows a paged list of the logged-in user's orders for the current settle value, with
 * pull-to-refresh and load-more. onCreateView binds the views, builds the adapter over the shared
 * list, tries a first load and wires the listeners. Each request goes through OrderUdp with this
 * fragment passed along, and updateData or requestFail applies the outcome. current holds the last
 * page applied, and isFirst lets getData load only once, after which update() reloads page one.
 */
package com.lorvovel.cutter.ui.order;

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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.OrderPageEntity;
import com.lorvovel.cutter.ui.order.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment implements BaseInterface {
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    private OrderListAdapter adapter;

    /**
     * Stays true until a first load starts for a logged-in user; it is not reset on failure, so
     * getData never retries and update() is the way to reload.
     */
    private boolean isFirst = true;
    /**
     * Page number of the last page applied by updateData, starting at 1; load-more asks for the
     * page after it.
     */
    private long current = 1;
    /**
     * Page size sent with each request, and also the row count at which load-more is turned on.
     */
    private long rowCount = 30;
    public int settle = 0;

    private List<OrderEntity> list = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Binding must come before initView and initData, which use refreshLayout and lv_list; the
        // adapter must exist before getData starts a request whose result updateData writes into
        // it.
        ButterKnife.bind(this, mView);
        this.initView();
        this.initData();
        this.getData();
        this.initListener();
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new OrderListAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item opens nothing; otherwise the detail screen is started with the row's
                // cut_order_id.
                OrderEntity bean = (OrderEntity) parent.getItemAtPosition(position);
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("cut_order_id", bean.getCut_order_id());
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initRequest(1, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 applied, current is 2 and this asks for page 3.
                initRequest(current + 1, false);
            }
        });
        refreshLayout.listPreloading(lv_list, 9);
    }

    /**
     * Takes effect only for a logged-in user while isFirst is true; once any getData call has
     * started the first load, later calls change neither settle nor the list.
     */
    public void getData(int settle) {
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            this.settle = settle;
            current = 1;
            initRequest(current, false);
        }
    }

    public void getData() {
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            current = 1;
            initRequest(current, false);
        }
    }

    /**
     * Reloads page one, replacing the list, but only after a first load was started.
     */
    public void update() {
        if (!isFirst) {
            current = 1;
            initRequest(current, false);
        }
    }

    public void initRequest(long current, boolean isRefresh) {
        OrderUdp.getInstance().userOrderList(settle, current, rowCount, isRefresh, this);
    }

    public void updateData(OrderPageEntity orderPageEntity) {
        current = orderPageEntity.getCurrent();
        // A full page means more rows may exist: with rowCount 30, a page of 30 rows turns
        // load-more on and a page of 12 turns it off.
        if (orderPageEntity.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces the list and ends the refresh indicator; any later page is appended and
        // ends load-more.
        if (orderPageEntity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        list.addAll(orderPageEntity.getRows());
        // Sets empty-state code 1 only when no rows are held at all; a failed request uses code 2
        // instead.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public void requestFail() {
        // Both indicators are finished because the failed request may have been either a refresh
        // or a load-more; the rows already shown are kept.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }
}
