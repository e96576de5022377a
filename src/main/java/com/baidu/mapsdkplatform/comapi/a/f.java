/*
 * Builds and runs a scale animation for a map marker on Android's property animation framework.
 * Setters keep repeat mode, repeat count, duration, interpolator and listener in fields. a(Marker,
 * Animation) turns them into an ObjectAnimator on scaleX or scaleY and attaches a listener bridge;
 * a() then starts it and b() cancels and drops it. Settings are copied only when the animator is
 * built, so they must be set first, while the listener field is read at each event.
 */
package com.baidu.mapsdkplatform.comapi.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

public class f extends b {

    /**
     * Keyframe values passed straight to ObjectAnimator.ofFloat; for example 1f, 2f animates the
     * chosen scale property from 1 to 2.
     */
    private float[] g;
    private Animator a = null;
    private long b = 0;
    private Interpolator c = null;
    private Animation.AnimationListener d = null;
    // repeat mode
    private int e = 1;
    // repeat count
    private int f_108 = 0;
    // 1 scales along x, 2 along y
    private int h = 1;
	
	public f(int axis, float... floatValues) {
		g = floatValues;
        this.h = axis;
	}
	
	@TargetApi(11)
    ObjectAnimator a(Marker marker) {
        String propertyName = "";
        ObjectAnimator animator= null;

        if (h == 1) {
            propertyName = "scaleX";
            animator = ObjectAnimator.ofFloat(marker, propertyName, g);
        } else if (h == 2) {
            propertyName = "scaleY";
            animator = ObjectAnimator.ofFloat(marker, propertyName, g);
        }

        if (animator != null) {
            animator.setRepeatCount(f_108);
            animator.setRepeatMode(c());
            animator.setDuration(b);
            if (c != null) {
                animator.setInterpolator(c);
            }
        }
		return animator;
	}
	
	@TargetApi(11)
    @Override
    public void a() {
        if (a == null) {
            return;
        }
        a.start();
    }

    @Override
    public void c(int fillMode) {
    }

    @Override
    public void a(int repeatMode) {
        this.e = repeatMode;
    }
    
    public int c() {
        return this.e;
    }

    @Override
    public void a(long durationMillis) {
        // Negative durations are clamped to 0.
        this.b = durationMillis<0 ? 0 : durationMillis;
    }
    
    @TargetApi(11)
    @Override
    protected void a(Animator animator) {
        if (animator == null) {
            return;
        }
        
        // The bridge reads d at each event, so a listener set after the animator is built still
        // gets later callbacks; while d is null events are dropped.
        animator.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                if (d != null) {
                    d.onAnimationStart();
                }
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (d != null) {
                    d.onAnimationRepeat();
                }
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                if (d != null) {
                    d.onAnimationEnd();
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                if (d != null) {
                    d.onAnimationCancel();
                }
            }
        });
    }

    @Override
    public void a(Interpolator interpolator) {
        this.c = interpolator;
    }

    @Override
    public void a(Animation.AnimationListener listener) {
        this.d = listener;
    }

    @TargetApi(11)
    @Override
    public void a(Marker marker,
            com.baidu.mapapi.animation.Animation animation) {
        // Must run before a(), which does nothing while no animator is stored.
        a = a(marker);
        a(a);
    }

    @TargetApi(11)
    @Override
    public void b() {
        // The reference is cleared after cancelling, so a() does nothing until the animator is
        // rebuilt.
        if (a != null) {
            a.cancel();
            a = null;
        }
    }

    @Override
    public void b(int repeatCount) {
        // Zero or negative counts keep the previous value, so once raised the count cannot be set
        // back to 0 here.
        if (repeatCount > 0) {
            this.f_108 = repeatCount;
        }
    }

}
