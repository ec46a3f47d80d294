/*
 * Response whose payload wraps the logo strings read from the JSON key first_warehouse_logos. The
 * no-argument constructor supplies a fresh, unfilled wrapper.
 */
package com.instacart.instashopper.v2.orientation

import com.fasterxml.jackson.annotation.JsonProperty
import com.instacart.library.network.ILAbstractNetworkRequest
import com.instacart.library.network.ILDataResponse
import java.io.Serializable

class ISFirstWarehousesResponse : ILDataResponse<ISFirstWarehousesResponse.ISFirstWarehousesWrapper, ILAbstractNetworkRequest<*, *>> {

  class ISFirstWarehousesWrapper : Serializable {
    /**
     * Because the list is lateinit, reading it before Jackson assigns it throws, so a
     * default-constructed wrapper has no readable list.
     */
    @JsonProperty("first_warehouse_logos") lateinit var first_warehouse_logos: List<String>
  }

  constructor() : super(ISFirstWarehousesWrapper())
  constructor(defaultPayload: ISFirstWarehousesWrapper) : super(defaultPayload)
}
