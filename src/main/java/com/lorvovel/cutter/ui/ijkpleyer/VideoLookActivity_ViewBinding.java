/*
 * Binds VideoLookActivity's annotated view fields: the constructor looks up each view by ID under
 * a root view, by default the window's decor view, and assigns it to the activity's
 * package-private field, and unbind sets those fields to null again.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.TouchRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoLookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null after that marks the bindings as cleared.
   */
  private VideoLookActivity target;

  @UiThread
  public VideoLookActivity_ViewBinding(VideoLookActivity target) {
    // Binds against the whole window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLookActivity_ViewBinding(VideoLookActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID, or a view of the wrong type, throws an exception that
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", TouchRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // v_line is declared as a plain View, so no type check is needed.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.ll_failloading = Utils.findRequiredViewAsType(source, R.id.ll_failloading, "field 'll_failloading'", LinearLayout.class);
    target.bt_fail = Utils.findRequiredViewAsType(source, R.id.bt_fail, "field 'bt_fail'", Button.class);
    target.ll_video_guide = Utils.findRequiredViewAsType(source, R.id.ll_video_guide, "field 'll_video_guide'", LinearLayout.class);
    target.smart_header = Utils.findRequiredViewAsType(source, R.id.smart_header, "field 'smart_header'", MaterialHeader.class);
    target.pb_Video = Utils.findRequiredViewAsType(source, R.id.pb_Video, "field 'pb_Video'", ProgressBar.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLookActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.v_line = null;
    target.loadingView = null;
    target.ll_failloading = null;
    target.bt_fail = null;
    target.ll_video_guide = null;
    target.smart_header = null;
    target.pb_Video = null;
    target.iv_back = null;
  }
}
