/*
 * Fills each cell of a type-1 section grid with an item picture and optional coupon and rebate
 * badges. getView inflates a cell once and keeps its views in a holder. On every bind it sets the
 * badge text and visibility, then loads the picture through Glide with rounded corners. The corner
 * radius and font are computed once per adapter, and the outer adapter builds a new one each time
 * it binds a section.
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
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.GlideRequestOptions;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.HomeRecommendInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class HomeShopType1Adapter extends BaseAdapter {

    private Activity activity;
    private List<HomeRecommendInfoEntity> list;
    public Typeface tf;
    /**
     * The corner radius in pixels, converted from 3 dp for the current screen density.
     */
    private int roundingRadius;

    public HomeShopType1Adapter(Activity activity, List<HomeRecommendInfoEntity> list) {
        this.activity = activity;
        this.list = list;
        roundingRadius = DensityUtil.dip2px(activity, 3.0F);
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here.
        return list.size();
    }

    @Override
    public HomeRecommendInfoEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        HomeRecommendInfoEntity recommendInfoEntity = getItem(position);
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop_type1, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_coupon = convertView.findViewById(R.id.tv_coupon);
            viewHolder.tv_rebate = convertView.findViewById(R.id.tv_rebate);
            // The font is applied only when a cell is inflated, and reused cells keep it.
            viewHolder.tv_coupon.setTypeface(tf);
            viewHolder.tv_rebate.setTypeface(tf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A badge shows only for a positive amount. The else branch hides it again because a
        // recycled cell may still show a previous item's badge.
        if (recommendInfoEntity.getCoupon_amount() > 0) {
            viewHolder.tv_coupon.setVisibility(View.VISIBLE);
            // The label is the prefix character followed by the amount as formatted by
            // StringUtils.getPrice.
            viewHolder.tv_coupon.setText("劵" + StringUtils.getPrice(recommendInfoEntity.getCoupon_amount()));
        } else {
            viewHolder.tv_coupon.setVisibility(View.GONE);
        }
        if (recommendInfoEntity.getRebate_amount() > 0) {
            viewHolder.tv_rebate.setVisibility(View.VISIBLE);
            viewHolder.tv_rebate.setText("返" + StringUtils.getPrice(recommendInfoEntity.getRebate_amount()));
        } else {
            viewHolder.tv_rebate.setVisibility(View.GONE);
        }
        // Glide loads into the recycled image view, which replaces any load still pending on that
        // view for its previous item.
        Glide.with(activity).load(recommendInfoEntity.getPic())
                .apply(GlideRequestOptions.getRequestOptionsByRadius(roundingRadius))
                .transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.iv_pic);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_coupon;
        private TextView tv_rebate;
    }

    public List<HomeRecommendInfoEntity> getList() {
        return list;
    }

    /**
     * Replaces only the list reference; the grid redraws after notifyDataSetChanged.
     */
    public void setList(List<HomeRecommendInfoEntity> list) {
        this.list = list;
    }
}
