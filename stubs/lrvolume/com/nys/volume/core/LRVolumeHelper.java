// Stand-in for the LRVolume library (not served): while open, shows the media volume from AudioManager as a thin bar at the top of the Activity for a moment whenever the volume changes.
package com.nys.volume.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LRVolumeHelper extends BroadcastReceiver implements View.OnAttachStateChangeListener {
    private final Activity activity;
    private final AudioManager audio;
    private final ProgressBar bar;
    private boolean open = true;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            bar.setVisibility(View.GONE);
        }
    };

    LRVolumeHelper(Activity activity) {
        this.activity = activity;
        audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        bar.setVisibility(View.GONE);
        int height = (int) (2 * activity.getResources().getDisplayMetrics().density);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        bar.addOnAttachStateChangeListener(this);
        activity.registerReceiver(this, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public void setOpne(boolean open) {
        this.open = open;
        if (!open) hide.run();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!open) return;
        bar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        bar.setVisibility(View.VISIBLE);
        bar.removeCallbacks(hide);
        bar.postDelayed(hide, 1500);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        activity.unregisterReceiver(this);
    }
}
