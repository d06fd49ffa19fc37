/*
 * Binds the layout_notification_remote_view layout, whose root is a RelativeLayout holding four
 * text views and one image. inflate builds the tree, attaches it by hand only on request, and
 * passes the root to bind. bind looks up each child by ID and builds the binding only when all
 * five exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class LayoutNotificationRemoteViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as RelativeLayout; bind casts the root to that type after all lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTimeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView countDownTimeText;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView title;

  private LayoutNotificationRemoteViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTimeButton,
      @NonNull TextView content, @NonNull TextView countDownTimeText,
      @NonNull ImageView countryFlag, @NonNull TextView title) {
    this.rootView = rootView;
    this.addTimeButton = addTimeButton;
    this.content = content;
    this.countDownTimeText = countDownTimeText;
    this.countryFlag = countryFlag;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRemoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationRemoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; when attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_notification_remote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationRemoteViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Checks run in field order: add-time button, content, countdown, flag, title. If both the
    // countdown text and the title are missing, the break comes at the countdown lookup, and only
    // notification_remote_view_count_down_time is reported.
    missingId: {
      id = R.id.notification_remote_view_add_time_btn;
      TextView addTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimeButton == null) {
        break missingId;
      }

      id = R.id.notification_remote_view_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notification_remote_view_count_down_time;
      TextView countDownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeText == null) {
        break missingId;
      }

      id = R.id.notification_remote_view_country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.notification_remote_view_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is reached only after all five children were found. A root of the wrong type then
      // fails with ClassCastException, not the missing-view message.
      return new LayoutNotificationRemoteViewBinding((RelativeLayout) rootView, addTimeButton, content,
          countDownTimeText, countryFlag, title);
    }
    // Only a break reaches this line; id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
