/*
 * Binds VideoPlayerActivity's four fields, the player, the share container, the share icon and the
 * share count text, to views found by id, and clears them in unbind.
 */
package com.lorvovel.cutter.ui.ijkpleyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.videoplayer.VideoPlayerIJK;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Throws if the view for the id is missing or not of the requested type; the quoted text names
    // the field in that message.
    target.ijkPlayer = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'ijkPlayer'", VideoPlayerIJK.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ic_share = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'ic_share'", ImageView.class);
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.ijkPlayer = null;
    target.ll_share = null;
    target.ic_share = null;
    target.tv_share_num = null;
  }
}
