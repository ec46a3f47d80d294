package com.instacart.instashopper.v2.item.adapter

import com.instacart.instashopper.v2.model.ISItem

class ISItemInlineReplaceEvents {

    class RefundItemEvent

    /**
     * Event for an item being replaced with a custom item
     */
    class ReplaceWithCustomItemEvent

    /**
     * Event for the suggested item replacement
     */
    class ReplaceWithSuggestedItemEvent(val item: ISItem, val customersChoice: Boolean)

    /**
     * Event for when an item is replaced with a shoppers choice item
     */
    class ReplaceWithShoppersChoiceEvent(healthy: String?, flavor: String?, guidelineCost: Double, organicOnly:Boolean?) {
        /**
         * A null organicOnly maps to "organic_and_conventional", since no preference was given.
         */
        val organic_preference = when (organicOnly) {
            true -> "organic_only"
            false -> "prefers_organic"
            else -> "organic_and_conventional"
        }
        /**
         * Each map is one guideline entry. guideline_value keeps its own type (String or Double)
         * and is null when healthy or flavor is null.
         */
        val impression_properties = listOf(hashMapOf("guideline_identifier" to "customer_organic_preference", "guideline_value" to organic_preference),
                hashMapOf("guideline_identifier" to "price", "guideline_value" to guidelineCost),
                hashMapOf("guideline_identifier" to "shopper_ux_healthy_option", "guideline_value" to healthy),
                hashMapOf("guideline_identifier" to "shopper_ux_flavor_guideline", "guideline_value" to flavor))
    }
}
