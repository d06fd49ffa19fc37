/*
 * Builds an AlertDialog whose positive button opens this app's system details settings screen,
 * started for a result from the host so the answer returns there with the request code. Builder
 * gathers the host, message and optional texts; build creates the dialog at once, and show
 * displays it. The host may be an Activity, an AndroidX Fragment or a framework Fragment, and
 * startSettings picks the matching startActivityForResult by runtime type. Empty button texts
 * become the platform OK and Cancel.
 */
package com.bribeza.base.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SettingsDialog {

  private AlertDialog dialog;

  public static final int DEFAULT_REQUEST_CODE = 3249;

  private SettingsDialog(@NonNull final Object host,
                         @NonNull final Context context,
                         @NonNull String message,
                         @Nullable String title,
                         @Nullable String positiveText,
                         @Nullable String negativeText,
                         @Nullable DialogInterface.OnClickListener negativeListener,
                         int requestCode) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(message);
    builder.setTitle(title);
    positiveText = TextUtils.isEmpty(positiveText) ? context.getString(android.R.string.ok) : positiveText;
    negativeText = TextUtils.isEmpty(negativeText) ? context.getString(android.R.string.cancel) : negativeText;

    // Example: the Builder default of -1 or setRequestCode(0) yields 3249, while setRequestCode(7)
    // yields 7.
    final int code = requestCode <= 0 ? DEFAULT_REQUEST_CODE : requestCode;

    builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI carrying this app's name selects which app's details screen opens.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startSettings(host, intent, code);
      }
    });
    // A null listener still lets the button close the dialog, since AlertDialog buttons dismiss
    // the dialog after their listener runs.
    builder.setNegativeButton(negativeText, negativeListener);
    dialog = builder.create();
  }

  public void show() {
    dialog.show();
  }

  private void startSettings(Object host, Intent intent, int code) {
    // The Builder constructors store only these three host types, so one branch matches for any
    // non-null host.
    if (host instanceof Activity) {
      ((Activity) host).startActivityForResult(intent, code);
    } else if (host instanceof Fragment) {
      ((Fragment) host).startActivityForResult(intent, code);
    } else if (host instanceof android.app.Fragment) {
      ((android.app.Fragment) host).startActivityForResult(intent, code);
    }
  }


  public static class Builder {
    private Object host;
    private Context context;
    private String message;
    private String title;

    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private int requestCode = -1;


    /**
     * Dialog hosted by an Activity.
     *
     * @param activity an activity.
     */
    public Builder(@NonNull Activity activity, @NonNull String message) {
      this.host = activity;
      this.context = activity;
      this.message = message;
    }

    /**
     * Dialog hosted by a Fragment.
     *
     * @param fragment a fragment.
     */
    public Builder(@NonNull Fragment fragment, @NonNull String message) {
      this.host = fragment;
      // getContext() is null while the fragment is not attached, so build must run while it is
      // attached.
      this.context = fragment.getContext();
      this.message = message;
    }

    /**
     * Dialog hosted by a Fragment.
     *
     * @param fragment a fragment.
     */
    public Builder(@NonNull android.app.Fragment fragment, @NonNull String message) {
      this.host = fragment;
      // Uses the fragment's Activity as the context, which is null before the fragment is
      // attached.
      this.context = fragment.getActivity();
      this.message = message;
    }

    public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
      this.negativeText = negativeText;
      this.negativeListener = negativeListener;
      return this;
    }

    public Builder setPositiveText(String positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setRequestCode(int requestCode) {
      this.requestCode = requestCode;
      return this;
    }

    /**
     * The dialog is created here, not in show, so the context must be usable at build time.
     */
    public SettingsDialog build() {
      return new SettingsDialog(
              host, context, message, title, positiveText, negativeText, negativeListener, requestCode);
    }
  }

}
