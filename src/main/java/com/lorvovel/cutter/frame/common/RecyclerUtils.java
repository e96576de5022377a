package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovel.cutter.R;

public class RecyclerUtils {


    public static View getEmpty_view(Activity activity, String title, RecyclerView recyclerView, int padding) {
        View emptyView = activity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (StringUtils.isNotEmpty(title)) {
            tvEmpty.setText(title);
        }
        if (padding > 0) {
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DisplayMetrics display = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(display);
            tvEmpty.getLayoutParams().height = display.heightPixels - (int) (padding * display.density);
        }
        return emptyView;
    }

    public static View getFailload_view(Activity activity, RecyclerView recyclerView, int padding, final RecyclerCallbackInterFace callbackInterFace) {
        View failloadView = activity.getLayoutInflater().inflate(R.layout.failload_view, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout failloadling = (LinearLayout) failloadView.findViewById(R.id.ll_failloading);
        TextView tvFailload = (TextView) failloadView.findViewById(R.id.tv_fail);
        tvFailload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackInterFace.retry();
                    }
                }
        );
        if (padding > 0) {
            failloadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DisplayMetrics display = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(display);
            failloadling.getLayoutParams().height = display.heightPixels - (int) (padding * display.density);
        }
        return failloadView;
    }

    public static View getPreloading_view(Activity activity, RecyclerView recyclerView, int padding) {
        View preloadingView = activity.getLayoutInflater().inflate(R.layout.preloading_view, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout preLoading = (LinearLayout) preloadingView.findViewById(R.id.ll_preloading);
        if (padding > 0) {
            preloadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DisplayMetrics display = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(display);
            preLoading.getLayoutParams().height = display.heightPixels - (int) (padding * display.density);
        }
        return preloadingView;
    }

    public static abstract class RecyclerCallbackInterFace {
        public void retry() {
        }
    }
}
