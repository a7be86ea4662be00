/*
 * Checks that AdManager reports a close through its callback in two cases: an ad preloaded ahead
 * of time, and one it must load when asked to show. Each report arrives on the main looper.
 */
package com.brilavia.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  @Test
  public void reportsCloseForAPreloadedAdAndForOneLoadedOnDemand() {
    Application app = RuntimeEnvironment.getApplication();
    List<String> reports = new ArrayList<>();
    AdManager.AdCallback callback = new AdManager.AdCallback() {
      @Override
      public void onAdFailed() {
        reports.add("failed");
      }

      @Override
      public void onAdClosed() {
        reports.add("closed");
      }
    };
    AdManager.getInstance().preloadAd(app);
    // Runs the posted load so the ad is ready before showAd.
    ShadowLooper.idleMainLooper();
    AdManager.getInstance().showAd(app, callback);
    // The close report is posted, so it only lands after the looper runs.
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("closed"), reports);

    // The preloaded ad is spent: this one is loaded, shown and closed.
    AdManager.getInstance().showAd(app, callback);
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("closed", "closed"), reports);
  }
}
