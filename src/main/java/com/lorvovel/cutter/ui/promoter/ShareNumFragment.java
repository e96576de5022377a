/*
 * Shows a paged list of downline users with two summary counts above it, loading pages through
 * UserUdp and receiving results in updateData or requestFail. The hosting ShareUserActivity calls
 * getData when this tab is shown. Only the first call made while a user id is set issues a
 * request; later pages come from the pull-to-refresh and load-more gestures. The request and
 * response paths share current, rowCount and list: each response sets current from the page number
 * it carries, page 1 replaces the list, and later pages are appended to it.
 */
package com.lorvovel.cutter.ui.promoter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.UserDownlineEntity;
import com.lorvovel.cutter.udp.entity.UserStatisticsEntity;
import com.lorvovel.cutter.ui.promoter.adapter.ShareNumAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShareNumFragment extends Fragment {
    /**
     * Bound fields are not private so the binding class can assign them directly.
     */
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    @BindView(R.id.tv_pull_num)
    TextView tv_pull_num;
    @BindView(R.id.tv_indirect_num)
    TextView tv_indirect_num;
    @BindView(R.id.ll_top_num)
    LinearLayout ll_top_num;

    private ShareNumAdapter adapter;
    /**
     * The first request in getData clears this flag, so showing the tab again does not reload.
     */
    private boolean isFirst = true;
    private ShareUserActivity activity;

    /**
     * Page number of the last page received; load-more asks for current + 1.
     */
    private long current = 1;
    /**
     * Page size sent with each request, and also the threshold for turning load-more on.
     */
    private long rowCount = 30;
    /**
     * Backing list shared with the adapter; it is cleared on page 1 and appended to for other
     * pages.
     */
    private List<UserDownlineEntity> list = new ArrayList<>();

    /**
     * Set in getData and sent with every request.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_num, container, false);
        // Binding must run before initView and initListener, which use the bound views.
        ButterKnife.bind(this, view);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.activity = (ShareUserActivity) getActivity();

        initView();
        initData();
        initListener();
        return view;
    }

    /**
     * 已登录时仅首次加载第一页
     */
    public void getData(int type) {
        // Does nothing if no user id is set or a load already ran, and in that case the type
        // passed in is ignored.
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;

            this.type = type;
            current = 1;
            initRequest(current);
        }
    }

    public void initRequest(long cu) {
        // Sends type, page cu and rowCount with this fragment, and hands the returned value to the
        // activity's addUdpHttp.
        activity.addUdpHttp(UserUdp.getInstance().userDownline(type, cu, rowCount, this, null));
    }


    private void initView() {
        StringUtils.setTextFont(tv_pull_num, tv_indirect_num);
        // Load-more stays off until a response returns a full page.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        adapter = new ShareNumAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh asks for page 1; current is reset only when that response reaches
                // updateData.
                initRequest(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With current at 2, load-more requests page 3.
                initRequest(current + 1);
            }
        });

        // 列表监听
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                UserDownlineEntity entity = (UserDownlineEntity) adapterView.getItemAtPosition(position);
                // Rows with no entity open no dialog.
                if (entity != null)
                    DialogUtils.getPeopleDetails(entity, ShareNumFragment.this);
            }
        });

        refreshLayout.listPreloading(lv_list, 9); // 数量预加载

    }

    /**
     * 更新列表数据
     */
    public void updateData(PageEntity<UserDownlineEntity> entity) {
        // 置顶栏人数更新
        ll_top_num.setVisibility(View.VISIBLE);

        // current follows the page number in the response, not the number that was requested.
        current = entity.getCurrent();
        UserStatisticsEntity statisticsEntity = entity.getUser_statistics();
        tv_pull_num.setText(statisticsEntity.getPull_num() + "");
        tv_indirect_num.setText(statisticsEntity.getIndirect_num() + "");

        // A full page means more rows may follow: 30 rows with rowCount 30 turns load-more on, and
        // 12 rows turns it off.
        if (entity.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Page 1 ends the refresh indicator and drops the old rows; any other page ends the
        // load-more indicator and keeps them.
        if (entity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        list.addAll(entity.getRows());
        // Value 1 marks the empty list, while requestFail uses 2 for a failed request.
        if (list.size() == 0) adapter.setIsNullView(1); // 列表为空
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param entity 单个data更新
     */
    public void updatePublicEntity(UserDownlineEntity entity) {
        // user_id是否匹配
        List<UserDownlineEntity> list = adapter.getList();
        for (UserDownlineEntity mEntity : list) {
            if (entity.getUser_id() < mEntity.getUser_id()) {

            } else if (entity.getUser_id() == mEntity.getUser_id()) {

            } else {

            }
        }

        adapter.notifyDataSetChanged();

    }

    // 网络请求失败
    public void requestFail() {
        // Both indicators are stopped because the failed request may have come from either
        // gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        adapter.setIsNullView(2); // 网络请求失败
        adapter.notifyDataSetChanged();
    }
}
