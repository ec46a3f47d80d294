/*
 * Loading carries nothing; Content and Error each wrap one packet of T.
 */
package com.instacart.instashopper.v2.data

sealed class ISLce<T> {
  class Loading<T> : ISLce<T>()
  data class Content<T>(val packet: T) : ISLce<T>()
  data class Error<T>(val packet: T) : ISLce<T>()
}
