package com.brilavia.ads;

import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

/**
 * A wrapper class to manage admob interstitial ads.
 */
public class AdManager {
  /**
   * Eagerly created singleton; the listener and ad are shared across every caller.
   */
  private static AdManager instance = new AdManager();
  public AdCallback listener;
  private h interstitialAd;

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
    interstitialAd = new h(context.getApplicationContext());
    interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
    interstitialAd.a(new com.google.android.gms.ads.a_2() {
      @Override
      public void a() {
        super.a();
        if (interstitialAd.a()) {
          interstitialAd.b();
        }
      }

      @Override
      public void a(int i) {
        super.a(i);
        if (listener != null) {
          listener.onAdFailed();
          listener = null;
        }
      }

      @Override
      public void c() {
        super.c();
        if (listener != null) {
          listener.onAdClosed();
          listener = null;
        }
      }
    });
    interstitialAd.a(new c_2.a_2().a());
  }

  /**
   * Preload and show ad later.
   *
   * @param context
   */
  public void preloadAd(Context context) {
    // Loads without attaching callbacks, so nothing is reported until showAd attaches one.
    interstitialAd = new h(context.getApplicationContext());
    interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
    interstitialAd.a(new c_2.a_2().a());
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
    if (interstitialAd != null && interstitialAd.a()) {
      interstitialAd.b();
      interstitialAd.a(new com.google.android.gms.ads.a_2() {
        @Override
        public void a(int i) {
          super.a(i);
          if (AdManager.this.listener != null) {
            AdManager.this.listener.onAdFailed();
            AdManager.this.listener = null;
          }
        }

        @Override
        public void c() {
          super.c();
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
