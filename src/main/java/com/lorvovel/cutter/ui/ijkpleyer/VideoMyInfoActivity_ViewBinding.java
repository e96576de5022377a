/*
 * Binds VideoMyInfoActivity's four view fields to views found by id inside a root view, and clears
 * them again in unbind.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;

public class VideoMyInfoActivity_ViewBinding implements Unbinder {
  private VideoMyInfoActivity target;

  @UiThread
  public VideoMyInfoActivity_ViewBinding(VideoMyInfoActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMyInfoActivity_ViewBinding(VideoMyInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.v_head = Utils.findRequiredView(source, R.id.v_head, "field 'v_head'");
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMyInfoActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.rv_list = null;
    target.v_head = null;
    target.rl_top = null;
    target.refreshLayout = null;
  }
}
