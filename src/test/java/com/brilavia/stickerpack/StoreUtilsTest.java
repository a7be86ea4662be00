/*
 * Tests StoreUtils. openStorePage tries a market link first, then the web store page, then shows a
 * toast, and isPackageInstalled answers from the package manager. The referrer carries the source
 * and campaign URL-encoded, and a null source becomes empty.
 */
package com.brilavia.stickerpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreUtilsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void opensTheMarketThenTheWebPageThenToasts() {
    // Robolectric records this start without checking that anything resolves it, so the market
    // link is taken on the first try.
    StoreUtils.openStorePage(app, "com.example.cats", "info", "entry", null, null, null);
    assertEquals("market://details?id=com.example.cats&referrer=utm_source%3Dinfo%26utm_campaign%3Dentry",
            shadowOf(app).getNextStartedActivity().getData().toString());

    // From here a start with no resolving activity fails, so the market link can't open and the
    // web page is tried next.
    shadowOf(app).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.cats"
            + "&referrer=utm_source%3D%26utm_campaign%3Dfeed"));
    // Registers a browser for exactly that web intent, making it the only link that can open.
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "com.example.browser";
    browser.activityInfo.name = "Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
    StoreUtils.openStorePage(app, "com.example.cats", null, "feed", null, null, null);
    // A null source leaves utm_source empty in the referrer.
    assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

    // With no browser left, neither link opens: nothing starts, and a toast appears instead.
    shadowOf(app.getPackageManager()).removeResolveInfosForIntent(web, "com.example.browser");
    StoreUtils.openStorePage(app, "com.example.cats", null, "feed", null, null, null);
    assertNull(shadowOf(app).getNextStartedActivity());
    assertEquals("Error !", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void tellsInstalledPackages() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.example.installed";
    shadowOf(app.getPackageManager()).installPackage(info);
    assertTrue(StoreUtils.isPackageInstalled(app, "com.example.installed"));
    assertFalse(StoreUtils.isPackageInstalled(app, "com.example.missing"));
    // An empty name counts as not installed.
    assertFalse(StoreUtils.isPackageInstalled(app, ""));
  }
}
