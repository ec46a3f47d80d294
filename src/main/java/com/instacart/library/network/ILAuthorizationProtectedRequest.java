/*
 * Lets a request report whether it needs authorization.
 */
package com.instacart.library.network;

public interface ILAuthorizationProtectedRequest {

  boolean isAuthorizationProtected();
}
