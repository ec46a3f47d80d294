package com.instacart.library.network;

/**
 * Base interface for responses.
 */
@SuppressWarnings("javadoc")
public interface ILBaseResponse<REQUEST_TYPE extends ILNetworkRequest> {

  /**
   * HTTP status codes that implementations compare against getStatusCode().
   */
  int HTTP_SUCCESS = 200;
  int HTTP_BAD_REQUEST = 400;
  int HTTP_UNAUTHORIZED = 401;
  int HTTP_FORBIDDEN = 403;
  int HTTP_NOT_FOUND = 404;
  int HTTP_INTERNAL_ERROR = 500;

  boolean isNetworkError();

  boolean isSuccess();

  String getErrorMessage();

  REQUEST_TYPE getNetworkRequest();

  int getStatusCode();

  Throwable getError();

  /**
   * Convenience method to easily identify a 401 that can be checked on response failures.
   */
  boolean isUnauthorized();
}
