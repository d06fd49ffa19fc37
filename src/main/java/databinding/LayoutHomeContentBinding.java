/*
 * Binds the layout_home_content layout, holding eighteen views plus the root in final fields.
 * Either inflate overload builds the tree from the layout resource and passes its root to bind.
 * bind resolves seventeen required children by ID, reuses the root itself as contentLayout, and
 * hands everything to the private constructor. A binding exists only when all seventeen lookups
 * succeed. Otherwise the first missing view, in lookup order, is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.ReviewView;
import com.ql.moe.free.vpn.common.ui.CircleView;
import com.ql.moe.free.vpn.common.ui.GoProAnimationView;
import com.ql.moe.free.vpn.common.ui.YoloTextView;
import com.ql.moe.free.vpn.time.AddConnectTimeItemView;

public final class LayoutHomeContentBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, since bind takes both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddConnectTimeItemView connectButton;

  /**
   * Not found by a lookup: bind assigns the root view itself here, so contentLayout and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView connectIcon;

  @NonNull
  public final LinearLayout connectIdleInfoLayout;

  @NonNull
  public final LinearLayout connectInfoLayout;

  @NonNull
  public final AppCompatImageView connectingRing;

  @NonNull
  public final TextView disconnectInfoText;

  @NonNull
  public final ReviewView reviewView;

  @NonNull
  public final ImageView cotGuideImage;

  /**
   * Although its ID is img_home_time_guide, this view is typed as ConstraintLayout. The element in
   * the layout must have that type, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout timeGuideLayout;

  @NonNull
  public final LinearLayout stopButtonLayout;

  /**
   * Typed as AppCompatImageView; the layout element with ID main_connect_lottie_view must be of
   * that type for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView mainConnectLottieView;

  @NonNull
  public final CircleView progressRing;

  @NonNull
  public final GoProAnimationView tapToConnect;

  @NonNull
  public final YoloTextView tapToConnectText;

  @NonNull
  public final TextView connectRemainTimeText;

  @NonNull
  public final TextView privacyText;

  /**
   * Private, so instances come only from bind, where every argument was checked for null before
   * this call; rootView and contentLayout receive the same object.
   */
  private LayoutHomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddConnectTimeItemView connectButton, @NonNull ConstraintLayout contentLayout,
      @NonNull View clickView, @NonNull AppCompatImageView connectIcon,
      @NonNull LinearLayout connectIdleInfoLayout, @NonNull LinearLayout connectInfoLayout,
      @NonNull AppCompatImageView connectingRing, @NonNull TextView disconnectInfoText,
      @NonNull ReviewView reviewView, @NonNull ImageView cotGuideImage,
      @NonNull ConstraintLayout timeGuideLayout, @NonNull LinearLayout stopButtonLayout,
      @NonNull AppCompatImageView mainConnectLottieView, @NonNull CircleView progressRing,
      @NonNull GoProAnimationView tapToConnect, @NonNull YoloTextView tapToConnectText,
      @NonNull TextView connectRemainTimeText, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.contentLayout = contentLayout;
    this.clickView = clickView;
    this.connectIcon = connectIcon;
    this.connectIdleInfoLayout = connectIdleInfoLayout;
    this.connectInfoLayout = connectInfoLayout;
    this.connectingRing = connectingRing;
    this.disconnectInfoText = disconnectInfoText;
    this.reviewView = reviewView;
    this.cotGuideImage = cotGuideImage;
    this.timeGuideLayout = timeGuideLayout;
    this.stopButtonLayout = stopButtonLayout;
    this.mainConnectLottieView = mainConnectLottieView;
    this.progressRing = progressRing;
    this.tapToConnect = tapToConnect;
    this.tapToConnectText = tapToConnectText;
    this.connectRemainTimeText = connectRemainTimeText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because it would then return the parent rather than
    // this root. Attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Lookups run top to bottom and stop at the first miss. Example: with
    // add_connect_time_item_view present but connectIcon and tv_privacy absent, the break happens
    // at connectIcon. id then holds R.id.connectIcon, and only that name appears in the exception.
    missingId: {
      id = R.id.add_connect_time_item_view;
      AddConnectTimeItemView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // The cast runs after the first lookup but before the other sixteen. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, never the missing-view
      // exception for a later ID.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.connectIcon;
      AppCompatImageView connectIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectIcon == null) {
        break missingId;
      }

      id = R.id.connect_idle_info_layout;
      LinearLayout connectIdleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectIdleInfoLayout == null) {
        break missingId;
      }

      id = R.id.connect_info_layout;
      LinearLayout connectInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectInfoLayout == null) {
        break missingId;
      }

      id = R.id.connecting_ring;
      AppCompatImageView connectingRing = ViewBindings.findChildViewById(rootView, id);
      if (connectingRing == null) {
        break missingId;
      }

      id = R.id.dis_connect_info_tv;
      TextView disconnectInfoText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectInfoText == null) {
        break missingId;
      }

      id = R.id.home_layout_review;
      ReviewView reviewView = ViewBindings.findChildViewById(rootView, id);
      if (reviewView == null) {
        break missingId;
      }

      id = R.id.img_home_cot_guide;
      ImageView cotGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (cotGuideImage == null) {
        break missingId;
      }

      id = R.id.img_home_time_guide;
      ConstraintLayout timeGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeGuideLayout == null) {
        break missingId;
      }

      id = R.id.ll_stop_btn;
      LinearLayout stopButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopButtonLayout == null) {
        break missingId;
      }

      id = R.id.main_connect_lottie_view;
      AppCompatImageView mainConnectLottieView = ViewBindings.findChildViewById(rootView, id);
      if (mainConnectLottieView == null) {
        break missingId;
      }

      id = R.id.progressRing;
      CircleView progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      id = R.id.tap_to_connect;
      GoProAnimationView tapToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tapToConnect == null) {
        break missingId;
      }

      id = R.id.tap_to_connect_text;
      YoloTextView tapToConnectText = ViewBindings.findChildViewById(rootView, id);
      if (tapToConnectText == null) {
        break missingId;
      }

      id = R.id.tv_connect_remain_time;
      TextView connectRemainTimeText = ViewBindings.findChildViewById(rootView, id);
      if (connectRemainTimeText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // Repeats the cast already done for contentLayout, so by this point it cannot fail.
      return new LayoutHomeContentBinding((ConstraintLayout) rootView, connectButton, contentLayout, clickView,
          connectIcon, connectIdleInfoLayout, connectInfoLayout, connectingRing, disconnectInfoText,
          reviewView, cotGuideImage, timeGuideLayout, stopButtonLayout, mainConnectLottieView,
          progressRing, tapToConnect, tapToConnectText, connectRemainTimeText, privacyText);
    }
    // id holds the ID whose lookup broke out of the block; getResourceName expands it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
