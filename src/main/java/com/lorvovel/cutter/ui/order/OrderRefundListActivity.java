/*
 * Lists refund orders page by page, 30 rows per page, through OrderUdp. onCreate runs the
 * BaseInterface steps in order, then requests page 1 with a progress indicator; pull-to-refresh
 * asks for page 1 and load-more for the page after current. updateData replaces the list on page 1
 * and appends on later pages, enabling load-more only after a full page, while requestFail stops
 * both indicators and sets the adapter's empty state to 2.
 */
package com.lorvovel.cutter.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.udp.entity.OrderPageEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.order.adapter.OrderRefundListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 退单列表
 */
public class OrderRefundListActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    public ListView lv_list;

    private OrderRefundListAdapter adapter;

    /**
     * Last page number received; only updateData and onActivityResult change it, so a failed
     * load-more keeps the old page.
     */
    private long current = 1;
    private long rowCount = 30;
    private List<OrderEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_list);
        init();
        initView();
        initData();
        initListener();
        initRequest(current, true);
    }

    @Override
    public void init() {
        tv_top_title.setText("退单");
    }

    @Override
    public void initView() {
        // Load-more stays off until a response brings a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new OrderRefundListAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequest(1, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for current + 1; the parameter of initRequest hides this field and does not
                // change it.
                initRequest(current + 1, false);
            }
        });
    }

    public void initRequest(long current, boolean isShowProgress) {
        OrderUdp.getInstance().getRefundOrderList(current, rowCount, isShowProgress, this);
    }

    public void updateData(OrderPageEntity entity) {
        current = entity.getCurrent();
        // A full page suggests more rows may follow: 30 rows enables load-more, 12 rows disables
        // it.
        if (entity.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces the list and ends the refresh indicator; later pages are appended and
        // end the load-more indicator.
        if (entity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        list.addAll(entity.getRows());
        // Sets the adapter's empty state to 1 only when no rows remain after the merge.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public void requestFail() {
        // Both indicators are finished because the failed request may have come from either a pull
        // or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request code 1 resets to page 1 and reloads with a progress indicator.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                current = 1;
                initRequest(current, true);
            }
        }
    }
}
