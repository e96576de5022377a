/*
 * Binds the six annotated views of BrandSearchActivity, including the public result list and the
 * recommend tag layout, and sets them to null on unbind. Lookups start at the decor view unless a
 * root view is given. Each view must exist under its id with the declared type, or the lookup
 * throws.
 */
package com.lorvovel.cutter.ui.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BrandSearchActivity_ViewBinding implements Unbinder {
  private BrandSearchActivity target;

  @UiThread
  public BrandSearchActivity_ViewBinding(BrandSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandSearchActivity_ViewBinding(BrandSearchActivity target, View source) {
    this.target = target;

    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.tfl_history = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tfl_history'", TagFlowLayout.class);
    target.tfl_recommend = Utils.findRequiredViewAsType(source, R.id.tfl_recommend, "field 'tfl_recommend'", TagFlowLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    // The clear icon must be an ImageView; a view of another type under this id makes the lookup
    // throw an exception naming the field.
    target.iv_search_clear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null here means a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.ll_close = null;
    target.tfl_history = null;
    target.tfl_recommend = null;
    target.et_search = null;
    target.lv_list = null;
    target.iv_search_clear = null;
  }
}
