/*
 * A view binding for the activity_regions layout. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up seven required child views by ID in a fixed order and stops at
 * the first one that is absent. Every instance comes from bind, so all final fields are non-null.
 * The root must be a LinearLayout, because bind casts it without checking.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class ActivityRegionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView regionServerList;

  @NonNull
  public final SwipeRefreshLayout regionsRefresh;

  @NonNull
  public final ImageView regionsRepairBtn;

  @NonNull
  public final ImageView regionsRequestNewLocationBtn;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * Private, so only bind can build an instance, after it has checked every view.
   */
  private ActivityRegionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView regionServerList,
      @NonNull SwipeRefreshLayout regionsRefresh, @NonNull ImageView regionsRepairBtn,
      @NonNull ImageView regionsRequestNewLocationBtn, @NonNull ImageView toolbarBackIv,
      @NonNull TextView toolbarTitleTv, @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.regionServerList = regionServerList;
    this.regionsRefresh = regionsRefresh;
    this.regionsRepairBtn = regionsRepairBtn;
    this.regionsRequestNewLocationBtn = regionsRequestNewLocationBtn;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams, but the attach is done by hand below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionsBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the exact view that was missing.
    int id;
    // A labeled block. Any missing view breaks out to the exception below, so reaching the return
    // means all seven lookups succeeded.
    missingId: {
      id = R.id.region_server_list;
      RecyclerView regionServerList = ViewBindings.findChildViewById(rootView, id);
      if (regionServerList == null) {
        break missingId;
      }

      id = R.id.regions_refresh;
      SwipeRefreshLayout regionsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (regionsRefresh == null) {
        break missingId;
      }

      id = R.id.regions_repair_btn;
      ImageView regionsRepairBtn = ViewBindings.findChildViewById(rootView, id);
      if (regionsRepairBtn == null) {
        break missingId;
      }

      id = R.id.regions_request_new_location_btn;
      ImageView regionsRequestNewLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (regionsRequestNewLocationBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityRegionsBinding((LinearLayout) rootView, regionServerList, regionsRefresh,
          regionsRepairBtn, regionsRequestNewLocationBtn, toolbarBackIv, toolbarTitleTv,
          toolbarView);
    }
    // Example: if toolbar_back_iv is absent, id still holds R.id.toolbar_back_iv, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
