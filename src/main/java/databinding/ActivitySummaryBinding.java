/*
 * A view binding for the activity_summary layout. The inflate overloads produce the view tree and
 * hand it to bind. bind resolves thirteen required child views by ID into public final fields. The
 * lookups run in a fixed order and stop at the first missing view, which is reported by resource
 * name in a NullPointerException. The root must be a FrameLayout, because bind casts it without
 * checking. Several fields are named differently from their IDs, so match by ID when editing the
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class ActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clResultContent;

  @NonNull
  public final AppCompatImageView downloadIcon;

  /**
   * Bound to the ID iv_summary_regions_icon, which has a prefix the field name lacks.
   */
  @NonNull
  public final ImageView summaryRegionsIcon;

  /**
   * Bound to rl_summary_ad_banner_container. The view with that ID must be a FrameLayout, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout summaryAdBannerContainer;

  /**
   * Typed as plain View, so a widget of any class with the ID summary_x satisfies the lookup.
   * summaryY works the same way.
   */
  @NonNull
  public final View summaryX;

  @NonNull
  public final View summaryY;

  @NonNull
  public final TextView tvSummaryConnectedTime;

  @NonNull
  public final TextView tvSummaryRegionsName;

  @NonNull
  public final TextView tvSummaryTotalDownload;

  @NonNull
  public final TextView tvSummaryTotalDownloadText;

  @NonNull
  public final TextView tvSummaryTotalUpload;

  @NonNull
  public final TextView tvSummaryTotalUploadText;

  @NonNull
  public final AppCompatImageView uploadIcon;

  /**
   * Private, so every instance comes from bind after all thirteen views have been found non-null.
   */
  private ActivitySummaryBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clResultContent,
      @NonNull AppCompatImageView downloadIcon, @NonNull ImageView summaryRegionsIcon,
      @NonNull FrameLayout summaryAdBannerContainer, @NonNull View summaryX, @NonNull View summaryY,
      @NonNull TextView tvSummaryConnectedTime, @NonNull TextView tvSummaryRegionsName,
      @NonNull TextView tvSummaryTotalDownload, @NonNull TextView tvSummaryTotalDownloadText,
      @NonNull TextView tvSummaryTotalUpload, @NonNull TextView tvSummaryTotalUploadText,
      @NonNull AppCompatImageView uploadIcon) {
    this.rootView = rootView;
    this.clResultContent = clResultContent;
    this.downloadIcon = downloadIcon;
    this.summaryRegionsIcon = summaryRegionsIcon;
    this.summaryAdBannerContainer = summaryAdBannerContainer;
    this.summaryX = summaryX;
    this.summaryY = summaryY;
    this.tvSummaryConnectedTime = tvSummaryConnectedTime;
    this.tvSummaryRegionsName = tvSummaryRegionsName;
    this.tvSummaryTotalDownload = tvSummaryTotalDownload;
    this.tvSummaryTotalDownloadText = tvSummaryTotalDownloadText;
    this.tvSummaryTotalUpload = tvSummaryTotalUpload;
    this.tvSummaryTotalUploadText = tvSummaryTotalUploadText;
    this.uploadIcon = uploadIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. The attach is done by hand
    // afterward, so attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup currently being tried, so the code after the block can
    // name the failing view.
    int id;
    // Each null result breaks out of this labeled block. Only a full run through all thirteen
    // lookups reaches the return.
    missingId: {
      id = R.id.cl_result_content;
      ConstraintLayout clResultContent = ViewBindings.findChildViewById(rootView, id);
      if (clResultContent == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_summary_regions_icon;
      ImageView summaryRegionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryRegionsIcon == null) {
        break missingId;
      }

      id = R.id.rl_summary_ad_banner_container;
      FrameLayout summaryAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryAdBannerContainer == null) {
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
      TextView tvSummaryConnectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryConnectedTime == null) {
        break missingId;
      }

      id = R.id.tv_summary_regions_name;
      TextView tvSummaryRegionsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRegionsName == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_download;
      TextView tvSummaryTotalDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalDownload == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_download_text;
      TextView tvSummaryTotalDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalDownloadText == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_upload;
      TextView tvSummaryTotalUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalUpload == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_upload_text;
      TextView tvSummaryTotalUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalUploadText == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      AppCompatImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout; any other root type
      // throws ClassCastException.
      return new ActivitySummaryBinding((FrameLayout) rootView, clResultContent,
          downloadIcon, summaryRegionsIcon, summaryAdBannerContainer, summaryX, summaryY,
          tvSummaryConnectedTime, tvSummaryRegionsName, tvSummaryTotalDownload,
          tvSummaryTotalDownloadText, tvSummaryTotalUpload, tvSummaryTotalUploadText, uploadIcon);
    }
    // Example: if the summary_y view is missing, id is still R.id.summary_y, and its full resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
