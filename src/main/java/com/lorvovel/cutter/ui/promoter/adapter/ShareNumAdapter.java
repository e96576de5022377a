/*
 * Lists UserDownlineEntity records in a ListView, showing phone, creation time, an optional start
 * date, an optional progress row and a count. Rows are recycled through a ViewHolder, so every
 * optional part is set to shown or hidden on each bind and never left as a reused row had it. A
 * divider view is hidden only on the last row. As in the sibling adapters, an empty list gives one
 * null row that getView turns into a loading, empty or retryable failure placeholder. The choice
 * is set through isNullView and sized to the fragment's list view.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.udp.entity.UserDownlineEntity;
import com.lorvovel.cutter.ui.promoter.ShareNumFragment;

import java.util.List;

public class ShareNumAdapter extends BaseAdapter {

	private List<UserDownlineEntity> list;
	private ShareNumFragment fragment;
	
	public Typeface tf;
	public ShareNumAdapter(ShareNumFragment fragment,List<UserDownlineEntity> list){
		// The typeface is created once here and set on every text field except the progress text
		// when a row is inflated.
		tf = Typeface.createFromAsset(fragment.getContext().getAssets(),"JDZhengHei-Regular.ttf");
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public int getCount() {
		// At least one row is always reported: the real size, or 1 for the placeholder when the
		// list is empty.
		return list.size() == 0 ? 1 : list.size() ;
	}

	@Override
	public UserDownlineEntity getItem(int position) {
		if(position<list.size()){
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserDownlineEntity en = getItem(position);
		View view ;
		ViewHolder holder;
		if(en==null){
			// Mode 2 is the failure placeholder and gets the click listener.
			if(isNullView             == 2){
				view = View.inflate(fragment.getContext(),R.layout.ptrlistview_failloading, null) ;
				// Matching the list view's height lets this one row stand in for the whole list.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,fragment.lv_list.getHeight()));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The retry path goes back into the fragment with argument 1.
						fragment.initRequest(1);
					}
				});
			}else if(isNullView       == 1){
				view = View.inflate(fragment.getContext(),R.layout.ptrlistview_nullcontent, null) ;
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,fragment.lv_list.getHeight()));
			}else{
				view = View.inflate(fragment.getContext(),R.layout.preloading_view, null) ;
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,fragment.lv_list.getHeight()));
			}

			return view ;
		}else{

			// A tag marks a view built in the else branch below; placeholders have none and are
			// never reused here.
			if(convertView != null && convertView.getTag() != null){
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}else{
				view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_share_num,null);
				holder = new ViewHolder();
				holder.view           = view.findViewById(R.id.view);
				holder.tv_phone       = (TextView) view.findViewById(R.id.tv_phone);
				holder.tv_time        = (TextView) view.findViewById(R.id.tv_time);
				holder.tv_start_date  = (TextView) view.findViewById(R.id.tv_start_date);
				holder.ll_progress    = (LinearLayout) view.findViewById(R.id.ll_progress);
				holder.tv_progress    = (TextView) view.findViewById(R.id.tv_progress);
				holder.tv_num         = (TextView) view.findViewById(R.id.tv_num);

				view.setTag(holder);
				holder.tv_phone.setTypeface(tf);
				holder.tv_time.setTypeface(tf);
				holder.tv_start_date.setTypeface(tf);
				holder.tv_num.setTypeface(tf);
			}

			holder.tv_phone.setText(en.getPhone());
			// create_time is in seconds; the 1000L factor converts it to milliseconds as a long
			// before formatting.
			holder.tv_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm",en.getCreate_time()*1000L));

			// The start date line appears only for a non-empty value. That value is a string of
			// seconds parsed with Long.parseLong, so non-numeric text would throw
			// NumberFormatException. The else branch hides the line so a recycled row does not
			// keep an old date.
			if(StringUtils.isNotEmpty(en.getStart_date())){
				holder.tv_start_date.setVisibility(View.VISIBLE);
				holder.tv_start_date.setText("开工时间：" + DateUtil.longToString("yyyy-MM-dd",(Long.parseLong(en.getStart_date())*1000L)));
			}else{
				holder.tv_start_date.setVisibility(View.GONE);
			}

			// Visibility keys on progress_id, but the text shown comes from getProgress. An empty
			// id hides the whole progress row, even if the progress text is set.
			if(StringUtils.isNotEmpty(en.getProgress_id())){
				holder.ll_progress.setVisibility(View.VISIBLE);
				holder.tv_progress.setText(en.getProgress());
			}else{
				holder.ll_progress.setVisibility(View.GONE);
			}

			// The divider is hidden only under the final item; with three items, position 2 hides
			// it and positions 0 and 1 show it. Both branches are needed because rows are
			// recycled.
			if(list.size() - 1 == position){
				holder.view.setVisibility(View.GONE);
			}else{
				holder.view.setVisibility(View.VISIBLE);
			}

			// Appending an empty string turns the count into text before it reaches setText.
			holder.tv_num.setText(en.getPull_indirect_num()+"");
		}
		return view;
	}

	public List<UserDownlineEntity> getList() {
		return list;
	}
	public void setList(List<UserDownlineEntity> list) {
		// Only the reference changes; call notifyDataSetChanged afterwards. The last-row divider
		// check reads this same list.
		this.list = list;
	}

	/**
	 * Used only when the list is empty: 2 selects failure, 1 selects empty, and 0 or anything else
	 * selects loading.
	 */
	public int isNullView = 0 ;

	public int getIsNullView() {
		return isNullView;
	}
	public void setIsNullView(int isNullView) {
		this.isNullView = isNullView;
	}




	/**
	 * Caches the row's child views after one findViewById pass. The plain view field is the
	 * divider toggled for the last row.
	 */
	private static class ViewHolder {
		TextView tv_phone;
		TextView tv_time;
		TextView tv_start_date;
		TextView tv_progress;
		TextView tv_num;
		LinearLayout ll_progress;
		View view;
	}
}
