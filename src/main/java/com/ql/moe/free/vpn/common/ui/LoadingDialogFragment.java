/*
 * A full-screen, untitled, see-through dialog from the base class, holding the loading layout.
 * setCancelable in the constructor stops back and outside taps from closing it, and an optional
 * listener hears each dismissal.
 */
package com.ql.moe.free.vpn.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.dialog.base.BaseFullScreenDialogFragment;

/**
 * The loading dialog shown while a time request is in flight; the user cannot cancel it.
 */
public class LoadingDialogFragment extends BaseFullScreenDialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;

    public LoadingDialogFragment() {
        setCancelable(false);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call is kept for its window setup (no title, transparent background); the view
        // it returns is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.loading_dialog, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismiss handling runs first, then the listener.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
