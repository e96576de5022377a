/*
 * Links MessageFragment's list and message text fields to views inside a given root view and sets
 * them back to null on unbind. There is no window-based constructor, so the caller must supply the
 * view that holds both ids; unbind can run only once and throws on a second call.
 */
package com.lorvovel.cutter.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when its id is missing or the view's
        // class differs.
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw rather than run again.
        this.target = null;

        target.lv_list = null;
        target.tv_message = null;
    }
}
