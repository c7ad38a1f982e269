/*
 * Bridges JavaScript in an AgentWeb-hosted page to native code. The page calls the annotated
 * methods to read app and device identifiers, network type, per-game level config and ad unit
 * strings. It can also request an ad, open a store listing or close the hosting activity. The
 * activity, a game position and an optional ad listener are fixed at construction and shared by
 * all calls. Ad display is not done here but forwarded to the listener. Answers go back to
 * JavaScript as plain strings, some of them JSON-encoded.
 */
package com.velvemex.autobots.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import app.data.json.JsParams;
import app.info.device.DeviceInfo;
import app.config.DefaultGameLevelProvider;
import app.base.context.ActivityTracker;
import app.util.NetworkUtils;

import com.velvemex.autobots.application.GameApplication;
import com.just.agentweb.AgentWeb;

@Keep
public class AndroidInterface {
    private AgentWeb mAgentWeb;
    private Activity context;
    /**
     * Picks the config that getGameInfo returns: 1 to 4 map to gameOne to gameFour, and any other
     * value yields an empty string.
     */
    private int gameCurrentPos;

    /**
     * May be null, in which case adShow does nothing.
     */
    private NativeAdListener mWebViewToAndroidInterface;

    public interface NativeAdListener {
        void adNativeShow(int adType, String callback);
    }


    public AndroidInterface(AgentWeb agent, Activity activity, int currentPos, NativeAdListener mWebViewToAndroidInterface) {
        this.mAgentWeb = agent;
        this.context = activity;
        this.gameCurrentPos = currentPos;
        this.mWebViewToAndroidInterface = mWebViewToAndroidInterface;
    }

    @JavascriptInterface
    public void doAndroidAction(int type, String action, String jsonInfo) {

    }

    @JavascriptInterface
    public void jumpToGooglePlayStore(int type, String packageName) {
        startIntent(context, packageName);
    }

    @JavascriptInterface
    public String getNetWorkType() {
        return NetworkUtils.getNetworkType();
    }

    @JavascriptInterface
    public String getAppinfo(int type) {
        // Builds a two-level JSON answer: an envelope with code 1000 and message success, wrapping
        // an appInfo object of identifiers, version name and code, and fixed package and channel
        // values.
        JsParams result = new JsParams();
        JsParams appinfo = new JsParams();
        appinfo.put("dpid", GameApplication.getAndroidId());
        appinfo.put("gaid", GameApplication.gaid);
        appinfo.put("clientVersionName", DeviceInfo.getVersionName());
        appinfo.put("clientVersionCode", String.valueOf(DeviceInfo.getVersionCode()));
        appinfo.put("packageName", "com.example.fruitbubble");
        appinfo.put("channel", "GP");
        result.put("code", 1000);
        result.put("message", "success");
        result.put("appInfo", appinfo);
        return result.toJsonString();
    }

    @JavascriptInterface
    public void adShow(int action, int adType, String callback) {
        if (mWebViewToAndroidInterface != null) {
            mWebViewToAndroidInterface.adNativeShow(adType, callback);
        }
    }

    @JavascriptInterface
    public void finish(int type) {
        context.finish();
    }

    @JavascriptInterface
    public String getGameInfo(int action, String option) {
        String gameConfig = "";
        switch (gameCurrentPos) {
            case 1:
                if (DefaultGameLevelProvider.getLevelConfigOrDefault() != null && DefaultGameLevelProvider.getLevelConfigOrDefault().gameOne != null) {
                    gameConfig = DefaultGameLevelProvider.getLevelConfigOrDefault().gameOne.config;
                }
                break;

            case 2:
                if (DefaultGameLevelProvider.getLevelConfigOrDefault() != null && DefaultGameLevelProvider.getLevelConfigOrDefault().gameTwo != null) {
                    gameConfig = DefaultGameLevelProvider.getLevelConfigOrDefault().gameTwo.config;
                }
                break;
            case 3:
                if (DefaultGameLevelProvider.getLevelConfigOrDefault() != null && DefaultGameLevelProvider.getLevelConfigOrDefault().gameThree != null) {
                    gameConfig = DefaultGameLevelProvider.getLevelConfigOrDefault().gameThree.config;
                }
                break;
            case 4:
                if (DefaultGameLevelProvider.getLevelConfigOrDefault() != null && DefaultGameLevelProvider.getLevelConfigOrDefault().gameFour != null) {
                    gameConfig = DefaultGameLevelProvider.getLevelConfigOrDefault().gameFour.config;
                }
                break;
        }
        return gameConfig;
    }

    @JavascriptInterface
    public String getRewardAdId(int action, String gameName) {
        if (TextUtils.equals("fruitbubble", gameName)) {
            return "REWARD_AD_UNIT_ID_FRUITBUBBLE";
        } else if (TextUtils.equals("pandachef", gameName)) {
            return "REWARD_AD_UNIT_ID_PANDACHEF";
        } else if (TextUtils.equals("jewels", gameName)) {
            return "REWARD_AD_UNIT_ID_JEWELS";
        } else if (TextUtils.equals("3dminigolf", gameName)) {
            return "REWARD_AD_UNIT_ID_3DMINIGOLF";
        }
        return "";
    }


    @JavascriptInterface
    public String getInsertAdId(int action, String gameName) {
        if (TextUtils.equals("fruitbubble", gameName)) {
            return "INTERSTITIAL_AD_UNIT_ID_FRUITBUBBLE";
        } else if (TextUtils.equals("pandachef", gameName)) {
            return "INTERSTITIAL_AD_UNIT_ID_PANDACHEF";
        } else if (TextUtils.equals("jewels", gameName)) {
            return "INTERSTITIAL_AD_UNIT_ID_JEWELS";
        } else if (TextUtils.equals("3dminigolf", gameName)) {
            return "INTERSTITIAL_AD_UNIT_ID_3DMINIGOLF";
        }
        return "";
    }

    /**
     * Tries three routes in order: the market URI pinned to the Play Store app, then the web URL
     * with any handler, then, after any exception, a fresh web-URL intent. Each route starts only
     * if resolveActivity finds a handler, so with no handler nothing happens.
     */
    private void startIntent(Context context, String packageName) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + packageName));
            // Pinning the package makes resolution fail when the Play Store app is absent, which
            // sends control to the web fallback.
            i.setPackage("com.android.vending");

            // Resolution uses the tracked current activity's package manager, while the start goes
            // through the stored activity.
            if (i.resolveActivity(ActivityTracker.getCurrentActivity().getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // Clears the package so any app that handles https URLs, such as a browser, can
                // open the listing.
                i.setPackage(null);
                if (i.resolveActivity(ActivityTracker.getCurrentActivity().getPackageManager()) != null) {
                    context.startActivity(i);
                }
            }
        } catch (Exception e) {
            // Built from scratch so no package restriction from the failed attempt carries over.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if (i.resolveActivity(ActivityTracker.getCurrentActivity().getPackageManager()) != null) {
                context.startActivity(i);
            }
        }
    }

}
