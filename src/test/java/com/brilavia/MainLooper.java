package com.brilavia;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper, as a phone would, until a condition holds or about five seconds pass. */
public final class MainLooper {
  public static void runUntil(BooleanSupplier done) throws InterruptedException {
    // Runs up to 100 rounds of 50 ms. A timeout returns quietly, so callers must assert
    // afterwards.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }
}
