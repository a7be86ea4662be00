/*
 * Checks Logger.log. With arguments the message is a format pattern; without them it is logged as
 * written, so "100% loaded" keeps its percent sign. Each call becomes its own log line under the
 * given tag.
 */
package com.brilavia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
  @Test
  public void formatsOnlyWithArgumentsAndStartsEachLineAfresh() {
    Logger.log("LoggerTest", "%d stickers in %s", 4, "love_letter");
    Logger.log("LoggerTest", "100% loaded");
    Logger.log("LoggerTest", "page %d", 2);
    assertEquals(List.of("4 stickers in love_letter", "100% loaded", "page 2"),
            ShadowLog.getLogsForTag("LoggerTest").stream().map(line -> line.msg)
                    .collect(Collectors.toList()));
  }
}
