/*
 * Inflates the bottom sheet layout with no parent and checks three child views by id, in the order
 * bottomSheet, sheetContainer, stickyContainer. If any is missing, inflate throws; otherwise it
 * returns a binding whose fields give direct access to those views, and the caller attaches the
 * root itself.
 */
package mpm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout stickyContainer;

    public BottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bottomSheet,
                            @NonNull RelativeLayout rootLayout, @NonNull CoordinatorLayout sheetContainer,
                            @NonNull FrameLayout stickyContainer) {
        // inflate passes the inflated view as both rootView and rootLayout, so root and rootLayout
        // are one object.
        this.root = rootView;
        this.bottomSheet = bottomSheet;
        this.rootLayout = rootLayout;
        this.stickyContainer = stickyContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(resources.R.layout.st_bottom_sheet, null, false);
        int id = resources.R.id.bottomSheet;
        FrameLayout bottomSheet = ViewBindings.findChildViewById(view, id);
        if (bottomSheet != null) {
            // The cast expects the layout's root element to be a RelativeLayout and runs only
            // after bottomSheet is found.
            RelativeLayout rootLayout = (RelativeLayout) view;
            id = resources.R.id.sheetContainer;
            CoordinatorLayout sheetContainer = ViewBindings.findChildViewById(view, id);
            if (sheetContainer != null) {
                id = resources.R.id.stickyContainer;
                FrameLayout stickyContainer = ViewBindings.findChildViewById(view, id);
                if (stickyContainer != null) {
                    return new BottomSheetBinding(rootLayout, bottomSheet, rootLayout, sheetContainer,
                            stickyContainer);
                }
            }
        }
        // id is reassigned before each lookup, so it names the first view not found; e.g. if only
        // stickyContainer is absent, the message carries stickyContainer's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
