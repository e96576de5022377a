/*
 * Shows a payment-amount screen for a store and brand passed in through the launching intent, and
 * sends the entered amount for a discount calculation. onCreate reads the extras, sets up the
 * amount field, fills in the store details and wires the buttons, in that order. The continue
 * button is disabled while the field is empty. On a tap, the amount is parsed, checked to be above
 * zero, remembered in request_price and passed to OrderUdp along with this activity.
 * updateDiscount then hands the stored amount and the resulting entity to a dialog, and touches
 * outside the amount field hide the keyboard.
 */
package com.lorvovel.cutter.ui.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.OrderUdp;
import com.lorvovel.cutter.udp.entity.PublicEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * Function:立减
 */
public class CashBackActivity extends BaseActivity implements BaseInterface {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;

    @BindView(R.id.et_pay)
    EditText et_pay;

    @BindView(R.id.tv_continue)
    TextView tv_continue;

    @BindView(R.id.tv_left)
    TextView tv_left;

    /**
     * Ids copied from the intent extras; any extra that is absent reads as 0.
     */
    private long brand_id, seller_id, store_id, cut_order_id;
    private int pay_type;

    /**
     * request_price holds the amount last sent for a discount, so it stays null until a continue
     * tap gets past both checks.
     */
    private String brand_logo, brand_name, store_name, request_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_back);
        // Extras must be read before initData, which displays brand_logo, store_name and
        // brand_name.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        brand_id = getIntent().getLongExtra("brand_id", 0);
        seller_id = getIntent().getLongExtra("seller_id", 0);
        store_id = getIntent().getLongExtra("store_id", 0);
        // Falls back to 2 when the launcher supplies no pay_type.
        pay_type = getIntent().getIntExtra("pay_type", 2);
        cut_order_id = getIntent().getLongExtra("cut_order_id", 0);
        brand_logo = getIntent().getStringExtra("brand_logo");
        brand_name = getIntent().getStringExtra("brand_name");
        store_name = getIntent().getStringExtra("store_name");
    }

    @Override
    public void initView() {
        // Numeric keyboard with a decimal point, so input such as "." or "12." can still reach
        // parsePrice.
        et_pay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives a 17dp gray placeholder look and disables continue; any text
                // switches to 29dp black and enables it.
                if (StringUtils.isNotEmpty(s.toString())) {
                    et_pay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                    et_pay.setTextColor(getResources().getColor(R.color.black_2));

                    tv_continue.setClickable(true);
                    tv_continue.setEnabled(true);
                } else {
                    et_pay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    et_pay.setTextColor(getResources().getColor(R.color.gray_1));

                    tv_continue.setClickable(false);
                    tv_continue.setEnabled(false);
                }
            }
        });

        StringUtils.setTextFont(tv_left, et_pay);
    }

    @Override
    public void initData() {
        Glide.with(activity).load(brand_logo).into(iv_head);

        tv_shop_name.setText(store_name);
        tv_brand_name.setText(brand_name);
    }

    public void updateDiscount(PublicEntity entity){
        // Sends the price that went with the discount request, even if the user edited the field since.
        DialogUtils.createCashBackAfterPay(density,brand_id,seller_id,store_id,request_price,entity,activity);
    }

    @Override
    public void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String price = et_pay.getText().toString();
                // A value that fails to parse counts as 0, so both "." and "0" end at the error
                // prompt instead of a request.
                if (StringUtils.isNotEmpty(price) && parsePrice(price) > 0) {
                    // When isBindAlipay returns false, nothing is sent and request_price keeps its
                    // earlier value.
                    if (StringUtils.isBindAlipay(1, activity)) { // 1 binds the account; 0 (withdrawal) also withdrew the balance
                        // Saved before the request so updateDiscount can pass exactly this string.
                        request_price = price;
                        addUdpHttp(OrderUdp.getInstance().directCountDiscount(0, brand_id, seller_id, store_id, price, CashBackActivity.this));

                        StringUtils.hideSoftKeyboard(activity);
                    }
                } else {
                    // Prompt asking the user to enter a correct payment amount.
                    UIUtils.createCommonProgress(activity, "请输入正确的支付金额", false);
                }
            }
        });
    }

    /**
     * 解析金额，无法解析时返回0
     */
    private double parsePrice(String price) {
        // For example, "12.50" gives 12.5, while text that is not a number, such as ".", returns 0
        // instead of throwing.
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked, so a drag that ends outside the field
        // does not close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(ev)) {
                StringUtils.hideSoftKeyboard(activity);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(MotionEvent event) {
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        et_pay.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        // Bounds come from the field's position in the window plus its current size; for example,
        // left 40 and width 300 give right 340.
        int bottom = top + et_pay.getHeight();
        int right = left + et_pay.getWidth();
        // Comparisons are strict, so a touch exactly on an edge, such as x = 340, counts as
        // outside and hides the keyboard.
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 点击的是输入框区域，保留点击EditText的事件
            return false;
        } else {
            return true;
        }
    }

}
