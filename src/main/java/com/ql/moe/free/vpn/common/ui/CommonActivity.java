/*
 * Also wraps the base context with LocaleHelper, and keeps one loading dialog per activity, made
 * on first use and then reused.
 */
package com.ql.moe.free.vpn.common.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bribeza.base.localization.LocaleHelper;

/**
 * Base of the app's activities: a loading dialog that can be shown and hidden.
 */
public class CommonActivity extends AppCompatActivity {

    private LoadingDialogFragment loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        // Showing is skipped while the dialog is already added, or after the state is saved, when
        // committing the dialog's transaction would throw.
        if (!loadingDialog.isAdded() && !getSupportFragmentManager().isStateSaved()) {
            loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            // Allowing state loss lets hiding work even after the state is saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
