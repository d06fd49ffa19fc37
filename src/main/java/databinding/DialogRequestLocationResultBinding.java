/*
 * A view binding for the dialog_request_location_result layout. It holds two required TextViews
 * found by ID under a LinearLayout root. The inflate overloads end in bind, which checks the views
 * in a fixed order and throws a NullPointerException naming the first missing ID.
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

public final class DialogRequestLocationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requestNewLocationResultOkBtn;

  @NonNull
  public final TextView requestNewLocationResultRegionNameTv;

  /**
   * Private, so instances exist only after bind has found both TextViews.
   */
  private DialogRequestLocationResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requestNewLocationResultOkBtn,
      @NonNull TextView requestNewLocationResultRegionNameTv) {
    this.rootView = rootView;
    this.requestNewLocationResultOkBtn = requestNewLocationResultOkBtn;
    this.requestNewLocationResultRegionNameTv = requestNewLocationResultRegionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the attach is done by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_location_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestLocationResultBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block. A null lookup breaks out with id still naming the view it was looking for.
    missingId: {
      id = R.id.request_new_location_result_ok_btn;
      TextView requestNewLocationResultOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestNewLocationResultOkBtn == null) {
        break missingId;
      }

      id = R.id.request_new_location_result_region_name_tv;
      TextView requestNewLocationResultRegionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (requestNewLocationResultRegionNameTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new DialogRequestLocationResultBinding((LinearLayout) rootView, requestNewLocationResultOkBtn,
          requestNewLocationResultRegionNameTv);
    }
    // Example: if the OK button lookup fails, the message carries the resource name of
    // request_new_location_result_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
