/*
 * Binds the activity_webview layout to typed fields: a banner container, a web view container, a
 * navigation bar and an included error layout that gets its own nested binding. bind checks four
 * IDs in order and stops at the first absent one with a NullPointerException naming it. inflate
 * only creates the tree, optionally attaches it, and delegates to bind. The root here is a
 * RelativeLayout.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvemex.autobots.base.view.NavigationBar;
import com.velvemex.fruitbubble.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adBannerLayout;

  /**
   * This field is a nested binding rather than a view, so the children of the included layout are
   * reached through it.
   */
  @NonNull
  public final ErrorNetworkLayoutBinding errorNetworkInclude;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final LinearLayout webviewContainer;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adBannerLayout,
      @NonNull ErrorNetworkLayoutBinding errorNetworkInclude, @NonNull NavigationBar navigationBar,
      @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.adBannerLayout = adBannerLayout;
    this.errorNetworkInclude = errorNetworkInclude;
    this.navigationBar = navigationBar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent when requested; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_banner_layout;
      LinearLayout adBannerLayout = rootView.findViewById(id);
      if (adBannerLayout == null) {
        break missingId;
      }

      id = R.id.error_network_include;
      // The include is looked up as a plain View, since only its presence is checked here.
      View errorNetworkInclude = rootView.findViewById(id);
      if (errorNetworkInclude == null) {
        break missingId;
      }
      // The included tree is bound by its own class, so its child lookups are done by that class's
      // bind and not by this block.
      ErrorNetworkLayoutBinding binding_errorNetworkInclude = ErrorNetworkLayoutBinding.bind(errorNetworkInclude);

      id = R.id.navigation_bar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.webview_container;
      LinearLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityWebviewBinding((RelativeLayout) rootView, adBannerLayout,
          binding_errorNetworkInclude, navigationBar, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
