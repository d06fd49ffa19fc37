package com.ql.moe.free.vpn.common.ui;

import android.view.LayoutInflater;

import ixlaren.ToolbarBaseBinding;

/**
 * A page under the app's toolbar (layout activity_toolbar_base): the content goes into its
 * container, the title into the toolbar, and the back icon finishes the page.
 */
public class ToolbarCommonActivity extends CommonActivity {

    private ToolbarBaseBinding toolbarBinding;

    @Override
    public void setContentView(int layoutResID) {
        toolbarBinding = ToolbarBaseBinding.inflate(LayoutInflater.from(this));
        super.setContentView(toolbarBinding.getRoot());
        getLayoutInflater().inflate(layoutResID, toolbarBinding.contentWrapper, true);
        toolbarBinding.backIcon.setOnClickListener(v -> finish());
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbarBinding != null) {
            toolbarBinding.titleText.setText(title);
        }
    }
}
