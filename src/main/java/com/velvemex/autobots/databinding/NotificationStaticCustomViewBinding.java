/*
 * Inflates the static custom notification layout, or attaches to one already built, and exposes
 * its FrameLayout root, two image views and two text views as final fields. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each required child by ID. If a child is
 * missing, binding stops with an exception that names the resource, so a returned binding always
 * holds all four views.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvemex.fruitbubble.R;

/**
 * ViewBinding类，用于操作自定义通知布局。
 */
public final class NotificationStaticCustomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView notificationStaticBannerBg;

  @NonNull
  public final TextView notificationStaticContent;

  @NonNull
  public final ImageView notificationStaticImage;

  @NonNull
  public final TextView notificationStaticTitle;

  /**
   * Only bind calls this, and only after all four lookups have returned a non-null view.
   */
  private NotificationStaticCustomViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView notificationStaticBannerBg, @NonNull TextView notificationStaticContent,
      @NonNull ImageView notificationStaticImage, @NonNull TextView notificationStaticTitle) {
    this.rootView = rootView;
    this.notificationStaticBannerBg = notificationStaticBannerBg;
    this.notificationStaticContent = notificationStaticContent;
    this.notificationStaticImage = notificationStaticImage;
    this.notificationStaticTitle = notificationStaticTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStaticCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStaticCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_static_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStaticCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID last tried, so when a lookup returns null the break leaves it naming exactly
    // the absent view.
    missingId: {
      id = R.id.notification_static_banner_bg;
      ImageView notificationStaticBannerBg = rootView.findViewById(id);
      if (notificationStaticBannerBg == null) {
        break missingId;
      }

      id = R.id.notification_static_content;
      TextView notificationStaticContent = rootView.findViewById(id);
      if (notificationStaticContent == null) {
        break missingId;
      }

      id = R.id.notification_static_image;
      ImageView notificationStaticImage = rootView.findViewById(id);
      if (notificationStaticImage == null) {
        break missingId;
      }

      id = R.id.notification_static_title;
      TextView notificationStaticTitle = rootView.findViewById(id);
      if (notificationStaticTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new NotificationStaticCustomViewBinding((FrameLayout) rootView,
          notificationStaticBannerBg, notificationStaticContent, notificationStaticImage,
          notificationStaticTitle);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
