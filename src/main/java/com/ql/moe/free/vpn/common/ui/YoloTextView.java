package com.ql.moe.free.vpn.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used where a screen shows a state message.
 */
public class YoloTextView extends AppCompatTextView {

    public YoloTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
