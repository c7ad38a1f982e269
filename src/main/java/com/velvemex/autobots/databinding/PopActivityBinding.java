/*
 * Binds the pop screen layout, whose ConstraintLayout root holds a shaped banner image, a
 * background view, close and icon images, a play button and a title. inflate creates the tree and
 * passes it to bind. bind checks the six children in a fixed order, stops at the first missing one
 * and throws with its resource name, so a returned binding never holds a null view.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvemex.autobots.base.view.ShapedImageView;
import com.velvemex.fruitbubble.R;

/**
 * View Binding类。用于操作Pop布局。
 */
public final class PopActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapedImageView popBanner;

  /**
   * Typed as plain View, so any widget class with this ID in the layout binds here.
   */
  @NonNull
  public final View popBg;

  @NonNull
  public final ImageView popClose;

  @NonNull
  public final ImageView popIcon;

  @NonNull
  public final Button popPlay;

  @NonNull
  public final TextView popTitle;

  /**
   * Reached only from bind, once all six lookups succeed.
   */
  private PopActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapedImageView popBanner, @NonNull View popBg, @NonNull ImageView popClose,
      @NonNull ImageView popIcon, @NonNull Button popPlay, @NonNull TextView popTitle) {
    this.rootView = rootView;
    this.popBanner = popBanner;
    this.popBg = popBg;
    this.popClose = popClose;
    this.popIcon = popIcon;
    this.popPlay = popPlay;
    this.popTitle = popTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so one path serves both flag values. A null
    // parent with a true flag fails there.
    View root = inflater.inflate(R.layout.pop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, and breaking out keeps that value. So the exception
    // names the first absent view, for example pop_close when the banner and background were
    // found.
    missingId: {
      id = R.id.pop_banner;
      ShapedImageView popBanner = rootView.findViewById(id);
      if (popBanner == null) {
        break missingId;
      }

      id = R.id.pop_bg;
      View popBg = rootView.findViewById(id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.pop_close;
      ImageView popClose = rootView.findViewById(id);
      if (popClose == null) {
        break missingId;
      }

      id = R.id.pop_icon;
      ImageView popIcon = rootView.findViewById(id);
      if (popIcon == null) {
        break missingId;
      }

      id = R.id.pop_play;
      Button popPlay = rootView.findViewById(id);
      if (popPlay == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = rootView.findViewById(id);
      if (popTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new PopActivityBinding((ConstraintLayout) rootView, popBanner, popBg, popClose,
          popIcon, popPlay, popTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
