/*
 * Binds a server-list header row rooted at a LinearLayout, with a container, country name,
 * divider, expand button, flag image and status image. Both inflate overloads end in bind. bind
 * looks up all six children in order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class ServerListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView countryName;

  /**
   * Typed only as View, so any view class may carry the divider id.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final ImageView headerFlag;

  @NonNull
  public final ImageView statusView;

  private ServerListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull TextView countryName,
      @NonNull View headerDivider, @NonNull ImageView expandButton, @NonNull ImageView headerFlag,
      @NonNull ImageView statusView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.countryName = countryName;
    this.headerDivider = headerDivider;
    this.expandButton = expandButton;
    this.headerFlag = headerFlag;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_server_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerListHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      // A distinct view from the root: it is looked up among the root's children, while the root
      // itself goes to rootView.
      id = R.id.server_header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.server_header_country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.server_header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.server_header_expand_btn;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.server_header_flag;
      ImageView headerFlag = ViewBindings.findChildViewById(rootView, id);
      if (headerFlag == null) {
        break missingId;
      }

      id = R.id.server_item_status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ServerListHeaderBinding((LinearLayout) rootView, headerContainer, countryName,
          headerDivider, expandButton, headerFlag, statusView);
    }
    // The message uses getResourceName, giving the package, type and entry name of the id rather
    // than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
