/*
 * Binds the drawer_main layout, exposing its RecyclerView and TextView children alongside the
 * ConstraintLayout root. inflate builds the tree without letting the inflater attach it, attaches
 * it by hand when asked, and passes the root to bind. bind fails with a named exception on the
 * first missing child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ql.moe.free.vpn.R;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView drawerList;

  @NonNull
  public final TextView uidText;

  private DrawerMainBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView drawerList,
      @NonNull TextView uidText) {
    this.rootView = rootView;
    this.drawerList = drawerList;
    this.uidText = uidText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Example: if rl_drawer_list is found but tv_drawer_uid is not, id still holds
    // R.id.tv_drawer_uid at the break, and the exception names that resource.
    missingId: {
      id = R.id.rl_drawer_list;
      RecyclerView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.tv_drawer_uid;
      TextView uidText = ViewBindings.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // both children were found.
      return new DrawerMainBinding((ConstraintLayout) rootView, drawerList, uidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
