/*
 * Shows a vertically paged feed of short videos and plays only the page in view. Pages of
 * VideoEntity are requested through initRequest, and updateData or requestFail take the outcome,
 * appending to or replacing list and redrawing the RecyclerView. The layout manager's page
 * callbacks release the previous page's player, bind videoView to the new page, preload the
 * following URL and request the next page as the end nears. A Handler loop drives the progress
 * bar; it starts on show or resume and stops on hide or pause, and the wake lock and volume helper
 * follow the same visible and hidden transitions.
 */
package com.lorvovel.cutter.ui.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;
import com.lorvovel.cutter.frame.videoplayer.view.MyLayoutManager;
import com.lorvovel.cutter.frame.videoplayer.view.OnViewPagerListener;
import com.lorvovel.cutter.frame.view.TouchRecyclerView;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.main.adapter.LookAdapter;
import com.lorvovel.netsdk.stn.StnLogic;
import com.lorvovel.utils.atplayer.VideoPlayerListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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

public class LookFragment extends Fragment {
    /**
     * True until the fragment is first shown; it gates the one-time setup in onHiddenChanged and
     * defers initView in updateData until then.
     */
    private boolean isFirst = true;
    private List<VideoEntity> list = new ArrayList<>();
    /**
     * -1 means no page is selected yet, so any position, including 0, passes the duplicate check
     * in onPageSelected.
     */
    private int mCurrentPosition = -1;

    @BindView(R.id.recycler)
    TouchRecyclerView mRecyclerView;
    /**
     * Player of the selected page, assigned in playVideo; the handler, videoStart, videoPause and
     * the lifecycle methods all act on it.
     */
    private VideoPlayerIJK videoView = null;

    private ImageView imgPlay = null;
    private ImageView imgThumb = null;
    private LookAdapter adapter;
    /**
     * Page size sent with each request, and also the threshold for deciding whether another page
     * may exist.
     */
    private long rowCount = 10;
    @BindView(R.id.loadingView)
    ProgressBar loadingView;
    @BindView(R.id.ll_failloading)
    LinearLayout ll_failloading;
    @BindView(R.id.bt_fail)
    Button bt_fail;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_video_guide)
    LinearLayout ll_video_guide;
    /**
     * True between onResume and onPause, so onPrepared can tell whether the fragment is in front.
     */
    private boolean isFront = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Acts as an in-flight guard: false while a list request is outstanding, so repeated
     * initRequest calls are dropped until updateData, requestFail or the recycler's fail callback
     * sets it back to true.
     */
    private boolean enableLoadMore = true;
    private MainActivity activity;
    @BindView(R.id.smart_header)
    MaterialHeader smart_header;
    public int widthPixels;
    public int heightPixels;
    public float density;
    /**
     * Ids returned by getAppVideoList, kept so clearUdpHttp can cancel the pending requests.
     */
    private List<Long> udpHttp = new ArrayList<>();
    /**
     * Page number of the last page delivered; 1 means the list was replaced rather than extended.
     */
    private long current = 0;
    /**
     * Furthest playback position in ms reached on the current video; playVideo resets it and
     * onPageRelease reports it.
     */
    private long duration = 0;
    /**
     * Whether the last page came back full, which is the only condition under which more pages are
     * requested.
     */
    private boolean loadMore = true;
    @BindView(R.id.pb_Video)
    ProgressBar pb_Video;
    /**
     * Message 3 rebuilds the current player; any other message is a progress tick.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                if (videoView != null) {
                    videoView.createVideo();
                }
            } else {
                // Poll playback progress, hide the thumbnail once playback has started and track the furthest position
                if (videoView != null && videoView.getmMediaPlayer() != null
                        && videoView.getmMediaPlayer().getDuration() > 0 && videoView.getmMediaPlayer().getCurrentPosition() > 0
                        && videoView.getmMediaPlayer().getCurrentPosition() != pb_Video.getProgress()
                ) {
                    // The bar's max is set to the media duration in onPrepared, so progress and
                    // max share the same ms scale.
                    pb_Video.setProgress((int) videoView.getmMediaPlayer().getCurrentPosition());
                    if (videoView.getmMediaPlayer().getCurrentPosition() > 0 && imgThumb != null) {
                        if (imgThumb.getVisibility() != View.GONE) {
                            imgThumb.setVisibility(View.GONE);
                        }
                    }
                    if (videoView.getmMediaPlayer().getCurrentPosition() > duration) {
                        duration = videoView.getmMediaPlayer().getCurrentPosition();
                    }
                }
                // Each tick schedules another tick 50 ms later, so one message 1 starts a loop
                // that keeps running.
                // message 1 again, so that videoPause/hide (removeMessages(1)) stop the loop
                handler.sendEmptyMessageDelayed(1, 50);
            }

        }
    };
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must be hosted by MainActivity; the cast throws ClassCastException
        // otherwise.
        this.activity = (MainActivity) activity;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look, container, false);

        ButterKnife.bind(this, view);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        density = dm.density;
        // Native player libraries load at most once per process; the profiling begun here is ended
        // in onDestroy.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
        }
        // Load-more stays off until updateData receives a full page.
        refreshLayout.setEnableLoadMore(false);
        // The first page is fetched at creation even while the fragment is hidden, so data can be
        // ready before it is first shown.
        initRequest(1);
        bt_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                ll_failloading.setVisibility(View.GONE);
                initRequest(1);
            }
        });
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // Keeps the screen bright during playback; it is acquired on show or resume and released
        // on hide, pause or destroy, with the isHeld checks keeping acquire and release paired.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "LookFragment");
        return view;
    }

    private LRVolumeHelper lrVolumeHelper;
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
        // First time visible: register volume handling, start the progress loop and build the
        // pager once.
        if (!hidden && isFirst) {
            lrVolumeHelper = LRVolumeAdjustManager.registerActivity(getActivity());
            isFirst = false;
            handler.sendEmptyMessageDelayed(1, 100);
            initView();
            // Fetches again only when nothing has loaded and no request is pending, for example
            // after the creation-time request failed.
            if (list.size() == 0 && enableLoadMore) {
                initRequest(1);
            }
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } else {
            if (hidden) {
                if (lrVolumeHelper != null) {
                    lrVolumeHelper.setOpne(false);
                }
                Log.e("onHiddenChanged", hidden + "");
                if (videoView != null) {
                    videoView.pause();
                }
                handler.removeMessages(1);
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            } else {
                if (lrVolumeHelper != null) {
                    lrVolumeHelper.setOpne(true);
                }
                Log.e("onHiddenChanged", hidden + "");
                if (videoView != null) {
                    videoView.start();
                }
                if (imgPlay != null) {
                    imgPlay.setVisibility(View.GONE);
                }
                handler.sendEmptyMessageDelayed(1, 100);
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            }
        }
    }

    private IjkPreloader ijkPreloader;

    /**
     * row is the 1-based page number; for example, row 3 with rowCount 10 asks for the third page
     * of ten items.
     */
    public void initRequest(long row) {
        if (enableLoadMore) {
            enableLoadMore = false;
            udpHttp.add(VideoUdp.getInstance().getAppVideoList(0, 0, row, rowCount, this, null, null, null));
        }
    }

    /**
     * Receives a page of results. Page 1 replaces the list and anything later appends to it;
     * thumbnails and avatars are fetched into Glide's cache with empty targets so they display
     * quickly later.
     */
    public void updateData(long current, List<VideoEntity> list) {
        this.current = current;
        enableLoadMore = true;

        // Warm the image cache for thumbnails and avatars
        for (VideoEntity videoEntity : list) {
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(videoEntity.getVideo_img()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    }
                });
                Glide.with(activity).load(videoEntity.getHead_url()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    }
                });
            }
        }
        // A full page suggests more may follow: with rowCount 10, a page of 10 enables load-more,
        // while a page of 7 marks the end.
        if (list.size() >= rowCount) {
            loadMore = true;
            refreshLayout.setEnableLoadMore(true);
        } else {
            loadMore = false;
            refreshLayout.setEnableLoadMore(false);
        }
        // A refresh releases the playing video and resets mCurrentPosition, so the layout
        // manager's next selection of position 0 is not treated as a duplicate.
        if (current == 1) {
            if (videoView != null) {
                videoView.release();
            }
            mCurrentPosition = -1;
            loadingView.setVisibility(View.GONE);
            ll_failloading.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            this.list.clear();
        }


        this.list.addAll(list);
        // Before the first show, the view is built later by onHiddenChanged instead.
        if (!isFirst) {
            initView();
        }
        finishRefresh();

    }

    /**
     * The error panel appears only when there is nothing to show; if items are already loaded,
     * they stay visible and only the refresh indicators stop.
     */
    public void requestFail() {
        Log.e("requestFail", "--------------------------");
        enableLoadMore = true;
        finishRefresh();
        if (list.size() == 0) {
            loadingView.setVisibility(View.GONE);
            ll_failloading.setVisibility(View.VISIBLE);

        }

    }

    private void initView() {
        if (list.size() > 0) {
            // The adapter and listeners are created once; later loads only swap the list and reset
            // the layout manager's flag.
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

    public void initData() {
        myLayoutManager = new MyLayoutManager(getContext(), OrientationHelper.VERTICAL, false);

        adapter = new LookAdapter(getActivity(), 0, list, density, widthPixels, heightPixels, new LookAdapter.LookCallBack() {
            @Override
            public void liked(int isLike, int position) {
                // Updates the like state and count locally first, then sends the change; position
                // indexes the same list the adapter displays.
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
        }, 0);
        mRecyclerView.setLayoutManager(myLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListener() {

        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("onPageSelected", "释放位置:" + position + " 下一页:" + isNext);
                // The released page is taken as the first attached child when moving forward and
                // as the second when moving back.
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
                // Guards list access against positions outside the current list.
                if (position >= 0 && position < list.size()) {
                    VideoEntity entity = list.get(position);
                    // Reports the furthest position reached in ms for the page being left.
                    VideoUdp.getInstance().setVideoWatched(entity.getVideo_id(), duration);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Repeated callbacks for the same page are ignored so the playing video is not
                // restarted.
                if (mCurrentPosition == position) {
                    return;
                }
                mRecyclerView.setPosition(position);
                Log.e("onPageSelected", "ijkPlayer选择位置:" + position + " 下一页:" + isBottom);
                mCurrentPosition = position;
                if (videoView != null) {
                    videoView.release();
                }
                if (ijkPreloader != null) {
                    ijkPreloader.release();
                }
                // A fresh preloader is created for each selection; the cache size is 1024 * 500 =
                // 512,000 in the units IjkPreloader uses.
                ijkPreloader = new IjkPreloader();
                ijkPreloader.setCachePath(ContentValue.VIDEO_CACHE);
                ijkPreloader.setCacheSize(1024 * 500);
                // The current page is taken as the first attached child, not the adapter position.
                playVideo(0);
                // Preload the next video
                if (list.size() > position + 1) {
                    ijkPreloader.start(list.get(position + 1).getVideo_url());
                }
                // This triggers within the last five items: with 20 items, positions 15 to 19
                // satisfy 20 - 6 < position, while position 14 does not.
                if (list.size() - 6 < position) {
                    if (enableLoadMore && loadMore) {
                        initRequest(current + 1);
                    }
                    // The pull-up gesture is enabled only on the very last item, and only while
                    // more pages may exist.
                    if (position == list.size() - 1) {
                        if (loadMore) {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    refreshLayout.setEnableLoadMore(false);

                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Cancels any pending request and forces the guard open, so the next page is
                // always requested.
                clearUdpHttp();
                enableLoadMore = true;
                initRequest(current + 1);
            }
        });
        mRecyclerView.setCallback(new UDPCallbackInterFace() {
            @Override
            public void fail() {
                // Only a failure while the first page is loading releases the guard and stops the
                // indicators here.
                if (current == 1) {
                    if (!enableLoadMore) {
                        enableLoadMore = true;
                        clearUdpHttp();
                        finishRefresh();
                    }

                }
            }
        });
        // The swipe guide is shown once; the preference is set before it is displayed, and any
        // touch hides it.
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
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 释放正在播放的
     *
     * @param index
     */
    private void releaseVideo(int index) {
        // getChildAt counts the attached child views, not adapter positions.
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }
        VideoPlayerIJK ijkPlayer = itemView.findViewById(R.id.video_view);
        ImageView thumb = itemView.findViewById(R.id.img_thumb);
        ImageView img_play = itemView.findViewById(R.id.img_play);
        ijkPlayer.release();
        // Showing the thumbnail again means a released page shows its poster if the user scrolls
        // back to it.
        thumb.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);
        pb_Video.setProgress(0);
    }

    /**
     * 播放当前
     *
     * @param index
     */
    private void playVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }

        // These three views become the targets of the handler loop, videoStart and videoPause
        // until the next selection.
        videoView = itemView.findViewById(R.id.video_view);
        imgPlay = itemView.findViewById(R.id.img_play);
        imgThumb = itemView.findViewById(R.id.img_thumb);
        videoView.createVideo();
        // The loading line runs until onPrepared or a buffering-end event clears it.
        startAnimation();
        pb_Video.setProgress(0);
        duration = 0;
        videoView.setListener(new VideoPlayerListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                Log.e("ijkPlayer", "onPrepared" + mp.getDuration());
                pb_Video.setMax((int) mp.getDuration());
                // Preparation is asynchronous and may finish after the fragment has left the front
                // or been hidden, so playback is stopped there.
                if (!isFront || hidden) {
                    mp.pause();
                }
                clearAnimation();
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e("ijkPlayer", "onInfo:" + i + " " + i1);
                if (i == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    startAnimation();
                } else if (i == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    clearAnimation();
                } else if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // The thumbnail is hidden as soon as the first frame renders, even before the
                    // progress tick does it.
                    imgThumb.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
                Log.e("ijkPlayer", "onCompletion");
            }

            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                Log.e("ijkPlayer", "onSeekComplete");
            }

            @Override
            public void onPlayingUpdate(IMediaPlayer mp, int msec) {
            }

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.e("ijkPlayer", "onError");
                return false;
            }

            @Override
            public boolean onNativeInvoke(int what, Bundle args) {
                return true;
            }
        });
    }

    public void startAnimation() {
        v_line.setVisibility(View.VISIBLE);
        // Stretches the line horizontally from 1x to 3.6x about its centre, repeating every 500
        // ms, as a loading indicator.
        ScaleAnimation animation = new ScaleAnimation(1, 3.6f, 1, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setDuration(500);
        v_line.startAnimation(animation);
    }

    public void clearAnimation() {
        v_line.setVisibility(View.INVISIBLE);
        v_line.clearAnimation();
    }


    public void videoStart() {
        if (videoView != null) {
            videoView.start();
        }
        if (imgPlay != null) {
            imgPlay.setVisibility(View.GONE);
        }
        // Restarts the progress loop; videoPause stops it again with removeMessages(1).
        handler.sendEmptyMessageDelayed(1, 100);
    }

    public void clearUdpHttp() {
        // Each recorded request is cancelled through the net SDK, and its callback and dialog
        // entries are removed by id.
        for (Long id : udpHttp) {
            StnLogic.lksudprequest(AtNetSdkServiceStub.CMD_REQUEST_CANCEL, String.valueOf(id));
            AtNetSdkServiceStub.deleteBackMap(id);
            AtNetSdkServiceStub.deleteDialogMap(id);
        }
    }

    public void videoPause() {
        if (videoView != null) {
            videoView.pause();
        }
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        // While the fragment is hidden, playback and the wake lock wait for onHiddenChanged
        // instead.
        if (!hidden) {
            videoStart();
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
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
        // The preloader is released here; a new one is created at the next page selection.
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
        // Ends the native profiling started in onCreateView.
        IjkMediaPlayer.native_profileEnd();
        if (ijkPreloader != null) {
            ijkPreloader.release();
        }
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
    }
}
