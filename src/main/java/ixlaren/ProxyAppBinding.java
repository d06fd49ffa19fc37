/*
 * Binds the activity_proxy_app screen, exposing its toolbar and toolbar controls, the custom and
 * global mode status layouts with their icons, the app RecyclerView with its container and
 * progress bar, and a proxy-info text. The inflate overloads create the tree and pass it to bind.
 * bind checks all thirteen child ids one after another and exits the labeled block at the first
 * null; otherwise it feeds every view to the private constructor. The fields are final references
 * to the views found at bind time, so a child replaced in the tree later is not reflected here.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProxyAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView appProxyList;

    @NonNull
    public final ProgressBar appProxyProgressBar;

    @NonNull
    public final ImageView customModeStatusIcon;

    /**
     * The custom-mode and global-mode views are resolved independently, so the layout must contain
     * both sets of icons and layouts. findChildViewById does not skip hidden views, so visibility
     * does not affect these lookups.
     */
    @NonNull
    public final ImageView globalModeStatusIcon;

    @NonNull
    public final ImageView toolbarBackIcon;

    @NonNull
    public final LinearLayout customModeStatusLayout;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView selectAllIcon;

    /**
     * This is the androidx.appcompat Toolbar named in the import; a platform
     * android.widget.Toolbar with this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * This container is a separate RelativeLayout from appProxyList itself; each has its own id
     * and lookup, and both must be present.
     */
    @NonNull
    public final RelativeLayout appProxyListLayout;

    @NonNull
    public final RelativeLayout globalModeStatusLayout;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView proxyInfo;

    private ProxyAppBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appProxyList,
                            @NonNull ProgressBar appProxyProgressBar,
                            @NonNull ImageView customModeStatusIcon,
                            @NonNull ImageView globalModeStatusIcon,
                            @NonNull ImageView toolbarBackIcon,
                            @NonNull LinearLayout customModeStatusLayout,
                            @NonNull ImageView moreIcon, @NonNull ImageView selectAllIcon,
                            @NonNull Toolbar toolbar,
                            @NonNull RelativeLayout appProxyListLayout,
                            @NonNull RelativeLayout globalModeStatusLayout,
                            @NonNull TextView toolbarTitle, @NonNull TextView proxyInfo) {
        this.rootView = rootView;
        this.appProxyList = appProxyList;
        this.appProxyProgressBar = appProxyProgressBar;
        this.customModeStatusIcon = customModeStatusIcon;
        this.globalModeStatusIcon = globalModeStatusIcon;
        this.toolbarBackIcon = toolbarBackIcon;
        this.customModeStatusLayout = customModeStatusLayout;
        this.moreIcon = moreIcon;
        this.selectAllIcon = selectAllIcon;
        this.toolbar = toolbar;
        this.appProxyListLayout = appProxyListLayout;
        this.globalModeStatusLayout = globalModeStatusLayout;
        this.toolbarTitle = toolbarTitle;
        this.proxyInfo = proxyInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProxyAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProxyAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root. If
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(app.R.layout.activity_proxy_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProxyAppBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
        // The thirteen lookups follow the order of the constructor's parameters. Each one
        // reassigns id first, so a break leaves the current id behind for the error message.
        id = app.R.id.app_proxy_list;
        RecyclerView appProxyList = ViewBindings.findChildViewById(rootView, id);
        if (appProxyList == null) {
            break missingId;
        }

        id = app.R.id.app_proxy_progress_bar;
        ProgressBar appProxyProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (appProxyProgressBar == null) {
            break missingId;
        }

        id = app.R.id.img_custom_mode_status;
        ImageView customModeStatusIcon = ViewBindings.findChildViewById(rootView, id);
        if (customModeStatusIcon == null) {
            break missingId;
        }

        id = app.R.id.img_global_mode_status;
        ImageView globalModeStatusIcon = ViewBindings.findChildViewById(rootView, id);
        if (globalModeStatusIcon == null) {
            break missingId;
        }

        // For example, if the layout lacked iv_toolbar_back, the first four lookups succeed, id
        // becomes iv_toolbar_back, the null check breaks, and the remaining eight ids are never
        // searched.
        id = app.R.id.iv_toolbar_back;
        ImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
        if (toolbarBackIcon == null) {
            break missingId;
        }

        id = app.R.id.ll_custom_mode_status;
        LinearLayout customModeStatusLayout = ViewBindings.findChildViewById(rootView, id);
        if (customModeStatusLayout == null) {
            break missingId;
        }

        id = app.R.id.menu_app_proxy_more;
        ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
        if (moreIcon == null) {
            break missingId;
        }

        id = app.R.id.menu_app_proxy_select_all;
        ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
        if (selectAllIcon == null) {
            break missingId;
        }

        id = app.R.id.proxy_toolbar_view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = app.R.id.rl_app_proxy_list;
        RelativeLayout appProxyListLayout = ViewBindings.findChildViewById(rootView, id);
        if (appProxyListLayout == null) {
            break missingId;
        }

        id = app.R.id.rl_global_mode_status;
        RelativeLayout globalModeStatusLayout = ViewBindings.findChildViewById(rootView, id);
        if (globalModeStatusLayout == null) {
            break missingId;
        }

        id = app.R.id.toolbar_title_tv;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle == null) {
            break missingId;
        }

        id = app.R.id.tv_proxy_info;
        TextView proxyInfo = ViewBindings.findChildViewById(rootView, id);
        if (proxyInfo == null) {
            break missingId;
        }

        // The root cast requires a LinearLayout. The child lookups cannot detect a wrong root
        // type, so this line is where that case fails.
        return new ProxyAppBinding((LinearLayout) rootView, appProxyList, appProxyProgressBar,
            customModeStatusIcon, globalModeStatusIcon, toolbarBackIcon, customModeStatusLayout,
            moreIcon, selectAllIcon, toolbar, appProxyListLayout, globalModeStatusLayout,
            toolbarTitle, proxyInfo);
        }
        // Only the first missing id is reported even when several are absent, so supplying one
        // view and binding again may expose the next missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
