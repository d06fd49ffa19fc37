/*
 * Shows a row of five star images from view_review. A tap on any star, or on the view itself,
 * opens the app's own page in the market through MarketUtils. The star that was tapped does not
 * change what happens. All three constructors end in initUI, so the view is set up the same way
 * whether it is built in code or from a layout.
 */
package com.ql.moe.free.vpn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribeza.base.util.MarketUtils;

public class ReviewView extends LinearLayout implements View.OnClickListener {

    private ImageView mOneStarLikeButton, mTwoStarLikeButton, mThreeStarLikeButton,
            mFourStarLikeButton, mFiveStarLikeButton;

    public ReviewView(@NonNull Context context) {
        super(context);
        initUI(context);
    }

    private void initUI(Context context) {
        // The layout is inflated with this view as its root, so its star images become children of
        // this LinearLayout and can be found by id just below.
        LayoutInflater.from(context).inflate(R.layout.view_review, this);
        setBackgroundResource(R.color.transparent);

        mOneStarLikeButton = findViewById(R.id.one_call_result_imageView);
        mTwoStarLikeButton = findViewById(R.id.two_call_result_imageView);
        mThreeStarLikeButton = findViewById(R.id.three_call_result_imageView);
        mFourStarLikeButton = findViewById(R.id.four_call_result_imageView);
        mFiveStarLikeButton = findViewById(R.id.five_call_result_imageView);

        mOneStarLikeButton.setOnClickListener(this);
        mTwoStarLikeButton.setOnClickListener(this);
        mThreeStarLikeButton.setOnClickListener(this);
        mFourStarLikeButton.setOnClickListener(this);
        mFiveStarLikeButton.setOnClickListener(this);
        // Calls the superclass method so the whole view, not just the stars, sends its clicks to
        // onClick.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses this app's own package name, so every click goes to the same market page whatever
        // view was tapped.
        MarketUtils.openMarket(getContext(), getContext().getPackageName());
    }

    public ReviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public ReviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }
}
