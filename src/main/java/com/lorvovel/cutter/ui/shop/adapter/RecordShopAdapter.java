/*
 * Supplies store rows to an AdapterView with one selected row. getView inflates item_record_shop
 * only when there is no reusable view, caches its children in a ViewHolder stored as the view tag,
 * then fills in name, rounded logo, stars, order count, address and distance. mPosition holds the
 * selected index: that row gets the selected circle icon and every other row gets the normal one.
 * Callers change data or selection through setList and setmPosition and must then refresh the list
 * to redraw it.
 */
package com.lorvovel.cutter.ui.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.ui.shop.RecordActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecordShopAdapter extends BaseAdapter {
    private List<StoreEntity> list;
    /**
     * Starts at 0, so the first row is selected by default; an index outside the list selects no
     * row.
     */
    public int mPosition = 0;
    private RecordActivity activity;

    public RecordShopAdapter(RecordActivity activity, List<StoreEntity> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public StoreEntity getItem(int i) {
        // Returns null for an index at or past the end; a negative index still reaches list.get
        // and throws.
        if (i < list.size()) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StoreEntity viewHolder = getItem(i);
        ViewHolder holder;
        // A recycled view without a tag is treated as fresh and inflated again rather than
        // trusted.
        if (view == null || view.getTag() == null) {
            holder = new ViewHolder();
            view = View.inflate(activity, R.layout.item_record_shop, null);
            holder.v_divider = (View) view
                    .findViewById(R.id.v_divider);
            holder.ll_item = (LinearLayout) view
                    .findViewById(R.id.ll_item);
            holder.tv_store_name = (TextView) view
                    .findViewById(R.id.tv_store_name);
            holder.iv_brand_logo = (ImageView) view
                    .findViewById(R.id.iv_brand_logo);
            holder.iv_star1 = (ImageView) view
                    .findViewById(R.id.iv_star1);
            holder.iv_star2 = (ImageView) view
                    .findViewById(R.id.iv_star2);
            holder.iv_star3 = (ImageView) view
                    .findViewById(R.id.iv_star3);
            holder.iv_star4 = (ImageView) view
                    .findViewById(R.id.iv_star4);
            holder.iv_star5 = (ImageView) view
                    .findViewById(R.id.iv_star5);

            holder.tv_order_total = (TextView) view
                    .findViewById(R.id.tv_order_total);
            holder.tv_distance = (TextView) view
                    .findViewById(R.id.tv_distance);
            holder.tv_store_addr = (TextView) view
                    .findViewById(R.id.tv_store_addr);
            holder.tv_order_total_line = (View) view
                    .findViewById(R.id.tv_order_total_line);

            holder.iv_select = (ImageView) view
                    .findViewById(R.id.iv_select);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //数据绑定
        {
            holder.tv_store_name.setText(viewHolder.getStore_name());
            // Glide applies CenterCrop first and then rounds the corners with a 10-pixel radius,
            // so the corners are cut from the cropped square image.
            Glide.with(activity)
                    .load(viewHolder.getStore_icon())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(holder.iv_brand_logo);
            UIUtils.evaluateImageView(viewHolder.getStar_num(), holder.iv_star1, holder.iv_star2, holder.iv_star3, holder.iv_star4, holder.iv_star5);
            // The count and its separator show only above 9, e.g. 12 gives "累计12笔", while 9 hides
            // both; both branches set visibility because rows are recycled.
            if (viewHolder.getOrder_total() > 9)
            {
                holder.tv_order_total_line.setVisibility(View.VISIBLE);
                holder.tv_order_total.setVisibility(View.VISIBLE);
                holder.tv_order_total.setText("累计" + viewHolder.getOrder_total() + "笔");

            } else {
                holder.tv_order_total_line.setVisibility(View.GONE);
                holder.tv_order_total.setVisibility(View.GONE);
            }

            holder.tv_store_addr.setText(viewHolder.getStore_addr());
            // Dividing by 1000.0 keeps the fraction, so a distance of 1500 becomes 1.5 before
            // StringUtils.getDistance formats it.
            holder.tv_distance.setText(StringUtils.getDistance(Double.valueOf(viewHolder.getDistance() / 1000.0)));
            // Both branches set the icon so that a recycled row never keeps the selected mark from
            // an earlier position.
            if (mPosition == i){
                holder.iv_select.setImageResource(R.drawable.icon_recharge_circle_selected);
            }else {
                holder.iv_select.setImageResource(R.drawable.icon_recharge_circle_normal);
            }
        }
        return view;
    }

    public List<StoreEntity> getList() {
        return list;
    }

    public void setList(List<StoreEntity> list) {
        this.list = list;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only updates the index; the visible rows change after the list is notified and redrawn.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    private static class ViewHolder {
        private LinearLayout ll_item;
        private TextView tv_store_name;
        private View v_divider;
        private ImageView iv_brand_logo;
        private ImageView iv_star1;
        private ImageView iv_star2;
        private ImageView iv_star3;
        private ImageView iv_star4;
        private ImageView iv_star5;
        private TextView tv_order_total;
        private TextView tv_distance;
        private TextView tv_store_addr;
        private View tv_order_total_line;
        private ImageView iv_select;
    }
}
