/*
 * Binds one banner page to an image URL or path: initView finds the ivPost image view and sets
 * center-crop scaling, and updateUI loads the given string through Glide into it. Loading uses the
 * request options and activity passed to the constructor.
 */
package com.lorvovel.cutter.ui.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.glide.GlideApp;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BannerImageHolderView extends Holder<String> {

    private ImageView imageView;
    private Activity activity;
    RequestOptions options;

    public BannerImageHolderView(View itemView,RequestOptions options, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.options=options;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.ivPost);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(String data) {
        // Loads only when GlideApp.isLoad accepts the activity; otherwise the view keeps whatever
        // image it last showed.
        if (GlideApp.isLoad(activity)) {
            Glide.with(activity)
                    .load(data)
                    .apply(options)
                    .into(imageView);
        }
    }


}
