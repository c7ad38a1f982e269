/*
 * Splash screen that holds the user for about six seconds while files are prepared and ads
 * preload, then shows the cold-open ad or goes to MainActivity. It registers itself as the splash
 * ad listener of the shared AppColdOpenManager. The ad's dismiss and failure callbacks and the
 * six-second timer therefore all end in jumpToMainActivity. A simulated progress bar advances in
 * parallel and hides itself when done. onDestroy disposes the timer and unregisters the listener.
 */
package com.velvemex.autobots.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.callback.AdStateListener;
import app.ads.interstitial.InterstitialAdManager;
import app.ads.interstitial.MainInterstitialAdManager;
import app.ads.reward.RewardAdManager;
import app.preferences.PreferenceHelper;
import app.stats.StatsManager;
import core.game.app.util.FileUtils;
import app.util.NetworkUtils;
import lib.base.rx.scheduler.SchedulerProvider;

import com.velvemex.autobots.ad.splash.AppColdOpenManager;
import com.velvemex.autobots.application.GameApplication;
import com.velvemex.autobots.databinding.ActivitySplashBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 欢迎页
 */
public class SplashActivity extends AppCompatActivity implements AdStateListener {

  private ActivitySplashBinding mSplashBinding;
  private AppColdOpenManager appColdOpenManager;
  /** The 6 s timer to the main page, disposed with the splash. */
  private Disposable jumpDisposable;

  @Override
  public void onAdDismissed() {
    // Closing the cold-open ad leads to the main page, the same as when no ad is shown.
    jumpToMainActivity();
  }

  @Override
  public void onAdFailedToShow() {
    jumpToMainActivity();
  }

  @Override
  public void onAdShowed() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The manager can be null, and every use of it in this class is guarded.
    appColdOpenManager = GameApplication.getAppColdOpenManager();
    if (appColdOpenManager != null) {
      appColdOpenManager.setSplashAdListener(this);
    }
    if (appColdOpenManager != null && PreferenceHelper.getBoolean("has_insert_new_user_fetch", false)) {
      // Called only when a manager exists and the stored flag is true.
      appColdOpenManager.fetchAd();
    }
    Log.d("AppOpenManager", "splash.onCreate");
    // The binding must exist before initData and startLoadingProgress, whose callbacks use it.
    mSplashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
    setContentView(mSplashBinding.getRoot());

    initData();
    startLoadingProgress();
    preloadInterstitialAd();

    StatsManager statsManager = StatsManager.getInstance();
    StatsManager.EventBean.EventBeanBuilder builder = new StatsManager.EventBean.EventBeanBuilder();
    builder.setEventName("splash_start");
    builder.addString("network_type", NetworkUtils.getNetworkType());
    statsManager.sendEvent(builder.build());
  }

  /**
   * 后台准备文件，6秒后展示开屏广告或进入主页
   */
  private void initData() {

    // File preparation runs on a background scheduler and both its result and any error are
    // ignored. The timer below does not wait for it.
    FileUtils.prepareFiles().subscribeOn(SchedulerProvider.background())
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object o) throws Exception {

              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {

              }
            });
    // The delay runs off the main thread and the tick is delivered on the main thread, where the
    // ad is shown or the next activity started.
    jumpDisposable = Observable.just(Boolean.TRUE)
            .delay(6000, TimeUnit.MILLISECONDS)
            .subscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object object) throws Exception {
                // 展示广告
                AppColdOpenManager manager = GameApplication.getAppColdOpenManager();
                // Jumps at once when there is no manager or showAdIfAvailable returns false.
                // Otherwise the listener callbacks above do the jump.
                if (manager == null || !manager.showAdIfAvailable()) {
                  jumpToMainActivity();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // An error in the timer takes the same path as a normal tick.
                AppColdOpenManager manager = GameApplication.getAppColdOpenManager();
                if (manager == null || !manager.showAdIfAvailable()) {
                  jumpToMainActivity();
                }
              }
            });
  }

  /**
   * 跳入主页面
   */
  private void jumpToMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    // finish removes the splash from the back stack, so Back does not return to it.
    finish();
  }

  /**
   * 预加载插页和激励广告
   */
  private void preloadInterstitialAd() {
    MainInterstitialAdManager.getInstance().loadAd();
    InterstitialAdManager.getInstance().loadAd();
    RewardAdManager.getInstance().loadAd();
  }

  /**
   * 模拟加载进度
   */
  private void startLoadingProgress() {
    // Emits 1 to 11, the first at once and then one every 550 ms, so the last comes at 5500 ms,
    // before the six-second timer fires. Tick 1 sets progress 10 and tick 11 sets 110.
    Observable
        .intervalRange(1, 11, 0, 550, TimeUnit.MILLISECONDS)
            .subscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(new Observer<Long>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Long tick) {
                mSplashBinding.splashProgressBar.setProgress(
                    (int)(tick * 10)
                );
              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {
                // Hides the bar once the eleventh value has been set.
                mSplashBinding.splashProgressBar.setVisibility(View.GONE);
              }
            });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is set in initData during onCreate, so it is non-null here. Disposing it stops a
    // pending jump after the screen is gone.
    jumpDisposable.dispose();
    if (appColdOpenManager != null) {
      appColdOpenManager.setSplashAdListener(null);
    }
  }
}
