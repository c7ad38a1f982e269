/*
 * Binds the static push notification placeholder layout, a RelativeLayout holding an icon image
 * and a play text view. inflate builds the tree and hands it to bind, which looks up each child
 * and throws if one is absent.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.work.R;

/**
 * ViewBinding类，用于操作静态推送通知占位布局
 */
public final class NotificationStaticPushNotificationPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView play;

  private NotificationStaticPushNotificationPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView play) {
    this.rootView = rootView;
    this.icon = icon;
    this.play = play;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStaticPushNotificationPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStaticPushNotificationPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(
        com.velvemex.fruitbubble.R.layout.notification_static_push_notification_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStaticPushNotificationPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This ID comes from the androidx.work R class, while the layout and the play ID come from
      // the app's own R class.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.velvemex.fruitbubble.R.id.play;
      TextView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new NotificationStaticPushNotificationPlaceholderBinding((RelativeLayout) rootView,
          icon, play);
    }
    // Reports the ID tried last, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
