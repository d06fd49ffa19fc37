/*
 * Inflates a story group item layout with no parent and requires eleven child views. These are the
 * cart, center, header and footer holders, the loading layout with its wrapper and default
 * progress view, the two navigation buttons with their holder, and the layer view. inflate runs
 * the lookups as a chain of nested null checks and casts the root to RelativeLayout partway
 * through. Only when every lookup succeeds does it build the binding, and the first failure throws
 * with that view's id. Callers then reach each view through a final field without searching the
 * hierarchy again.
 */
package mpm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryGroupViewItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout cartViewHolder;

    @NonNull
    public final FrameLayout centerViewHolder;

    @NonNull
    public final FrameLayout footerContainer;

    @NonNull
    public final FrameLayout headerViewHolder;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final ImageButton navigationLeftButton;

    @NonNull
    public final ImageButton navigationRightButton;

    @NonNull
    public final RelativeLayout navigationViewHolder;

    /**
     * Same object as root, because inflate passes the inflated view for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout storylyLayerView;

    /**
     * The parameter order differs from the field order. rootLayout comes sixth, between
     * footerContainer and headerViewHolder, and defaultLoadingView and loadingLayoutWrapper sit
     * between other views. Because many parameters share the types FrameLayout or RelativeLayout,
     * swapping two still compiles, so callers must match positions exactly.
     */
    public StoryGroupViewItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout cartViewHolder,
                    @NonNull FrameLayout centerViewHolder, @NonNull ProgressBar defaultLoadingView,
                    @NonNull FrameLayout footerContainer, @NonNull RelativeLayout rootLayout,
                    @NonNull FrameLayout headerViewHolder, @NonNull FrameLayout loadingLayout,
                    @NonNull RelativeLayout loadingLayoutWrapper, @NonNull ImageButton navigationLeftButton,
                    @NonNull ImageButton navigationRightButton, @NonNull RelativeLayout navigationViewHolder,
                    @NonNull FrameLayout storylyLayerView) {
        this.root = rootView;
        this.cartViewHolder = cartViewHolder;
        this.centerViewHolder = centerViewHolder;
        this.footerContainer = footerContainer;
        this.rootLayout = rootLayout;
        this.headerViewHolder = headerViewHolder;
        this.loadingLayout = loadingLayout;
        this.navigationLeftButton = navigationLeftButton;
        this.navigationRightButton = navigationRightButton;
        this.navigationViewHolder = navigationViewHolder;
        this.storylyLayerView = storylyLayerView;
    }

    /**
     * Returns the root typed as RelativeLayout; it is the same object getRoot returns as a View.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static StoryGroupViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached root, so layout parameters
        // from its root element wait until a caller adds it to a parent.
        View view = inflater.inflate(resources.R.layout.st_story_group_view_item, null, false);
        int id = resources.R.id.st_cart_view_holder;
        // Each lookup searches the inflated view's descendants; a null result falls through every
        // enclosing if to the throw at the end.
        FrameLayout cartViewHolder = ViewBindings.findChildViewById(view, id);
        if (cartViewHolder != null) {
            id = resources.R.id.st_center_view_holder;
            FrameLayout centerViewHolder = ViewBindings.findChildViewById(view, id);
            if (centerViewHolder != null) {
                id = resources.R.id.st_default_loading_view;
                ProgressBar defaultLoadingView = ViewBindings.findChildViewById(view, id);
                if (defaultLoadingView != null) {
                    id = resources.R.id.st_footer_view_holder;
                    FrameLayout footerContainer = ViewBindings.findChildViewById(view, id);
                    if (footerContainer != null) {
                        // The cast comes after four lookups. If the root element is not a
                        // RelativeLayout, this throws ClassCastException instead of the
                        // missing-view message, and only when the first four views exist.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        id = resources.R.id.st_header_view_holder;
                        FrameLayout headerViewHolder = ViewBindings.findChildViewById(view, id);
                        if (headerViewHolder != null) {
                            id = resources.R.id.st_loading_layout;
                            FrameLayout loadingLayout = ViewBindings.findChildViewById(view, id);
                            if (loadingLayout != null) {
                                id = resources.R.id.st_loading_layout_wrapper;
                                // The wrapper must be present, like the default loading view, or
                                // inflate fails at this step.
                                RelativeLayout loadingLayoutWrapper =
                                        ViewBindings.findChildViewById(view, id);
                                if (loadingLayoutWrapper != null) {
                                    id = resources.R.id.st_navigation_left_button;
                                    ImageButton navigationLeftButton =
                                            ViewBindings.findChildViewById(view, id);
                                    if (navigationLeftButton != null) {
                                        id = resources.R.id.st_navigation_right_button;
                                        ImageButton navigationRightButton =
                                                ViewBindings.findChildViewById(view, id);
                                        if (navigationRightButton != null) {
                                            id = resources.R.id.st_navigation_view_holder;
                                            RelativeLayout navigationViewHolder =
                                                    ViewBindings.findChildViewById(view, id);
                                            if (navigationViewHolder != null) {
                                                id = resources.R.id.st_storyly_layer_view;
                                                FrameLayout storylyLayerView =
                                                        ViewBindings.findChildViewById(view, id);
                                                if (storylyLayerView != null) {
                                                    // rootLayout fills both the first and sixth
                                                    // arguments, so root and rootLayout end up as one
                                                    // view.
                                                    return new StoryGroupViewItemBinding(rootLayout, cartViewHolder,
                                                            centerViewHolder, defaultLoadingView, footerContainer,
                                                            rootLayout, headerViewHolder, loadingLayout,
                                                            loadingLayoutWrapper, navigationLeftButton,
                                                            navigationRightButton, navigationViewHolder,
                                                            storylyLayerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id tracks the last lookup attempted; e.g. if only st_navigation_right_button is absent,
        // all earlier checks passed and the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
