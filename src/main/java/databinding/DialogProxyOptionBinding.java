/*
 * Binds the dialog_proxy_option layout, turning two image views, two text views, a LinearLayout
 * and two ConstraintLayouts into typed final fields. inflate builds the view tree and forwards it
 * to bind. bind resolves the seven children one after another and builds the object only when
 * every lookup succeeds; the first failure raises a NullPointerException carrying that id's
 * resource name. The last three fields drop the rl_ prefix of their ids, so error messages name
 * rl_proxy_option_cancel, rl_proxy_option_import or rl_proxy_option_output rather than the field
 * names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProxyOptionBinding implements ViewBinding {

  /**
   * The dialog's root view as passed to bind; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView importIcon;

  @NonNull
  public final TextView importText;

  @NonNull
  public final TextView output;

  @NonNull
  public final ImageView outputCon;

  @NonNull
  public final LinearLayout proxyOptionCancel;

  @NonNull
  public final ConstraintLayout proxyOptionImport;

  @NonNull
  public final ConstraintLayout proxyOptionOutput;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private DialogProxyOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView importIcon, @NonNull TextView importText, @NonNull TextView output,
      @NonNull ImageView outputCon, @NonNull LinearLayout proxyOptionCancel,
      @NonNull ConstraintLayout proxyOptionImport, @NonNull ConstraintLayout proxyOptionOutput) {
    this.rootView = rootView;
    this.importIcon = importIcon;
    this.importText = importText;
    this.output = output;
    this.outputCon = outputCon;
    this.proxyOptionCancel = proxyOptionCancel;
    this.proxyOptionImport = proxyOptionImport;
    this.proxyOptionOutput = proxyOptionOutput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProxyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProxyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching waits for the check below, so
    // the inflated root rather than the parent reaches bind.
    View root = inflater.inflate(app.R.layout.dialog_proxy_option, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProxyOptionBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = app.R.id.import_icon;
      ImageView importIcon = ViewBindings.findChildViewById(rootView, id);
      if (importIcon == null) {
        break missingId;
      }

      id = app.R.id.import_text;
      TextView importText = ViewBindings.findChildViewById(rootView, id);
      if (importText == null) {
        break missingId;
      }

      id = app.R.id.output;
      TextView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = app.R.id.output_con;
      ImageView outputCon = ViewBindings.findChildViewById(rootView, id);
      if (outputCon == null) {
        break missingId;
      }

      // For instance, if only the cancel row is missing, id holds rl_proxy_option_cancel when the
      // block is left, and that resource name ends the message.
      id = app.R.id.rl_proxy_option_cancel;
      LinearLayout proxyOptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (proxyOptionCancel == null) {
        break missingId;
      }

      id = app.R.id.rl_proxy_option_import;
      ConstraintLayout proxyOptionImport = ViewBindings.findChildViewById(rootView, id);
      if (proxyOptionImport == null) {
        break missingId;
      }

      id = app.R.id.rl_proxy_option_output;
      ConstraintLayout proxyOptionOutput = ViewBindings.findChildViewById(rootView, id);
      if (proxyOptionOutput == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException even after all seven views are found.
      return new DialogProxyOptionBinding((ConstraintLayout) rootView, importIcon, importText,
          output, outputCon, proxyOptionCancel, proxyOptionImport, proxyOptionOutput);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view and none checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
  }

}
