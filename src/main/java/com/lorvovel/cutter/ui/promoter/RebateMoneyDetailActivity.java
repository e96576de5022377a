/*
 * Shows the rebate breakdown for one monthly settlement handed in through the intent, and pages
 * its orders into a list with pull-to-refresh and load-more. onCreate reads the settlement, fills
 * the header from it, creates the adapter over the shared list, asks for page 1 and then wires the
 * refresh listeners. Each response reaches updateData, which replaces the list on page 1 and
 * appends on later pages; a failed request reaches requestFail. current tracks the last page
 * received, so load-more asks for the page after it.
 */
package com.lorvovel.cutter.ui.promoter;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.ShoppingUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.udp.entity.WaitSettleStatisticEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.promoter.adapter.RebateMoneyDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***********************************************************
 * @Description :返利详细
 ***********************************************************/
public class RebateMoneyDetailActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RebateMoneyDetailAdapter adapter;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_order_info)
    TextView tv_order_info;
    Map<Long, WaitSettleStatisticEntity> settleStatisticEntityMap = new HashMap<>();
    private WaitSettleStatisticEntity settleStatisticEntity;
    private List<ShoppingOrderEntity> list = new ArrayList<>();
    /**
     * Page number of the most recent response, starting at 1; load-more asks for current + 1.
     */
    private long current=1;
    /**
     * Page size sent with each request, and also the threshold for deciding whether another page
     * may exist.
     */
    private long rowCount=30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_money_detail);
        // init must run first, because initView and initRequest both read settleStatisticEntity,
        // which init fills from the intent.
        init();
        initView();
        // The adapter is created before the first request so that updateData always has an adapter
        // to notify.
        initData();
        initRequest(1);
        initListener();
    }

    @Override
    public void init(){
        // Callers must put a serializable WaitSettleStatisticEntity under this exact key, or the
        // header and request calls fail on a null reference.
        settleStatisticEntity= (WaitSettleStatisticEntity) getIntent().getSerializableExtra("settleStatisticEntity");
    }
    @Override
    public void initView() {
        tv_top_title.setText("返利详细");
        // The month is stored in seconds. Multiplying by the long literal 1000L converts it to
        // milliseconds in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 with no int
        // overflow.
        tv_month.setText(DateUtil.longToString("yyyy-MM-dd",settleStatisticEntity.getMonth()*1000L));
        tv_order_info.setText("预计发放" + settleStatisticEntity.getOrder_total() + "笔返利,合计" + settleStatisticEntity.getReal_amount() + "元");

    }

    public void initRequest(long page){
        // Requests one page of this settlement's orders by its month_settle_id, passing this
        // activity along with the request.
        addUdpHttp(ShoppingUdp.getInstance().
                userShopOrderAcqBrokerageDetailsList(settleStatisticEntity.getMonth_settle_id(),page, rowCount,this));
    }

    @Override
    public void initData() {
        adapter = new RebateMoneyDetailAdapter(RebateMoneyDetailActivity.this,list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initRequest(current+1);
            }
        });
    }

    public void updateData(PageEntity<ShoppingOrderEntity> entity){
        // Takes the page number from the response, so a later load-more continues from the page
        // actually returned.
        current =entity.getCurrent();
        // A full page (30 rows with rowCount 30) may have more after it, so load-more is turned
        // on; a short page such as 12 rows turns it off.
        if(entity.getRows().size()>=rowCount){
            refreshLayout.setEnableLoadMore(true);
        }else{
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 comes from the first load or a pull-to-refresh, so it ends the refresh and drops
        // the old rows; any other page ends a load-more and is appended.
        if(entity.getCurrent()==1){
            refreshLayout.finishRefresh();
            list.clear();
        }else{
            refreshLayout.finishLoadMore();
        }

        list.addAll(entity.getRows());
        if(list.size()==0){
            adapter.setIsNullView(1);
        }
        adapter.notifyDataSetChanged();
    }

    public void requestFail(){
        // Both finish calls run because the failed request could have been either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }
}
