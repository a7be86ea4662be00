/*
 * Checks that Preferences.isFirstInsert answers false on a fresh store and true once
 * markFirstInsert has run. MainActivity relies on that answer to show its promo only until the
 * mark is set.
 */
package com.brilavia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  @Test
  public void firstInsertIsFalseUntilMarked() {
    Application app = RuntimeEnvironment.getApplication();
    // Preferences caches its objects statically, and an earlier test's app may have set them.
    ReflectionHelpers.setStaticField(Preferences.class, "preferences", null);
    ReflectionHelpers.setStaticField(Preferences.class, "editor", null);
    assertFalse(Preferences.isFirstInsert(app));
    Preferences.markFirstInsert(app);
    assertTrue(Preferences.isFirstInsert(app));
  }
}
