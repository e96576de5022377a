/*
 * Shows one home banner page: initView finds the image view and sets centre-crop, and updateUI
 * loads the entity's material URL with the RequestOptions handed in by the creator. The same
 * options object serves every page built with it, so all those pages load images the same way.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.glide.GlideApp;
import com.lorvovel.cutter.udp.entity.FunctionEntity;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Home banner page: the ad's image with the options passed in.
 */
public class HomeBannerHolderView extends Holder<FunctionEntity> {

    private ImageView imageView;
    private Activity activity;
    private RequestOptions options;

    public HomeBannerHolderView(View itemView, RequestOptions options, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.options = options;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.ivPost);
        // Centre-crop fills the banner and trims the overflow, so images of other aspect ratios
        // are cropped rather than letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(FunctionEntity data) {
        // When isLoad returns false nothing is loaded, and a recycled page keeps its previous
        // image.
        if (GlideApp.isLoad(activity)) {
            Glide.with(activity).load(data.getMaterial()).apply(options).into(imageView);
        }
    }
}
