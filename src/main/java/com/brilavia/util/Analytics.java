/*
 * Sends each event to both the Facebook and Firebase analytics loggers, and stores single string
 * user properties through Facebook app events.
 */
package com.brilavia.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
  public static void logEvent(Context context, String event, Bundle params) {
    Logger.log("AnalysisHelper", "logEvent");
    AppEventsLogger.newLogger(context).logEvent(event, params);
    FirebaseAnalytics.getInstance(context).logEvent(event, params);
  }

  public static void logParam(Context context, String key, String value) {
    // Any exception thrown while updating user properties is swallowed, so the caller never learns
    // of a failure.
    try {
      Bundle parameters = new Bundle();
      parameters.putString(key, value);
      AppEventsLogger.updateUserProperties(parameters, null);
    } catch (Exception e) {
    }
  }
}
