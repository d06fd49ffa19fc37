/*
 * Inflates the sponsored bottom sheet layout with no parent and requires five child views, looked
 * up in the order close image, description, separator, space, title. When all are present, it
 * wraps the root ConstraintLayout with typed fields. The first missing view makes inflate throw a
 * NullPointerException naming its id.
 */
package mpm;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SponsoredBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView closeImageView;

    @NonNull
    public final AppCompatTextView descTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    public SponsoredBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeImageView,
                   @NonNull AppCompatTextView descTextView, @NonNull View separator, @NonNull View spaceView, @NonNull AppCompatTextView titleTextView) {
        this.root = rootView;
        this.closeImageView = closeImageView;
        this.descTextView = descTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout for callers that need its own methods.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SponsoredBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached, so the
        // caller must add it to a container.
        View view = inflater.inflate(resources.R.layout.st_sponsored_bottom_sheet, null, false);
        int id = resources.R.id.closeImageView;
        AppCompatImageView closeImageView = ViewBindings.findChildViewById(view, id);
        if (closeImageView != null) {
            id = resources.R.id.descTextView;
            AppCompatTextView descTextView = ViewBindings.findChildViewById(view, id);
            if (descTextView != null) {
                id = resources.R.id.separator;
                View separator = ViewBindings.findChildViewById(view, id);
                if (separator != null) {
                    id = resources.R.id.spaceView;
                    View spaceView = ViewBindings.findChildViewById(view, id);
                    if (spaceView != null) {
                        id = resources.R.id.titleTextView;
                        AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, id);
                        if (titleTextView != null) {
                            // The cast expects the root element to be a ConstraintLayout. It runs
                            // only after all five lookups succeed, so a missing view is reported
                            // before any ClassCastException.
                            return new SponsoredBottomSheetBinding((ConstraintLayout) view, closeImageView,
                                    descTextView, separator, spaceView, titleTextView);
                        }
                    }
                }
            }
        }
        // id holds the lookup that failed; e.g. if only titleTextView is absent, every earlier
        // check passed and the message carries titleTextView's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
