/*
 * Binds the layout_server_list_item layout: a LinearLayout root wrapping a ConstraintLayout
 * container plus text, image and SignalView children. Either inflate overload builds the tree and
 * passes the root to bind. bind resolves six children in a fixed order and throws a
 * NullPointerException naming the first one missing. Callers get typed references to every child
 * and the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.tool.SignalView;

public final class LayoutServerListItemBinding implements ViewBinding {
  /**
   * The outer LinearLayout, distinct from container; bind casts the root to LinearLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the server_item_container ID under the root, not taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countryNameText;

  @NonNull
  public final ImageView flagImage;

  /**
   * SignalView is a custom view class; the element with ID server_item_signal_view must be of that
   * type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SignalView signalView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final ImageView vipInfo;

  private LayoutServerListItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView countryNameText, @NonNull ImageView flagImage,
      @NonNull SignalView signalView, @NonNull ImageView statusView, @NonNull ImageView vipInfo) {
    this.rootView = rootView;
    this.container = container;
    this.countryNameText = countryNameText;
    this.flagImage = flagImage;
    this.signalView = signalView;
    this.statusView = statusView;
    this.vipInfo = vipInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so that root stays the inflated item rather than the parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_server_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServerListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Order matters for the report. Example: if server_item_flag and server_item_vip_info are both
    // absent, the third lookup breaks out with id set to R.id.server_item_flag, and the vip-info
    // lookup never runs.
    missingId: {
      id = R.id.server_item_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.server_item_country_name;
      TextView countryNameText = ViewBindings.findChildViewById(rootView, id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.server_item_flag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.server_item_signal_view;
      SignalView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.server_item_status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.server_item_vip_info;
      ImageView vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      // Runs only after all six children are non-null; a wrong root type still fails here with
      // ClassCastException.
      return new LayoutServerListItemBinding((LinearLayout) rootView, container, countryNameText, flagImage,
          signalView, statusView, vipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
