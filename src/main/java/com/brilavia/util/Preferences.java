/*
 * Stores a single first-insert flag in the app's default shared preferences, caching the
 * preferences and the editor in static fields on first use.
 */
package com.brilavia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

  private static SharedPreferences preferences;
  private static SharedPreferences.Editor editor;

  private static void putBoolean(Context context, boolean value, String key) {
    // The context is used only on the first call; later calls reuse the cached editor.
    if (editor == null) {
      editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    editor.putBoolean(key, value);
    editor.apply();
  }

  private static boolean getBoolean(Context context, boolean defaultValue, String key) {
    if (preferences == null) {
      preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    return preferences.getBoolean(key, defaultValue);
  }

  public static boolean isFirstInsert(Context context) {
    // Returns false until markFirstInsert has been called.
    return getBoolean(context, false, "first_insert_app");
  }

  public static void markFirstInsert(Context context) {
    putBoolean(context, true, "first_insert_app");
  }
}
