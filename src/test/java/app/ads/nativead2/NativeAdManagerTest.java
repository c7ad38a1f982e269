/*
 * Drives NativeAdManager through loading, binding to the unified ad layout, and requesting an ad
 * offline and then online. It checks which bound views the loaded ad fills and when the ad view
 * becomes visible.
 */
package app.ads.nativead2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.velvemex.autobots.databinding.AdGoogleUnifiedBinding;

import testsupport.AppTestCase;

public class NativeAdManagerTest extends AppTestCase {

  @Test
  public void loadedAdFillsTheBoundUnifiedViews() {
    // Clears the singleton so getInstance builds a fresh manager rather than reusing one left by
    // an earlier test.
    NativeAdManager.instance = null;
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdGoogleUnifiedBinding ad = AdGoogleUnifiedBinding.inflate(activity.getLayoutInflater());
    ad.adView.setVisibility(View.GONE);
    NativeAdManager manager = NativeAdManager.getInstance();
    manager.loadAd();
    manager.bindView(ad.adView);
    assertSame(ad.adHeadline, ad.adView.getHeadlineView());
    assertSame(ad.adCallToAction, ad.adView.getCallToActionView());

    // Offline the request fails and the view stays hidden.
    ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // The active network is saved so it can be put back after the offline request.
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    manager.requestAd();
    idle();
    assertEquals(View.GONE, ad.adView.getVisibility());

    shadowOf(connectivity).setActiveNetworkInfo(network);
    manager.requestAd();
    idle();
    assertEquals(View.VISIBLE, ad.adView.getVisibility());
    // Headline and icon come from the loaded ad, while the advertiser line shows the app's own
    // package name.
    assertEquals("Fruit Bubble", ad.adHeadline.getText().toString());
    assertEquals(app().getPackageName(), ad.adAdvertiser.getText().toString());
    assertNotNull(ad.adIcon.getDrawable());
    // The store view is left invisible rather than gone, and the first_app_open event has been
    // reported by this point.
    assertEquals(View.INVISIBLE, ad.adView.getStoreView().getVisibility());
    assertTrue(hasEvent("first_app_open"));
  }
}
