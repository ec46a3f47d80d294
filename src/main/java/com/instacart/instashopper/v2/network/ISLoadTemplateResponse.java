/*
 * Response that carries a template string, set with setTemplate after construction and read with
 * getTemplate; the error constructor records a failure instead.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILSimpleNetworkResponse;

public class ISLoadTemplateResponse extends ILSimpleNetworkResponse {
  private String mTemplate;

  public ISLoadTemplateResponse() {
  }

  public ISLoadTemplateResponse(Throwable error) {
    super.setError(error);
  }


  public void setTemplate(String template) {
    mTemplate = template;
  }

  public String getTemplate() {
    return mTemplate;
  }
}
