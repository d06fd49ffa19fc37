/*
 * Static helpers for status bar, system UI and screen utilities, with a branch for each API level:
 * on API 21 and up they use the window's own status bar color and insets, and on API 19–20 they
 * fake a colored bar with a tagged view added to the decor. setStatusBarColor creates that view
 * and setStatusBarHidden slides it, so on API 19 hiding only animates once a color has been set.
 * The status bar height is read once from the platform dimension and kept in a static cache that
 * every context shares. The remaining helpers cover theme attributes, luminance, dp conversion,
 * clipboard text and the soft keyboard.
 */
package com.ql.moe.free.vpn.common.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Holds -1 until a height is found; because -1 stays when the platform dimension is missing,
     * each later call looks it up again instead of caching a failure.
     */
    private static int cachedStatusBarHeight = -1;

    private StatusBarUtils() {
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean, then lets the qemu.hw.mainkeys
     * system property override it: "1" means hardware keys and no bar, "0" forces a bar, and any
     * other value keeps the resource answer.
     */
    private static boolean hasNavigationBar(Context context) {
        boolean hasNav = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        // SystemProperties is not public API, so it is reached by reflection; any failure is
        // swallowed and the resource value stands.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

    /**
     * Compares the 0–255 value from luminance, so a threshold near 128 splits light colors from
     * dark ones.
     */
    public static boolean luminanceBelow(int color, int threshold) {
        return luminance(color) < threshold;
    }

    /**
     * The float result is truncated, not rounded: 10dp at density 2.625 gives 26.25, returned as
     * 26.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // This replaces all system UI visibility flags on the decor view, so flags set there
            // earlier, such as fullscreen ones, are cleared as well.
            int visibility = light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            decor.setSystemUiVisibility(visibility);
        }
    }

    /**
     * Undoes setStatusBarPaddedHeight by zeroing the top padding and setting the height as given;
     * the view must already have layout params.
     */
    public static void setViewHeight(View view, int height) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
                view.getLayoutParams().height = height;
            }
        }
    }

    public static void setStatusBarHidden(Window window, boolean hidden) {
        // FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN are always set as a pair, one added and
        // one cleared, so the window never carries both.
        if (Build.VERSION.SDK_INT >= 19) {
            if (hidden) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // Only API 19 uses the tagged view that setStatusBarColor adds; newer levels hide the
        // system bar through the window flags alone.
        if (Build.VERSION.SDK_INT == 19) {
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View statusBar = decor.findViewWithTag("custom_status_bar_tag");
            if (statusBar != null) {
                // The view's clickable flag records whether it is currently hidden, so a repeat
                // call with the same state returns at once instead of restarting the animation.
                if (statusBar.isClickable() == hidden) {
                    return;
                }
                if (hidden) {
                    statusBar.setClickable(true);
                    // Moves the view up by exactly one status bar height, after a 200 ms delay, so
                    // it ends fully off screen.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(statusBar, "y",
                            -getStatusBarHeight(window.getContext()));
                    animator.setDuration(200).setStartDelay(200);
                    animator.start();
                } else {
                    statusBar.setClickable(false);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(statusBar, "y", 0);
                    animator.setDuration(200);
                    animator.start();
                }
            }
        }
    }

    /**
     * Any failure returns null, including a missing clip or an item with no text (getText() is
     * then null and toString throws), because every Throwable is caught.
     */
    @Nullable
    public static String getClipboardText(Context context) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            return cmb.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void hideKeyboard(View view) {
        if (view != null && view.getContext() != null) {
            InputMethodManager ims = (InputMethodManager) view.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ims != null) {
                // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
                ims.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Resolves attr against the context's theme and returns 0 if it is missing or is not a
     * resource reference; the array is read before recycle, which hands it back to the framework.
     */
    public static int getAttrResourceId(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        int resourceId = array.getResourceId(0, 0);
        array.recycle();
        return resourceId;
    }

    public static void setImmersiveMode(Context context, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Without a navigation bar, no flags are set and the view keeps its current system UI
            // state.
            if (hasNavigationBar(context)) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        // Looked up by name in the framework package, because the status bar height is not a
        // public constant.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return cachedStatusBarHeight;
    }

    /**
     * Same lookup as getAttrResourceId, but converts the value to whole pixels and returns 0 when
     * it is absent.
     */
    public static int getAttrDimensionPixelOffset(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        int dimensionPixelOffset = array.getDimensionPixelOffset(0, 0);
        array.recycle();
        return dimensionPixelOffset;
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    public static int luminance(int color) {
        // Weights 38, 75 and 15 add up to 128, so shifting right by 7 divides by 128 and keeps the
        // result in 0–255. White gives 255·128>>7 = 255; pure red 0xFF0000 gives 255·38 = 9690,
        // and 9690>>7 = 75. Alpha bits are masked off.
        return (((0xff0000 & color) >> 16) * 38 + ((0x00ff00 & color) >> 8) * 75 + (0x0000ff & color) * 15) >> 7;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // This is the display size in pixels for the default display, which can leave out system
        // bar areas.
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Pads the top of the view by the status bar height so its content sits below the bar. A
     * positive height is extra content height, so with a 63px bar and 100 the view becomes 163px
     * tall; zero or negative values such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) are set
     * unchanged.
     */
    public static void setStatusBarPaddedHeight(View view, int height) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (view != null) {
                int statusBarHeight = getStatusBarHeight(view.getContext());
                view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
                if (height > 0) {
                    view.getLayoutParams().height = statusBarHeight + height;
                } else {
                    view.getLayoutParams().height = height;
                }
            }
        }
    }

    public static void setTransparentStatusBar(final Window window, boolean isTranslucent) {
        if (Build.VERSION.SDK_INT >= 21) {
            View content = window.getDecorView();
            if (isTranslucent) {
                // The listener applies the default insets, then reports a top inset of 0, so the
                // decor lays content out under the status bar while keeping the left, right and
                // bottom insets.
                content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                        return defaultInsets.replaceSystemWindowInsets(
                                defaultInsets.getSystemWindowInsetLeft(),
                                0,
                                defaultInsets.getSystemWindowInsetRight(),
                                defaultInsets.getSystemWindowInsetBottom());
                    }
                });
            } else {
                // Removing the listener restores the default inset handling, so the top inset is
                // applied again.
                content.setOnApplyWindowInsetsListener(null);
            }
            // Insets are only recalculated on the next dispatch, so one is requested for the
            // change to take effect now.
            ViewCompat.requestApplyInsets(content);
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (isTranslucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ViewCompat.requestApplyInsets(window.getDecorView());
        }
    }

    public static void setStatusBarColor(final Window window, int color, boolean animate) {
        // A fullscreen window forces the color to 0, which is fully transparent.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            color = 0;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor has no visible effect unless the window draws the system bar
            // backgrounds, so this flag is added before any color is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (animate) {
                // The animation starts from the window's current bar color and blends the ARGB
                // channels toward the target over 200 ms.
                int startColor = window.getStatusBarColor();
                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, color);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        window.setStatusBarColor((Integer) animation.getAnimatedValue());
                    }
                });
                animator.setDuration(200).setStartDelay(0);
                animator.start();
            } else {
                window.setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Pre-Lollipop: draw the status bar color with a tagged view on top of the decor
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View statusBar = decor.findViewWithTag("custom_status_bar_tag");
            // The view is created only once and found by its tag afterwards; setStatusBarHidden
            // looks it up with the same tag.
            if (statusBar == null) {
                statusBar = new View(window.getContext());
                statusBar.setTag("custom_status_bar_tag");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        -1, getStatusBarHeight(window.getContext()));
                params.gravity = Gravity.TOP;
                statusBar.setLayoutParams(params);
                decor.addView(statusBar);
            }
            if (animate) {
                // Integer.MAX_VALUE marks "no known start color": the bar has no background yet or
                // it is not a ColorDrawable, so the color is set directly and not animated.
                int startColor = Integer.MAX_VALUE;
                Drawable bg = statusBar.getBackground();
                if (bg != null) {
                    if (bg instanceof ColorDrawable) {
                        startColor = ((ColorDrawable) bg).getColor();
                    }
                }
                if (startColor != Integer.MAX_VALUE) {
                    ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, color);
                    final View finalStatusBar = statusBar;
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // A new ColorDrawable is set on every frame, which also keeps the
                            // ColorDrawable check above true for the next animated call.
                            finalStatusBar.setBackground(new ColorDrawable((Integer) animation.getAnimatedValue()));
                        }
                    });
                    animator.setDuration(200).setStartDelay(0);
                    animator.start();
                } else {
                    statusBar.setBackground(new ColorDrawable(color));
                }
            } else {
                statusBar.setBackground(new ColorDrawable(color));
            }
        }
    }
}
