/*
 * Binds one faq_list_item row: a divider, two icons, and the question and answer texts, held in
 * final fields next to the LinearLayout root. Both inflate overloads route through bind, so a tree
 * inflated here and a view supplied by a caller are checked the same way. bind resolves the five
 * children in order and throws on the first one it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaqListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Declared as AppCompatImageView, unlike forwardIcon. The generic lookup casts to this type,
     * so the layout must supply an AppCompatImageView or a subclass for this id, or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView indexIcon;

    @NonNull
    public final ImageView forwardIcon;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final TextView questionText;

    private FaqListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                               @NonNull AppCompatImageView indexIcon,
                               @NonNull ImageView forwardIcon, @NonNull TextView answerText,
                               @NonNull TextView questionText) {
        this.rootView = rootView;
        this.divider = divider;
        this.indexIcon = indexIcon;
        this.forwardIcon = forwardIcon;
        this.answerText = answerText;
        this.questionText = questionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, as the one-argument overload passes, LayoutInflater creates no
        // layout params for the row root. Passing the containing view group supplies them without
        // attaching the row.
        View root = inflater.inflate(app.R.layout.faq_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
        id = app.R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        id = app.R.id.indexIcon;
        AppCompatImageView indexIcon = ViewBindings.findChildViewById(rootView, id);
        if (indexIcon == null) {
            break missingId;
        }

        id = app.R.id.iv_faq_forward;
        ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
        if (forwardIcon == null) {
            break missingId;
        }

        id = app.R.id.tv_faq_answer;
        TextView answerText = ViewBindings.findChildViewById(rootView, id);
        if (answerText == null) {
            break missingId;
        }

        id = app.R.id.tv_faq_question;
        TextView questionText = ViewBindings.findChildViewById(rootView, id);
        if (questionText == null) {
            break missingId;
        }

        // Reached only when all five lookups returned non-null. The root cast requires a
        // LinearLayout, and the children are passed in lookup order, which matches the
        // constructor's parameter order.
        return new FaqListItemBinding((LinearLayout) rootView, divider, indexIcon, forwardIcon,
            answerText, questionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
