/*
 * A view binding for the list_item_reqest_new_location layout. It wraps a LinearLayout root and
 * one required TextView. The inflate overloads pass the inflated tree to bind, which throws a
 * NullPointerException naming the ID if the TextView is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class ListItemReqestNewLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the ID request_new_location_item_region_name_tv, which is longer than the field name.
   */
  @NonNull
  public final TextView regionNameTv;

  private ListItemReqestNewLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView regionNameTv) {
    this.rootView = rootView;
    this.regionNameTv = regionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReqestNewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReqestNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the attach is done by hand. With attachToParent false,
    // the caller still has to add the root to a container itself.
    View root = inflater.inflate(R.layout.list_item_reqest_new_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReqestNewLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.request_new_location_item_region_name_tv;
      TextView regionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (regionNameTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ListItemReqestNewLocationBinding((LinearLayout) rootView, regionNameTv);
    }
    // Reached only when the single lookup failed, so the message always names
    // request_new_location_item_region_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
