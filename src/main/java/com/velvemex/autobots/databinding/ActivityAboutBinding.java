/*
 * Binds the views of the activity_about layout to typed fields. inflate builds the view tree, adds
 * it to a parent when asked, and then hands the root to bind. bind looks up six views by ID in a
 * fixed order and builds the binding only when all of them are found. The first missing view ends
 * the search with a NullPointerException naming its resource, and getRoot returns the inflated
 * root.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvemex.autobots.base.view.NavigationBar;
import com.velvemex.autobots.base.view.SansProBlackTextView;
import com.velvemex.fruitbubble.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutLogoImg;

  @NonNull
  public final RelativeLayout aboutPrivacyRl;

  @NonNull
  public final RelativeLayout aboutUserAgreementRl;

  @NonNull
  public final SansProBlackTextView aboutVersionName;

  @NonNull
  public final RelativeLayout aboutVersionRl;

  @NonNull
  public final NavigationBar navigationBar;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutLogoImg,
      @NonNull RelativeLayout aboutPrivacyRl, @NonNull RelativeLayout aboutUserAgreementRl,
      @NonNull SansProBlackTextView aboutVersionName, @NonNull RelativeLayout aboutVersionRl,
      @NonNull NavigationBar navigationBar) {
    this.rootView = rootView;
    this.aboutLogoImg = aboutLogoImg;
    this.aboutPrivacyRl = aboutPrivacyRl;
    this.aboutUserAgreementRl = aboutUserAgreementRl;
    this.aboutVersionName = aboutVersionName;
    this.aboutVersionRl = aboutVersionRl;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is created detached and no
    // parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the parent supply
    // layout params while still returning the layout's own root rather than the parent.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the constructor call, with id still set to the lookup
    // that returned null.
    missingId: {
      id = R.id.about_logo_img;
      ImageView aboutLogoImg = rootView.findViewById(id);
      if (aboutLogoImg == null) {
        break missingId;
      }

      id = R.id.about_privacy_rl;
      RelativeLayout aboutPrivacyRl = rootView.findViewById(id);
      if (aboutPrivacyRl == null) {
        break missingId;
      }

      id = R.id.about_user_agreement_rl;
      RelativeLayout aboutUserAgreementRl = rootView.findViewById(id);
      if (aboutUserAgreementRl == null) {
        break missingId;
      }

      id = R.id.about_version_name;
      SansProBlackTextView aboutVersionName = rootView.findViewById(id);
      if (aboutVersionName == null) {
        break missingId;
      }

      id = R.id.about_version_rl;
      RelativeLayout aboutVersionRl = rootView.findViewById(id);
      if (aboutVersionRl == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutLogoImg, aboutPrivacyRl,
          aboutUserAgreementRl, aboutVersionName, aboutVersionRl, navigationBar);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/about_version_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
