package com.instacart.instashopper.v2.item.view;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;

/**
 * Builds the picker view matching the item's weight type.
 */
public final class ISPickerViewFactory {
    // displayableItem/replacement item are passed so the returned PickerView can set a quantity
    // that deviates from the order item.
    public static ISAbstractPickerView buildPickerView(ISBaseActivity activity, ISItem itemRef, ISDisplayable displayableItem, ISItem replacementItem, double replacementQuantity) {
        // The picker type comes from itemRef alone, not from the displayable or replacement item.
        ISItemViewModel itemVM = new ISItemViewModel(itemRef);
        // Variable weight is checked first, so an item flagged as both gets the variable picker;
        // an item that is neither gets the units picker.
        return itemVM.isVariableWeight() ? ISItemPickerVariableView.newInstance(activity, displayableItem, replacementItem, replacementQuantity)
                : itemVM.isLooseWeight() ? ISItemPickerWeightView.newInstance(activity, displayableItem, replacementItem, replacementQuantity)
                : ISItemPickerUnitsView.newInstance(activity, displayableItem, replacementItem, replacementQuantity);
    }
}
