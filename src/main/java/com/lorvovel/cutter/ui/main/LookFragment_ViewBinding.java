/*
 * Looks up each view the fragment marks with BindView in the inflated layout and assigns it to the
 * fragment's package-private field. The constructor must run on the UI thread with the root view
 * from onCreateView; a missing id or wrong view type makes findRequiredView throw, with the field
 * name in the message. unbind nulls every field and can run only once.
 */
package com.lorvovel.cutter.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.TouchRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookFragment_ViewBinding implements Unbinder {
  private LookFragment target;

  @UiThread
  public LookFragment_ViewBinding(LookFragment target, View source) {
    this.target = target;

    // The description strings name the field in the exception raised when a required view is
    // absent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", TouchRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.ll_failloading = Utils.findRequiredViewAsType(source, R.id.ll_failloading, "field 'll_failloading'", LinearLayout.class);
    target.bt_fail = Utils.findRequiredViewAsType(source, R.id.bt_fail, "field 'bt_fail'", Button.class);
    target.ll_video_guide = Utils.findRequiredViewAsType(source, R.id.ll_video_guide, "field 'll_video_guide'", LinearLayout.class);
    target.smart_header = Utils.findRequiredViewAsType(source, R.id.smart_header, "field 'smart_header'", MaterialHeader.class);
    target.pb_Video = Utils.findRequiredViewAsType(source, R.id.pb_Video, "field 'pb_Video'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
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
  }
}
