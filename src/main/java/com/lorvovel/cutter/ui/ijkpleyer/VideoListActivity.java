/*
 * Shows videos in a grid with pull-to-refresh and load-more, keeping one list that both the
 * adapter and the detail screen receive. onCreate runs init, initView, initData and initListener
 * in that order: init fills the list and paging state from intent extras, initView enables
 * load-more from them, and initData binds the adapter and requests page 1 only when nothing was
 * passed in. updateData and requestFail are the entry points for results, and both finish by
 * calling show to redraw the grid or its placeholder row.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.ijkpleyer.adapter.VideoListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of the app's videos, paged. It starts from the videos passed in (videoEntitys, current,
 * rowCount, type) or loads page 1; a tap opens VideoLookActivity on the loaded list.
 */
public class VideoListActivity extends BaseActivity implements BaseInterface {

    public GridView gv_list;
    private SmartRefreshLayout refreshLayout;
    private VideoListAdapter adapter;
    private ArrayList<VideoEntity> list = new ArrayList<>();
    /**
     * Page number of the last successful load; load-more asks for the page after it.
     */
    private long current = 1;
    /**
     * Page size sent with each request and the threshold for offering load-more.
     */
    private long rowCount = 30;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        // The extra must be an ArrayList of VideoEntity or this cast throws.
        ArrayList<VideoEntity> videoEntitys = (ArrayList<VideoEntity>) getIntent().getSerializableExtra("videoEntitys");
        if (videoEntitys != null) {
            list.addAll(videoEntitys);
        }
        // Keeps the caller's paging position so load-more continues from the page the list was
        // built from.
        current = getIntent().getLongExtra("current", 1);
        rowCount = getIntent().getLongExtra("rowCount", rowCount);
        // Video type sent with every request; defaults to 1 when absent.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        tv_top_title.setText("视频");
        gv_list = findViewById(R.id.gv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        // A full page means more may exist.
        refreshLayout.setEnableLoadMore(list.size() >= rowCount && list.size() > 0);
    }

    @Override
    public void initData() {
        adapter = new VideoListAdapter(this, list);
        gv_list.setAdapter(adapter);
        if (list.isEmpty()) {
            show(0);
            initRequest(1);
        }
    }

    public void initRequest(long page) {
        // Every request uses the same type and rowCount, so page numbers stay in step with the
        // size used by the screen that passed the list in.
        addUdpHttp(VideoUdp.getInstance().getAppVideoList(type, 0, page, rowCount, null, null, null, this));
    }

    /**
     * An empty list is shown as one null row: 0 loading, 1 empty, 2 failed (tap to retry).
     */
    private void show(int isNullView) {
        adapter.setIsNullView(isNullView);
        // A singleton null list gives the adapter one placeholder item while the real list stays
        // empty; after a failure with nothing loaded, the grid shows that single row.
        adapter.setList(list.isEmpty() ? Collections.<VideoEntity>singletonList(null) : list);
        adapter.notifyDataSetChanged();
    }

    public void updateData(List<VideoEntity> rows, long current) {
        this.current = current;
        // A short page, such as 12 rows with rowCount 30, turns load-more off; a full page of 30
        // leaves it on.
        refreshLayout.setEnableLoadMore(rows.size() >= rowCount);
        // Page 1 replaces the list and ends the refresh; later pages are appended and end the
        // load-more.
        if (current == 1) {
            refreshLayout.finishRefresh();
            list.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        list.addAll(rows);
        show(1);
    }

    public void requestFail() {
        // Both are finished because the failed request may have come from either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        show(2);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // current changes only in updateData, so after a failed load-more the next attempt
                // asks for the same page again.
                initRequest(current + 1);
            }
        });
        gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the placeholder row are ignored.
                if (adapter.getItem(position) == null) return;
                Intent intent = new Intent(activity, VideoLookActivity.class);
                // The whole list and paging state go to the detail screen so it can page on from
                // the same point, with position indexing into that list.
                intent.putExtra("videoEntitys", list);
                intent.putExtra("current", current);
                intent.putExtra("rowCount", rowCount);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }
}
