/*
 * Shows the About screen: app name, a fixed version label, and two rows. One row opens the app's
 * own store listing, and the other opens the privacy policy page in ProxyInfoActivity.
 */
package com.ql.moe.free.vpn.common.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.moe.free.vpn.common.ui.ToolbarCommonActivity;
import com.bribeza.base.util.MarketUtils;

import resources.R;

public class AboutActivity extends ToolbarCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Runs after setContentView, because initViews looks up views in that layout and
        // findViewById would return null before it is set.
        initViews();
    }

    private void onCheckUpdatesClick(View view) {
        // Passes this app's own package name, so the store opens this app's listing.
        MarketUtils.openMarket(this, getPackageName());
    }

    private void onPrivacyPolicyClick(View view) {
        ProxyInfoActivity.launch(this, ProxyInfoActivity.PRIVACY_POLICY_URL);
    }

    private void initViews() {
        setTitle(R.string.about_title);

        TextView appNameTv = findViewById(R.id.about_app_name_tv);
        appNameTv.setText(R.string.app_name_str);

        TextView appVersionTv = findViewById(R.id.about_app_version_tv);
        // The version label is a fixed string, not read from the package info.
        appVersionTv.setText("V2.4.02");

        findViewById(R.id.about_check_for_updates_layout).setOnClickListener(view -> onCheckUpdatesClick(view));
        findViewById(R.id.about_privacy_policy_layout).setOnClickListener(view -> onPrivacyPolicyClick(view));
    }
}
