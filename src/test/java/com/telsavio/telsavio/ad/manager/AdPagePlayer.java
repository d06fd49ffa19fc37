package com.telsavio.telsavio.ad.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Test support: brings up the ad page an activity started, as Android would: the activity under it
 * stops, the page plays and closes, and the activity resumes.
 */
public final class AdPagePlayer {
    private AdPagePlayer() {
    }

    public static void play(ActivityController<? extends Activity> under) {
        Intent intent;
        do {
            intent = shadowOf(under.get()).getNextStartedActivity();
        } while (intent != null && !FullScreenAdActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertTrue("no ad page started", intent != null);
        under.pause().stop();
        ActivityController<FullScreenAdActivity> page = Robolectric.buildActivity(FullScreenAdActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(FullScreenAdActivity.PLAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(page.get().isFinishing());
        under.restart().start().resume();
        page.pause().stop().destroy();
    }
}
