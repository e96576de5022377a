/*
 * Applies ImmersionBar settings to an activity or a fragment: a white navigation bar with dark
 * icons, keyboard handling, and the status bar text colour. When the device cannot show dark
 * status bar text, dark font is forced with a 0.2 alpha, and isFont is ignored. A non-null view is
 * passed to statusBarView. Null or detached targets are skipped with no effect.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvovel.cutter.R;
import com.gyf.barlibrary.ImmersionBar;

public class StatusBarUtils {

    public static void setStatus(Activity activity, boolean isFont, View view) {

        // A null activity returns silently, so callers need no check of their own.
        if (activity == null) {
            return;
        }

        if (view == null) {
            // isFont is honoured only on this branch, where dark status bar font is supported.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.WHITE)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(isFont)
                        .keyboardEnable(true)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.WHITE)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(true, 0.2f)
                        .keyboardEnable(true)
                        .init();

            }
        } else {
            // Same as the branch without a view, plus statusBarView(view).
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(activity)
                        .statusBarView(view)
                        .navigationBarColor(R.color.WHITE)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(isFont)
                        .keyboardEnable(true)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .statusBarView(view)
                        .navigationBarColor(R.color.WHITE)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(true, 0.2f)
                        .keyboardEnable(true)
                        .init();
            }

        }

    }

    public static void setStatus(Fragment fragment, boolean isFont, View view) {

        // A fragment that is not attached to an activity is skipped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (view == null) {
            ImmersionBar.with(fragment)
                    .navigationBarColor(R.color.WHITE)
                    .navigationBarDarkIcon(true)
                    .keyboardEnable(true)
                    .init();
        } else {
            ImmersionBar.with(fragment)
                    .statusBarView(view)
                    .navigationBarColor(R.color.WHITE)
                    .navigationBarDarkIcon(true)
                    .keyboardEnable(true)
                    .init();
        }

        // Unlike the activity version, the font is applied in a second init after the bar setup
        // rather than in one chain.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(fragment).statusBarDarkFont(isFont).init();
        } else {
            ImmersionBar.with(fragment).statusBarDarkFont(true, 0.2f).init();
        }
    }

}
