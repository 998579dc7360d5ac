/*
 * Unchecked exception holding a message; ErrorResponseTest expects it answered as 401
 * Unauthorized.
 */
package com.solvatro.web.exceptions;

public class BadCredentialsException extends RuntimeException {

  public BadCredentialsException(String message) {
    super(message);
  }
}
