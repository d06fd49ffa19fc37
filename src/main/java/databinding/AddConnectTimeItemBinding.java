/*
 * Wraps a view tree rooted at a LinearLayout that holds a plain time button, a premium reward view
 * and the layout around the plain button. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It either returns a binding holding all three or throws naming the
 * first id it could not find. The binding keeps no state beyond these references.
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
import com.ql.moe.free.vpn.time.widget.VpnVideoAdRewardHomeView;

public final class AddConnectTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView normalTimeButton;

  @NonNull
  public final VpnVideoAdRewardHomeView premiumTimeButton;

  @NonNull
  public final LinearLayout normalTimeButtonLayout;

  private AddConnectTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView normalTimeButton, @NonNull VpnVideoAdRewardHomeView premiumTimeButton,
      @NonNull LinearLayout normalTimeButtonLayout) {
    this.rootView = rootView;
    this.normalTimeButton = normalTimeButton;
    this.premiumTimeButton = premiumTimeButton;
    this.normalTimeButtonLayout = normalTimeButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddConnectTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddConnectTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // parent while leaving attachment to the check below; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_add_connect_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddConnectTimeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view, so the
    // code after it reports exactly that one.
    missingId: {
      id = R.id.add_connect_time_normal_btn;
      TextView normalTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (normalTimeButton == null) {
        break missingId;
      }

      id = R.id.add_connect_time_premium_btn;
      VpnVideoAdRewardHomeView premiumTimeButton =
          ViewBindings.findChildViewById(rootView, id);
      if (premiumTimeButton == null) {
        break missingId;
      }

      id = R.id.ll_add_connect_time_normal_btn;
      LinearLayout normalTimeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalTimeButtonLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, and it runs
      // only after all three lookups succeed.
      return new AddConnectTimeItemBinding((LinearLayout) rootView, normalTimeButton,
          premiumTimeButton, normalTimeButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
