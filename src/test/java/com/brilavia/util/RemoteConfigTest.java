/*
 * Checks RemoteConfig's two sources. Before any fetch, values come from the XML defaults: "1" for
 * the banner URL and empty for the banner package name. After fetchConfig completes, the server
 * value is active, even an empty one that replaces the default.
 */
package com.brilavia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilavia.MainLooper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
  @Test
  public void readsTheXmlDefaultsThenActivatesFetchedValues() throws Exception {
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    assertEquals("1", RemoteConfig.getStickerDetailBannerUrl());
    assertEquals("", RemoteConfig.getString("sticker_detail_ad_banner_package_name"));

    FirebaseRemoteConfig.setServerValue("sticker_detail_ad_banner_url", "");
    Task<?>[] result = {null};
    // The callback gets the fetch task itself, so its success can be checked.
    RemoteConfig.fetchConfig(task -> result[0] = task);
    MainLooper.runUntil(() -> result[0] != null);
    assertTrue(result[0].isSuccessful());
    assertEquals("", RemoteConfig.getStickerDetailBannerUrl());
  }
}
