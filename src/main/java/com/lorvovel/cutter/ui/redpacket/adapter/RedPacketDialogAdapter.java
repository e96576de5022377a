/*
 * Binds red packet rows for a list hosted in an activity that closes once a row is used, with one
 * row per entity and no placeholder. Each row reuses a tagged ViewHolder and writes the formatted
 * amount, threshold and name. The info tag is styled by red_type and shown only when info text
 * exists. Tapping a row's use area opens the brand or shop screen, then finishes the hosting
 * activity.
 */
package com.lorvovel.cutter.ui.redpacket.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;

import java.util.List;

public class RedPacketDialogAdapter extends BaseAdapter {

    private List<RedPacketEntity> list;

    private Activity activity;
    public Typeface tf;
    private int isNullView = 0;

    public RedPacketDialogAdapter(Activity activity, List<RedPacketEntity> list) {
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts exactly the list size, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public RedPacketEntity getItem(int position) {
        // Out-of-range positions give null; the list only asks for positions below getCount, so
        // getView does not receive it here.
        if(position<list.size()){
            return list.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            final RedPacketEntity entity = getItem(position);
            // A view without a holder tag is not reused; a fresh item_red_packet_dialog row is
            // inflated, and its views are cached in the holder along with the asset font.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.item_red_packet_dialog, null);
                holder = new ViewHolder();
                holder.tv_amount = (TextView) convertView
                        .findViewById(R.id.tv_amount);
                holder.tv_full_minus = (TextView) convertView
                        .findViewById(R.id.tv_full_minus);
                holder.tv_packet_name = (TextView) convertView
                        .findViewById(R.id.tv_packet_name);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
                holder.ll_use  = (LinearLayout) convertView.findViewById(R.id.ll_use);
                holder.tv_today_time  = (TextView) convertView.findViewById(R.id.tv_today_time);
                holder.tv_amount.setTypeface(tf);
                holder.tv_full_minus.setTypeface(tf);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
                String amount = StringUtils.getPrice(entity.getAmount());
                SpannableString tx = new SpannableString(amount);
                // Uses the same decimal shrink as the page adapter: for "8.00", the ".00" from
                // index 1 to the end is drawn at 60% size.
                if(amount.contains(".")){
                    tx.setSpan(new RelativeSizeSpan(0.6f), amount.indexOf("."), amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tv_amount.setText(tx);
                holder.tv_full_minus.setText(entity.getFull_minus());
                holder.tv_packet_name.setText(entity.getPacket_name());


            // A red_type of 1 gets the red text and outline, and any other value gets the orange
            // pair. Both are set on every bind so that recycled rows don't keep the old style.
            if (entity.getRed_type() == 1) {
                holder.tv_info.setTextColor(activity.getResources().getColor(R.color.red_1));
                holder.tv_info.setBackgroundResource(R.drawable.line_round_red6);
            } else {
                holder.tv_info.setTextColor(activity.getResources().getColor(R.color.orange_3));
                holder.tv_info.setBackgroundResource(R.drawable.line_round_orange6);
            }
            //显示information标签
                if (StringUtils.isNotEmpty(entity.getInfo())) {
                    holder.tv_info.setText(entity.getInfo());
                    holder.tv_info.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_info.setVisibility(View.GONE);
                }
            holder.ll_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is replaced on every bind so that it refers to this row's
                    // entity and its seller_id.
                    if(entity.getClick_type()==1){//1为品牌类型

                        Intent _intent=new Intent(activity, BrandActivity.class);
                        activity.startActivity(_intent);
                    }else{
                        Intent _intent=new Intent(activity, ShopActivity.class);
                        _intent.putExtra("seller_id", entity.getSeller_id());
                        activity.startActivity(_intent);
                    }
                    // Finishing right after startActivity closes this activity, so navigating back
                    // from the brand or shop screen does not return to it.
                    activity.finish();

                }
            });
            // Set in both directions, since a recycled row may have shown the label for an earlier
            // item.
            if(DateUtil.isToday(entity.getExpired_time())){
                holder.tv_today_time.setVisibility(View.VISIBLE);
            }else{
                holder.tv_today_time.setVisibility(View.GONE);
            }


        return convertView;
    }


    private static class ViewHolder {
        TextView tv_amount;
        TextView tv_full_minus;
        TextView tv_packet_name;
        TextView tv_use;
        TextView tv_info;
        LinearLayout ll_use;
        TextView tv_today_time;
    }

    public List<RedPacketEntity> getList() {
        return list;
    }

    public void setList(List<RedPacketEntity> list) {
        this.list = list;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }
}
