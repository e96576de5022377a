/*
 * Shows the user's shipping addresses as a paged list and also works as a picker when started with
 * the "select" extra. Pull-to-refresh reloads from the first page and pull-to-load adds the next
 * one. Every fetch goes through initRequest. The network layer reports back through updateData or
 * requestFail, which share current, list and the refresh layout's state. Tapping a row either
 * returns it to the caller or opens AddressAddActivity to edit it, and a long press offers
 * deletion. An OK result from the editor (request code 1) reloads page 1. initData must create the
 * adapter before the first request so that updateData has an adapter to fill.
 */
package com.lorvovel.cutter.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.SettingUdp;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.setting.adapter.AddressAdapter;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    public TextView tv_add;

    /*********************************************************************************************************************************************
     * 变量申明
     ********************************************************************************************************************************************/
    private AddressAdapter adapter;
    /**
     * Page number last reported by updateData; load-more asks for current + 1.
     */
    private long current = 1;
    /**
     * Page size sent with every request and also the threshold for enabling load-more: a page
     * shorter than this is treated as the last one.
     */
    private long rowCount = 30;
    /**
     * Single list shared with the adapter; updateData changes it in place and hands it back
     * through setList.
     */
    private List<AddressEntity> list = new ArrayList<>();
    /**
     * True when the caller wants an address returned instead of opening the editor; read once in
     * init.
     */
    private boolean select;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        init();
        initView();
        initData();
        initListener();
        // The first load asks for page 1 (current starts at 1) with the state flag true, while
        // refresh and load-more pass false.
        initRequest(current, true);
    }

    @Override
    public void init() {
        select = getIntent().getBooleanExtra("select", false);
    }

    @Override
    public void initView() {
        tv_top_title.setText("收货地址");
        // Load-more stays off until updateData sees a full page, so an empty or short first page
        // never offers paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new AddressAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    public void initRequest(long current, boolean state) {
        // Registers the request with the base activity; its results arrive later through
        // updateData or requestFail.
        addUdpHttp(SettingUdp.getInstance().getShipAddressList(current, rowCount, state, this));
    }

    @Override
    public void initListener() {
        //刷新和加载更多事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequest(1, false); // pages start at 1; updateData replaces the list only for page 1
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads the field current rather than a parameter, so it continues from the last
                // page updateData accepted; after page 2 this asks for page 3.
                initRequest(current + 1, false);
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddressAddActivity.class);
                // Request code 1 is shared by add and edit, and onActivityResult reloads page 1
                // for either.
                startActivityForResult(intent, 1);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In select mode a null entity is ignored, so the activity only finishes with a
                // real address; in edit mode the entity is passed on as it is.
                AddressEntity entity = (AddressEntity) parent.getItemAtPosition(position);
                if (select) {
                    if (entity != null){
                        Intent intent = new Intent();
                        intent.putExtra("addressEntity", entity);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(activity, AddressAddActivity.class);
                    intent.putExtra("addressEntity", entity);
                    // Passing the entity as "addressEntity" makes AddressAddActivity prefill its
                    // form and keep the address id, so saving there updates this address.
                    activity.startActivityForResult(intent, 1);
                }
            }
        });
        lv_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AddressEntity entity = (AddressEntity) parent.getItemAtPosition(position);
                if (entity != null) {
                    // The dialog layout must contain tv_title, message, tv_sure and tv_cancel; if
                    // one is missing, findViewById returns null and the calls below throw.
                    AlertDialog dialog = DialogUtils.createAlertDialog(AddressActivity.this, R.layout.dialog_confirm);
                    TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                    TextView message = (TextView) dialog.findViewById(R.id.message);
                    TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                    TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    tv_title.setText("提示");
                    message.setText("要删除这条地址吗");
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog stays open until the delete succeeds; on success it
                            // closes and the list reloads from page 1, so the removed row
                            // disappears.
                            addUdpHttp(SettingUdp.getInstance().deleteShipAddress(entity.getAddress_id(), AddressActivity.this, new UDPCallbackInterFace() {
                                @Override
                                public void success() {
                                    super.success();
                                    dialog.dismiss();
                                    initRequest(1, true);
                                }
                            }));
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });
        refreshLayout.listPreloading(lv_list, 9);
    }


    /**
     * Applies one page from the server. Page 1 clears the list and ends the refresh animation; any
     * other page appends and ends the load-more animation. With rowCount 30, a page 1 with 30 rows
     * enables load-more, and a following page 2 with 12 rows brings the list to 42 entries and
     * disables it.
     */
    public void updateData(PageEntity<AddressEntity> data) {
        // Taken from the response rather than the request, so current matches what is on screen.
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
        // Empty state 1 is set only when nothing at all has loaded; requestFail uses state 2.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops both animations because the failed call may have been a refresh or a load-more; rows
     * already loaded are kept, and the adapter is told to show empty state 2.
     */
    public void requestFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed edit leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initRequest(1, true);
                    break;
            }
        }
    }


}
