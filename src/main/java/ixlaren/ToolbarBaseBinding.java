/*
 * Binds the activity_toolbar_base layout: a FrameLayout root holding a toolbar with a back icon
 * and a title, plus a separate FrameLayout held as contentWrapper. inflate produces the tree, and
 * bind resolves the four children in order. The holder is returned only when every lookup
 * succeeds.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is a FrameLayout child distinct from the root. Both are FrameLayouts, so getRoot and
     * contentWrapper refer to different containers and are easy to mix up when adding views.
     */
    @NonNull
    public final FrameLayout contentWrapper;

    @NonNull
    public final ImageView backIcon;

    /**
     * Found under toolbar_title_tv, an id name that ProxyAppBinding also uses. The lookup only
     * searches below the root passed to bind, so each binding finds the title in its own tree.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarBaseBinding(@NonNull FrameLayout rootView,
                               @NonNull FrameLayout contentWrapper, @NonNull ImageView backIcon,
                               @NonNull TextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentWrapper = contentWrapper;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as true here would make inflate return the parent, so the attach
        // happens separately and bind always receives this layout's root.
        View root = inflater.inflate(app.R.layout.activity_toolbar_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBaseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
        id = app.R.id.content_wrapper_view;
        FrameLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
        if (contentWrapper == null) {
            break missingId;
        }

        id = app.R.id.toolbar_back_iv;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
            break missingId;
        }

        id = app.R.id.toolbar_title_tv;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = app.R.id.toolbar_view;
        // This is the last lookup. toolbar is the androidx.appcompat Toolbar, so a platform
        // Toolbar under toolbar_view would fail the generic cast rather than return null.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        return new ToolbarBaseBinding((FrameLayout) rootView, contentWrapper, backIcon, titleText,
            toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
