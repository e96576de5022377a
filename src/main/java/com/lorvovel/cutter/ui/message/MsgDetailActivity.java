/*
 * Shows the locally stored messages of one type for the current user as a paged list, newest
 * first, and keeps it live while open. onCreate runs init, initView, initData and initListener in
 * that order. init reads the type and registers a receiver, initView sets the title and adapter,
 * initData loads the first page and reports it read, and initListener wires paging and the
 * new-notice banner. The receiver prepends pushed messages to the same list the adapter displays,
 * and the scroll listener clears the banner's count.
 */
package com.lorvovel.cutter.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgEntity;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.db.greendao.MsgEntityDao;
import com.lorvovel.cutter.db.greendao.MsgViewEntityDao;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.MsgViewUpdateUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.MsgUdp;
import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.udp.entity.TplEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.message.adapter.MsgDetailAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailActivity extends BaseActivity implements BaseInterface {
    private List<MsgEntity> list = new ArrayList<>();
    private MsgDetailAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_new_notice)
    TextView tv_new_notice;


    /**
     * Message type read from the launching intent, defaulting to 0 when the extra is absent; it
     * filters every query and every read report.
     */
    private long msg_type;
    private MsgDetailBroadcast msgDetailBroadcast;


    /**
     * Number of pushed messages since the list was last scrolled to the top, shown in
     * tv_new_notice.
     */
    private int newCount = 0;
    /**
     * Zero-based page index; each load-more increments it, and updateData reads from offset
     * current*rowCount.
     */
    private int current = 0;
    private int rowCount = 10;
    /**
     * Newest message id of the first loaded page, fixed once set; later pages only take ids up to
     * it, so rows with larger ids added after the first load stay out of the offset paging. Stays
     * 0 while no message has been loaded.
     */
    long message_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        // init must run first because initView and initData both query by msg_type, which init
        // reads.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        msg_type = this.getIntent().getLongExtra("msg_type", 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvovel.cutter.ui.main.MainActivity.MsgDetailBroadcast");
        msgDetailBroadcast = new MsgDetailBroadcast();
        // Only senders holding the given permission can deliver to this receiver.
        MsgDetailActivity.this.registerReceiver(msgDetailBroadcast, filter, "com.lorvovel.cutter.permission.BROADCAST", null);
        updateMsgUnview();
    }

    @Override
    public void initView() {
        //取消下拉刷新
        refreshLayout.setEnableRefresh(false);

        // Looks up the per-type record for the title; with no record the title falls back to a
        // fixed new-message label.
        MsgViewEntity entity = daoSession.getMsgViewEntityDao().queryBuilder()
                .where(MsgViewEntityDao.Properties.User_id.eq(StringUtils.getUser_id()), MsgViewEntityDao.Properties.Msg_type.eq(msg_type))
                .limit(1).unique();
        if (entity == null) {
            tv_top_title.setText("新消息");
        } else {
            tv_top_title.setText(entity.getType_name());
        }
        /**初始化适配器*/
        adapter = new MsgDetailAdapter(activity, list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        updateData();
        //更新UDP信息为已读
        addUdpHttp(MsgUdp.getInstance().setMessageRead(msg_type, message_id));
    }

    /**
     * Appends one page of rowCount messages to list, newest first. Example with rowCount 10: the
     * first call (current 0) reads rows 1-10 without a bound and pins message_id to row 1's id;
     * after two load-mores current is 2, so rows 21-30 are read among ids not above that pin.
     */
    public void updateData() {
        //按消息id降序分页查询，不大于消息id的消息

        List<MsgEntity> entityList;

        if(message_id>0){
            entityList = daoSession.getMsgEntityDao().queryBuilder()
                    .where(MsgEntityDao.Properties.User_id.eq(StringUtils.getUser_id()), MsgEntityDao.Properties.Msg_type.eq(msg_type), MsgEntityDao.Properties.Message_id.le(message_id))
                    .orderDesc(MsgEntityDao.Properties.Message_id)
                    .offset(current* rowCount)
                    .limit(rowCount)
                    .list();
        }else {
            entityList = daoSession.getMsgEntityDao().queryBuilder()
                    .where(MsgEntityDao.Properties.User_id.eq(StringUtils.getUser_id()), MsgEntityDao.Properties.Msg_type.eq(msg_type))
                    .orderDesc(MsgEntityDao.Properties.Message_id)
                    .offset(current* rowCount)
                    .limit(rowCount)
                    .list();
            if(entityList.size()>0){
                message_id=entityList.get(0).getMessage_id();
            }
        }

        for (MsgEntity entity : entityList) {
            packagedEntity(entity);
        }

        // A full page means more may exist, while a short page turns load-more off. When the
        // remaining count is an exact multiple of rowCount, the last load returns nothing and only
        // that load disables it.
        if(entityList.size()>=rowCount){
            refreshLayout.setEnableLoadMore(true);
        }else {
            refreshLayout.setEnableLoadMore(false);
        }

        refreshLayout.finishLoadMore();

       // Appends to the same list object the adapter holds, so setList below passes the same
       // reference back.
       list.addAll(entityList);

        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before reloading, and updateData appends rather than replaces.
                current++;
                updateData();
            }
        });
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {/*Occurs when the status of the scroll changes*/}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {//Called while scrolling
                // Reaching the top means the pushed messages have been seen, so the counter and
                // the banner reset.
                if (firstVisibleItem == 0) {//The list is at the top
                    newCount = 0;
                    tv_new_notice.setVisibility(View.GONE);
                }
            }

        });

        tv_new_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               /*slide to the top*/
                lv_list.setSelection(0);
            }
        });

    }

    private void updateMsgUnview() {
        MsgViewUpdateUtils.getInstance().updateMsgUnview(StringUtils.getUser_id(),msg_type,daoSession);
    }


    /**
     * Fills the entity's derived fields in place. Template and link JSON are parsed only when
     * non-empty, otherwise those fields are left as they were, and the display time is
     * preformatted.
     */
    private void packagedEntity(MsgEntity entity) {
        /*Parsing data*/
        Gson gson = new Gson();
        if (StringUtils.isNotEmpty(entity.getTpl_data_json())) {
            entity.setTpl_data(gson.fromJson(entity.getTpl_data_json(), TplEntity.class));
        }
        if (StringUtils.isNotEmpty(entity.getLink_data_json())) {
            entity.setLink_data(gson.fromJson(entity.getLink_data_json(), LinkEntity.class));
        }
        entity.setTimeString(DateUtil.getMsgTimeFormat(entity.getTime()));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in init; the null check skips this when no receiver
        // was created.
        if (msgDetailBroadcast != null) {
            MsgDetailActivity.this.unregisterReceiver(msgDetailBroadcast);
        }
        super.onDestroy();
    }

    /**
     * Handles pushed messages of type 1: prepends the entity without moving the visible rows,
     * reports it read, updates the unread state and bumps the banner count.
     */
    public class MsgDetailBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while handling, such as a missing MsgEntity extra, is caught and
            // printed rather than thrown out of onReceive.
            try {
                if (intent.getIntExtra("type", 0) == 1) {
                    int top;

                    // Remembers the first visible row's pixel offset so the view can stay put
                    // after the insert.
                    if (lv_list.getChildCount() > 0) {
                        top = lv_list.getChildAt(0).getTop();
                    } else {
                        top = 0;
                    }

                    MsgEntity msgViewEntity = (MsgEntity) intent.getSerializableExtra("MsgEntity");
                    packagedEntity(msgViewEntity);
                    list.add(0,msgViewEntity);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Inserting at index 0 shifts every row down by one; selecting the old
                    // first-visible position plus one at the same offset keeps the on-screen rows
                    // still. Example: row 3 at -12px becomes row 4 at -12px.
                    lv_list.setSelectionFromTop(lv_list.getFirstVisiblePosition() + 1, top);
                    //更新UDP信息为已读
                    addUdpHttp(MsgUdp.getInstance().setMessageRead(msg_type, msgViewEntity.getMessage_id()));

                    updateMsgUnview();

                    // The counter grows with each push until the list is scrolled back to the top.
                    newCount++;
                    tv_new_notice.setVisibility(View.VISIBLE);
                    tv_new_notice.setText("您有" + newCount + "条新通知");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
