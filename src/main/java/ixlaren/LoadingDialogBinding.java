/*
 * Gives typed access to the loading_dialog layout: a YoloTextView and a LottieAnimationView under
 * a ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves load_text
 * and then loading_animation, and returns the holder only when both exist.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ql.moe.free.vpn.common.ui.YoloTextView;

public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field type is fixed by the lookup in bind. If the view with this id is another class,
     * the generic findChildViewById cast fails with ClassCastException, not with the missing-view
     * error.
     */
    @NonNull
    public final YoloTextView loadText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull YoloTextView loadText,
                                 @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.loadText = loadText;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because inflating with attachToRoot true would
        // return the parent. Attaching through addView lets bind always receive the layout's own
        // root.
        View root = inflater.inflate(app.R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = app.R.id.load_text;
            YoloTextView loadText = ViewBindings.findChildViewById(rootView,
                id);
            if (loadText == null) {
                break missingId;
            }

            id = app.R.id.loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView,
                id);
            if (loadingAnimation == null) {
                break missingId;
            }

            return new LoadingDialogBinding((ConstraintLayout) rootView, loadText,
                loadingAnimation);
        }
        // Reached only via break, with id still holding the id whose lookup returned null. For
        // example, it holds loading_animation when load_text was found but the animation was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
