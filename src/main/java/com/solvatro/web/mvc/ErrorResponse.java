/*
 * JSON error body returned by the REST exception handlers. Each constructor copies the status code
 * and its reason phrase from an HttpStatus. It also takes a message plus either a request path,
 * field errors, or both (taken from a ValidationException). Fields a constructor leaves unset stay
 * null and are dropped from the JSON by the NON_NULL rule.
 */
package com.solvatro.web.mvc;

import com.solvatro.validation.exceptions.ValidationException;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collection;

import org.springframework.http.HttpStatus;
import org.springframework.validation.FieldError;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ErrorResponse {
  private String message;
  private String path;
  private String error;
  /**
   * A primitive, so NON_NULL never drops it.
   */
  private int status;
  private Collection<FieldError> fieldErrors;

  public ErrorResponse(ValidationException ex, HttpStatus httpStatus, String path) {
    this.message = ex.getMessage();
    this.status = httpStatus.value();
    this.error = httpStatus.getReasonPhrase();
    this.path = path;
    this.fieldErrors = ex.getErrors();
  }

  public ErrorResponse(String message, HttpStatus httpStatus, String path) {
    this.message = message;
    this.status = httpStatus.value();
    this.error = httpStatus.getReasonPhrase();
    this.path = path;
  }

  /**
   * Leaves path null, so bodies built this way carry no path key.
   */
  public ErrorResponse(String message, Collection<FieldError> fieldErrors, HttpStatus
    httpStatus) {
    this.message = message;
    this.fieldErrors = fieldErrors;
    this.status = httpStatus.value();
    this.error = httpStatus.getReasonPhrase();
  }

  public String getMessage() {
    return message;
  }

  public String getPath() {
    return path;
  }

  public String getError() {
    return error;
  }

  public int getStatus() {
    return status;
  }

  public Collection<FieldError> getFieldErrors() {
    return fieldErrors;
  }
}
