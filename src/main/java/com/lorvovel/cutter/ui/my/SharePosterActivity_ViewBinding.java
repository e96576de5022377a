/*
 * Binds the twelve views of SharePosterActivity to its fields using ButterKnife, and clears them
 * on unbind. These are the poster list, the five share rows, the copy link and save rows, the
 * content scroll view, the failure view and its retry text, and the second share bar. The
 * one-argument constructor looks them up in the activity's window decor view, and the two-argument
 * one in any given view tree. findRequiredViewAsType throws when an id is missing or the view has
 * another type, so every one of these ids must exist in the layout with the declared class. The
 * activity reads these fields in initView and addListener, so binding must finish before those
 * run.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    // Searching the decor view covers the whole content set by setContentView, so binding has to
    // follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target, View source) {
    this.target = target;

    // A RecyclerView is required here because the activity sets a layout manager, decoration and
    // adapter on it.
    target.rv_poster = Utils.findRequiredViewAsType(source, R.id.rv_poster, "field 'rv_poster'", RecyclerView.class);
    target.rl_wx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    target.rl_pyq = Utils.findRequiredViewAsType(source, R.id.rl_pyq, "field 'rl_pyq'", RelativeLayout.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    target.rl_qqzone = Utils.findRequiredViewAsType(source, R.id.rl_qqzone, "field 'rl_qqzone'", RelativeLayout.class);
    target.rl_sina = Utils.findRequiredViewAsType(source, R.id.rl_sina, "field 'rl_sina'", RelativeLayout.class);
    target.rl_copy_link = Utils.findRequiredViewAsType(source, R.id.rl_copy_link, "field 'rl_copy_link'", RelativeLayout.class);
    target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
    target.scrollView_content = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollView_content'", ScrollView.class);
    target.rl_fail = Utils.findRequiredViewAsType(source, R.id.rl_fail, "field 'rl_fail'", RelativeLayout.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    target.ll_share_2 = Utils.findRequiredViewAsType(source, R.id.ll_share_2, "field 'll_share_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterActivity target = this.target;
    // Clearing target first makes unbind a one-time call; a second call throws rather than nulling
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_poster = null;
    target.rl_wx = null;
    target.rl_pyq = null;
    target.rl_qq = null;
    target.rl_qqzone = null;
    target.rl_sina = null;
    target.rl_copy_link = null;
    target.rl_download = null;
    target.scrollView_content = null;
    target.rl_fail = null;
    target.tv_fail = null;
    target.ll_share_2 = null;
  }
}
