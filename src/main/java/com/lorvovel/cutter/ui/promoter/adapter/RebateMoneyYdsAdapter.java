/*
 * Binds WaitSettleStatisticEntity records to ListView rows, each showing a date, a count of paid
 * rebates and a real amount. The fragment owns the list view and the retry call. An empty list is
 * reported as one row whose null item makes getView show a loading, empty or retryable failure
 * placeholder, picked by isNullView and sized to the list view. Callers set the list and mode and
 * then notify the adapter.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.WaitSettleStatisticEntity;
import com.lorvovel.cutter.ui.promoter.RebateMoneyYdsFragment;

import java.util.List;

public class RebateMoneyYdsAdapter extends BaseAdapter {

	private List<WaitSettleStatisticEntity> list;
	private RebateMoneyYdsFragment fragment;
	public Typeface tf;

	public RebateMoneyYdsAdapter(RebateMoneyYdsFragment fragment,List<WaitSettleStatisticEntity> list){
		// fragment.getContext() is used here, so the adapter must be built while the fragment is
		// attached to a context.
		tf = Typeface.createFromAsset(fragment.getContext().getAssets(),"JDZhengHei-Regular.ttf");
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Reports one row for an empty list so the placeholder can appear; getItem returns null
		// for it.
		return list.size() == 0 ? 1 : list.size() ;
	}

	@Override
	public WaitSettleStatisticEntity getItem(int position) {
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
		final WaitSettleStatisticEntity en = getItem(position);
		View view ;
		ViewHolder holder;
		if(en==null){
			// The fragment sets the mode; 2 means failure, and the placeholder is clickable only
			// in this mode.
			if(isNullView             == 2){
				view = View.inflate(fragment.getContext(),R.layout.ptrlistview_failloading, null) ;
				// The placeholder is given the list view's current height so it covers the whole
				// list.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,fragment.lv_list.getHeight()));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap re-runs the fragment's request with argument 1.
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
			// Untagged views are placeholders and cannot be rebound, so they are replaced by a
			// newly inflated row.
			if(convertView != null && convertView.getTag() != null){
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}else{
				view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_rebate_money_yds,null);
				holder = new ViewHolder();
				holder.tv_month      = (TextView) view.findViewById(R.id.tv_month);
				holder.tv_order_info = (TextView) view.findViewById(R.id.tv_order_info);
				holder.tv_amount     = (TextView) view.findViewById(R.id.tv_amount);
				view.setTag(holder);
				holder.tv_month.setTypeface(tf);
				holder.tv_order_info.setTypeface(tf);
				holder.tv_amount.setTypeface(tf);
			}

			// getMonth is in seconds and is scaled to milliseconds in long arithmetic. The pattern
			// includes the day, so the full date is shown.
			holder.tv_month.setText(DateUtil.longToString("yyyy-MM-dd",en.getMonth()*1000L));
			// The order total is concatenated into a fixed caption, so setText always receives
			// text.
			holder.tv_order_info.setText("已发放" + en.getOrder_total() + "笔返利");
			holder.tv_amount.setText(en.getReal_amount());
		}
		return view;
	}

	public List<WaitSettleStatisticEntity> getList() {
		return list;
	}
	public void setList(List<WaitSettleStatisticEntity> list) {
		// Replacing the list does not redraw; notifyDataSetChanged must follow.
		this.list = list;
	}

	/**
	 * Selects the placeholder while the list is empty: 2 failure, 1 empty, otherwise loading,
	 * which is also the starting value of 0.
	 */
	public int isNullView = 0 ;

	public int getIsNullView() {
		return isNullView;
	}
	public void setIsNullView(int isNullView) {
		this.isNullView = isNullView;
	}




	private static class ViewHolder {
		TextView tv_month;
		TextView tv_order_info;
		TextView tv_amount;
	}
}
