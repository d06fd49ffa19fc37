/*
 * Holds typed references to the activity_faq layout's more-question layout, FAQ RecyclerView and
 * progress bar. The inflate overloads build the tree and pass it to bind. bind looks up the three
 * children in a fixed order and stops at the first that is absent; otherwise it wraps them
 * together with the RelativeLayout root.
 */
package ixlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaqBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout moreQuestionLayout;

    @NonNull
    public final RecyclerView recyclerFaqList;

    @NonNull
    public final ProgressBar loadingBar;

    private FaqBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout moreQuestionLayout,
                       @NonNull RecyclerView recyclerFaqList, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.moreQuestionLayout = moreQuestionLayout;
        this.recyclerFaqList = recyclerFaqList;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false. When attachToParent is true the root is added
        // afterward, so a null parent then fails at addView.
        View root = inflater.inflate(app.R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
        // Lookup order decides which id is reported. If recycler_faq_list is absent, id still
        // holds it after the break, so the message names it and wl_loading is never searched.
        id = app.R.id.more_question_layout;
        LinearLayout moreQuestionLayout = ViewBindings.findChildViewById(rootView, id);
        if (moreQuestionLayout == null) {
            break missingId;
        }

        id = app.R.id.recycler_faq_list;
        RecyclerView recyclerFaqList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerFaqList == null) {
            break missingId;
        }

        id = app.R.id.wl_loading;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            break missingId;
        }

        return new FaqBinding((RelativeLayout) rootView, moreQuestionLayout, recyclerFaqList,
            loadingBar);
        }
        // getResourceName yields the package:id/name form, so a missing progress bar gives a
        // message ending in ":id/wl_loading".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
