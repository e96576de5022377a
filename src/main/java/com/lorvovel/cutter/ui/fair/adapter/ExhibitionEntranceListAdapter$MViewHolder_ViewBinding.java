/*
 * Fills the row holder's tag text and tag container fields from the row view, throwing with the
 * field name if either id is missing or has the wrong type. unbind clears both fields and throws
 * IllegalStateException on a second call. MViewHolder's constructor calls ButterKnife.bind, which
 * finds this class by name.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ExhibitionEntranceListAdapter$MViewHolder_ViewBinding implements Unbinder {
  private ExhibitionEntranceListAdapter.MViewHolder target;

  @UiThread
  public ExhibitionEntranceListAdapter$MViewHolder_ViewBinding(ExhibitionEntranceListAdapter.MViewHolder target, View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionEntranceListAdapter.MViewHolder target = this.target;
    // A second unbind is rejected because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.ll_tag = null;
  }
}
