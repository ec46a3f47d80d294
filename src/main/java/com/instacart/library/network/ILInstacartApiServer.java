package com.instacart.library.network;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.instacart.library.ILEnvironment;

/**
 * Instacart API server that takes care of formatting requests and responses
 *
 */
public class ILInstacartApiServer extends ILNetworkServer {

  /**
   * Generic headers
   */
  public static final String HEADER_X_CLIENT_VERSION = "x-client-version";
  public static final String HEADER_X_CLIENT_OS = "x-client-os";

  /**
   * Generic header values
   */
  public static final String X_CLIENT_IDENTIFIER_ANDROID = "Android";
  /**
   * Arguments are OS version, app version and model, in that order. Example: "9", "3.2.0", "X1"
   * give "Android-9 3.2.0-v2 X1".
   */
  public static final String USER_AGENT_VALUE = "Android-%s %s-v2 %s";

  @Nullable private String mToken;

  /**
   * Initializes server
   * @param configuration the server properties
   * @param serverDelegate API creation delegate
   */
  public ILInstacartApiServer(Configuration configuration,
      ILRetrofit2ServerDelegate serverDelegate) {

    super(configuration, serverDelegate);
    // Runs after super so the delegate is already set for putCommonHeader.
    // configuration.mEnvironment must be set before construction, because init dereferences it.
    init(configuration.mEnvironment);
  }

  /**
   * Sets authorization token that will get added as authorization header
   * @param token the authorization token
   */
  public void setToken(@Nullable String token) {
    mToken = token;
    // A null or empty token clears the authorization header instead of sending "Bearer " with
    // nothing after it.
    if (!TextUtils.isEmpty(token)) {
      // The old header is removed first, so a new token replaces the previous value.
      removeCommonHeader(HEADER_AUTHORIZATION);
      String authorization = String.format(HEADER_AUTHORIZATION_FORMAT, mToken);
      putCommonHeader(HEADER_AUTHORIZATION, authorization);
    } else {
      removeCommonHeader(HEADER_AUTHORIZATION);
    }
  }

  /**
   * Gets current authorization token
   * @return the current authorization token
   */
  @Nullable
  public String getToken() {
    return mToken;
  }

  private void init(ILEnvironment environment) {
    String versionName = environment.getFullApplicationVersion();
    String model = environment.getModel();
    String os = environment.getOSVersion();

    String userAgent = String.format(USER_AGENT_VALUE, os, versionName, model);

    putCommonHeader(HEADER_X_CLIENT_IDENTIFIER, X_CLIENT_IDENTIFIER_ANDROID);
    putCommonHeader(HEADER_USER_AGENT, userAgent);
    // Sends the lowercase form, "android".
    putCommonHeader(HEADER_X_CLIENT_OS, X_CLIENT_IDENTIFIER_ANDROID.toLowerCase());
    putCommonHeader(HEADER_X_CLIENT_VERSION, versionName);
  }

  /**
   * Collection of properties and resources that makeup server's operating parameters
   */
  public static class Configuration extends ILNetworkServer.Configuration {
    /**
     * Required: read by the ILInstacartApiServer constructor.
     */
    ILEnvironment mEnvironment;

    public void setEnvironment(ILEnvironment environment) {
      mEnvironment = environment;
    }
  }
}
