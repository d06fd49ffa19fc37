/*
 * Binds the dialog_pre_connect_vip_video layout into typed final fields so callers reach its views
 * without repeated ID lookups. Either inflate overload builds the tree from the layout resource
 * and hands its root to bind. bind resolves five required children and passes them, with the root,
 * to the private constructor. A binding therefore exists only when every child was found; the
 * first absent one aborts with an exception naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.ui.YoloTextView;

public final class DialogPreConnectVipVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dialogResult;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout watchVideoAgainDesc;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final YoloTextView infoText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogPreConnectVipVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dialogResult, @NonNull ImageView closeButton,
      @NonNull LinearLayout watchVideoAgainDesc, @NonNull ImageView topImage,
      @NonNull YoloTextView infoText) {
    this.rootView = rootView;
    this.dialogResult = dialogResult;
    this.closeButton = closeButton;
    this.watchVideoAgainDesc = watchVideoAgainDesc;
    this.topImage = topImage;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreConnectVipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreConnectVipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent instead of the
    // inflated root; the parent only supplies layout parameters. Attaching is done by hand below,
    // so when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pre_connect_vip_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreConnectVipVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Lookups stop at the first miss: if the close button and top image are both absent, id holds
    // R.id.dialog_result_close_btn when the block is left, and only that one is reported.
    missingId: {
      id = R.id.dialog_result;
      RelativeLayout dialogResult = ViewBindings.findChildViewById(rootView, id);
      if (dialogResult == null) {
        break missingId;
      }

      id = R.id.dialog_result_close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_watch_video_now_again_desc;
      LinearLayout watchVideoAgainDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoAgainDesc == null) {
        break missingId;
      }

      id = R.id.img_vip_pre_connect_top;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_vip_pre_connect_info;
      YoloTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new DialogPreConnectVipVideoBinding((ConstraintLayout) rootView, dialogResult, closeButton,
          watchVideoAgainDesc, topImage, infoText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
