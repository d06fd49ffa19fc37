/*
 * Builds a new dialog on each show call, with only an agree button. Because it cannot be
 * cancelled, back and outside taps leave it open, and agreeing is the only way to close it.
 */
package com.ql.moe.free.vpn.common.tool;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ql.moe.free.vpn.R;

import userstate.PrivacyState;

/**
 * Shows the privacy terms; agreeing is stored in PrivacyState.
 */
public final class PrivacyTermTool {
    public static final PrivacyTermTool INSTANCE = new PrivacyTermTool();

    private PrivacyTermTool() {
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy)
                .setMessage(R.string.privacy_term_desc)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_term_agree, (dialog, which) -> PrivacyState.INSTANCE.setAgreed())
                .show();
    }
}
