/*
 * Builds the product cards of a home-page list from a list of HomeRecommendInfoEntity items.
 * getView inflates a card or reuses a recycled one through its ViewHolder tag. It then loads the
 * picture with Glide and writes the title, discounted price, original price and sales text. The
 * adapter holds the caller's list reference rather than a copy, and setList only swaps that
 * reference.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.GlideRequestOptions;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.HomeRecommendInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

/**
 * 首页列表
 */
public class HomeShopType4Adapter extends BaseAdapter {

    private Activity activity;
    private List<HomeRecommendInfoEntity> list;
    /**
     * One typeface, created once in the constructor and applied to the three numeric text views of
     * each newly inflated card, so the font asset is read once per adapter rather than once per
     * row.
     */
    public Typeface tf;

    public HomeShopType4Adapter(Activity activity, List<HomeRecommendInfoEntity> list) {
        this.activity = activity;
        this.list = list;
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields zero rows.
        return list.size();
    }

    @Override
    public HomeRecommendInfoEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeRecommendInfoEntity info = getItem(position);
        ViewHolder holder;
        // A recycled view without a holder tag is treated like a missing one and reinflated;
        // otherwise the cached holder is reused, so the findViewById lookups and typeface setup
        // run once per inflated view.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent means the layout params declared on the item layout's
            // root element are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop_type4, null);
            holder = new ViewHolder();

            holder.iv_pic = convertView.findViewById(R.id.iv_pic);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_original_price = convertView.findViewById(R.id.tv_original_price);
            holder.tv_volume = convertView.findViewById(R.id.tv_volume);

            holder.tv_price.setTypeface(tf);
            holder.tv_original_price.setTypeface(tf);
            holder.tv_volume.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide's into(ImageView) cancels any earlier load aimed at the same view, so a recycled
        // card does not end up showing the previous item's picture.
        Glide.with(activity).load(info.getPic())
                .apply(GlideRequestOptions.getRequestOptionsByTopRadius(3))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.iv_pic);

        StringUtils.setTextImgSpan(info.getData_type(), info.getGoods_title(), holder.tv_title, activity);

        // The shown price is the list price minus rebate minus coupon, e.g. 59.9 - 5 - 10 = 44.9;
        // nothing here clamps the result, so discounts larger than the price reach getPrice as a
        // negative value.
        holder.tv_price.setText(StringUtils.getPrice(info.getPrice() - info.getRebate_amount() - info.getCoupon_amount()));
        holder.tv_original_price.setText(StringUtils.getPrice(info.getPrice()));
        holder.tv_volume.setText(info.getSales_str());


        return convertView;
    }


    public List<HomeRecommendInfoEntity> getList() {
        return list;
    }

    public void setList(List<HomeRecommendInfoEntity> list) {
        // Replaces only the reference; the caller must call notifyDataSetChanged for the list to
        // redraw.
        this.list = list;
    }

    /**
     * Caches a card's child views and is stored as the view's tag.
     */
    private static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_price, tv_original_price, tv_volume;
    }
}
