/*
 * Feeds a ListView with downline user rows, each showing a phone number and a line that joins the
 * join date with whether the user came through direct or indirect sharing. An empty list still
 * counts as one row. getView fills that row with a loading, empty or failure placeholder chosen by
 * isNullView and stretched to the host list's height. Data rows reuse a tagged view holder, and
 * the divider under the last row is hidden.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.UserDownlineEntity;
import com.lorvovel.cutter.ui.promoter.CutterNumFragment;

import java.util.List;

public class CutterNumAdapter extends BaseAdapter {
    private List<UserDownlineEntity> list;
    private CutterNumFragment fragment;
    /**
     * Placeholder mode: 2 shows the failure view, which calls back into the fragment, 1 the empty
     * view, and 0 or any other value the loading view.
     */
    public int isNullView = 0;
    public Typeface tf;

    public CutterNumAdapter(CutterNumFragment fragment, List<UserDownlineEntity> list) {
        tf = Typeface.createFromAsset(fragment.getContext().getAssets(), "JDZhengHei-Regular.ttf");
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder gets drawn; otherwise the exact
        // list size.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public UserDownlineEntity getItem(int position) {
        // Returns null past the end, which is how getView recognises the placeholder row.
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        final UserDownlineEntity userDownlineEntity = getItem(position);

        if (userDownlineEntity == null) {

            if (isNullView == 2) {
                //加载失败
                convertView = View.inflate(fragment.getContext(), R.layout.ptrlistview_failloading, null);
                // Matches the list view's current height so the placeholder fills the list.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the failure view calls the fragment's initRequest with 1L.
                        fragment.initRequest(1L);
                    }
                });
            } else if (isNullView == 1) {
                //数据为空，暂无信息
                convertView = View.inflate(fragment.getContext(), R.layout.ptrlistview_nullcontent, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            } else {
                convertView = View.inflate(fragment.getContext(), R.layout.preloading_view, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.lv_list.getHeight()));
            }

        } else {
            // Untagged placeholders are never turned into data rows; a new row is inflated for
            // them instead.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_cutter_num, null);
                holder = new ViewHolder();
                holder.view = (View) convertView.findViewById(R.id.view);
                holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.tv_indirect_state = (TextView) convertView.findViewById(R.id.tv_indirect_state);
                convertView.setTag(holder);
                holder.tv_phone.setTypeface(tf);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 最后一项隐藏分隔线
            if (list.size() - 1 == position) {
                // Only the last position hides the divider: with 5 items, position 4 hides it and
                // 0 to 3 show it. Both branches set visibility so a recycled former last row shows
                // its divider again.
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }

            /** 手机号 */
            holder.tv_phone.setText("" + userDownlineEntity.getPhone());

            /** 加入时间及分享方式 */
            if (userDownlineEntity.getIndirect_state() == 1) {
                // Create time is multiplied by 1000 to turn seconds into the milliseconds the date
                // helper takes, e.g. 1,600,000,000 becomes 1,600,000,000,000. Html.fromHtml
                // renders the font tag so the share wording appears in the tag's color after the
                // date.
                holder.tv_indirect_state.setText(Html.fromHtml(DateUtil.getDateToString(userDownlineEntity.getCreate_time() * 1000L) + "<font color=#666666> 直接分享</font>" + " 加入"));
            } else {
                // Any indirect state other than 1 is shown as indirect sharing; this branch also
                // puts a plain space before the font tag.
                holder.tv_indirect_state.setText(Html.fromHtml(DateUtil.getDateToString(userDownlineEntity.getCreate_time() * 1000L) + " " + "<font color=#666666>间接分享</font>" + " 加入"));
            }

        }

        return convertView;
    }

    public List<UserDownlineEntity> getList() {
        return list;
    }

    /**
     * Swaps the reference only; the count, the last-row divider check and binding use whichever
     * list is set when rows are next drawn.
     */
    public void setList(List<UserDownlineEntity> list) {
        this.list = list;
    }

    public int getIsNullView() {
        return isNullView;
    }

    public void setIsNullView(int isNullView) {
        this.isNullView = isNullView;
    }

    /**
     * Holds the divider view and the two text views of a data row.
     */
    private static class ViewHolder {
        private View view;
        private TextView tv_phone;
        private TextView tv_indirect_state;
    }
}
