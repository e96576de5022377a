/*
 * Shows refund reason tags. Those whose id is in listType are highlighted with a yellow rounded
 * background and the selected text colour; the rest use a gray background and the default colour.
 * setListType replaces the selected ids and calls notifyDataSetChanged so every tag redraws at
 * once. setList only replaces the reason list without notifying.
 */
package com.lorvovel.cutter.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.entity.TextEntity;

import java.util.List;

public class RefundReasonAdapter extends BaseAdapter {

    private Context context;
    private List<TextEntity> list;
    /**
     * Ids of the selected reasons. getView tests membership with List.contains, which compares by
     * equals, so ids match by value.
     */
    private List<Long> listType;

    public RefundReasonAdapter(Context context, List<TextEntity> list,List<Long> listType) {
        super();
        this.context = context;
        this.list = list;
        this.listType = listType;

    }

    /**
     * 适配器条数
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 获取适配器当前显示数据
     */
    @Override
    public TextEntity getItem(int position) {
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

        // getItem returns null only past the end, which getCount never reaches, so every bound
        // position has an entity.
        final TextEntity entity = getItem(position);
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_reason, null);
            holder = new ViewHolder();
            holder.tv_content= (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }

        holder.tv_content.setText(entity.getText());
        // Both branches set background and colour, so a recycled tag never keeps the previous
        // item's selected look. Each check scans listType once.
        if (listType.contains(entity.getId())){
            holder.tv_content.setBackgroundResource(R.drawable.yellow_round_bg);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.evaluation_tag_text_color_selected));
        }else{
            holder.tv_content.setBackgroundResource(R.drawable.gray_round_bg);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.evaluation_tag_text_color_default));
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_content;
    }


    public List<TextEntity> getList() {
        return list;
    }

    public void setList(List<TextEntity> list) {
        this.list = list;
    }

    /**
     * Unlike setList, this notifies immediately, so toggling a selection redraws the tags without
     * another call from the caller.
     */
    public void setListType(List<Long> listType) {
        this.listType=listType;
        notifyDataSetChanged();
    }

}
