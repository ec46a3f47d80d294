/*
 * Sender variant of the shared user model with a description; two senders are equal when their id
 * and notification-enabled flag match.
 */
package com.instacart.instashopper.v2.model

class ISSender : ISSealedUser() {
  var description: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as ISSender

    if(isNotificationEnabled() != other.isNotificationEnabled()) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is seeded from the same two fields that equals compares, so equal senders hash
    // alike.
    var result = if (isNotificationEnabled()) 1 else 0
    result = 31 * result + id.hashCode()
    return result
  }


}
