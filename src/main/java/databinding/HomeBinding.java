/*
 * Holds typed references into the home screen layout, rooted at a DrawerLayout: toolbar, drawer
 * icon, navigation view, region and connection info panels, and download and upload text views. It
 * also holds a nested DrawerMainBinding for the drawer's main content. Creation goes inflate then
 * bind, and bind checks each id in order and throws on the first absent one. A returned
 * HomeBinding therefore has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ql.moe.free.vpn.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView; both fields are filled from the one root view bind receives.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView toolbarDrawerIcon;

  /**
   * A nested binding over the child found by the ll_drawer_main id, not a view itself.
   */
  @NonNull
  public final DrawerMainBinding drawerMain;

  @NonNull
  public final RelativeLayout mainToolBar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView regionsCurrentRegionsIcon;

  @NonNull
  public final LinearLayout cotInfo;

  @NonNull
  public final ConstraintLayout regionFlagInfo;

  @NonNull
  public final TextView mainDownload;

  @NonNull
  public final TextView mainUpload;

  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView toolbarDrawerIcon, @NonNull DrawerMainBinding drawerMain,
      @NonNull RelativeLayout mainToolBar, @NonNull NavigationView navView,
      @NonNull ImageView regionsCurrentRegionsIcon, @NonNull LinearLayout cotInfo,
      @NonNull ConstraintLayout regionFlagInfo, @NonNull TextView mainDownload,
      @NonNull TextView mainUpload) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbarDrawerIcon = toolbarDrawerIcon;
    this.drawerMain = drawerMain;
    this.mainToolBar = mainToolBar;
    this.navView = navView;
    this.regionsCurrentRegionsIcon = regionsCurrentRegionsIcon;
    this.cotInfo = cotInfo;
    this.regionFlagInfo = regionFlagInfo;
    this.mainDownload = mainDownload;
    this.mainUpload = mainUpload;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; a
    // caller passing attachToParent true must pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of any other type fails with
      // ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups run in this order, so when several views are absent only the first in this
      // sequence is named.
      id = R.id.iv_toolbar_drawer;
      ImageView toolbarDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDrawerIcon == null) {
        break missingId;
      }

      id = R.id.ll_drawer_main;
      View llDrawerMain = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerMain == null) {
        break missingId;
      }
      // Only a found container reaches the nested bind; the null check above sends a missing one
      // to the shared error path.
      DrawerMainBinding drawerMain = DrawerMainBinding.bind(llDrawerMain);

      id = R.id.main_tool_bar;
      RelativeLayout mainToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolBar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.regions_current_regions_icon;
      ImageView regionsCurrentRegionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionsCurrentRegionsIcon == null) {
        break missingId;
      }

      id = R.id.rl_cot_info;
      LinearLayout cotInfo = ViewBindings.findChildViewById(rootView, id);
      if (cotInfo == null) {
        break missingId;
      }

      id = R.id.rl_region_flag_info;
      ConstraintLayout regionFlagInfo = ViewBindings.findChildViewById(rootView, id);
      if (regionFlagInfo == null) {
        break missingId;
      }

      id = R.id.tv_main_download;
      TextView mainDownload = ViewBindings.findChildViewById(rootView, id);
      if (mainDownload == null) {
        break missingId;
      }

      id = R.id.tv_main_upload;
      TextView mainUpload = ViewBindings.findChildViewById(rootView, id);
      if (mainUpload == null) {
        break missingId;
      }

      return new HomeBinding((DrawerLayout) rootView, drawerLayout, toolbarDrawerIcon, drawerMain,
          mainToolBar, navView, regionsCurrentRegionsIcon, cotInfo, regionFlagInfo, mainDownload,
          mainUpload);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message, so a missing toolbar icon is reported by its iv_toolbar_drawer entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
