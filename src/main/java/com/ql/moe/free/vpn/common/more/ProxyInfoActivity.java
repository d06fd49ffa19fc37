/*
 * Shows a URL in the inherited web view screen with a privacy-policy toolbar title. launch passes
 * the URL through the intent extras.
 */
package com.ql.moe.free.vpn.common.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ql.moe.free.vpn.common.webview.WebViewActivity;
import com.bribeza.base.util.ActivityUtil;

import resources.R;

public class ProxyInfoActivity extends WebViewActivity {

    public static final String PRIVACY_POLICY_URL =
            "https://vpnapp.example/static/app/privacy-policy.html";

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, ProxyInfoActivity.class);
        Bundle bundle = new Bundle();
        // KEY_URL_BUNDLE is inherited from WebViewActivity and is the key this URL is stored under
        // in the extras.
        bundle.putString(KEY_URL_BUNDLE, url);
        intent.putExtras(bundle);
        ActivityUtil.startActivity(activity, intent);
    }

    @Override
    public void setToolbarTitle() {
        // The toolbar shows the privacy policy title whatever URL was passed to launch.
        setTitle(R.string.privacy_policy);
    }
}
