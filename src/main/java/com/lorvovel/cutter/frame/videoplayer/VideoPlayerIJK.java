/*
 * Plays a looping video from a path through IjkMediaPlayer, drawing onto a TextureView child sized
 * to the video. The caller sets the path, plus the video size and container size if it wants
 * scaling, then calls createVideo. The first time, it adds the TextureView and loads once its
 * surface is available. Later calls reuse that view and load directly. Each load replaces the
 * player with a fresh one and prepares it asynchronously. Playback starts only when start is
 * called, and release frees the player and removes the view, so the next createVideo builds
 * everything again.
 */
package com.lorvovel.cutter.frame.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.utils.atplayer.VideoPlayerListener;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerIJK extends FrameLayout {
    private Context mContext;
    private IjkMediaPlayer mMediaPlayer = null;
    private String mPath = "";
    public TextureView surfaceView;
    private VideoPlayerListener listener;
    /**
     * Video dimensions used to size the TextureView when it is created; if either is 0,
     * changeVideoSize returns early and the view keeps the default parameters from addView.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Container size in pixels that the video is scaled into; set it before createVideo, because
     * if both are 0 the scale becomes infinite and the view is laid out 0x0.
     */
    public int widthPixels = 0;
    public int heightPixels = 0;
    /**
     * Set when the TextureView's texture becomes available and released when it is destroyed; load
     * hands it to each new player, null if no texture exists yet.
     */
    private Surface surface;

    public VideoPlayerIJK(@NonNull Context context) {
        super(context);
        initVideoView(context);
    }

    public VideoPlayerIJK(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public VideoPlayerIJK(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        mContext = context;

    }

    public void setVideoPath(String path) {
        this.mPath = path;
    }


    /**
     * An empty path makes this a no-op; the child count tells whether the TextureView already
     * exists.
     */
    public void createVideo() {
        if (StringUtils.isNotEmpty(mPath)) {
            if (getChildCount() == 0) {
                createSurfaceView();
            } else {
                load();
            }
        }
    }


    private void createSurfaceView() {
        surfaceView = new TextureView(mContext);
        surfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Loading waits for this callback, because the player needs a Surface to render
                // into.
                VideoPlayerIJK.this.surface = new Surface(surface);
                load();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Log.e("SurfaceTextureListener", width + " " + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (VideoPlayerIJK.this.surface != null) {
                    VideoPlayerIJK.this.surface.release();
                    VideoPlayerIJK.this.surface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // player has been detached and the wrapping Surface freed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        changeVideoSize(surfaceView, imageWidth, imageHeight);
        addView(surfaceView);
    }

    /**
     * Reloads the video on every surface format or size change; the other two callbacks only log.
     */
    private class LmnSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e("LmnSurfaceCallback", "surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            Log.e("LmnSurfaceCallback", "surfaceChanged");
            load();

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.e("LmnSurfaceCallback", "surfaceDestroyed");
        }

    }

    /**
     * If setDataSource throws, the method returns before attaching the surface or preparing,
     * leaving a new but unprepared player in mMediaPlayer.
     */
    private void load() {
        createPlayer();
        try {
            Log.e("IJKMEDIA", "ijkmp_set_data_source-------" + mPath);
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mMediaPlayer.setSurface(surface);
        //异步准备
        mMediaPlayer.prepareAsync();
    }

    /**
     * 创建IjkPlayer对象
     */
    private void createPlayer() {

        // The old player is stopped, detached from the surface and released before it is replaced,
        // so a reload never leaves two players decoding at once.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.setSurface(null);
            mMediaPlayer.release();
        }
        mMediaPlayer = new IjkMediaPlayer();
        // All nine callbacks are attached here, while setListener attaches only seven to an
        // existing player, so completion and video-size events reach a listener only on players
        // created after it was set.
        if (listener != null) {
            mMediaPlayer.setOnPreparedListener(listener);
            mMediaPlayer.setOnInfoListener(listener);
            mMediaPlayer.setOnSeekCompleteListener(listener);
            mMediaPlayer.setOnBufferingUpdateListener(listener);
            mMediaPlayer.setOnErrorListener(listener);
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setOnPlayingUpdateListener(listener);
            mMediaPlayer.setOnVideoSizeChangedListener(listener);
            mMediaPlayer.setOnNativeInvokeListener(listener);
        }
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        // Turns on MediaCodec hardware decoding; the cache directory is created first if missing,
        // and the mkdirs result is not checked.
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        File file = new File(ContentValue.VIDEO_CACHE);
        if (!file.exists()) {
            file.mkdirs();
        }
        mMediaPlayer.setCachePath(ContentValue.VIDEO_CACHE);

    }

    /**
     * Stored so that players created later by load get the full set of callbacks.
     */
    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(listener);
            mMediaPlayer.setOnInfoListener(listener);
            mMediaPlayer.setOnSeekCompleteListener(listener);
            mMediaPlayer.setOnBufferingUpdateListener(listener);
            mMediaPlayer.setOnPlayingUpdateListener(listener);
            mMediaPlayer.setOnErrorListener(listener);
            mMediaPlayer.setOnNativeInvokeListener(listener);
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }


    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Removing the TextureView empties the layout, so the next createVideo creates a new view
        // and waits for a new surface.
        removeAllViews();
    }

    //播放状态
    public int isStart() {
        // Toggles playback: it returns 2 after pausing, 1 after starting, and 0 when there is no
        // player or it is not yet playable.
        if (mMediaPlayer != null && mMediaPlayer.isPlayable()) {
            if (mMediaPlayer.isPlaying()) {
                pause();
                return 2;//暂停
            } else {
                start();
                return 1;//播放
            }
        }
        return 0;//无
    }

    //暂停
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    //重置
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    //获取视频时长，播放器为空时返回0
    public long getDuration() {
        // Time is in milliseconds, as reported by the player; 0 also means no player exists.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    //获取当前播放位置
    public long getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }


    //跳转到某一位置播放
    public void seekTo(long msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }


    public IjkMediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Replaces the reference without stopping or releasing the previous player.
     */
    public void setmMediaPlayer(IjkMediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
    }


    /**
     * Scales the video so one side matches the container, then centers it; with scale =
     * max(videoWidth/width, videoHeight/height) for landscape or square video and min(...) for
     * portrait video.
     */
    public void changeVideoSize(TextureView surfaceView, int videoWidth, int videoHeight) {
        if (surfaceView == null || videoWidth == 0 || videoHeight == 0) return;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        int width = widthPixels;
        int height = heightPixels;
        float scale;
        // Portrait video uses the smaller ratio and fills the container: 720x1280 in 1080x1800
        // gives ratios 0.667 and 0.711, so scale 0.667 and a view of about 1080x1920, taller than
        // the container.
        if (videoHeight > videoWidth) {
            scaleX = (float) videoWidth / (float) width;
            scaleY = (float) videoHeight / (float) height;
            scale = Math.min(scaleX, scaleY);
        } else {
            scaleX = (float) videoWidth / (float) width;
            scaleY = (float) videoHeight / (float) height;
            // Landscape video uses the larger ratio and fits inside: 1280x720 in 1080x1920 gives
            // ratios 1.185 and 0.375, so scale 1.185 and a view of 1080x608.
            scale = Math.max(scaleX, scaleY);
        }
        // Rounding up keeps the scaled side from falling a pixel short of the container.
        int newVideoWidth = (int) Math.ceil(videoWidth / scale);
        int neeVideoHeight = (int) Math.ceil(videoHeight / scale);
        Log.e("changeVideoSize", width + " " + height);
        Log.e("changeVideoSize2", newVideoWidth + " " + neeVideoHeight);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(newVideoWidth, neeVideoHeight, Gravity.CENTER);
        surfaceView.setLayoutParams(layoutParams);
    }
}
