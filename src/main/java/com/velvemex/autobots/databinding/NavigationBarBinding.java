/*
 * Binds the navigation_bar layout, a ConstraintLayout root with a left image and a title, to typed
 * final fields. Both inflate overloads inflate the layout, attach it only when asked, and hand the
 * root to bind, which looks up the two children by id and throws a NullPointerException naming the
 * first one absent.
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
import com.velvemex.fruitbubble.R;

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navigationBarLeftImage;

  @NonNull
  public final SansProBlackTextView navigationBarTitle;

  private NavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navigationBarLeftImage,
      @NonNull SansProBlackTextView navigationBarTitle) {
    this.rootView = rootView;
    this.navigationBarLeftImage = navigationBarLeftImage;
    this.navigationBarTitle = navigationBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.navigation_bar_left_image;
      ImageView navigationBarLeftImage = rootView.findViewById(id);
      if (navigationBarLeftImage == null) {
        break missingId;
      }

      id = R.id.navigation_bar_title;
      SansProBlackTextView navigationBarTitle = rootView.findViewById(id);
      if (navigationBarTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // both lookups have succeeded.
      return new NavigationBarBinding((ConstraintLayout) rootView, navigationBarLeftImage,
          navigationBarTitle);
    }
    // id still holds whichever of the two lookups failed, because each break leaves before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
