// Stand-in for the ad layer's hot-start splash page (an app-open ad over the app): this host shows no ad, so the page closes at once.
package com.telsavio.handler.hotsplash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivitySplashHotBinding;

public class HotSplashPageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashHotBinding.inflate(getLayoutInflater()).getRoot());
        finish();
    }
}
