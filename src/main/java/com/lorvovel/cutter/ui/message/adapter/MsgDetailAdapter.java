/*
 * Renders message entities in a ListView, choosing one of four item layouts by template id and
 * binding the parsed template fields into whichever views that layout contains. getView picks a
 * layout and its tag key, reuses a recycled view only when it carries a holder under that key, and
 * hands off to initData. initData fills text, colors, an image, typefaces and an optional link
 * footer. Several template ids share a layout, so initData sets typefaces, key 3's visibility and
 * the click listener on every bind so nothing carries over from a reused row.
 */
package com.lorvovel.cutter.ui.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.MsgEntity;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.SubPage;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.udp.entity.TplEntity;
import com.bumptech.glide.Glide;

import java.util.List;

public class MsgDetailAdapter extends BaseAdapter {
    private List<MsgEntity> list;
    private Activity activity;
    /**
     * Custom font loaded from assets once per adapter and applied to keys 2 and 4 for some
     * templates.
     */
    private Typeface tf;//typeface

    public MsgDetailAdapter(Activity activity, List<MsgEntity> list) {
        this.list = list;
        this.activity = activity;
        tf = Typeface.createFromAsset(activity.getAssets(), "JDZhengHei-Regular.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MsgEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final MsgEntity msgEntity = getItem(position);
        /*Tag key per item layout type*/
        int model_id = R.id.msg_text;
        if (msgEntity.getTpl_id() == 1) {
            model_id = R.id.msg_sum2;
        } else if (msgEntity.getTpl_id() == 2) {
            model_id = R.id.msg_image;
        } else if (msgEntity.getTpl_id() == 3 || msgEntity.getTpl_id() == 4) {
            model_id = R.id.msg_text;
        } else {
            model_id = R.id.msg_sum;
        }
        ViewHolder holder;
        // A recycled view has a holder only under its own layout's key, so a row of a different
        // layout reads null here and is inflated afresh. Example: an image row offered for
        // template 1 has no msg_sum2 tag.
        if (v == null || v.getTag(model_id) == null) {
            holder = new ViewHolder();
            if (msgEntity.getTpl_id() == 1) {
                v = View.inflate(activity, R.layout.item_message_sum2, null);
            } else if (msgEntity.getTpl_id() == 2) {
                v = View.inflate(activity, R.layout.item_message_image, null);
            } else if (msgEntity.getTpl_id() == 3) {
                v = View.inflate(activity, R.layout.item_message_text, null);
            } else if (msgEntity.getTpl_id() == 4) {
                v = View.inflate(activity, R.layout.item_message_text, null);
            } else {
                v = View.inflate(activity, R.layout.item_message_sum, null);
            }
            // Layouts lack some of these views, so holder fields can be null; initData checks each
            // one before use.
            holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            holder.tv_key_1 = (TextView) v.findViewById(R.id.tv_key_1);
            holder.tv_key_2 = (TextView) v.findViewById(R.id.tv_key_2);
            holder.tv_key_3 = (TextView) v.findViewById(R.id.tv_key_3);
            holder.tv_key_4 = (TextView) v.findViewById(R.id.tv_key_4);
            holder.tv_key_5 = (TextView) v.findViewById(R.id.tv_key_5);
            holder.tv_key_6 = (TextView) v.findViewById(R.id.tv_key_6);
            holder.ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
            holder.tv_action = (TextView) v.findViewById(R.id.tv_action);
            holder.iv_key_1 = (ImageView) v.findViewById(R.id.iv_key_1);
            v.setTag(model_id, holder);
        } else {
            holder = (ViewHolder) v.getTag(model_id);
        }

        initData(msgEntity, holder, v);
        return v;
    }


    private void initData(final MsgEntity msgEntity, ViewHolder holder, View v) {

        TplEntity data = msgEntity.getTpl_data();
        if (data != null) {
            if (holder.tv_time != null) {
                holder.tv_time.setText(DateUtil.getMsgTimeFormat(msgEntity.getTime()));
            }
            // A text field is set only when both its view and the parsed key exist;
            // Color.parseColor throws IllegalArgumentException on an unparseable color string.
            if (holder.tv_key_1 != null && data.getKey_1() != null) {
                holder.tv_key_1.setText(data.getKey_1().getText());
                holder.tv_key_1.setTextColor(Color.parseColor(data.getKey_1().getColor()));
            }
            // Key 1's text is used as the image source for iv_key_1 in layouts that have that
            // view.
            if (holder.iv_key_1 != null && data.getKey_1() != null) {
                Glide.with(activity).load(data.getKey_1().getText())
                        .into(holder.iv_key_1);
            }
            if (holder.tv_key_2 != null && data.getKey_2() != null) {
                holder.tv_key_2.setText(data.getKey_2().getText());
                holder.tv_key_2.setTextColor(Color.parseColor(data.getKey_2().getColor()));
            }
            if (holder.tv_key_3 != null) {
                if (data.getKey_3() != null) {
                    holder.tv_key_3.setText(data.getKey_3().getText());
                    holder.tv_key_3.setTextColor(Color.parseColor(data.getKey_3().getColor()));
                }

                // Templates 3 and 4 share a layout, so key 3's visibility is set both ways on each
                // bind: hidden for 4, shown for 3.
                if (msgEntity.getTpl_id() == 4) {
                    holder.tv_key_3.setVisibility(View.GONE);
                } else {
                    holder.tv_key_3.setVisibility(View.VISIBLE);
                }
            }
            if (holder.tv_key_4 != null && data.getKey_4() != null) {
                holder.tv_key_4.setText(data.getKey_4().getText());
                holder.tv_key_4.setTextColor(Color.parseColor(data.getKey_4().getColor()));
            }
            if (holder.tv_key_5 != null && data.getKey_5() != null) {
                holder.tv_key_5.setText(data.getKey_5().getText());
                holder.tv_key_5.setTextColor(Color.parseColor(data.getKey_5().getColor()));
            }
            if (holder.tv_key_6 != null && data.getKey_6() != null) {
                holder.tv_key_6.setText(data.getKey_6().getText());
                holder.tv_key_6.setTextColor(Color.parseColor(data.getKey_6().getColor()));
            }
        }
        // Typefaces are set or cleared on every bind because reused views keep the last one.
        // Template 1 puts the custom font on keys 2 and 4, template 5 only on key 2, and every
        // other id clears both.
        if (msgEntity.getTpl_id() == 1 || msgEntity.getTpl_id() == 5) {
            if (holder.tv_key_2 != null) {
                holder.tv_key_2.setTypeface(tf);//set the type face
            }
            if (msgEntity.getTpl_id() == 1) {
                if (holder.tv_key_4 != null) {
                    holder.tv_key_4.setTypeface(tf);
                }
            } else {
                if (holder.tv_key_4 != null) {
                    holder.tv_key_4.setTypeface(null);
                }
            }
        } else {
            if (holder.tv_key_2 != null) {
                holder.tv_key_2.setTypeface(null);
            }
            if (holder.tv_key_4 != null) {
                holder.tv_key_4.setTypeface(null);
            }
        }
        // The footer and the row click apply only when link data names a non-empty page. Otherwise
        // the footer is hidden and the listener removed, so a reused row does not keep an old
        // target.
        if (holder.ll_bottom != null && msgEntity.getLink_data() != null && StringUtils.isNotEmpty(msgEntity.getLink_data().getPage())) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            /*add item click event*/
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null intent from JumpPage shows a notice asking for an app upgrade instead
                    // of navigating.
                    Intent intent = SubPage.JumpPage(1, activity, msgEntity.getLink_data(), msgEntity.getMessage_id());
                    if (intent == null) {
                        UIUtils.createCommonProgress(activity, "您的版本等待升级，请在升级后查看！", false);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
            if (holder.tv_action != null&&msgEntity.getLink_data().getLink_title()!=null) {
                holder.tv_action.setText(msgEntity.getLink_data().getLink_title().getText());
                holder.tv_action.setTextColor(Color.parseColor(msgEntity.getLink_data().getLink_title().getColor()));
            }
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
            v.setOnClickListener(null);
        }
    }

    public List<MsgEntity> getList() {
        return list;
    }

    /**
     * Replaces the reference only; callers call notifyDataSetChanged afterwards to redraw.
     */
    public void setList(List<MsgEntity> list) {
        this.list = list;
    }

    /**
     * Views found once per inflated layout; any field may be null when the layout lacks that id.
     */
    private static class ViewHolder {
        ImageView iv_key_1;
        TextView tv_time;
        TextView tv_key_1;
        TextView tv_key_2;
        TextView tv_key_3;
        TextView tv_key_4;
        TextView tv_key_5;
        TextView tv_key_6;
        LinearLayout ll_bottom;
        TextView tv_action;
    }

}
