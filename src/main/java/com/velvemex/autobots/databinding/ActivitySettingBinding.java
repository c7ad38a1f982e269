/*
 * Binds the views of the activity_setting layout, including a SwitchCompat toggle and its row, to
 * typed fields. inflate creates the tree, optionally adds it to a parent and passes the root to
 * bind. bind looks up five views in order and builds the binding only if each one exists;
 * otherwise it throws with the resource name of the first one missing.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvemex.fruitbubble.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout settingAboutUsRl;

  @NonNull
  public final ImageView settingClose;

  @NonNull
  public final RelativeLayout settingRateUsRl;

  @NonNull
  public final SwitchCompat settingSwitchInstantView;

  @NonNull
  public final RelativeLayout settingSwitchInstantViewRl;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout settingAboutUsRl, @NonNull ImageView settingClose,
      @NonNull RelativeLayout settingRateUsRl, @NonNull SwitchCompat settingSwitchInstantView,
      @NonNull RelativeLayout settingSwitchInstantViewRl) {
    this.rootView = rootView;
    this.settingAboutUsRl = settingAboutUsRl;
    this.settingClose = settingClose;
    this.settingRateUsRl = settingRateUsRl;
    this.settingSwitchInstantView = settingSwitchInstantView;
    this.settingSwitchInstantViewRl = settingSwitchInstantViewRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, then added by hand, so the returned
    // root is always the layout's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming that view, so the later lookups are
    // not tried.
    missingId: {
      id = R.id.setting_about_us_rl;
      RelativeLayout settingAboutUsRl = rootView.findViewById(id);
      if (settingAboutUsRl == null) {
        break missingId;
      }

      id = R.id.setting_close;
      ImageView settingClose = rootView.findViewById(id);
      if (settingClose == null) {
        break missingId;
      }

      id = R.id.setting_rate_us_rl;
      RelativeLayout settingRateUsRl = rootView.findViewById(id);
      if (settingRateUsRl == null) {
        break missingId;
      }

      id = R.id.setting_switch_instant_view;
      SwitchCompat settingSwitchInstantView = rootView.findViewById(id);
      if (settingSwitchInstantView == null) {
        break missingId;
      }

      id = R.id.setting_switch_instant_view_rl;
      RelativeLayout settingSwitchInstantViewRl = rootView.findViewById(id);
      if (settingSwitchInstantViewRl == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, settingAboutUsRl, settingClose,
          settingRateUsRl, settingSwitchInstantView, settingSwitchInstantViewRl);
    }
    // The message ends with the resolved resource name, for example one ending in id/setting_close
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
