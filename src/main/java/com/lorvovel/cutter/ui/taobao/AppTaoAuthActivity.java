package com.lorvovel.cutter.ui.taobao;

import com.lorvovel.cutter.ui.web.WebActivity;

/**
 * Taobao authorisation page (url extra). The page reports the user's ids and closes this screen
 * through the JDDJSMethod bridge ("jdd").
 */
public class AppTaoAuthActivity extends WebActivity {

    public AppTaoAuthActivity() {
        jsBridge = true;
    }
}
