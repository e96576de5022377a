/*
 * Shows one user's videos in a three-column grid under a profile header, loading them page by page
 * through VideoUdp and switching the top bar from transparent to white once the header scrolls out
 * of view. onCreate runs init, initView, initData and initListener, then requests page 1. init
 * must run first because it reads uid and video_type, which every request uses. The public
 * updateInfo, updateVideo and requestFail methods take the profile, a page of videos or a failure.
 * The list field is both the adapter's data and what a tapped item passes on to VideoLookActivity.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.RecyclerUtils;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.CircleImageView;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.ijkpleyer.adapter.VideoImageAdapter;
import com.lorvovel.cutter.ui.ijkpleyer.adapter.decoration.GridHeadItemDecoration;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoMyInfoActivity extends BaseActivity implements BaseInterface {
	@BindView(R.id.rv_list)
	RecyclerView rv_list;
	@BindView(R.id.v_head)
	View v_head;
	@BindView(R.id.rl_top)
	RelativeLayout rl_top;
	@BindView(R.id.refreshLayout)
	PreRefreshLayout refreshLayout;

	private VideoImageAdapter adapter;
	private ArrayList<VideoEntity> list = new ArrayList<>();
	private String user_name, head_url;
	/**
	 * Pixel sizes: barHeight is the status bar and topHeight is that plus the 44dp top bar, the
	 * line below which the header counts as hidden.
	 */
	private int topHeight = 0, barHeight = 0;
	private boolean isShowHead = false;
	private CircleImageView iv_head_img;
	private TextView tv_name, tv_total;
	/**
	 * current is the last page number applied by updateVideo; rowCount is the page size sent with
	 * every request.
	 */
	public long uid, current = 1, rowCount = 30;
	public int video_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_info);
		StatusBarUtils.setStatus(this, false, null);
		init();
		initView();
		initData();
		initListener();
		initRequest(1);
	}

	@Override
	public void init() {
		barHeight = DensityUtil.getStatusBarHeight(activity);
		v_head.getLayoutParams().height = barHeight;
		// With density 3 and a 72px status bar, topHeight = 132 + 72 = 204px.
		topHeight = (int) (44 * density) + barHeight;
		// Missing extras give uid 0 and video_type 0, and those values are still sent to the
		// server.
		uid = getIntent().getLongExtra("uid", 0);
		head_url = getIntent().getStringExtra("head_url");
		user_name = getIntent().getStringExtra("user_name");
		video_type = getIntent().getIntExtra("video_type", 0);
	}

	@Override
	public void initView() {
		rv_list.setLayoutManager(new GridLayoutManager(this, 3));
		rv_list.addItemDecoration(new GridHeadItemDecoration(3, (int) (2 * density), (int) (2 * density), 0, 0));
		VideoUdp.getInstance().videoGetUserInfo(this, uid, video_type);
		// Load-more stays off until updateVideo receives a non-empty page.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableRefresh(false);
	}

	public void initRequest(long currentPage) {
		VideoUdp.getInstance().getUserVideoList(uid, video_type, currentPage, rowCount, this, null);
	}

	@Override
	public void initData() {
		adapter = new VideoImageAdapter(list, this);
		rv_list.setAdapter(adapter);
		// Keeps the profile header visible even while the empty or loading view is shown.
		adapter.setHeaderAndEmpty(true);
		// Passing the parent supplies layout params without attaching the view; addHeaderView
		// attaches it.
		View view = getLayoutInflater().inflate(R.layout.include_my_video, (ViewGroup) rv_list.getParent(), false);
		adapter.addHeaderView(view);
		iv_head_img = view.findViewById(R.id.iv_head_img);
		tv_name = view.findViewById(R.id.tv_name);
		tv_total = view.findViewById(R.id.tv_total);

		// Shows the values passed in the intent at once; updateInfo later overwrites them with the
		// server's values.
		Glide.with(activity).load(head_url).into(iv_head_img);
		tv_name.setText(user_name);
		// Loading placeholder shown until the first page or a failure replaces it.
		adapter.setEmptyView(RecyclerUtils.getPreloading_view(activity, rv_list, 300));
	}

	/**
	 * Needs initData to have built the header views first, since it writes into tv_name, tv_total
	 * and iv_head_img.
	 */
	public void updateInfo(UserInfoEntity info) {
		tv_name.setText(info.getUser_name());
		tv_total.setText("作品 " + info.getTotal());
		tv_name.setText(info.getUser_name());
		Glide.with(activity).load(info.getHead_url()).into(iv_head_img);
	}

	public void updateVideo(List<VideoEntity> list, long current) {
		// An empty page turns load-more off and sets the "no works yet" empty view, which the
		// adapter shows only while the list has no items.
		if (list.size() == 0) {
			refreshLayout.setEnableLoadMore(false);
			adapter.setEmptyView(RecyclerUtils.getEmpty_view(activity, "他还没创作任何作品~", rv_list, 300));
		} else {
			refreshLayout.setEnableLoadMore(true);
		}
		// Page 1 replaces the list and any later page appends, so page 2 with 30 items grows the
		// list from 30 to 60.
		if (current == 1) this.list.clear();
		this.current = current;
		this.list.addAll(list);
		adapter.replaceData(this.list);
		// Ends the load-more spinner on every result, empty or not.
		refreshLayout.finishLoadMore();
	}

	public void requestFail() {
		// The retry view restarts from page 1, not from the page that failed.
		adapter.setEmptyView(RecyclerUtils.getFailload_view(activity, rv_list, 300, new RecyclerUtils.RecyclerCallbackInterFace() {
			@Override
			public void retry() {
				initRequest(1);
			}
		}));
		refreshLayout.finishLoadMore();
	}

	@Override
	public void initListener() {

		rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
				int firstPostision = linearLayoutManager.findFirstVisibleItemPosition();
				int lastPostision = linearLayoutManager.findLastVisibleItemPosition();
				// Position 0 is the header, so any first visible position above 0, or a header
				// bottom above topHeight, means the header is off screen.
				if (topHeight > adapter.getHeaderLayout().getBottom() || firstPostision > 0) {
					// isShowHead makes the style switch happen once per transition instead of on
					// every scroll event.
					if (!isShowHead) {
						isShowHead = true;
						StatusBarUtils.setStatus(activity, true, null);
						rl_top.setBackgroundResource(R.color.WHITE);
						iv_top_left.setImageResource(R.drawable.top_back_btn);
						tv_top_title.setText(user_name);
						v_head.setBackgroundResource(R.color.WHITE);
					}
				} else {
					if (isShowHead) {
						isShowHead = false;
						StatusBarUtils.setStatus(activity, false, null);
						rl_top.setBackgroundResource(R.color.transparent);
						iv_top_left.setImageResource(R.drawable.top_back_white_btn);
						tv_top_title.setText("");
						v_head.setBackgroundResource(R.color.transparent);
					}
				}
				// Starts loading early when fewer than 9 items, three grid rows, remain past the
				// last visible position; with 30 items and position 22 visible, 30 - 22 = 8
				// triggers it.
				if (list.size() - lastPostision < 9) {
					refreshLayout.preRefresh();
				}
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Asks for the page after the last one applied; updateVideo then moves current
				// forward.
				initRequest(current + 1);
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				VideoEntity videoEntity = (VideoEntity) adapter.getItem(position);
				if (videoEntity == null) return;
				Intent intent = new Intent(activity, VideoLookActivity.class);
				// Hands over the whole loaded list with the paging values and the tapped position.
				intent.putExtra("videoEntitys", list);
				intent.putExtra("current", current);
				intent.putExtra("rowCount", rowCount);
				intent.putExtra("user_id", uid);
				intent.putExtra("video_type", video_type);
				intent.putExtra("position", position);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// ImmersionBar is torn down before the activity's own teardown.
		ImmersionBar.with(this).destroy();
		super.onDestroy();
	}
}
