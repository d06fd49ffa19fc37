/*
 * Two-method callback for a dialog's confirm and cancel outcomes.
 */
package com.ql.moe.free.vpn.dialog;

public interface DialogCallback {

    void onConfirm();

    void onCancel();

}
