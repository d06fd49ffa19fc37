/*
 * Binds a dialog layout rooted at a ConstraintLayout: five images named one through five, a close
 * button, title and subtitle text, and the layout that groups the stars. inflate creates the view
 * tree and hands it to bind, which resolves each id in sequence. It returns a binding only when
 * all nine children are present. The first absent one aborts with a NullPointerException carrying
 * its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class RateUsBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view bind receives, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fiveCallResultImage;

  @NonNull
  public final ImageView fourCallResultImage;

  @NonNull
  public final ConstraintLayout starsLayout;

  @NonNull
  public final ImageView oneCallResultImage;

  @NonNull
  public final ImageView starCloseButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView threeCallResultImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView twoCallResultImage;

  private RateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fiveCallResultImage, @NonNull ImageView fourCallResultImage,
      @NonNull ConstraintLayout starsLayout, @NonNull ImageView oneCallResultImage,
      @NonNull ImageView starCloseButton, @NonNull TextView subtitle,
      @NonNull ImageView threeCallResultImage, @NonNull TextView title,
      @NonNull ImageView twoCallResultImage) {
    this.rootView = rootView;
    this.fiveCallResultImage = fiveCallResultImage;
    this.fourCallResultImage = fourCallResultImage;
    this.starsLayout = starsLayout;
    this.oneCallResultImage = oneCallResultImage;
    this.starCloseButton = starCloseButton;
    this.subtitle = subtitle;
    this.threeCallResultImage = threeCallResultImage;
    this.title = title;
    this.twoCallResultImage = twoCallResultImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the explicit
    // addView below attaches the root when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so with several missing views the error
      // names the first in this sequence, e.g. five_call_result_imageView before
      // one_call_result_imageView.
      id = R.id.five_call_result_imageView;
      ImageView fiveCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (fiveCallResultImage == null) {
        break missingId;
      }

      id = R.id.four_call_result_imageView;
      ImageView fourCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (fourCallResultImage == null) {
        break missingId;
      }

      id = R.id.ll_stars;
      ConstraintLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      id = R.id.one_call_result_imageView;
      ImageView oneCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (oneCallResultImage == null) {
        break missingId;
      }

      id = R.id.star_close_btn;
      ImageView starCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (starCloseButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.three_call_result_imageView;
      ImageView threeCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (threeCallResultImage == null) {
        break missingId;
      }

      // Unlike the other ids, this one is referenced through com.facebook rather than the app
      // package; the lookup matches whichever child carries that integer id.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two_call_result_imageView;
      ImageView twoCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (twoCallResultImage == null) {
        break missingId;
      }

      // The cast is the only type check on the root; any other root type throws ClassCastException
      // here, after all lookups succeed.
      return new RateUsBinding((ConstraintLayout) rootView, fiveCallResultImage, fourCallResultImage,
          starsLayout, oneCallResultImage, starCloseButton, subtitle, threeCallResultImage, title,
          twoCallResultImage);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
