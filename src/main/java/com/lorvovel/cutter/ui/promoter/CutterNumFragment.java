/*
 * Shows a paged list of downline users with a summary count above it, hosted by ShareUserActivity.
 * getData runs once per fragment for a logged-in user and requests page 1 through UserUdp.
 * Pull-to-refresh asks for page 1 again, and load-more asks for the next page. updateData fills
 * the header from the page's user statistics, choosing the figure and labels by type, then merges
 * rows into the list. requestFail stops the spinners and sets adapter state 2.
 */
package com.lorvovel.cutter.ui.promoter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.PageEntity;
import com.lorvovel.cutter.udp.entity.UserDownlineEntity;
import com.lorvovel.cutter.udp.entity.UserStatisticsEntity;
import com.lorvovel.cutter.ui.promoter.adapter.CutterNumAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CutterNumFragment extends Fragment {
    @BindView(R.id.rl_top_num)
    RelativeLayout rl_top_num;

    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;

    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.tv_sub_cut_num)
    TextView tv_sub_cut_num;
    @BindView(R.id.tv_cutter_info)
    TextView tv_cutter_info;
    @BindView(R.id.tv_cutter_title)
    TextView tv_cutter_title;

    private ShareUserActivity activity;
    private CutterNumAdapter adapter;

    /**
     * Chooses the header figure in updateData: 1 shows getSub_cut_num, and any other value shows
     * getSub_shopping_num.
     */
    private int type;

    private List<UserDownlineEntity> list = new ArrayList<>();

    /**
     * Cleared by the first accepted getData so later calls do not reload. It stays true while no
     * user id is set.
     */
    private boolean isFirst = true;

    /**
     * Holds the page number the server last returned; load-more requests the page after it.
     */
    private long current = 1;    //页数
    private long rowCount = 30;  //当前页数数量

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebate_num, container, false);
        ButterKnife.bind(this, view);
        // The host must be ShareUserActivity, or this cast throws.
        activity = (ShareUserActivity) getActivity();

        initView();
        initData();
        initListener();

        return view;
    }

    public void getData(int type) {
        if (StringUtils.getUser_id() > 0 && isFirst) {
            isFirst = false;
            this.type = type;
            current = 1;
            initRequest(current);
        }
    }

    public void initRequest(long page) {
        // Uses the type stored by getData (0 before any accepted call) and the fixed page size of
        // 30.
        activity.addUdpHttp(UserUdp.getInstance().userDownline(type, page, rowCount, null, this));
    }

    private void initView() {
        StringUtils.setTextFont(tv_sub_cut_num);
        // Load-more stays off until a page with at least 30 rows arrives.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        adapter = new CutterNumAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initRequest(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                initRequest(current + 1);
            }
        });

        refreshLayout.listPreloading(lv_list, 9);
    }

    public void updateData(PageEntity<UserDownlineEntity> pageEntity) {
        // The header becomes visible with the first page, and nothing in this class hides it
        // again.
        rl_top_num.setVisibility(View.VISIBLE);

        current = pageEntity.getCurrent();
        // The statistics are read for every page, so a load-more also refreshes the header figure.
        UserStatisticsEntity userStatisticsEntity = pageEntity.getUser_statistics();
        // Example: type 1 shows getSub_cut_num with one pair of labels, while type 2 or 0 shows
        // getSub_shopping_num with the other pair.
        if (type == 1) {
            // Concatenating with an empty string turns the count into text for setText.
            tv_sub_cut_num.setText("" + userStatisticsEntity.getSub_cut_num());
            tv_cutter_title.setText("砍价人次");
            tv_cutter_info.setText("包含直接分享和间接分享的人次");
        } else {
            tv_sub_cut_num.setText("" + userStatisticsEntity.getSub_shopping_num());
            tv_cutter_title.setText("网购人次");
            tv_cutter_info.setText("包含本人网购和分享用户网购的人次");
        }

        // 30 or more rows enables load-more and fewer disables it. If the last page holds exactly
        // 30 rows, load-more stays on until the next request returns fewer.
        if (pageEntity.getRows().size() >= rowCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 means a first load or a refresh, so old rows are cleared. Any later page ends the
        // load-more spinner and appends.
        if (pageEntity.getCurrent() == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        list.addAll(pageEntity.getRows());

        // State 1 is set only when the combined list is empty.
        if (list.size() == 0) {
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public void requestFail() {
        // Both finish calls are made because either kind of request may have failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        adapter.setIsNullView(2);
        adapter.notifyDataSetChanged();
    }

}
