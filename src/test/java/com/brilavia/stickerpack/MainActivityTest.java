/*
 * Drives MainActivity end to end under Robolectric with a MockWebServer as the store. It checks
 * the rows the list shows and their span sizes, the promo dialog and the store links opened by
 * taps. It also checks that back finishes the activity, and how rows and promo change on a second
 * launch once the messenger is installed. Each launch enqueues the same four-pack page and waits
 * until the adapter reaches an expected row count.
 */
package com.brilavia.stickerpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilavia.MainLooper;
import com.brilavia.ads.AdDialog;
import com.brilavia.stickerpack.love_letter.R;
import com.brilavia.util.Preferences;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String MESSENGER = "com.melonsapp.privacymessenger";
  /**
   * Own is this app's package and Installed is installed in setUp, so of these four packs only
   * Cats and Dogs are expected as rows.
   */
  private static final String PAGE = "{\"sticker_packs\": ["
          + "{\"name\": \"Own\", \"package_name\": \"com.brilavia.stickerpack.love_letter\"},"
          + "{\"name\": \"Installed\", \"package_name\": \"com.example.installed\"},"
          + "{\"name\": \"Cats\", \"package_name\": \"com.example.cats\"},"
          + "{\"name\": \"Dogs\", \"package_name\": \"com.example.dogs\"}]}";
  private final MockWebServer server = new MockWebServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    System.setProperty("store.api.url", server.url("/").toString());
    // Robolectric leaves the native library folder unset, and Fresco's SoLoader reads it when the
    // activity initializes Fresco.
    RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
            System.getProperty("java.io.tmpdir");
    // Preferences keeps its objects in static fields, so they are cleared to make the promo count
    // as not yet shown in this test's app.
    ReflectionHelpers.setStaticField(Preferences.class, "preferences", null);
    ReflectionHelpers.setStaticField(Preferences.class, "editor", null);
    install("com.example.installed");
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  private MainActivity launch(int expectedRows) throws InterruptedException {
    server.enqueue(new MockResponse().setBody(PAGE));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.sticker_list);
    // Waiting on the row count, not just on launch, lets the store page arrive and its packs be
    // added.
    MainLooper.runUntil(() -> list.getAdapter().getItemCount() == expectedRows);
    return activity;
  }

  private List<Integer> rowTypes(RecyclerView list) {
    List<Integer> types = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      types.add(list.getAdapter().getItemViewType(i));
    }
    return types;
  }

  private Intent tap(MainActivity activity, int position) {
    RecyclerView list = activity.findViewById(R.id.sticker_list);
    RecyclerView.Adapter adapter = list.getAdapter();
    // Builds and binds a holder directly instead of relying on layout, then clicks it. The
    // resulting intent is the next started activity that Robolectric recorded.
    RecyclerView.ViewHolder holder =
            adapter.createViewHolder(list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    holder.itemView.performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void showsStickersAdTitleAndRecommendedPacks() throws Exception {
    MainActivity activity = launch(9);
    RecyclerView list = activity.findViewById(R.id.sticker_list);
    // four sticker cells, the ad row, the title row, Cats and Dogs, the trailing ad row
    assertEquals(List.of(0, 0, 0, 0, 1, 2, 3, 3, 1), rowTypes(list));
    GridLayoutManager.SpanSizeLookup spans =
            ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
    for (int position = 0; position < 9; position++) {
      // Sticker cells take one of the four columns; every other row spans all four.
      assertEquals(position < 4 ? 1 : 4, spans.getSpanSize(position));
    }

    Dialog promo = ShadowDialog.getLatestDialog();
    // The first launch, with cleared preferences, shows the promo.
    assertTrue(promo instanceof AdDialog && promo.isShowing());

    // Position 4 is the ad row after the four stickers. Its link carries this app as utm_source
    // and sticker_detail_banner as the campaign.
    Intent banner = tap(activity, 4);
    assertEquals("market://details?id=" + MESSENGER + "&referrer=utm_source%3D"
            + activity.getPackageName() + "%26utm_campaign%3Dsticker_detail_banner",
            banner.getData().toString());
    // Position 7 is Dogs, the second recommended pack.
    Intent pack = tap(activity, 7);
    assertTrue(pack.getData().toString().startsWith("market://details?id=com.example.dogs&"));
    assertTrue(pack.getData().toString().endsWith("sticker_detail_feed"));

    activity.onBackPressed();
    // Idling runs the posted ad close, after which the activity is finishing.
    ShadowLooper.idleMainLooper();
    assertTrue(activity.isFinishing());

    install(MESSENGER);
    // With the messenger installed, both ad rows go away, leaving seven rows.
    MainActivity second = launch(7);
    assertEquals(List.of(0, 0, 0, 0, 2, 3, 3),
            rowTypes(second.findViewById(R.id.sticker_list)));
    // The latest dialog is still the first one: the promo was marked as shown and does not appear
    // again.
    assertSame(promo, ShadowDialog.getLatestDialog());
  }
}
