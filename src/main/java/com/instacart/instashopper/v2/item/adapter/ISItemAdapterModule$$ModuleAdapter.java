/*
 * Dagger 1 module adapter for ISItemAdapterModule. It repeats the module's injection targets and
 * included module as plain data, so the object graph can read them without reflecting on the
 * @Module annotation. newModule supplies the module instance when the graph needs one.
 */
package com.instacart.instashopper.v2.item.adapter;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISItemAdapterModule$$ModuleAdapter extends ModuleAdapter<ISItemAdapterModule> {
  /**
   * Each key is "members/" plus the class's binary name. Nested classes use "$", as in
   * RefundOnlyViewHolder and GuidelinesViewHolder. The list must match the injects list on
   * ISItemAdapterModule.
   */
  private static final String[] INJECTS = { "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceAdapter", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceBaseViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceButtonViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceCustomersChoiceAdapter", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceRefundAdapter", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceShoppersChoiceAdapter", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceSlowRefundAdapter", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceSuggestedAdapter", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceSuggestedViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceRefundAdapter$RefundOnlyViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceShoppersChoiceAdapter$GuidelinesViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceRefundViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceCustomItemViewHolder", "members/"
      + "com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceCustomerChoiceViewHolder", };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
      ISRootModule.class,
  };

  public ISItemAdapterModule$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter, the flags after STATIC_INJECTIONS mean the following: the
    // module does not override bindings, the module is complete, and it is not a library.
    super(ISItemAdapterModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public ISItemAdapterModule newModule() {
    return new ISItemAdapterModule();
  }
}
