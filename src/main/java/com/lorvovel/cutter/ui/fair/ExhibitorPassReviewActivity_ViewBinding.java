/*
 * Binds the review screen's two text views and image view from the given root into
 * ExhibitorPassReviewActivity, and unbind nulls them so the activity no longer holds the views.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ExhibitorPassReviewActivity_ViewBinding implements Unbinder {
  private ExhibitorPassReviewActivity target;

  @UiThread
  public ExhibitorPassReviewActivity_ViewBinding(ExhibitorPassReviewActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorPassReviewActivity_ViewBinding(ExhibitorPassReviewActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_seller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tv_seller'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorPassReviewActivity target = this.target;
    // Clearing twice is an error: the first unbind nulls target, so the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_seller = null;
    target.iv_img = null;
  }
}
