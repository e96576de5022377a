/*
 * Looks up the application screen's input, image and action views by id and stores them in the
 * activity's fields, then nulls those fields in unbind so the binding can be released once.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.SeparatedEditText;

public class ExhibitorPassApplyActivity_ViewBinding implements Unbinder {
  private ExhibitorPassApplyActivity target;

  @UiThread
  public ExhibitorPassApplyActivity_ViewBinding(ExhibitorPassApplyActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run
    // before this, or each required lookup throws because its id cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorPassApplyActivity_ViewBinding(ExhibitorPassApplyActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", SeparatedEditText.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_apply_buy = Utils.findRequiredViewAsType(source, R.id.tv_apply_buy, "field 'tv_apply_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorPassApplyActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_code = null;
    target.iv_img = null;
    target.iv_delete = null;
    target.tv_apply_buy = null;
  }
}
