/*
 * Checks that Analytics.logParam runs without throwing before the Facebook SDK is initialized. It
 * also checks that logEvent with null params sends the event to FirebaseAnalytics, which writes it
 * to the log under its own tag.
 */
package com.brilavia.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  @Test
  public void logsEventsToFirebaseAndNeverThrowsForParams() {
    Application app = RuntimeEnvironment.getApplication();
    Analytics.logParam(app, "source", "test");
    FacebookSdk.sdkInitialize(app);
    Analytics.logEvent(app, "go_to_messenger", null);
    assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("go_to_messenger"));
  }
}
