/*
 * Binds the connected-summary screen, rooted at a ConstraintLayout. It exposes the region flag, a
 * time guide panel, the connection info block, an AddConnectTimeItemView, two plain views named
 * summaryX and summaryY, and text views for connected time, total download and total upload.
 * inflate produces the tree and bind fills the fields. bind tries nine ids in order and throws a
 * NullPointerException naming the first missing one, so no field of a returned binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.time.AddConnectTimeItemView;

public final class SummaryConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView regionFlagImage;

  @NonNull
  public final ConstraintLayout homeTimeGuide;

  @NonNull
  public final ConstraintLayout connectInfoLayout;

  /**
   * Looked up directly as the custom view class, so the view carrying this id must be an
   * AddConnectTimeItemView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AddConnectTimeItemView addTimeViewContainer;

  /**
   * Kept as plain View, so the layout may use any view type for these ids.
   */
  @NonNull
  public final View summaryX;

  @NonNull
  public final View summaryY;

  /**
   * bind only locates these text views; it writes no text into them.
   */
  @NonNull
  public final TextView connectedTime;

  @NonNull
  public final TextView totalDownload;

  @NonNull
  public final TextView totalUpload;

  private SummaryConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView regionFlagImage, @NonNull ConstraintLayout homeTimeGuide,
      @NonNull ConstraintLayout connectInfoLayout,
      @NonNull AddConnectTimeItemView addTimeViewContainer, @NonNull View summaryX,
      @NonNull View summaryY, @NonNull TextView connectedTime, @NonNull TextView totalDownload,
      @NonNull TextView totalUpload) {
    this.rootView = rootView;
    this.regionFlagImage = regionFlagImage;
    this.homeTimeGuide = homeTimeGuide;
    this.connectInfoLayout = connectInfoLayout;
    this.addTimeViewContainer = addTimeViewContainer;
    this.summaryX = summaryX;
    this.summaryY = summaryY;
    this.connectedTime = connectedTime;
    this.totalDownload = totalDownload;
    this.totalUpload = totalUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_summary_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryConnectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.img_connect_region_flag;
      ImageView regionFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (regionFlagImage == null) {
        break missingId;
      }

      id = R.id.img_home_time_guide;
      // Despite the img prefix in the id, the view is taken as a ConstraintLayout; the assignment
      // casts to that type.
      ConstraintLayout homeTimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeGuide == null) {
        break missingId;
      }

      id = R.id.layout_connect_info;
      ConstraintLayout connectInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectInfoLayout == null) {
        break missingId;
      }

      id = R.id.summary_add_time_view_container;
      AddConnectTimeItemView addTimeViewContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (addTimeViewContainer == null) {
        break missingId;
      }

      id = R.id.summary_x;
      View summaryX = ViewBindings.findChildViewById(rootView, id);
      if (summaryX == null) {
        break missingId;
      }

      id = R.id.summary_y;
      View summaryY = ViewBindings.findChildViewById(rootView, id);
      if (summaryY == null) {
        break missingId;
      }

      id = R.id.tv_summary_connected_time;
      TextView connectedTime = ViewBindings.findChildViewById(rootView, id);
      if (connectedTime == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_download;
      TextView totalDownload = ViewBindings.findChildViewById(rootView, id);
      if (totalDownload == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_upload;
      TextView totalUpload = ViewBindings.findChildViewById(rootView, id);
      if (totalUpload == null) {
        break missingId;
      }

      // The root cast runs last, so a wrongly typed root is only detected after every child was
      // found.
      return new SummaryConnectedBinding((ConstraintLayout) rootView, regionFlagImage,
          homeTimeGuide, connectInfoLayout, addTimeViewContainer, summaryX, summaryY,
          connectedTime, totalDownload, totalUpload);
    }
    // Reached only via break; id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
