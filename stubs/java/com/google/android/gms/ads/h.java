// Stand-in for the ad service's interstitial ad (not served here): a load always succeeds and a
// show closes at once; each report runs on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private a_2 listener;
  private boolean loaded;

  public h(Context context) {
  }

  /** The ad unit: every load succeeds here, whatever unit is named. */
  public void a(String adUnitId) {
  }

  public void a(a_2 listener) {
    this.listener = listener;
  }

  public void a(c_2 request) {
    handler.post(() -> {
      loaded = true;
      if (listener != null) {
        listener.a();
      }
    });
  }

  public boolean a() {
    return loaded;
  }

  public void b() {
    if (!loaded) {
      return;
    }
    loaded = false;
    handler.post(() -> {
      if (listener != null) {
        listener.c();
      }
    });
  }
}
