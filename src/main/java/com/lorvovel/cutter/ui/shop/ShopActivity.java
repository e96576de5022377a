/*
 * Lists the stores a user can pick from, sorted and grouped for display, with an optional row of
 * category chips that narrows the list to stores in every selected category. onCreate runs init,
 * initView, initData, initRequest and initListener in that order. Intent extras are read first,
 * both adapters exist before any data arrives, and only then does initRequest either reuse a
 * passed StorePageEntity or start a SellerUdp request. Data flows through updateData(list, cates)
 * or getStoreByCate into updateData(list), which computes distances, then orders and flags the
 * stores for the ShopAdapter. Tapping a store opens a payment screen with request code 1, whose
 * RESULT_OK closes this activity, or opens the store details.
 */
package com.lorvovel.cutter.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.FlowLayoutManager;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.udp.entity.CateEntity;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.udp.entity.StorePageEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.main.PayFragment;
import com.lorvovel.cutter.ui.pay.CashBackActivity;
import com.lorvovel.cutter.ui.pay.PayNumActivity;
import com.lorvovel.cutter.ui.shop.adapter.CateHorizontalAdapter;
import com.lorvovel.cutter.ui.shop.adapter.ShopAdapter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 门店筛选界面
 */
public class ShopActivity extends BaseActivity implements BaseInterface{

    @BindView(R.id.ll_list)
    public LinearLayout ll_list;

    @BindView(R.id.iv_black50)
    public ImageView iv_black50;

    @BindView(R.id.ll_cate)
    public LinearLayout ll_cate;

    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.iv_switch)
    public ImageView iv_switch;
    @BindView(R.id.ll_cate_list)
    public LinearLayout ll_cate_list;

    //分店
    private List<StoreEntity> list = new ArrayList<>();

    private ShopAdapter adapter;
    /**
     * Request parameters read from the intent in init, each defaulting to 0 when the extra is
     * absent; they are only used for the SellerUdp store request.
     */
    private long cate_id;
    private long brand_id;
    private long seller_id;
    //2表示扫二维码  3电信
    public int orderType=0;
    @BindView(R.id.rv_cate_list)
    RecyclerView rv_cate_list;

    /**
     * Category to preselect and move to the front of the chip row; 0 means none, and then the
     * first category is preselected instead.
     */
    private long last_cate_id;
    /**
     * True while the chip row is expanded into the wrapping flow layout with the dim overlay
     * shown; every path that collapses the row resets it to false.
     */
    private boolean isOpen=false;
    private CateHorizontalAdapter cateHorizontalAdapter;
    /**
     * Preloaded page data; when it is present and orderType is 1, it replaces the network request.
     */
    private StorePageEntity storePageEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // The order matters: initRequest can call updateData synchronously, which needs
        // cateHorizontalAdapter and adapter from initData and the extras read in init.
        init();
        initView();
        initData();
        initRequest();
        initListener();
    }

    @Override
    public void init() {
         // Missing extras fall back to 0, and storePageEntity falls back to null, which sends
         // initRequest to the network.
         cate_id = getIntent().getLongExtra("cate_id",0);
        brand_id = getIntent().getLongExtra("brand_id",0);
        seller_id = getIntent().getLongExtra("seller_id",0);
        orderType = getIntent().getIntExtra("orderType",0);
        last_cate_id = getIntent().getLongExtra("last_cate_id",0);
        storePageEntity=(StorePageEntity) getIntent().getSerializableExtra("storePageEntity");
        List<AddressEntity> list=new ArrayList<>();
        AddressEntity addressEntity=new AddressEntity();
        list.add(addressEntity);
        list.add(addressEntity);
        list.add(addressEntity);
        list.add(addressEntity);
    }

    @Override
    public void initView() {
        tv_top_title.setText("选择门店");

    }

    @Override
    public void initData() {
        // The chip row starts as a single horizontal scrolling line; iv_switch swaps in a
        // FlowLayoutManager to show all chips wrapped.
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_cate_list.setLayoutManager(layoutManager);
        rv_cate_list.setHasFixedSize(true);
        rv_cate_list.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; the chips and the preselected id arrive in updateData(list, cates).
        cateHorizontalAdapter = new CateHorizontalAdapter(new ArrayList<>(),activity);
        rv_cate_list.setAdapter(cateHorizontalAdapter);
        cateHorizontalAdapter.setOnItemClickListener(new CateHorizontalAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, long cateId) {
                // Toggles the chip in the selection but refuses to remove the last selected one,
                // so a selection seeded in updateData never becomes empty by tapping. Example:
                // selection {4}, tap 4, nothing happens; selection {4,7}, tap 4, the selection
                // becomes {7}.
                if( cateHorizontalAdapter.getCateIdList().contains(cateId)){
                    if(  cateHorizontalAdapter.getCateIdList().size()<=1){
                        return;
                    }
                    // The cast to Long picks remove(Object); without it, remove(int) would treat
                    // cateId as an index.
                    cateHorizontalAdapter.getCateIdList().remove((Long)cateId);
                }else{
                    cateHorizontalAdapter.getCateIdList().add(cateId);
                }
                cateHorizontalAdapter.notifyDataSetChanged();
                getStoreByCate();
                // After a pick, an expanded chip row collapses back to one horizontal line, using
                // the same steps as the overlay click.
                if(isOpen){
                    isOpen=false;
                    LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_cate_list.setLayoutManager(layoutManager);
                    iv_switch.setRotation(0);
                    iv_black50.setVisibility(View.GONE);
                }

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        // The adapter starts bound to the empty field list; updateData later swaps in the filtered
        // list through setList.
        adapter = new ShopAdapter(this,list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initRequest() {
        // Preloaded data skips the network. The chip row is built only when there is more than one
        // sub category; otherwise the stores go straight to sorting without a filter.
        if(orderType==1&&null!=storePageEntity){
            if(storePageEntity.getSubCateList().size()>1){
                updateData(storePageEntity.getStoreList(),storePageEntity.getSubCateList());
            }else{
                updateData(storePageEntity.getStoreList());
            }
            // Keeps the full store list as the filter source for later chip taps, because the
            // single-argument updateData does not set this.list.
            list=storePageEntity.getStoreList();
        }else{
            // Otherwise the stores are fetched with the category, brand and seller ids from the
            // intent, and this activity is passed to SellerUdp.
            addUdpHttp(SellerUdp.getInstance().getStoreListByCateBrandV2(cate_id, brand_id, seller_id, this));
        }
    }
    /**
     * Entry point when categories exist: shows the chip bar, pushes the list below it, stores the
     * unfiltered list and seeds the chip selection before filtering.
     */
    public void updateData(List<StoreEntity> list, List<CateEntity> cateEntities){
        ll_cate.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll_list.getLayoutParams();
        // Moves the list down by 43 dp converted to pixels with the screen density and rounded,
        // e.g. 43 × 3.0 = 129 px.
        layoutParams.topMargin= Math.round(43*density);
        this.list=list;
        // A nonzero last_cate_id is selected even when no category matches it, and a matching
        // category is moved to index 0 so it shows first. Without last_cate_id the first category
        // is selected, and an empty category list leaves nothing selected.
        if(last_cate_id!=0){
            cateHorizontalAdapter.getCateIdList().add(last_cate_id);
            CateEntity defaultEntity=null;
            for(int i=0;i<cateEntities.size();i++){
                if(cateEntities.get(i).getCate_id()==last_cate_id){
                     defaultEntity=cateEntities.get(i);
                     break;
                }
            }
            if(null!=defaultEntity){
                cateEntities.remove(defaultEntity);
                cateEntities.add(0,defaultEntity);
            }
        }else if(cateEntities.size()>0){
            cateHorizontalAdapter.getCateIdList().add(cateEntities.get(0).getCate_id());
        }
        cateHorizontalAdapter.setList(cateEntities);
        cateHorizontalAdapter.notifyDataSetChanged();
        // Posted so that the widths are read after layout, since before the first layout pass they
        // are 0. The expand arrow appears only when the chip row is at least as wide as its
        // container.
        ll_cate_list.post(new Runnable() {
            @Override
            public void run() {
                if (rv_cate_list.getWidth() >= ll_cate_list.getWidth()) {
                    iv_switch.setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies the newly seeded selection at once.
        getStoreByCate();
    }
    /**
     * Filters this.list with AND logic: a store stays only if its cate_list contains every
     * selected id. Example: selection {4,7} keeps a store with [4,7,9] and drops one with [4].
     * With no selection, every store passes. The result is a new list, so this.list stays the full
     * source.
     */
    public void getStoreByCate( ){
        List<StoreEntity> list=new ArrayList<>();
        List<Long> cateIdList=cateHorizontalAdapter.getCateIdList();
        if (cateIdList.size()>0) {
            for(StoreEntity storeEntity:this.list){
                boolean isOk=true;
                for(Long cateId:cateIdList){
                    if(!storeEntity.getCate_list().contains(cateId)){
                        isOk=false;
                    }
                }
                if(isOk){
                    list.add(storeEntity);
                }
            }
        }else{
            list.addAll(this.list);
        }
        updateData(list);
    }
    /**
     * Fills in each store's distance from the current position, sorts the stores by fair_id
     * descending, sets the showView flag the adapter uses for headers, and then reports whether
     * the list is empty.
     */
    public void updateData(List<StoreEntity> list){
        //当前经纬度
        LatLng mCurrentLatLng = new LatLng(Double.parseDouble(ValueUtils.getPrefsString("latitude", "" + PayFragment.mCurrentLat)), Double.parseDouble(ValueUtils.getPrefsString("longitude", "" + PayFragment.mCurrentLon)));
        // The current position comes from saved prefs, falling back to PayFragment's current
        // fields. Each store's map_y is used as latitude and map_x as longitude, and a value that
        // is not a number makes Double.parseDouble throw.
        for (StoreEntity storeEntity:list){
            LatLng latLng=new LatLng(Double.parseDouble(storeEntity.getMap_y()),Double.parseDouble(storeEntity.getMap_x()));
            double distance= DistanceUtil.getDistance(mCurrentLatLng,latLng);
            storeEntity.setDistance(distance);
        }
        // Stores with a higher fair_id come first. Collections.sort is stable, so stores that
        // share a fair_id keep their incoming order, which the seller grouping below depends on.
        Collections.sort(list,new Comparator<StoreEntity>(){
            @Override
            public int compare(StoreEntity o1, StoreEntity o2) {
                if(o1.getFair_id()<o2.getFair_id()){
                    return 1;
                }else if(o1.getFair_id()>o2.getFair_id()){
                    return -1;
                }else{
                    return 0;
                }
            }
        });
        // Compares each store with the one before it; the starting value of -1 makes the first
        // store always start a new group. Example: sorted (fair, seller) pairs
        // (5,a),(3,a),(3,a),(3,b) get the flags 0,0,2,1.
        long preFairId=-1;
        long preSellerId=-1;
        for(StoreEntity storeEntity:list){
            if(storeEntity.getFair_id()!=preFairId){
                storeEntity.setShowView(0);//品牌不同，展示品牌logo和推荐商铺  一个品牌品牌名称和商铺都一样的情况
            }else {
                if(storeEntity.getSeller_id()!=preSellerId){
                    storeEntity.setShowView(1);//品牌相同，销售商不同 展示分割线下的商铺名称
                }else{
                    storeEntity.setShowView(2);//销售商相同，只展示商铺名称
                }
            }
            preFairId=storeEntity.getFair_id();
            preSellerId=storeEntity.getSeller_id();
        }
        // isNullView 0 shows the rows and 1 shows the empty view; failComplete uses 2.
        if(list.size()>0){
            adapter.setIsNullView(0);
        }else{
            adapter.setIsNullView(1);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the failure view with fail_tip only while this.list, the unfiltered store list, is
     * empty.
     */
    public void failComplete(String fail_tip) {
        if(this.list.size()==0 ){
            adapter.setIsNullView(2);
            adapter.setFail_tip(fail_tip);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreEntity storeEntity= (StoreEntity) parent.getItemAtPosition(position);
                if(null==storeEntity)return;
                // orderType selects the target. Values 1 and 3 open PayNumActivity with orderType
                // and seller_name, and 2 opens CashBackActivity without them, each only when
                // StringUtils.isCrad returns true. Any other value opens ShopDetailsActivity.
                // Every payment screen uses request code 1 so that onActivityResult can close this
                // list.
                if(orderType==1){
                    if(StringUtils.isCrad(activity)){
                        //圈购
                        Intent  intent =new Intent(activity, PayNumActivity.class);
                        // getBrand_info() is dereferenced without a check, so each store must
                        // carry brand info here.
                        intent.putExtra("brand_id",storeEntity.getBrand_info().getBrand_id());
                        intent.putExtra("seller_id",storeEntity.getSeller_id());
                        intent.putExtra("store_id",storeEntity.getStore_id());
                        intent.putExtra("company_id",storeEntity.getCompany_id());
                        intent.putExtra("brand_name",storeEntity.getBrand_info().getBrand_name());
                        intent.putExtra("store_name",storeEntity.getStore_name());
                        intent.putExtra("seller_name",storeEntity.getSeller_name());
                        intent.putExtra("brand_logo",storeEntity.getBrand_info().getBrand_logo());
                        intent.putExtra("orderType",orderType);
                        intent.putExtra("booth_no",storeEntity.getBooth_no());
                        startActivityForResult(intent,1);
                    }
                }else if(orderType==2){
                    if(StringUtils.isCrad(activity)){
                        //二维码
                        Intent  intent =new Intent(activity, CashBackActivity.class);
                        intent.putExtra("brand_id",storeEntity.getBrand_info().getBrand_id());
                        intent.putExtra("seller_id",storeEntity.getSeller_id());
                        intent.putExtra("store_id",storeEntity.getStore_id());
                        intent.putExtra("company_id",storeEntity.getCompany_id());
                        intent.putExtra("brand_name",storeEntity.getBrand_info().getBrand_name());
                        intent.putExtra("store_name",storeEntity.getStore_name());
                        intent.putExtra("brand_logo",storeEntity.getBrand_info().getBrand_logo());
                        intent.putExtra("booth_no",storeEntity.getBooth_no());
                        startActivityForResult(intent,1);
                    }
                }else if(orderType==3){
                    if(StringUtils.isCrad(activity)){
                        //电信
                        Intent  intent =new Intent(activity, PayNumActivity.class);
                        intent.putExtra("brand_id",storeEntity.getBrand_info().getBrand_id());
                        intent.putExtra("seller_id",storeEntity.getSeller_id());
                        intent.putExtra("store_id",storeEntity.getStore_id());
                        intent.putExtra("company_id",storeEntity.getCompany_id());
                        intent.putExtra("brand_name",storeEntity.getBrand_info().getBrand_name());
                        intent.putExtra("store_name",storeEntity.getStore_name());
                        intent.putExtra("brand_logo",storeEntity.getBrand_info().getBrand_logo());
                        intent.putExtra("seller_name",storeEntity.getSeller_name());
                        intent.putExtra("orderType",orderType);
                        intent.putExtra("booth_no",storeEntity.getBooth_no());
                        startActivityForResult(intent,1);
                    }

                }else{
                    Intent intent=new Intent(activity, ShopDetailsActivity.class);
                    intent.putExtra("store_id",storeEntity.getStore_id());
                    intent.putExtra("booth_no",storeEntity.getBooth_no());
                    activity.startActivity(intent);

                }

            }
        });
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches between two states: the wrapped flow layout with the arrow
                // turned 180 degrees and the dim overlay shown, and the single horizontal row.
                isOpen=!isOpen;
                if(isOpen){
                    FlowLayoutManager flowLayoutManager =new FlowLayoutManager(activity,true);
                    rv_cate_list.setLayoutManager( flowLayoutManager);
                    iv_switch.setRotation(180);
                    iv_black50.setVisibility(View.VISIBLE);
                }else{
                    LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_cate_list.setLayoutManager(layoutManager);
                    iv_switch.setRotation(0);
                    iv_black50.setVisibility(View.GONE);
                }
            }
        });
        iv_black50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim overlay always collapses the row, whatever its state.
                isOpen=false;
                LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_cate_list.setLayoutManager(layoutManager);
                iv_switch.setRotation(0);
                iv_black50.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 belongs to the payment screens; only a successful result closes this
        // activity, and a cancel returns to the list.
        if(RESULT_OK==resultCode&&requestCode==1){
            finish();
        }
    }
}
