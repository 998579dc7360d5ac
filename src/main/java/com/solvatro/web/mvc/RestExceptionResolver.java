/*
 * Turns exceptions thrown by @RestController handlers into ErrorResponse JSON bodies, with the
 * HTTP status set by each handler's @ResponseStatus. Every handler logs the exception and returns
 * an ErrorResponse, and most also record it on the current Elastic APM span. Spring picks the
 * handler whose declared exception type is closest to the thrown one, so the Throwable handler
 * only answers what no other handler matches. Most handlers echo the exception message and the
 * request URI; the catch-all and MethodArgumentNotValidException handlers use a fixed message
 * instead.
 */
package com.solvatro.web.mvc;

import co.elastic.apm.api.ElasticApm;

import com.solvatro.validation.exceptions.ValidationException;
import com.solvatro.web.exceptions.BadCredentialsException;
import com.solvatro.web.exceptions.ResourceNotFoundException;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionFailedException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindingResult;
import org.springframework.web.HttpMediaTypeException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;
import org.springframework.web.servlet.mvc.support.DefaultHandlerExceptionResolver;

@ControllerAdvice(annotations = {RestController.class})
public class RestExceptionResolver extends DefaultHandlerExceptionResolver {

  private static final Logger log = LoggerFactory.getLogger(RestExceptionResolver.class);


  @ExceptionHandler(ValidationException.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  public ErrorResponse handleValidationException(ValidationException ex, HttpServletRequest
    request) {
    // Client-side failures are logged at warn with the stack trace, since the exception is passed
    // as SLF4J's trailing throwable.
    log.warn(ex.getMessage(), ex);

    // Attaches the exception to the span current for this request, so the failure shows in APM
    // tracing.
    ElasticApm.currentSpan().captureException(ex);

    // Passing the exception itself copies its field errors into the body; an empty list is still
    // serialized.
    return new ErrorResponse(ex, HttpStatus.BAD_REQUEST, request.getRequestURI());
  }

  @ExceptionHandler(HttpMessageNotReadableException.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  public ErrorResponse handleMessageNotReadableException(HttpMessageNotReadableException ex,
                                                         HttpServletRequest request) {
    log.warn(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    // The reader's exception message is returned to the client as is.
    return new ErrorResponse(ex.getMessage(), HttpStatus.BAD_REQUEST, request.getRequestURI());
  }

  @ExceptionHandler(ConversionFailedException.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  public ErrorResponse handleConversionFailedException(ConversionFailedException ex,
                                                       HttpServletRequest request) {
    log.warn(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    return new ErrorResponse(ex.getMessage(), HttpStatus.BAD_REQUEST, request.getRequestURI());
  }

  // Raised when a path or query value cannot be converted to the handler parameter's type.
  @ExceptionHandler(MethodArgumentTypeMismatchException.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  public ErrorResponse handleMethodArgumentTypeMismatchException(MethodArgumentTypeMismatchException ex,
                                                                 HttpServletRequest request) {
    log.warn(ex.getMessage(), ex);
    ElasticApm.currentSpan().captureException(ex);
    return new ErrorResponse(ex.getMessage(), HttpStatus.BAD_REQUEST, request.getRequestURI());
  }

  // Catch-all for any exception with no more specific handler here, answered with 500.
  @ExceptionHandler(java.lang.Throwable.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
  public ErrorResponse handleGenericException(Throwable ex, HttpServletRequest request) {
    // Only this handler logs at error level.
    log.error(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    // The exception text is not returned; the body carries a fixed message and the request path.
    return new ErrorResponse("Something went wrong", HttpStatus.INTERNAL_SERVER_ERROR, request
      .getRequestURI());
  }

  @ExceptionHandler(ResourceNotFoundException.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.NOT_FOUND)
  public ErrorResponse resourceNotFoundException(ResourceNotFoundException ex, HttpServletRequest
    request) {
    // Logged only at info and not recorded in APM.
    log.info(ex.getMessage(), ex);
    return new ErrorResponse(ex.getMessage(), HttpStatus.NOT_FOUND, request.getRequestURI());
  }

  @ExceptionHandler(MethodArgumentNotValidException.class)
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  @ResponseBody
  public ErrorResponse processValidationError(MethodArgumentNotValidException ex) {
    log.warn(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    BindingResult result = ex.getBindingResult();
    // The message is fixed, so clients read the failure from fieldErrors.
    return new ErrorResponse("Something went wrong", result.getFieldErrors(), HttpStatus.BAD_REQUEST);
  }

  @ExceptionHandler(HttpRequestMethodNotSupportedException.class)
  @ResponseStatus(HttpStatus.METHOD_NOT_ALLOWED)
  @ResponseBody
  public ErrorResponse methodNotSupportedException(HttpRequestMethodNotSupportedException ex,
                                                   HttpServletRequest request) {
    log.warn(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    // 405 with Spring's message naming the unsupported method.
    return new ErrorResponse(ex.getMessage(), HttpStatus.METHOD_NOT_ALLOWED, request
      .getRequestURI());
  }

  @ExceptionHandler(ServletRequestBindingException.class)
  @ResponseStatus(HttpStatus.BAD_REQUEST)
  @ResponseBody
  public ErrorResponse servletRequestBindingException(ServletRequestBindingException ex,
                                                      HttpServletRequest request) {
    // Covers missing parameters, headers and similar binding failures; this handler and the
    // media-type one skip APM.
    log.warn(ex.getMessage(), ex);
    return new ErrorResponse(ex.getMessage(), HttpStatus.BAD_REQUEST, request.getRequestURI());
  }

  // HttpMediaTypeException is the parent of both the not-supported and not-acceptable media type
  // exceptions, so both answer 415 here.
  @ExceptionHandler(HttpMediaTypeException.class)
  @ResponseStatus(HttpStatus.UNSUPPORTED_MEDIA_TYPE)
  @ResponseBody
  public ErrorResponse unsupportedException(HttpMediaTypeException ex, HttpServletRequest request) {
    log.warn(ex.getMessage(), ex);

    return new ErrorResponse(ex.getMessage(), HttpStatus.UNSUPPORTED_MEDIA_TYPE, request
      .getRequestURI());
  }

  // Jackson failures thrown directly, and not wrapped in HttpMessageNotReadableException while the
  // body is read, answer 422.
  @ExceptionHandler(JsonProcessingException.class)
  @ResponseStatus(HttpStatus.UNPROCESSABLE_ENTITY)
  @ResponseBody
  public ErrorResponse jsonProcessingException(JsonProcessingException ex, HttpServletRequest
    request) {
    log.warn(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    return new ErrorResponse(ex.getMessage(), HttpStatus.UNPROCESSABLE_ENTITY, request
      .getRequestURI());
  }

  // Failed authentication answers 401 with the exception message.
  @ExceptionHandler(BadCredentialsException.class)
  @ResponseStatus(HttpStatus.UNAUTHORIZED)
  @ResponseBody
  public ErrorResponse badCredentials(BadCredentialsException ex, HttpServletRequest
    request) {
    log.warn(ex.getMessage(), ex);

    ElasticApm.currentSpan().captureException(ex);

    return new ErrorResponse(ex.getMessage(), HttpStatus.UNAUTHORIZED, request.getRequestURI());
  }
}
