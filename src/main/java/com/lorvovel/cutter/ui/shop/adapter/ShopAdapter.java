/*
 * Feeds a ListView of stores, building each row from a StoreEntity. A store whose fair id is
 * positive gets the fair-booth layout; any other store gets the regular layout. Recycled rows are
 * reused through a view holder stored as a tag keyed by layout id. When the list is empty, a
 * single placeholder row is reported, and isNullView picks its content: loading, empty, or a
 * load-error view whose tap calls back into the activity's initRequest. The owning ShopActivity
 * supplies the list height for placeholders, the orderType that hides part of regular rows, and
 * the context that starts PayNumActivity for result with request code 1. Callers swap data with
 * setList and switch the placeholder with setIsNullView and setFail_tip, then refresh the adapter
 * themselves, since neither setter calls notifyDataSetChanged.
 */
package com.lorvovel.cutter.ui.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 店铺展示适配器
 */
public class ShopAdapter extends BaseAdapter {

    /**
     * Backing data, read directly by getCount and getItem; setList replaces the reference as a
     * whole.
     */
    private List<StoreEntity> list;
    /**
     * Owning screen: the inflation context, the Glide lifecycle owner, the source of lv_list's
     * height and of orderType, and the context that starts PayNumActivity.
     */
    private ShopActivity activity;

    /**
     * Custom text for the error placeholder; when StringUtils.isNotEmpty rejects it, the
     * network_fail string resource is shown instead.
     */
    private String fail_tip = null;     //错误提示内容
    /**
     * Only consulted while the list is empty; any value other than 1 or 2, including the initial
     * 0, falls back to the loading view.
     */
    private int isNullView = 0;         //是否显示数据为空时的视图    0:加载中   1:提示数据为空视图      2:加载出错  提示用户可以重新连接的视图

    public ShopAdapter(ShopActivity activity, List<StoreEntity> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so getView can draw a placeholder, e.g. 0 items
        // gives a count of 1 and 3 items give 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public StoreEntity getItem(int position) {
        // This guard lets the placeholder position (0 on an empty list) return null instead of
        // throwing IndexOutOfBoundsException, and getView relies on that null to choose a
        // placeholder.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null item means the single placeholder row; a real item is routed by its fair id.
        StoreEntity storeEntity = getItem(position);
        if (storeEntity != null) {
            // A fair id above 0 selects the fair layout; 0 or a negative value selects the regular
            // layout.
            if (storeEntity.getFair_id() > 0) {
                //展会店铺
                return itemShopFair(position, storeEntity, view);
            } else {
                //普通店铺
                return itemShop(storeEntity, view);
            }
        }

        // Placeholder views are inflated fresh on every call, ignoring the recycled view, and
        // carry neither holder tag. If one comes back as a recycled view, the item builders fail
        // their tag check and inflate anew.
        View v = null;
        if (isNullView == 2) {
            //加载错误
            v = View.inflate(activity, R.layout.ptrlistview_failloading, null);
            TextView tv_fail_tip = v.findViewById(R.id.tv_fail_tip);
            if (StringUtils.isNotEmpty(fail_tip)) {
                tv_fail_tip.setText(fail_tip);
            } else {
                tv_fail_tip.setText(activity.getResources().getText(R.string.network_fail));
            }
            // The placeholder takes lv_list's current height so it fills the visible area; before
            // lv_list is laid out, getHeight returns 0.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight());
            v.setLayoutParams(lp);
            // Tapping anywhere on the error view re-runs the activity's request; isNullView is not
            // changed here, so the placeholder stays until the caller switches state.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.initRequest();
                }
            });
        } else if (isNullView == 1) {
            //没有数据
            v = View.inflate(activity, R.layout.ptrlistview_nullcontent, null);
            TextView tv_null_tip = v.findViewById(R.id.tv_null_tip);
            tv_null_tip.setText("同时经营所选类别的店铺暂时不存在。");
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight());
            v.setLayoutParams(lp);
        } else {
            //加载中
            v = View.inflate(activity, R.layout.preloading_view, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.lv_list.getHeight());
            v.setLayoutParams(lp);
        }
        return v;
    }

    //展会店铺
    private View itemShopFair(int position, StoreEntity storeEntity, View view) {
        // Tagging under R.id.item_shop_fair means a recycled regular row, tagged only under
        // R.id.item_shop, fails this check and is re-inflated, so the two layouts never share a
        // holder.
        FairViewHolder fairViewHolder = null;
        if (view == null || view.getTag(R.id.item_shop_fair) == null) {
            fairViewHolder = new FairViewHolder();
            view = View.inflate(activity, R.layout.item_shop_fair, null);
            fairViewHolder.v_divider = view.findViewById(R.id.v_divider);
            fairViewHolder.v_divider_2 = view.findViewById(R.id.v_divider_2);
            fairViewHolder.tv_store_name = view.findViewById(R.id.tv_store_name);
            fairViewHolder.iv_star1 = view.findViewById(R.id.iv_star1);
            fairViewHolder.iv_star2 = view.findViewById(R.id.iv_star2);
            fairViewHolder.iv_star3 = view.findViewById(R.id.iv_star3);
            fairViewHolder.iv_star4 = view.findViewById(R.id.iv_star4);
            fairViewHolder.iv_star5 = view.findViewById(R.id.iv_star5);
            fairViewHolder.tv_fair = view.findViewById(R.id.tv_fair);
            fairViewHolder.tv_order_total = view.findViewById(R.id.tv_order_total);
            fairViewHolder.tv_order_total_line = view.findViewById(R.id.tv_order_total_line);
            fairViewHolder.ll_outlets_preferential = view.findViewById(R.id.ll_outlets_preferential);
            fairViewHolder.tv_booth_no = view.findViewById(R.id.tv_booth_no);
            fairViewHolder.tv_discount_str = view.findViewById(R.id.tv_discount_str);
            fairViewHolder.ll_red_packet = view.findViewById(R.id.ll_red_packet);
            fairViewHolder.tv_red_packet = view.findViewById(R.id.tv_red_packet);
            fairViewHolder.tv_seller_name = view.findViewById(R.id.tv_seller_name);
            // The font from StringUtils.setTextFont is applied once at inflation; reused rows keep
            // it.
            StringUtils.setTextFont(fairViewHolder.tv_order_total, fairViewHolder.tv_booth_no, fairViewHolder.tv_discount_str);
            view.setTag(R.id.item_shop_fair, fairViewHolder);
        } else {
            fairViewHolder = (FairViewHolder) view.getTag(R.id.item_shop_fair);
        }

        // showView 0 shows the fair label with v_divider_2, 1 hides the label but keeps
        // v_divider_2, and any other value hides both and shows v_divider. Every branch sets all
        // three views because a recycled row still carries the previous item's visibility.
        if (storeEntity.getShowView() == 0) {
            fairViewHolder.tv_fair.setVisibility(View.VISIBLE);
            fairViewHolder.v_divider.setVisibility(View.GONE);
            fairViewHolder.v_divider_2.setVisibility(View.VISIBLE);
        } else if (storeEntity.getShowView() == 1) {
            fairViewHolder.tv_fair.setVisibility(View.GONE);
            fairViewHolder.v_divider.setVisibility(View.GONE);
            fairViewHolder.v_divider_2.setVisibility(View.VISIBLE);
        } else {
            fairViewHolder.tv_fair.setVisibility(View.GONE);
            fairViewHolder.v_divider.setVisibility(View.VISIBLE);
            fairViewHolder.v_divider_2.setVisibility(View.GONE);
        }

        fairViewHolder.tv_seller_name.setText(storeEntity.getSeller_name());
        fairViewHolder.tv_store_name.setText(storeEntity.getStore_name());
        // UIUtils.evaluateImageView receives star_num together with the five star views and
        // decides how they display.
        UIUtils.evaluateImageView(storeEntity.getStar_num(), fairViewHolder.iv_star1, fairViewHolder.iv_star2, fairViewHolder.iv_star3,
                fairViewHolder.iv_star4, fairViewHolder.iv_star5);

        // The order count and its separator appear only above 9, so 10 is shown as a count of 10
        // while 9 hides both views.
        if (storeEntity.getOrder_total() > 9) {
            fairViewHolder.tv_order_total_line.setVisibility(View.VISIBLE);
            fairViewHolder.tv_order_total.setVisibility(View.VISIBLE);
            fairViewHolder.tv_order_total.setText("累计" + storeEntity.getOrder_total() + "笔");
        } else {
            fairViewHolder.tv_order_total_line.setVisibility(View.GONE);
            fairViewHolder.tv_order_total.setVisibility(View.GONE);
        }

        fairViewHolder.tv_booth_no.setText("(展位: " + storeEntity.getBooth_no() + ")");
        // When there is no discount text, the view is cleared as well as hidden, so a recycled row
        // cannot show the previous store's text.
        if (StringUtils.isNotEmpty(storeEntity.getDiscount_str())) {
            fairViewHolder.tv_discount_str.setVisibility(View.VISIBLE);
            fairViewHolder.tv_discount_str.setText(storeEntity.getDiscount_str());
        } else {
            fairViewHolder.tv_discount_str.setVisibility(View.GONE);
            fairViewHolder.tv_discount_str.setText("");
        }

        StringBuffer stringBuffer = new StringBuffer();
        // The red packet row shows only for a non-empty full_minus; when hidden, its old text is
        // left in place but is not visible.
        if (StringUtils.isNotEmpty(storeEntity.getFull_minus())) {
            fairViewHolder.ll_red_packet.setVisibility(View.VISIBLE);
            fairViewHolder.tv_red_packet.setText(storeEntity.getFull_minus());
        } else {
            fairViewHolder.ll_red_packet.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item, so a tap always uses the storeEntity bound now. The tap proceeds only when
        // StringUtils.isCrad(activity) is true. brand_info is dereferenced without a check, so it
        // must be non-null by then.
        fairViewHolder.ll_outlets_preferential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isCrad(activity)) {
                    //跳转订单页面
                    Intent intent = new Intent(activity, PayNumActivity.class);
                    intent.putExtra("brand_id", storeEntity.getBrand_info().getBrand_id());
                    intent.putExtra("seller_id", storeEntity.getSeller_id());
                    intent.putExtra("store_id", storeEntity.getStore_id());
                    intent.putExtra("company_id", storeEntity.getCompany_id());
                    intent.putExtra("brand_name", storeEntity.getBrand_info().getBrand_name());
                    intent.putExtra("store_name", storeEntity.getStore_name());
                    intent.putExtra("brand_logo", storeEntity.getBrand_info().getBrand_logo());    //品牌的 图片
                    intent.putExtra("seller_name", storeEntity.getSeller_name());
                    intent.putExtra("orderType", 1);
                    intent.putExtra("booth_no", storeEntity.getBooth_no());
                    // The result comes back to ShopActivity under request code 1, the same code
                    // used by every entry point in this adapter.
                    activity.startActivityForResult(intent,1);
                }
            }
        });

        return view;
    }

    //普通店铺
    private View itemShop(StoreEntity storeEntity, View view) {
        // This uses the same recycling scheme as fair rows, keyed on R.id.item_shop so the two
        // layouts stay apart.
        ViewHolder viewHolder = null;
        if (view == null || view.getTag(R.id.item_shop) == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(activity, R.layout.item_shop, null);
            viewHolder.ll_visible = view.findViewById(R.id.ll_visible);
            viewHolder.ll_seller = view.findViewById(R.id.ll_seller);
            viewHolder.v_divider = view.findViewById(R.id.v_divider);
            viewHolder.v_divider_2 = view.findViewById(R.id.v_divider_2);
            viewHolder.tv_store_name = view.findViewById(R.id.tv_store_name);
            viewHolder.iv_brand_logo = view.findViewById(R.id.iv_brand_logo);
            viewHolder.iv_star1 = view.findViewById(R.id.iv_star1);
            viewHolder.iv_star2 = view.findViewById(R.id.iv_star2);
            viewHolder.iv_star3 = view.findViewById(R.id.iv_star3);
            viewHolder.iv_star4 = view.findViewById(R.id.iv_star4);
            viewHolder.iv_star5 = view.findViewById(R.id.iv_star5);
            viewHolder.tv_order_total = view.findViewById(R.id.tv_order_total);
            viewHolder.tv_distance = view.findViewById(R.id.tv_distance);
            viewHolder.tv_store_addr = view.findViewById(R.id.tv_store_addr); //商铺位置
            viewHolder.tv_order_total_line = view.findViewById(R.id.tv_order_total_line);
            viewHolder.ll_outlets_preferential = view.findViewById(R.id.ll_outlets_preferential);
            viewHolder.ll_pay_sure_back = view.findViewById(R.id.ll_pay_sure_back);
            viewHolder.tv_seller_name = view.findViewById(R.id.tv_seller_name);
            viewHolder.tv_discount_str = view.findViewById(R.id.tv_discount_str);
            view.setTag(R.id.item_shop, viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag(R.id.item_shop);
        }

        // showView 0 and 1 both show the seller header and v_divider_2, and differ only in
        // v_divider_2's background (list_normal vs main_bg2). Other values hide the header and
        // show v_divider.
        if (storeEntity.getShowView() == 0) {
            viewHolder.ll_seller.setVisibility(View.VISIBLE);
            viewHolder.v_divider.setVisibility(View.GONE);
            viewHolder.v_divider_2.setVisibility(View.VISIBLE);
            viewHolder.v_divider_2.setBackgroundResource(R.color.list_normal);
        } else if (storeEntity.getShowView() == 1) {
            viewHolder.ll_seller.setVisibility(View.VISIBLE);
            viewHolder.v_divider.setVisibility(View.GONE);
            viewHolder.v_divider_2.setVisibility(View.VISIBLE);
            viewHolder.v_divider_2.setBackgroundResource(R.color.main_bg2);
        } else {
            viewHolder.ll_seller.setVisibility(View.GONE);
            viewHolder.v_divider.setVisibility(View.VISIBLE);
            viewHolder.v_divider_2.setVisibility(View.GONE);
        }

        // orderType 1, 2 or 3 hides ll_visible in every regular row, and any other value shows it.
        // The activity field is read on each bind, so a change takes effect when rows are next
        // redrawn.
        if (activity.orderType == 1 || activity.orderType == 2 || activity.orderType == 3) {
            viewHolder.ll_visible.setVisibility(View.GONE);
        } else {
            viewHolder.ll_visible.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_seller_name.setText(storeEntity.getSeller_name());
        viewHolder.tv_store_name.setText(storeEntity.getStore_name());
        //设置店铺图标
        Glide.with(activity)
                .load(storeEntity.getStore_icon())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                .into(viewHolder.iv_brand_logo);
        // The star display is handled the same way as in fair rows.
        UIUtils.evaluateImageView(storeEntity.getStar_num(), viewHolder.iv_star1, viewHolder.iv_star2, viewHolder.iv_star3,
                viewHolder.iv_star4, viewHolder.iv_star5);

        if (storeEntity.getOrder_total() > 9) {
            viewHolder.tv_order_total_line.setVisibility(View.VISIBLE);
            viewHolder.tv_order_total.setVisibility(View.VISIBLE);
            viewHolder.tv_order_total.setText("累计" + storeEntity.getOrder_total() + "笔");
        } else {
            viewHolder.tv_order_total_line.setVisibility(View.GONE);
            viewHolder.tv_order_total.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(storeEntity.getDiscount_str())) {
            viewHolder.tv_discount_str.setVisibility(View.VISIBLE);
            viewHolder.tv_discount_str.setText(storeEntity.getDiscount_str());
        } else {
            viewHolder.tv_discount_str.setVisibility(View.GONE);
            viewHolder.tv_discount_str.setText("");
        }

        viewHolder.tv_store_addr.setText(storeEntity.getStore_addr());  //商铺位置
        // The raw distance is divided by 1000.0 before StringUtils.getDistance formats it, e.g.
        // 2500 reaches the formatter as 2.5.
        viewHolder.tv_distance.setText(StringUtils.getDistance(storeEntity.getDistance() / 1000.0));

        // The second purchase entry shows only when the stored preference is_buy_return is above
        // 0; with no stored value, the default 0 hides it. It is re-read on every bind.
        if (ValueUtils.getPrefsLong("is_buy_return", 0) > 0) {
            viewHolder.ll_pay_sure_back.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_pay_sure_back.setVisibility(View.GONE);
        }

        //跳转订单页面
        viewHolder.ll_outlets_preferential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same gate and extras as the fair row, with orderType 1.
                if (StringUtils.isCrad(activity)) {
                    //跳转订单页面
                    Intent intent = new Intent(activity, PayNumActivity.class);
                    intent.putExtra("brand_id", storeEntity.getBrand_info().getBrand_id());
                    intent.putExtra("seller_id", storeEntity.getSeller_id());
                    intent.putExtra("store_id", storeEntity.getStore_id());
                    intent.putExtra("company_id", storeEntity.getCompany_id());
                    intent.putExtra("brand_name", storeEntity.getBrand_info().getBrand_name());
                    intent.putExtra("store_name", storeEntity.getStore_name());
                    intent.putExtra("brand_logo", storeEntity.getBrand_info().getBrand_logo());    //品牌的 图片
                    intent.putExtra("seller_name", storeEntity.getSeller_name());
                    intent.putExtra("orderType", 1);
                    intent.putExtra("booth_no", storeEntity.getBooth_no());
                    activity.startActivityForResult(intent,1);
                }
            }
        });

        //orderType 3 跳转订单页面
        viewHolder.ll_pay_sure_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry differs from the one above only in sending orderType 3 to
                // PayNumActivity.
                if (StringUtils.isCrad(activity)) {
                    //跳转订单页面
                    Intent intent = new Intent(activity, PayNumActivity.class);
                    intent.putExtra("brand_id", storeEntity.getBrand_info().getBrand_id());
                    intent.putExtra("seller_id", storeEntity.getSeller_id());
                    intent.putExtra("store_id", storeEntity.getStore_id());
                    intent.putExtra("company_id", storeEntity.getCompany_id());
                    intent.putExtra("brand_name", storeEntity.getBrand_info().getBrand_name());
                    intent.putExtra("store_name", storeEntity.getStore_name());
                    intent.putExtra("brand_logo", storeEntity.getBrand_info().getBrand_logo());    //品牌的 图片
                    intent.putExtra("seller_name", storeEntity.getSeller_name());
                    intent.putExtra("orderType", 3);
                    intent.putExtra("booth_no", storeEntity.getBooth_no());
                    activity.startActivityForResult(intent,1);
                }
            }
        });
        return view;
    }

    /**
     * Returns the live list rather than a copy; caller edits show up once the adapter is
     * refreshed.
     */
    public List<StoreEntity> getList() {
        return list;
    }

    /**
     * Swaps the data reference only; the caller must call notifyDataSetChanged for the ListView to
     * redraw.
     */
    public void setList(List<StoreEntity> list) {
        this.list = list;
    }

    /**
     * 获取是否显示数据为空时的视图
     */
    public int getIsNullView() {
        return isNullView;
    }

    /**
     * 设置是否显示数据为空时的视图
     *
     * @param isNullView   0:加载中   1:提示数据为空视图      2:加载出错  提示用户可以重新连接的视图
     */
    public void setIsNullView(int isNullView) {
        // The mode takes effect only while the list is empty and the ListView redraws.
        this.isNullView = isNullView;
    }

    /**
     * A null or empty tip makes the error view fall back to the network_fail resource text.
     */
    public void setFail_tip(String fail_tip) {
        this.fail_tip = fail_tip;
    }

    /**
     * Holds the regular row's child views, looked up once at inflation and reached again through
     * the R.id.item_shop tag.
     */
    private static class ViewHolder {
        private View v_divider, v_divider_2, tv_order_total_line;
        private LinearLayout ll_outlets_preferential, ll_seller, ll_pay_sure_back, ll_visible;
        private ImageView iv_brand_logo, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;
        private TextView tv_store_name, tv_order_total, tv_distance, tv_store_addr, tv_seller_name, tv_discount_str;
    }

    /**
     * Holds the fair row's child views; unlike regular rows it has booth and red packet views but
     * no logo or distance.
     */
    private static class FairViewHolder {
        private View v_divider, v_divider_2, tv_order_total_line;
        private ImageView iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;
        private TextView tv_store_name, tv_order_total, tv_fair, tv_booth_no, tv_discount_str, tv_red_packet, tv_seller_name;
        private LinearLayout ll_outlets_preferential, ll_red_packet;
    }

}
