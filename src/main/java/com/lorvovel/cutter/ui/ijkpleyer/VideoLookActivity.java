/*
 * Shows a vertical, page-by-page feed of videos and plays the video on the selected page with an
 * ijk player, fetching more pages over UDP as the user nears the end. The caller passes the first
 * batch of entries and the query parameters in the intent. updateData receives each later batch,
 * or a fresh first page on refresh, and requestFail reports a failed request. Page callbacks from
 * the layout manager release the old player, start the new one and preload the next entry's
 * stream, while a handler loop polls playback to drive the progress bar and record the furthest
 * position watched. Lifecycle callbacks pause, resume and free the player, the preloader and the
 * screen wake lock.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import com.lorvovel.cutter.frame.videoplayer.view.MyLayoutManager;
import com.lorvovel.cutter.frame.videoplayer.view.OnViewPagerListener;
import com.lorvovel.cutter.frame.view.TouchRecyclerView;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.main.adapter.LookAdapter;
import com.lorvovel.netsdk.stn.StnLogic;
import com.lorvovel.utils.atplayer.VideoPlayerListener;
import com.bumptech.glide.Glide;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.nys.volume.core.LRVolumeAdjustManager;
import com.nys.volume.core.LRVolumeHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.ffmpeg.IjkPreloader;

public class VideoLookActivity extends BaseActivity {

    @BindView(R.id.recycler)
    TouchRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//加载刷新

    private LookAdapter adapter;

    /**
     * Entries shown by the adapter, which is given this same list instance; a first-page result
     * clears it and later pages are appended.
     */
    private List<VideoEntity> list = new ArrayList<>();
    /**
     * Adapter position of the page now playing, or -1 for none. onPageSelected ignores a repeat of
     * this position, and resetting it on a first-page load lets index 0 be played again.
     */
    private int mCurrentPosition = -1;

    /**
     * Views of the page that playVideo last picked; videoStart, videoPause and the progress
     * handler act on whichever page these point to.
     */
    private VideoPlayerIJK videoView = null;
    private ImageView imgPlay = null;
    private ImageView imgThumb = null;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.loadingView)
    ProgressBar loadingView;

    /**
     * True only between onResume and onPause; a player that finishes preparing while this is false
     * is paused at once in onPrepared.
     */
    private boolean isFront = false;
    @BindView(R.id.ll_failloading)
    LinearLayout ll_failloading;
    @BindView(R.id.bt_fail)
    Button bt_fail;
    @BindView(R.id.ll_video_guide)
    LinearLayout ll_video_guide;
    /**
     * Guard against overlapping requests: initRequest clears it, and updateData, requestFail, a
     * load-more pull or the recycler's fail callback sets it back.
     */
    private boolean enableLoadMore = true;//是否可以刷新加载
    /**
     * IDs returned by VideoUdp for each request sent; clearUdpHttp uses them to cancel requests.
     */
    private List<Long> udpHttp = new ArrayList<>();
    @BindView(R.id.smart_header)
    MaterialHeader smart_header;

    private IjkPreloader ijkPreloader;
    private PowerManager.WakeLock mWakeLock;
    /**
     * When positive, requests go to this user's video list; otherwise they go to the app-wide list
     * filtered by type and seller_id.
     */
    public long user_id = 0;
    public long seller_id = 0;
    public int video_type = 0;
    /**
     * Page number of the last batch received; the next request asks for current + 1.
     */
    private long current = 0;
    /**
     * Page size sent with each request, replaced by the intent value in init. A batch of at least
     * this many entries is taken to mean another page may exist.
     */
    private long rowCount = 10;
    /**
     * Furthest playback position reached in the current video, in milliseconds. playVideo resets
     * it and onPageRelease reports it.
     */
    private long duration = 0;
    private LRVolumeHelper lrVolumeHelper;
    @BindView(R.id.pb_Video)
    ProgressBar pb_Video;
    /**
     * Adapter position to open at, taken from the intent.
     */
    private int position = 0;
    /**
     * Category passed to the app-wide video list request.
     */
    private int type = 0;

    /**
     * Whether the last batch was full, so another page may exist; it gates both the background
     * prefetch and the pull-up footer.
     */
    private boolean loadMore = true;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_look);
        StatusBarUtils.setStatus(VideoLookActivity.this, false, null);
        init();
        bt_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                ll_failloading.setVisibility(View.GONE);
                // Retrying from the error view always asks for page 1.
                initRequest(1);
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    private void init() {

        // The entries passed in the intent form the batch for page "current".
        ArrayList<VideoEntity> videoEntities = (ArrayList<VideoEntity>) getIntent().getSerializableExtra("videoEntitys");
        user_id = getIntent().getLongExtra("user_id", 0);
        seller_id = getIntent().getLongExtra("seller_id", 0);
        video_type = getIntent().getIntExtra("video_type", 0);
        current = getIntent().getLongExtra("current", 0);
        rowCount = getIntent().getLongExtra("rowCount", 0);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        // If the native ijk libraries fail to load, the exception is swallowed so the screen still
        // opens.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
        }
        // Loading more stays off until updateData checks whether the first batch was a full page.
        refreshLayout.setEnableLoadMore(false);
        //注册音量监听
        lrVolumeHelper = LRVolumeAdjustManager.registerActivity(activity);

        updateData(current, videoEntities);
        mRecyclerView.setPosition(position);

        // The wake lock is only created here. onResume acquires it, so the screen is kept bright
        // only while the activity is in front.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "LookFragment");
    }

    public void initRequest(long page) {
        // Only one request is sent at a time. The flag is cleared before sending and is restored
        // by whichever callback reports the outcome.
        if (enableLoadMore) {
            enableLoadMore = false;
            long udpUid = 0;
            if (user_id > 0) {//他的在线视频列表
                udpUid = VideoUdp.getInstance().getUserVideoList(user_id, video_type, page, rowCount, null, this);
            } else {//app的视频列表
                udpUid = VideoUdp.getInstance().getAppVideoList(type, seller_id, page, rowCount, null, null, this, null);
            }
            udpHttp.add(udpUid);
        }
    }

    public void updateData(long current, List<VideoEntity> videoEntities) {
        this.current = current;
        enableLoadMore = true;
        // Preloads the thumbnail and avatar of each new entry into Glide's cache on the UI thread.
        PhoneApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (VideoEntity entity : videoEntities) {
                    Glide.with((Activity) activity).load(entity.getVideo_img()).preload();
                    Glide.with((Activity) activity).load(entity.getHead_url()).preload();
                }
            }
        });
        loadingView.setVisibility(View.GONE);
        // For example, with rowCount 10, a batch of 10 keeps paging on and a batch of 7 marks the
        // end of the list.
        if (videoEntities.size() >= rowCount) {
            loadMore = true;
            refreshLayout.setEnableLoadMore(true);//启用加载
        } else {
            loadMore = false;
            refreshLayout.setEnableLoadMore(false);//禁用加载
        }

        // Page 1 (the initial load, a refresh or a retry) drops the old entries and stops
        // playback, so the new first page starts from scratch.
        if (current == 1) {
            if (videoView != null) {
                videoView.release();
            }
            mCurrentPosition = -1;
            loadingView.setVisibility(View.GONE);
            ll_failloading.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            list.clear();
        }
        list.addAll(videoEntities);
        initView();
        finishRefresh();
    }

    public void requestFail() {
        Log.e("requestFail", "--------------------------");
        enableLoadMore = true;
        finishRefresh();
        // Only an empty screen switches to the retry view; a failed later page just stops the
        // refresh indicators.
        if (list.size() == 0) {//第一页失败才做处理
            loadingView.setVisibility(View.GONE);
            ll_failloading.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The adapter and listeners are created once, on the first non-empty data; after that the
        // same adapter is only told that its list changed.
        if (list.size() > 0) {
            if (adapter == null) {
                initData();
                initListener();
            } else {
                myLayoutManager.isFirst = true;
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    MyLayoutManager myLayoutManager;

    /**
     * adapter数据初始化
     */
    public void initData() {
        myLayoutManager = new MyLayoutManager(activity, OrientationHelper.VERTICAL, false);
        // The like callback updates the cached entry before sending the new state. For example, 5
        // likes becomes 6 on a like and goes back to 5 on an unlike.
        adapter = new LookAdapter(activity, user_id, list, density, widthPixels, heightPixels, new LookAdapter.LookCallBack() {
            @Override
            public void liked(int isLike, int position) {
                VideoEntity entity = list.get(position);
                if (isLike == 1) {
                    entity.setIs_like(1);
                    entity.setLike_nums(entity.getLike_nums() + 1);
                } else {
                    entity.setIs_like(0);
                    entity.setLike_nums(entity.getLike_nums() - 1);
                }
                VideoUdp.getInstance().setVideoLike(entity.getVideo_id(), isLike);
            }
        }, 1);

        // The scroll is requested before the layout manager is attached, so the first page laid
        // out is the entry the user opened.
        myLayoutManager.scrollToPosition(position);
        mRecyclerView.setLayoutManager(myLayoutManager);//实现view一页一页滑动
        mRecyclerView.setAdapter(adapter);//设置Adapter适配器
    }

    private void initListener() {
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean hasNext, int position) {//position:第0项 --- 释放位置
                //一般来讲，只需要在onPageRelease回调中处理视频详情页的释放
                Log.e("onPageSelected", "释放位置:" + position + " 下一页:" + hasNext);

                // The page to release is the first attached child when a next page exists, and the
                // second one otherwise.
                releaseVideo(hasNext ? 0 : 1);
                if (position >= 0 && position < list.size()) {
                    VideoEntity entity = list.get(position);
                    // Reports the furthest position reached while this page was playing.
                    VideoUdp.getInstance().setVideoWatched(entity.getVideo_id(), duration);
                }
            }

            @Override
            public void onPageSelected(final int position, boolean hasNext) {//position:第0项 hasNext：下一页，
                //一般来讲，只需要在onPageSelect回调中处理新视频的播放
                if (mCurrentPosition == position) {
                    return;
                }
                mRecyclerView.setPosition(position);
                Log.e("onPageSelected", "选择位置:" + position + " 下一页:" + hasNext);
                mCurrentPosition = position;

                // Each selection stops the old player and replaces the preloader, which discards
                // any preload still running for the previous neighbour.
                if (videoView != null) {
                    videoView.release();
                }

                if (ijkPreloader != null) {
                    ijkPreloader.release();
                }
                ijkPreloader = new IjkPreloader();
                ijkPreloader.setCachePath(ContentValue.VIDEO_CACHE);
                ijkPreloader.setCacheSize(512000);

                // playVideo treats the recycler's first attached child as the selected page.
                playVideo(0);

                // Only the entry right after the selected one is preloaded, and only if it exists.
                if (list.size() > (position + 1)) {
                    VideoEntity entity = list.get(position + 1);
                    ijkPreloader.start(entity.getVideo_url());
                }

                // Near the end of the list, the next page is requested in the background if no
                // request is in flight and the last batch was full. For example, with 20 entries
                // loaded, this happens at positions 15 to 19.
                if (list.size() - 6 < position) {
                    if (enableLoadMore && loadMore) {//可以加载
                        initRequest(current + 1);
                    }

                    // The pull-up footer is offered only on the very last entry and only while
                    // more pages may exist; everywhere else it is turned off.
                    if (position == (list.size() - 1)) {
                        if (loadMore) {//有加载更多
                            refreshLayout.setEnableLoadMore(true);//启用加载
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);//禁用加载
                    }
                } else {
                    refreshLayout.setEnableLoadMore(false);//禁用加载
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh reloads page 1, but the in-flight guard drops it if another
                // request is still pending.
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more cancels the recorded requests and resets the guard, so the next page
                // is requested even if a prefetch is pending.
                clearUdpHttp();
                enableLoadMore = true;
                initRequest(current + 1);
            }
        });

        mRecyclerView.setCallback(new UDPCallbackInterFace() {
            @Override
            public void fail() {
                // The recycler's failure callback only unlocks a pending first-page request; later
                // pages are left to the load-more pull.
                if (current == 1 && !enableLoadMore) {
                    enableLoadMore = true;
                    clearUdpHttp();
                    finishRefresh();
                }
            }
        });

        // The guide overlay is shown once: the preference is set before the overlay is shown, and
        // any touch on it hides it and consumes the event.
        if (ValueUtils.getPrefsLong("VideoGuide", 0) == 0) {
            ValueUtils.setPrefsLong("VideoGuide", 1);
            ll_video_guide.setVisibility(View.VISIBLE);
            ll_video_guide.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ll_video_guide.setVisibility(View.GONE);
                    return true;
                }
            });
        }

        /**
         * 返回
         */
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void finishRefresh() {
        // Both indicators are stopped because callers do not know which gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 释放视频
     */
    private void releaseVideo(int index) {
        // The index counts attached child views, not adapter positions; if no child is attached
        // there, nothing is released.
        View itemView = mRecyclerView.getChildAt(index);//找到要释放的视频位置
        if (itemView == null) {
            return;
        }
        VideoPlayerIJK vvHolder = itemView.findViewById(R.id.video_view);
        ImageView img_thumb = itemView.findViewById(R.id.img_thumb);
        ImageView img_play = itemView.findViewById(R.id.img_play);
        // Shows the thumbnail again and zeroes the progress bar, which all pages share.
        vvHolder.release();
        img_thumb.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);
        pb_Video.setProgress(0);
    }

    /**
     * 播放视频
     */
    private void playVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);//找到当前要播放的视频位置
        if (itemView == null) {
            return;
        }
        // Stores this page's views in the fields, so the lifecycle methods and the handler later
        // act on this player.
        videoView = itemView.findViewById(R.id.video_view);
        imgPlay = itemView.findViewById(R.id.img_play);
        imgThumb = itemView.findViewById(R.id.img_thumb);
        // The buffering line runs until onPrepared or a buffering-end event clears it.
        startAnimation();
        videoView.createVideo();
        pb_Video.setProgress(0);
        duration = 0;
        videoView.setListener(new VideoPlayerListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer arg0, int arg1) {
            }

            @Override
            public void onCompletion(IMediaPlayer arg0) {
                Log.e("ijkPlayer", "onCompletion");
            }

            @Override
            public boolean onError(IMediaPlayer arg0, int arg1, int arg2) {
                Log.e("ijkPlayer", "onError");
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer arg0, int arg1, int arg2) {
                Log.e("ijkPlayer", "onInfo:" + arg1 + " " + arg2);
                // Buffering start and end toggle the line, and the thumbnail is hidden once the
                // first frame renders.
                if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    startAnimation();
                } else if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    clearAnimation();
                } else if (arg1 == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    imgThumb.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onNativeInvoke(int arg0, Bundle arg1) {
                return true;
            }

            @Override
            public void onPrepared(IMediaPlayer arg0) {
                Log.e("ijkPlayer", "onPrepared" + arg0.getDuration());
                // The bar's maximum is the video length in milliseconds, which matches the
                // positions the handler writes.
                pb_Video.setMax((int) arg0.getDuration());
                // A video prepared while the activity is in the background stays paused until
                // onResume calls videoStart.
                if (!isFront) {
                    arg0.pause();
                }

                clearAnimation();
            }

            @Override
            public void onPlayingUpdate(IMediaPlayer arg0, int arg1) {

            }

            @Override
            public void onSeekComplete(IMediaPlayer arg0) {
                Log.e("ijkPlayer", "onSeekComplete");
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer arg0, int arg1, int arg2, int arg3, int arg4) {

            }
        });
    }

    public void startAnimation() {
        v_line.setVisibility(View.VISIBLE);
        // Stretches the line horizontally from 1x to 3.6x its width about its centre every 500 ms,
        // and repeats until clearAnimation.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 3.6f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setRepeatMode(ScaleAnimation.RESTART);
        sa.setRepeatCount(ScaleAnimation.INFINITE);
        sa.setDuration(500);
        v_line.startAnimation(sa);
    }

    public void clearAnimation() {
        v_line.setVisibility(View.INVISIBLE);
        v_line.clearAnimation();
    }

    /**
     * Resumes the current player and starts the progress polling loop; onResume calls it.
     */
    public void videoStart() {
        if (videoView != null) {
            videoView.start();
        }
        if (imgPlay != null) {
            imgPlay.setVisibility(View.GONE);
        }
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void clearUdpHttp() {
        for (Long uid : udpHttp) {
            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_REQUEST_CANCEL, String.valueOf(uid));
            AtNetSdkServiceStub.deleteBackMap(uid);
            AtNetSdkServiceStub.deleteDialogMap(uid.longValue());
        }
    }

    public void videoPause() {
        if (videoView != null) {
            videoView.pause();
        }
        // Removing message 1 stops the progress polling loop.
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        videoStart();
        // The isHeld checks keep acquire and release balanced across repeated resume and pause
        // calls.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();//得到当前的电源状态，保持屏幕长开。
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        videoPause();
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        // The preload of the next entry is dropped while the activity is in the background.
        if (ijkPreloader != null) {
            ijkPreloader.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        // Ends the native profiling that init began.
        IjkMediaPlayer.native_profileEnd();

        if (ijkPreloader != null) {
            ijkPreloader.release();
        }

        // The wake lock is released if still held and then dropped.
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();// 解除电源状态锁。
            }
            mWakeLock = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The bar moves only when a length is known, playback has advanced and the position
            // differs from the bar. For example, a position of 1200 ms with the bar at 1150 moves
            // the bar to 1200.
            if (videoView != null && videoView.getmMediaPlayer() != null && videoView.getmMediaPlayer().getDuration() > 0 && videoView.getmMediaPlayer().getCurrentPosition() > 0
                    && videoView.getmMediaPlayer().getCurrentPosition() != pb_Video.getProgress()) {
                pb_Video.setProgress((int) videoView.getmMediaPlayer().getCurrentPosition());
                if (videoView.getmMediaPlayer().getCurrentPosition() > 0 && imgThumb != null && imgThumb.getVisibility() != View.GONE) {
                    imgThumb.setVisibility(View.GONE);
                }

                // Keeps the maximum position, so seeking back does not lower the value reported
                // when the page is released.
                if (videoView.getmMediaPlayer().getCurrentPosition() > duration) {
                    duration = videoView.getmMediaPlayer().getCurrentPosition();
                }
            }
            // same message id as videoStart/videoPause so pausing stops the progress loop
            handler.sendEmptyMessageDelayed(1, 50);
        }
    };
}
