/*
 * Connects FairBrandActivity's five annotated view fields to views from its layout, and clears
 * them again on unbind. mRecyclerView is not handled here; initView looks it up itself with
 * findViewById.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.citypicker.view.SideIndexBar2;

public class FairBrandActivity_ViewBinding implements Unbinder {
  private FairBrandActivity target;

  @UiThread
  public FairBrandActivity_ViewBinding(FairBrandActivity target) {
    // The window's decor view is used as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FairBrandActivity_ViewBinding(FairBrandActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the stated type; the quoted field name appears in the
    // error if it does not.
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mOverlayTextView'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar2.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_search_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FairBrandActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mOverlayTextView = null;
    target.mIndexBar = null;
    target.lv_list = null;
    target.et_search = null;
    target.iv_search_clear = null;
  }
}
