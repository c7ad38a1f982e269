/*
 * Connects the views of the error_blank_layout resource to typed fields. The inflate overloads
 * create the tree and give its root to bind, which finds five required children by id: two
 * ImageViews and three text views. bind then passes them to the private constructor. A binding
 * therefore either holds all five views non-null or is never created, because the first absent id
 * raises a NullPointerException instead.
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

public final class ErrorBlankLayoutBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns. bind casts its argument to ConstraintLayout,
   * so another root type ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorBlankBack;

  @NonNull
  public final ImageView errorBlankCenterImg;

  @NonNull
  public final SansProBlackTextView errorBlankContentText;

  @NonNull
  public final SansProRegularTextView errorBlankContentTips;

  @NonNull
  public final SansProRegularTextView errorBlankRefreshButton;

  /**
   * Called only from bind, after each argument has been checked for null. It only stores the
   * references.
   */
  private ErrorBlankLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorBlankBack, @NonNull ImageView errorBlankCenterImg,
      @NonNull SansProBlackTextView errorBlankContentText,
      @NonNull SansProRegularTextView errorBlankContentTips,
      @NonNull SansProRegularTextView errorBlankRefreshButton) {
    this.rootView = rootView;
    this.errorBlankBack = errorBlankBack;
    this.errorBlankCenterImg = errorBlankCenterImg;
    this.errorBlankContentText = errorBlankContentText;
    this.errorBlankContentTips = errorBlankContentTips;
    this.errorBlankRefreshButton = errorBlankRefreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBlankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. Passing false lets parent supply layout
    // params without adding the view, and the addView below attaches it when wanted.
    View root = inflater.inflate(R.layout.error_blank_layout, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBlankLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first view not found. For
    // example, a missing error_blank_content_text stops here after the two image lookups, and the
    // tips and refresh button are never searched.
    missingId: {
      id = R.id.error_blank_back;
      ImageView errorBlankBack = rootView.findViewById(id);
      if (errorBlankBack == null) {
        break missingId;
      }

      id = R.id.error_blank_center_img;
      ImageView errorBlankCenterImg = rootView.findViewById(id);
      if (errorBlankCenterImg == null) {
        break missingId;
      }

      id = R.id.error_blank_content_text;
      SansProBlackTextView errorBlankContentText = rootView.findViewById(id);
      if (errorBlankContentText == null) {
        break missingId;
      }

      id = R.id.error_blank_content_tips;
      SansProRegularTextView errorBlankContentTips = rootView.findViewById(id);
      if (errorBlankContentTips == null) {
        break missingId;
      }

      id = R.id.error_blank_refresh_button;
      SansProRegularTextView errorBlankRefreshButton = rootView.findViewById(id);
      if (errorBlankRefreshButton == null) {
        break missingId;
      }

      // Reached only once all five lookups have found a view.
      return new ErrorBlankLayoutBinding((ConstraintLayout) rootView, errorBlankBack,
          errorBlankCenterImg, errorBlankContentText, errorBlankContentTips,
          errorBlankRefreshButton);
    }
    // Runs only through a break, so id is always set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
