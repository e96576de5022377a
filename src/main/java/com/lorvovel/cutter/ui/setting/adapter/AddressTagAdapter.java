/*
 * Shows address label choices as rounded text chips and highlights any chip whose title equals
 * mLabel exactly. The selected label lives only in mLabel. Changing it through setmLabel takes
 * effect the next time rows are drawn, so the caller must notify the adapter. An empty list shows
 * no rows; there is no placeholder row here.
 */
package com.lorvovel.cutter.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.udp.entity.TextEntity;

import java.util.List;

public class AddressTagAdapter extends BaseAdapter {
    private Context context;
    private List<TextEntity> list;
    /**
     * A constructor argument replaces this default. If that argument is null, equals is false for
     * every title and no chip is highlighted.
     */
    private String mLabel="";

    public AddressTagAdapter(Context context, List<TextEntity> list, String label) {
        super();
        this.context = context;
        this.list = list;
        this.mLabel=label;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TextEntity getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextEntity entity = getItem(position);
        View view = null;

        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_address_tag, null);
            holder = new ViewHolder();

            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        }

        // No null check is needed because getCount equals list size, so every requested position
        // is inside the list.
        holder.tv_content.setText(entity.getLabel_title());

        // The comparison is exact and case-sensitive. Both branches set the background and colour,
        // so a recycled chip never keeps an old highlight.
        if (entity.getLabel_title().equals(mLabel)) {
            holder.tv_content.setBackgroundResource(R.drawable.yellow_round_bg);
            holder
                    .tv_content
                    .setTextColor(context.getResources().getColor(R.color.evaluation_tag_text_color_selected));
        } else {
            holder.tv_content.setBackgroundResource(R.drawable.gray_round_bg);
            holder
                    .tv_content
                    .setTextColor(context.getResources().getColor(R.color.evaluation_tag_text_color_default));
        }

        return view;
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
     * This changes the highlighted label; call notifyDataSetChanged to redraw.
     */
    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }
}
