/*
 * Supplies the emoji panel with its sets, per-set toolbar buttons and pages, and gives every page
 * it hands out the same click listener. Only position 0 maps to a set, the classic one; the
 * toolbar buttons and pages are built from whatever getXemojiSet returns.
 */
package com.lorvovel.cutter.frame.xemoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiFrameAdapter;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiPage;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiSetEntity;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiUtils;

/**
 * 业务逻辑类
 */

public class EmojiAdapter extends XemojiFrameAdapter {

    private Context context;
    private XemojiPage.XemojiListener listener;
    /**
     * Stays 1 when the two-argument constructor is used, so getXemojiSetCount reports a single
     * set.
     */
    private int pageCount = 1;

    public EmojiAdapter(Context context, int pageCount, XemojiPage.XemojiListener listener) {
        this.context = context;
        this.pageCount = pageCount;
        this.listener = listener;
    }

    public EmojiAdapter(Context context, XemojiPage.XemojiListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getXemojiSetCount() {
        return pageCount;
    }

    @Override
    public XemojiSetEntity getXemojiSet(int pos) {
        // Only position 0 yields a set; every other position returns null, so a pageCount above 1
        // exposes null sets.
        switch (pos) {
            case 0:

                return XemojiUtils.getClassicSet();
        }
        return null;
    }

    @Override
    public int getXemojiPageCount(XemojiSetEntity xemojiSet) {

        // Each known set name maps to a single page; any other name gives -1.
        if (xemojiSet.getSetname().equals("经典"))
            return 1;

        if (xemojiSet.getSetname().equals("emoji"))
            return 1;
        return -1;
    }

    @Override
    public int getXemojiSetToolWidth(XemojiSetEntity xemojiSet) {

        // Converts 60dp to pixels by hand with the display density and truncates the result; at
        // density 2.75 this gives 165 pixels.
        int width = (int) (context.getResources().getDisplayMetrics().density * 60);
        return width;
    }

    @Override
    public View getXemojiSetToolView(XemojiSetEntity xemojiSet) {
        // The button layout is inflated without a parent, and its icon is the drawable resource
        // resolved from the set's URI.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_toolbtn, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        int rid = XemojiUtils.getDrawableId(context, xemojiSet.getUri());
        imageView.setImageResource(rid);

        return view;
    }

    /**
     * Reuses the given page as it is and only attaches the listener.
     */
    @Override
    public XemojiPage getXemojiPage(XemojiSetEntity xemojiSet, XemojiPage xemojiPage) {

        {
            xemojiPage.setXemojiListener(listener);
            return xemojiPage;
        }
    }

    /**
     * Always builds a new classic page from the two sets and ignores the page passed in.
     */
    @Override
    public XemojiPage getXemojiPage(XemojiSetEntity xemojiSet, XemojiSetEntity xemojiSet2, XemojiPage xemojiPage) {

        ClassicXemojiPage classicXemojiPage = new ClassicXemojiPage(context, xemojiSet, xemojiSet2);
        classicXemojiPage.setXemojiListener(listener);
        return classicXemojiPage;
    }


}
