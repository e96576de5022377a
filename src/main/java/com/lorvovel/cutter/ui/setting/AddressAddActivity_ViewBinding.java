/*
 * Connects AddressAddActivity's eight annotated fields to the views with the same ids in its
 * layout. The one-argument constructor searches the window's decor view, so the content view must
 * be set first. Each lookup is required and checked against the field's type, so a missing view or
 * a wrong widget class fails at once instead of leaving a null field. unbind clears all eight
 * fields so the activity no longer holds its views. It throws IllegalStateException if called
 * again, because the first call sets target to null.
 */
package com.lorvovel.cutter.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.gv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", GridView.class);
    target.cb_short_msg_tip = Utils.findRequiredViewAsType(source, R.id.cb_short_msg_tip, "field 'cb_short_msg_tip'", CheckBox.class);
    target.ll_choose_address = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'll_choose_address'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.et_zip_code = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'et_zip_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.gv_list = null;
    target.cb_short_msg_tip = null;
    target.ll_choose_address = null;
    target.tv_add = null;
    target.et_zip_code = null;
  }
}
