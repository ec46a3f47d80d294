/*
 * Declares a Dagger module that adds no bindings of its own. It includes ISRootModule for its
 * provided objects and lists the item-replacement adapters and view holders whose members a graph
 * built from it can inject.
 */
package com.instacart.instashopper.v2.item.adapter;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

/**
 * A class missing from injects cannot be member-injected through this module's graph.
 */
@Module(includes = ISRootModule.class, injects = {
        ISItemInlineReplaceAdapter.class,
        ISItemInlineReplaceBaseViewHolder.class,
        ISItemInlineReplaceButtonViewHolder.class,
        ISItemInlineReplaceCustomersChoiceAdapter.class,
        ISItemInlineReplaceRefundAdapter.class,
        ISItemInlineReplaceShoppersChoiceAdapter.class,
        ISItemInlineReplaceSlowRefundAdapter.class,
        ISItemInlineReplaceSuggestedAdapter.class,
        ISItemInlineReplaceSuggestedViewHolder.class,
        ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder.class,
        ISItemInlineReplaceShoppersChoiceAdapter.GuidelinesViewHolder.class,
        ISItemInlineReplaceRefundViewHolder.class,
        ISItemInlineReplaceCustomItemViewHolder.class,
        ISItemInlineReplaceCustomerChoiceViewHolder.class
})
public class ISItemAdapterModule {
}
