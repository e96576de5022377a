/*
 * Backs MessageFragment's message list with MsgViewEntity rows, each showing an icon, a type name,
 * a time, a title and an unread badge. When the list is empty, getCount reports one row and
 * getItem returns null for it. getView treats that null as the signal to show a placeholder sized
 * to the list's current height. The list reference is held as given, and setList only swaps it.
 */
package com.lorvovel.cutter.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.ui.main.MessageFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private List<MsgViewEntity> list;
    private MessageFragment fragment;

    private RequestOptions requestOptions;

    public MessageAdapter(MessageFragment fragment, List<MsgViewEntity> list) {
        this.list = list;
        this.fragment = fragment;

        // One options object reused for every icon load, showing the same default drawable while
        // loading, on error and when the URL is null.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .error(R.drawable.icon_default)
                .fallback(R.drawable.icon_default);
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder can be shown, e.g. size 0 gives 1
        // and size 5 gives 5.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public MsgViewEntity getItem(int position) {
        // Positions past the end, which with an empty list means position 0, return null, which
        // getView turns into the placeholder.
        if (position < list.size())
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewEntity info = getItem(position);
        ViewHolder holder;

        // The placeholder is inflated fresh each time and never tagged, so if it is later recycled
        // for a real row, the tag check forces a new inflate instead of casting a missing holder.
        // Its height is taken from lv_list, which reads 0 before the list has been laid out.
        if (info == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.ptrlistview_nullcontent, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight());
            convertView.setLayoutParams(params);
        } else {
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = View.inflate(fragment.getActivity(), R.layout.item_message, null);
                holder.iv_head = convertView.findViewById(R.id.iv_head);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_time = convertView.findViewById(R.id.tv_time);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_msg_count = convertView.findViewById(R.id.tv_msg_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(fragment.getActivity()).load(info.getIcon_url()).apply(requestOptions)
                    .into(holder.iv_head);
            // An empty or missing type name falls back to a fixed default title.
            if (StringUtils.isNotEmpty(info.getType_name())) {
                holder.tv_title.setText(info.getType_name());
            } else {
                holder.tv_title.setText("新消息");
            }

            holder.tv_time.setText(info.getTimeString());
            holder.tv_content.setText(info.getTitle());

            // The unread badge shows 1 to 99 as the number and anything above 99 as "99+", e.g.
            // 150 gives "99+"; zero or negative counts hide the badge.
            if (info.getUnview() > 0) {
                if (info.getUnview() > 99) {
                    holder.tv_msg_count.setText("99+");
                }else{
                    holder.tv_msg_count.setText(info.getUnview()+"");
                }
                holder.tv_msg_count.setVisibility(View.VISIBLE);
            }else {
                // The text is reset before hiding because the holder may be reused for a row with
                // unread messages.
                holder.tv_msg_count.setText("0");
                holder.tv_msg_count.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public List<MsgViewEntity> getList() {
        return list;
    }

    public void setList(List<MsgViewEntity> list) {
        this.list = list;
    }

    private static class ViewHolder {
        ImageView iv_head;
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
        TextView tv_msg_count;
    }

}
