/*
 * Built as a plain alert with one OK button, which closes it with no further action. Back and
 * outside taps cannot cancel it.
 */
package com.ql.moe.free.vpn.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ql.moe.free.vpn.R;

/**
 * Tells the user that the service is not available in their region.
 */
public class RegionsLimitDialogFragment extends DialogFragment {
    public static final String TAG = RegionsLimitDialogFragment.class.getSimpleName();

    /**
     * Shows the dialog unless it is already shown.
     */
    public static void show(FragmentManager fragmentManager) {
        // The tag lookup keeps a second call from stacking another copy on top.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new RegionsLimitDialogFragment().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // DialogFragment applies this flag to the dialog it creates, so setting it inside
        // onCreateDialog still takes effect.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.regions_limit_title)
                .setMessage(R.string.regions_limit_desc)
                .setPositiveButton(R.string.regions_limit_ok, null)
                .create();
    }
}
