/*
 * Holds parameters for generating a development batch. Only warehouseId is fixed after
 * construction, and @JvmOverloads lets Java callers omit trailing defaulted arguments.
 */
package com.instacart.instashopper.v2.network.builders

import com.instacart.instashopper.v2.model.ISBatchType

class ISGenerateDevBatchBuilder @JvmOverloads constructor(
    val warehouseId: Long,
    var addressId: Long,
    var batchType: ISBatchType = ISBatchType.delivery,
    var numItems: Long = 1,
    var destroyBatches: Boolean = false,
    var fixedQty: Int = 0,
    var specialRequests: Int = 0,
    var itemIds: LongArray? = null) {

  /**
   * Joins item IDs with the default ", " separator, so [3, 7] gives "3, 7". It is null when
   * itemIds is null.
   */
  val itemIdsString: String?
    get() = itemIds?.joinToString()
}
