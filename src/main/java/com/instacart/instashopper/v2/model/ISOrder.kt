/*
 * Serializable order record holding its id, the ordering user, street name, driver key and shopper
 * instructions.
 */
package com.instacart.instashopper.v2.model

import java.io.Serializable

/**
 * Base model for ISOrder
 */
class ISOrder : Serializable {
  var id: Long = 0
  var user: ISUser? = null
  var streetName: String? = null
  var driverKey: String? = null
  var shopperInstructions: String? = null
}
