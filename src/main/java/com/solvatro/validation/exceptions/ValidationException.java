/*
 * Unchecked exception carrying a message and the field errors behind a failed validation; Spring
 * answers 400 when nothing else handles it.
 */
package com.solvatro.validation.exceptions;

import java.util.Collection;
import java.util.Collections;

import org.springframework.http.HttpStatus;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class ValidationException extends RuntimeException {

  private Collection<FieldError> errors;

  public ValidationException(String message, Collection<FieldError> errors) {
    super(message);
    this.errors = errors;
  }

  public ValidationException(String message) {
    super(message);
    // An empty list, so getErrors returns non-null when no field errors are given.
    this.errors = Collections.emptyList();
  }

  public Collection<FieldError> getErrors() {
    return errors;
  }
}
