/*
 * Shows the FAQ screen, where a loading view is replaced by a list once the items are built.
 * onCreate binds the views and the adapter, then loadData runs FaqItems.createItems on the
 * ThreadUtils executor. The result goes back through runOnUiThread to showItems, which fills the
 * adapter and then toggles the first row once the list has laid out.
 */
package com.ql.moe.free.vpn.common.more.faq;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.moe.free.vpn.common.more.feedback.FeedbackActivity;
import com.ql.moe.free.vpn.common.ui.ToolbarCommonActivity;
import com.bribeza.base.util.ThreadUtils;

import resources.R;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends ToolbarCommonActivity {
    private View loadingView = null;
    private RecyclerView recyclerView = null;
    private FaqAdapter adapter = null;
    private List<FaqItem> faqItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initViews();
        loadData();
    }

    private void showItems() {
        // Loading can finish after the user has left, and view updates for a finishing activity
        // are skipped.
        if (isFinishing()) {
            return;
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(faqItems);
        adapter.notifyDataSetChanged();
        // Posting waits until the RecyclerView has laid out its rows; called directly,
        // getChildCount could still be 0 and nothing would toggle.
        recyclerView.post(FAQActivity.this::applyAnimationToFirstChild);
    }

    private void loadItemsInBackground() {
        // The list is assigned inside the executor task and read only after runOnUiThread hands
        // control to showItems.
        faqItems = FaqItems.createItems(this);
        runOnUiThread(FAQActivity.this::showItems);
    }

    private void openFeedbackForm(View view) {
        String url = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=sf_link";
        FeedbackActivity.open(FAQActivity.this, url);
    }

    private void applyAnimationToFirstChild() {
        // getChildAt(0) is the first attached row, which right after the first layout is position
        // 0. An empty list is skipped.
        if (recyclerView.getChildCount() > 0) {
            FaqAdapter.FaqViewHolder faqViewHolder = (FaqAdapter.FaqViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
            adapter.animationHelper.toggle(faqViewHolder, adapter.visibilityCallback);
        }
    }

    private void loadData() {
        ThreadUtils.getExecutor().execute(FAQActivity.this::loadItemsInBackground);
    }

    private void initViews() {
        setTitle("FAQ");
        loadingView = findViewById(R.id.wl_loading);
        recyclerView = findViewById(R.id.recycler_faq_list);
        adapter = new FaqAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        View moreQuestionLayout = findViewById(R.id.more_question_layout);
        // Tapping the more-questions area opens FeedbackActivity with the feedback form URL.
        moreQuestionLayout.setOnClickListener(this::openFeedbackForm);
    }
}
