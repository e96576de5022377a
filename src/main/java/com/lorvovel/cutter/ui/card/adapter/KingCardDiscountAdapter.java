/*
 * Feeds PrivilegeEntity rows to a grid, one icon and title per cell, and opens each privilege on
 * tap. KingCardActivity creates it with an empty list, later replaces the list with setList, and
 * then calls notifyDataSetChanged itself, since setList does not. A tap opens the privilege's URL
 * in WebActivity for card type 2 when a URL is set, and otherwise shows the privilege's info in a
 * dialog.
 */
package com.lorvovel.cutter.ui.card.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.PrivilegeEntity;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.web.WebActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class KingCardDiscountAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount and getItem read it directly.
     */
    private List<PrivilegeEntity> list;
    private Activity activity;
    private LayoutInflater inflater;

    public KingCardDiscountAdapter(List<PrivilegeEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PrivilegeEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PrivilegeEntity  privilegeEntity = getItem(position);
        ViewHolder holder = null;
        // A recycled view is reused only when it carries a ViewHolder tag. Otherwise a fresh
        // item_discount row is inflated and tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_discount, null);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is reloaded on every bind, so a recycled cell does not keep the previous row's
        // image.
        Glide.with(activity).load(privilegeEntity.getIcon_url()).into(holder.iv_icon);
        holder.tv_title.setText(privilegeEntity.getTitle());

        // The listener is replaced on every bind and captures this position's entity, so a
        // recycled cell opens the row it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card type here is read through StringUtils, not from the list. For example,
                // type 2 with an empty dump URL still falls through to the dialog.
                if(StringUtils.getCard_type() == 2 && StringUtils.isNotEmpty(privilegeEntity.getDump_url())) {
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("url", privilegeEntity.getDump_url());
                    intent.putExtra("title", privilegeEntity.getTitle());
                    activity.startActivity(intent);
                } else {
                    final AlertDialog dialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_card_content);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    TextView tv_content =  dialog.findViewById(R.id.tv_content);
                    TextView tv_confirm =  dialog.findViewById(R.id.tv_confirm);
                    tv_title.setText(privilegeEntity.getTitle());
                    tv_content.setText(privilegeEntity.getInfo());
                    // Confirm only dismisses the dialog and changes no other state.
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
        return convertView;
    }


    /**
     * Caches the two child views so that each bind skips findViewById.
     */
    static private class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_title;
    }

    public List<PrivilegeEntity> getList() {
        return list;
    }

    public void setList(List<PrivilegeEntity> list) {
        this.list = list;
    }

}
