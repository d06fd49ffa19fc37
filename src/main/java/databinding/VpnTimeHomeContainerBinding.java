/*
 * Binds a small layout rooted at a RelativeLayout that holds a video-reward layout and its reward
 * text. inflate builds the tree and calls bind, which finds both children by id and throws a
 * NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class VpnTimeHomeContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout getVipVideoLayout;

  @NonNull
  public final TextView getVipVideoReward;

  private VpnTimeHomeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout getVipVideoLayout, @NonNull TextView getVipVideoReward) {
    this.rootView = rootView;
    this.getVipVideoLayout = getVipVideoLayout;
    this.getVipVideoReward = getVipVideoReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnTimeHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnTimeHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params; addView below attaches the root
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_vpn_time_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnTimeHomeContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      // The layout is checked before the text view, so if both are missing the error names
      // ll_get_vip_video.
      id = R.id.ll_get_vip_video;
      LinearLayout getVipVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (getVipVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_vip_video_reward;
      TextView getVipVideoReward = ViewBindings.findChildViewById(rootView, id);
      if (getVipVideoReward == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after both lookups succeed.
      return new VpnTimeHomeContainerBinding((RelativeLayout) rootView, getVipVideoLayout,
          getVipVideoReward);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
