/*
 * Feeds AddressActivity's list of saved addresses into its ListView. When the list is empty it
 * still reports one row and draws a full-height placeholder at position 0; isNullView picks
 * loading, empty or failed-with-retry. Real rows reuse a tagged ViewHolder. Each row's edit icon
 * opens AddressAddActivity with that address, for a result. The activity swaps data through
 * setList and setIsNullView; neither refreshes the list by itself.
 */
package com.lorvovel.cutter.ui.setting.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.ui.setting.AddressActivity;
import com.lorvovel.cutter.ui.setting.AddressAddActivity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private AddressActivity activity;
    private List<AddressEntity> list;

    /**
     * Loaded once in the constructor and applied only to the phone text, when a row is first
     * inflated.
     */
    public Typeface tf;// 自定义字体

    // 空内容时时的判断,0默认加载 1无内容，2失败加载
    private int isNullView = 0;

    /**
     * The list is kept by reference, not copied, and must not be null because getCount calls size
     * on it at once.
     */
    public AddressAdapter(AddressActivity context, List<AddressEntity> list) {
        super();
        tf = Typeface.createFromAsset(context.getAssets(),
                "JDZhengHei-Regular.ttf");
        this.activity = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list still counts as one row so the ListView asks for position 0 and shows a
        // placeholder. Size 0 gives 1 and size 3 gives 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public AddressEntity getItem(int position) {
        // Returning null past the end is the signal getView uses to draw a placeholder instead of
        // an address.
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
        final AddressEntity addressEntity = getItem(position);
        View view = null;
        if (addressEntity == null) {
            if (isNullView == 2) {
                // The failure view takes lv_list's current height so it fills the list. Tapping it
                // calls the activity's initRequest(1, false) to load again.
                view = View.inflate(activity, R.layout.ptrlistview_failloading,
                        null);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list
                        .getHeight()));
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.initRequest(1,false);

                    }
                });
            } else if (isNullView == 1) {
                view = View.inflate(activity, R.layout.ptrlistview_nullcontent,
                        null);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list
                        .getHeight()));
            } else {
                // Any isNullView other than 1 or 2 shows the loading view.
                view = View
                        .inflate(activity, R.layout.preloading_view, null);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list
                        .getHeight()));
            }
        } else {
            ViewHolder holder;
            // Placeholders are never tagged, so this check keeps a recycled placeholder from being
            // cast to ViewHolder.
            if (convertView != null && convertView.getTag() != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_address, null);
                holder = new ViewHolder();

                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                holder.tv_default = (TextView) view.findViewById(R.id.tv_default);
                holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                holder.tv_address = (TextView) view
                        .findViewById(R.id.tv_address);
                holder.iv_address_edit = (ImageView) view.findViewById(R.id.iv_address_edit);
                // A reused row keeps this typeface, so it only needs setting at inflate time.
                holder.tv_phone.setTypeface(tf);
                view.setTag(holder);
            }

            holder.tv_name.setText(addressEntity.getName());
            // The phone number is passed through StringUtils.hidePhoneNum before it is shown.
            holder.tv_phone.setText(StringUtils.hidePhoneNum(addressEntity.getPhone()));
            // The badge is hidden only for is_default 0; any other value shows it. Both branches
            // set visibility because a recycled row may carry the previous row's state.
            if (addressEntity.getIs_default() == 0)
                holder.tv_default.setVisibility(View.GONE);
            else
                holder.tv_default.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(addressEntity.getLabel()); // the shown label needs its text
            // The label is shown only when StringUtils.isNotEmpty accepts it, and hidden
            // otherwise.
            if (StringUtils.isNotEmpty(addressEntity.getLabel()))
                holder.tv_tag.setVisibility(View.VISIBLE);
            else
                holder.tv_tag.setVisibility(View.GONE);
            holder.tv_address.setText(addressEntity.getAddress());
            // A new listener is set on every bind so the captured addressEntity is this row's. A
            // recycled row would otherwise open the address it showed before.
            holder.iv_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, AddressAddActivity.class);
                    it.putExtra("addressEntity", addressEntity);
                    // Request code 1. The result comes back to AddressActivity, not to this
                    // adapter.
                    activity.startActivityForResult(it, 1);
                }
            });

        }

        return view;
    }

    private static class ViewHolder {
        private TextView tv_name, tv_phone, tv_default, tv_tag, tv_address;
        private ImageView iv_address_edit;
    }

    public List<AddressEntity> getList() {
        return list;
    }


    /**
     * This only replaces the reference. The caller must call notifyDataSetChanged afterwards.
     */
    public void setList(List<AddressEntity> list) {
        this.list = list;
    }

    /**
     * 0 means loading, 1 means empty and 2 means failed. It only matters while the list is empty.
     */
    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }
}
