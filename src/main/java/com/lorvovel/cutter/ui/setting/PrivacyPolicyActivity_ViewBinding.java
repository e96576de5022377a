/*
 * Binds PrivacyPolicyActivity's four row layouts by id and clears them again. Each lookup throws
 * if the view is missing or is not a LinearLayout, so the layout ids must stay in step with these
 * fields. The one-argument constructor searches the window's decor view, so the content view must
 * already be set.
 */
package com.lorvovel.cutter.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;

        target.ll_privacy_protocol = Utils.findRequiredViewAsType(source, R.id.ll_privacy_protocol, "field 'll_privacy_protocol'", LinearLayout.class);
        target.ll_user_agreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'll_user_agreement'", LinearLayout.class);
        target.ll_legal_statement = Utils.findRequiredViewAsType(source, R.id.ll_legal_statement, "field 'll_legal_statement'", LinearLayout.class);
        target.ll_platform_service_agreement = Utils.findRequiredViewAsType(source, R.id.ll_platform_service_agreement, "field 'll_platform_service_agreement'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // unbind may run only once: target is nulled before the fields are cleared, so any later
        // call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_privacy_protocol = null;
        target.ll_user_agreement = null;
        target.ll_legal_statement = null;
        target.ll_platform_service_agreement = null;
    }
}
