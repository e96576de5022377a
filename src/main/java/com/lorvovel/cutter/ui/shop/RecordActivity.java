/*
 * Lets a user apply to join one of a seller's stores as staff. init reads a RecordEntity from the
 * intent. initView then shows the first brand's logo and name with the seller name, computes each
 * store's distance from a saved or current location, sorts stores nearest first, and lists them.
 * Tapping a store records its index in mPosition and passes it to the adapter. The apply button
 * requires a typed name and a chosen store before sending staffApplyJoin through addUdpHttp. init
 * must run before initView, because initView reads recordEntity.
 */
package com.lorvovel.cutter.ui.shop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.NoScrollListView;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.entity.RecordEntity;
import com.lorvovel.cutter.udp.entity.StoreEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.main.PayFragment;
import com.lorvovel.cutter.ui.shop.adapter.RecordShopAdapter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：店员申请
 */

public class RecordActivity extends BaseActivity implements BaseInterface {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.lv_list)
    NoScrollListView lv_list;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Read from the intent extra "recordEntity"; initView needs it to be non-null.
     */
    private RecordEntity recordEntity;
    private RecordShopAdapter adapter;
    /**
     * An index into the sorted store list; -1 means no store is chosen, and apply refuses until
     * one is.
     */
    public int mPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        recordEntity= (RecordEntity) getIntent().getSerializableExtra("recordEntity");
    }

    @Override
    public void initView() {
        // The header, including the seller name, is filled only when at least one brand exists;
        // otherwise these views keep their layout defaults.
        if(recordEntity.getBrand_data().size()>0){
            Glide.with(activity).load(((BrandEntity) recordEntity.getBrand_data().get(0)).getBrand_logo()).into(iv_head);
            tv_brand_name.setText(((BrandEntity) recordEntity.getBrand_data().get(0)).getBrand_name());
            tv_shop_name.setText(recordEntity.getSeller_name());
        }
        List<StoreEntity> lists=recordEntity.getStore_list();
        // A lone store is selected up front. Its index stays 0 after sorting.
        if(lists.size()==1){
            mPosition=0;
        }
        // Each coordinate comes from prefs, or else from PayFragment's current value turned into a
        // string. With no saved latitude and mCurrentLat 31.2, parseDouble gets "31.2". Text that
        // is not numeric throws NumberFormatException.
        LatLng vpLatLng = new LatLng(Double.parseDouble(ValueUtils.getPrefsString("latitude", "" + PayFragment.mCurrentLat)), Double.parseDouble(ValueUtils.getPrefsString("longitude", "" + PayFragment.mCurrentLon)));
        for (StoreEntity storeEntity:lists){
            // map_y is used as latitude and map_x as longitude. The result is stored on each store
            // so the comparator can sort on it.
            storeEntity.setDistance(DistanceUtil.getDistance(vpLatLng,new LatLng(Double.parseDouble(storeEntity.getMap_y()),Double.parseDouble(storeEntity.getMap_x()))));
            Log.e("updateData"," "+storeEntity.getDistance());
        }

        // This sorts the entity's own list in place, ascending by distance. It must happen before
        // the adapter is built, because mPosition indexes the sorted order.
        Collections.sort(lists, new Comparator<StoreEntity>() {
            @Override
            public int compare(StoreEntity o1, StoreEntity o2) {
                return Double.compare(o1.getDistance(), o2.getDistance());
            }
        });
        adapter = new RecordShopAdapter(this, lists);
        adapter.setmPosition(mPosition);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPosition=i;
                // The adapter gets the new index and is redrawn so the highlight follows the tap.
                adapter.setmPosition(mPosition);
                adapter.notifyDataSetChanged();
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is checked before the store. Each failure shows a message ("please
                // choose a store" or "please fill in your name") through createCommonProgress.
                if(StringUtils.isNotEmpty(et_content.getText().toString())){
                    if(mPosition>=0){
                        StoreEntity storeEntity=adapter.getItem(mPosition);
                        // The request carries the chosen store's seller id, store id and the typed
                        // name, and addUdpHttp takes it.
                        addUdpHttp(SellerUdp.getInstance().staffApplyJoin(storeEntity.getSeller_id(),storeEntity.getStore_id(),et_content.getText().toString(),activity));
                    }else{
                        UIUtils.createCommonProgress(activity, "请选择店铺", false);
                    }
                }else{
                    UIUtils.createCommonProgress(activity, "请填写姓名", false);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without sending anything.
                finish();
            }
        });
    }
}
