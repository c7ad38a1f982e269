/*
 * Connects the five required children of the error_network_layout resource to typed fields. It
 * uses the same flow as the other bindings: inflate builds the tree, and bind finds each child
 * under the root by id in a fixed order. bind then passes the children to a private constructor
 * that only stores them. The first lookup that returns null ends binding with a
 * NullPointerException naming that id, so no binding exists with a null view.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvemex.autobots.base.view.SansProBlackTextView;
import com.velvemex.autobots.base.view.SansProRegularTextView;
import com.velvemex.fruitbubble.R;

public final class ErrorNetworkLayoutBinding implements ViewBinding {
  /**
   * The view getRoot hands back. bind casts its argument to ConstraintLayout, and a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorNetworkBack;

  @NonNull
  public final ImageView errorNetworkCenterImg;

  @NonNull
  public final SansProBlackTextView errorNetworkContentText;

  @NonNull
  public final SansProRegularTextView errorNetworkContentTips;

  @NonNull
  public final SansProRegularTextView errorNetworkRefreshButton;

  /**
   * Private, with bind as its only caller, so every argument has already passed a null check.
   */
  private ErrorNetworkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorNetworkBack, @NonNull ImageView errorNetworkCenterImg,
      @NonNull SansProBlackTextView errorNetworkContentText,
      @NonNull SansProRegularTextView errorNetworkContentTips,
      @NonNull SansProRegularTextView errorNetworkRefreshButton) {
    this.rootView = rootView;
    this.errorNetworkBack = errorNetworkBack;
    this.errorNetworkCenterImg = errorNetworkCenterImg;
    this.errorNetworkContentText = errorNetworkContentText;
    this.errorNetworkContentTips = errorNetworkContentTips;
    this.errorNetworkRefreshButton = errorNetworkRefreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only shapes the root's layout params,
    // and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.error_network_layout, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNetworkLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a missing view can be reported by name.
    int id;
    // The order of these lookups decides which id is reported when several views are absent. Only
    // the first null is seen, because the break skips every later search.
    missingId: {
      id = R.id.error_network_back;
      // findViewById checks rootView and all its descendants, not just its direct children.
      ImageView errorNetworkBack = rootView.findViewById(id);
      if (errorNetworkBack == null) {
        break missingId;
      }

      id = R.id.error_network_center_img;
      ImageView errorNetworkCenterImg = rootView.findViewById(id);
      if (errorNetworkCenterImg == null) {
        break missingId;
      }

      id = R.id.error_network_content_text;
      SansProBlackTextView errorNetworkContentText = rootView.findViewById(id);
      if (errorNetworkContentText == null) {
        break missingId;
      }

      id = R.id.error_network_content_tips;
      SansProRegularTextView errorNetworkContentTips = rootView.findViewById(id);
      if (errorNetworkContentTips == null) {
        break missingId;
      }

      id = R.id.error_network_refresh_button;
      SansProRegularTextView errorNetworkRefreshButton = rootView.findViewById(id);
      if (errorNetworkRefreshButton == null) {
        break missingId;
      }

      // Reached only when each of the five lookups found its view.
      return new ErrorNetworkLayoutBinding((ConstraintLayout) rootView, errorNetworkBack,
          errorNetworkCenterImg, errorNetworkContentText, errorNetworkContentTips,
          errorNetworkRefreshButton);
    }
    // Names the single id whose lookup failed, for example
    // com.velvemex.fruitbubble:id/error_network_content_tips if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate or bind receive this exception in place of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
