/*
 * Lists the user's red packets in one of two modes chosen by intent extras. In browse mode it
 * pages through available packets (type 1), or past packets (type 2) when started with history, 30
 * at a time with pull-to-refresh and load-more. In select mode it asks for the packets that fit a
 * given brand, seller, store, price and red type, disables refresh, and returns a tapped usable
 * packet as the activity result. initRequest starts a request through UserUdp, and updateData and
 * requestFail apply a page result or a failure to the shared list, adapter and refresh state.
 */
package com.lorvovel.cutter.ui.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.redpacket.adapter.RedPacketAdapter;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RedPacketActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.lv_list)
    public ListView lv_list;
    RedPacketAdapter adapter;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;

    @BindView(R.id.tv_history)
    TextView tv_history;

    @BindView(R.id.tv_info_url)
    TextView tv_info_url;

    /**
     * Holds the number of the last page applied by updateData. Load-more asks for the page after
     * it.
     */
    private long current = 1;
    /**
     * Page size. A page with at least this many rows is taken to mean that another page may
     * follow.
     */
    private long rowCount = 30;
    private int type = 1;//红包类型 1:可用红包 2：历史红包
    private List<RedPacketEntity> list = new ArrayList<>();
    private boolean history=false;
    //选择相关
    private boolean isSelect = false;
    private long brand_id;
    private long seller_id;
    private long store_id;
    private String total_price;
    private int red_type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        init();
        initView();
        initData();
        initRequest(current);
        initListener();
    }

    @Override
    public void init() {
        history=getIntent().getBooleanExtra("history",false);
        if(history) {
            type = 2;
        }
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (isSelect) {
            brand_id = getIntent().getLongExtra("brand_id",0);
            seller_id = getIntent().getLongExtra("seller_id",0);
            store_id = getIntent().getLongExtra("store_id",0);
            total_price = getIntent().getStringExtra("total_price");
            // The select-mode parameters are read only here and are passed unchanged to every
            // select request.
            red_type = getIntent().getIntExtra("red_type",0);
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void initView() {
        tv_top_title.setText("红包");
        // Load-more starts switched off. Only updateData turns it on, after a full page arrives.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        adapter = new RedPacketAdapter(isSelect,list, this);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh asks for page 1. The current field itself is updated only when the
                // response is applied.
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                initRequest(current + 1);
            }
        });
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance of this activity in history mode instead of switching this
                // one.
                Intent intent=new Intent(activity,RedPacketActivity.class);
                intent.putExtra("history",true);
                startActivity(intent);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RedPacketEntity entity = (RedPacketEntity) parent.getItemAtPosition(position);
                if (entity != null) {
                    // Only packets whose is_can is 1 can be chosen, and taps on other packets do
                    // nothing. The chosen packet and the received red_type are handed back with
                    // RESULT_OK.
                    if (entity.getIs_can() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("RedPacketEntity", entity);
                        intent.putExtra("red_type",red_type);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        refreshLayout.listPreloading(lv_list, 9);
    }

    public void initRequest(long current) {
        // In select mode the page number argument is not used.
        if (isSelect) {
            UserUdp.getInstance().getChooseUserRed(brand_id, seller_id, store_id, total_price,red_type, this);
        } else {
            UserUdp.getInstance().userRedPacketList(current, rowCount, type, this);
        }
    }

    public void updateData(PageEntity<RedPacketEntity> pageEntity) {
        // The bottom bar and its info link appear only in plain browse mode. The link does nothing
        // when the page has no info URL.
        if (!history&&!isSelect) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_info_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(pageEntity.getInfo_url())) {
                        Intent intent = new Intent();
                        intent.setClass(activity, WebActivity.class);
                        intent.putExtra("url", pageEntity.getInfo_url());
                        activity.startActivity(intent);
                    }
                }
            });
        }

        current = pageEntity.getCurrent();
        // For example, a page of 30 rows enables load-more outside select mode, while 12 rows mark
        // the last page and disable it.
        if (pageEntity.getRows().size() >= rowCount) {
            if(!isSelect) {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 means a refresh or first load, so the old rows are dropped before the new ones
        // are added. Later pages are appended.
        if (pageEntity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        //修改使用信息
        List<RedPacketEntity> redList = pageEntity.getRows();

        for (RedPacketEntity red : redList) {
            StringBuffer buffer = new StringBuffer();
            // Joins the usage lines into one bulleted text. For example, use_info [a, b] gives "•
            // a", a newline, then "•  b". The first entry gets no leading newline because the
            // buffer is still empty.
            for (String use : red.getUse_info()) {
                if (StringUtils.isNotEmpty(buffer.toString())) {
                    buffer.append("\n");
                }
                buffer.append("•  " + use);
            }
            red.setUse_info_content(buffer.toString());
        }
        list.addAll(redList);
        // An empty list after merging sets empty-view state 1, while requestFail sets state 2.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public void requestFail() {
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

}
