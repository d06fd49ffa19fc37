package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import host.StaticHost;

/**
 * The start: runs the app in Robolectric as Android would. The manifest's Application starts, the
 * launcher activity (as the PackageManager resolves it) is created, and the main looper runs; each
 * activity an activity starts is brought up in turn, until the app rests. The backend stand-in runs
 * on this machine. Each screen reached is printed with its visible texts (a closed drawer's and a
 * dialog's over it too) and written as a PNG to out/screens/. It drives none of the app's jobs.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {
    private static final File OUT = new File("out/screens");
    private static final long STEP_MS = 100;
    private static final long REST_MS = 5000;
    private static final int MAX_SCREENS = 8;

    private int shot;

    @BeforeClass
    public static void startBackend() throws IOException {
        int port = BackendServer.start(0);
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        // A former run's pictures go, so that the folder shows this run alone.
        File[] old = OUT.listFiles((dir, name) -> name.endsWith(".png"));
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        // The clock moves only with the looper: unpaused, Robolectric's Choreographer runs it on
        // through a running animation (the splash's 3 s bar) inside setup().
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = launcherIntent(app);
        System.out.println("Launcher: " + intent.getComponent().getClassName());

        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            show(activity, "opened");
            intent = null;
            // The main looper runs (with the clock) until the activity starts another one, or the
            // app has rested for REST_MS; a screen is shown each second on the way.
            for (long t = STEP_MS; t <= REST_MS && intent == null; t += STEP_MS) {
                step();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(app).getNextStartedActivity();
                }
                if (intent == null && t % 1000 == 0) {
                    show(activity, "after " + t + " ms");
                }
            }
            if (intent != null) {
                show(activity, "starts " + intent.getComponent().getShortClassName()
                        + (activity.isFinishing() ? " and finishes" : ""));
            }
        }
    }

    private static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        ResolveInfo info = found.get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Runs the main looper for one step of the clock, letting the backend's replies reach it. */
    private static void step() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    private void show(Activity activity, String when) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        String name = activity.getClass().getSimpleName();
        System.out.println();
        System.out.println("== " + name + " (" + when + ")");
        List<String> shown = new ArrayList<>();
        List<String> drawer = new ArrayList<>();
        texts(decor, false, shown, drawer);
        System.out.println("   texts: " + shown);
        if (!drawer.isEmpty()) {
            System.out.println("   drawer (closed): " + drawer);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                List<String> dialogTexts = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), false, dialogTexts, drawer);
                System.out.println("   dialog over it: " + dialogTexts);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(OUT, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    /** Visible texts in drawing order; the texts of a DrawerLayout's closed drawer go apart. */
    private static void texts(View view, boolean inDrawer, List<String> shown, List<String> drawer) {
        if (view.getVisibility() != View.VISIBLE && !inDrawer) {
            return;
        }
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                (inDrawer ? drawer : shown).add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                boolean closedDrawer = view instanceof DrawerLayout
                        && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                        && !((DrawerLayout) view).isDrawerOpen(child);
                texts(child, inDrawer || closedDrawer, shown, drawer);
            }
        }
    }
}
