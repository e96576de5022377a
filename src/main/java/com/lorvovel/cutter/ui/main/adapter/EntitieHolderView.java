/*
 * Fills one pager page with a row of entrance items, each showing an icon and a name from a
 * FunctionEntity and opening that entity's link on tap. updateUI removes every child and rebuilds
 * the row on each call, so a recycled page never keeps the items of the page it showed before.
 * Icons load only when GlideApp.isLoad allows it for the activity.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.GlideRequestOptions;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.glide.GlideApp;
import com.lorvovel.cutter.udp.entity.FunctionEntity;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.List;

/**
 * One page of the home entrance pager: up to five icons with their names in a row, each opening
 * its link.
 */
public class EntitieHolderView extends Holder<List<FunctionEntity>> {

    private LinearLayout ll_entrance;
    private Activity activity;

    public EntitieHolderView(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    @Override
    protected void initView(View itemView) {
        ll_entrance = (LinearLayout) itemView.findViewById(R.id.ll_entrance);
        // Five equal slots, so a short last page keeps the same icon positions.
        ll_entrance.setWeightSum(5);
    }

    @Override
    public void updateUI(List<FunctionEntity> data) {
        ll_entrance.removeAllViews();
        for (final FunctionEntity entity : data) {
            View item = View.inflate(activity, R.layout.item_entrance, null);
            // Zero width with weight 1 gives each item one fifth of the row; a page of three items
            // fills three fifths and leaves the right two fifths empty.
            ll_entrance.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ((TextView) item.findViewById(R.id.tv_name)).setText(entity.getName());
            // When isLoad returns false the freshly inflated icon keeps the layout's default
            // image.
            if (GlideApp.isLoad(activity)) {
                Glide.with(activity).load(entity.getMaterial())
                        .apply(GlideRequestOptions.getRequestOptions(Priority.IMMEDIATE))
                        .into((ImageView) item.findViewById(R.id.iv_icon));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entity is captured as final, so each item's click opens its own link.
                    UIUtils.getResultIntentByLink(1, activity, entity.getLink_data(), 0);
                }
            });
        }
    }
}
