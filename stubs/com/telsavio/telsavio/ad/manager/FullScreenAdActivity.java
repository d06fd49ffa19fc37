// Stand-in for the ad network SDK's full-screen ad page: it covers the app, "plays" for a second
// (no ad is fetched or drawn, a plain "Ad" page shows), tells its show when it opens and its end
// when it closes, so the app under it pauses and resumes as under a real ad.
package com.telsavio.telsavio.ad.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class FullScreenAdActivity extends Activity {
    static final long PLAY_MS = 1000;
    // The show this page plays: one full-screen ad at a time.
    private static Runnable onShown;
    private static Runnable onEnded;

    static void open(Activity host, Runnable shown, Runnable ended) {
        onShown = shown;
        onEnded = ended;
        host.startActivity(new Intent(host, FullScreenAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText("Ad");
        page.setTextSize(32);
        page.setTextColor(Color.WHITE);
        page.setBackgroundColor(Color.DKGRAY);
        page.setGravity(Gravity.CENTER);
        setContentView(page);
        Runnable shown = onShown;
        onShown = null;
        if (shown != null) {
            shown.run();
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, PLAY_MS);
    }

    /** Played to its end: the end is told as the page closes, before the app under it resumes. */
    @Override
    public void finish() {
        Runnable ended = onEnded;
        onEnded = null;
        super.finish();
        if (ended != null) {
            ended.run();
        }
    }
}
