package com.instacart.library.network;

import com.instacart.library.network.model.ILError;
import com.instacart.library.network.model.ILMeta;
import com.instacart.library.util.ILT;

/**
 * Network Response object that provides meta-information as part of the "meta" json element
 */
public class ILMetaInfoNetworkResponse<REQUEST_TYPE extends ILNetworkRequest>
    extends ILSimpleNetworkResponse<REQUEST_TYPE> {

  /**
   * Metadata on response
   */
  private ILMeta mMeta = new ILMeta();

  public ILMetaInfoNetworkResponse() {
    super();
  }

  public ILMetaInfoNetworkResponse(Throwable error) {
    super(error);
  }

  @Override
  public boolean isSuccess() {
    // Success needs both the parent's flag and a meta code of exactly 200.
    return super.isSuccess() && mMeta.getCode() == 200;
  }

  @Override
  public String getErrorMessage() {
    // A non-empty meta error message takes precedence over the parent's message.
    return mMeta != null && !ILT.isEmpty(mMeta.getErrorMessage()) ? mMeta.getErrorMessage()
        : super.getErrorMessage();
  }

  public void setMeta(ILMeta meta) {
    mMeta = meta;
  }

  public ILMeta getMeta() {
    return mMeta;
  }

  /**
   * Adds an error with the given message to the meta errors
   * @param errorMessage the error message
   */
  public void setError(String errorMessage) {
    // Appends to the meta errors rather than replacing them, so repeated calls add up.
    ILError error = new ILError();
    error.setMessage(errorMessage);
    mMeta.getErrors().add(error);
  }

  /**
   * Gets the full error message that includes details
   * @return the full error message
   */
  public CharSequence getFullErrorMessage() {
    StringBuilder builder = new StringBuilder();
    builder.append(getErrorMessage());

    // The newline is added only when a message precedes the details.
    if (!ILT.isEmpty(builder)) {
      builder.append("\n");
    }

    if (mMeta != null) {
      builder.append(mMeta.getErrorMessageDetails());
    }

    return builder;
  }

  @Override
  public void setSuccessful(boolean successful) {
    // Keeps the meta code in step with the flag, 200 or 0, so isSuccess agrees with what was set.
    super.setSuccessful(successful);
    // meta info is bound to code
    mMeta.setCode(successful ? 200 : 0);
  }
}
