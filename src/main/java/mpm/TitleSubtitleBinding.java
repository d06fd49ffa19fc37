/*
 * Holds an already-inflated title and subtitle pair under a RelativeLayout root; callers build it
 * with the constructor, since there is no inflate method.
 */
package mpm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public TitleSubtitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
                       @NonNull TextView subtitleView) {
        this.root = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Same object as getRoot, typed as RelativeLayout to spare callers a cast.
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

}
