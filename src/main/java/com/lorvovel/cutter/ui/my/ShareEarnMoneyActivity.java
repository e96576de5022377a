/*
 * Builds the share-and-earn menu from the user-info response cached in preferences for the current
 * user, and wires each share row to the screen that performs that kind of share. The promoter
 * record inside that response decides which rows are visible and which url, title and description
 * each row passes on. Link, QR code, mini program and install code rows all open
 * ShareEarnContentActivity and differ by a shareType extra of 0, 1, 2 or 3. The poster row opens
 * SharePosterActivity, and the shop row opens ShareShopActivity. When the cache is empty or holds
 * no promoter record, no row gets a click listener and each row keeps the visibility set by the
 * layout.
 */
package com.lorvovel.cutter.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.udp.entity.PromoterEntity;
import com.lorvovel.cutter.udp.entity.UserInfoEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.id10000.marketing.frame.jni.request.HttpResult;

public class ShareEarnMoneyActivity extends BaseActivity {
	@BindView(R.id.rl_my_share_link) RelativeLayout rl_my_share_link;// 分享链接
	@BindView(R.id.rl_my_share_code) RelativeLayout rl_my_share_code;// 二维码
	@BindView(R.id.rl_my_share_program) RelativeLayout rl_my_share_program;// 小程序
	@BindView(R.id.rl_my_share_post)RelativeLayout rl_my_share_post;// 海报
	@BindView(R.id.rl_my_installation_code)RelativeLayout rl_my_installation_code;// 安装码
	@BindView(R.id.rl_share_shop)RelativeLayout rl_share_shop;// 店铺
	/**
	 * Set once in initView and read by every click listener at click time, so all rows share the
	 * same promoter values.
	 */
	private PromoterEntity promoterEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_earn_money);
		// initView uses the bound rows and the title view, so it must run after setContentView.
		initView();
		addListener();
	}

	private void initView() {
		tv_top_title.setText(R.string.share_earn_money);
		// The cache key is the fixed prefix followed by the user id, e.g. user id 42 gives
		// "getUserinfo_uid42", so each user reads only their own cached response.
		String resule = ValueUtils.getPrefsString("getUserinfo_uid" + StringUtils.getUser_id());
		if (StringUtils.isNotEmpty(resule)) {
			// The TypeToken keeps the generic type, so Gson fills getData() with a UserInfoEntity
			// rather than a generic map.
			HttpResult<UserInfoEntity> httpResult = (HttpResult<UserInfoEntity>) StringUtils.fromJsonToJava(resule, new
					TypeToken<HttpResult<UserInfoEntity>>() {
					}.getType());
			UserInfoEntity userInfoEntity = httpResult.getData();
			promoterEntity = userInfoEntity.getPromoterEntity();
			
			if (promoterEntity != null) {
				// TextUtils.isEmpty treats null and "" alike, so the mini program row is hidden
				// whenever the promoter has no mini program value.
				if (TextUtils.isEmpty(promoterEntity.getMy_small_routine())) {
					rl_my_share_program.setVisibility(View.GONE);
				} else {
					rl_my_share_program.setVisibility(View.VISIBLE);
				}
				
				rl_my_share_link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(activity, ShareEarnContentActivity.class);
						// shareType 0 marks a link share; the QR code row sends the same url,
						// title and description with shareType 1.
						intent.putExtra("shareType", 0);
						intent.putExtra("url", promoterEntity.getMy_url());
						intent.putExtra("shareTitle", promoterEntity.getPromoter_title());
						intent.putExtra("shareDescription", promoterEntity.getPromoter_note());
						startActivity(intent);
					}
				});
				
				rl_my_share_code.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(activity, ShareEarnContentActivity.class);
						intent.putExtra("shareType", 1);
						intent.putExtra("url", promoterEntity.getMy_url());
						intent.putExtra("shareTitle", promoterEntity.getPromoter_title());
						intent.putExtra("shareDescription", promoterEntity.getPromoter_note());
						startActivity(intent);
					}
				});
				
				// Unlike the link and code rows, this row sends no url; the mini program value
				// travels in the "program" extra with shareType 2.
				rl_my_share_program.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(activity, ShareEarnContentActivity.class);
						intent.putExtra("shareType", 2);
						intent.putExtra("shareTitle", promoterEntity.getPromoter_title());
						intent.putExtra("shareDescription", promoterEntity.getPromoter_note());
						intent.putExtra("program", promoterEntity.getMy_small_routine());
						startActivity(intent);
					}
				});
				
				rl_my_share_post.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The poster screen receives only the url and description; the url is
						// turned into the QR code drawn on each poster.
						intent.setClass(activity, SharePosterActivity.class);
						intent.putExtra("url", promoterEntity.getMy_url());
						intent.putExtra("shareDescription", promoterEntity.getPromoter_note());
						startActivity(intent);
					}
				});
				
				// 渠道来源类型为4时显示店铺分享
				if (userInfoEntity.getChannelInfoEntity() != null && userInfoEntity.getChannelInfoEntity().getSource_type() == 4) {
					rl_share_shop.setVisibility(View.VISIBLE);
					rl_share_shop.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(activity, ShareShopActivity.class);
							startActivity(intent);
						}
					});
				} else {
					// A missing channel record or any source type other than 4 hides the shop row
					// and leaves it without a listener.
					rl_share_shop.setVisibility(View.GONE);
				}
				
				// The install code is sent in the "url" extra with shareType 3, so the content
				// screen treats it the same way as a link.
				if (StringUtils.isNotEmpty(promoterEntity.getInstall_code())){
					rl_my_installation_code.setVisibility(View.VISIBLE);
					rl_my_installation_code.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(activity, ShareEarnContentActivity.class);
							intent.putExtra("shareType", 3);
							intent.putExtra("url", promoterEntity.getInstall_code());
							intent.putExtra("shareTitle", promoterEntity.getPromoter_title());
							intent.putExtra("shareDescription", promoterEntity.getPromoter_note());
							startActivity(intent);
						}
					});
				}else {
					rl_my_installation_code.setVisibility(View.GONE);
				}
		
			}
			
		}
	}
	
	/**
	 * Empty: all listeners are attached in initView, because they depend on the cached promoter
	 * record.
	 */
	private void addListener() {

	}
	
}
