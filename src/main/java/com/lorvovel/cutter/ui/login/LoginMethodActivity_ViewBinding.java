/*
 * Binds the view fields of LoginMethodActivity by id and clears them on unbind. Each lookup throws
 * if the id is missing or the view has another class. unbind throws if called a second time, since
 * the stored target is nulled on the first call.
 */
package com.lorvovel.cutter.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class LoginMethodActivity_ViewBinding implements Unbinder {
  private LoginMethodActivity target;

  @UiThread
  public LoginMethodActivity_ViewBinding(LoginMethodActivity target) {
    // The decor view serves as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMethodActivity_ViewBinding(LoginMethodActivity target, View source) {
    this.target = target;

    target.tv_one_login = Utils.findRequiredViewAsType(source, R.id.tv_one_login, "field 'tv_one_login'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.iv_top_right = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'iv_top_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as released, which the check above
    // relies on.
    this.target = null;

    target.tv_one_login = null;
    target.tv_login = null;
    target.tv_agree = null;
    target.iv_top_right = null;
  }
}
