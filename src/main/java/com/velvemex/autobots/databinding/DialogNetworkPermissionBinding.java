/*
 * Binds the dialog_network_permission layout, two buttons plus an image and a text view, to typed
 * fields. inflate creates the tree, attaches it only when asked and hands it to bind, which finds
 * the four views in order and either returns the binding or throws for the first missing ID.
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

import com.velvemex.fruitbubble.R;

public final class DialogNetworkPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final ImageView ivNetPermission;

  @NonNull
  public final TextView tvNetPermission;

  private DialogNetworkPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnLater, @NonNull ImageView ivNetPermission,
      @NonNull TextView tvNetPermission) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnLater = btnLater;
    this.ivNetPermission = ivNetPermission;
    this.tvNetPermission = tvNetPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; the parent is used there only for layout params and
    // receives the view through addView, which needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_network_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkPermissionBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Any break skips the constructor and falls through to the throw, with id set to the failed
    // lookup.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.iv_net_permission;
      ImageView ivNetPermission = rootView.findViewById(id);
      if (ivNetPermission == null) {
        break missingId;
      }

      id = R.id.tv_net_permission;
      TextView tvNetPermission = rootView.findViewById(id);
      if (tvNetPermission == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the root element of the layout must be that
      // class.
      return new DialogNetworkPermissionBinding((ConstraintLayout) rootView, btnAccept, btnLater,
          ivNetPermission, tvNetPermission);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
