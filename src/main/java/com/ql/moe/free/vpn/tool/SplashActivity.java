package com.ql.moe.free.vpn.tool;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.HomeHelper;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.ui.AnimateHorizontalProgressBar;
import com.ql.moe.free.vpn.common.ui.CommonActivity;
import com.bribeza.base.util.ActivityUtil;

import setup.ActivitySetup;

/**
 * Opens HomeActivity at once when HomeHelper.skipSplash is set. Otherwise it waits
 * splashDurationMillis while a progress bar fills.
 */
public class SplashActivity extends CommonActivity {

    private final long splashDurationMillis = 3000;
    private final Runnable goToHomeTask = () -> goToHome();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivitySetup.apply(this);
        CloudConfigManager.getInstance().refreshConfig(getApplicationContext());
        super.onCreate(savedInstanceState);
        // The launcher starts the process: the cold launch init (launch count, session reports,
        // ad scene, server list and config refresh).
        launch.LaunchHelper.onColdLaunch(this);
        setContentView(R.layout.activity_splash);
        ImageView splashLottieView = this.findViewById(R.id.splash_lottie_view);
        Drawable drawable = splashLottieView.getDrawable();
        // Only an AnimationDrawable is started. Any other drawable stays static.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        decideNext();
    }

    private void decideNext() {
        if (HomeHelper.skipSplash) {
            goToHome();
        } else {
            // Navigation and the progress animation share splashDurationMillis, so the bar reaches
            // 100 when home opens after 3000 ms.
            scheduleGoToHome();
            startProgressAnimation();
        }
    }

    private void goToHome() {
        ActivityUtil.startActivity(
                SplashActivity.this,
                new Intent(SplashActivity.this, HomeActivity.class)
        );
        // finish takes the splash off the back stack, so Back does not return to it.
        finish();
    }

    private void startProgressAnimation() {
        AnimateHorizontalProgressBar progressBar = findViewById(R.id.progress_bar);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        objectAnimator.setDuration(splashDurationMillis);
        objectAnimator.start();
    }

    private void scheduleGoToHome() {
        com.bribeza.base.util.HandlerUtil.getMainHandler().postDelayed(goToHomeTask, splashDurationMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left (Back) or recreated before the delay ends opens no Home of its own.
        com.bribeza.base.util.HandlerUtil.getMainHandler().removeCallbacks(goToHomeTask);
    }
}
