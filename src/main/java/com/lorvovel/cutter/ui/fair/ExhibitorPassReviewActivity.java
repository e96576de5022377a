/*
 * Shows a read-only pending-review screen for an exhibitor pass: it reads the applicant name,
 * seller name and code, and two photo sources from the launching intent, then fills the text views
 * and loads one image with Glide. onCreate calls init before initData because initData displays
 * the fields that init fills.
 */
package com.lorvovel.cutter.ui.fair;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ExhibitorPassReviewActivity extends BaseActivity implements BaseInterface{
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_seller)
    TextView tv_seller;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    /**
     * All five strings come only from intent extras and are null when the caller omits a key.
     */
    private String photo,name,seller_name,seller_pass_code,localPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_pass_review);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        name = getIntent().getStringExtra("name");
        seller_name = getIntent().getStringExtra("seller_name");
        seller_pass_code = getIntent().getStringExtra("seller_pass_code");
        photo = getIntent().getStringExtra("photo");
        localPath = getIntent().getStringExtra("localPath");
    }

    @Override
    public void initView() {
        tv_top_title.setText("待审核");
    }

    @Override
    public void initData() {
        tv_name.setText(name);
        // Example: seller_name "A" and seller_pass_code "12" give "A(代码12)"; a missing extra shows
        // as the text null through string concatenation.
        tv_seller.setText(seller_name+"(代码"+seller_pass_code+")");
        // A non-empty localPath wins over photo; both branches apply the same center crop, 6-pixel
        // corner radius and placeholder color and differ only in the source they load.
        if(StringUtils.isNotEmpty(localPath)){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transforms(new CenterCrop(),new RoundedCorners(6))
                    .placeholder(R.color.main_bg2);
            Glide.with(activity).load(localPath).apply(requestOptions).into(iv_img);
        }else{
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transforms(new CenterCrop(),new RoundedCorners(6))
                    .placeholder(R.color.main_bg2);
            Glide.with(activity).load(photo).apply(requestOptions).into(iv_img);
        }

    }

    @Override
    public void initListener() {

    }
}
