// Stand-in for the ad service's interstitial ad (not served here): a load always succeeds and a
// show closes at once; each report runs on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  /** The ad unit: every load succeeds here, whatever unit is named. */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Loads with no ad unit set; the real class throws IllegalStateException.
   */
  public void loadAd(AdRequest request) {
    handler.post(() -> {
      loaded = true;
      if (listener != null) {
        listener.onAdLoaded();
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    handler.post(() -> {
      if (listener != null) {
        listener.onAdClosed();
      }
    });
  }
}
