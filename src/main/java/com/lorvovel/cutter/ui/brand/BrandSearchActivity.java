/*
 * Searches the company's brands as the user types and keeps a local history of chosen brands. Each
 * text change sets the result list's visibility and the field's font size, then searchCompanyBrand
 * clears pending requests and sends a new one through SellerUdp; results arrive through
 * updateDate. Up to 20 stored history entries appear as tags. Tapping a tag or a result opens
 * ShopActivity with the brand id and the order type received from the caller, and choosing a
 * result also stores it in history once per brand name.
 */
package com.lorvovel.cutter.ui.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.db.entity.BrandSearchEntity;
import com.lorvovel.cutter.db.greendao.BrandSearchEntityDao;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.brand.adapter.BrandSearchAdapter;
import com.lorvovel.cutter.ui.shop.ShopActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchActivity extends BaseActivity implements BaseInterface {

  @BindView(R.id.ll_close) LinearLayout ll_close;
  @BindView(R.id.tfl_history) TagFlowLayout tfl_history;
  @BindView(R.id.tfl_recommend) TagFlowLayout tfl_recommend;
  @BindView(R.id.et_search) EditText et_search;
  /**
   * This field is public, as is searchString, so code outside this class can reach the result list
   * and the last query.
   */
  @BindView(R.id.lv_list) public ListView lv_list;
  @BindView(R.id.iv_search_clear) ImageView iv_search_clear;

  private BrandSearchAdapter adapter;
  private LayoutInflater mInflater;
  /**
   * Holds the last text passed to searchCompanyBrand and starts empty.
   */
  public String searchString = "";
  public int orderType;
  private TagAdapter tagAdapter;
  /**
   * This is the same list the tag adapter shows, so a tag's position indexes it directly.
   */
  List<BrandSearchEntity> brandSearchEntityList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_brand_search);
    init();
    initView();
    initData();
    initListener();
  }

  @Override public void init() {
    orderType = getIntent().getIntExtra("orderType", 0);
  }

  @Override public void initView() {
    mInflater = LayoutInflater.from(this);
    adapter = new BrandSearchAdapter(this, new ArrayList<BrandEntity>());
    lv_list.setAdapter(adapter);

    et_search.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(s.toString())) {
          lv_list.setVisibility(View.VISIBLE);
          // Text is 15dip while there is input and 12dip when the field is empty.
          et_search.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } else {
          lv_list.setVisibility(View.GONE);
          et_search.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        // Runs on every change, including the clear button's setText(""), which sends empty text
        // down the hide branch.
        searchCompanyBrand(s.toString());
      }
    });
  }

  public void searchCompanyBrand(String data) {
    searchString = data;
    if (StringUtils.isNotEmpty(data)) {
      iv_search_clear.setVisibility(View.VISIBLE);
      // Earlier requests registered with the base activity are cleared first, and the null-view
      // flag is reset to 0 while the new search runs.
      clearUdpHttp();
      adapter.setIsNullView(0);
      adapter.notifyDataSetChanged();
      addUdpHttp(SellerUdp.getInstance().searchCompanyShowBrand(data, this));
    } else {
      lv_list.setVisibility(View.GONE);
      iv_search_clear.setVisibility(View.GONE);
    }
  }


  @Override public void initData() {
    brandSearchEntityList = daoSession.getBrandSearchEntityDao()
        .queryBuilder()
        .limit(20)
        .list();

    tagAdapter = new TagAdapter<BrandSearchEntity>(brandSearchEntityList) {
      @Override public View getView(FlowLayout parent, int position, BrandSearchEntity entity) {
        TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_tv, tfl_history, false);
        tv.setText(entity.getBrand_name());
        return tv;
      }
    };

    tfl_history.setAdapter(tagAdapter);
  }

  public void updateDate(List<BrandEntity> list) {
    // Flag 1 marks an empty result; a non-empty list leaves the flag at 0 as set when the search
    // started.
    if (list.size() == 0) {
      adapter.setIsNullView(1);
    }
    adapter.setList(list);
    adapter.notifyDataSetChanged();
  }

  @Override public void initListener() {

    ll_close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Hides the keyboard for the search field before closing.
        StringUtils.closeSoftKeyboard(activity, et_search);
        finish();
      }
    });

    tfl_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        BrandSearchEntity entity = brandSearchEntityList.get(position);
        Intent intent = new Intent(activity, ShopActivity.class);
        intent.putExtra("brand_id", entity.getBrand_id());
        intent.putExtra("orderType", orderType);
        startActivity(intent);
        return true;
      }
    });

    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action re-runs the query with the current text; returning false
        // leaves the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchCompanyBrand(et_search.getText().toString());
        }
        return false;
      }
    });

    iv_search_clear.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        et_search.setText("");
      }
    });

    lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrandEntity brandEntity = (BrandEntity) parent.getItemAtPosition(position);
        // A null item is ignored, so the tap does nothing.
        if (brandEntity != null) {
          // Looks the brand up by name; unique() returns null when no row matches, so each name is
          // inserted at most once.
          BrandSearchEntity searchEntity = daoSession.getBrandSearchEntityDao()
              .queryBuilder()
              .where(BrandSearchEntityDao.Properties.Brand_name.eq(brandEntity.getBrand_name()))
              .unique();

          if (searchEntity == null) {
            searchEntity = new BrandSearchEntity();
            searchEntity.setBrand_id(brandEntity.getBrand_id());
            searchEntity.setBrand_name(brandEntity.getBrand_name());
            daoSession.getBrandSearchEntityDao().insert(searchEntity);
          }

          // The shop opens whether the brand was newly saved or was already in history.
          Intent intent = new Intent(activity, ShopActivity.class);
          intent.putExtra("brand_id", brandEntity.getBrand_id());
          intent.putExtra("orderType", orderType);
          startActivity(intent);
        }
      }
    });
  }
}
