/*
 * Tests AdDialog: which image it loads, taken from the remote config value ad_dialog_image_url,
 * and what its image and close control do. Each dialog is built only after a config fetch has
 * finished, because the tests set the server value first and expect the new dialog to read it.
 */
package com.brilavia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;

import com.brilavia.MainLooper;
import com.brilavia.stickerpack.love_letter.R;
import com.brilavia.util.RemoteConfig;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final MockWebServer server = new MockWebServer();

  @Before
  public void setUp() throws Exception {
    // The server is started before any test asks for its URL, and FirebaseApp is set up for the
    // remote config fetches.
    server.start();
    FirebaseApp.initializeApp(app);
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
    // Glide is a singleton: the next test's app gets one of its own, as a new process would.
    Glide.tearDown();
  }

  /**
   * Sets the config value, then waits on the main looper until the fetch callback has run, then
   * builds the dialog, so the new value is active when the dialog is constructed.
   */
  private AdDialog dialogWithImageUrl(String url) throws InterruptedException {
    FirebaseRemoteConfig.setServerValue("ad_dialog_image_url", url);
    boolean[] fetched = {false};
    RemoteConfig.fetchConfig(task -> fetched[0] = true);
    MainLooper.runUntil(() -> fetched[0]);
    return new AdDialog(app, Glide.with(app));
  }

  @Test
  public void loadsTheConfiguredImageElseTheBundledOne() throws Exception {
    // The server answers with the app's bundled dialog image, so the load has a real PNG to
    // decode.
    server.enqueue(new MockResponse().setBody(new Buffer().write(
            Files.readAllBytes(Paths.get("src/main/res/drawable/ic_dialog_ad.png")))));
    dialogWithImageUrl(server.url("/promo.png").toString());
    // Proves the configured URL was requested; five seconds bounds the wait.
    assertEquals("/promo.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    // With "1" or an empty value, the view must still end up with a drawable, the bundled image.
    for (String none : new String[] {"1", ""}) {
      ImageView image = dialogWithImageUrl(none).findViewById(R.id.ad_image);
      MainLooper.runUntil(() -> image.getDrawable() != null);
      assertNotNull(image.getDrawable());
    }
  }

  @Test
  public void imageTapRunsTheCloseListenerAndTheCloseControlOnlyDismisses() throws Exception {
    AdDialog dialog = dialogWithImageUrl("1");
    int[] closes = {0};
    dialog.setOnCloseListener(v -> closes[0]++);
    dialog.showCentered();
    // Tapping the image runs the listener once and closes the dialog.
    dialog.findViewById(R.id.ad_image).performClick();
    assertEquals(1, closes[0]);
    assertFalse(dialog.isShowing());

    dialog.showCentered();
    // The close control dismisses the dialog too, but the count stays at 1 because it never calls
    // the listener.
    dialog.findViewById(R.id.close).performClick();
    assertEquals(1, closes[0]);
    assertFalse(dialog.isShowing());
  }
}
