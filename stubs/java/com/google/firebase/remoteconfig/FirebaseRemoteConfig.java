// Stand-in for Firebase Remote Config (Google's server can't be had): defaults come from an XML
// resource, and a fetch takes the values held on the stand-in's server side, none unless a test
// puts some there with setServerValue.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static final Map<String, String> server = new HashMap<>();
  private static FirebaseRemoteConfig instance;
  private final Map<String, String> defaults = new HashMap<>();
  private Map<String, String> fetched = new HashMap<>();
  private Map<String, String> active = new HashMap<>();

  public static FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public static void setServerValue(String key, String value) {
    server.put(key, value);
  }

  /** Reads a defaultsMap of entry elements, each with a key and a value. */
  public void setDefaults(int resourceId) {
    try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
            .getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
           event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          tag = null;
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
          defaults.put(key, parser.getText());
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Bad remote config defaults", e);
    }
  }

  public String getString(String key) {
    if (active.containsKey(key)) {
      return active.get(key);
    }
    return defaults.containsKey(key) ? defaults.get(key) : "";
  }

  /**
   * cacheExpirationSeconds is ignored: each fetch copies the server side, unlike Firebase, which
   * reuses values fetched less than that many seconds ago.
   */
  public Task<Void> fetch(long cacheExpirationSeconds) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    new Handler(Looper.getMainLooper()).post(() -> {
      fetched = new HashMap<>(server);
      source.setResult(null);
    });
    return source.getTask();
  }

  public void activateFetched() {
    active = new HashMap<>(fetched);
  }
}
