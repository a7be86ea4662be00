/*
 * Tests StickerPackLoader.fetchStickerPacks against a MockWebServer named by the store.api.url
 * system property. It checks the request path and headers sent, that parseBody runs on the main
 * looper, and that each failure reaches onFailure. fetch enqueues one response, clears outcome and
 * waits until a callback has set it.
 */
package com.brilavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brilavia.MainLooper;
import com.brilavia.network.callback.JsonCallback;
import com.brilavia.network.exception.EmptyBodyException;
import com.brilavia.network.exception.HttpErrorException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class StickerPackLoaderTest {
  private final MockWebServer server = new MockWebServer();
  private Object outcome;
  private Looper looper;

  @Before
  public void setUp() throws Exception {
    server.start();
    // Points the loader at this server; it is set before each test so the new server's port is
    // used.
    System.setProperty("store.api.url", server.url("/").toString());
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private Object fetch(MockResponse response) throws InterruptedException {
    server.enqueue(response);
    // Cleared so a result from an earlier fetch in the same test isn't mistaken for this one.
    outcome = null;
    StickerPackLoader.fetchStickerPacks(2, 5, new JsonCallback() {
      @Override
      public void parseBody(String body) throws JSONException {
        // Records which looper ran parseBody, for the main-looper check.
        looper = Looper.myLooper();
        outcome = new JSONObject(body);
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        outcome = t;
      }
    });
    MainLooper.runUntil(() -> outcome != null);
    return outcome;
  }

  @Test
  public void fetchesAPageWithTheAppHeaders() throws Exception {
    Object page = fetch(new MockResponse().setBody("{\"sticker_packs\": []}"));
    assertTrue(page instanceof JSONObject);
    assertSame(Looper.getMainLooper(), looper);
    RecordedRequest request = server.takeRequest();
    // Page 2 and size 5 appear as the page_num and page_size query parameters.
    assertEquals("/stickerpack/apk-store/?page_num=2&page_size=5", request.getPath());
    assertEquals("com.brilavia.stickerpack.love_letter", request.getHeader("Package"));
    assertEquals("en", request.getHeader("Language"));
    assertEquals("US", request.getHeader("Country"));
    assertEquals("16", request.getHeader("VersionCode"));
    assertEquals("35", request.getHeader("AndroidVersion"));
  }

  @Test
  public void reportsEachKindOfFailure() throws Exception {
    // An empty 200 body gives EmptyBodyException, and a 500 gives HttpErrorException. A body that
    // JSONObject cannot parse makes parseBody throw JSONException, which reaches onFailure as
    // well.
    assertTrue(fetch(new MockResponse().setBody("")) instanceof EmptyBodyException);
    assertTrue(fetch(new MockResponse().setResponseCode(500).setBody("oops"))
            instanceof HttpErrorException);
    assertTrue(fetch(new MockResponse().setBody("{not json")) instanceof JSONException);
  }
}
