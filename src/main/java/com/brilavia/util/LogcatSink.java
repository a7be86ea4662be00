package com.brilavia.util;

import android.util.Log;

/**
 * Writes every line at error level so it shows under any logcat filter.
 */
public class LogcatSink implements LogSink {
  @Override
  public void log(String name, String msg) {
    Log.e(name, msg);
  }
}
