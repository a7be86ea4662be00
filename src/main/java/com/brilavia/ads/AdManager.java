package com.brilavia.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A wrapper class to manage admob interstitial ads.
 */
public class AdManager {
  /**
   * Eagerly created singleton; the listener and ad are shared across every caller.
   */
  private static AdManager instance = new AdManager();
  public AdCallback listener;
  private InterstitialAd interstitialAd;

  private AdManager() {
  }

  public static AdManager getInstance() {
    return instance;
  }

  /**
   * Creates a fresh ad that shows itself as soon as it finishes loading, then reports failure or
   * close to the current listener.
   */
  private void loadAd(Context context) {
    // The application context, as this singleton outlives the activity that asks.
    interstitialAd = new InterstitialAd(context.getApplicationContext());
    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        }
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (listener != null) {
          listener.onAdFailed();
          listener = null;
        }
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        if (listener != null) {
          listener.onAdClosed();
          listener = null;
        }
      }
    });
    interstitialAd.loadAd(new AdRequest.Builder().build());
  }

  /**
   * Preload and show ad later.
   *
   * @param context
   */
  public void preloadAd(Context context) {
    // Loads without attaching callbacks, so nothing is reported until showAd attaches one.
    interstitialAd = new InterstitialAd(context.getApplicationContext());
    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    interstitialAd.loadAd(new AdRequest.Builder().build());
  }

  /**
   * Shows the preloaded ad, or loads a new one and shows it once loaded.
   *
   * @param context each activity context
   * @param listener the callback related with interstitial ad
   */
  public void showAd(Context context, AdCallback listener) {
    // The listener is replaced on each call, so only the latest caller hears failure or close;
    // it is dropped once told, so the singleton keeps no finished caller.
    this.listener = listener;
    // A loaded ad is shown at once; otherwise a new load starts and shows when ready.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
      interstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
          super.onAdFailedToLoad(errorCode);
          if (AdManager.this.listener != null) {
            AdManager.this.listener.onAdFailed();
            AdManager.this.listener = null;
          }
        }

        @Override
        public void onAdClosed() {
          super.onAdClosed();
          if (AdManager.this.listener != null) {
            AdManager.this.listener.onAdClosed();
            AdManager.this.listener = null;
          }
        }
      });
    } else {
      loadAd(context);
    }
  }

  public interface AdCallback {
    void onAdFailed();

    void onAdClosed();
  }
}
