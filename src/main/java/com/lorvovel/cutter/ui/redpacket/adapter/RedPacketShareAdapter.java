/*
 * Fills the red packet list on ShareShopActivity with display-only cards, one per entity, with no
 * click handling. Each row reuses a tagged ViewHolder and dims its amount, mark and name when
 * is_expired is 1. It builds the threshold text itself from min_money rather than using a prepared
 * string.
 */
package com.lorvovel.cutter.ui.redpacket.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.ui.my.ShareShopActivity;

import java.util.List;

public class RedPacketShareAdapter extends BaseAdapter {

    private List<RedPacketEntity> list;

    private ShareShopActivity activity;
    public Typeface tf;

    public RedPacketShareAdapter(List<RedPacketEntity> list, ShareShopActivity activity) {
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One row per entity; an empty list gives no rows.
        return list.size();
    }

    @Override
    public RedPacketEntity getItem(int i) {
        // Reads straight from the list, so positions must stay below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        final RedPacketEntity entity = getItem(i);
        // Inflates item_red_packet_share and caches its views only when there is no tagged view to
        // reuse; the asset font is applied at that point.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_red_packet_share, null);
            holder = new ViewHolder();
            holder.tv_amount = (TextView) convertView
                    .findViewById(R.id.tv_amount);
            holder.tv_full_minus = (TextView) convertView
                    .findViewById(R.id.tv_full_minus);
            holder.tv_packet_name = (TextView) convertView
                    .findViewById(R.id.tv_packet_name);
            holder.tv_use_info = (TextView) convertView.findViewById(R.id.tv_use_info);
            holder.tv_mark = (TextView) convertView.findViewById(R.id.tv_mark);
            holder.tv_amount.setTypeface(tf);
            holder.tv_full_minus.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            // An is_expired of 1 dims the row; any other value restores full colour, which reused
            // rows need.
            if(entity.getIs_expired()==1){
                holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1_transparent));
                holder.tv_mark.setTextColor(activity.getResources().getColor(R.color.red_1_transparent));
                holder.tv_packet_name.setTextColor(activity.getResources().getColor(R.color.gray_1));
            }else{
                holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1));
                holder.tv_mark.setTextColor(activity.getResources().getColor(R.color.red_1));
                holder.tv_packet_name.setTextColor(activity.getResources().getColor(R.color.black_2));
            }

            String amount = StringUtils.getPrice(entity.getAmount());
            SpannableString tx = new SpannableString(amount);
            // The decimal part is drawn at 60% size: for "3.5", the ".5" from index 1 to 3 is
            // shrunk, and a whole number stays unchanged.
            if(amount.contains(".")){
                tx.setSpan(new RelativeSizeSpan(0.6f), amount.indexOf("."), amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_amount.setText(tx);
            // A positive min_money produces "满<price>元可用" (usable from that amount) using the same
            // price formatting as the amount; zero or a negative value gives "不限金额", meaning no
            // amount limit.
            if(entity.getMin_money()>0){
                holder.tv_full_minus.setText("满"+ StringUtils.getPrice(entity.getMin_money()) +"元可用");
            }else{
                holder.tv_full_minus.setText("不限金额");
            }
            holder.tv_packet_name.setText(entity.getPacket_name());
            holder.tv_use_info.setText(entity.getUse_info_content());
        return convertView;
    }


    private static class ViewHolder {
        TextView tv_amount;
        TextView tv_full_minus;
        TextView tv_packet_name;
        TextView tv_use_info;
        TextView tv_mark;

    }

    public List<RedPacketEntity> getList() {
        return list;
    }

    /**
     * Only swaps the backing list; call notifyDataSetChanged afterwards for the rows to update.
     */
    public void setList(List<RedPacketEntity> list) {
        this.list = list;
    }
}
