/*
 * Shows a store's detail screen: the store id and booth number come from the launching intent, the
 * store info is requested, and updateView fills a scrolling header (banner, name, star rating,
 * distance, address, action buttons) from the returned StoreEntity. updateView also stores
 * seller_id and asks for page 1 of that seller's videos, which updateVideo then shows in a
 * two-column grid under the header. Later pages are appended through load-more. One scroll
 * listener both starts the next page near the end of the list and switches the top bar between a
 * transparent style and a solid white style. onCreate's init order matters: the intent values and
 * adapter must exist before the requests and listeners use them.
 */
package com.lorvovel.cutter.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.RecyclerUtils;
import com.lorvovel.cutter.frame.common.StatusBarUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.ijkpleyer.VideoLookActivity;
import com.lorvovel.cutter.ui.ijkpleyer.adapter.decoration.GridHeadItemDecoration;
import com.lorvovel.cutter.ui.main.PayFragment;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.lorvovel.cutter.ui.shop.adapter.BannerImageHolderView;
import com.lorvovel.cutter.ui.shop.adapter.ShopDetailsVideoAdapter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe  商家详情界面
 */

public class ShopDetailsActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_outlets_preferential)
    LinearLayout ll_outlets_preferential;
    @BindView(R.id.ll_pay_sure_back)
    LinearLayout ll_pay_sure_back;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    @BindView(R.id.v_head)
    View v_head;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    private ShopDetailsVideoAdapter adapter;
    /**
     * These header views are not bound by annotation; initView finds them inside the inflated
     * header that the adapter owns.
     */
    TextView tv_store_name, tv_seller_name, tv_order_total, tv_distance, tv_store_addr, tv_zdk;
    ImageView iv_back, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5;
    View tv_order_total_line;
    ConvenientBanner cb_pic;
    /**
     * Empty until updateView runs; the scroll listener shows it as the title once the solid top
     * bar is applied.
     */
    public String store_name = "";
    /**
     * Stays 0 until updateView copies it from the store entity, and every video page request is
     * keyed by it.
     */
    public long seller_id;
    /**
     * Null until store info arrives, which is why rightClick returns early on null.
     */
    private StoreEntity storeEntity;
    private long store_id;
    LinearLayout ll_navigation;
    private CBViewHolderCreator cbViewHolderCreator;
    private List<VideoEntity> list = new ArrayList<>();
    /**
     * Scroll threshold in pixels: 219 dp plus the status bar height, set in init; with density 3
     * and a 72 px bar it is 657 + 72 = 729.
     */
    private int topHeight = 0;
    /**
     * Records which top-bar style is applied so the scroll listener restyles only when the state
     * changes, not on every scroll event.
     */
    private boolean isShowHead = false;
    private int barHeight = 0;
    /**
     * Page number of the last loaded video page, 0 before any; load-more requests current + 1.
     */
    public long current = 0;
    /**
     * Page size for video requests, also forwarded to VideoLookActivity.
     */
    public long rowCount = 30;
    /**
     * Null when the intent has no such extra; forwarded unchanged to PayNumActivity.
     */
    private String booth_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STATUS_COLOR = true;
        setContentView(R.layout.activity_shop_details);
        // The false flag matches the transparent bar state that the scroll listener restores when
        // isShowHead goes back to false.
        StatusBarUtils.setStatus(ShopDetailsActivity.this, false, null);
        // init must come first because it reads store_id, which initRequest sends. initView
        // creates the adapter that initListener attaches to.
        init();
        initView();
        initData();
        initRequest();
        initListener();
    }

    @Override
    public void init() {
        barHeight = DensityUtil.getStatusBarHeight(activity);
        // The spacer view is sized to the status bar so the top bar content sits just below it.
        v_head.getLayoutParams().height = barHeight;
        topHeight = (int) (density * 219) + barHeight;
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the store id.
        store_id = getIntent().getLongExtra("store_id", 0);
        booth_no = getIntent().getStringExtra("booth_no");
        rl_top_right.setVisibility(View.VISIBLE);
        iv_top_right.setVisibility(View.VISIBLE);
        iv_top_left.setImageResource(R.drawable.icon_shop_back_click);
        iv_top_right.setImageResource(R.drawable.icon_shop_details_share);
    }

    @Override
    public void initView() {
        // Both gestures start disabled; updateVideo turns load-more on once a non-empty page
        // arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv_list.setLayoutManager(manager);
        // Spacings are given in dp and converted to pixels: 15, 20, 15 and 15 dp for a span count
        // of 2.
        rv_list.addItemDecoration(new GridHeadItemDecoration(2, (int) (density * 15), (int) (density * 20), (int) (density * 15), (int) (density * 15)));
        adapter = new ShopDetailsVideoAdapter(list, this);
        // Lets the header stay visible while the adapter shows an empty or failure view, so store
        // info still shows with no videos.
        adapter.setHeaderAndEmpty(true);
        rv_list.setAdapter(adapter);
        // Inflated with the RecyclerView's parent only for layout params, not attached; the
        // adapter adds it as the header.
        View headView = getLayoutInflater().inflate(R.layout.include_shop_details, (ViewGroup) rv_list.getParent(), false);
        adapter.addHeaderView(headView);
        tv_store_name = headView.findViewById(R.id.tv_store_name);
        tv_seller_name = headView.findViewById(R.id.tv_seller_name);
        iv_back = headView.findViewById(R.id.iv_back);
        cb_pic = headView.findViewById(R.id.cb_pic);
        iv_star1 = headView.findViewById(R.id.iv_star1);
        iv_star2 = headView.findViewById(R.id.iv_star2);
        iv_star3 = headView.findViewById(R.id.iv_star3);
        iv_star4 = headView.findViewById(R.id.iv_star4);
        iv_star5 = headView.findViewById(R.id.iv_star5);
        tv_order_total = headView.findViewById(R.id.tv_order_total);
        tv_order_total_line = headView.findViewById(R.id.tv_order_total_line);
        tv_distance = headView.findViewById(R.id.tv_distance);
        tv_store_addr = headView.findViewById(R.id.tv_store_addr);
        ll_navigation = headView.findViewById(R.id.ll_navigation);
        tv_zdk = headView.findViewById(R.id.tv_zdk);
        // Each banner page gets a BannerImageHolderView whose Glide options center-crop the image,
        // load at high priority and cache all versions on disk.
        cbViewHolderCreator = new CBViewHolderCreator() {
            @Override
            public BannerImageHolderView createHolder(View itemView) {
                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
                return new BannerImageHolderView(itemView, options, activity);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_image;
            }

        };
    }

    @Override
    public void initRequest() {
        // Requests store info for store_id; a missing intent extra means 0 is sent.
        addUdpHttp(SellerUdp.getInstance().getStoreInfo(store_id, this));
    }

    /**
     * Asks for page number page, rowCount videos long, for seller_id. Before updateView has run,
     * seller_id is still 0.
     */
    public void initRequestVideo(long page) {
        addUdpHttp(VideoUdp.getInstance().getAppVideoList(0, seller_id, page, rowCount, null, this, null, null));
    }

    public void updateView(final StoreEntity storeEntity) {
        this.storeEntity = storeEntity;
        // Must be set before initRequestVideo(1) below, which reads seller_id.
        seller_id = storeEntity.getSeller_id();
        initRequestVideo(1);
        // The seller red request is made only when a user id above 0 is stored.
        if (StringUtils.getUser_id() > 0) {
            UserUdp.getInstance().getSellerRed(storeEntity.getSeller_id(), 0, 2);
        }
        // The banner holds the store logo and the proscenium logo, each skipped when empty, so it
        // has 0, 1 or 2 pages.
        List<String> images = new ArrayList<>();
        if (StringUtils.isNotEmpty(storeEntity.getStore_logo()))
            images.add(storeEntity.getStore_logo());
        if (StringUtils.isNotEmpty(storeEntity.getProscenium_logo()))
            images.add(storeEntity.getProscenium_logo());
        cb_pic.setPages(cbViewHolderCreator, images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        // Auto-turning every 2000 ms only makes sense with more than one page; a single image is
        // kept still.
        if (images.size() > 1) {
            cb_pic.startTurning(2000);
        } else {
            cb_pic.stopTurning();
        }
        showFail(false);
        tv_store_name.setText(storeEntity.getStore_name());
        tv_seller_name.setText(storeEntity.getSeller_name());
        store_name = storeEntity.getStore_name();

        UIUtils.evaluateImageView(storeEntity.getStar_num(), iv_star1, iv_star2, iv_star3, iv_star4, iv_star5);
        // The user position comes from the saved latitude and longitude prefs, falling back to
        // PayFragment's current values. The store position uses map_y as latitude and map_x as
        // longitude. Double.parseDouble throws if any of these strings is null or not numeric.
        storeEntity.setDistance(DistanceUtil.getDistance(new LatLng(Double.parseDouble(ValueUtils.getPrefsString("latitude", String.valueOf(PayFragment.mCurrentLat))), Double.parseDouble(ValueUtils.getPrefsString("longitude", String.valueOf(PayFragment.mCurrentLon)))), new LatLng(Double.parseDouble(storeEntity.getMap_y()), Double.parseDouble(storeEntity.getMap_x()))));
        // DistanceUtil returns meters; dividing by 1000 gives the kilometer value passed to
        // StringUtils.getDistance.
        tv_distance.setText(StringUtils.getDistance(storeEntity.getDistance() / 1000));
        // The order total shows only when above 9: a total of 10 shows it, a total of 9 hides both
        // the text and its separator line.
        if (storeEntity.getOrder_total() > 9) {
            tv_order_total_line.setVisibility(View.VISIBLE);
            tv_order_total.setVisibility(View.VISIBLE);
            tv_order_total.setText("累计" + storeEntity.getOrder_total() + "笔");
        } else {
            tv_order_total_line.setVisibility(View.GONE);
            tv_order_total.setVisibility(View.GONE);
        }
        tv_store_addr.setText(storeEntity.getStore_addr());
        // Listeners are set again each time updateView runs, replacing the earlier ones, and each
        // closes over the final storeEntity parameter.
        ll_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the store address with latitude from map_y and longitude from map_x, the
                // same order used for the distance.
                DialogUtils.createMapChoice(activity, storeEntity.getStore_addr(), Double.parseDouble(storeEntity.getMap_y()), Double.parseDouble(storeEntity.getMap_x()));
            }
        });
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUdpHttp(SellerUdp.getInstance().userGetSellerPhone(storeEntity.getStore_id(), activity));
            }
        });
        // Both pay buttons start PayNumActivity with the same extras, differing only in orderType
        // (3 here, 1 below). Both are gated by StringUtils.isCrad(activity) and use request code
        // 1. getBrand_info() is dereferenced without a null check.
        ll_pay_sure_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isCrad(activity)) {
                    Intent intent = new Intent(activity, PayNumActivity.class);
                    intent.putExtra("brand_id", storeEntity.getBrand_info().getBrand_id());
                    intent.putExtra("seller_id", storeEntity.getSeller_id());
                    intent.putExtra("store_id", storeEntity.getStore_id());
                    intent.putExtra("company_id", storeEntity.getCompany_id());
                    intent.putExtra("brand_name", storeEntity.getBrand_info().getBrand_name());
                    intent.putExtra("store_name", storeEntity.getStore_name());
                    intent.putExtra("brand_logo", storeEntity.getBrand_info().getBrand_logo());
                    intent.putExtra("seller_name", storeEntity.getSeller_name());
                    intent.putExtra("orderType", 3);
                    intent.putExtra("booth_no", booth_no);
                    activity.startActivityForResult(intent, 1);
                }
            }
        });
        // The return-pay button shows only when the stored is_buy_return value is above 0.
        if (ValueUtils.getPrefsLong("is_buy_return", 0) > 0) {
            ll_pay_sure_back.setVisibility(View.VISIBLE);
        } else {
            ll_pay_sure_back.setVisibility(View.GONE);
        }
        ll_outlets_preferential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isCrad(activity)) {
                    Intent intent = new Intent(activity, PayNumActivity.class);
                    intent.putExtra("brand_id", storeEntity.getBrand_info().getBrand_id());
                    intent.putExtra("seller_id", storeEntity.getSeller_id());
                    intent.putExtra("store_id", storeEntity.getStore_id());
                    intent.putExtra("company_id", storeEntity.getCompany_id());
                    intent.putExtra("brand_name", storeEntity.getBrand_info().getBrand_name());
                    intent.putExtra("store_name", storeEntity.getStore_name());
                    intent.putExtra("brand_logo", storeEntity.getBrand_info().getBrand_logo());
                    intent.putExtra("seller_name", storeEntity.getSeller_name());
                    intent.putExtra("orderType", 1);
                    intent.putExtra("booth_no", booth_no);
                    activity.startActivityForResult(intent, 1);
                }
            }
        });
        // The header has its own back icon, separate from the base top bar, and it closes this
        // screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Load-more stays on only while pages come back non-empty. Page 1 replaces the list and later
     * pages append: page 1 with 30 items gives 30, page 2 with 12 gives 42, and an empty page 3
     * turns load-more off.
     */
    public void updateVideo(List<VideoEntity> list, long current) {
        if (list.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        if(current==1)
        this.list.clear();
        this.current = current;
        this.list.addAll(list);
        if(this.list.size()>0){
            // Shown once any video is loaded; nothing here hides it again.
            tv_zdk.setVisibility(View.VISIBLE);
        }
        adapter.replaceData(this.list);
        // Ends the load-more spinner whether or not the page had items.
        refreshLayout.finishLoadMore();
    }

    public void requestFail() {
        // On failure the adapter's empty view becomes a retry view, and retry reloads from page 1
        // rather than the failed page.
        adapter.setEmptyView(RecyclerUtils.getFailload_view(activity, rv_list, 300, new RecyclerUtils.RecyclerCallbackInterFace() {
            @Override
            public void retry() {
                initRequestVideo(1);
            }
        }));
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; current is set only when
                // updateVideo receives a page.
                initRequestVideo(current + 1);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored, so nothing opens for such a position.
                VideoEntity entity = (VideoEntity) adapter.getItem(position);
                if (entity != null) {
                    Intent intent = new Intent(activity, VideoLookActivity.class);
                    // The cast holds because the field is created as an ArrayList and is only
                    // cleared or added to. The player receives the full loaded list with the
                    // paging state and seller id.
                    intent.putExtra("videoEntitys", (ArrayList<VideoEntity>)list);
                    intent.putExtra("current", current);
                    intent.putExtra("rowCount",rowCount);
                    intent.putExtra("seller_id",seller_id);
                    intent.putExtra("position",position);
                    activity.startActivity(intent);
                }
            }
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("onScrolled",i+"   "+dy+"  "+adapter.getHeaderLayout().getBottom());
                i++;
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Adapter positions count the header as position 0, so first > 0 means the header
                // has left the screen.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last =layoutManager.findLastVisibleItemPosition();
                // Switch to the solid title bar once the header has scrolled past the top area
                if (topHeight > adapter.getHeaderLayout().getBottom()||first>0) {
                    // Restyling runs once per change: status bar, white top bar, dark icons, store
                    // name as title, and a white spacer.
                    if (!isShowHead) {
                        isShowHead = true;
                        StatusBarUtils.setStatus(activity, true, null);
                        rl_top.setBackgroundResource(R.color.WHITE);
                        iv_top_left.setImageResource(R.drawable.icon_shop_details_return);
                        iv_top_right.setImageResource(R.drawable.icon_shop_details_share_black);
                        tv_top_title.setText(store_name);
                        v_head.setBackgroundResource(R.color.WHITE);
                    }

                } else {
                    // Reverses the solid style back to the transparent bar with light icons and an
                    // empty title.
                    if (isShowHead) {
                        isShowHead = false;
                        StatusBarUtils.setStatus(activity, false, null);
                        rl_top.setBackgroundResource(R.color.transparent);
                        iv_top_left.setImageResource(R.drawable.icon_shop_back_click);
                        iv_top_right.setImageResource(R.drawable.icon_shop_details_share);
                        tv_top_title.setText("");
                        v_head.setBackgroundResource(R.color.transparent);
                    }
                }
                // Start loading the next page shortly before the end of the list
                if(list.size()-last<9)
                refreshLayout.preRefresh();
            }
        });

    }

    /**
     * Scroll-event counter used only in the log line above.
     */
    int i=0;

    /**
     * The share button does nothing until store info has loaded.
     */
    @Override
    public void rightClick() {
        if (storeEntity == null) {
            return;
        }
        // Shares using the store's share title, description, link and logo; the success callback
        // only calls the superclass method.
        DialogUtils.createShare(activity, storeEntity.getShare_title(), storeEntity.getShare_describe(), storeEntity.getShare_link(), storeEntity.getStore_logo(), new UDPCallbackInterFace() {

            @Override
            public void success() {
                super.success();
            }
        });
    }

    /**
     * Required by BaseInterface; nothing is prepared here because all data comes from the
     * requests.
     */
    @Override
    public void initData() {

    }
}
