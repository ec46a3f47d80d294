/*
 * Batch-fetch response whose payload is a list of order items, constructed with an empty list.
 */
package com.instacart.instashopper.v2.network

import com.instacart.instashopper.v2.model.ISOrderItem
import com.instacart.library.network.ILDataResponse

class ISFetchOrderItemsResponse : ILDataResponse<List<ISOrderItem>, ISBaseFetchBatchRequest<*, *>>(ArrayList())
