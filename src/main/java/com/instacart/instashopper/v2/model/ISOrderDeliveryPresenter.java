/*
 * Wraps one ISOrderDelivery and derives shopper-facing text and yes/no checks from it, reading
 * every value through the wrapped delivery. Bag add and remove and the sample-item update change
 * the delivery's own collections in place. Item lists are fresh lists filtered from the delivery's
 * order items, then sorted either by via priority or by the items' natural order. Whether an item
 * is pending is decided per item by wrapping it in ISOrderItemViewModel. Text methods take Android
 * Resources and fill string templates with customer names, times from four shared US-locale
 * formats, address fields and green spans. Alcohol checks combine recipient fields, ID type,
 * license expiry and a 21-year age test.
 */
package com.instacart.instashopper.v2.model;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ISOrderDeliveryPresenter {
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000), the wait after the MIA message is
     * sent before isMiaTenMinutesPassed turns true.
     */
    private static final long MIA_MILLIS_TO_WAIT = 10 * 60 * 1000; // 10 mins

    private final ISOrderDelivery mOrderDelivery;
    /**
     * Static formats shared by all instances; getWindowDateString picks one by whether the minutes
     * are non-zero and whether the AM/PM marker is wanted, giving e.g. "9:30 PM", "9:30", "9 PM"
     * or "9".
     */
    private static final DateFormat DATEFORMAT_HRS_MINS_A = new SimpleDateFormat("h:mm a", Locale.US);
    private static final DateFormat DATEFORMAT_HRS_MINS = new SimpleDateFormat("h:mm", Locale.US);
    private static final DateFormat DATEFORMAT_HRS_A = new SimpleDateFormat("h a", Locale.US);
    private static final DateFormat DATEFORMAT_HRS = new SimpleDateFormat("h", Locale.US);

    /**
     * Keeps a reference to the delivery, so bag and sample-item edits made here change that
     * delivery.
     */
    public ISOrderDeliveryPresenter(ISOrderDelivery orderDelivery) {
        mOrderDelivery = orderDelivery;
    }

    /**
     * Passing no filter returns every order item, sorted as the overload describes.
     */
    public List<ISOrderItem> getSortedOrderItems() {
        return getSortedOrderItems(null);
    }

    /**
     * Returns the order items passing the filter (all items if the filter is null),
     * sorted by descending "via" sort priority; items without a "via" count as -1.
     */
    public List<ISOrderItem> getSortedOrderItems(ISBatch.SelectionFilter<ISOrderItem> filter) {
        List<ISOrderItem> items;

        // Both branches copy into a new list, so sorting never reorders the delivery's own item
        // list.
        if (filter == null) {
            items = new ArrayList<>(mOrderDelivery.getOrderItems());
        } else {
            items = new ArrayList<>();
            for (ISOrderItem orderItem : mOrderDelivery.getOrderItems()) {
                if (filter.passes(orderItem)) {
                    items.add(orderItem);
                }
            }
        }
        // Returning rhs minus lhs puts higher priorities first: lhs 3 against rhs -1 gives -4, so
        // the priority-3 item comes first; Collections.sort is stable, so equal priorities keep
        // their delivery order.
        Collections.sort(items, (lhs, rhs) -> {
            int lhsPriority = lhs.getVia() != null ? lhs.getVia().getSortPriority() : -1;
            int rhsPriority = rhs.getVia() != null ? rhs.getVia().getSortPriority() : -1;
            return rhsPriority - lhsPriority;
        });
        return items;
    }

    public boolean isMiaTenMinutesPassed() {
        // Short-circuit order matters: the sent date is only dereferenced after it is known to be
        // non-null and the delivery is not completed.
        return mOrderDelivery.getMiaSentDate() == null ||
                mOrderDelivery.isCompleted() ||
                (new Date().getTime() - mOrderDelivery.getMiaSentDate().getTime() > MIA_MILLIS_TO_WAIT);
    }

    /**
     * Needs a non-null MIA sent date; e.g. sent four minutes ago gives 600000 - 240000 = 360000 ms
     * left, and the result goes negative once ten minutes have passed.
     */
    public long getMiaWaitMillis() {
        final long now = new Date().getTime();

        return MIA_MILLIS_TO_WAIT - (now - mOrderDelivery.getMiaSentDate().getTime());
    }

    public boolean shouldShowDeliveryStatus() {
        return false;
    }

    @Deprecated
    public boolean isLiveVerify() {
        // The literal is on the left, so a null source yields false.
        return "live".equals(mOrderDelivery.getVerifiedReplacementsSource());
    }

    public boolean isDeliveryBirthDateValid() {
        // Valid only when a birth date is set and ISDateUtil.isOfAge accepts it for age 21.
        return mOrderDelivery.getDeliveryBirthDate() != null &&
                ISDateUtil.isOfAge(mOrderDelivery.getDeliveryBirthDate(), 21);
    }

    public boolean isDeliveryLicenseExpiryDateValid() {
        // Valid when an expiry date is set and lies strictly after the current moment.
        return mOrderDelivery.getDeliveryExpirationDate() != null
                && mOrderDelivery.getDeliveryExpirationDate().after(new Date());
    }

    public boolean hasAllBags() {
        // The size check keeps an empty bag list from counting as complete even though 0 equals 0.
        return getTotalBags() == getFoundBagsOrManual() && getTotalBags() > 0;
    }

    /**
     * The number of *scanned* bags. Does not include manual bags
     */
    public int getFoundBags() {
        int found = 0;

        for (ISBagLocation bagLocation : mOrderDelivery.getBags()) {
            if (bagLocation.isFound()) found++;
        }

        return found;
    }

    public int getFoundBagsOrManual() {
        // Prefers the count stored on the delivery; zero or a negative value falls back to
        // counting the scanned bags.
        int nb = mOrderDelivery.getFoundBagsOrManual();

        if (nb <= 0) {
            nb = getFoundBags();
        }

        return nb;
    }

    public int getTotalBags() {
        return mOrderDelivery.getBags().size();
    }

    public boolean hasBagsData() {
        return ILT.isNotEmpty(mOrderDelivery.getBags());
    }

    public boolean customerAgeInfoAvailable() {
        return this.getCustomerBirthday() != null;
    }

    public boolean allowedToAddAlcoholicItems() {
        return customerAgeInfoAvailable() && ISDateUtil.isOfAge(this.getCustomerBirthday(), 21);
    }

    //a pending change is an order item that is still awaiting a response
    public boolean hasPendingOrderChanges() {
        for (ISOrderItem orderItem : mOrderDelivery.getOrderItems()) {
            ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
            if (orderItemViewModel.isPendingResponse()) {
                return true;
            }
        }
        return false;
    }

    public void addBag(ISBagLocation.BagLocationType bagLocationType, @Nullable String bagLocationLabel) {
        // Delegates to the delivery's ISBags; the label may be null.
        mOrderDelivery.getBags().addBagLocation(bagLocationType, bagLocationLabel);
    }

    /**
     * @param bagLocationType  The type of bag to remove; only the first match is removed
     * @param bagLocationLabel The label to find, if empty, then just type will be matched
     * @return The index it was removed from, or -1 if not found
     */
    public int removeBag(ISBagLocation.BagLocationType bagLocationType, @Nullable String bagLocationLabel) {
        int removedPosition = -1;

        ISBags bags = mOrderDelivery.getBags();
        for (int i = 0; i < bags.size(); i++) {
            ISBagLocation bagLocation = bags.get(i);
            // A location matches when its type is equal and either the given label is empty or the
            // location's name is non-empty and equal ignoring case, e.g. label "cold" matches name
            // "COLD".
            if (bagLocation.getLocationType() == bagLocationType &&
                    (!ILT.isNotEmpty(bagLocationLabel)
                            || (!ILT.isEmpty(bagLocation.getLocationName()) && bagLocation.getLocationName().equalsIgnoreCase(bagLocationLabel)))) {
                bags.remove(i);
                removedPosition = i;
                // Stopping at the first removal keeps the index valid and leaves any later
                // duplicates in place.
                break;
            }
        }

        return removedPosition;
    }

    public void updateSampleItem(ISOrderItem sampleItem) {
        List<ISOrderItem> sampleItems = mOrderDelivery.getSampleItems();
        if (!ILT.isEmpty(sampleItems)) {
            int i = 0;
            // A linear scan by id; when nothing matches, i ends equal to the size and the list is
            // left unchanged, otherwise the first match is replaced in place.
            while (i < sampleItems.size() && sampleItem.getId() != (sampleItems.get(i)).getId()) {
                i++;
            }

            if (i != sampleItems.size()) {
                sampleItems.set(i, sampleItem);
            }
        }
    }

    public CharSequence getDeliveryInfo(ISBatchWorkflowState workflowState, final Resources resources) {
        CharSequence info;

        if (workflowState == null) {
            // A null state gives empty text, as does any state other than the two handled below.
            return "";
        }

        switch (workflowState) {
            case verifying_replacements:
                // Customers who allow neither calls nor messages get the green no-contact text
                // before pending changes are even looked at.
                if (!canContactUser()) {
                    info = getGreenSpannable(resources,
                            R.string.is_delivery_prefersNotToBeContacted);
                } else if (hasPendingOrderChanges()) {
                    // With pending changes the plain, uncolored verify prompt is shown only when
                    // calls are allowed; message-only customers get green text saying verification
                    // is not needed.
                    info = canCallUser() ? resources.getString(R.string.is_delivery_verifyPendingChanges)
                            : canMessageUser() ? getGreenSpannable(resources, R.string.is_delivery_verifyChangesNotNeeded)
                            : getGreenSpannable(resources, R.string.is_delivery_prefersNotToBeContacted);
                } else if (!mOrderDelivery.isNeedsVerification()) {
                    info = getGreenSpannable(resources, R.string.is_delivery_verifyNoChanges);
                } else {
                    info = getGreenSpannable(resources, R.string.is_delivery_verifyChangeReviewed);
                }
                break;
            case checkout: {
                int orderCount = mOrderDelivery.getOrderItems().size();
                // The item count is passed both as the plural quantity and as the format argument.
                info = resources.getQuantityString(R.plurals.is_checkout_orderCountInfo,
                        orderCount, orderCount);
                break;
            }
            default:
                info = "";
                break;
        }
        return info;
    }

    public CharSequence getDeliveryDueString(Resources resources) {
        // Once past due the template gets the ASAP text; otherwise it gets the due time formatted
        // like "3:45 PM".
        return isLate() ?
                resources.getString(R.string.format_due, resources.getString(R.string.text_asap))
                : resources.getString(R.string.format_due,
                resources.getString(R.string.format_at_or_before, DATEFORMAT_HRS_MINS_A.format(mOrderDelivery.getDueAt())));
    }

    public CharSequence getUnattendedDeliveryDueString(Resources resources) {
        // The start omits AM/PM and the end includes it, so a 2:00 to 3:30 PM window renders as
        // "2" and "3:30 PM".
        return resources.getString(R.string.is_delivery_between, getWindowDateString(mOrderDelivery.getWindowStartsAt(), false), getWindowDateString(mOrderDelivery.getWindowEndsAt(), true));
    }

    public CharSequence getUnattendedDeliveryLeaveOrderString(Resources resources) {
        String loc = mOrderDelivery.getAddress().getDropoffLocation();
        // Only a null dropoff location falls back to the door text; the chosen text is lowercased
        // in the default locale before insertion.
        if (loc == null) {
            loc = resources.getString(R.string.is_door);
        }
        return resources.getString(R.string.is_unattendedDelivery_leaveOrder, loc.toLowerCase());
    }

    public Date getCustomerBirthday() {
        return mOrderDelivery.getUser().getBirthday();
    }

    public String getCustomerBirthdayAsString() {
        // Formats as MM/dd/yyyy, or a placeholder of the same shape when no birthday is known.
        return getCustomerBirthday() != null
                ? ILDateUtil.getDateAsString(getCustomerBirthday(), "MM/dd/yyyy")
                : "--/--/----";
    }

    public String getCustomerName() {
        ISUser customer = mOrderDelivery.getUser();
        String customerName = customer.getName();

        // The name field wins when non-empty; otherwise it is built from first and last names, and
        // if both are empty the original, possibly null or empty, name is returned.
        if (!ILT.isNotEmpty(customerName)) {
            if (ILT.isNotEmpty(customer.getFirstName())) {
                customerName = customer.getFirstName();
            }
            if (ILT.isNotEmpty(customer.getLastName())) {
                // First "Ann" and last "Lee" give "Ann Lee"; with no first name the result is just
                // "Lee".
                customerName = String.format("%s%s", ILT.isNotEmpty(customerName) ? customerName + " " : "", customer.getLastName());
            }
        }

        return customerName;
    }

    public String getCustomerFirstName() {
        String customerFirstName = mOrderDelivery.getUser().getFirstName();

        // An empty first name falls back to the full name from getCustomerName.
        if (!ILT.isNotEmpty(customerFirstName)) {
            customerFirstName = getCustomerName();
        }

        return customerFirstName;
    }

    public String getCustomerLastName() {
        // An empty last name is replaced by an empty string, which getBagsLabel relies on.
        return ILT.ifEmpty(mOrderDelivery.getUser().getLastName(), "");
    }

    public boolean canCallUser() {
        return mOrderDelivery.getUser().isOrderCallEnabled();
    }

    public boolean canMessageUser() {
        ISUser user = mOrderDelivery.getUser();
        return user.isNotificationEnabled();
    }

    public boolean canContactUser() {
        // Contact is possible when either the call flag or the notification flag is set on the
        // user.
        return canCallUser() || canMessageUser();
    }

    public boolean hasReviewedChangesWithCustomer() {
        // Counts as reviewed if the customer was called or the review screen was shown.
        return mOrderDelivery.hasCalledCustomer() || mOrderDelivery.hasDisplayedReviewScreen();
    }

    @NonNull
    public List<ISOrderItem> getPendingReplacementItems() {
        // Both derived lists start from getPendingOrderItems, so they keep its natural-order sort
        // and hold only items awaiting a response.
        List<ISOrderItem> pendingOrderItems = getPendingOrderItems();
        List<ISOrderItem> replacements = new ArrayList<>(pendingOrderItems.size());
        for (ISOrderItem item : pendingOrderItems) {
            if (item.getStatus() == ISOrderItem.OrderItemStatus.replaced) {
                replacements.add(item);
            }
        }
        return replacements;
    }

    @NonNull
    public List<ISOrderItem> getPendingRefundedItems() {
        List<ISOrderItem> pendingOrderItems = getPendingOrderItems();
        List<ISOrderItem> refunds = new ArrayList<>(pendingOrderItems.size());
        for (ISOrderItem item : pendingOrderItems) {
            if (item.getStatus() == ISOrderItem.OrderItemStatus.to_refund) {
                refunds.add(item);
            }
        }
        return refunds;
    }

    @NonNull
    public List<ISOrderItem> getPendingOrderItems() {
        List<ISOrderItem> orderItems = mOrderDelivery.getOrderItems();
        List<ISOrderItem> pendingOrderItems = new ArrayList<>(orderItems.size());
        for (ISOrderItem orderItem : orderItems) {
            // The same per-item view-model test as hasPendingOrderChanges decides what is pending.
            ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
            if (orderItemViewModel.isPendingResponse()) {
                pendingOrderItems.add(orderItem);
            }
        }
        //Sort by the items' natural order
        Collections.sort(pendingOrderItems, new ISOrderItemComparator());
        return pendingOrderItems;
    }

    public boolean hasAllAlcoholFormData() {
        if (!mOrderDelivery.isNeedsAlcoholIdentification()) {
            // Without the ID requirement only the basic check applies: recipient name, unexpired
            // license and age 21 or over.
            return hasAllAlcoholFormDataBasic();
        }

        if (ILT.isEmpty(mOrderDelivery.getDeliveryRecipientName())
                || ILT.isEmpty(mOrderDelivery.getDeliveryRecipientLicenseId())
                || mOrderDelivery.getAlcoholVerificationIdType() == null) {
            return false;
        }

        // A passport needs an issuing country; every other ID type needs a state.
        switch (mOrderDelivery.getAlcoholVerificationIdType()) {
            case passport:
                return ILT.isNotEmpty(mOrderDelivery.getDeliveryRecipientCountry());
            default:
                return ILT.isNotEmpty(mOrderDelivery.getDeliveryRecipientState());
        }
    }

    public boolean hasAllAlcoholDataAtDelivery() {
        // An existing identification record suffices; otherwise full form data plus a recorded
        // signature file path is needed.
        return mOrderDelivery.isAlcoholIdentificationExists() ||
                (hasAllAlcoholFormData() && mOrderDelivery.getDeliverySignatureFilePath() != null);

    }

    public String computeContactPreference(ISBatch batch) {
        // "call" only during verifying_replacements with calls enabled; otherwise "sms" when
        // notifications are enabled, else "none", so a call-enabled user outside that state still
        // gets "sms" or "none".
        return batch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.verifying_replacements && mOrderDelivery
                .getUser().isOrderCallEnabled() ? "call" : mOrderDelivery.getUser()
                .isNotificationEnabled() ? "sms" : "none";
    }

    private boolean hasAllAlcoholFormDataBasic() {
        //if valid license and valid birth date, they are of proper age and can
        //proceed with entering data for the order
        return ILT.isNotEmpty(mOrderDelivery.getDeliveryRecipientName())
                && isDeliveryLicenseExpiryDateValid()
                && isDeliveryBirthDateValid();
    }

    private Spannable getGreenSpannable(Resources resources, int stringResId) {
        String string = resources.getString(stringResId);
        // The whole string is passed as both the text and the part to color, so all of it turns
        // green.
        return ISV.getColorSpannable(string, string, resources.getColor(R.color.is_carrot_green));
    }

    private boolean isLate() {
        // Late once the current time is strictly after the due time; exactly at due time is not
        // late.
        return new Date().after(mOrderDelivery.getDueAt());
    }

    public String getBagsLabel() {
        String name = getCustomerLastName();
        // Up to the first four characters of the last name, uppercased: "Lee" gives "LEE",
        // "Johnson" gives "JOHN", and an empty name gives "".
        return name.substring(0, Math.min(name.length(), 4)).toUpperCase();
    }

    public String getNameAndAddress() {
        ISOrderDeliveryAddressPresenter addressPresenter = new ISOrderDeliveryAddressPresenter(mOrderDelivery.getAddress());
        // Two lines: the user's full name, then the street address from the address presenter.
        return String.format("%s\n%s", mOrderDelivery.getUser().getFullName(), addressPresenter.getDisplayStreetAddress2Line());
    }

    public String getNameAndPickupToken(Resources res) {
        // Full name on the first line, the pickup token in its resource template on the second.
        return String.format("%s\n%s", mOrderDelivery.getUser().getFullName(), res.getString(R.string.is_pickup_token, mOrderDelivery.getPickupToken()));
    }

    public String getFullAddressNotes(Resources resources) {
        StringBuffer sb = new StringBuffer();

        if (ILT.isNotEmpty(getAddressNotes())) {
            sb.append(getAddressNotes());
        }

        if (ILT.isNotEmpty(mOrderDelivery.getAddress().getDropoffLocation())) {
            // A separator is added only when text precedes, so the result has no leading or
            // trailing newline and is empty when no field is set.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(resources.getString(R.string.is_dropoff_location, mOrderDelivery.getAddress().getDropoffLocation()));
        }

        if (ILT.isNotEmpty(mOrderDelivery.getAddress().getDoorCode())) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(resources.getString(R.string.is_door_code, mOrderDelivery.getAddress().getDoorCode()));
        }

        return sb.toString();
    }

    public String getAddressNotes() {
        return mOrderDelivery.getAddress().getNote();
    }

    private String getWindowDateString(Date date, boolean includeA) {
        // Zero minutes drop the ":mm" part, so a window on the hour reads "2" rather than "2:00".
        boolean needsMinutes = date.getMinutes() != 0;
        DateFormat format;

        if (includeA) {
            if (needsMinutes) {
                format = DATEFORMAT_HRS_MINS_A;
            } else {
                format = DATEFORMAT_HRS_A;
            }
        } else {
            if (needsMinutes) {
                format = DATEFORMAT_HRS_MINS;
            } else {
                format = DATEFORMAT_HRS;
            }
        }
        return format.format(date);
    }

    /**
     * Lets Collections.sort use each item's own compareTo, as getPendingOrderItems needs.
     */
    private static class ISOrderItemComparator implements Comparator<ISOrderItem> {

        @Override
        public int compare(ISOrderItem oi1, ISOrderItem oi2) {
            return oi1.compareTo(oi2);
        }
    }
}
