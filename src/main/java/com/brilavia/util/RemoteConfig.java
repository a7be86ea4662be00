package com.brilavia.util;

import com.brilavia.stickerpack.love_letter.R;

public class RemoteConfig {
  private static com.google.firebase.e.a_2 remoteConfig;

  /**
   * Lazy and not synchronized; the XML defaults are applied once, on first creation.
   */
  public static com.google.firebase.e.a_2 getInstance() {
    if (remoteConfig == null) {
      remoteConfig = com.google.firebase.e.a_2.a();
      remoteConfig.a(R.xml.remote_config_defaults);
    }
    return remoteConfig;
  }

  public static String getString(String key) {
    return getInstance().a(key);
  }

  public static void fetchConfig(com.google.android.gms.d.c_2 callback) {
    try {
      // A cache expiry of 0 fetches fresh values each time; on success the fetched values are
      // activated before the callback runs.
      getInstance().a(0L).a(new com.google.android.gms.d.c_2<Void>() {
        @Override
        public void a(com.google.android.gms.d.g<Void> task) {
          if (task.b()) {
            remoteConfig.b();
          }

          if (callback != null) {
            callback.a(task);
          }
        }
      });
    } catch (Exception e) {
      if (callback != null) {
        callback.a(null);
      }
    }
  }

  public static String getAdDialogImageUrl() {
    return getString("ad_dialog_image_url");
  }

  public static String getStickerDetailBannerUrl() {
    return getString("sticker_detail_ad_banner_url");
  }
}
