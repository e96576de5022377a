/*
 * Fills OrderCutterFragment's four header fields with views looked up by id in the fragment's
 * inflated view, and clears them on unbind. It offers only the constructor that takes an explicit
 * source view, since a fragment has no window of its own to search.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class OrderCutterFragment_ViewBinding implements Unbinder {
  private OrderCutterFragment target;

  @UiThread
  public OrderCutterFragment_ViewBinding(OrderCutterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type,
    // naming the field in the message.
    target.ll_wjs = Utils.findRequiredViewAsType(source, R.id.ll_wjs, "field 'll_wjs'", LinearLayout.class);
    target.ll_yjs = Utils.findRequiredViewAsType(source, R.id.ll_yjs, "field 'll_yjs'", LinearLayout.class);
    target.tv_wjs = Utils.findRequiredViewAsType(source, R.id.tv_wjs, "field 'tv_wjs'", TextView.class);
    target.tv_yjs = Utils.findRequiredViewAsType(source, R.id.tv_yjs, "field 'tv_yjs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCutterFragment target = this.target;
    // A second unbind finds target already cleared and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wjs = null;
    target.ll_yjs = null;
    target.tv_wjs = null;
    target.tv_yjs = null;
  }
}
