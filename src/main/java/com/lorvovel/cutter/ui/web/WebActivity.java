/*
 * Shows the page named by the url extra in a WebView with JavaScript and DOM storage on. Links
 * starting with "http" load inside the view, and any other scheme is handed to whichever app
 * handles it. The header shows the title extra when one is given and otherwise follows the page's
 * own title. Subclasses turn on the "jdd" bridge by setting jsBridge in their constructor, which
 * runs before onCreate reads it. Back steps through the page history before it closes the screen.
 */
package com.lorvovel.cutter.ui.web;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.taobao.JDDJSMethod;
import com.lorvovel.cutter.ui.BaseWebActivity;

/**
 * In-app browser for the url extra. The title extra is a String or a string resource id; without
 * one the page's own title is shown.
 */
public class WebActivity extends BaseWebActivity {

    /**
     * Protected so that subclasses can reach the page; it is destroyed in onDestroy.
     */
    protected WebView web_view;
    private TextView tv_top_title;
    /**
     * True only when a non-empty title extra was given, and then onReceivedTitle leaves the header
     * alone.
     */
    private boolean fixedTitle;
    /**
     * Set by subclasses whose pages call the "jdd" JavaScript bridge.
     */
    protected boolean jsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // A positive message_id cancels that notification under the fixed tag; the default of 0
        // skips the cancel.
        long messageId = getIntent().getLongExtra("message_id", 0);
        if (messageId > 0) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel("lorvovelCutter_notice", (int) messageId);
        }
        tv_top_title = findViewById(R.id.tv_top_title);
        findViewById(R.id.rl_top_left).setOnClickListener(this);
        Object title = getIntent().getExtras() == null ? null : getIntent().getExtras().get("title");
        // An Integer is taken as a string resource id and resolved to its text.
        if (title instanceof Integer) {
            title = getString((Integer) title);
        }
        // An empty string counts as no title, so the page title is shown instead.
        fixedTitle = title != null && !"".equals(title);
        if (fixedTitle) {
            tv_top_title.setText(title.toString());
        }

        web_view = findViewById(R.id.web_view);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        if (jsBridge) {
            web_view.addJavascriptInterface(new JDDJSMethod(this), "jdd");
        }
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This covers https too; returning false lets the WebView load the link itself.
                if (url.startsWith("http")) {
                    return false;
                }
                // App links (taobao://, tel:, ...) go to the app that handles them.
                try {
                    // If no app takes the intent the error is dropped, and true is still returned
                    // so the WebView never tries to load the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle) {
                    tv_top_title.setText(title);
                }
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top_left) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The WebView's history is used up before the activity closes.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        web_view.destroy();
        super.onDestroy();
    }
}
