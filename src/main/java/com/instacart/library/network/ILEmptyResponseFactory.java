/*
 * Builds responses of a configured class by reflection and fills in status code and message. The
 * three-argument newResponse first tries a public Throwable constructor, then falls back to the
 * no-argument path and attaches the error through setError.
 */
package com.instacart.library.network;

import android.support.annotation.Nullable;

import com.instacart.library.ILLog;

import java.lang.reflect.Constructor;

/**
 * Network generic responses generation
 *
 */
public class ILEmptyResponseFactory<RESPONSE_TYPE extends ILNetworkResponse> {

  private final Class<RESPONSE_TYPE> mResponseClass;

  public ILEmptyResponseFactory(Class<RESPONSE_TYPE> responseClass) {
    mResponseClass = responseClass;
  }

  public RESPONSE_TYPE newResponse(int statusCode, String statusMessage) {
    RESPONSE_TYPE response = null;

    try {
      // Any reflection failure, such as a missing public no-argument constructor, lands in the
      // catch and yields null.
      Constructor<RESPONSE_TYPE> constructor = mResponseClass.getConstructor();
      response = constructor.newInstance();
      response.setStatusCode(statusCode);
      response.setStatusMessage(statusMessage);
    } catch (Exception e) {
      // handled by returning null response
      response = null;
    }

    return response;
  }

  public RESPONSE_TYPE newResponse(int statusCode, String statusMessage,
      @Nullable Throwable throwable) {
    RESPONSE_TYPE response;
    if (throwable != null) {
      try {
        Constructor<RESPONSE_TYPE> constructor = mResponseClass.getConstructor(Throwable.class);
        response = constructor.newInstance(throwable);
        response.setStatusCode(statusCode);
        response.setStatusMessage(statusMessage);
        return response;
      } catch (Exception e) {
        ILLog.logSituation("Unable to create response " + mResponseClass.getSimpleName());
      }
    }

    // Reached when throwable is null or the Throwable constructor could not be used; setError then
    // receives the throwable, which may be null.
    response = newResponse(statusCode, statusMessage);
    response.setError(throwable);

    return response;
  }
}
