/*
 * Builds and shows a full-screen dialog, anchored to the bottom, for writing a comment on a video.
 * The user types text or picks emoji from a panel that takes the place of the soft keyboard. The
 * constructor does all the work: it inflates the layout, wires the two outer tap areas to close
 * the dialog, then wires the face/keyboard toggle, the emoji panel, the text field and the send
 * button, and shows the dialog. A global layout listener measures how much ll_height shrinks when
 * the keyboard opens, saves that under "rootViewVisibleHeight" in prefs, and gives the emoji panel
 * that height, so both inputs occupy the same space. The listeners share showFace, firstInput and
 * the two remembered heights to know which input is active.
 */
package com.lorvovel.cutter.frame.videoplayer.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.DensityUtil;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.common.ValueUtils;
import com.lorvovel.cutter.frame.inface.CommentInterFace;
import com.lorvovel.cutter.frame.view.text.ExpressionUtil;
import com.lorvovel.cutter.frame.xemoji.adapter.EmojiAdapter;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiEntity;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiFrame;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiPage;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiSetEntity;
import com.lorvovel.cutter.udp.VideoUdp;
import com.lorvovel.cutter.udp.entity.CommentEntity;
import com.lorvovel.cutter.udp.entity.VideoEntity;
import com.lorvovel.cutter.ui.PhoneApplication;

public class CommentInputDialog {
    /**
     * True while the emoji panel is the active input; the layout listener skips its keyboard-based
     * resizing and dismissal while it is set.
     */
    private boolean showFace = false;
    /**
     * Stays true until the user first switches from the panel back to the keyboard, and only
     * during that first switch is the panel hidden; flag == 0 clears it at once.
     */
    private boolean firstInput = true;
    /**
     * Height of ll_height on the previous layout pass; 0 before the first pass, so that pass only
     * records and compares nothing.
     */
    private int rootViewVisibleHeight = 0;
    /**
     * Height of ll_height3 on the previous layout pass, compared against the next one to spot it
     * growing.
     */
    private int rootViewVisibleHeight2 = 0;
    /**
     * Set while a delete-repeat loop is queued, so a second long press cannot start a parallel
     * loop.
     */
    private boolean delRepeating = false;

    /**
     * flag 0 opens with the keyboard; any other value opens with the emoji panel. A non-empty
     * replay becomes the reply hint. drawWidth is handed to the input filter as both emoji width
     * and height. commentEntity and to_user_id are passed unchanged to the send call.
     */
    public CommentInputDialog(final Activity activity, int flag, final VideoEntity videoEntity, int drawWidth, final CommentEntity commentEntity, String replay, final long to_user_id, final CommentInterFace commentInterFace) {
        this.drawWidth = drawWidth;
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(LayoutInflater.from(activity).inflate(R.layout.dialog_comment_input, null));
        dialog.show();
        // All listeners below are bound to this second inflated view, which setContentView
        // installs after the later show().
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_input, null);

        final EditText et_comment = (EditText) view.findViewById(R.id.et_comment);
        final XemojiFrame faceLy = (XemojiFrame) view.findViewById(R.id.faceLy);
        final LinearLayout ll_height = (LinearLayout) view.findViewById(R.id.ll_height);
        final ImageView iv_face = (ImageView) view.findViewById(R.id.iv_face);
        LinearLayout ll_height2 = (LinearLayout) view.findViewById(R.id.ll_height2);
        final LinearLayout ll_height3 = (LinearLayout) view.findViewById(R.id.ll_height3);
        final ImageView iv_send = (ImageView) view.findViewById(R.id.iv_send);

        faceLy.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(replay)) {
            et_comment.setHint("回复＠" + replay);
        }

        // Reuses a keyboard height measured in an earlier session; 0 means none was saved, so the
        // layout's own panel height is kept.
        long system_height = ValueUtils.getPrefsLong("rootViewVisibleHeight", 0);
        if (system_height > 0) {
            faceLy.getLayoutParams().height = (int) system_height;
        }

        // Tapping the area above the input hides the keyboard and closes the dialog; ll_height2
        // below does the same.
        ll_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                dialog.dismiss();
            }
        });

        ll_height2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                dialog.dismiss();
            }
        });

        iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the panel shows it and hides the keyboard; the icon becomes a
                // keyboard so the next tap reads as switching back.
                if (!showFace) {
                    showFace = true;
                    faceLy.setVisibility(View.VISIBLE);
                    if (dialog != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                        iv_face.setImageResource(R.drawable.icon_video_comment_keyboard);
                    }
                } else {
                    // Switching to the keyboard; after the first switch the panel is left VISIBLE
                    // while the keyboard reopens.
                    showFace = false;
                    if (firstInput) {
                        faceLy.setVisibility(View.GONE);
                    }
                    firstInput = false;
                    iv_face.setImageResource(R.drawable.icon_video_comment_expression);
                    StringUtils.showInputMethod(activity);
                }

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
            }
        });

        // Runs on every layout pass of ll_height. Example: 1600 px on the last pass and 900 px
        // now, with the keyboard as input, gives system_height = 1600 - 900 = 700, which is saved
        // and applied to the panel.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("ll_height", ll_height.getHeight() + "  ll_height3：" + ll_height3.getHeight());
                if (!showFace) {
                    // An ll_height3 taller than on the previous pass, while the keyboard is the
                    // chosen input, is treated as the keyboard going away, and the dialog closes
                    // with it.
                    if (rootViewVisibleHeight2 != 0 && ll_height3.getHeight() > rootViewVisibleHeight2) {
                        dialog.dismiss();
                    }
                }

                if (!showFace) {
                    //开起软件盘
                    if (rootViewVisibleHeight != 0 && ll_height.getHeight() < rootViewVisibleHeight) {
                        int system_height = ll_height.getHeight();
                        system_height = rootViewVisibleHeight - system_height;
                        ValueUtils.setPrefsLong("rootViewVisibleHeight", system_height);
                        faceLy.getLayoutParams().height = system_height;
                        // Pins ll_height to its shrunk height as a fixed size, so later passes
                        // measure against that value.
                        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ll_height.getHeight());
                        ll_height.setLayoutParams(params);
                    }
                }
                // Recorded after both checks, so each pass compares with the one before it.
                rootViewVisibleHeight = ll_height.getHeight();
                rootViewVisibleHeight2 = ll_height3.getHeight();

            }
        };
        ll_height.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Runs after show(), once the dialog window exists, replacing the view given to setView
        // with the wired one.
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Full-size window so ll_height can cover everything above the input row.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (flag == 0) {
            // Starting with the keyboard; clearing firstInput means later toggles never hide the
            // panel.
            firstInput = false;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            iv_face.setImageResource(R.drawable.icon_video_comment_keyboard);

            // Starting with the panel; without a saved keyboard height it falls back to 300 dp.
            faceLy.getLayoutParams().height = (int) ValueUtils.getPrefsLong("rootViewVisibleHeight", DensityUtil.dip2px(activity, 300));
            faceLy.setVisibility(View.VISIBLE);
            showFace = true;
        }
        dialog.getWindow().setWindowAnimations(R.style.dialogstyle); // 添加动画

        faceLy.setAdapter(new EmojiAdapter(activity, new XemojiPage.XemojiListener() {
            @Override
            public void onXemojiClick(XemojiSetEntity xemojiSetEntity, XemojiEntity xemojiEntity) {
                if (et_comment != null) {
                    et_comment.setFocusable(true);
                    et_comment.setFocusableInTouchMode(true);
                    et_comment.requestFocus();

                    // Only items whose set name is "经典" or "emoji" insert their content at the
                    // cursor; items from other sets just focus the field.
                    if (xemojiEntity.getSetname().equals("经典") || xemojiEntity.getSetname().equals("emoji")) {
                        int index = et_comment.getSelectionStart(); //获取光标所在位置
                        Editable edit = et_comment.getEditableText();//获取EditText的文字
                        edit.insert(index, xemojiEntity.getContent());//光标所在位置插入文字
                    }
                }
            }

            @Override
            public void onXemojiLongClick(XemojiSetEntity xemojiSetEntity, XemojiEntity xemojiEntity) {

            }
        }), new XemojiFrame.XemojiDelListener() {
            @Override
            public void onXemojiDelClick() {
                // Sending KEYCODE_DEL to the EditText makes it delete the same way a keyboard
                // backspace would, at the current cursor.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                et_comment.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }

            @Override
            public void onXemojiDelLongClick() {
                // Each run deletes once and reposts itself 60 ms later. The repeat stops when
                // the cursor reaches position 0 or the button is no longer pressed.
                if (delRepeating) {
                    return;
                }
                delRepeating = true;
                PhoneApplication.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hasPressedView scans the whole panel, so a press on any child keeps the
                        // loop going; at 60 ms per step it deletes about 16 characters a second.
                        if (et_comment.getSelectionStart() > 0 && hasPressedView(faceLy)) {// 光标到达开头时停止连续删除
                            onXemojiDelClick();
                            PhoneApplication.getInstance().runOnUiThreadDelay(this, 60);
                        } else {
                            delRepeating = false;
                        }
                    }
                });
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send icon shows whether there is any text to send.
                if (StringUtils.isNotEmpty(editable.toString())) {
                    iv_send.setImageResource(R.drawable.icon_video_comment_sendout_maypoint);
                } else {
                    iv_send.setImageResource(R.drawable.icon_video_comment_sendout_black);
                }
            }
        });

        et_comment.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The inserted text is passed whole to ExpressionUtil.doFaceEditTextInputFilter
                // with drawWidth for both sizes, and its result replaces what gets inserted.
                CharSequence input = ExpressionUtil.doFaceEditTextInputFilter(et_comment, source.toString(), CommentInputDialog.this.drawWidth, CommentInputDialog.this.drawWidth);
                return input;
            }
        }});

        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text does nothing; without a network an error prompt appears and the
                // dialog stays open.
                if (StringUtils.isNotEmpty(et_comment.getText().toString())) {
                    if (StringUtils.checkNet(activity)) {
                        // The raw field text goes out, with emoji kept as the content strings
                        // inserted for them.
                        VideoUdp.getInstance().setVideoComment(videoEntity.getVideo_id(), et_comment.getText().toString(), commentEntity, to_user_id, activity, commentInterFace);
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                        dialog.dismiss();
                    } else {
                        UIUtils.createCommonProgress(activity, R.string.network_fail_retry, false);
                    }
                }

            }
        });
    }

    /**
     * Declared after the constructor but assigned first thing in it; the input filter reads it
     * through CommentInputDialog.this.
     */
    private int drawWidth;

    /**
     * Depth-first: true if the view itself or any descendant at any depth is pressed.
     */
    private static boolean hasPressedView(View view) {
        if (view.isPressed()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasPressedView(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }


}
