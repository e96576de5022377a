/*
 * Shows a paged list of shopping orders of one type in a pull-to-refresh ListView. getData starts
 * the first load only once and only for a logged-in user. After that, update and the refresh
 * gesture reload page 1, and load-more asks for the next page. Requests go through ShoppingUdp
 * with this fragment passed along. updateData and requestFail then apply a result page or a
 * failure to the shared list, the adapter and the refresh state.
 */
package com.lorvovel.cutter.ui.order;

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
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.ShoppingUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.ui.order.adapter.OrderRebateListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderRebateListFragment extends Fragment implements BaseInterface {
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    /**
     * Order type sent with every request; it is set only by the first successful getData.
     */
    private int type = 0;
    private OrderRebateListAdapter adapter;
    /**
     * Page number of the last page applied; updateData takes it from the response, not from the
     * request.
     */
    private long current = 1;
    /**
     * Page size; a page holding at least this many rows turns load-more on.
     */
    private long rowCount = 30;
    /**
     * Stays true until getData has run with a user id, and update does nothing while it is true.
     */
    private boolean isFirst = true;
    /**
     * Backing list shared with the adapter; a page-1 result replaces its contents and later pages
     * append to it.
     */
    private List<ShoppingOrderEntity> list = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);

        // Binding must come before the init calls, since they use lv_list and refreshLayout.
        ButterKnife.bind(this, view);

        initView();
        initData();
        initListener();

        return view;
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
        // Load-more stays off until updateData sees a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new OrderRebateListAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    public void initRequest(long current) {
        // The fragment itself is passed so the result can be routed back here.
        ShoppingUdp.getInstance().UserShoppingOrderList(type, current, rowCount, this);
    }

    public void update() {
        if (!isFirst) {
            current = 1;
            initRequest(current);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, so updateData clears the list before adding
                // rows.
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one recorded in current.
                initRequest(current + 1);
            }
        });
        refreshLayout.listPreloading(lv_list, 9);
    }

    public void getData(int type) {
        // With no user id (0), nothing is sent and isFirst stays true, so a later call can still
        // start the load.
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            this.type = type;
            current = 1;
            initRequest(current);
        }

    }

    public void updateData(PageEntity<ShoppingOrderEntity> entity) {
        current = entity.getCurrent();

        // Example: 30 rows against rowCount 30 enables load-more; 12 rows disables it.
        if (entity.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Page 1 ends the refresh gesture and replaces the list; any other page ends load-more and
        // appends.
        if (entity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        list.addAll(entity.getRows());
        // Empty-state 1 is set only when nothing at all has been loaded.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both finish calls are made because either gesture may be pending; empty-state 2 marks a
     * failed request.
     */
    public void requestFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

}
