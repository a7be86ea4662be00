/*
 * Formats messages with optional printf-style arguments and passes them to one static sink, which
 * is logcat by default.
 */
package com.brilavia.util;

import java.util.Formatter;
import java.util.Locale;

public class Logger {
  public final static String lineSeparator = System.getProperty("line.separator");
  private final static StringBuilder buffer = new StringBuilder(1024);
  private final static Formatter formatter = new Formatter(buffer, Locale.US);
  private static int logLevel = 0;
  private static LogSink sink = new LogcatSink();

  private static synchronized String format(String msg, Object[] args) {
    String result;
    // With no arguments the message passes through unformatted, so a literal percent sign is left
    // as it is.
    if (args == null || args.length == 0) {
      result = msg;
    } else {
      result = formatter.format(msg, args).toString();
    }
    // The shared buffer is cleared after each use so the next format starts empty; synchronization
    // keeps calls from interleaving in it.
    buffer.setLength(0);

    return result;
  }

  public static synchronized void log(String name, String msg, Object... args) {
    String result = format(msg, args);

    sink.log(name, result);
  }
}
