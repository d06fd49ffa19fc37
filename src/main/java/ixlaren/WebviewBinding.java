/*
 * Wraps the activity_webview layout, exposing its CustomWebView under a LinearLayout root. With
 * only one child to find, bind checks it directly and throws at once instead of using the labeled
 * block that the other bindings use.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.common.webview.CustomWebView;

public final class WebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomWebView webView;

    private WebviewBinding(@NonNull LinearLayout rootView, @NonNull CustomWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the view is returned unattached. With it true, the parent must
        // be non-null, since the attach happens through addView.
        View root = inflater.inflate(app.R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View rootView) {
        int id = app.R.id.wv_common_webview_webview;
        CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires a LinearLayout. The web view itself is checked only for presence
        // and for its type through the generic lookup.
        return new WebviewBinding((LinearLayout) rootView, webView);
    }
}
