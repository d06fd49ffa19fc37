/*
 * Holds the content of a permission rationale dialog: two button string resources, a message, a
 * request code and the permissions. It copies these to and from a Bundle under the same five keys
 * so they can be saved and restored. createDialog turns them into a non-cancelable AlertDialog.
 */
package com.bribeza.base.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class PermissionRationale {

  private static final String KEY_POSITIVE_BUTTON = "positiveButton";
  private static final String KEY_NEGATIVE_BUTTON = "negativeButton";
  private static final String KEY_RATIONALE_MSG = "rationaleMsg";
  private static final String KEY_REQUEST_CODE = "requestCode";
  private static final String KEY_PERMISSIONS = "permissions";

  int positiveButton;
  int negativeButton;
  String rationaleMsg;
  int requestCode;
  String[] permissions;

  public PermissionRationale(@StringRes int positiveButton,
                             @StringRes int negativeButton,
                             @NonNull String rationaleMsg,
                             int requestCode,
                             @NonNull String[] permissions) {
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.rationaleMsg = rationaleMsg;
    this.requestCode = requestCode;
    this.permissions = permissions;
  }

  /**
   * Keys missing from the bundle read back as 0 for the ints and null for the message and the
   * permissions.
   */
  public PermissionRationale(Bundle savedInstanceState) {
    this.positiveButton = savedInstanceState.getInt(KEY_POSITIVE_BUTTON);
    this.negativeButton = savedInstanceState.getInt(KEY_NEGATIVE_BUTTON);
    this.rationaleMsg = savedInstanceState.getString(KEY_RATIONALE_MSG);
    this.requestCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
    this.permissions = savedInstanceState.getStringArray(KEY_PERMISSIONS);
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_POSITIVE_BUTTON, positiveButton);
    bundle.putInt(KEY_NEGATIVE_BUTTON, negativeButton);
    bundle.putString(KEY_RATIONALE_MSG, rationaleMsg);
    bundle.putInt(KEY_REQUEST_CODE, requestCode);
    bundle.putStringArray(KEY_PERMISSIONS, permissions);
    return bundle;
  }

  /**
   * Both buttons share one listener, which tells them apart by its which argument
   * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). setCancelable(false) stops back presses
   * and outside taps from dismissing the dialog, so one button must be pressed.
   */
  public AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {

    return new AlertDialog.Builder(context)
            .setCancelable(false)
            .setPositiveButton(positiveButton, listener)
            .setNegativeButton(negativeButton, listener)
            .setMessage(rationaleMsg)
            .create();
  }


}
