/*
 * JsonCallback passes this to onFailure when a response status is not successful.
 */
package com.brilavia.network.exception;

public class HttpErrorException extends Exception {
  @Override
  public String getMessage() {
    return "Request body got empty or null string";
  }
}
