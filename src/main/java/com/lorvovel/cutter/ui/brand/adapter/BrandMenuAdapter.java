/*
 * Adapts a list of categories for a list view, drawing each row's name and marking one row, chosen
 * by index, as selected with orange text on a white background while the rest get black text on
 * the secondary background. The owning activity moves the highlight through setSelectItem, which
 * does not notify the adapter, so the caller must refresh the list for the change to show.
 */
package com.lorvovel.cutter.ui.brand.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.ui.brand.BrandActivity;

import java.util.List;

/**
 * Left category menu of the brand directory; the selected row is highlighted.
 */
public class BrandMenuAdapter extends BaseAdapter {
    private BrandActivity activity;
    private List<CategoryEntity> list;
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted before
     * any tap, and an index past the end simply highlights nothing.
     */
    private int selectItem = 0;

    public BrandMenuAdapter(BrandActivity activity, List<CategoryEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CategoryEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so colour and background are set on every call below, not only after
        // inflating, or a reused row would keep the previous row's highlight.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_brand_menu, null);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(getItem(position).getCate_name());
        boolean selected = position == selectItem;
        tv_name.setTextColor(activity.getResources().getColor(selected ? R.color.orange_1 : R.color.black_2));
        convertView.setBackgroundResource(selected ? R.color.WHITE : R.color.main_bg2);
        return convertView;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
