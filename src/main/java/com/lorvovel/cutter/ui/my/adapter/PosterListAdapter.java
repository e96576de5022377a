/*
 * Shows local poster image files in a RecyclerView with one selected poster at a time. Each row is
 * half of the screen width minus 16dp, and its height follows the poster's aspect ratio. A tap on
 * an unselected poster marks it, passes its path and position to SharePosterActivity, clears the
 * mark on every other poster and redraws all rows. The selection state lives in the Poster
 * objects' isSelect flags, which the adapter changes in place.
 */
package com.lorvovel.cutter.ui.my.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.ui.my.SharePosterActivity;
import com.lorvovel.cutter.ui.my.model.Poster;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class PosterListAdapter extends RecyclerView.Adapter<PosterListAdapter.MViewHolder> {

    private List<Poster> postList;
    private SharePosterActivity activity;
    private RequestOptions requestOptions;
    private int postWidth;

    public PosterListAdapter(List<Poster> postList, SharePosterActivity activity) {
        this.postList = postList;
        this.activity = activity;
        // For example, a 1080-pixel-wide screen at density 3 has 16dp equal to 48 pixels, so each
        // poster is (1080 - 48) / 2 = 516 pixels wide.
        postWidth = (activity.widthPixels - DensityUtil.dip2px(this.activity, 16.0f)) / 2;
        // White is shown while a poster loads and when loading fails; all decoded and source data
        // is cached on disk.
        requestOptions = new RequestOptions()
                .placeholder(R.color.WHITE)
                .error(R.color.WHITE)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_poster, parent, false);
        MViewHolder vh = new MViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {

        final Poster poster = postList.get(position);

        // Height is the fixed width divided by width/height: a 600×900 poster has rate ≈0.667, so
        // at 516 pixels wide it gets (int)(516 / 0.667) = 774.
        float rate = poster.width * 1.0f / poster.height;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iv_poster.getLayoutParams();
        params.width = postWidth;
        params.height = (int) (postWidth / rate);
        holder.iv_poster.setLayoutParams(params);
        // The overlay gets the same params object, so it covers exactly the poster's area.
        holder.layer.setLayoutParams(params);

        Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(new File(poster.localPath)).into(holder.iv_poster);
        if (poster.isSelect) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.layer.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
            holder.layer.setVisibility(View.GONE);
        }
        holder.iv_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the poster that is already selected does nothing.
                if (!poster.isSelect) {

                    poster.isSelect = true;
                    activity.setImagePath(poster.localPath, position);
                    resetOther(position);
                    // A full refresh is needed because the previously selected row, at an unknown
                    // position, must hide its mark and overlay.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Clears the flag on every poster except the one at position, leaving that poster's flag as it
     * is.
     */
    private void resetOther(int position) {

        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            if (i != position) {
                postList.get(i).isSelect = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_poster)
        ImageView iv_poster;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.layer)
        ImageView layer;

        public MViewHolder(View itemView) {
            super(itemView);
            // Fills the three view fields from the inflated row; onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
