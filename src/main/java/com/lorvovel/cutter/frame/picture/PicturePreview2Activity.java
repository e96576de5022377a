/*
 * Shows a swipeable gallery of the LocalMedia paths passed in the intent, starting at the given
 * position, with a current/total title that follows the pager. With deletion enabled, the
 * top-right action removes the current item and sets the remaining list as the activity result at
 * once, so the caller gets it whether the user deletes more or leaves. Because the adapter returns
 * POSITION_NONE, each notifyDataSetChanged rebuilds every page from the shortened list.
 */
package com.lorvovel.cutter.frame.picture;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.ui.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看，isDel时右上角可删除，剩余图片按PictureSelector的格式返回
 */
public class PicturePreview2Activity extends BaseActivity implements BaseInterface {

    private ViewPager vp_preview;
    private PagerAdapter adapter;
    private List<LocalMedia> list;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview2);
        // init must run first because initData reads list and position.
        init();
        initView();
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        // A missing extra becomes an empty list, so getCount and the title still work.
        list = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        if (list == null) {
            list = new ArrayList<>();
        }
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView() {
        vp_preview = (ViewPager) findViewById(R.id.vp_preview);
        rl_top_right.setVisibility(getIntent().getBooleanExtra("isDel", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                // A new ImageView is made for each page, and Glide fills it asynchronously from
                // that item's path.
                ImageView imageView = new ImageView(activity);
                Glide.with(activity).load(list.get(pos).getPath()).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes ViewPager destroy and recreate every page after
                // notifyDataSetChanged, so a removed image's view never stays on screen.
                return POSITION_NONE;
            }
        };
        vp_preview.setAdapter(adapter);
        vp_preview.setCurrentItem(position);
        updateTitle();
    }

    @Override
    public void initListener() {
        vp_preview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // position tracks the visible page, which is the one rightClick removes.
                position = pos;
                updateTitle();
            }
        });
    }

    private void updateTitle() {
        tv_top_title.setText((position + 1) + "/" + list.size());
    }

    /**
     * 删除当前图片，删完后关闭
     */
    @Override
    public void rightClick() {
        list.remove(position);
        // The result is set after every deletion, so backing out later still returns the current
        // list.
        setResult(RESULT_OK, PictureSelector.putIntentResult(list));
        if (list.isEmpty()) {
            finish();
            return;
        }
        // Removing the last of three items at position 2 leaves two, so position becomes 1.
        // Removing position 0 keeps 0, which now shows the former second image.
        position = Math.min(position, list.size() - 1);
        adapter.notifyDataSetChanged();
        updateTitle();
    }
}
