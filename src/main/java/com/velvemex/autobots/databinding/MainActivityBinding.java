/*
 * Binds the main_activity layout to typed, final view references so callers reach its widgets
 * through fields instead of repeated id lookups. Control always ends in bind: either inflate
 * overload inflates the layout, optionally attaches it to a parent, and passes the root to bind.
 * bind looks up each required child by id in a fixed order and hands them all to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming that id
 * instead of returning a partly filled object, so every existing binding has all fields set. The
 * root itself must be a ConstraintLayout, since it is cast to that type for rootView and
 * mainLayout.
 */
package com.velvemex.autobots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvemex.autobots.base.view.SansProBlackTextView;
import com.velvemex.autobots.base.view.ShapedImageView;
import com.velvemex.fruitbubble.R;

/**
 * Instances come only from bind, because the constructor is private; the object holds nothing but
 * references into one inflated tree.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind fills this and mainLayout with the same cast object, so
   * the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adBannerLayout;

  @NonNull
  public final ImageView arrowGame2;

  @NonNull
  public final ImageView arrowGame3;

  @NonNull
  public final ImageView arrowGame4;

  @NonNull
  public final ImageView arrowMainGame;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id, and only View
   * methods are available without a cast; bgGuideBottom and bgGuideTop are typed the same way.
   */
  @NonNull
  public final View bannerShadeLayout;

  @NonNull
  public final ImageView bgGame2Icon;

  @NonNull
  public final ImageView bgGame3Icon;

  @NonNull
  public final ImageView bgGame4Icon;

  @NonNull
  public final View bgGuideBottom;

  @NonNull
  public final View bgGuideTop;

  @NonNull
  public final ImageView bgMainGameIcon;

  @NonNull
  public final ShapedImageView game2Icon;

  @NonNull
  public final ConstraintLayout game2Layout;

  @NonNull
  public final Space game2SpaceBottom;

  @NonNull
  public final Space game2SpaceTop;

  @NonNull
  public final ShapedImageView game3Icon;

  @NonNull
  public final ConstraintLayout game3Layout;

  @NonNull
  public final Space game3SpaceBottom;

  @NonNull
  public final Space game3SpaceTop;

  @NonNull
  public final ShapedImageView game4Icon;

  @NonNull
  public final ConstraintLayout game4Layout;

  @NonNull
  public final Space game4SpaceBottom;

  @NonNull
  public final Space game4SpaceTop;

  @NonNull
  public final ConstraintLayout gameCenterLayout;

  @NonNull
  public final ImageView homeGameCenterImg;

  @NonNull
  public final ConstraintLayout homeGameCenterLayout;

  @NonNull
  public final SansProBlackTextView homeGameCenterMore;

  @NonNull
  public final ImageView homeGameContentBgImg;

  @NonNull
  public final SansProBlackTextView homeGameDescription;

  @NonNull
  public final ImageView homeGameHorizontalBanner;

  @NonNull
  public final SansProBlackTextView homeGamePlay;

  @NonNull
  public final ImageView homeGameShareImg;

  @NonNull
  public final SansProBlackTextView homeGameTitle;

  @NonNull
  public final ShapedImageView homeGameVerticalBanner;

  @NonNull
  public final SansProBlackTextView homeNotMoreGamesTips;

  @NonNull
  public final ImageView homeSetting;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final ImageView ivGuideFinger;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final ShapedImageView mainGameIcon;

  @NonNull
  public final ConstraintLayout mainGameLayout;

  @NonNull
  public final Space mainGameSpaceBottom;

  @NonNull
  public final Space mainGameSpaceTop;

  /**
   * Not looked up by id: bind assigns the root itself here, so this can never be the view reported
   * as missing.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvGame2Name;

  @NonNull
  public final TextView tvGame3Name;

  @NonNull
  public final TextView tvGame4Name;

  /**
   * Typed as ImageView, so bind assigns the view found under tv_guide_desc to that type, and a
   * view of any other class there fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvGuideDesc;

  @NonNull
  public final TextView tvMainGameName;

  /**
   * Stores each reference as given, with no checks of its own, and relies on bind having rejected
   * every null lookup first. The argument order must match the call in bind, because many
   * parameters share a type and a swap would still compile.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adBannerLayout,
      @NonNull ImageView arrowGame2, @NonNull ImageView arrowGame3, @NonNull ImageView arrowGame4,
      @NonNull ImageView arrowMainGame, @NonNull View bannerShadeLayout,
      @NonNull ImageView bgGame2Icon, @NonNull ImageView bgGame3Icon, @NonNull ImageView bgGame4Icon,
      @NonNull View bgGuideBottom, @NonNull View bgGuideTop, @NonNull ImageView bgMainGameIcon,
      @NonNull ShapedImageView game2Icon, @NonNull ConstraintLayout game2Layout,
      @NonNull Space game2SpaceBottom, @NonNull Space game2SpaceTop,
      @NonNull ShapedImageView game3Icon, @NonNull ConstraintLayout game3Layout,
      @NonNull Space game3SpaceBottom, @NonNull Space game3SpaceTop,
      @NonNull ShapedImageView game4Icon, @NonNull ConstraintLayout game4Layout,
      @NonNull Space game4SpaceBottom, @NonNull Space game4SpaceTop,
      @NonNull ConstraintLayout gameCenterLayout, @NonNull ImageView homeGameCenterImg,
      @NonNull ConstraintLayout homeGameCenterLayout,
      @NonNull SansProBlackTextView homeGameCenterMore, @NonNull ImageView homeGameContentBgImg,
      @NonNull SansProBlackTextView homeGameDescription, @NonNull ImageView homeGameHorizontalBanner,
      @NonNull SansProBlackTextView homeGamePlay, @NonNull ImageView homeGameShareImg,
      @NonNull SansProBlackTextView homeGameTitle, @NonNull ShapedImageView homeGameVerticalBanner,
      @NonNull SansProBlackTextView homeNotMoreGamesTips, @NonNull ImageView homeSetting,
      @NonNull ImageView ivGuideClose, @NonNull ImageView ivGuideFinger,
      @NonNull LinearLayout llGame, @NonNull ShapedImageView mainGameIcon,
      @NonNull ConstraintLayout mainGameLayout, @NonNull Space mainGameSpaceBottom,
      @NonNull Space mainGameSpaceTop, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvGame2Name, @NonNull TextView tvGame3Name, @NonNull TextView tvGame4Name,
      @NonNull ImageView tvGuideDesc, @NonNull TextView tvMainGameName) {
    this.rootView = rootView;
    this.adBannerLayout = adBannerLayout;
    this.arrowGame2 = arrowGame2;
    this.arrowGame3 = arrowGame3;
    this.arrowGame4 = arrowGame4;
    this.arrowMainGame = arrowMainGame;
    this.bannerShadeLayout = bannerShadeLayout;
    this.bgGame2Icon = bgGame2Icon;
    this.bgGame3Icon = bgGame3Icon;
    this.bgGame4Icon = bgGame4Icon;
    this.bgGuideBottom = bgGuideBottom;
    this.bgGuideTop = bgGuideTop;
    this.bgMainGameIcon = bgMainGameIcon;
    this.game2Icon = game2Icon;
    this.game2Layout = game2Layout;
    this.game2SpaceBottom = game2SpaceBottom;
    this.game2SpaceTop = game2SpaceTop;
    this.game3Icon = game3Icon;
    this.game3Layout = game3Layout;
    this.game3SpaceBottom = game3SpaceBottom;
    this.game3SpaceTop = game3SpaceTop;
    this.game4Icon = game4Icon;
    this.game4Layout = game4Layout;
    this.game4SpaceBottom = game4SpaceBottom;
    this.game4SpaceTop = game4SpaceTop;
    this.gameCenterLayout = gameCenterLayout;
    this.homeGameCenterImg = homeGameCenterImg;
    this.homeGameCenterLayout = homeGameCenterLayout;
    this.homeGameCenterMore = homeGameCenterMore;
    this.homeGameContentBgImg = homeGameContentBgImg;
    this.homeGameDescription = homeGameDescription;
    this.homeGameHorizontalBanner = homeGameHorizontalBanner;
    this.homeGamePlay = homeGamePlay;
    this.homeGameShareImg = homeGameShareImg;
    this.homeGameTitle = homeGameTitle;
    this.homeGameVerticalBanner = homeGameVerticalBanner;
    this.homeNotMoreGamesTips = homeNotMoreGamesTips;
    this.homeSetting = homeSetting;
    this.ivGuideClose = ivGuideClose;
    this.ivGuideFinger = ivGuideFinger;
    this.llGame = llGame;
    this.mainGameIcon = mainGameIcon;
    this.mainGameLayout = mainGameLayout;
    this.mainGameSpaceBottom = mainGameSpaceBottom;
    this.mainGameSpaceTop = mainGameSpaceTop;
    this.mainLayout = mainLayout;
    this.tvGame2Name = tvGame2Name;
    this.tvGame3Name = tvGame3Name;
    this.tvGame4Name = tvGame4Name;
    this.tvGuideDesc = tvGuideDesc;
    this.tvMainGameName = tvMainGameName;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; the result is the same object that
   * was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the returned root is not attached anywhere.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return parent
    // rather than the inflated root, and bind needs the root. parent is still passed so the root's
    // layout_ attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one from inflate. Each
   * findViewById checks rootView and then its descendants and returns the first match, so with
   * duplicate ids the earlier view in that search wins.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // break missingId leaves this labeled block and skips the return, landing on the throw below;
    // at that point id still holds the id whose lookup failed.
    missingId: {
      // Each id is written just before its lookup, so the reported name is always the failing one.
      // Example: if ad_banner_layout and arrow_game2 are found but arrow_game3 is not, id equals
      // R.id.arrow_game3 when the break runs, and the message names arrow_game3.
      id = R.id.ad_banner_layout;
      // findViewById is generic, so assigning its result to LinearLayout inserts a cast; a view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout adBannerLayout = rootView.findViewById(id);
      if (adBannerLayout == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are missing; when all are
      // present, the result is the same in any order.
      id = R.id.arrow_game2;
      ImageView arrowGame2 = rootView.findViewById(id);
      if (arrowGame2 == null) {
        break missingId;
      }

      id = R.id.arrow_game3;
      ImageView arrowGame3 = rootView.findViewById(id);
      if (arrowGame3 == null) {
        break missingId;
      }

      id = R.id.arrow_game4;
      ImageView arrowGame4 = rootView.findViewById(id);
      if (arrowGame4 == null) {
        break missingId;
      }

      id = R.id.arrow_main_game;
      ImageView arrowMainGame = rootView.findViewById(id);
      if (arrowMainGame == null) {
        break missingId;
      }

      id = R.id.banner_shade_layout;
      View bannerShadeLayout = rootView.findViewById(id);
      if (bannerShadeLayout == null) {
        break missingId;
      }

      id = R.id.bg_game2_icon;
      ImageView bgGame2Icon = rootView.findViewById(id);
      if (bgGame2Icon == null) {
        break missingId;
      }

      id = R.id.bg_game3_icon;
      ImageView bgGame3Icon = rootView.findViewById(id);
      if (bgGame3Icon == null) {
        break missingId;
      }

      id = R.id.bg_game4_icon;
      ImageView bgGame4Icon = rootView.findViewById(id);
      if (bgGame4Icon == null) {
        break missingId;
      }

      id = R.id.bg_guide_bottom;
      View bgGuideBottom = rootView.findViewById(id);
      if (bgGuideBottom == null) {
        break missingId;
      }

      id = R.id.bg_guide_top;
      View bgGuideTop = rootView.findViewById(id);
      if (bgGuideTop == null) {
        break missingId;
      }

      id = R.id.bg_main_game_icon;
      ImageView bgMainGameIcon = rootView.findViewById(id);
      if (bgMainGameIcon == null) {
        break missingId;
      }

      id = R.id.game2_icon;
      ShapedImageView game2Icon = rootView.findViewById(id);
      if (game2Icon == null) {
        break missingId;
      }

      id = R.id.game2_layout;
      ConstraintLayout game2Layout = rootView.findViewById(id);
      if (game2Layout == null) {
        break missingId;
      }

      id = R.id.game2_space_bottom;
      Space game2SpaceBottom = rootView.findViewById(id);
      if (game2SpaceBottom == null) {
        break missingId;
      }

      id = R.id.game2_space_top;
      Space game2SpaceTop = rootView.findViewById(id);
      if (game2SpaceTop == null) {
        break missingId;
      }

      id = R.id.game3_icon;
      ShapedImageView game3Icon = rootView.findViewById(id);
      if (game3Icon == null) {
        break missingId;
      }

      id = R.id.game3_layout;
      ConstraintLayout game3Layout = rootView.findViewById(id);
      if (game3Layout == null) {
        break missingId;
      }

      id = R.id.game3_space_bottom;
      Space game3SpaceBottom = rootView.findViewById(id);
      if (game3SpaceBottom == null) {
        break missingId;
      }

      id = R.id.game3_space_top;
      Space game3SpaceTop = rootView.findViewById(id);
      if (game3SpaceTop == null) {
        break missingId;
      }

      id = R.id.game4_icon;
      ShapedImageView game4Icon = rootView.findViewById(id);
      if (game4Icon == null) {
        break missingId;
      }

      id = R.id.game4_layout;
      ConstraintLayout game4Layout = rootView.findViewById(id);
      if (game4Layout == null) {
        break missingId;
      }

      id = R.id.game4_space_bottom;
      Space game4SpaceBottom = rootView.findViewById(id);
      if (game4SpaceBottom == null) {
        break missingId;
      }

      id = R.id.game4_space_top;
      Space game4SpaceTop = rootView.findViewById(id);
      if (game4SpaceTop == null) {
        break missingId;
      }

      id = R.id.game_center_layout;
      ConstraintLayout gameCenterLayout = rootView.findViewById(id);
      if (gameCenterLayout == null) {
        break missingId;
      }

      id = R.id.home_game_center_img;
      ImageView homeGameCenterImg = rootView.findViewById(id);
      if (homeGameCenterImg == null) {
        break missingId;
      }

      id = R.id.home_game_center_layout;
      ConstraintLayout homeGameCenterLayout = rootView.findViewById(id);
      if (homeGameCenterLayout == null) {
        break missingId;
      }

      id = R.id.home_game_center_more;
      SansProBlackTextView homeGameCenterMore = rootView.findViewById(id);
      if (homeGameCenterMore == null) {
        break missingId;
      }

      id = R.id.home_game_content_bg_img;
      ImageView homeGameContentBgImg = rootView.findViewById(id);
      if (homeGameContentBgImg == null) {
        break missingId;
      }

      id = R.id.home_game_description;
      SansProBlackTextView homeGameDescription = rootView.findViewById(id);
      if (homeGameDescription == null) {
        break missingId;
      }

      id = R.id.home_game_horizontal_banner;
      ImageView homeGameHorizontalBanner = rootView.findViewById(id);
      if (homeGameHorizontalBanner == null) {
        break missingId;
      }

      id = R.id.home_game_play;
      SansProBlackTextView homeGamePlay = rootView.findViewById(id);
      if (homeGamePlay == null) {
        break missingId;
      }

      id = R.id.home_game_share_img;
      ImageView homeGameShareImg = rootView.findViewById(id);
      if (homeGameShareImg == null) {
        break missingId;
      }

      id = R.id.home_game_title;
      SansProBlackTextView homeGameTitle = rootView.findViewById(id);
      if (homeGameTitle == null) {
        break missingId;
      }

      id = R.id.home_game_vertical_banner;
      ShapedImageView homeGameVerticalBanner = rootView.findViewById(id);
      if (homeGameVerticalBanner == null) {
        break missingId;
      }

      id = R.id.home_not_more_games_tips;
      SansProBlackTextView homeNotMoreGamesTips = rootView.findViewById(id);
      if (homeNotMoreGamesTips == null) {
        break missingId;
      }

      id = R.id.home_setting;
      ImageView homeSetting = rootView.findViewById(id);
      if (homeSetting == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = rootView.findViewById(id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_guide_finger;
      ImageView ivGuideFinger = rootView.findViewById(id);
      if (ivGuideFinger == null) {
        break missingId;
      }

      id = R.id.ll_game;
      LinearLayout llGame = rootView.findViewById(id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.main_game_icon;
      ShapedImageView mainGameIcon = rootView.findViewById(id);
      if (mainGameIcon == null) {
        break missingId;
      }

      id = R.id.main_game_layout;
      ConstraintLayout mainGameLayout = rootView.findViewById(id);
      if (mainGameLayout == null) {
        break missingId;
      }

      id = R.id.main_game_space_bottom;
      Space mainGameSpaceBottom = rootView.findViewById(id);
      if (mainGameSpaceBottom == null) {
        break missingId;
      }

      id = R.id.main_game_space_top;
      Space mainGameSpaceTop = rootView.findViewById(id);
      if (mainGameSpaceTop == null) {
        break missingId;
      }

      // Casts the root instead of searching by id, so it throws ClassCastException if the root is
      // not a ConstraintLayout. That can only happen after every earlier lookup has succeeded, so
      // a missing child above it is reported first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tv_game2_name;
      TextView tvGame2Name = rootView.findViewById(id);
      if (tvGame2Name == null) {
        break missingId;
      }

      id = R.id.tv_game3_name;
      TextView tvGame3Name = rootView.findViewById(id);
      if (tvGame3Name == null) {
        break missingId;
      }

      id = R.id.tv_game4_name;
      TextView tvGame4Name = rootView.findViewById(id);
      if (tvGame4Name == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      ImageView tvGuideDesc = rootView.findViewById(id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_main_game_name;
      TextView tvMainGameName = rootView.findViewById(id);
      if (tvMainGameName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView argument, so rootView and mainLayout receive the same object.
      return new MainActivityBinding((ConstraintLayout) rootView, adBannerLayout, arrowGame2,
          arrowGame3, arrowGame4, arrowMainGame, bannerShadeLayout, bgGame2Icon, bgGame3Icon,
          bgGame4Icon, bgGuideBottom, bgGuideTop, bgMainGameIcon, game2Icon, game2Layout,
          game2SpaceBottom, game2SpaceTop, game3Icon, game3Layout, game3SpaceBottom, game3SpaceTop,
          game4Icon, game4Layout, game4SpaceBottom, game4SpaceTop, gameCenterLayout,
          homeGameCenterImg, homeGameCenterLayout, homeGameCenterMore, homeGameContentBgImg,
          homeGameDescription, homeGameHorizontalBanner, homeGamePlay, homeGameShareImg,
          homeGameTitle, homeGameVerticalBanner, homeNotMoreGamesTips, homeSetting, ivGuideClose,
          ivGuideFinger, llGame, mainGameIcon, mainGameLayout, mainGameSpaceBottom, mainGameSpaceTop,
          mainLayout, tvGame2Name, tvGame3Name, tvGame4Name, tvGuideDesc, tvMainGameName);
    }
    // getResourceName gives the full package:type/entry form of id, and throws
    // Resources.NotFoundException if no resource entry matches it.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a missing view when binding happens, rather than as a null field read
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
