/*
 * Lists the sub-exhibitions of one exhibition for ExhibitionStrategyActivity, keeping the row
 * holder in each view's tag. A row tap is ignored if ButtonUtils reports a fast double click.
 * Otherwise it calls itemSelect with the row's sort key, which updates the selection flags, asks
 * the activity to locate each selected row's pointzb, and redraws. The list is held by reference,
 * so flags set here show wherever else it is used.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.ButtonUtils;
import com.lorvovel.cutter.ui.fair.ExhibitionStrategyActivity;
import com.lorvovel.cutter.ui.fair.model.SubExhibition;

import java.util.List;

public class ExhibitionPlaceListAdapter extends BaseAdapter {
    private List<SubExhibition> list;
    private ExhibitionStrategyActivity activity;

    public ExhibitionPlaceListAdapter(ExhibitionStrategyActivity activity, List<SubExhibition> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SubExhibition getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MViewHolder viewHolder;
        // A recycled row is reused only if it carries a holder; otherwise a fresh row is inflated
        // and its holder stored as the tag.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (MViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_exhibition_place, parent, false);
            viewHolder = new MViewHolder();
            viewHolder.ll_tag = convertView.findViewById(R.id.ll_tag);
            viewHolder.tv_tag = convertView.findViewById(R.id.tv_tag);
            convertView.setTag(viewHolder);
        }
        SubExhibition subExhibition = list.get(position);
        viewHolder.tv_tag.setText(subExhibition.name);
        // Enabled state marks the selected row.
        viewHolder.tv_tag.setEnabled((subExhibition.isSelected));
        viewHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick())
                    return;
                // The listener captures this row's entity, so the tap selects by that row's sort
                // value.
                itemSelect(subExhibition.sort);
            }
        });
        return convertView;
    }

    class MViewHolder {
        TextView tv_tag;
        LinearLayout ll_tag;
    }

    /**
     * Matching is by sort, not position. If two rows share a sort value, both are selected and
     * locatePlace runs once for each, in list order. An unmatched key clears every selection and
     * locates nothing. A null sort throws NullPointerException.
     */
    public void itemSelect(String key) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SubExhibition subExhibition = list.get(i);
            if (subExhibition.sort.equals(key)) {
                subExhibition.isSelected = true;
                activity.locatePlace(subExhibition.pointzb);
            } else {
                subExhibition.isSelected = false;
            }

        }
        notifyDataSetChanged();
    }
}
