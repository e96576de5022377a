/*
 * Shows the withdrawal record list in pages of 30, using the same paging scheme as the address
 * list. initRequest asks LoginUdp for a page, and the results come back through updateData or
 * requestFail. Refresh reloads page 1 and replaces the list, while load-more asks for current + 1
 * and appends. Load-more is enabled only after a full page arrives, and an OK result for request
 * code 1 reloads page 1.
 */
package com.lorvovel.cutter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.udp.entity.CashEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.setting.adapter.CashListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CashListActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /*********************************************************************************************************************************************
     * 变量申明
     ********************************************************************************************************************************************/
    private CashListAdapter adapter;
    /**
     * Last page number reported by the server; load-more requests the one after it.
     */
    private long current = 1;
    /**
     * Page size and full-page threshold: a page of 30 rows enables load-more, and 29 or fewer
     * disables it.
     */
    private long rowCount = 30;
    private List<CashEntity> list = new ArrayList<>();
    private boolean select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_list);
        init();
        initView();
        initData();
        initListener();
        initRequest(current, true);
    }

    @Override
    public void init() {
        select = getIntent().getBooleanExtra("select", false);
    }

    @Override
    public void initView() {
        tv_top_title.setText("提现记录");
        // Stays off until updateData sees a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new CashListAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    public void initRequest(long current, boolean state) {
        addUdpHttp(LoginUdp.getInstance().getCashList(current, rowCount, state, this));
    }

    @Override
    public void initListener() {
        //刷新和加载更多事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes updateData clear the list instead of appending.
                initRequest(1, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initRequest(current + 1, false);
            }
        });
    }


    /**
     * Applies one page. current is taken from the response; page 1 clears the list and ends the
     * refresh, and later pages append and end the load-more. The shared list is then handed to the
     * adapter.
     */
    public void updateData(PageEntity<CashEntity> data) {
        current = data.getCurrent();
        if (data.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        if (data.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        list.addAll(data.getRows());
        // Empty state 1 is set only when no rows at all have loaded; a failure uses state 2.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends both animations because the failed call may have been either kind; rows already loaded
     * stay.
     */
    public void requestFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initRequest(1, true);
                    break;
            }
        }
    }

}
