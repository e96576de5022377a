/*
 * Shows one store's share card (logo, brand and store name, star rating, order count, address)
 * above a list of its red packets, and opens a share dialog for the store or for a tapped packet.
 * onCreate sets the layout, then runs init, initView, initData, initListener and initRequest in
 * order, so the adapter exists before the store share info request goes out. updateData keeps the
 * received entity in storeShareInfoEntity, fills the header, formats each packet's usage text and
 * hands the packet list to the adapter. Both click handlers read that shared entity, which stays
 * null until updateData runs.
 */
package com.lorvovel.cutter.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SellerUdp;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.udp.entity.StoreShareInfoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.redpacket.adapter.RedPacketShareAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;

import java.util.ArrayList;
import java.util.List;

public class ShareShopActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.lv_list)
    public ListView lv_list;
    @BindView(R.id.iv_brand_logo)
    ImageView iv_brand_logo;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.iv_star1)
    ImageView iv_star1;
    @BindView(R.id.iv_star2)
    ImageView iv_star2;
    @BindView(R.id.iv_star3)
    ImageView iv_star3;
    @BindView(R.id.iv_star4)
    ImageView iv_star4;
    @BindView(R.id.iv_star5)
    ImageView iv_star5;
    @BindView(R.id.tv_order_total)
    TextView tv_order_total;
    @BindView(R.id.tv_store_addr)
    TextView tv_store_addr;
    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;

    private List<RedPacketEntity> list = new ArrayList<>();
    private RedPacketShareAdapter adapter;
    /**
     * Null until updateData runs; the click handlers read it for share text and the share image.
     */
    private StoreShareInfoEntity storeShareInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop);
        init();
        initView();
        initData();
        initListener();
        // The request comes last so that the adapter created in initData is in place when
        // updateData calls setList on it.
        initRequest();
    }

    @Override
    public void init() {
        tv_top_title.setText("分享店铺/红包");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        adapter = new RedPacketShareAdapter(list, ShareShopActivity.this);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initRequest() {
        addUdpHttp(SellerUdp.getInstance().getStoreShareInfo(this));
    }

    @Override
    public void initListener() {
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after updateData has passed the packet list to the adapter, and
                // updateData sets storeShareInfoEntity before that, so the entity is already set
                // when a row is tapped.
                RedPacketEntity entity = (RedPacketEntity) parent.getItemAtPosition(position);
                // Each packet shares its own title, description and link, but the image is always
                // the store icon.
                DialogUtils.createShare(activity, entity.getShare_title(), entity.getShare_describe(), entity.getShare_link(), storeShareInfoEntity.getStore_icon(), new UDPCallbackInterFace() {
                    @Override
                    public void success() {

                    }
                });
            }
        });

        ll_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the brand area before the store info has arrived is ignored.
                if (storeShareInfoEntity == null) {
                    return;
                }
                DialogUtils.createShare(activity, storeShareInfoEntity.getShare_title(), storeShareInfoEntity.getShare_describe(), storeShareInfoEntity.getShare_link(), storeShareInfoEntity.getStore_icon(), new UDPCallbackInterFace() {
                    @Override
                    public void success() {

                    }
                });
            }
        });
    }

    public void updateData(StoreShareInfoEntity entity) {

        showFail(false);
        storeShareInfoEntity = entity;

        // The logo is center-cropped first and then given corners of radius 10 pixels.
        Glide.with(activity).load(entity.getStore_icon()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(iv_brand_logo);
        // Brand and store names are joined by a hyphen: brand "A" and store "B" give "A-B".
        tv_store_name.setText(entity.getBrand_info().getBrand_name() + "-" + entity.getStore_name());

        UIUtils.evaluateImageView(entity.getStar_num(), iv_star1, iv_star2, iv_star3, iv_star4, iv_star5);

        // The count shows only above 9: a total of 10 gives "累计10笔", while 9 or fewer hides the
        // view and frees its space.
        if (entity.getOrder_total() > 9) {
            tv_order_total.setVisibility(View.VISIBLE);
            tv_order_total.setText("累计" + entity.getOrder_total() + "笔");
        } else {
            tv_order_total.setVisibility(View.GONE);
        }
        tv_store_addr.setText(entity.getStore_addr());

        // The section title shows only when there is at least one packet; getRedpacket() is
        // dereferenced here, so it must not be null.
        if (entity.getRedpacket().size() > 0) {
            tv_shop_title.setVisibility(View.VISIBLE);
            for (RedPacketEntity red : entity.getRedpacket()) {
                // Builds one bullet line per usage entry, adding a newline only before entries
                // after the first: ["x", "y"] gives "•  x\n•  y", and an empty list leaves the
                // content empty.
                StringBuffer sb = new StringBuffer();
                for (String s : red.getUse_info()) {
                    if (StringUtils.isNotEmpty(sb.toString())) {
                        sb.append("\n");
                    }
                    sb.append("•  " + s);
                }
                red.setUse_info_content(sb.toString());
            }
        } else {
            tv_shop_title.setVisibility(View.GONE);
        }

        // The list is replaced even when it is empty, so rows from an earlier call are cleared.
        adapter.setList(entity.getRedpacket());
        adapter.notifyDataSetChanged();

    }
}
