/*
 * Binds refund orders to list rows for OrderRefundListActivity. When there are no orders, it fills
 * the list with one full-height placeholder row. getCount reports one row for an empty list and
 * getItem returns null for it, so getView picks a placeholder layout from the value last passed to
 * setIsNullView: 2 gives a fail-loading view that calls the activity's initRequest(1L, false) when
 * tapped, 1 gives a null-content view, and anything else gives a preloading view. For real orders,
 * getView fills a reused ViewHolder, grays the row when getRefund_rt() is 1, and opens
 * OrderRefundDetailsActivity with the order's refund id for a result. setList and setIsNullView
 * only store values and do not call notifyDataSetChanged.
 */
package com.lorvovel.cutter.ui.order.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.OrderEntity;
import com.lorvovel.cutter.ui.order.OrderRefundDetailsActivity;
import com.lorvovel.cutter.ui.order.OrderRefundListActivity;

import java.util.List;

public class OrderRefundListAdapter extends BaseAdapter {

    /**
     * Typed as OrderRefundListActivity rather than a plain Context because getView reads its
     * lv_list height for placeholders and calls its initRequest and startActivityForResult.
     */
    private OrderRefundListActivity activity;
    private List<OrderEntity> list;
    /**
     * Chooses the placeholder layout getView shows for an empty list: 0 (the default) is
     * preloading, 1 is null-content, 2 is fail-loading with tap-to-retry.
     */
    private int isNullView = 0;
    /**
     * Loaded once in the constructor and applied to the three price TextViews on every bind, so
     * binding a row never reloads the font file from assets.
     */
    public Typeface tf;

    public OrderRefundListAdapter(OrderRefundListActivity activity, List<OrderEntity> list) {
        super();
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        this.activity = activity;
        this.list = list;
    }

    /**
     * 适配器条数，列表为空时显示一个占位行
     */
    @Override
    public int getCount() {
        // Example: an empty list gives 1 and three orders give 3. The empty case pairs with
        // getItem returning null at position 0.
        return list.size() == 0 ? 1 : list.size();
    }

    /**
     * 获取适配器当前显示数据
     */
    @Override
    public OrderEntity getItem(int position) {
        // Positions at or past the list size only occur for the single placeholder row of an empty
        // list; returning null there sends getView into the placeholder branch.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * 条目ID即位置
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderEntity order = getItem(position);
        ViewHolder holder;
        // Placeholder views are inflated fresh on every call and never tagged, so the reuse check
        // in the order branch will not treat a recycled placeholder as an order row.
        if (order == null) {
            if (isNullView == 2) {
                convertView = View.inflate(activity, R.layout.ptrlistview_failloading, null);
                // The row takes the ListView's current height so the placeholder fills the visible
                // list area; before layout getHeight() returns 0 and the row has no height.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Retry asks the activity to reload with 1L and false; the adapter leaves
                        // isNullView unchanged here, so switching the placeholder is up to the
                        // caller.
                        activity.initRequest(1L, false);
                    }
                });
            } else if (isNullView == 1) {
                convertView = View.inflate(activity, R.layout.ptrlistview_nullcontent, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
            } else {
                convertView = View.inflate(activity, R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
            }
        } else {
            // Only inflated order rows carry a ViewHolder tag; a null or untagged convertView,
            // such as a recycled placeholder, triggers a fresh inflate of item_list_charge_back.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_charge_back, null);
                holder = new ViewHolder();
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.rl_real_money = (RelativeLayout) convertView.findViewById(R.id.rl_real_money);
                holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                holder.tv_split = (TextView) convertView.findViewById(R.id.tv_split);
                holder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money);
                holder.tv_real_money = (TextView) convertView.findViewById(R.id.tv_real_money);
                holder.tv_discount_money = (TextView) convertView.findViewById(R.id.tv_discount_money);
                holder.tv_order_money_title = (TextView) convertView.findViewById(R.id.tv_order_money_title);
                holder.tv_real_money_title = (TextView) convertView.findViewById(R.id.tv_real_money_title);
                holder.tv_charge_title = (TextView) convertView.findViewById(R.id.tv_charge_title);
                convertView.setTag(holder);
            }
            //品牌名称
            holder.tv_order_num.setText(order.getBrand_name());
            // Both views are set visible on every bind so the row does not depend on the state of
            // the recycled view.
            holder.tv_split.setVisibility(View.VISIBLE);
            holder.tv_order_type.setVisibility(View.VISIBLE);
            //退款方式
            int type = order.getRefund_rt();
            order.getRefund_status();
            // Ways 1, 2 and 3 each set their own label and colour. Way 1 shows the paid-amount
            // block; ways 2 and 3 hide it as INVISIBLE, which keeps its space so rows stay the
            // same height. Any other way leaves the label, its colour and rl_real_money as the
            // recycled view had them.
            if (order.getWay() == 1) {
                holder.tv_order_type.setText("立减现金");
                if (order.getRefund_rt() == 1) {
                    holder.tv_order_type.setTextColor(activity.getResources().getColor(R.color.gray_1));
                } else {
                    holder.tv_order_type.setTextColor(activity.getResources().getColor(R.color.orange_1));
                }
                holder.rl_real_money.setVisibility(View.VISIBLE);
            } else if (order.getWay() == 2) {
                holder.tv_order_type.setText("先返后付");
                if (order.getRefund_rt() == 1) {
                    holder.tv_order_type.setTextColor(activity.getResources().getColor(R.color.gray_1));
                } else {
                    holder.tv_order_type.setTextColor(activity.getResources().getColor(R.color.text_green_color));
                }
                holder.rl_real_money.setVisibility(View.INVISIBLE);
            } else if (order.getWay() == 3) {
                holder.tv_order_type.setText("自助返现");
                if (order.getRefund_rt() == 1) {
                    holder.tv_order_type.setTextColor(activity.getResources().getColor(R.color.gray_1));
                } else {
                    holder.tv_order_type.setTextColor(activity.getResources().getColor(R.color.gray_1));
                }
                holder.rl_real_money.setVisibility(View.INVISIBLE);
            }
            //已处理即变灰色
            if (order.getRefund_rt() == 1) {
                holder.tv_order_num.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_split.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_state.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_order_money.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_real_money.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_discount_money.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_order_money_title.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_real_money_title.setTextColor(activity.getResources().getColor(R.color.gray_1));
                holder.tv_charge_title.setTextColor(activity.getResources().getColor(R.color.gray_1));
            } else {
                holder.tv_order_num.setTextColor(activity.getResources().getColor(R.color.black_2));
                holder.tv_split.setTextColor(activity.getResources().getColor(R.color.black_2));
                holder.tv_state.setTextColor(activity.getResources().getColor(R.color.black_2));
                holder.tv_order_money.setTextColor(activity.getResources().getColor(R.color.black_2));
                holder.tv_real_money.setTextColor(activity.getResources().getColor(R.color.black_2));
                holder.tv_discount_money.setTextColor(activity.getResources().getColor(R.color.black_2));
                holder.tv_order_money_title.setTextColor(activity.getResources().getColor(R.color.gray_3));
                holder.tv_real_money_title.setTextColor(activity.getResources().getColor(R.color.gray_3));
                holder.tv_charge_title.setTextColor(activity.getResources().getColor(R.color.gray_3));
            }
            //已退款，已处理，及其它
            if (type == 1 || type == 7) {
                holder.tv_state.setText("已处理");
            } else {
                holder.tv_state.setText("处理中");
            }
            //订单金额 实付金额 优惠金额
            holder.tv_order_money.setText("¥" + StringUtils.getPrice(order.getTotal_price()));
            holder.tv_real_money.setText("¥" + StringUtils.getPrice(order.getAmount()));
            holder.tv_discount_money.setText("¥" + StringUtils.getPrice(order.getDiscount()));
            holder.tv_order_money.setTypeface(tf);
            holder.tv_real_money.setTypeface(tf);
            holder.tv_discount_money.setTypeface(tf);
            // The listener is replaced on every bind and captures this position's final order, so
            // a recycled row opens the detail of the order it currently shows. Request code 1 is
            // what the activity receives back in its result callback.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(activity, OrderRefundDetailsActivity.class);
                    intent.putExtra("refund_id", order.getRefund_id());
                    activity.startActivityForResult(intent, 1);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once per inflated row and stored as the row view's tag.
     */
    private static class ViewHolder {
        private RelativeLayout rl_item;
        private RelativeLayout rl_real_money;
        private TextView tv_order_num;
        private TextView tv_split;
        private TextView tv_order_type;
        private TextView tv_state;
        private TextView tv_order_money;
        private TextView tv_real_money;
        private TextView tv_discount_money;
        private TextView tv_order_money_title;
        private TextView tv_real_money_title;
        private TextView tv_charge_title;
    }

    public List<OrderEntity> getList() {
        return list;
    }

    /**
     * Only swaps the reference; the ListView redraws after a separate notifyDataSetChanged.
     */
    public void setList(List<OrderEntity> list) {
        this.list = list;
    }

    /**
     * Takes effect the next time getView draws the empty-list row; this method does not trigger a
     * redraw.
     */
    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

}
