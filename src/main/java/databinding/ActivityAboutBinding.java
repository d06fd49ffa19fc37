/*
 * Wraps the activity_about layout so callers reach its two text views, three linear layouts and
 * one image view through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, or a caller passes an already inflated view straight
 * to bind. bind resolves each child and constructs the object only when all six are found, so a
 * binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding implements ViewBinding {

  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object so the
   * caller can attach or display it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final LinearLayout checkForUpdatesLayout;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final ImageFilterView ivXy;

  @NonNull
  public final LinearLayout llAboutTop;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameText,
      @NonNull TextView appVersionText, @NonNull LinearLayout checkForUpdatesLayout,
      @NonNull LinearLayout privacyPolicyLayout, @NonNull ImageFilterView ivXy,
      @NonNull LinearLayout llAboutTop) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.appVersionText = appVersionText;
    this.checkForUpdatesLayout = checkForUpdatesLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.ivXy = ivXy;
    this.llAboutTop = llAboutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout parameters;
    // attaching happens separately below, which lets bind receive the layout's own root rather
    // than the parent.
    View root = inflater.inflate(app.R.layout.activity_about, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block leaves id holding the failed lookup, which the code after
    // the block turns into the message.
    missingId: {
      id = app.R.id.about_app_name_tv;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = app.R.id.about_app_version_tv;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = app.R.id.about_check_for_updates_layout;
      LinearLayout checkForUpdatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdatesLayout == null) {
        break missingId;
      }

      id = app.R.id.about_privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = app.R.id.iv_xy;
      ImageFilterView ivXy = ViewBindings.findChildViewById(rootView, id);
      if (ivXy == null) {
        break missingId;
      }

      id = app.R.id.ll_about_top;
      LinearLayout llAboutTop = ViewBindings.findChildViewById(rootView, id);
      if (llAboutTop == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new ActivityAboutBinding((ConstraintLayout) rootView, appNameText, appVersionText,
          checkForUpdatesLayout, privacyPolicyLayout, ivXy, llAboutTop);
    }
    // For example, if both text views are found but about_check_for_updates_layout is not, id
    // still holds that id and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
  }

}
