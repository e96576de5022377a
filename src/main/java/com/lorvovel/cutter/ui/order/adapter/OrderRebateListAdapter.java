/*
 * Feeds the rebate order list in OrderRebateListFragment. Each row shows a platform icon picked by
 * order_type, the trade number, a thumbnail loaded with Glide, the title, amounts and a status
 * whose texts and colours come from the entity's status_arr. An empty list still reports one row,
 * and getView fills it with a placeholder chosen by isNullView. A value of 2 gives a failure view
 * that retries on tap, 1 gives an empty view, and anything else gives a loading view. The fragment
 * swaps the data and the placeholder mode through the setters at the end.
 */
package com.lorvovel.cutter.ui.order.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.ui.order.OrderRebateListFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderRebateListAdapter extends BaseAdapter {

    private List<ShoppingOrderEntity> list;
    private OrderRebateListFragment fragment;
    public Typeface tf;
    /**
     * Starts at 0, so the loading placeholder shows until setIsNullView picks 1 (empty) or 2
     * (failure).
     */
    private int isNullView = 0;

    public OrderRebateListAdapter(OrderRebateListFragment fragment, List<ShoppingOrderEntity> list) {
        tf = Typeface.createFromAsset(fragment.getContext().getAssets(), "JDZhengHei-Regular.ttf");
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list reports one row, so there is a position for the placeholder; size 0 gives
        // 1.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public ShoppingOrderEntity getItem(int position) {
        // Returns null only for positions at or past the list size, which marks the placeholder
        // position.
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShoppingOrderEntity entity = getItem(position);
        ViewHolder viewHolder;
        if (entity == null) {
            if (isNullView == 2) {
                convertView = View.inflate(fragment.getActivity(), R.layout.ptrlistview_failloading, null);
                // The placeholder height is read from fragment.lv_list at bind time so it fills
                // the list; it is 0 before layout.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the failure view asks the fragment to request again through
                        // initRequest(1).
                        fragment.initRequest(1);
                    }
                });
            } else if (isNullView == 1) {
                convertView = View.inflate(fragment.getActivity(), R.layout.ptrlistview_nullcontent, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            } else {
                convertView = View.inflate(fragment.getActivity(), R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            }


        } else {
            // Placeholder views carry no tag, so a recycled placeholder is replaced by a freshly
            // inflated item layout.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_order_rebate_list, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
                viewHolder.tv_trade_id = (TextView) convertView.findViewById(R.id.tv_trade_id);
                viewHolder.iv_pic_url = (ImageView) convertView.findViewById(R.id.iv_pic_url);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.tv_item_num = (TextView) convertView.findViewById(R.id.tv_item_num);
                viewHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
                viewHolder.tv_status_title = (TextView) convertView.findViewById(R.id.tv_status_title);
                viewHolder.tv_status_info = (TextView) convertView.findViewById(R.id.tv_status_info);
                // The typeface is applied once per holder, and recycled rows keep it.
                viewHolder.tv_trade_id.setTypeface(tf);
                viewHolder.tv_price.setTypeface(tf);
                viewHolder.tv_item_num.setTypeface(tf);
                viewHolder.tv_amount.setTypeface(tf);
                viewHolder.tv_status_info.setTypeface(tf);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // order_type values 1, 2 and 3 each get their own icon; any other value, including 0,
            // gets the fourth icon.
            if (entity.getOrder_type() == 1) {
                viewHolder.iv_type.setImageResource(R.drawable.icon_goods_tb);
            } else if (entity.getOrder_type() == 2) {
                viewHolder.iv_type.setImageResource(R.drawable.icon_goods_tm);
            } else if (entity.getOrder_type() == 3) {
                viewHolder.iv_type.setImageResource(R.drawable.icon_goods_jd);
            } else {
                viewHolder.iv_type.setImageResource(R.drawable.icon_goods_pdd);
            }

            viewHolder.tv_trade_id.setText("单号" + entity.getTrade_id());

            // The thumbnail URL is preferred and pict_url is used when it is empty. Both loads
            // apply CenterCrop before RoundedCorners with a 10-pixel radius, so the corners are
            // cut from the already cropped image.
            if (StringUtils.isNotEmpty(entity.getThumb_pic_url())) {
                Glide.with(fragment.getActivity()).load(entity.getThumb_pic_url()).apply((new RequestOptions()).transforms(new CenterCrop(), new RoundedCorners(10))).into(viewHolder.iv_pic_url);
            } else {
                Glide.with(fragment.getActivity()).load(entity.getPict_url()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(viewHolder.iv_pic_url);
            }

            viewHolder.tv_title.setText(entity.getTitle());
            viewHolder.tv_price.setText(entity.getPay_amount());
            // Appending "" turns the count into a String. Passing a bare int to setText would be
            // taken as a string resource id.
            viewHolder.tv_item_num.setText(entity.getItem_num() + "");
            viewHolder.tv_amount.setText(entity.getAmount());
            viewHolder.tv_status_title.setText(entity.getStatus_arr().getTitle());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the colours in status_arr decide whether binding succeeds. getStatus_arr must also
            // be non-null for this row.
            viewHolder.tv_status_title.setTextColor(Color.parseColor(entity.getStatus_arr().getColor()));
            viewHolder.tv_status_info.setText(entity.getStatus_arr().getInfo());
            viewHolder.tv_status_info.setTextColor(Color.parseColor(entity.getStatus_arr().getInfo_color()));

        }
        return convertView;
    }


    public List<ShoppingOrderEntity> getList() {
        return list;
    }

    /**
     * The new list is used by reference on the next getCount and getView call.
     */
    public void setList(List<ShoppingOrderEntity> list) {
        this.list = list;
    }

    /**
     * The placeholder choice applies only once the list redraws.
     */
    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    private static class ViewHolder {
        ImageView iv_type;
        TextView tv_trade_id;
        ImageView iv_pic_url;
        TextView tv_title;
        TextView tv_price;
        TextView tv_item_num;
        TextView tv_amount;
        TextView tv_status_title;
        TextView tv_status_info;
    }
}
