package com.lorvovel.cutter.ui.web;

/**
 * Product page of a rebate-shopping link (url extra); its pages may call the "jdd" bridge.
 */
public class ShopWebActivity extends WebActivity {

    public ShopWebActivity() {
        jsBridge = true;
    }
}
