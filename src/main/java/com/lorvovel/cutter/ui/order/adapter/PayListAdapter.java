/*
 * Binds one order's sub-payments to rows showing the pay-method icon, creation time and paid
 * amount, plus optional discount, gift and red-packet lines. getView reuses a tagged ViewHolder
 * and hides each optional line unless its value is above zero. It shows a comparison line only
 * when the adapter's type is 1, StringUtils.getCard_type() returns 2 and the sub-payment's vip
 * discount exceeds its normal one. Tapping the gift line passes density, the cut order id, the
 * sub-payment id and the activity to OrderUdp.getInstance().getOrderSubGift.
 */
package com.lorvovel.cutter.ui.order.adapter;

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
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.OrderSubEntity;

import java.util.List;

public class PayListAdapter extends BaseAdapter {

    /**
     * Loaded once in the constructor and set on the four amount views only when a row is first
     * inflated.
     */
    Typeface tf;
    private long cut_order_id;
    private Activity activity;
    private List<OrderSubEntity> list;
    /**
     * Not used for layout here; it is only forwarded to getOrderSubGift when the gift line is
     * tapped.
     */
    private double density;
    /**
     * Only the value 1 enables the card-comparison line in getView; any other value keeps it
     * hidden.
     */
    private int type = 0;

    public PayListAdapter(long cut_order_id,int type, double density, Activity activity, List<OrderSubEntity> list) {
        super();
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        this.activity = activity;
        this.list = list;
        this.density = density;
        this.type = type;
        this.cut_order_id=cut_order_id;

    }

    /**
     * 适配器条数
     */
    @Override
    public int getCount() {
        // No placeholder row here: an empty list shows no rows.
        return list.size();
    }

    /**
     * 获取适配器当前显示数据
     */
    @Override
    public OrderSubEntity getItem(int position) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        final OrderSubEntity orderSubEntity = getItem(position);
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pay_list, null);
            holder = new ViewHolder();
            holder.tv_creat_time = (TextView) convertView.findViewById(R.id.tv_creat_time);
            holder.tv_sub_amount = (TextView) convertView.findViewById(R.id.tv_sub_amount);
            holder.tv_final_discount = (TextView) convertView.findViewById(R.id.tv_final_discount);
            holder.iv_pay_state = (ImageView) convertView.findViewById(R.id.iv_pay_state);
            holder.ll_discount_money = (LinearLayout) convertView.findViewById(R.id.ll_discount_money);
            holder.ll_gift = (LinearLayout) convertView.findViewById(R.id.ll_gift);
            holder.tv_gift = (TextView) convertView.findViewById(R.id.tv_gift);
            holder.tv_normal_info = (TextView) convertView.findViewById(R.id.tv_normal_info);
            holder.ll_red_packet = (LinearLayout) convertView.findViewById(R.id.ll_red_packet);
            holder.tv_red_packet = (TextView) convertView.findViewById(R.id.tv_red_packet);
            holder.iv_normal_info_arrow = (ImageView) convertView.findViewById(R.id.iv_normal_info_arrow);
            // Fonts are set only at inflate time, because they are the same for every item and
            // stay on the recycled views.
            holder.tv_red_packet.setTypeface(tf);
            holder.tv_sub_amount.setTypeface(tf);
            holder.tv_final_discount.setTypeface(tf);
            holder.tv_gift.setTypeface(tf);
            convertView.setTag(holder);
        }

        //付款方式 1,wx;2,支付宝
        if (orderSubEntity.getPay_type() == 1) {
            holder.iv_pay_state.setImageResource(R.drawable.icon_order_wx);
        } else if (orderSubEntity.getPay_type() == 2) {
            holder.iv_pay_state.setImageResource(R.drawable.icon_order_zfb);
        }
        // pay_state 3 appends " (待确认)" to the time. getCreat_time() is multiplied by 1000L before
        // formatting as yyyy-MM-dd HH:mm; the long literal makes the product long, so it cannot
        // overflow int.
        if (orderSubEntity.getPay_state()==3){
            holder.tv_creat_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", orderSubEntity.getCreat_time() * 1000L)+" (待确认)");
        }else{
            holder.tv_creat_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm", orderSubEntity.getCreat_time() * 1000L));
        }
        holder.tv_sub_amount.setText("¥" + StringUtils.getPrice(orderSubEntity.getBuyer_pay_amount()));
        holder.tv_final_discount.setText("¥" + StringUtils.getPrice(orderSubEntity.getFinal_discount()));
        holder.tv_gift.setText("x" + orderSubEntity.getGift_num());
        holder.tv_red_packet.setText("¥" + StringUtils.getPrice(orderSubEntity.getRed_packet_amount()));
        // Example: final_discount 0 hides the discount line; 2.5 shows it. Gift count and red
        // packet follow the same rule below, with their text set even when hidden.
        if (orderSubEntity.getFinal_discount()>0){
            holder.ll_discount_money.setVisibility(View.VISIBLE);
        }else{
            holder.ll_discount_money.setVisibility(View.GONE);
        }
        if (orderSubEntity.getGift_num()> 0) {
            holder.ll_gift.setVisibility(View.VISIBLE);
        } else {
            holder.ll_gift.setVisibility(View.GONE);
        }
        if (orderSubEntity.getRed_packet_amount()> 0) {
            holder.ll_red_packet.setVisibility(View.VISIBLE);
        } else {
            holder.ll_red_packet.setVisibility(View.GONE);
        }
        // The test compares last_discount_vip with last_discount_normal, but the text shows
        // final_discount minus last_discount_normal. Example: final 8 and normal 5 display
        // getPrice(3) followed by 元.
        if (type==1&& StringUtils.getCard_type()==2L && orderSubEntity.getLast_discount_vip()>orderSubEntity.getLast_discount_normal()) {
            holder.tv_normal_info.setVisibility(View.VISIBLE);
            holder.tv_normal_info.setText("要比普通大王卡优惠" + StringUtils.getPrice(orderSubEntity.getFinal_discount() - orderSubEntity.getLast_discount_normal()) + "元");
            holder.iv_normal_info_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.tv_normal_info.setVisibility(View.GONE);
            holder.iv_normal_info_arrow.setVisibility(View.GONE);
        }
        // Reset on every bind so the click sends the sub-payment id of the item the recycled row
        // now shows.
        holder.ll_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUdp.getInstance().getOrderSubGift(density, cut_order_id, orderSubEntity.getOrder_sub_id(),activity);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_creat_time;
        private TextView tv_sub_amount;
        private TextView tv_final_discount;
        private ImageView iv_pay_state;
        private LinearLayout ll_discount_money;
        private LinearLayout ll_gift;
        private TextView tv_gift;
        private LinearLayout ll_red_packet;
        private TextView tv_red_packet;
        private TextView tv_normal_info;
        private ImageView iv_normal_info_arrow;
    }


    public List<OrderSubEntity> getList() {
        return list;
    }

    /**
     * Only swaps the reference; a redraw needs a separate notifyDataSetChanged.
     */
    public void setList(List<OrderSubEntity> list) {
        this.list = list;
    }

}
