// Stand-in for the ijkplayer library (not served): a player that decodes nothing; it reports prepared, rendering start, progress and completion on the main looper, with a clock over a fixed 15 s duration.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /**
     * Every source lasts 15 s here, since setDataSource ignores its path; in ijkplayer,
     * getDuration gives the length of the opened media.
     */
    private static final long DURATION = 15000;
    private static final long TICK = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnPlayingUpdateListener onPlayingUpdate;
    private boolean prepared, playing, looping;
    private long position, startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long pos = elapsed();
            if (!looping && pos >= DURATION) {
                position = DURATION;
                playing = false;
                if (onCompletion != null) onCompletion.onCompletion(IjkMediaPlayer.this);
                return;
            }
            if (onPlayingUpdate != null) onPlayingUpdate.onPlayingUpdate(IjkMediaPlayer.this, (int) getCurrentPosition());
            handler.postDelayed(this, TICK);
        }
    };

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    /**
     * This does nothing here, as do the other static native_ calls; in ijkplayer,
     * loadLibrariesOnce loads the player's native libraries.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    /**
     * Options are dropped here; in ijkplayer they configure the native player before prepareAsync.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setCachePath(String path) {
    }

    /**
     * No frames are drawn, so the surface is ignored, unlike ijkplayer, which renders the video
     * into it.
     */
    public void setSurface(Surface surface) {
    }

    public void setDataSource(String path) throws IOException {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Playback starts on its own once prepared, so onPrepared may pause it.
                prepared = true;
                start();
                if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(IjkMediaPlayer.this, 100);
                if (onPrepared != null) onPrepared.onPrepared(IjkMediaPlayer.this);
                if (prepared && onInfo != null) onInfo.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    private long elapsed() {
        return position + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            if (position >= DURATION) position = 0;
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            handler.postDelayed(tick, TICK);
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void stop() {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        stop();
        position = 0;
    }

    public void release() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPlayable() {
        return prepared;
    }

    @Override
    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    public long getCurrentPosition() {
        long pos = elapsed();
        return looping ? pos % DURATION : Math.min(pos, DURATION);
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, DURATION));
        startedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete(IjkMediaPlayer.this);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnPlayingUpdateListener(OnPlayingUpdateListener l) {
        onPlayingUpdate = l;
    }

    // Nothing is decoded, so there is no video size, decoding error or native event to report.
    public void setOnErrorListener(OnErrorListener l) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener l) {
    }
}
