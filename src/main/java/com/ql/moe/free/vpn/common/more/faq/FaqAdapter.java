/*
 * Binds FaqItem questions and answers to expandable rows, each with an icon chosen by position. A
 * shared ExpandToggler expands or collapses a row's answer view on click. visibilityCallback keeps
 * the divider and arrow matched to that state. FAQActivity uses the same toggler and callback for
 * its first row.
 */
package com.ql.moe.free.vpn.common.more.faq;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.moe.free.vpn.common.base.BaseRecyclerAdapter;
import com.ql.moe.free.vpn.common.base.BaseViewHolder;
import com.ql.moe.free.vpn.common.more.faq.animation.ExpandAnimations;

import resources.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends BaseRecyclerAdapter<FaqItem> {
    /**
     * Icons listed by row position: eight entries, matching the eight items from
     * FaqItems.createItems in the same order.
     */
    private List<Integer> iconResIds = new ArrayList<>();
    public ExpandAnimations.ExpandToggler<FaqViewHolder> animationHelper = new ExpandAnimations.ExpandToggler<>();

    private int selectedPosition;

    public FaqAdapter(Activity context) {
        super(context);
        iconResIds.add(R.drawable.ql_ic_faq_1);
        iconResIds.add(R.drawable.ql_ic_faq_2);
        iconResIds.add(R.drawable.ql_ic_faq_3);
        iconResIds.add(R.drawable.ql_ic_faq_4);
        iconResIds.add(R.drawable.ql_ic_faq_5);
        iconResIds.add(R.drawable.ql_ic_faq_6);
        iconResIds.add(R.drawable.ql_ic_faq_7);
        iconResIds.add(R.drawable.ql_ic_faq_8);
    }

    /**
     * An exception thrown by the toggle is printed and caught here, so it does not leave the click
     * handler.
     */
    private void onItemClick(FaqViewHolder faqViewHolder, View view) {
        try {
            animationHelper.toggle(faqViewHolder, visibilityCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FaqViewHolder)) {
            return;
        }
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        faqViewHolder.questionView.setText(items.get(position).getQuestion());
        faqViewHolder.answerView.setText(items.get(position).getAnswer());

        try {
            // A position past the eighth icon throws IndexOutOfBoundsException, which is ignored,
            // so that row keeps whatever image its view already held.
            faqViewHolder.iconView.setImageResource(iconResIds.get(position));
        } catch (Exception e) {
        }

        // 动画效果
        animationHelper.restore(faqViewHolder, position);
        // Rows are recycled, so the click listener is replaced on every bind and captures this
        // holder, not one from an earlier bind.
        holder.itemView.setOnClickListener(view -> onItemClick(faqViewHolder, view));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater
                .inflate(R.layout.faq_list_item, parent, false);
        if (view == null) {
            return null;
        }
        // The item view's tag holds the parent RecyclerView, which FaqViewHolder also keeps in its
        // parent field.
        view.setTag(parent);

        return new FaqViewHolder(view, parent);

    }

    /**
     * When hidden is true, the divider shows and the arrow points at 0 degrees; when false, the
     * divider is hidden and the arrow turns to 180 degrees. Holders of any other type are ignored.
     */
    private static void applyVisibility(RecyclerView.ViewHolder holderBase, boolean hidden) {
        if (!(holderBase instanceof FaqViewHolder)) return;

        if (hidden) {
            FaqViewHolder faqViewHolder = (FaqViewHolder) holderBase;
            faqViewHolder.dividerView.setVisibility(View.VISIBLE);
            faqViewHolder.arrowView.setRotation(0);
        } else {
            FaqViewHolder faqViewHolder = (FaqViewHolder) holderBase;
            faqViewHolder.dividerView.setVisibility(View.GONE);
            faqViewHolder.arrowView.setRotation(180);
        }
    }

    /**
     * Passed to every toggle so the arrow and divider follow the expand state; the listener
     * reports expanded, applyVisibility takes hidden.
     */
    public ExpandAnimations.ExpandListener visibilityCallback = (holderBase, expanded) -> applyVisibility(holderBase, !expanded);

    /**
     * Non-static inner holder; its answer view, returned by getExpandView, is the part the toggler
     * expands and collapses.
     */
    public class FaqViewHolder extends BaseViewHolder implements ExpandAnimations.ExpandableItem {
        public ViewGroup parent;
        ImageView iconView;
        TextView questionView;
        TextView answerView;
        ImageView arrowView;
        View dividerView;

        public FaqViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            this.parent = parent;
            this.questionView = itemView.findViewById(R.id.tv_faq_question);
            this.answerView = itemView.findViewById(R.id.tv_faq_answer);
            this.arrowView = itemView.findViewById(R.id.iv_faq_forward);
            this.iconView = itemView.findViewById(R.id.indexIcon);
            this.dividerView = itemView.findViewById(R.id.divider);
        }

        @Override
        public View getExpandView() {
            return this.answerView;
        }
    }
}
