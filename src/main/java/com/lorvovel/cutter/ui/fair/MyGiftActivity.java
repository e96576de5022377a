/*
 * Shows the user's gifts as a paged list with pull-to-refresh and load-more on scroll, and shows
 * the pick-up code for one chosen gift. Each load passes the page number and this activity to
 * UserUdp.getMyGiftsList. The public methods updateList, noGift and loadFail apply a loaded page
 * to the list, which is shared by reference with MyGiftAdapter, so the list is always changed in
 * place and then redrawn with a notify call. giftIndex and prizes_code remember the gift whose
 * code is shown. The address broadcast and the address-picker result use them to mark a gift and
 * redraw its code view.
 */
package com.lorvovel.cutter.ui.fair;

import android.app.Activity;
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
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.fair.adapter.MyGiftAdapter;
import com.lorvovel.cutter.ui.fair.model.Gift;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private MyGiftAdapter adapter;
    /**
     * The adapter is built on this same list object, so items must be cleared and added in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<Gift> list = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1, is reset to 1 on every refresh, and goes up by
     * one after each page updateList applies, so page == 1 there means the first page is arriving.
     */
    private int page = 1;
    private String prizes_code;//提货码
    /**
     * -1 means no gift code is in play; onPause, the broadcast receiver and onActivityResult all
     * look at this.
     */
    private int giftIndex = -1;//需要获取提货码的礼品位置
    public String prizes_id = "";//完善配送地址用到它
    /**
     * Gates scroll-triggered loading so that many onScrolled calls send only one request;
     * updateList opens the gate again only after a full page.
     */
    private boolean isEnableLoadMore;
    //配送地址更新广播接收者
    private GiftSendBroadcastReceiver giftSendBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        initView();
        addListener();
        loadData(true);
    }

    private void initView() {
        giftSendBroadcastReceiver = new GiftSendBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.fair.MyGiftActivity.GiftSendBroadcastReceiver");
        // Only senders holding this permission can reach the receiver. It stays registered until
        // onDestroy unregisters it.
        registerReceiver(giftSendBroadcastReceiver, filter, "com.lorvovel.cutter.permission.BROADCAST", null);
        tv_top_title.setText("我的礼品");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = new MyGiftAdapter(this, list);
        rv_list.setAdapter(adapter);
    }

    private void addListener() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before loading makes updateList clear the old items when the
                // first page comes back.
                page = 1;
                loadData(false);
            }
        });
        //  刷新数据 添加滑动监听
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断加载更多
                if (recyclerView.getAdapter().getItemCount() - 4 <= ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition() && isEnableLoadMore) {
                    isEnableLoadMore = false;
                    loadData(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // If a gift's code is on screen, the dialog is closed and that gift's code status is
        // requested again.
        if (giftIndex != -1) {
            adapter.giftCodeDialogDismiss();
            //判断是否领取
            addUdpHttp(UserUdp.getInstance()
                    .getMyGiftsCode(list.get(giftIndex).prizes_id, giftIndex, this));
        }
        super.onPause();
    }

    //刷新数据
    private void loadData(boolean isCreate) {
        addUdpHttp(UserUdp.getInstance().getMyGiftsList(page, this, isCreate));
    }

    //自动刷新
    public void reLoadData() {
        page = 1;
        loadData(true);
    }

    //刷新礼品数据
    public void updateList(List<Gift> data) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only the first page replaces the list; later pages append to it.
        if (page == 1)
            list.clear();
        // A page of exactly 20 items is taken to mean more may follow. Example: 20 items keeps
        // load-more on, 7 items turns it off. A total that is an exact multiple of 20 costs one
        // more request.
        if (data.size() == 20) {
            refreshLayout.setEnableLoadMore(true);
            isEnableLoadMore = true;
        } else {
            refreshLayout.setEnableLoadMore(false);
            isEnableLoadMore = false;
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Goes up after every applied page, so the next loadData asks for the following page.
        page++;
    }

    //无数据
    public void noGift(String helpUrl) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        isEnableLoadMore = false;
        if (page == 1)
            list.clear();
        // Load state 1 here and 2 in loadFail are passed to the adapter, which decides how each is
        // drawn.
        adapter.setLoadState(1);
        adapter.setHelpUrl(helpUrl);
        adapter.notifyDataSetChanged();
    }

    //加载失败
    public void loadFail() {
        refreshLayout.setEnableLoadMore(false);
        isEnableLoadMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A failed load only switches the adapter state when nothing is shown, so items already
        // loaded stay on screen.
        if (list.size() == 0) {
            adapter.setLoadState(2);
            adapter.notifyDataSetChanged();
        }
    }

    //刷新提货码
    public void updateGiftCode(String prizes_code, int position) {
        // Kept so that later address updates can call adapter.getGift again for the same gift and
        // code.
        giftIndex = position;
        this.prizes_code = prizes_code;
        adapter.getGift(prizes_code, position, false);
    }


    public void setGiftIndex(int giftIndex) {
        this.giftIndex = giftIndex;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(giftSendBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 2 is handled. The chosen address is sent for
        // prizes_id, and on success every gift with that id takes the new address. getGift is
        // called once for each match, because the loop does not stop at the first.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 2:
                        final AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("addressEntity");
                        addUdpHttp(UserUdp.getInstance().setMyGiftsShipAddress(addressEntity.getAddress_id(), prizes_id,
                                this, new UDPCallbackInterFace() {
                                    @Override
                                    public void success() {
                                        super.success();
                                        for (int i = 0, size = list.size(); i < size; i++) {
                                            Gift gift = list.get(i);
                                            if (prizes_id.equals(gift.prizes_id)) {
                                                gift.ship_address = addressEntity;
                                                adapter.notifyItemChanged(i);
                                                adapter.getGift(prizes_code, giftIndex, true);
                                            }
                                        }
                                    }
                                }));
                        break;
                }
                break;
        }
    }

    //提交配送地址广播   配送地址更新广播接收
    public class GiftSendBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //礼品ID
            String prizes_id = intent.getStringExtra("prizes_id");

            //判断是否领取
            if (giftIndex != -1 && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    Gift gift = list.get(i);
                    if (prizes_id.equals(gift.prizes_id)) {
                        gift.status = 1;
                        gift.status_name = "已领取";
                        adapter.notifyItemChanged(i);
                        adapter.getGift(prizes_code, giftIndex, true);
                    }
                }
            }
        }
    }
}
