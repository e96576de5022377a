/*
 * Shows all of the user's tickets in a single unpaged list and keeps the screen at full brightness
 * while the screen is open. Loading, pull-to-refresh and every onPause call UserUdp.userAllTickets
 * with this activity. updateList and loadFail apply the result, each replacing the whole shared
 * list or marking it failed. A permission-guarded broadcast receiver, registered in initView and
 * unregistered in onDestroy, either animates one ticket as checked and shows the deposit dialog,
 * or reloads the list.
 */
package com.lorvovel.cutter.ui.fair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.fair.adapter.MyTicketAdapter;
import com.lorvovel.cutter.ui.my.model.Ticket;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class MyTicketActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private MyTicketAdapter adapter;
    private List<Ticket> list = new ArrayList<>();
    //提现成功广播接收者
    private CheckTicketBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket);
        //调整屏幕亮度
        StringUtils.setWindowBrightness(activity,1f);
        initView();
        addListener();
        loadData(true);
    }

    private void initView() {
        tv_top_title.setText(R.string.my_ticket);
        // There is no paging; each load returns the full set and replaces the list.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = new MyTicketAdapter(this, list);
        rv_list.setAdapter(adapter);

        //验券广播接收者
        receiver = new CheckTicketBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.fair.MyTicketActivity.CheckTicketBroadcastReceiver");
        registerReceiver(receiver, filter, "com.lorvovel.cutter.permission.BROADCAST", null);
    }

    private void addListener() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks for the tickets again each time the screen is left, passing true as on first load.
        addUdpHttp(UserUdp.getInstance().userAllTickets(this, true));
    }

    //刷新bar码
    public void updateBarCode(String barCode) {
        // Only the first ticket's code is replaced and redrawn.
        list.get(0).tickets_code = barCode;
        adapter.notifyItemChanged(0);
    }

    //刷新数据
    public void loadData(boolean isCreate) {
        addUdpHttp(UserUdp.getInstance().userAllTickets(this, isCreate));
    }

    //刷新礼卷数据
    public void updateList(List<Ticket> data) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Clears and refills in place, because the adapter holds this same list object.
        list.clear();
        list.addAll(data);
        // Load state 1 is set only when the result is empty; the adapter decides what that state
        // shows.
        if (list.size() == 0) {
            adapter.setLoadState(1);
        }
        adapter.notifyDataSetChanged();
    }

    //加载失败
    public void loadFail() {
        refreshLayout.finishRefresh();
        // Failure state 2 is applied only when no tickets are shown, so an earlier list stays
        // visible.
        if (list.size() == 0) {
            adapter.setLoadState(2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        //恢复屏幕亮度
        StringUtils.setWindowBrightness(activity,-1f);
    }

    //验券广播接收者
    public class CheckTicketBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取礼券id
            String ticketsId = intent.getStringExtra("tickets_id");
            //获取提现金额
            double amount = intent.getDoubleExtra("amount", 0);

            //判断是否领取
            if (intent.getIntExtra("status", 0) == 1) {
                if (list.size() > 0) {
                    for (int i = 0, size = list.size(); i < size; i++) {
                        Ticket ticket = list.get(i);
                        if (ticketsId.equals(ticket.tickets_id)) {
                            ticket.startAnimation = true;
                            ticket.is_recede = 1;
                            adapter.notifyItemChanged(i);
                            DialogUtils.createDepositDialog(activity, amount);
                            break;
                        }
                    }
                }
            } else {
                loadData(true);
            }
        }
    }
}
