/*
 * Gives typed access to the activity_splash layout's progress bar, two guidelines and image view.
 * inflate creates the layout, optionally adds it to a parent, and passes it to bind. bind checks
 * the four children in a fixed order and constructs the binding only when none is missing;
 * otherwise it throws, naming the first absent id. The fields are final and set once, so they stay
 * valid for the object's lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.common.ui.AnimateHorizontalProgressBar;

public final class ActivitySplashBinding implements ViewBinding {

  /**
   * Root passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView lottieView;

  /**
   * Reachable only through bind, which has already checked that each argument is non-null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimateHorizontalProgressBar progressBar, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView lottieView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters and the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(app.R.layout.activity_splash, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The progress bar is checked first, so if it and a guideline are both absent, the error
      // names progress_bar.
      id = app.R.id.progress_bar;
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.R.id.splash_guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = app.R.id.splash_guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = app.R.id.splash_lottie_view;
      AppCompatImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, progressBar, guidelineBottom,
          guidelineTop, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
  }

}
