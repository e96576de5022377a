/*
 * Shows the brands of one fair in a sectioned, index-scrollable RecyclerView, with a search box
 * whose matches appear in a separate ListView. onCreate runs init, initView, initData, initRequest
 * and initListener in that order, so the brand list is loaded from the local greenDAO store before
 * the decoration and adapter are built on it. The brands are those matching fair_id, sorted by
 * Name_jp. initData starts a SellerUdp brand request for the fair, and updateData re-reads the
 * store and rebuilds headers and adapter data. Typing filters fairBrandEntities in memory, and
 * click asks SellerUdp for the sellers of a tapped brand.
 */
package com.lorvovel.cutter.ui.fair;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.FairBrandEntity;
import com.lorvovel.cutter.db.greendao.FairBrandEntityDao;
import com.lorvovel.cutter.frame.citypicker.view.SideIndexBar2;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.fair.adapter.FairBrandAdapter;
import com.lorvovel.cutter.ui.fair.adapter.FairBrandSearchAdapter;
import com.lorvovel.cutter.ui.fair.adapter.decoration.FairBrandDecoration;

import java.util.ArrayList;
import java.util.List;

public class FairBrandActivity extends BaseActivity implements BaseInterface, SideIndexBar2.OnIndexTouchedChangedListener {

    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar2 mIndexBar;
    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search_clear)
    ImageView iv_search_clear;

    private RecyclerView mRecyclerView;

    private FairBrandAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private FairBrandSearchAdapter searchAdapter;

    /***公司品牌排序*/
    private List<FairBrandEntity> fairBrandEntities;

    private int fair_id;
    public String searchString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fair_brand);
        init();
        initView();
        initData();
        initRequest();
        initListener();
    }

    @Override
    public void init() {
        // With no "fair_id" extra the current field value, 0, is kept, so the query then looks for
        // brands with fair_id 0.
        fair_id = getIntent().getIntExtra("fair_id", fair_id);
        fairBrandEntities = daoSession.getFairBrandEntityDao().queryBuilder().
                where(FairBrandEntityDao.Properties.Fair_id.eq(fair_id)).orderAsc(FairBrandEntityDao.Properties.Name_jp).list();
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.cp_city_recyclerview);
        mLayoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The decoration is inserted at index 0 so that updateData can remove exactly this one
        // with removeItemDecorationAt(0).
        mRecyclerView.addItemDecoration(new FairBrandDecoration(activity, fairBrandEntities), 0);

        mAdapter = new FairBrandAdapter(this, fairBrandEntities);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter's location item is refreshed only once scrolling settles to idle,
                // not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }
            }
        });

        // Index touches come back to onIndexChanged, which scrolls the adapter to the touched
        // section.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);

    }

    @Override
    public void initData() {
        // Starts empty; searchCompanyBrand fills it whenever the search text is non-empty.
        searchAdapter = new FairBrandSearchAdapter(this, new ArrayList<FairBrandEntity>());
        lv_list.setAdapter(searchAdapter);
        // The fair's brands are requested with this activity passed along as the callback target.
        addUdpHttp(SellerUdp.getInstance().getFairBrand(fair_id, daoSession, this));
    }

    /**
     * 更新数据
     */
    public void updateData() {
        fairBrandEntities = daoSession.getFairBrandEntityDao().queryBuilder().
                where(FairBrandEntityDao.Properties.Fair_id.eq(fair_id)).orderAsc(FairBrandEntityDao.Properties.Name_jp).list();
        // the headers of the old list go, or each update would add another set
        mRecyclerView.removeItemDecorationAt(0);
        // Re-added at index 0 so the next update again removes the right decoration.
        mRecyclerView.addItemDecoration(new FairBrandDecoration(activity, fairBrandEntities), 0);
        mAdapter.updateData(fairBrandEntities);
    }

    @Override
    public void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the result list at 15dip; empty text hides it and shrinks
                // the hint-sized text to 12dip.
                if (StringUtils.isNotEmpty(s.toString())) {
                    lv_list.setVisibility(View.VISIBLE);
                    et_search.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {
                    lv_list.setVisibility(View.GONE);
                    et_search.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }
                // Runs on every edit, including a clear to "", which takes the hide branch of
                // searchCompanyBrand.
                searchCompanyBrand(s.toString());
            }
        });

        iv_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires afterTextChanged, which hides the result list and this clear
                // button.
                et_search.setText("");
            }
        });
    }

    public void click(FairBrandEntity brandEntity) {
        // The seller request needs both the current fair_id and the tapped brand's id.
        addUdpHttp(SellerUdp.getInstance().getFairBrandSeller(fair_id,brandEntity.getBrand_id(), this));
    }

    /***
     * 过滤品牌
     *
     * @param search
     */
    public void searchCompanyBrand(String search) {
        // Kept in the public field so the current query stays readable after filtering.
        this.searchString = search;
        if (StringUtils.isNotEmpty(searchString)) {
            iv_search_clear.setVisibility(View.VISIBLE);
            List<FairBrandEntity> searchResult = new ArrayList<>();
            for (FairBrandEntity brandEntity : fairBrandEntities) {
                // A brand matches if its name, Name_jp or full spelling contains the query;
                // contains is case-sensitive, so "Lo" matches "Lorvo" but not "lorvo".
                if (brandEntity.getBrand_name().contains(searchString) || brandEntity.getName_jp().contains(searchString) || brandEntity.getSpellingall().contains(searchString))
                    searchResult.add(brandEntity);
            }
            // The adapter gets a new list on every keystroke and is then told to redraw.
            searchAdapter.setList(searchResult);
            searchAdapter.notifyDataSetChanged();
        } else {
            // On an empty query the result list is hidden but searchAdapter keeps its last results
            // until the next search.
            lv_list.setVisibility(View.GONE);
            iv_search_clear.setVisibility(View.GONE);
        }

    }

    @Override
    public void onIndexChanged(String section, int position) {
        mAdapter.scrollToSection(section);
    }
}
