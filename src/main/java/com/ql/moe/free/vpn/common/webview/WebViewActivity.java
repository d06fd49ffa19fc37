/*
 * Full-screen web page screen under the shared toolbar. open() puts a URL into the intent extras;
 * onCreate inflates the layout, reads that URL, finds the web view and loads the page, then sets
 * the title, which defaults to the privacy policy string. onDestroy destroys the web view and
 * drops the reference.
 */
package com.ql.moe.free.vpn.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ql.moe.free.vpn.common.ui.ToolbarCommonActivity;

import com.ql.moe.free.vpn.R;

/**
 * Loads the URL passed under KEY_URL_BUNDLE. The title is the privacy policy string unless a
 * subclass's setToolbarTitle sets its own.
 */
public class WebViewActivity extends ToolbarCommonActivity {

    public static final String KEY_URL_BUNDLE = "key_url_bundle";
    public static final String KEY_TITLE_BUNDLE = "key_title_bundle";

    private CustomWebView webView;

    private String url;

    /**
     * Does nothing when no URL was passed, so the web view stays blank; load errors are only
     * logged.
     */
    private void loadPageUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the URL is put into the extras; the title comes from setToolbarTitle, not from the
     * intent.
     */
    public static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);

        Bundle data = new Bundle();
        data.putString(KEY_URL_BUNDLE, url);

        intent.putExtras(data);

        com.bribeza.base.util.ActivityUtil.startActivity(activity, intent);
    }

    private void readUrlFromIntent() {
        // An intent without extras leaves url null, which loadPageUrl then skips.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        try {
            url = data.getString(KEY_URL_BUNDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        webView = findViewById(R.id.wv_common_webview_webview);
    }

    /**
     * Public so a subclass can override it to set its own title; it is called after the page load
     * has started.
     */
    public void setToolbarTitle() {
        setTitle(R.string.privacy_policy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initWebView, because the web view is found in this layout.
        setContentView(R.layout.activity_webview);

        readUrlFromIntent();

        initWebView();
        loadPageUrl();

        setToolbarTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the view's resources are freed when the screen goes
        // away; this relies on onCreate having set webView.
        webView.destroy();
        webView = null;
    }
}
