/*
 * Base for activities that fixes the start-up order. onCreate records the activity in
 * ActivityStack, sets the status bar, then calls the subclass hooks for the layout, view model,
 * start and views in that order. Other lifecycle callbacks show a pending ad on resume, start
 * Branch on Google Play builds, and on destroy remove the activity and clear the ad listener.
 */
package com.velvemex.autobots.module.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityStack;
import app.ads.show.AdShowController;
import app.branch.BranchHelper;
import app.info.device.DeviceInfo;
import com.gyf.immersionbar.ImmersionBar;

import com.velvemex.fruitbubble.R;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

  // 沉浸式状态栏
  public void initImmersionBar() {
    ImmersionBar mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.statusBarColor(R.color.status_bar_color);
    mImmersionBar.statusBarDarkFont(false);
    mImmersionBar.init();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityStack.getInstance().push(this);
    initImmersionBar();
    // useLayoutView runs after the bar setup and before the other hooks, so initViewModel, start
    // and initView can rely on the content view being set.
    setContentView(useLayoutView());
    initViewModel();
    // 开始
    start();
    // initView runs last, after start.
    initView();
  }

  // 加载布局
  public  abstract View useLayoutView();

  // 初始化 ViewModel
  public  abstract void initViewModel();

  // 开始
  public abstract void start();

  // 初始化页面
  public abstract void initView();

  @Override
  public void onDestroy() {
    // Removed before super.onDestroy, so the stack no longer lists an activity being torn down.
    ActivityStack.getInstance().remove(this);
    super.onDestroy();
    AdShowController.getInstance().clearListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs after super.onResume each time the activity comes to the front.
    AdShowController.getInstance().showPendingAd();
  }

  @Override
  public void onStart() {
    super.onStart();

    if (DeviceInfo.isGooglePlay()) {
      BranchHelper.init(this);
    }
  }
}
