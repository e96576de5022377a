/*
 * Collects a payment amount for one seller, shows the discount, gift, red packet deductions and
 * payable price for it, then either starts a payment request or opens a confirmation screen. init
 * reads the intent extras, initView and initData set up the views, and initRequest sends a seller
 * red packet request. An amount is submitted through tv_discount, the keyboard Done action or a
 * touch outside the field. updateDiscount draws a discount result and re-enables the action
 * buttons; any edit to the amount hides the result and disables them again. The fields sPay,
 * publicEntity, user_red_id and seller_red_id carry the last submitted amount, the last result and
 * the chosen packets between these steps. orderType 3 hides the payment method and red packet rows
 * and uses tv_sure_back instead of tv_continue.
 */
package com.lorvovel.cutter.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.frame.view.NoScrollListView;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.UserUdp;
import com.lorvovel.cutter.udp.entity.PublicEntity;
import com.lorvovel.cutter.udp.entity.RedPacketEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.PhoneApplication;
import com.lorvovel.cutter.ui.card.ApplyKingCardActivity;
import com.lorvovel.cutter.ui.pay.adapter.GiftAdapter;
import com.lorvovel.cutter.ui.redpacket.RedPacketActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 输入支付金额 Activity
 */

public class PayNumActivity extends BaseActivity implements BaseInterface {

	@BindView(R.id.tv_booth_no)
	TextView tv_booth_no;

	@BindView(R.id.iv_close)
	ImageView iv_close;
	@BindView(R.id.tv_left)
	TextView tv_left;

	@BindView(R.id.ll_discount)
	LinearLayout ll_discount;
	@BindView(R.id.tv_discount_title)
	TextView tv_discount_title;
	@BindView(R.id.tv_discount_text)
	TextView tv_discount_text;
	@BindView(R.id.v_1)
	View v_1;
	@BindView(R.id.ll_vip_tip)
	LinearLayout ll_vip_tip;
	@BindView(R.id.tv_vip_tip)
	TextView tv_vip_tip;
	@BindView(R.id.tv_fair_discount)
	TextView tv_fair_discount;
	@BindView(R.id.ll_normal_tip)
	LinearLayout ll_normal_tip;
	@BindView(R.id.tv_normal_tip)
	TextView tv_normal_tip;
	@BindView(R.id.tv_discount)
	TextView tv_discount;

	@BindView(R.id.tv_seller_name)
	TextView tv_seller_name;
	@BindView(R.id.et_pay)
	EditText et_pay;
	@BindView(R.id.tv_brand_name)
	TextView tv_brand_name;
	@BindView(R.id.iv_head)
	ImageView iv_head;

	@BindView(R.id.ll_gift)
	LinearLayout ll_gift;
	@BindView(R.id.lv_gift)
	NoScrollListView lv_gift;
	@BindView(R.id.tv_gift_info)
	TextView tv_gift_info;

	@BindView(R.id.ll_red_packet)
	LinearLayout ll_red_packet;
	@BindView(R.id.tv_red_packet)
	TextView tv_red_packet;

	@BindView(R.id.ll_seller_red_packet)
	LinearLayout ll_seller_red_packet;
	@BindView(R.id.tv_seller_red_packet)
	TextView tv_seller_red_packet;

	@BindView(R.id.rl_pay_sure)
	RelativeLayout rl_pay_sure;
	@BindView(R.id.tv_sure_back)
	TextView tv_sure_back;

	@BindView(R.id.ll_pay_type)
	LinearLayout ll_pay_type;
	@BindView(R.id.tv_shifu_price)
	TextView tv_shifu_price;
	@BindView(R.id.tv_continue)
	TextView tv_continue;

	@BindView(R.id.ll_ali_pay)
	LinearLayout ll_ali_pay;
	@BindView(R.id.ll_wx_pay)
	LinearLayout ll_wx_pay;
	@BindView(R.id.iv_ali_state)
	ImageView iv_ali_state;
	@BindView(R.id.iv_wx_state)
	ImageView iv_wx_state;

	private String store_name;
	private String seller_name;
	private String brand_logo;
	private String brand_name;
	/**
	 * Ids from the intent default to 0 when the extra is absent and are sent unchanged with every
	 * order request.
	 */
	private long brand_id;
	private long seller_id;
	private long store_id;
	/**
	 * Defaults to 2 in init; the two pay rows switch it between 1 and 2, and tv_continue sends it
	 * with the payment request.
	 */
	private int pay_type; // 支付类型 1微信 2支付宝
	/**
	 * A value above 0 makes tv_continue call continueRightAwayCutMoney; 0 makes it call
	 * rightAwayCutMoney with brand, seller and store ids.
	 */
	private long cut_order_id;
	/**
	 * Cached card type: 2 is shown as the VIP card and any other value as the normal card.
	 * onResume compares it with StringUtils.getCard_type() to spot a change.
	 */
	private long card_type;
	private int orderType; // 1 砍款 3 设置打折
	private String booth_no;

	private GiftAdapter adapter;
	/**
	 * 0 means no packet chosen; a value above 0 is put into the comma list sent on payment.
	 */
	private long user_red_id = 0; // 系统红包id
	private long seller_red_id = 0; // 商家红包id
	/**
	 * Last discount result; null until updateDiscount first runs, so onActivityResult ignores red
	 * packet picks before then.
	 */
	private PublicEntity publicEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_num);

		// init must run first because initView and initData read booth_no, pay_type, orderType and
		// seller_name from the fields it fills.
		init();
		initView();
		initData();
		initRequest();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the card type changed while this screen was hidden, the shown discount belongs to the
		// old card, so the title is switched and the amount and result are cleared. Clearing
		// et_pay also fires afterTextChanged, which empties sPay and disables the buttons.
		if(card_type != StringUtils.getCard_type()){
			card_type = StringUtils.getCard_type();
			if(tv_discount_title != null){
				if(card_type == 2){
					tv_discount_title.setText("VIP大王卡优惠");
				}else {
					tv_discount_title.setText("普通大王卡优惠");
				}
			}

			if(ll_vip_tip != null){
				ll_vip_tip.setVisibility(View.GONE);
			}

			if(ll_pay_type != null){
				ll_pay_type.setVisibility(View.GONE);
			}
			if(et_pay != null){
				et_pay.setText("");
			}
			if(tv_shifu_price != null){
				tv_shifu_price.setText("¥0");
			}
		}

		// A non-null toIntent is launched once this screen is back in front; this activity then
		// returns RESULT_OK to its caller and closes.
		if(toIntent != null){
			activity.startActivity(toIntent);
			activity.setResult(RESULT_OK);
			activity.finish();
		}
	}

	@Override
	protected void onPause() {
		// Sets the application-wide openRedPacket flag each time this screen leaves the
		// foreground.
		PhoneApplication.getInstance().openRedPacket = true;
		super.onPause();
	}

	@Override
	public void init() {
		// String extras stay null when absent; orderType defaults to 1.
		brand_id = getIntent().getLongExtra("brand_id", 0);
		seller_id = getIntent().getLongExtra("seller_id", 0);
		store_id = getIntent().getLongExtra("store_id", 0);
		pay_type = getIntent().getIntExtra("pay_type", 2);
		cut_order_id = getIntent().getLongExtra("cut_order_id", 0);
		brand_logo = getIntent().getStringExtra("brand_logo");
		brand_name = getIntent().getStringExtra("brand_name");
		store_name = getIntent().getStringExtra("store_name");
		seller_name = getIntent().getStringExtra("seller_name");
		card_type = StringUtils.getCard_type();
		orderType = getIntent().getIntExtra("orderType", 1);
		booth_no = getIntent().getStringExtra("booth_no");
	}

	@Override
	public void initView() {
		StringUtils.setTextFont(tv_left, et_pay, tv_discount_text, tv_shifu_price, tv_red_packet);
		if(StringUtils.isNotEmpty(booth_no)){
			tv_booth_no.setText("展位号: "+booth_no);
			tv_booth_no.setVisibility(View.VISIBLE);
		}else {
			tv_booth_no.setVisibility(View.GONE);
		}

		// Any pay_type other than 2 shows WeChat as selected.
		if(pay_type == 2){
			iv_ali_state.setImageResource(R.drawable.icon_recharge_circle_selected);
			iv_wx_state.setImageResource(R.drawable.icon_recharge_circle_normal);
		}else{
			iv_ali_state.setImageResource(R.drawable.icon_recharge_circle_normal);
			iv_wx_state.setImageResource(R.drawable.icon_recharge_circle_selected);
		}

		// For orderType 3 only tv_sure_back is offered; the pay button row and both pay method
		// rows are hidden.
		if(orderType == 3){
			rl_pay_sure.setVisibility(View.GONE);
			tv_sure_back.setVisibility(View.VISIBLE);
			ll_ali_pay.setVisibility(View.GONE);
			ll_wx_pay.setVisibility(View.GONE);
		}

		et_pay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		et_pay.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps at most two digits after the point. For "12.345", indexOf(".") is 2 and 6
				// - 1 - 2 = 3 > 2, so the text is cut to "12.34". setText runs the watcher again,
				// which now finds two digits and stops. The cursor is then moved to the end.
				if(s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						et_pay.setText(s);
						et_pay.setSelection(s.length());
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Large dark text when there is input, smaller gray hint style when empty.
				if(StringUtils.isNotEmpty(s.toString())){
					et_pay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
					et_pay.setTextColor(getResources().getColor(R.color.black_2));
				}else {
					et_pay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
					et_pay.setTextColor(getResources().getColor(R.color.gray_1));
				}

				// Any edit invalidates the shown result: sPay is cleared so the same amount can be
				// submitted again, and both action buttons stay disabled until updateDiscount
				// runs.
				sPay = "";
				ll_pay_type.setVisibility(View.GONE);
				tv_shifu_price.setText("¥0");
				tv_continue.setClickable(false);
				tv_continue.setEnabled(false);
				tv_sure_back.setClickable(false);
				tv_sure_back.setEnabled(false);
			}
		});

		ll_ali_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only pay_type and the two icons change; the amount and result stay as they are.
				pay_type = 2;
				iv_ali_state.setImageResource(R.drawable.icon_recharge_circle_selected);
				iv_wx_state.setImageResource(R.drawable.icon_recharge_circle_normal);
			}
		});
		ll_wx_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay_type = 1;
				iv_ali_state.setImageResource(R.drawable.icon_recharge_circle_normal);
				iv_wx_state.setImageResource(R.drawable.icon_recharge_circle_selected);
			}
		});

		ll_seller_red_packet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_gift.setVisibility(View.GONE);
				ll_red_packet.setVisibility(View.GONE);
				ll_seller_red_packet.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void initData() {
		Glide.with(activity).load(brand_logo).into(iv_head);
		if(StringUtils.isNotEmpty(seller_name)){
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if(orderType == 3){
				builder.append("请输入在");
				builder.append(seller_name);
				builder.append("的订单金额");
				// "请输入在" is 4 characters, so the orange span runs from 4 to 4 + name length and
				// covers just the seller name. Likewise "付款给" is 3 characters; for a 3-character
				// name the span is 3 to 6.
				builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_1)), 4, seller_name.length()+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}else {
				builder.append("付款给");
				builder.append(seller_name);
				builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_1)), 3, seller_name.length()+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			tv_seller_name.setText(builder);
		}

		tv_brand_name.setText( brand_name);

		if(card_type == 2){
			tv_discount_title.setText("VIP大王卡优惠");
		}else {
			tv_discount_title.setText("普通大王卡优惠");
		}

		// Starts with an empty list; updateDiscount fills it when the result contains gifts.
		adapter = new GiftAdapter(activity, new ArrayList<>());
		lv_gift.setAdapter(adapter);
	}

	@Override
	public void initRequest() {
		// Sent as soon as the screen opens, before any amount is entered.
		UserUdp.getInstance().getSellerRed(seller_id, 0, 3);
	}

	/**
	 * Public so other code can set it; it is only consumed in onResume.
	 */
	public Intent toIntent = null;
	/**
	 * Last amount sent for calculation. directCountDiscount skips a request when the field still
	 * equals it.
	 */
	private String sPay = "";
	public void updateDiscount(PublicEntity entity){
		// The entity is stored before the amount check, so a later red packet pick can redraw from
		// it even if this call draws nothing.
		this.publicEntity = entity;
		String payStr = et_pay.getText().toString();
		if(!(StringUtils.isNotEmpty(payStr) && StringUtils.isDouble(payStr))){
			return;
		}

		ll_pay_type.setVisibility(View.VISIBLE);

		// For orderType 3 with a positive minimum discount, a range is shown, e.g. "-¥" + min +
		// "-" + max.
		if(orderType == 3 && entity.getMin_discount() > 0){
			tv_discount_text.setText("-¥"+StringUtils.getPrice(entity.getMin_discount())+"-"+StringUtils.getPrice(entity.getDiscount()));;
		}else{
			tv_discount_text.setText("-¥"+StringUtils.getPrice(entity.getDiscount()));
		}

		// The amount is read from the field again here rather than taken from sPay. Both request
		// paths send only a non-empty number greater than zero; a cleared field shows no result.
		double newPrice = Double.parseDouble(et_pay.getText().toString());
		tv_continue.setClickable(true);
		tv_continue.setEnabled(true);
		tv_sure_back.setClickable(true);
		tv_sure_back.setEnabled(true);

		// The VIP upgrade tip appears only for card type 1 when a VIP discount exists; tapping it
		// opens ApplyKingCardActivity.
		if(card_type == 1 && entity.getVip_discount() > 0){
			ll_vip_tip.setVisibility(View.VISIBLE);
			tv_vip_tip.setText(Html.fromHtml("升级安团VIP<strong color=#ff4343>"+StringUtils.getPrice(entity.getVip_discount())+"元</strong>，<font color=#ff4343><b>升级VIP大王卡</b>＞</font>"));
		}else {
			ll_vip_tip.setVisibility(View.GONE);
		}

		if(StringUtils.isNotEmpty(entity.getFair_discount())){
			tv_fair_discount.setVisibility(View.VISIBLE);
			tv_fair_discount.setText(entity.getFair_discount());
		}else {
			tv_fair_discount.setVisibility(View.GONE);
		}

		// A VIP holder sees how much more the VIP card saves than the normal card. For example,
		// vip 20 and normal 12 give a difference of 8.
		if(card_type == 2 && entity.getVip_discount() > entity.getNormal_discount()){
			ll_normal_tip.setVisibility(View.VISIBLE);
			tv_normal_tip.setText("要比普通大王卡优惠"+StringUtils.getPrice(entity.getVip_discount()-entity.getNormal_discount())+"元");
		}else {
			ll_normal_tip.setVisibility(View.GONE);
		}

		// Set again on each call; each new listener replaces the previous one.
		tv_vip_tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ApplyKingCardActivity.class);
				startActivity(intent);
			}
		});

		// The discount row's visibility depends on the VIP discount, not on the discount that is
		// subtracted.
		if(entity.getVip_discount() > 0){
			ll_discount.setVisibility(View.VISIBLE);
		}else {
			ll_discount.setVisibility(View.GONE);
		}

		/*
		礼品
		 */
		if(entity.getGift().size() > 0){
			ll_gift.setVisibility(View.VISIBLE);
			tv_gift_info.setText(entity.getGift_info());
			// The adapter's list is replaced by the result's gifts, then redrawn.
			adapter.setList(entity.getGift());
			adapter.notifyDataSetChanged();
		}else {
			ll_gift.setVisibility(View.GONE);
		}

		/*
		红包计算
		 */
		double sPrice = newPrice - entity.getDiscount();
		// Payable price is amount minus discount minus each red packet with a positive amount,
		// floored at zero. For example, 100 - 15 - 5 - 3 gives 77. A null packet or a zero amount
		// clears the id, so that packet is not sent on payment.
		if(entity.getSys_red_packet() != null){
			if(entity.getSys_red_packet().getAmount() > 0){
				tv_red_packet.setText("-¥"+StringUtils.getPrice(entity.getSys_red_packet().getAmount()));
				user_red_id = entity.getSys_red_packet().getUser_red_id();
				sPrice = sPrice - entity.getSys_red_packet().getAmount();
			}else {
				user_red_id = 0;
				tv_red_packet.setText("暂无可用");
			}
		}else {
			user_red_id = 0;
			tv_red_packet.setText("暂无可用");
		}
		if(entity.getSeller_red_packet() != null){
			if(entity.getSeller_red_packet().getAmount() > 0){
				tv_seller_red_packet.setText("-¥"+StringUtils.getPrice(entity.getSeller_red_packet().getAmount()));
				seller_red_id = entity.getSeller_red_packet().getUser_red_id();
				sPrice = sPrice - entity.getSeller_red_packet().getAmount();
			}else {
				seller_red_id = 0;
				tv_seller_red_packet.setText( "暂无可用");
			}
		}else {
			seller_red_id = 0;
			tv_seller_red_packet.setText( "暂无可用");
		}
		if(sPrice < 0){ sPrice = 0; }
		tv_shifu_price.setText("¥"+StringUtils.getPrice(sPrice));
		// For orderType 3 the red packet and gift rows are hidden after being filled above.
		if(orderType == 3){
			ll_seller_red_packet.setVisibility(View.GONE);
			ll_red_packet.setVisibility(View.GONE);
			ll_gift.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Unlike directCountDiscount, this sends a request even when the amount equals sPay, so
		// tapping it always recalculates. An empty, non-numeric or zero amount only shows a
		// prompt.
		tv_discount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String payStr = et_pay.getText().toString();
				if(StringUtils.isNotEmpty(payStr) && StringUtils.isDouble(payStr) && Double.parseDouble(payStr) > 0){
					sPay = payStr;
					addUdpHttp(OrderUdp.getInstance().directCountDiscount(cut_order_id, brand_id, seller_id, store_id, payStr, PayNumActivity.this));
					StringUtils.hideSoftKeyboard(activity);
				}else {
					UIUtils.createCommonProgress(activity, "请输入正确的支付金额", false);
				}
			}
		});

		tv_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the shown code this button is re-enabled only by updateDiscount, which sets
				// publicEntity first. A deposit_short of 1 blocks online payment and only shows a
				// prompt.
				if(publicEntity.getDeposit_short() == 1){
					UIUtils.createCommonProgress(activity, "请在活动期间前往家博会现场支付", false);
				}else {
					// Builds the chosen packet ids: system 11 and seller 22 give "11,22", only
					// seller gives "22", and none gives "".
					StringBuffer buffer = new StringBuffer();
					if(user_red_id > 0){
						buffer.append(user_red_id);
					}
					if(seller_red_id > 0){
						if(buffer.length() > 0){buffer.append(",");}
						buffer.append(seller_red_id);
					}
					if(cut_order_id > 0){
						OrderUdp.getInstance().continueRightAwayCutMoney(cut_order_id, et_pay.getText().toString(), pay_type, buffer.toString(), PayNumActivity.this);
					}else {
						OrderUdp.getInstance().rightAwayCutMoney(brand_id, seller_id, store_id, et_pay.getText().toString(), pay_type, buffer.toString(), PayNumActivity.this);
					}
				}
			}
		});

		tv_sure_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String priceStr = et_pay.getText().toString();
				// The raw field text is passed as total_price. Request code 1 leads to a RESULT_OK
				// return, which closes this activity in onActivityResult.
				Intent intent = new Intent(PayNumActivity.this, PaySureBackActivity.class);
				intent.putExtra("brand_id", brand_id);
				intent.putExtra("seller_id", seller_id);
				intent.putExtra("store_id", store_id);
				intent.putExtra("total_price", priceStr);
				startActivityForResult(intent, 1);
			}
		});

		ll_red_packet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PayNumActivity.this, RedPacketActivity.class);
				intent.putExtra("brand_id", brand_id);
				intent.putExtra("seller_id", seller_id);
				intent.putExtra("store_id", store_id);
				intent.putExtra("total_price", et_pay.getText().toString());
				intent.putExtra("isSelect", true);
				// Both red packet rows use request code 3; the returned red_type extra tells
				// onActivityResult which packet was picked.
				intent.putExtra("red_type", 1);	//系统红包
				startActivityForResult(intent, 3);
			}
		});

		et_pay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done triggers the calculation. Returning false leaves the action unconsumed, so
				// the keyboard's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					directCountDiscount();
				}
				return false;
			}
		});

		ll_seller_red_packet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PayNumActivity.this, RedPacketActivity.class);
				intent.putExtra("brand_id", brand_id);
				intent.putExtra("seller_id", seller_id);
				intent.putExtra("store_id", store_id);
				intent.putExtra("total_price", et_pay.getText().toString());
				intent.putExtra("isSelect", true);
				intent.putExtra("red_type", 2); // 商家红包
				startActivityForResult(intent, 3);
			}
		});
	}

	private void directCountDiscount(){
		String payStr = et_pay.getText().toString();
		// Skips empty, non-numeric, zero and unchanged amounts. For example, after "50" is sent,
		// further outside taps send nothing until the text is edited.
		if(StringUtils.isNotEmpty(payStr) && StringUtils.isDouble(payStr) && Double.parseDouble(payStr) > 0 && payStr.equals(sPay) == false){
			sPay = payStr;
			addUdpHttp(OrderUdp.getInstance().directCountDiscount(cut_order_id, brand_id, seller_id, store_id, payStr, this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		/*隐藏软键盘*/
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// A press outside the amount field hides the keyboard. The calculation is started only
			// if the press is also outside tv_discount and iv_close, because those views handle
			// the tap themselves. Without this, tapping tv_discount would send two requests, since
			// its handler ignores sPay.
			if (isShouldHideInput(ev, et_pay)) {
				StringUtils.hideSoftKeyboard(activity);
				if(isShouldHideInput(ev, tv_discount) && isShouldHideInput(ev, iv_close)){
					directCountDiscount();
				}
			}
		}
		// The event is always passed on, so the touched view still receives it.
		return super.dispatchTouchEvent(ev);
	}

	// 触摸点是否在控件范围之外
	private boolean isShouldHideInput(MotionEvent event, View v) {
		// Compares window coordinates of the view with the event position. The bounds are strict,
		// so a press exactly on an edge counts as outside. For example, a view at left 100 with
		// width 200 gives false for x=150 and true for x=100.
		int[] leftTop = {0, 0};
		v.getLocationInWindow(leftTop);
		int left = leftTop[0];
		int top = leftTop[1];
		int bottom = top + v.getHeight();
		int right = left + v.getWidth();

		if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// The picked packet replaces the matching packet in the stored result, and the price
			// is redrawn locally without a new request. A missing packet extra becomes null, which
			// updateDiscount shows as "暂无可用" with its id cleared. A red_type other than 1 is
			// treated as the seller packet.
			if (requestCode == 3) { //红包
				if(publicEntity == null){
					return;
				}
				RedPacketEntity redPacketEntity = (RedPacketEntity) data.getSerializableExtra("RedPacketEntity");
				if(data.getIntExtra("red_type", 0) == 1){
					publicEntity.setSys_red_packet(redPacketEntity);
				}else {
					publicEntity.setSeller_red_packet(redPacketEntity);
				}

				updateDiscount(publicEntity);
			} else {
				// Any other successful result, such as from the confirmation screen, closes this
				// activity.
				finish();
			}
		}
	}
}
