/*
 * Binds the xv_marquee view to FairActivity's marqueeviewone field and clears it in unbind; a
 * second unbind throws because target is already null.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.nys.xmarqueeview.XMarqueeView;

public class FairActivity_ViewBinding implements Unbinder {
  private FairActivity target;

  @UiThread
  public FairActivity_ViewBinding(FairActivity target) {
    // Searching the decor view needs the content view set first, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FairActivity_ViewBinding(FairActivity target, View source) {
    this.target = target;

    target.marqueeviewone = Utils.findRequiredViewAsType(source, R.id.xv_marquee, "field 'marqueeviewone'", XMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeviewone = null;
  }
}
