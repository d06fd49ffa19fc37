/*
 * Web page screen for feedback, built on WebViewActivity. open() passes the page address to it in
 * the intent extras, and the toolbar title is replaced with the feedback string resource.
 */
package com.ql.moe.free.vpn.common.more.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ql.moe.free.vpn.common.webview.WebViewActivity;
import com.bribeza.base.util.ActivityUtil;

import com.ql.moe.free.vpn.R;

public class FeedbackActivity extends WebViewActivity {

    /**
     * The feedback form address kept as a constant. open() loads whatever URL the caller passes,
     * not this value.
     */
    public static final String FEEDBACK_URL = "https://docs.google.com/forms/d/e/FORM_ID/viewform?usp=sf_link";

    public static void open(Activity context, String urlWeb) {
        // A null activity makes the call do nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        // KEY_URL_BUNDLE is the key WebViewActivity reads the page address from.
        bundle.putString(KEY_URL_BUNDLE, urlWeb);
        intent.putExtras(bundle);
        ActivityUtil.startActivity(context, intent);
    }

    @Override
    public void setToolbarTitle() {
        setTitle(R.string.drawer_feedback);
    }
}
