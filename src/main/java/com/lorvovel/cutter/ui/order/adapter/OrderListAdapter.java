/*
 * Feeds the order list in OrderListFragment, where each row shows a brand, a label for the order's
 * way, amounts and its refund state. When the list is empty, getCount still reports one row and
 * getView fills it with a placeholder chosen by isNullView. A value of 2 gives a failure view that
 * retries on tap, 1 gives an empty-content view, and anything else gives a loading view. Each
 * placeholder is sized to the list view's current height. The fragment changes isNullView and the
 * backing list through the setters, and both are read again on the next getCount and getView call.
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
import com.lorvovel.cutter.ui.order.OrderListFragment;
import com.lorvovel.cutter.ui.order.OrderRefundDetailsActivity;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private List<OrderEntity> list;
    private OrderListFragment fragment;
    /**
     * Loaded once per adapter and applied to the money fields when a holder is created, so the
     * font asset is not read again for every row.
     */
    public  Typeface tf;
    /**
     * Selects the empty-state placeholder. It starts at 0, so the loading view shows until
     * setIsNullView picks 1 or 2.
     */
    private int isNullView = 0;

    public OrderListAdapter(OrderListFragment fragment, List<OrderEntity> list) {
        tf = Typeface.createFromAsset(fragment.getContext().getAssets(), "JDZhengHei-Regular.ttf");
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The minimum of one row gives the placeholder a position when the list is empty: size 0
        // gives 1, and size 5 gives 5.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public OrderEntity getItem(int position) {
        // Positions at or past the list size, meaning only the placeholder position 0 of an empty
        // list, return null.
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
        final OrderEntity entity = getItem(position);
        ViewHolder viewHolder;
        if (entity == null){
            // All three placeholders are inflated fresh and untagged, so recycling one into a data
            // row triggers a new item layout below.
            if (isNullView == 2){
                convertView = View.inflate(fragment.getActivity(), R.layout.ptrlistview_failloading, null);
                // The height comes from fragment.lv_list at bind time so the placeholder fills the
                // visible list area. Before the list is laid out, getHeight returns 0.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the failure view asks the fragment to request the data again,
                        // calling initRequest with 1 and false.
                        fragment.initRequest(1, false);
                    }
                });
            }else if (isNullView == 1){
                convertView = View.inflate(fragment.getActivity(), R.layout.ptrlistview_nullcontent, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            }else {
                convertView = View.inflate(fragment.getActivity(), R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            }


        }else {
            // A null tag marks a recycled placeholder view, which has no holder to reuse.
            if (convertView == null || convertView.getTag() == null){
                // The layout is inflated without a parent, so the root layout attributes of
                // item_order_list are not turned into layout params; the list applies its own
                // defaults.
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_order_list, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
                viewHolder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
                viewHolder.tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money);
                viewHolder.tv_real_money = (TextView) convertView.findViewById(R.id.tv_real_money);
                viewHolder.tv_real_hint = (TextView) convertView.findViewById(R.id.tv_real_hint);
                viewHolder.tv_discount_money = (TextView) convertView.findViewById(R.id.tv_discount_money);
                viewHolder.line = convertView.findViewById(R.id.line);
                viewHolder.rl_surplus = (RelativeLayout) convertView.findViewById(R.id.rl_surplus);
                viewHolder.tv_surplus_hint = (TextView) convertView.findViewById(R.id.tv_surplus_hint);
                viewHolder.tv_surplus = (TextView) convertView.findViewById(R.id.tv_surplus);
                viewHolder.rl_pay_state = (RelativeLayout) convertView.findViewById(R.id.rl_pay_state);
                viewHolder.rl_real_money = (RelativeLayout) convertView.findViewById(R.id.rl_real_money);
                viewHolder.tv_refund = (TextView) convertView.findViewById(R.id.tv_refund);

                // The typeface is set only when the holder is created, and a recycled view keeps
                // it.
                viewHolder.tv_order_money.setTypeface(tf);
                viewHolder.tv_real_money.setTypeface(tf);
                viewHolder.tv_discount_money.setTypeface(tf);
                viewHolder.tv_surplus.setTypeface(tf);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The brand name ends in a separator, and the way label follows it in tv_order_type.
            viewHolder.tv_order_name.setText(entity.getBrand_name() + " - ");

            // Ways 1, 2 and 3 each set the type label, the real-money row, the surplus fields and
            // the pay-state row. For any other way these views keep whatever a recycled row last
            // showed.
            if (entity.getWay() == 1){

                // In way 1, order_type 2 gets its own label in red_1; every other order_type gets
                // the other label in orange_1.
                if(entity.getOrder_type() == 2){
                    viewHolder.tv_order_type.setText("家博会");
                    viewHolder.tv_order_type.setTextColor(fragment.getActivity().getResources().getColor(R.color.red_1));
                }else{
                    viewHolder.tv_order_type.setText("立减现金");
                    viewHolder.tv_order_type.setTextColor(fragment.getActivity().getResources().getColor(R.color.orange_1));
                }

                viewHolder.rl_real_money.setVisibility(View.VISIBLE);
                viewHolder.tv_surplus_hint.setText("剩余未付");
                viewHolder.tv_surplus_hint.setTextColor(fragment.getActivity().getResources().getColor(R.color.red_1));
                viewHolder.tv_surplus.setTextColor(fragment.getActivity().getResources().getColor(R.color.red_1));
                // In this branch the surplus is shown as returned by getSurplus_pay, without
                // passing through StringUtils.getPrice as the other amounts do.
                viewHolder.tv_surplus.setText("¥" + entity.getSurplus_pay());

                // The pay-state row is shown only when is_clear equals 1.
                if (entity.getIs_clear() == 1)
                    viewHolder.rl_pay_state.setVisibility(View.VISIBLE);
                else
                    viewHolder.rl_pay_state.setVisibility(View.GONE);

            }else if (entity.getWay() == 2){
                viewHolder.tv_order_type.setText("先返后付");
                viewHolder.tv_order_type.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                // INVISIBLE, unlike GONE, keeps the real-money row's space, so these rows keep the
                // same layout height as way-1 rows.
                viewHolder.rl_real_money.setVisibility(View.INVISIBLE);
                // For way 2 the surplus field shows the discount, formatted by getPrice, instead
                // of the remaining amount.
                viewHolder.tv_surplus.setText("¥" + StringUtils.getPrice(entity.getDiscount()));
                viewHolder.tv_surplus_hint.setText("支付宝返现");
                viewHolder.tv_surplus_hint.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                viewHolder.tv_surplus.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                viewHolder.rl_pay_state.setVisibility(View.VISIBLE);
            }else if (entity.getWay() == 3){
                viewHolder.tv_order_type.setText("自助返现");
                viewHolder.tv_order_type.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                viewHolder.rl_real_money.setVisibility(View.INVISIBLE);
                viewHolder.tv_surplus_hint.setText("剩余未付");
                viewHolder.tv_surplus_hint.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                viewHolder.tv_surplus.setTextColor(fragment.getActivity().getResources().getColor(R.color.text_green_color));
                viewHolder.tv_surplus.setText("¥" + entity.getSurplus_pay());
                viewHolder.rl_pay_state.setVisibility(View.GONE);
            }


            // These three amounts are written for every way, after the way-specific branch.
            viewHolder.tv_order_money.setText("¥" + StringUtils.getPrice(entity.getTotal_price()));
            viewHolder.tv_real_money.setText("¥" + StringUtils.getPrice(entity.getAmount()));
            viewHolder.tv_discount_money.setText("¥" + StringUtils.getPrice(entity.getDiscount()));

            // Refund status 1 or 2 shows the refund tag with its own text. Any other status hides
            // the tag.
            if (entity.getRefund_status() == 1 || entity.getRefund_status() == 2){
                if (entity.getRefund_status() == 1){
                    viewHolder.tv_refund.setText("退单中");
                }else if(entity.getRefund_status() == 2){
                    viewHolder.tv_refund.setText("已退单");
                }
                viewHolder.tv_refund.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a recycled row opens details for the
                // entity it now shows.
                viewHolder.tv_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(fragment.getActivity(), OrderRefundDetailsActivity.class);
                        // OrderRefundDetailsActivity receives the order under the "cut_order_id"
                        // extra key.
                        intent.putExtra("cut_order_id", entity.getCut_order_id());
                        fragment.getActivity().startActivity(intent);
                    }
                });
            }else {
                viewHolder.tv_refund.setVisibility(View.GONE);
            }

            // This runs after the way branch on purpose: for status 2 it overrides every colour
            // set there with gray_1, so a completed refund reads as greyed out.
            if (entity.getRefund_status() == 2){
                viewHolder.tv_order_name.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                viewHolder.tv_order_type.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                viewHolder.tv_order_money.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                viewHolder.tv_real_money.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                viewHolder.tv_discount_money.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                viewHolder.tv_surplus_hint.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
                viewHolder.tv_surplus.setTextColor(fragment.getActivity().getResources().getColor(R.color.gray_1));
            }else {
                // Only the fields the way branch does not colour are reset here. tv_order_type and
                // the surplus fields already got their colours from that branch during this bind.
                viewHolder.tv_order_name.setTextColor(fragment.getActivity().getResources().getColor(R.color.black_2));
                viewHolder.tv_order_money.setTextColor(fragment.getActivity().getResources().getColor(R.color.black_2));
                viewHolder.tv_real_money.setTextColor(fragment.getActivity().getResources().getColor(R.color.black_2));
                viewHolder.tv_discount_money.setTextColor(fragment.getActivity().getResources().getColor(R.color.black_2));
            }

        }
        return convertView;
    }



    public List<OrderEntity> getList() {
        return list;
    }

    /**
     * This replaces the reference and does not copy it; getCount and getItem read the new list on
     * their next call.
     */
    public void setList(List<OrderEntity> list) {
        this.list = list;
    }

    /**
     * Takes 1 for the empty-content view, 2 for the retry view, and any other value for the
     * loading view. The choice only shows once the list redraws.
     */
    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    private static class ViewHolder{
        private TextView tv_order_name;     //商家名
        private TextView tv_order_type;
        private TextView tv_order_money;    //立减前的金额
        private TextView tv_real_money;      //实付款
        private TextView tv_real_hint;
        private TextView tv_discount_money; //立减
        private View line;
        private RelativeLayout rl_surplus;     //剩余待支付金额
        private TextView tv_surplus_hint;
        private TextView tv_surplus;
        private TextView tv_refund;
        private RelativeLayout rl_pay_state; //支付状态
        private RelativeLayout rl_real_money;
    }
}
