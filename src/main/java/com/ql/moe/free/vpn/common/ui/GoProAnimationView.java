package com.ql.moe.free.vpn.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Home's round "tap to connect" button, shown while the VPN is idle.
 */
public class GoProAnimationView extends AppCompatImageView {

    public GoProAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
