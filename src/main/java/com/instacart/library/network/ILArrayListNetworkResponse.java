/*
 * A response that is itself the list of parsed items, handing all status, error and request
 * bookkeeping to an inner ILSimpleNetworkResponse. Callers can iterate it directly or through
 * getItems, which returns this same list, so a change made through either view shows in both.
 */
package com.instacart.library.network;

import java.util.ArrayList;
import java.util.List;

public class ILArrayListNetworkResponse<ITEM_TYPE, REQUEST_TYPE extends ILNetworkRequest>
    extends ArrayList<ITEM_TYPE> implements ILNetworkResponse<REQUEST_TYPE> {

  /**
   * Initial capacity of the backing ArrayList; it only preallocates room and the list grows past
   * it.
   */
  private static final int MAGICAL_NUMBER = 5;

  private final ILSimpleNetworkResponse mNetworkResponse;

  public ILArrayListNetworkResponse(Throwable error) {
    // this() must run first so the inner response exists before the error is stored.
    this();
    mNetworkResponse.setError(error);
  }

  public ILArrayListNetworkResponse(Throwable error, List<ITEM_TYPE> items) {
    this();
    // Both the error and the items are stored.
    mNetworkResponse.setError(error);
    // Copies the given items into this list; a null list makes addAll throw NullPointerException.
    addAll(items);
  }

  public ILArrayListNetworkResponse() {
    super(MAGICAL_NUMBER);
    mNetworkResponse = new ILSimpleNetworkResponse<>();
  }

  public List<ITEM_TYPE> getItems() {
    return this;
  }

  @Override
  public boolean isNetworkError() {
    return mNetworkResponse.isNetworkError();
  }

  @Override
  public boolean isSuccess() {
    return mNetworkResponse.isSuccess();
  }

  @Override
  public boolean isUnauthorized() {
    return mNetworkResponse.isUnauthorized();
  }

  @SuppressWarnings("unchecked")
  @Override
  public REQUEST_TYPE getNetworkRequest() {
    // Unchecked cast: a request of another type fails only where the caller uses the result.
    return (REQUEST_TYPE) mNetworkResponse.getNetworkRequest();
  }

  @Override
  public int getStatusCode() {
    return mNetworkResponse.getStatusCode();
  }

  @Override
  public void setStatusCode(int statusCode) {
    mNetworkResponse.setStatusCode(statusCode);
  }

  @Override
  public void setStatusMessage(String statusMessage) {
    mNetworkResponse.setStatusMessage(statusMessage);
  }

  @Override
  public void setError(Throwable error) {
    mNetworkResponse.setError(error);
  }

  @Override
  public void setNetworkRequest(ILNetworkRequest networkRequest) {
    mNetworkResponse.setNetworkRequest(networkRequest);
  }

  @Override
  public void setSuccessful(boolean isSuccess) {
    mNetworkResponse.setSuccessful(isSuccess);
  }

  @Override
  public Throwable getError() {
    return mNetworkResponse.getError();
  }

  @Override
  public String getErrorMessage() {
    return mNetworkResponse.getErrorMessage();
  }
}
