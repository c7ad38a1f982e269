/*
 * Connects the views of the dialog_share_layout resource to typed fields. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up ten required child views by id and
 * hands them to the private constructor. Since bind is the only path to an instance, every public
 * field is non-null once a binding exists. If any of the ten views is missing, binding stops with
 * a NullPointerException that names the first id not found.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvemex.autobots.base.view.SansProRegularTextView;
import com.velvemex.fruitbubble.R;

/**
 * Holds the share dialog's root plus one final reference per required child view. All references
 * are fixed once bind has built the object.
 */
public final class DialogShareLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException before any
   * field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView shareColumeHorizontalScroll;

  @NonNull
  public final SansProRegularTextView shareDialogCancel;

  @NonNull
  public final LinearLayout shareFacebookLayout;

  @NonNull
  public final LinearLayout shareInstagramLayout;

  @NonNull
  public final LinearLayout shareLinkLayout;

  @NonNull
  public final SansProRegularTextView shareLinkTitle;

  @NonNull
  public final LinearLayout shareMessangerLayout;

  @NonNull
  public final SansProRegularTextView shareTitle;

  @NonNull
  public final LinearLayout shareTwitterLayout;

  @NonNull
  public final LinearLayout shareWhatsappLayout;

  /**
   * The constructor is private so that bind, which has already null-checked each argument, is its
   * only caller. It just stores the references.
   */
  private DialogShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView shareColumeHorizontalScroll,
      @NonNull SansProRegularTextView shareDialogCancel,
      @NonNull LinearLayout shareFacebookLayout, @NonNull LinearLayout shareInstagramLayout,
      @NonNull LinearLayout shareLinkLayout, @NonNull SansProRegularTextView shareLinkTitle,
      @NonNull LinearLayout shareMessangerLayout, @NonNull SansProRegularTextView shareTitle,
      @NonNull LinearLayout shareTwitterLayout, @NonNull LinearLayout shareWhatsappLayout) {
    this.rootView = rootView;
    this.shareColumeHorizontalScroll = shareColumeHorizontalScroll;
    this.shareDialogCancel = shareDialogCancel;
    this.shareFacebookLayout = shareFacebookLayout;
    this.shareInstagramLayout = shareInstagramLayout;
    this.shareLinkLayout = shareLinkLayout;
    this.shareLinkTitle = shareLinkTitle;
    this.shareMessangerLayout = shareMessangerLayout;
    this.shareTitle = shareTitle;
    this.shareTwitterLayout = shareTwitterLayout;
    this.shareWhatsappLayout = shareWhatsappLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is never attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build the root's layout
    // params. Attaching, when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block with id still set
    // to that view's id, so later views are never searched. For example, if share_facebook_layout
    // is absent, the scroll and cancel lookups succeed, id holds share_facebook_layout, and the
    // thrown message names it.
    missingId: {
      id = R.id.share_colume_horizontal_scroll;
      // findViewById searches rootView and its descendants, so each view may sit at any depth in
      // the tree.
      HorizontalScrollView shareColumeHorizontalScroll = rootView.findViewById(id);
      if (shareColumeHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.share_dialog_cancel;
      SansProRegularTextView shareDialogCancel = rootView.findViewById(id);
      if (shareDialogCancel == null) {
        break missingId;
      }

      id = R.id.share_facebook_layout;
      LinearLayout shareFacebookLayout = rootView.findViewById(id);
      if (shareFacebookLayout == null) {
        break missingId;
      }

      id = R.id.share_instagram_layout;
      LinearLayout shareInstagramLayout = rootView.findViewById(id);
      if (shareInstagramLayout == null) {
        break missingId;
      }

      id = R.id.share_link_layout;
      LinearLayout shareLinkLayout = rootView.findViewById(id);
      if (shareLinkLayout == null) {
        break missingId;
      }

      id = R.id.share_link_title;
      SansProRegularTextView shareLinkTitle = rootView.findViewById(id);
      if (shareLinkTitle == null) {
        break missingId;
      }

      id = R.id.share_messanger_layout;
      LinearLayout shareMessangerLayout = rootView.findViewById(id);
      if (shareMessangerLayout == null) {
        break missingId;
      }

      id = R.id.share_title;
      SansProRegularTextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_twitter_layout;
      LinearLayout shareTwitterLayout = rootView.findViewById(id);
      if (shareTwitterLayout == null) {
        break missingId;
      }

      id = R.id.share_whatsapp_layout;
      LinearLayout shareWhatsappLayout = rootView.findViewById(id);
      if (shareWhatsappLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new DialogShareLayoutBinding((ConstraintLayout) rootView, shareColumeHorizontalScroll,
          shareDialogCancel, shareFacebookLayout, shareInstagramLayout, shareLinkLayout,
          shareLinkTitle, shareMessangerLayout, shareTitle, shareTwitterLayout,
          shareWhatsappLayout);
    }
    // Runs only after a break, so id is the failed lookup's id. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
