/*
 * List adapter over categories. Each row binds the category name and gives its nested GridView a
 * fresh BrandGridAdapter over that category's brands. A brand tap starts ShopActivity with the
 * brand's ids and the activity's orderType.
 */
package com.lorvovel.cutter.ui.brand.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.brand.BrandActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Right side of the brand directory: one row per category, its title over a grid of its brands.
 * A brand opens its stores in ShopActivity.
 */
public class BrandHomeAdapter extends BaseAdapter {
    private BrandActivity activity;
    private List<CategoryEntity> list;

    public BrandHomeAdapter(BrandActivity activity, List<CategoryEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so getItem is never reached with a null list.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_brand_home, null);
        }
        CategoryEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(entity.getCate_name());
        GridView gv_list = convertView.findViewById(R.id.gv_list);
        // A null brand list becomes an empty one, so the inner grid's getCount never sees null.
        final List<BrandEntity> brands = entity.getBradList() == null ? new ArrayList<BrandEntity>() : entity.getBradList();
        // Keeps the nested grid from taking focus from the outer list row.
        gv_list.setFocusable(false);
        // A new adapter and listener are set on every bind. A recycled row therefore never keeps
        // the previous category's brands.
        gv_list.setAdapter(new BrandGridAdapter(brands));
        gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the grid position, which shadows the outer row position. It
                // indexes this row's captured brands.
                BrandEntity brand = brands.get(position);
                Intent intent = new Intent(activity, ShopActivity.class);
                intent.putExtra("brand_id", brand.getBrand_id());
                intent.putExtra("cate_id", brand.getCate_id());
                intent.putExtra("last_cate_id", brand.getLast_cate_id());
                // orderType is read from the activity at click time, not at bind time.
                intent.putExtra("orderType", activity.orderType);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    public void setList(List<CategoryEntity> list) {
        // Only swaps the reference. Call notifyDataSetChanged afterwards so the list redraws.
        this.list = list;
    }

    /**
     * Inner (non-static) class so it can use the outer activity for inflating views and for Glide.
     */
    private class BrandGridAdapter extends BaseAdapter {
        private List<BrandEntity> brands;

        BrandGridAdapter(List<BrandEntity> brands) {
            this.brands = brands;
        }

        @Override
        public int getCount() {
            return brands.size();
        }

        @Override
        public BrandEntity getItem(int position) {
            return brands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_brand_home_grid, null);
            }
            BrandEntity brand = getItem(position);
            Glide.with(activity).load(brand.getBrand_logo()).into((ImageView) convertView.findViewById(R.id.iv_brand_logo));
            ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(brand.getBrand_name());
            TextView tv_discount = convertView.findViewById(R.id.tv_discount);
            tv_discount.setText(brand.getDiscount_info());
            // The discount label is shown only when StringUtils.isNotEmpty accepts the text.
            // Otherwise it is GONE, so it takes no space.
            tv_discount.setVisibility(StringUtils.isNotEmpty(brand.getDiscount_info()) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
