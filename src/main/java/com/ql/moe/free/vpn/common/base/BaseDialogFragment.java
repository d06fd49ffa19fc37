package com.ql.moe.free.vpn.common.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's small dialogs (proxy options, time remind, new-location request); each lays
 * out and places its own window.
 */
public class BaseDialogFragment extends DialogFragment {
}
