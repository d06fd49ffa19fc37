/*
 * Opens the drawer's destination screens under Robolectric and checks their titles, loaded URLs
 * and the intents they start. A blank host Activity launches a screen through its open helper or a
 * click, and the next started intent, taken from the host's, activity's or application's shadow,
 * is built in turn so its toolbar title and WebView URL can be read. The share test registers an
 * activity accepting plain-text sends so the chooser has a target. The FAQ test steps the looper
 * with real sleeps until the list is bound, then checks that one answer is open at a time.
 */
package com.ql.moe.free.vpn.common.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.ReviewView;
import com.ql.moe.free.vpn.common.more.faq.FAQActivity;
import com.ql.moe.free.vpn.common.more.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import share.InviteItem;
import share.ShareHelper;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString();
    }

    private static String loadedUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.wv_common_webview_webview);
        // getLastLoadedUrl is the shadow's record of the last loadUrl call, so no page has to
        // load.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void feedbackPageShowsItsTitleAndForm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // open only starts an activity; the intent is read from the host's shadow and built as a
        // separate step.
        FeedbackActivity.open(host, FeedbackActivity.FEEDBACK_URL);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals("Feedback", title(page));
        assertEquals(FeedbackActivity.FEEDBACK_URL, loadedUrl(page));
    }

    @Test
    public void aboutShowsVersionOpensStoreAndPrivacyPolicy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About", title(about));
        assertEquals("QL VPN", ((TextView) about.findViewById(R.id.about_app_name_tv)).getText().toString());
        assertEquals("V2.4.02", ((TextView) about.findViewById(R.id.about_app_version_tv)).getText().toString());

        about.findViewById(R.id.about_check_for_updates_layout).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        // Check for updates opens the market URI for this package.
        assertEquals(Uri.parse("market://details?id=" + about.getPackageName()), store.getData());

        about.findViewById(R.id.about_privacy_policy_layout).performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(ProxyInfoActivity.class.getName(), policy.getComponent().getClassName());
        ProxyInfoActivity page = Robolectric.buildActivity(ProxyInfoActivity.class, policy).setup().get();
        assertEquals("Privacy policy", title(page));
        assertEquals(ProxyInfoActivity.PRIVACY_POLICY_URL, loadedUrl(page));
    }

    @Test
    public void aStarOfTheReviewViewOpensTheStorePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewView review = new ReviewView(host);
        review.findViewById(R.id.four_call_result_imageView).performClick();
        // The review view starts the store from the application context, so the intent sits on the
        // application's shadow, not the host's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + host.getPackageName()), store.getData());
    }

    @Test
    public void shareOffersTheAppsStoreLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName messenger = new ComponentName("com.example.chat", "com.example.chat.Share");
        // An installed activity with a text/plain SEND filter gives the share intent somewhere to
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            // addDataType declares a checked exception; text/plain is well formed, so any throw is
            // turned into a test failure.
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messenger, filter);

        // As the drawer's share item does.
        InviteItem item = new InviteItem();
        item.setPackageName(ShareHelper.MORE_TYPE);
        // MORE_TYPE as the package name, as the drawer's item sets it, sends the share through a
        // chooser rather than to one app.
        ShareHelper.share(host, item, null, null, R.string.share_app_text, "drawer");

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT, and that inner intent carries the
        // store link text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Browse safely with this free VPN: https://play.google.com/store/apps/details?id="
                + host.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Unlike the proxy screen's version, each step also advances 100 ms of looper time so delayed
     * posts and animations progress; fails past 5 s of real time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View answer(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_faq_answer);
    }

    @Test
    public void faqOpensOneAnswerAtATimeAndMoreQuestionsOpensFeedback() throws Exception {
        // visible() attaches the window so the RecyclerView lays out its children.
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().visible().get();
        RecyclerView list = faq.findViewById(R.id.recycler_faq_list);
        // Waits for all eight items bound, at least two rows laid out and the first answer open by
        // default.
        waitFor(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 1
                && answer(list, 0).getVisibility() == View.VISIBLE);
        assertEquals("How do I connect with QL VPN?", ((TextView) list.getChildAt(1).findViewById(R.id.tv_faq_question)).getText().toString());
        assertEquals(View.GONE, answer(list, 1).getVisibility());
        // The first row's divider is hidden while its answer is open and shows once that answer
        // closes.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.divider).getVisibility());

        list.getChildAt(1).performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.divider).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, answer(list, 0).getVisibility());
        assertEquals(View.VISIBLE, answer(list, 1).getVisibility());
        // The open row's arrow is turned 180 degrees.
        assertEquals(180f, list.getChildAt(1).findViewById(R.id.iv_faq_forward).getRotation(), 0f);

        faq.findViewById(R.id.more_question_layout).performClick();
        Intent feedback = shadowOf(faq).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }
}
