/*
 * Binds InitActivity's iv_startup, tv_advert and view fields by looking up their ids in a source
 * view, which defaults to the window's decor view. A missing view, or one of the wrong type, makes
 * the lookup throw. unbind nulls the three fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lorvovel.cutter.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class InitActivity_ViewBinding implements Unbinder {
    private InitActivity target;

    @UiThread
    public InitActivity_ViewBinding(InitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitActivity_ViewBinding(InitActivity target, View source) {
        this.target = target;

        target.iv_startup = Utils.findRequiredViewAsType(source, R.id.iv_startup, "field 'iv_startup'", ImageView.class);
        target.tv_advert = Utils.findRequiredViewAsType(source, R.id.tv_advert, "field 'tv_advert'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        InitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail instead of silently running
        // twice.
        this.target = null;

        target.iv_startup = null;
        target.tv_advert = null;
        target.view = null;
    }
}
