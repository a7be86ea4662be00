package com.brilavia.util;

/**
 * a destination in which to write log data
 */
public interface LogSink {
  /**
   * writes a log line
   */
  void log(String name, String msg);
}
