/*
 * Lets the user pick a city from the CompanyEntity rows in the local database, split into a
 * hot-city grid and a searchable list of open cities. onCreate calls init, initView, initData and
 * initListener in that order. init reads the located cityCode that initData compares against,
 * initView finds the views initData fills, and initData creates the list adapter before any search
 * runs. Search results replace the adapter's list, with a null placeholder row when nothing
 * matches. dismiss saves the chosen city's company id, code and name to preferences and finishes
 * with RESULT_OK.
 */
package com.lorvovel.cutter.frame.citypicker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.CompanyEntity;
import com.lorvovel.cutter.frame.citypicker.adapter.CitySearchAdapter;
import com.lorvovel.cutter.frame.citypicker.model.City;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：热门城市和已开通城市（CompanyEntity表，type 1开通、2热门），可搜索；
 * 所在城市未开通时可许愿。选中后写入company_id、city_code、city_name并返回RESULT_OK
 */
public class CityPickerActivity extends BaseActivity implements BaseInterface {

    public ListView lv_list;
    /**
     * Holds the latest filter text passed to search; it starts empty, which matches every city.
     */
    public String searchString = "";
    private EditText et_search;
    private ImageView iv_search_clear;
    private View ll_current;
    private TextView tv_current_city;
    private TextView tv_wish;
    private GridView gv_hot;
    private CitySearchAdapter adapter;
    /**
     * Filled once in initData and never changed afterwards; search filters a copy of it and leaves
     * the list itself intact.
     */
    private final List<City> openCities = new ArrayList<>();
    /**
     * Code of the city the user was located in, taken from the launching intent; it may be null
     * when no extra was passed.
     */
    private String cityCode;

    /**
     * The call order matters: initData needs cityCode from init and the views from initView, and
     * the text watcher in initListener needs the adapter that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        // When the extra is absent this is null; initData then hides the wish button and no open
        // city counts as the current one.
        cityCode = getIntent().getStringExtra("cityCode");
    }

    @Override
    public void initView() {
        tv_top_title.setText("选择城市");
        lv_list = (ListView) findViewById(R.id.lv_list);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        ll_current = findViewById(R.id.ll_current);
        tv_current_city = (TextView) findViewById(R.id.tv_current_city);
        tv_wish = (TextView) findViewById(R.id.tv_wish);
        gv_hot = (GridView) findViewById(R.id.gv_hot);
    }

    @Override
    public void initData() {
        List<City> hotCities = new ArrayList<>();
        boolean cityOpened = false;
        // Every row with type 2 goes to the hot grid, and any other type goes to the searchable
        // open list.
        for (CompanyEntity entity : daoSession.getCompanyEntityDao().loadAll()) {
            City city = new City(entity.getCompany_name(), entity.getBaidu_city(), entity.getCompany_id());
            if (entity.getType() == 2) {
                hotCities.add(city);
            } else {
                openCities.add(city);
                // The |= keeps the flag true once any open city's code equals cityCode; the null
                // check avoids calling equals on a missing code.
                cityOpened |= entity.getBaidu_city() != null && entity.getBaidu_city().equals(cityCode);
            }
        }
        gv_hot.setAdapter(new CitySearchAdapter(this, hotCities));
        // Starts empty so the search call below can fill it.
        adapter = new CitySearchAdapter(this, new ArrayList<City>());
        lv_list.setAdapter(adapter);
        // An empty filter matches every name, so the list first shows all open cities.
        search("");
        // 引导页定位失败时（open=false）没有当前城市
        ll_current.setVisibility(getIntent().getBooleanExtra("open", true) ? View.VISIBLE : View.GONE);
        // Shows the city name from the intent; it is only visible when the current-city row above
        // is shown.
        tv_current_city.setText(getIntent().getStringExtra("cityName"));
        // The wish button appears only when a located code exists and no open city matched it.
        tv_wish.setVisibility(StringUtils.isNotEmpty(cityCode) && !cityOpened ? View.VISIBLE : View.GONE);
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
                // Filters again after every edit, including the empty text set by the clear
                // button.
                search(s.toString());
            }
        });
        iv_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which runs search("") and restores the
                // full list.
                et_search.setText("");
            }
        });
        tv_wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a wish for the located city code through SellerUdp and hands the request
                // to addUdpHttp.
                addUdpHttp(SellerUdp.getInstance().makeWish(cityCode, activity));
            }
        });
    }

    /**
     * 按名称过滤已开通城市，无结果时显示一行空提示
     */
    private void search(String text) {
        // Case-insensitive substring match: both the name and the text are lowercased, so "BEI"
        // and "bei" select the same cities.
        searchString = text;
        iv_search_clear.setVisibility(StringUtils.isNotEmpty(text) ? View.VISIBLE : View.GONE);
        List<City> result = new ArrayList<>();
        for (City city : openCities) {
            if (city.getName().toLowerCase().contains(text.toLowerCase())) {
                result.add(city);
            }
        }
        // The empty-view flag is set before the list changes; 1 means the single null row added
        // below is the empty placeholder.
        adapter.setIsNullView(result.isEmpty() ? 1 : 0);
        if (result.isEmpty()) {
            result.add(null);
        }
        adapter.setList(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中城市
     */
    public void dismiss(int code, City city) {
        // Saves the chosen company id, city code and name to preferences before setting RESULT_OK,
        // so the caller can read them once this activity finishes.
        ValueUtils.setPrefsLong("company_id", city.getCompany_id());
        ValueUtils.setPrefsString("city_code", city.getCode());
        ValueUtils.setPrefsString("city_name", city.getName());
        setResult(RESULT_OK);
        finish();
    }
}
