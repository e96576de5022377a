/*
 * Shows a full-screen, centered progress dialog with a message, then switches it to a success or
 * fail icon and closes it after a delay. The constructors build and show it immediately; those
 * given isSuccess jump straight to the result state. In the String-based result methods and
 * onFail(Activity, int), messages longer than 7 characters hide the icon as well as the bar and
 * stay 3000 ms, while shorter ones keep the icon and stay 2000 ms. The Post and public setTip
 * methods queue their work on the view's UI thread, for callers running on other threads.
 */
package com.lorvovel.cutter.frame.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.PhoneApplication;

public class CommonProgressDialog {
    private Activity activity;
    private AlertDialog dialog;
    private ProgressBar progressbar;
    private ImageView iv_logo;
    private TextView messageTV;
    private int resMsgId;
    private String resMsg;

    public CommonProgressDialog(Activity activity, int resMsgId) {
        this.activity = activity;
        this.resMsgId = resMsgId;
        initDialog();
        setTipTextResId();
    }

    public CommonProgressDialog(Activity activity, String resMsg) {
        this.activity = activity;
        this.resMsg = resMsg;
        initDialog();
        setTipText();
    }


    public CommonProgressDialog(Activity activity, int resMsgId, boolean isSuccess) {
        this.activity = activity;
        this.resMsgId = resMsgId;
        initDialog();
        if(isSuccess) {
            onSuccess(resMsgId);
        } else {
            onFail(activity,resMsgId);
        }
    }

    public CommonProgressDialog(Activity activity, String resMsg, boolean isSuccess) {
        this.activity = activity;
        this.resMsg = resMsg;
        initDialog();
        if(isSuccess) {
            onSuccess(resMsg);
        } else {
            onFail(resMsg);
        }
    }

    /**
     * If the activity is finishing, the views are still found but the dialog is never shown or
     * given its content.
     */
    private void initDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress2, null);
        messageTV = (TextView) view.findViewById(R.id.message);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        // Wraps the activity in the MyDialog theme; a tap outside cannot cancel it, but the back
        // key can.
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The private no-argument setters set the text directly for the constructors; the public ones
     * below post it.
     */
    private void setTipTextResId() {
        messageTV.setText(resMsgId);
    }

    private void setTipText() {
        messageTV.setText(resMsg);
    }

    public void setTipTextResId(final int id) {
        messageTV.post(new Runnable() {
            @Override
            public void run() {
                messageTV.setText(id);
            }
        });
    }

    public void setTipText(final String tipText) {
        messageTV.post(new Runnable() {
            @Override
            public void run() {
                messageTV.setText(tipText);
            }
        });
    }

    public void onSuccess(final String successTip) {
        iv_logo.setImageResource(R.drawable.ic_load_success);
        // Length is String.length(). Example: a 4-character tip keeps the success icon and closes
        // after 2000 ms; a 10-character tip hides the icon and stays 3000 ms.
        if(successTip.length() > 7) {
            iv_logo.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
        }
        messageTV.setText(successTip);
        if(successTip.length() > 7) {
            dismiss(3000);
        }else {
            dismiss();
        }
    }

    /**
     * Same as onSuccess(String), but queued through iv_logo.post so it runs on the UI thread.
     */
    public void onSuccessPost(final String successTip) {
        iv_logo.post(new Runnable() {
            @Override
            public void run() {
                iv_logo.setImageResource(R.drawable.ic_load_success);
                if(successTip.length() > 7) {
                    iv_logo.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.GONE);
                }
                messageTV.setText(successTip);
                if(successTip.length() > 7) {
                    dismiss(3000);
                }else {
                    dismiss();
                }
            }
        });

    }


    /**
     * No length rule here: the icon always shows, and INVISIBLE keeps the bar's space in the
     * layout, unlike GONE in the String variants.
     */
    public void onSuccess(final int resId) {
        iv_logo.setImageResource(R.drawable.ic_load_success);
        progressbar.setVisibility(View.INVISIBLE);
        messageTV.setText(resId);
        dismiss();
    }

    public void onFail(final String failTip) {
        iv_logo.setImageResource(R.drawable.ic_load_fail);
        if(failTip.length() > 7) {
            iv_logo.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);

        }
        messageTV.setText(failTip);

        if(failTip.length() > 7) {
            dismiss(3000);
        }else {
            dismiss();
        }
    }

    /**
     * Same as onFail(String), but queued through iv_logo.post.
     */
    public void onFailPost(final String failTip) {
        iv_logo.post(new Runnable() {
            @Override
            public void run() {
                iv_logo.setImageResource(R.drawable.ic_load_fail);
                if(failTip.length() > 7) {
                    iv_logo.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.GONE);
                }
                messageTV.setText(failTip);
                if(failTip.length() > 7) {
                    dismiss(3000);
                }else {
                    dismiss();
                }
            }
        });

    }

    /**
     * Resolves the text through the given activity, then applies the 7-character rule; short texts
     * hide the bar with INVISIBLE rather than GONE.
     */
    public void onFail(Activity activity, int resId) {
        iv_logo.setImageResource(R.drawable.ic_load_fail);
        String res = activity.getResources().getString(resId);
        if(res.length() > 7) {
            iv_logo.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.INVISIBLE);
        }
        messageTV.setText(res);
        if(res.length() > 7) {
            dismiss(3000);
        }else {
            dismiss();
        }
    }

    /**
     * Fixed network-failure message, closed after the default 2000 ms.
     */
    public void onFailCausedByNet() {
        iv_logo.setImageResource(R.drawable.ic_load_fail);
        progressbar.setVisibility(View.INVISIBLE);
        messageTV.setText(R.string.network_fail);
        dismiss();
    }

    public void onFailCausedByNet(int resId) {
        iv_logo.setImageResource(R.drawable.ic_load_fail);
        progressbar.setVisibility(View.INVISIBLE);
        messageTV.setText(resId);
        dismiss();
    }

    /**
     * Fixed 2000 ms delay; skips closing if the activity is already finishing, and checks dialog
     * for null.
     */
    private void dismiss() {
        PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * Same checks as dismiss(), with a delay in milliseconds chosen by the caller.
     */
    private void dismiss(int time) {
        PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, time);
    }

    /**
     * These three forward straight to the wrapped AlertDialog.
     */
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }


    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
