/*
 * Wraps Firebase Remote Config in a lazily created static instance with bundled XML defaults, so
 * the getters return defaults before any fetch succeeds. fetchConfig activates the fetched values
 * on success and then passes the task to the optional callback.
 */
package com.brilavia.util;

import com.brilavia.stickerpack.love_letter.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfig {
  private static FirebaseRemoteConfig remoteConfig;

  public static FirebaseRemoteConfig getInstance() {
    if (remoteConfig == null) {
      remoteConfig = FirebaseRemoteConfig.getInstance();
      remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }
    return remoteConfig;
  }

  public static String getString(String key) {
    return getInstance().getString(key);
  }

  public static void fetchConfig(OnCompleteListener callback) {
    try {
      // An expiration of zero asks for fresh values on every call instead of using a cached fetch.
      getInstance().fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
        @Override
        public void onComplete(Task<Void> task) {
          if (task.isSuccessful()) {
            remoteConfig.activateFetched();
          }

          if (callback != null) {
            callback.onComplete(task);
          }
        }
      });
    } catch (Exception e) {
      if (callback != null) {
        // If starting the fetch throws, the callback gets a null task, so callers must check for
        // null.
        callback.onComplete(null);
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
