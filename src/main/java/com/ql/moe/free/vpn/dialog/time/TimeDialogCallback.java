package com.ql.moe.free.vpn.dialog.time;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Implementations show a dialog built from the options. They then pass the same options object
 * back through onResult with the user's choice.
 */
public interface TimeDialogCallback {

    /**
     * 显示 dialog
     */
    void show(TimeDialogOptions options, AppCompatActivity activity);

    /**
     * Dialog 关闭的结果回调
     * @param confirm true点击确定 false点击取消
     * @param options 初始传入的 options
     */
    void onResult(boolean confirm, AppCompatActivity activity, TimeDialogOptions options);
}
