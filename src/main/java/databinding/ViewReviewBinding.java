/*
 * Binds the view_review layout, a LinearLayout root holding five ImageViews. inflate builds the
 * tree, optionally attaches it by hand, and passes the root to bind. bind looks each image up by
 * ID and builds the binding only when all five exist, otherwise throwing a NullPointerException
 * that names the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class ViewReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fiveCallResultImage;

  @NonNull
  public final ImageView fourCallResultImage;

  @NonNull
  public final ImageView oneCallResultImage;

  @NonNull
  public final ImageView threeCallResultImage;

  @NonNull
  public final ImageView twoCallResultImage;

  /**
   * Private, so the only route to an instance is bind, which guarantees every image is non-null.
   */
  private ViewReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView fiveCallResultImage,
      @NonNull ImageView fourCallResultImage, @NonNull ImageView oneCallResultImage,
      @NonNull ImageView threeCallResultImage, @NonNull ImageView twoCallResultImage) {
    this.rootView = rootView;
    this.fiveCallResultImage = fiveCallResultImage;
    this.fourCallResultImage = fourCallResultImage;
    this.oneCallResultImage = oneCallResultImage;
    this.threeCallResultImage = threeCallResultImage;
    this.twoCallResultImage = twoCallResultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Lookups follow field order (five, four, one, three, two), not numeric order. Example: with
    // one_call_result_imageView and two_call_result_imageView both missing, the break happens at
    // the third lookup, and the message names one_call_result_imageView.
    missingId: {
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

      id = R.id.one_call_result_imageView;
      ImageView oneCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (oneCallResultImage == null) {
        break missingId;
      }

      id = R.id.three_call_result_imageView;
      ImageView threeCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (threeCallResultImage == null) {
        break missingId;
      }

      id = R.id.two_call_result_imageView;
      ImageView twoCallResultImage = ViewBindings.findChildViewById(rootView, id);
      if (twoCallResultImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed; a different root
      // type throws ClassCastException here.
      return new ViewReviewBinding((LinearLayout) rootView, fiveCallResultImage, fourCallResultImage,
          oneCallResultImage, threeCallResultImage, twoCallResultImage);
    }
    // id still holds the ID of the lookup that returned null, which getResourceName turns into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
