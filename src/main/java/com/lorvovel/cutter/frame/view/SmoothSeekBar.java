/*
 * Seek bar fixed to a 0–200 range that animates its progress by reposting runnables on the view's
 * message queue. smoothProgressTo and smoothProgressFromTo step linearly toward a target every
 * DELAY ms, while smoothProgressStart runs an open-ended climb toward MAX until
 * smoothProgressStop. Each kind keeps its current runnable in a field so a new call can cancel the
 * pending one; the two kinds do not cancel each other.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.lorvovel.cutter.R;

public class SmoothSeekBar extends AppCompatSeekBar {

    public static final int MAX = 200;
    public static final int DELAY = 20;
    private UpdateProgressRunabele currentUpdateTask;
    private SmoothProgressRunable currentSmoothTask;

    public SmoothSeekBar(Context context) {
        super(context);
        init();
    }

    public SmoothSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmoothSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(MAX);
        setPadding(-1, -1, -1, -1);
        setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_layers));
        setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
    }

    public void smoothProgressTo(int toProgress, long duration) {
        // Durations under one tick jump straight to the target.
        if (duration < DELAY) {
            setProgress(toProgress);
            return;
        }
        try {
            // This cancels the running task because it reposts its own instance, so its next
            // pending tick is removed.
            removeCallbacks(currentUpdateTask);
        } catch (Exception ignored) {
        }
        currentUpdateTask = new UpdateProgressRunabele(getProgress(), toProgress, duration);
        post(currentUpdateTask);
    }

    public void smoothProgressFromTo(int fromProgress, int toProgress, long duration) {
        if (duration < DELAY) {
            setProgress(toProgress);
            return;
        }
        try {
            removeCallbacks(currentUpdateTask);
        } catch (Exception ignored) {
        }
        // Set first so the bar shows the start value before the first tick.
        setProgress(fromProgress);
        currentUpdateTask = new UpdateProgressRunabele(fromProgress, toProgress, duration);
        post(currentUpdateTask);
    }

    public void smoothProgressStart() {
        try {
            removeCallbacks(currentSmoothTask);
        } catch (Exception ignored) {
        }
        // A fresh runnable restarts the curve from time zero, whatever the current progress.
        currentSmoothTask = new SmoothProgressRunable(0.03d);
        post(currentSmoothTask);
    }

    public void smoothProgressStop() {
        try {
            removeCallbacks(currentSmoothTask);
        } catch (Exception ignored) {
        }
    }

    private class UpdateProgressRunabele implements Runnable {

        private int step;
        private int toProgress;

        public static final int MIN_TIME = DELAY;

        public UpdateProgressRunabele(int fromProgress, int toProgress, long duration) {
            this.toProgress = toProgress;

            int deltaProgress = toProgress - fromProgress;
            float steps = (float) duration / (float) MIN_TIME;
            float fStep = deltaProgress / steps;

            // The step is truncated toward zero and then floored to ±1: 0→200 over 1000 ms gives
            // 50 ticks of 4, and 50→40 over 1000 ms gives -0.2, so step -1 and 10 ticks. A zero
            // delta gets -1, which run finishes at once.
            step = (int) fStep;
            if (step == 0) {
                if (deltaProgress > 0) step = 1;
                else step = -1;
            }
        }

        @Override
        public void run() {
            // Advances while more than one step remains, then snaps to toProgress so truncation
            // leaves it neither short nor past the target.
            if (step >= 0 && toProgress - getProgress() > step ||
                    step < 0 && toProgress - getProgress() < step) {
                setProgress(getProgress() + step);
                postDelayed(this, DELAY);
            } else {
                setProgress(toProgress);
            }
        }
    }

    private class SmoothProgressRunable implements Runnable {

        public static final long MIN_DELAY = 25;
        private double time = 0;
        private double timeStep = 0;
        public static final double MIN_TIMESTEP = 0.01;

        public SmoothProgressRunable(double timeStep) {
            this.timeStep = timeStep < MIN_TIMESTEP ? MIN_TIMESTEP : timeStep;
        }

        @Override
        public void run() {
            // With timeStep 0.03, time reaches 1 after about 33 ticks, where atan gives PI/4 and
            // progress is 100.
            time += timeStep;
            // atan approaches PI/2, so progress approaches MAX without reaching it
            int progress = (int) ((Math.atan(time) * 2) / Math.PI * MAX);
            setProgress(progress);
            // Reposts itself with no end; only smoothProgressStop or a new start removes it.
            postDelayed(this, MIN_DELAY);
        }
    }

}
