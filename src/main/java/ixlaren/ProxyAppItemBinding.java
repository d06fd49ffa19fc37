/*
 * Binds one proxy_app_item row, holding its app icon, its app name text and an ImageFilterView dot
 * alongside the LinearLayout root. inflate creates the row and hands it to bind. bind finds the
 * three children in order and builds the holder, or throws naming the first absent id.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProxyAppItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    /**
     * ImageFilterView comes from ConstraintLayout's utils package. The view at
     * app_proxy_switch_dot must be that class or a subclass for the generic cast in bind to
     * succeed.
     */
    @NonNull
    public final ImageFilterView switchDot;

    private ProxyAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
                                @NonNull TextView appName, @NonNull ImageFilterView switchDot) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.switchDot = switchDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProxyAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProxyAppItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attaching is done through addView, the returned binding is always built on the
        // row root, whatever attachToParent is.
        View root = inflater.inflate(app.R.layout.proxy_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProxyAppItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
        id = app.R.id.app_proxy_app_icon_iv;
        ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon == null) {
            break missingId;
        }

        id = app.R.id.app_proxy_app_name_tv;
        TextView appName = ViewBindings.findChildViewById(rootView, id);
        if (appName == null) {
            break missingId;
        }

        id = app.R.id.app_proxy_switch_dot;
        ImageFilterView switchDot = ViewBindings.findChildViewById(rootView, id);
        if (switchDot == null) {
            break missingId;
        }

        // Reached only when all three lookups returned non-null; a root other than a LinearLayout
        // fails here with ClassCastException.
        return new ProxyAppItemBinding((LinearLayout) rootView, appIcon, appName, switchDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
