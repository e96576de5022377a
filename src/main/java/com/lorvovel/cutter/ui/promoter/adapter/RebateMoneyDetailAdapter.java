/*
 * Feeds a ListView with one row per ShoppingOrderEntity, showing an icon chosen by order type, the
 * title, the amount, the trade id and the settle time. When the list is empty, getCount still
 * reports one row and getItem returns null for it. getView then draws a single full-height
 * placeholder chosen by isNullView: loading, empty, or a failure view that retries through the
 * activity when tapped. The activity supplies the list view whose height sizes that placeholder.
 * It must set the list and isNullView before the ListView redraws.
 */
package com.lorvovel.cutter.ui.promoter.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.udp.entity.ShoppingOrderEntity;
import com.lorvovel.cutter.ui.promoter.RebateMoneyDetailActivity;

import java.util.List;

public class RebateMoneyDetailAdapter  extends BaseAdapter {

	private List<ShoppingOrderEntity> list;
	private RebateMoneyDetailActivity activity;
	
	public Typeface tf;
	public RebateMoneyDetailAdapter(RebateMoneyDetailActivity activity,List<ShoppingOrderEntity> list){
		// The font is loaded from assets once per adapter. It is applied only when a row is first
		// inflated, and recycled rows keep it.
		tf = Typeface.createFromAsset(activity.getAssets(),"JDZhengHei-Regular.ttf");
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list still yields one row so the placeholder has a position to draw in; for
		// example, size 0 gives count 1 and getItem(0) gives null.
		return list.size() == 0 ? 1 : list.size() ;
	}

	@Override
	public ShoppingOrderEntity getItem(int position) {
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
		final ShoppingOrderEntity en = getItem(position);
		View view ;
		ViewHolder holder;
		// A null item only happens for the single row of an empty list. Placeholders are inflated
		// fresh each time and never tagged, so the reuse check below never mistakes one for a data
		// row.
		if(en==null){
			if(isNullView             == 2){
				view = View.inflate(activity,R.layout.ptrlistview_failloading, null) ;
				// Taking the activity list view's height makes the lone placeholder fill the
				// visible list area instead of wrapping its content.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,activity.lv_list.getHeight()));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the failure view asks the activity to load again, passing 1.
						activity.initRequest(1);
					}
				});
			}else if(isNullView       == 1){
				view = View.inflate(activity,R.layout.ptrlistview_nullcontent, null) ;
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,activity.lv_list.getHeight()));
			}else{
				view = View.inflate(activity,R.layout.preloading_view, null) ;
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,activity.lv_list.getHeight()));
			}

			return view ;
		}else{

			// Only views carrying a ViewHolder tag are data rows, so a recycled placeholder fails
			// this check and a new row is inflated.
			if(convertView != null && convertView.getTag() != null){
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}else{
				view = LayoutInflater.from(activity).inflate(R.layout.item_rebate_money_detail,null);
				holder = new ViewHolder();
				holder.iv_icon      = (ImageView) view.findViewById(R.id.iv_icon);
				holder.tv_title     = (TextView) view.findViewById(R.id.tv_title);
				holder.tv_amount    = (TextView) view.findViewById(R.id.tv_amount);
				holder.tv_trade_id  = (TextView) view.findViewById(R.id.tv_trade_id);
				holder.tv_time      = (TextView) view.findViewById(R.id.tv_time);

				view.setTag(holder);
				holder.tv_amount.setTypeface(tf);
				holder.tv_trade_id.setTypeface(tf);
				holder.tv_time.setTypeface(tf);
			}

			// Types 1, 2 and 3 each get their own icon; every other value, including 0 or
			// negatives, falls through to the fourth.
			if(en.getOrder_type()==1){
				holder.iv_icon.setImageResource(R.drawable.icon_tb_round);
			}else if(en.getOrder_type() == 2){
				holder.iv_icon.setImageResource(R.drawable.icon_tm_round);
			}else if(en.getOrder_type() == 3){
				holder.iv_icon.setImageResource(R.drawable.icon_jd_round);
			}else{
				holder.iv_icon.setImageResource(R.drawable.icon_pdd_round);
			}
			holder.tv_title.setText(en.getTitle());
			holder.tv_amount.setText(en.getAmount());
			holder.tv_trade_id.setText("单号" + en.getTrade_id());
			// Settle time arrives in seconds and the formatter takes milliseconds. The L suffix
			// keeps the product long: 3,000,000 s gives 3,000,000,000 ms, which is past the int
			// maximum of 2,147,483,647.
			holder.tv_time.setText(DateUtil.longToString("yyyy-MM-dd HH:mm",en.getSettle_time()*1000L));
		}
		return view;
	}

	public List<ShoppingOrderEntity> getList() {
		return list;
	}
	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged for the ListView
	 * to redraw.
	 */
	public void setList(List<ShoppingOrderEntity> list) {
		this.list = list;
	}

	/**
	 * Placeholder mode, read only while the list is empty: 2 shows the failure view, 1 the empty
	 * view, and any other value the loading view.
	 */
	public int isNullView = 0 ;

	public int getIsNullView() {
		return isNullView;
	}
	public void setIsNullView(int isNullView) {
		this.isNullView = isNullView;
	}




	private static class ViewHolder {
		TextView tv_title;
		TextView tv_amount;
		TextView tv_trade_id;
		TextView tv_time;
		ImageView iv_icon;
	}
}
