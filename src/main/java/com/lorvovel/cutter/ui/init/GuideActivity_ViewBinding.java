/*
 * Binds GuideActivity's tv_experience field to its view and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view; unbind can run only once and throws
 * on a second call.
 */
package com.lorvovel.cutter.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class GuideActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // The lookup fails with an error naming the field if the id is missing or the view is not
        // a TextView.
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_experience = null;
    }
}
