/*
 * Fills each cell of a product grid with a title, picture, final price, original price, sales text
 * and optional coupon and commission blocks. getView inflates a cell once, applies the font to
 * every price and volume field, and keeps the views in a holder. It rewrites all fields on each
 * bind. The final price is derived here as the item's price less its rebate and coupon amounts,
 * and the original price is shown unchanged beside it.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.GlideRequestOptions;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.HomeRecommendInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class HomeShopType3Adapter extends BaseAdapter {

    private Activity activity;
    private List<HomeRecommendInfoEntity> list;
    /**
     * Loaded from the app's assets on each construction and set on the five numeric text views.
     */
    public Typeface tf;

    public HomeShopType3Adapter(Activity activity, List<HomeRecommendInfoEntity> list) {
        this.activity = activity;
        this.list = list;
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_shop_type3, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_original_price = convertView.findViewById(R.id.tv_original_price);
            viewHolder.tv_volume = convertView.findViewById(R.id.tv_volume);
            viewHolder.tv_coupon_price = convertView.findViewById(R.id.tv_coupon_price);
            viewHolder.tv_commission_price = convertView.findViewById(R.id.tv_commission_price);
            viewHolder.ll_coupon = convertView.findViewById(R.id.ll_coupon);
            viewHolder.ll_commission = convertView.findViewById(R.id.ll_commission);
            // Fonts are set only when a cell is created, and reused cells keep them.
            viewHolder.tv_price.setTypeface(tf);
            viewHolder.tv_original_price.setTypeface(tf);
            viewHolder.tv_volume.setTypeface(tf);
            viewHolder.tv_coupon_price.setTypeface(tf);
            viewHolder.tv_commission_price.setTypeface(tf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The data type and goods title go to StringUtils.setTextImgSpan, which writes into the
        // title view itself.
        StringUtils.setTextImgSpan(recommendInfoEntity.getData_type(), recommendInfoEntity.getGoods_title(), viewHolder.tv_title, activity);
        // Only the top corners are rounded, with the radius argument 3 passed as given.
        Glide.with(activity).load(recommendInfoEntity.getPic())
                .apply(GlideRequestOptions.getRequestOptionsByTopRadius(3))
                .transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.iv_pic);
        // Both discounts are subtracted before formatting. For example, price 100, rebate 5 and
        // coupon 10 pass 85 to StringUtils.getPrice. Zero amounts leave the price as it is. There
        // is no floor at zero, so discounts larger than the price give a negative value.
        viewHolder.tv_price.setText(StringUtils.getPrice(recommendInfoEntity.getPrice() - recommendInfoEntity.getRebate_amount() - recommendInfoEntity.getCoupon_amount()));
        // The undiscounted price, shown for comparison.
        viewHolder.tv_original_price.setText(StringUtils.getPrice(recommendInfoEntity.getPrice()));
        viewHolder.tv_volume.setText(recommendInfoEntity.getSales_str());
        // The whole coupon block is hidden unless the amount is positive, and it is shown again
        // when a cell is reused for a couponed item. Its text carries a ¥ sign prefix.
        if (recommendInfoEntity.getCoupon_amount() > 0) {
            viewHolder.ll_coupon.setVisibility(View.VISIBLE);
            viewHolder.tv_coupon_price.setText("¥" + StringUtils.getPrice(recommendInfoEntity.getCoupon_amount()));
        } else {
            viewHolder.ll_coupon.setVisibility(View.GONE);
        }
        // The commission block follows the same rule, driven by the rebate amount.
        if (recommendInfoEntity.getRebate_amount() > 0) {
            viewHolder.ll_commission.setVisibility(View.VISIBLE);
            viewHolder.tv_commission_price.setText("¥" + StringUtils.getPrice(recommendInfoEntity.getRebate_amount()));
        } else {
            viewHolder.ll_commission.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_original_price;
        private TextView tv_volume;
        private TextView tv_coupon_price;
        private TextView tv_commission_price;
        private LinearLayout ll_coupon;
        private LinearLayout ll_commission;
    }

    public List<HomeRecommendInfoEntity> getList() {
        return list;
    }

    /**
     * Replaces only the list reference; notifyDataSetChanged must follow for the grid to redraw.
     */
    public void setList(List<HomeRecommendInfoEntity> list) {
        this.list = list;
    }
}
