/*
 * Feeds a list view with red packet rows for RedPacketActivity, and shows one full-height
 * placeholder row when the list is empty. The activity picks the placeholder through
 * setIsNullView: 2 gives a load-failure view whose tap calls the activity's initRequest(1L), 1
 * gives an empty-content view, and any other value gives a preloading view. Real rows reuse a
 * tagged ViewHolder, then are recoloured and refilled on every bind. The isSelect flag switches
 * between a picking mode keyed on is_can and a normal mode keyed on is_expired. Each placeholder
 * takes the activity's lv_list height, so it only fills the list once the list has been laid out.
 */
package com.lorvovel.cutter.ui.redpacket.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;

import java.util.List;

public class RedPacketAdapter extends BaseAdapter {

    private List<RedPacketEntity> list;

    private RedPacketActivity activity;
    /**
     * Font created once per adapter from the app assets and applied to the amount and threshold
     * text of each newly inflated row.
     */
    public Typeface tf;
    /**
     * When true, rows are drawn for picking a packet: the use area is hidden and dimming follows
     * is_can instead of is_expired.
     */
    private boolean isSelect;
    /**
     * Chooses which placeholder an empty list shows: 2 is load failure, 1 is no content, and
     * anything else (including the default 0) is the preloading view.
     */
    private int isNullView = 0;

    public RedPacketAdapter(boolean isSelect,List<RedPacketEntity> list, RedPacketActivity activity) {
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
        this.activity = activity;
        this.list = list;
        this.isSelect=isSelect;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so that getView can draw the placeholder: size 0 gives
        // a count of 1, and size 3 gives 3.
        return list.size()==0?1:list.size();
    }

    @Override
    public RedPacketEntity getItem(int position) {
        // Positions past the end yield null, which getView treats as the placeholder row; with an
        // empty list, position 0 lands here.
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
        View view = null;
        final RedPacketEntity entity = getItem(position);
        if (entity == null) {
            if (isNullView == 2) {
                view = View.inflate(activity, R.layout.ptrlistview_failloading, null);
                // Placeholders are built fresh on each call, sized to the list's current height so
                // one row fills it, and carry no ViewHolder tag.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the failure view asks the hosting activity to request the data
                        // again.
                        activity.initRequest(1L);
                    }
                });
            } else if (isNullView == 1) {
                view = View.inflate(activity, R.layout.ptrlistview_nullcontent, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));

            } else {
                view = View.inflate(activity, R.layout.preloading_view, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight()));

            }
        } else {

            // A recycled view without a tag is a placeholder, so a new item_red_packet row is
            // inflated rather than reusing it.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.item_red_packet, null);
                holder = new ViewHolder();
                holder.tv_amount = (TextView) convertView
                        .findViewById(R.id.tv_amount);
                holder.tv_full_minus = (TextView) convertView
                        .findViewById(R.id.tv_full_minus);
                holder.tv_packet_name = (TextView) convertView
                        .findViewById(R.id.tv_packet_name);
                holder.tv_use_info = (TextView) convertView.findViewById(R.id.tv_use_info);
                holder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
                holder.ll_use  = (LinearLayout) convertView.findViewById(R.id.ll_use);
                holder.tv_today_time  = (TextView) convertView.findViewById(R.id.tv_today_time);
                holder.iv_expired  = (ImageView) convertView.findViewById(R.id.iv_expired);
                holder.tv_mark  = (TextView) convertView.findViewById(R.id.tv_mark);
                // The asset font is set only at inflate time; reused rows keep it on their cached
                // views.
                holder.tv_amount.setTypeface(tf);
                holder.tv_full_minus.setTypeface(tf);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Colours are set in both branches because a reused row still carries the previous
            // item's colours.
            if(isSelect){
                holder.ll_use.setVisibility(View.GONE);
                // In picking mode, an is_can of 0 dims the amount, mark and name; any other value
                // shows them in full colour.
                if(entity.getIs_can()==0){
                    holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1_transparent));
                    holder.tv_mark.setTextColor(activity.getResources().getColor(R.color.red_1_transparent));
                    holder.tv_packet_name.setTextColor(activity.getResources().getColor(R.color.gray_1));
                }else{
                    holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1));
                    holder.tv_mark.setTextColor(activity.getResources().getColor(R.color.red_1));
                    holder.tv_packet_name.setTextColor(activity.getResources().getColor(R.color.black_2));
                }
            }else{
                // Outside picking mode, is_expired == 1 dims the row, shows the expired badge and
                // hides the use area; any other value reverses all three.
                if(entity.getIs_expired()==1){
                    holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1_transparent));
                    holder.tv_mark.setTextColor(activity.getResources().getColor(R.color.red_1_transparent));
                    holder.tv_packet_name.setTextColor(activity.getResources().getColor(R.color.gray_1));
                    holder.iv_expired.setVisibility(View.VISIBLE);
                    holder.ll_use.setVisibility(View.GONE);
                }else{
                    holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.red_1));
                    holder.tv_mark.setTextColor(activity.getResources().getColor(R.color.red_1));
                    holder.tv_packet_name.setTextColor(activity.getResources().getColor(R.color.black_2));
                    holder.iv_expired.setVisibility(View.GONE);
                    holder.ll_use.setVisibility(View.VISIBLE);
                }
            }

            String amount = StringUtils.getPrice(entity.getAmount());
            SpannableString tx = new SpannableString(amount);
            // Shrinks the decimal part to 60% size. For a price string such as "12.50", the span
            // runs from index 2 to 5 and covers ".50". A string without a dot stays at full size.
            if(amount.contains(".")){
                tx.setSpan(new RelativeSizeSpan(0.6f), amount.indexOf("."), amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tv_amount.setText(tx);
            holder.tv_full_minus.setText(entity.getFull_minus());
            holder.tv_packet_name.setText(entity.getPacket_name());
            holder.tv_use_info.setText(entity.getUse_info_content());
            // A new listener is attached on every bind so that it captures this row's entity, not
            // the one the recycled view last showed.
            holder.ll_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(entity.getClick_type()==1){//1为品牌类型
                        Intent _intent=new Intent(activity, BrandActivity.class);
                        activity.startActivity(_intent);
                    }else{
                        // Any other click_type opens the shop screen and passes the entity's
                        // seller_id under the "seller_id" extra.
                        Intent _intent=new Intent(activity, ShopActivity.class);
                        _intent.putExtra("seller_id", entity.getSeller_id());
                        activity.startActivity(_intent);
                    }


                }
            });
            // The today label follows DateUtil.isToday on the expiry time and is set both ways so
            // that reused rows don't keep the old state.
            if(DateUtil.isToday(entity.getExpired_time())){
                holder.tv_today_time.setVisibility(View.VISIBLE);
            }else{
                holder.tv_today_time.setVisibility(View.GONE);
            }


            view = convertView;


        }
        return view;
    }


    private static class ViewHolder {
        TextView tv_amount;
        TextView tv_full_minus;
        TextView tv_packet_name;
        TextView tv_use_info;
        TextView tv_use;
        LinearLayout ll_use;
        TextView tv_today_time;
        ImageView iv_expired;
        TextView tv_mark;

    }

    public List<RedPacketEntity> getList() {
        return list;
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must
     * call it for the rows to update.
     */
    public void setList(List<RedPacketEntity> list) {
        this.list = list;
    }

    /**
     * Read only when getView builds the empty-list row, so set it before the list redraws.
     */
    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }
}
