package com.ql.moe.free.vpn.common.more.faq.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandAnimations {

    /**
     * An interface for view holders that represent items that can be expanded.
     */
    public interface ExpandableItem {

        /**
         * Get the view to expand.
         *
         * @return View to expand
         */
        View getExpandView();
    }

    /**
     * An interface that can be invoked to listen for item expansion.
     *
     * @param <VH> {@link RecyclerView.ViewHolder} type that can expand
     */
    public interface ExpandListener<VH extends RecyclerView.ViewHolder & ExpandableItem> {

        /**
         * Called immediately following the end of the expand process
         *
         * @param holder   {@link RecyclerView.ViewHolder} whose expand status has changed
         * @param expanded {@code true} if the {@code holder}'s item expanded,
         *                 {@code false} if it contracted
         */
        void onExpandChanged(VH holder, boolean expanded);
    }

    /**
     * A class capable of managing the expanded state of items in a RecyclerView.
     * It additionally handles expanding and collapsing a single item.
     *
     * @param <VH> {@link RecyclerView.ViewHolder} type that can expand
     */
    public static class ExpandToggler<VH extends RecyclerView.ViewHolder & ExpandableItem> {
        /**
         * -1 means no item is expanded. At most one adapter position is expanded at a time. State
         * is kept by position, not by holder, so it survives view recycling.
         */
        private int expandedPosition = -1;

        /**
         * Check whether the given {@code holder} is expanded.
         *
         * @param holder {@link RecyclerView.ViewHolder} type that can expand
         * @return {@code true} if {@code holder} is expanded, {@code false} if not
         */
        public boolean isExpanded(VH holder) {
            return expandedPosition == holder.getPosition();
        }

        /**
         * Toggle the expand state of the given {@code holder}.
         * If the item is currently expanded, it will be contracted.
         * If it is contracted, it will be expanded.
         * Additionally, new expansions will contract old expansions.
         *
         * @param holder   {@link RecyclerView.ViewHolder} type that can expand
         * @param listener A callback that will receive updates about item expansion
         */
        public void toggle(VH holder, ExpandListener listener) {
            // Toggling the already expanded item collapses it and leaves nothing expanded.
            if (expandedPosition == holder.getPosition()) {
                expandedPosition = -1;

                hideExpand(holder, holder.getExpandView(), true, listener);
            } else {
                // The old position is kept so its item can be collapsed after the new one starts
                // expanding.
                int previous = expandedPosition;
                expandedPosition = holder.getPosition();
                showExpand(holder, holder.getExpandView(), true, listener);

                // Assumes the item view's direct parent is the RecyclerView. Any other parent
                // fails the cast.
                RecyclerView container = (RecyclerView) holder.itemView.getParent();

                // When no holder is returned, nothing is animated here. restore() collapses that
                // item when it is next bound, because expandedPosition no longer matches. The
                // returned holder must implement ExpandableItem for the cast.
                RecyclerView.ViewHolder old = container.findViewHolderForLayoutPosition(previous);
                if (old != null) {
                    hideExpand(old, ((ExpandableItem) old).getExpandView(), true, listener);
                }
            }
        }

        /**
         * Restore a previous expand state for the given {@code holder}.
         * If the item was previously expanded, it will be restored to that state without animation.
         * Otherwise, the expected default state will be applied.
         * This method does not update any existing expanded items.
         *
         * @param holder Item to restore expand state to
         */
        public void restore(VH holder, int lastBoundPosition) {
            // Compares the caller-supplied position, not holder.getPosition(). There is no
            // animation and no listener, so it is suited to binding.
            if (lastBoundPosition == expandedPosition) {
                showExpand(holder, holder.getExpandView(), false, null);
            } else {
                hideExpand(holder, holder.getExpandView(), false, null);
            }

        }
    }

    /**
     * Expand an item.
     *
     * @param holder       {@link RecyclerView.ViewHolder} whose activity_summary should be expanded
     * @param view         View containing expand content that will be exposed
     * @param animate      {@code true} if the item should be expanded with animation,
     *                     {@code false} otherwise
     * @param expandListener Listener invoked when animation completes
     */
    public static void showExpand(final RecyclerView.ViewHolder holder, final View view,
                                  boolean animate, final ExpandListener expandListener) {
        // A holder without an expand view is ignored. hideExpand has no such check.
        if (view == null) {
            return;
        }

        if (animate) {
            // Made visible before measuring so the target height includes the content. Alpha stays
            // as hideExpand left it (0), so the content is hidden while the row grows.
            view.setVisibility(View.VISIBLE);

            Animator expand = ItemAnimations.createHolderAnimator(holder);
            expand.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Fades from the current alpha to 1 after the height settles. The holder is
                    // locked against recycling again during the fade.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f);
                    alpha.addListener(new ItemAnimations.RecyclableListener(holder));
                    alpha.start();

                    // The listener fires when the height animation ends, before the fade finishes.
                    if (expandListener != null) {
                        //noinspection unchecked
                        expandListener.onExpandChanged(holder, true);
                    }
                }
            });
            expand.setDuration(300);
            expand.start();
        } else {
            // Non-animated path, used from restore(): final state applied at once.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1.0f);
        }
    }

    /**
     * Contract an item.
     *
     * @param holder       {@link RecyclerView.ViewHolder} whose activity_summary should be contracted
     * @param view         View containing expand content that will be contracted
     * @param animate      {@code true} if the item should be contracted with animation,
     *                     {@code false} otherwise
     * @param expandListener Listener invoked when animation completes
     */
    public static void hideExpand(final RecyclerView.ViewHolder holder, final View view, boolean animate,
                                  final ExpandListener expandListener) {
        if (animate) {
            // GONE before measuring so the target height excludes the content. The content
            // vanishes at once while the row shrinks.
            view.setVisibility(View.GONE);

            Animator collapse = ItemAnimations.createHolderAnimator(holder);
            collapse.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    view.setVisibility(View.GONE);
                    // Alpha 0 makes the next showExpand fade in from transparent.
                    view.setAlpha(0.0f);

                    if (expandListener != null) {
                        //noinspection unchecked
                        expandListener.onExpandChanged(holder, false);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(0.0f);

                    if (expandListener != null) {
                        //noinspection unchecked
                        expandListener.onExpandChanged(holder, false);
                    }
                }
            });
            collapse.setDuration(300);
            collapse.start();
        } else {
            view.setVisibility(View.GONE);
            view.setAlpha(0.0f);
        }
    }
}
