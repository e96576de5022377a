/*
 * Finds the poster image, the selection mark and the overlay in a poster row by their ids and
 * assigns them to the row holder's fields. unbind clears all three and throws if it is called a
 * second time.
 */
package com.lorvovel.cutter.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class PosterListAdapter$MViewHolder_ViewBinding implements Unbinder {

    private PosterListAdapter.MViewHolder target;

    @UiThread
    public PosterListAdapter$MViewHolder_ViewBinding(PosterListAdapter.MViewHolder target, View source) {
        this.target = target;

        target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'",
                ImageView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'",
                ImageView.class);
        // The overlay must be an ImageView in the row layout, or this lookup throws.
        target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterListAdapter.MViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_poster = null;
        target.iv_select = null;
        target.layer = null;
    }
}
