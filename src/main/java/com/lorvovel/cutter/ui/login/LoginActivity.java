/*
 * Runs the SMS login screen in two layouts: ll_phone for entering the number and ll_code for
 * entering the received code. A text watcher on et_phone enables btn_next once the number is
 * complete. btn_next strips spaces, stores phoneNum and asks LoginUdp to send a code. onNext then
 * switches to the code layout, and onFail stops the countdown. When et_code reports a complete
 * code, LoginUdp.login is called with the stored phoneNum and smsCode. BtPauseAccessRunnable
 * counts down the resend button on tv_code's message queue, while a clipboard listener and
 * onResume copy a detected code into an empty code field.
 */
package com.lorvovel.cutter.ui.login;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DialogUtils;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.listener.OnClickEvent;
import com.lorvovel.cutter.frame.view.ContentWithSpaceEditText;
import com.lorvovel.cutter.frame.view.SeparatedEditText;
import com.lorvovel.cutter.udp.LoginUdp;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.web.WebActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.btn_reg_login)
    TextView btn_reg_login;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.tv_phone)
    TextView tv_phone;


    @BindView(R.id.et_phone)
    ContentWithSpaceEditText et_phone;
    @BindView(R.id.et_code)
    SeparatedEditText et_code;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;


    @BindView(R.id.iv_close)
    ImageView iv_close;


    /**
     * Kept so that onFail, back and onDestroy can remove the same instance from tv_code's queue;
     * it stays null until onNext first starts a countdown.
     */
    private BtPauseAccessRunnable btPauseAccessRunnable;
    /**
     * Set only by btn_next, with spaces removed; the resend click and both login calls reuse it,
     * so they depend on btn_next having run first.
     */
    private String phoneNum = "";
    private String smsCode = "";
    /**
     * When true, onNext switches layouts without starting a new countdown; it is set through
     * setFrequently and cleared when a countdown reaches zero.
     */
    private boolean isFrequently = false;// 是否是频繁操作
    /**
     * Holds the code taken from the latest clipboard text until it is written into et_code, so a
     * code copied while the screen was paused can still be filled on resume.
     */
    private String hasContent = "";
    /**
     * True from onResume until onPause or onNext, so the clipboard listener fills et_code directly
     * only while the screen is in front.
     */
    private boolean isCopyCode = false;
    private ClipboardManager clipboardManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
        initView();
        et_phone.requestFocus();//获取焦点
        // The watcher is added here before the saved phone is restored below, so restoring a full
        // number already shows the delete button and enables btn_next.
        initListener();
        //读取之前存储到本地的phone
        et_phone.setText(ValueUtils.getPrefsString("phone", ""));
    }


    public void init() {
        // rl_top_left is inherited; the phone step shows it and hides rl_top, while onNext shows
        // rl_top for the code step.
        rl_top_left.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Only an intent extra forceLogout set to true shows the notice that the account was
        // logged in on another device; without the extra nothing is shown.
        if (intent.getBooleanExtra("forceLogout", false)) {
            final AlertDialog alertDialog = DialogUtils.createAlertDialog(activity, R.layout.dialog_confirm);

            TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
            TextView message = (TextView) alertDialog.findViewById(R.id.message);
            TextView sure = (TextView) alertDialog.findViewById(R.id.tv_sure);
            TextView cancle = (TextView) alertDialog.findViewById(R.id.tv_cancel);
            // With the cancel view hidden, the confirm button is the only button that dismisses
            // the notice.
            cancle.setVisibility(View.GONE);
            tv_title.setText("提示");
            message.setText("您的账号已再其他设备上登录，如果需在本设备使用请重新登录！");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }

    }

    private void initView() {
        et_phone.setFocusable(true);
        et_phone.setFocusableInTouchMode(true);
        et_phone.requestFocus();//获取焦点
        et_phone.setSelection(0);//光标位置
        StringUtils.setTextFont(et_phone, et_code, tv_phone);


        // The listener stays registered for the activity's whole life and is removed in onDestroy;
        // the null check covers getSystemService returning null.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //监听粘贴板
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(primaryClipChangedListener);
        }
    }

    public void initListener() {

        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.closeSoftKeyboard(activity, et_phone);
            }
        });
        tv_code.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // Resends to the stored phoneNum rather than reading et_phone, so it relies on
                // btn_next having set the number.
                addUdpHttp(LoginUdp.getInstance().sendSmsCode(phoneNum, LoginActivity.this));
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher with length 0, which hides this button and
                // disables btn_next.
                et_phone.setText("");
                et_phone.setSelection(0);//光标位置
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.closeSoftKeyboard(activity, et_phone);
                finish();
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int len = s.length();
                    if (len > 0) {
                        ll_delete.setVisibility(View.VISIBLE);
                    } else {
                        ll_delete.setVisibility(View.INVISIBLE);
                    }
                    // 13 is the length of the displayed text including its spaces, which btn_next
                    // strips later; any other length disables btn_next.
                    if (len == 13) {
                        StringUtils.closeSoftKeyboard(activity, et_phone);
                        btn_next.setBackgroundResource(R.drawable.btn_click_round);
                        btn_next.setEnabled(true);
                        btn_next.setTextColor(getResources().getColor(R.color.black_2));
                    } else {
                        btn_next.setBackgroundResource(R.drawable.btn_un_click_round);
                        btn_next.setEnabled(false);
                        btn_next.setTextColor(getResources().getColor(R.color.WHITE));
                    }
                } else {
                    btn_next.setBackgroundResource(R.drawable.btn_un_click_round);
                    btn_next.setEnabled(false);
                    btn_next.setTextColor(getResources().getColor(R.color.WHITE));
                    ll_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        btn_next.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                if (!TextUtils.isEmpty(et_phone.getText())) {
                    phoneNum = et_phone.getText().toString();
                    // Separators shown by the field are removed before the number is stored and
                    // sent, e.g. "123 4567 8901" becomes "12345678901".
                    phoneNum = phoneNum.replace(" ", "");
                    StringUtils.hideSoftKeyboard(activity);
                    addUdpHttp(LoginUdp.getInstance().sendSmsCode(phoneNum, LoginActivity.this));
                }
            }
        });

        btn_reg_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the smsCode stored at textCompleted; the button is enabled only after
                // completion, and any later edit disables it again.
                addUdpHttp(LoginUdp.getInstance().login(phoneNum, smsCode, LoginActivity.this));
            }
        });

        et_code.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
                btn_reg_login.setBackgroundResource(R.drawable.btn_un_click_round);
                btn_reg_login.setEnabled(false);
                btn_reg_login.setTextColor(getResources().getColor(R.color.WHITE));
            }

            @Override
            public void textCompleted(CharSequence text) {
                btn_reg_login.setBackgroundResource(R.drawable.btn_click_round);
                btn_reg_login.setEnabled(true);
                btn_reg_login.setTextColor(getResources().getColor(R.color.black_2));

                // Login starts automatically as soon as et_code reports the code complete, without
                // waiting for btn_reg_login.
                smsCode = text.toString();
                addUdpHttp(LoginUdp.getInstance().login(phoneNum, smsCode, LoginActivity.this));
                StringUtils.closeSoftKeyboard(activity,et_code);
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, WebActivity.class);
                // Opens the clause URL from the string resources in WebActivity, under the
                // privacy-policy title.
                intent.putExtra("url", getResources().getString(R.string.clause));
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取短信验证码后，切换布局
     */
    public void onNext() {
        // Direct clipboard filling stays off until the next onResume, whose delayed check can
        // still fill a code captured meanwhile.
        isCopyCode = false;

        rl_top.setVisibility(View.VISIBLE);
        rl_top_left.setVisibility(View.VISIBLE);
        ll_phone.setVisibility(View.GONE);
        ll_code.setVisibility(View.VISIBLE);
        tv_phone.setText(phoneNum);
        // A request flagged as too frequent still switches layouts but leaves tv_code's current
        // countdown or text untouched.
        if (!isFrequently) {
            //开始倒计时
            btPauseAccessRunnable = new BtPauseAccessRunnable();
            tv_code.post(btPauseAccessRunnable);
        }
        et_code.setFocusable(true);
        et_code.requestFocus();//获取焦点
        StringUtils.showInputMethod(activity);
    }

    public void onFail() {
        // Only removes pending ticks; tv_code keeps its current text and enabled state.
        if (btPauseAccessRunnable != null) {
            tv_code.removeCallbacks(btPauseAccessRunnable);
        }
    }


    /**
     * remainSeconds starts at 60, and the first run already decrements it, so tv_code shows 59
     * down to 1 once per second. The 60th run, about 59 seconds after the first, turns it back
     * into a retry button.
     */
    class BtPauseAccessRunnable implements Runnable {

        private int remainSeconds = 60;

        public BtPauseAccessRunnable() {
            // Disabling at construction covers the gap before the first posted tick runs.
            tv_code.setEnabled(false);
        }

        @Override
        public void run() {
            remainSeconds--;
            if (remainSeconds > 0) {
                tv_code.setText("(" + remainSeconds + "秒)");
                // Each tick schedules the next one, so removing this runnable from tv_code ends
                // the chain.
                tv_code.postDelayed(this, 1000);
                tv_code.setEnabled(false);
            } else {
                tv_code.setText("重新获取");
                tv_code.setEnabled(true);
                // Reaching zero also clears the frequent flag, so the next onNext starts a fresh
                // countdown.
                isFrequently = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick and the clipboard listener keeps either from running against
        // this activity after it is destroyed.
        if (btPauseAccessRunnable != null) {
            tv_code.removeCallbacks(btPauseAccessRunnable);
        }
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(primaryClipChangedListener);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key shares back() with the top-left button, so it first leaves the code step
        // instead of closing the screen.
        leftClick();
    }

    @Override
    public void leftClick() {
        back();
    }

    private void back() {
        // From the code step, back returns to the phone step, clears the entered code and stops
        // the countdown; from the phone step the activity finishes.
        if (ll_code.getVisibility() == View.VISIBLE) {
            ll_code.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
            rl_top_left.setVisibility(View.INVISIBLE);
            rl_top.setVisibility(View.GONE);
            et_code.setText("");
            if (btPauseAccessRunnable != null) {
                tv_code.removeCallbacks(btPauseAccessRunnable);
            }
        } else {
            finish();
        }
    }

    /**
     * 频繁操作
     */
    public void setFrequently(boolean frequently) {
        this.isFrequently = frequently;
    }

    /**
     * Runs on every clipboard change. It takes the first item's text, extracts a code with
     * StringUtils.getCode and keeps any non-empty result. It writes the code into et_code at once
     * only if the code layout is visible, the screen is in front and et_code is empty.
     */
    private ClipboardManager.OnPrimaryClipChangedListener primaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            if (clipboardManager.hasPrimaryClip() && (clipboardManager.getPrimaryClip() != null) && (clipboardManager.getPrimaryClip().getItemCount() > 0)) {
                CharSequence addedText = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                // 非文本内容（图片、链接等）没有文字
                if (addedText == null) {
                    return;
                }
                hasContent = StringUtils.getCode(activity, addedText.toString());
                if (StringUtils.isNotEmpty(hasContent)) {
                    if (ll_code.getVisibility() == View.VISIBLE && isCopyCode) {
                        String content = et_code.getText().toString();
                        if (!StringUtils.isNotEmpty(content)) {
                            et_code.setText(hasContent);
                            // Clearing hasContent after use keeps the resume check from filling
                            // the same code again.
                            hasContent = "";
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isCopyCode = true;
        //延时0.5秒后填入剪切板中的验证码
        et_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ll_code.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isNotEmpty(hasContent)) {
                        String content = et_code.getText().toString();
                        if (!StringUtils.isNotEmpty(content)) {
                            et_code.setText(hasContent);
                            hasContent = "";
                        }
                    }
                }
            }
        }, 500);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, clipboard codes are only stored in hasContent.
        isCopyCode = false;
    }
}
