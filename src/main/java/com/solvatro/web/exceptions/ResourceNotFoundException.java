/*
 * Unchecked exception holding a message; ErrorResponseTest expects it answered as 404 Not Found.
 */
package com.solvatro.web.exceptions;

public class ResourceNotFoundException extends RuntimeException {

  public ResourceNotFoundException(String message) {
    super(message);
  }
}
