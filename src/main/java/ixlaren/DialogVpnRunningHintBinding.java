/*
 * Wraps the dialog_vpn_running_hint layout so callers get its two TextViews as typed fields
 * instead of looking them up by id. Either inflate overload creates the view tree and hands it to
 * bind, which resolves each child and builds the holder. bind can also be called directly on a
 * tree inflated elsewhere. If a child is missing, construction stops with an exception that names
 * its resource id.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVpnRunningHintBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView startBtn;

    @NonNull
    public final TextView startMsg;

    private DialogVpnRunningHintBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView startBtn, @NonNull TextView startMsg) {
        this.rootView = rootView;
        this.startBtn = startBtn;
        this.startMsg = startMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVpnRunningHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVpnRunningHintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the XML root gets layout params sized for it. Attaching is
        // always deferred to addView below, so with attachToParent true the parent must be
        // non-null.
        View root = inflater.inflate(app.R.layout.dialog_vpn_running_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVpnRunningHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
        id = app.R.id.dialog_vpn_running_status_start_btn;
        TextView startBtn = ViewBindings.findChildViewById(rootView, id);
        if (startBtn == null) {
            break missingId;
        }

        id = app.R.id.dialog_vpn_running_status_start_msg;
        TextView startMsg = ViewBindings.findChildViewById(rootView, id);
        if (startMsg == null) {
            break missingId;
        }

        // The cast requires the bound view to be a RelativeLayout; another root type fails here
        // with ClassCastException rather than with the missing-view error.
        return new DialogVpnRunningHintBinding((RelativeLayout) rootView, startBtn, startMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
