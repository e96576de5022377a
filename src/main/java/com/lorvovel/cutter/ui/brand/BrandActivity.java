/*
 * Shows a two-pane brand picker. The left menu lists categories read from the local greenDAO store
 * in sort-number order, and the right list holds one row per category carrying the current
 * company's brands. Intent extras give the category to open on and an order type that is passed on
 * to search. Tapping the menu jumps the right list, and user scrolling of the right list moves the
 * menu highlight and the title; both go through the showTitle index table. updateBrand(boolean)
 * rebuilds that table and the brand grouping, and updateBrand() reloads the categories first while
 * keeping the selected one.
 */
package com.lorvovel.cutter.ui.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.db.greendao.BrandEntityDao;
import com.lorvovel.cutter.db.greendao.CategoryEntityDao;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.brand.adapter.BrandHomeAdapter;
import com.lorvovel.cutter.ui.brand.adapter.BrandMenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandActivity extends BaseActivity implements BaseInterface {

  /**
   * Category to jump to on the next brand refresh. It is -1 when no extra was given and is set to
   * 0 once matched, so later refreshes do not jump again.
   */
  private long cate_id;
  private BrandMenuAdapter menuAdapter;
  private BrandHomeAdapter homeAdapter;
  private List<CategoryEntity> categoryEntityList;
  /**
   * Right-list row for each menu index. updateBrand fills it with 0..n-1, so an index and its row
   * are equal.
   */
  private List<Integer> showTitle = new ArrayList<>();
  /**
   * Menu index last synced from scrolling; it is compared against so the same category is not
   * reapplied on every scroll callback.
   */
  private int currentItem;
  public int orderType;

  @BindView(R.id.lv_menu) ListView lv_menu;
  @BindView(R.id.lv_home) ListView lv_home;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.ll_search) LinearLayout ll_search;
  @BindView(R.id.ll_close) LinearLayout ll_close;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_brand);
    init();
    initView();
    initData();
    initListener();
  }

  @Override public void init() {
    // Both extras fall back to defaults when absent: cate_id -1 and orderType 0.
    cate_id = this.getIntent().getLongExtra("cate_id", -1);
    orderType = this.getIntent().getIntExtra("orderType", 0);
  }

  @Override public void initView() {
    homeAdapter = new BrandHomeAdapter(this, categoryEntityList);
    lv_home.setAdapter(homeAdapter);

    lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuAdapter.setSelectItem(position);
        menuAdapter.notifyDataSetInvalidated();
        tv_title.setText(categoryEntityList.get(position).getCate_name());

        // showTitle stays empty until a brand refresh finds brands, so taps before that only
        // change the highlight and title.
        if (showTitle.size() > position) {
          lv_home.setSelection(showTitle.get(position));
        }
      }
    });

    lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
      private int scrollState;
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Only scroll callbacks that arrive while the user is touching or flinging update the
        // menu; callbacks in the idle state are ignored.
        if (scrollState == SCROLL_STATE_IDLE) return;
        // indexOf gives -1 when the first visible row is not in the table, and that case is
        // skipped below.
        int position = showTitle.indexOf(firstVisibleItem);
        if ((currentItem != position) && (position >= 0)) {
          currentItem = position;
          tv_title.setText(categoryEntityList.get(currentItem).getCate_name());
          menuAdapter.setSelectItem(currentItem);
          lv_menu.setSelection(currentItem);
          menuAdapter.notifyDataSetInvalidated();
        }
      }
    });
  }

  @Override public void initData() {
    categoryEntityList = daoSession.getCategoryEntityDao()
        .queryBuilder()
        .orderAsc(CategoryEntityDao.Properties.Sort_num)
        .list();

    menuAdapter = new BrandMenuAdapter(this, categoryEntityList);
    lv_menu.setAdapter(menuAdapter);

    // Brands already stored locally are shown at once. isFirst lets the first category name fill
    // the title when no jump target matches.
    updateBrand(true);
    // Requests brands from the network, and categories only when a company id is set, passing this
    // activity to each request.
    addUdpHttp(SellerUdp.getInstance().getAllBrandList(daoSession, 0, this));

    if (ValueUtils.getCompany_id() > 0) {
      addUdpHttp(SellerUdp.getInstance().getNewCategory(null, null, this));
    }
  }

  public void updateBrand(){
    // The highlighted category's id is saved before the list is replaced, so that
    // updateBrand(true) can reselect it in the reloaded order.
    cate_id = categoryEntityList.get(menuAdapter.getSelectItem()).getCate_id();
    categoryEntityList = daoSession.getCategoryEntityDao()
        .queryBuilder()
        .orderAsc(CategoryEntityDao.Properties.Sort_num)
        .list();
    menuAdapter = new BrandMenuAdapter(this, categoryEntityList);
    lv_menu.setAdapter(menuAdapter);
    updateBrand(true);
  }

  public void updateBrand(boolean isFirst) {
    List<BrandEntity> brandEntities = daoSession.getBrandEntityDao()
        .queryBuilder()
        .where(BrandEntityDao.Properties.Company_id.eq(ValueUtils.getCompany_id()))
        .orderAsc(BrandEntityDao.Properties.Sort_order)
        .list();

    // With no brands for the company, nothing changes: showTitle, the right list and the title
    // keep their previous state.
    if (brandEntities.size() > 0) {
      // Groups brands by category id, keeping sort_order within each group. For example, brands in
      // categories 5, 5, 7 give {5:[a,b], 7:[c]}.
      Map<Long, List<BrandEntity>> map = new HashMap<>();
      for (BrandEntity brandEntity : brandEntities) {
        if (map.containsKey(brandEntity.getCate_id())) {
          List<BrandEntity> list = map.get(brandEntity.getCate_id());
          list.add(brandEntity);
          continue;
        }
        List<BrandEntity> list = new ArrayList<>();
        list.add(brandEntity);
        map.put(brandEntity.getCate_id(), list);
      }

      showTitle.clear();
      int position = 0;
      for (int i = 0; i < categoryEntityList.size(); i++) {
        CategoryEntity categoryEntity = categoryEntityList.get(i);
        // A category with no brands gets null from map.get.
        categoryEntity.setBradList(map.get(categoryEntity.getCate_id()));
        showTitle.add(i);
        // Example: categories 3, 5, 7 with cate_id 5 give position 1, and cate_id is cleared so
        // the jump happens once.
        if (cate_id == categoryEntity.getCate_id()) {
          cate_id = 0;
          position = i;
        }
      }
      homeAdapter.setList(categoryEntityList);
      homeAdapter.notifyDataSetChanged();

      // Position 0 also means "no match", so a target that is the first category takes the else
      // branch, which sets only the title and only when isFirst is true.
      if (position > 0) {
        menuAdapter.setSelectItem(position);
        menuAdapter.notifyDataSetInvalidated();
        tv_title.setText(categoryEntityList.get(position).getCate_name());
        lv_home.setSelection(showTitle.get(position));
        lv_menu.setSelection(position);
      } else {
        if (isFirst && categoryEntityList.size() > 0) {
          tv_title.setText(categoryEntityList.get(0).getCate_name());
        }
      }
    }
  }

  @Override public void initListener() {
    ll_search.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, BrandSearchActivity.class);
        // The order type received from the caller is forwarded unchanged.
        intent.putExtra("orderType", orderType);
        startActivity(intent);
      }
    });

    ll_close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
