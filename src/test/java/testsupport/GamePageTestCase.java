/*
 * Base for tests of the game page. It opens WebViewActivity as the app does and reads the scripts
 * run on its WebView and the GameMethod bridge through Robolectric shadows. Before each test the
 * ad managers' singletons are cleared and the active network is saved, so online(false) can drop
 * the network and online(true) can restore it. assertAnswer checks the exact script the page was
 * answered with. closeAd drives the full-screen AdActivity that an ad show started through its
 * whole lifecycle.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.ads.AdActivity;
import com.velvemex.autobots.module.main.WebViewActivity;
import com.velvemex.autobots.webview.AndroidInterface;

import app.ads.interstitial.InterstitialAdManager;
import app.ads.interstitial.MainInterstitialAdManager;
import app.ads.reward.RewardAdManager;
import app.ads.show.AdShowController;

/** Opens the game page as the app does and reads what the page is answered. */
public abstract class GamePageTestCase extends AppTestCase {

  protected ConnectivityManager connectivity;
  /**
   * The connection active when the test starts, kept so online(true) can put it back after
   * online(false).
   */
  private NetworkInfo network;

  @Before
  public void resetAds() {
    // Cleared so each test builds fresh ad managers instead of reusing the state of an earlier
    // test's managers.
    InterstitialAdManager.instance = null;
    MainInterstitialAdManager.instance = null;
    RewardAdManager.instance = null;
    AdShowController.instance = null;
    connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    network = connectivity.getActiveNetworkInfo();
  }

  protected void online(boolean online) {
    // A null active network is how the shadow reports no connection.
    shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
  }

  /** The game page as WebViewActivity.launch starts it from the given activity. */
  protected static ActivityController<WebViewActivity> openGamePage(Activity from, String url, int type, int game) {
    WebViewActivity.launch(from, url, type, game);
    // Robolectric records starts instead of performing them, so the intent is taken back from the
    // starting activity's shadow and built here.
    Intent intent = shadowOf(from).getNextStartedActivity();
    ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    // Lets work posted while the page was created run before the test reads it.
    idle();
    return page;
  }

  protected static ActivityController<WebViewActivity> openGamePage(int game) {
    return openGamePage(Robolectric.buildActivity(Activity.class).setup().get(), "https://games.example/g.html", 1, game);
  }

  protected static WebView webView(WebViewActivity page) {
    return page.mAgentWeb.getWebCreator().getWebView();
  }

  /** The page's GameMethod object, as its scripts reach it. */
  protected static AndroidInterface bridge(WebViewActivity page) {
    // Gives null if the page never added an interface named GameMethod; the cast throws if some
    // other type was registered under that name.
    return (AndroidInterface) shadowOf(webView(page)).getJavascriptInterface("GameMethod");
  }

  /** The last script run on the page, null if none. */
  protected static String lastJs(WebViewActivity page) {
    idle();
    // Only the most recent script is kept, so an earlier answer is no longer visible once another
    // script has run.
    return shadowOf(webView(page)).getLastEvaluatedJavascript();
  }

  protected static void assertAnswer(WebViewActivity page, String callback, boolean viewed) {
    // For callback cb and viewed true, the expected script is cb("{\"isViewed\":true}"): one JS
    // string argument holding the JSON with its inner quotes escaped.
    assertEquals(callback + "(\"{\\\"isViewed\\\":" + viewed + "}\")", lastJs(page));
  }

  /** Closes the full-screen ad the activity started, as the user would. */
  protected static void closeAd(Activity over) {
    idle();
    Intent intent = shadowOf(over).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
    // Taking it through setup, pause, stop and destroy plays a user closing the ad, and the idle
    // that follows runs the callbacks the close posted.
    Robolectric.buildActivity(AdActivity.class, intent).setup().pause().stop().destroy();
    idle();
  }
}
