/*
 * Tests LocaleHelper's saved language under Robolectric, with a fresh store per test. The first
 * test switches to French and checks the saved code, the restart intent with
 * FLAG_ACTIVITY_CLEAR_TASK and a wrapped context that resolves to French. It then checks that
 * repeating the choice starts nothing and that an empty choice falls back. The second test runs
 * with zh-rTW qualifiers and no saved choice.
 */
package com.bribeza.base.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bribeza.cache.storage.FreshStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    private Application app;
    /**
     * Captured when the test instance is created, before any switch, so restoreLocale can undo any
     * change to the JVM default locale.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
    }

    @Test
    public void switchingSavesTheLanguageAndRestartsWithAClearedTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LocaleHelper.switchLanguage(activity, LanguageCode.FRENCH, new Intent(activity, Activity.class));

        assertEquals("fr", LocaleHelper.getLanguage());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Context wrapped = LocaleHelper.wrapContext(app);
        assertEquals("fr", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The same language again restarts nothing.
        LocaleHelper.switchLanguage(activity, LanguageCode.FRENCH, new Intent(activity, Activity.class));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An empty choice goes back to the device's language, which the wrap left as it was.
        LocaleHelper.switchLanguage(activity, "", new Intent(activity, Activity.class));
        // Robolectric's default qualifiers give an English device, so the empty choice reads back
        // as en.
        assertEquals("en", LocaleHelper.getLanguage());
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void chineseDeviceWithNoChoiceGetsTraditionalChinese() {
        // With a Chinese device in Taiwan and nothing saved, the expected locale is Locale.TAIWAN
        // itself rather than a plain Chinese locale.
        assertEquals(Locale.TAIWAN, LocaleHelper.getLocale());
    }
}
