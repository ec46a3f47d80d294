package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISUser;

/**
 * Wrapper class around {@link ISSnackBastard}
 * for displaying order modification and fulfillment notifications
 *
 */
public class ISOrderItemChangeNotifier {

    // Add your string resource and drawable resources to this enum and add its usage after a person modifies an order or item
    public enum OrderItemAction {
        /**
         * Each action pairs a string with an icon. REQUEST_FULFILLED reuses the found icon.
         */
        FOUND(R.string.text_item_found, R.drawable.ic_found),
        REPLACED(R.string.is_orderChangeNotification_replaced, R.drawable.ic_replaced),
        REFUNDED(R.string.is_orderChangeNotification_refund, R.drawable.ic_refund),
        REQUEST_FULFILLED(R.string.is_orderChangeNotification_requestFulfilled, R.drawable.ic_found);

        @StringRes
        private final int mTextResourceId;
        @DrawableRes
        private final int mIconResourceId;

        OrderItemAction(int textResource, int iconResource) {
            mTextResourceId = textResource;
            mIconResourceId = iconResource;
        }

        @StringRes
        public int getTextResource() {
            return mTextResourceId;
        }

        @DrawableRes
        public int getIconResource() {
            return mIconResourceId;
        }
    }

    /**
     * Show a snack bar for the OrderItemAction that is passed in. While offline only
     * FOUND and REQUEST_FULFILLED actions are shown.
     * @param context ALWAYS PASS IN AN Activity CONTEXT
     * @param action the Enum defined action e.g "...Item Found", etc
     * @param orderDelivery the order delivery that was modified and should be used to send customer communication when the order has updated (this can be null)
     */
    public static void showOrderItemNotification(Context context, OrderItemAction action, @Nullable ISOrderDelivery orderDelivery) {
        ISApplication app = ISV.getApplication(context);
        // FOUND and REQUEST_FULFILLED always show. Every other action is dropped while the app is
        // offline.
        if (OrderItemAction.FOUND.equals(action) || OrderItemAction.REQUEST_FULFILLED.equals(action) || !app.isOffline()) {
            StringBuilder message = new StringBuilder(context.getString(action.getTextResource()));
            // The customer-notified suffix is never added for FOUND, even when the user has
            // notifications enabled.
            if (shouldNotifyContact(orderDelivery) && action != OrderItemAction.FOUND) {
                message.append(' ');
                message.append(context.getString(R.string.is_orderChangeNotification_customerNotified));
            }
            // On the pick screen, once its tooltip has been seen, a fixed first-item message with
            // the found icon is shown instead of the action's text.
            if (context instanceof ISItemPickActivity && ((ISItemPickActivity)context).toolTip != null && ((ISItemPickActivity)context).toolTip.getSeen()) {
                ISSnackBastard.make(context, R.drawable.ic_found, context.getString(R.string.is_text_orientation_toast_first_item), Toast.LENGTH_LONG, orderDelivery).show();
            } else {
                ISSnackBastard.make(context, action.getIconResource(), message.toString(), Toast.LENGTH_SHORT, orderDelivery).show();
            }

        }
    }

    /**
     * A null delivery means no suffix. A non-null delivery is expected to return a non-null user.
     */
    private static boolean shouldNotifyContact(@Nullable ISOrderDelivery orderDelivery) {
        if (orderDelivery == null) {
            return false;
        } else {
            ISUser user = orderDelivery.getUser();
            return user.isNotificationEnabled();
        }
    }
}
