/*
 * Signals a successful response whose body is null or empty.
 */
package com.brilavia.network.exception;

public class EmptyBodyException extends Exception {
  @Override
  public String getMessage() {
    return "Request body got empty or null string";
  }
}
