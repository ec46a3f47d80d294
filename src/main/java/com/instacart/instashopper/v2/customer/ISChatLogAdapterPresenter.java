/*
 * Backs a chat log list: it holds the chat entries, answers per-position questions about view
 * type, header text, icon, content, images, alpha and read receipts, and sizes chat bubbles from
 * the screen width. setItems replaces the list, sorts it and appends a date row. add puts one new
 * message at index 0 and records its id as not uploaded, which dims it in getAlpha until the next
 * setItems clears that record.
 */
package com.instacart.instashopper.v2.customer;

import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.DrawableRes;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISSender;
import com.instacart.instashopper.v2.util.Optional;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILDisplayUtils;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ISChatLogAdapterPresenter {

    /**
     * Evaluated once when the presenter is built, and getChatWidth always uses this stored value.
     */
    private final float SCREEN_WIDTH = ILDisplayUtils.getScreenWidth();
    private final int PADDING_THIN;
    private final boolean isDirectMessage;

    private final List<ISChatLog> mItems = new ArrayList<>();
    private final List<Long> mNotUploadedChatIds = new ArrayList<>();

    public ISChatLogAdapterPresenter(Resources resources, ISChatIface chat) {
        PADDING_THIN = resources.getDimensionPixelSize(R.dimen.is_padding_thin);
        // The match ignores case and decides whether getItemViewType moves shopper messages from
        // other shoppers to the customer side.
        isDirectMessage = "ChatConversation".equalsIgnoreCase(chat.getTopicType());
    }

    public int getChatWidth() {
        // Chat bubbles take 70% of the screen, so a 1080-pixel-wide screen gives Math.round(756.0)
        // = 756.
        return Math.round(SCREEN_WIDTH * 0.70f);
    }

    public int getChatImageWidth() {
        // Padding comes off both sides, so a 756 chat width with PADDING_THIN of 8 leaves 740 for
        // the image.
        return getChatWidth() - PADDING_THIN * 2;
    }

    Uri getTmpImage(int i) {
        ISChatLog chatLog = mItems.get(i);
        return chatLog.getImageTmp();
    }

    void add(ISChatMessage chat, Uri tmpChatImage) {
        ISChatLog chatLog = ISChatLog.from(chat);
        chatLog.setImageTmp(tmpChatImage);
        markChatAsUnset(chatLog.getId());
        // The newest entry goes to the front, the opposite end from the date row that setItems
        // appends.
        mItems.add(0, chatLog);
    }

    String getHeaderTextFor(int position) {
        ISChatLog chat = mItems.get(position);
        ISSender sender = chat.getSender();
        // This uses the resolved view type, so in a direct conversation a message from another
        // shopper also gets the first-name-only header.
        boolean fromCustomer = getItemViewType(position) == VIEWTYPE_CUSTOMER;
        String text;
        if (fromCustomer) {
            text = sender.getFirstName();
        } else {
            String desc = ILT.ifEmpty(sender.getDescription(), "");
            if (ILT.isNotEmpty(desc)) {
                desc = ", " + desc;
            }
            // The sender's name stands in for an empty first name through ILT.ifEmpty, and if both
            // are empty the header is blank.
            String firstName = ILT.ifEmpty(sender.getFirstName(), sender.getName());

            if (ILT.isEmpty(firstName)) {
                text = "";
            } else {
                // For example, first name "Ana" and description "Shopper" give "Ana, Shopper", and
                // an empty description gives just "Ana".
                text = String.format("%s%s", firstName, desc);
            }
        }

        return text;
    }

    static final int VIEWTYPE_ALERT    = 0;
    static final int VIEWTYPE_CUSTOMER = 1;
    static final int VIEWTYPE_SHOPPER  = 2;
    static final int VIEWTYPE_TODAY    = 3;

    int getItemViewType(int position) {
        ISChatLog item = mItems.get(position);

        if (item == null) {
            return -1;
        }

        // Any source outside the four known values leaves -1.
        int viewType = -1;
        switch (item.getSource()) {
            case "order_item_change":
                viewType = VIEWTYPE_ALERT;
                break;
            case "customer":
                viewType = VIEWTYPE_CUSTOMER;
                break;
            case "shopper":
                viewType = VIEWTYPE_SHOPPER;
                break;
            case "today":
                viewType = VIEWTYPE_TODAY;
                break;
        }

        // Handle direct messages.
        if (viewType == VIEWTYPE_SHOPPER && isDirectMessage && !item.isFromCurrentShopper()) {
            // Only shopper messages not sent by the current shopper move, so the current shopper's
            // own messages stay on the shopper side.
            viewType = VIEWTYPE_CUSTOMER;
        }

        return viewType;
    }

    @DrawableRes
    int getIconResourceFor(int position) {
        ISChatLog changeLog = mItems.get(position);
        String iconType = changeLog.getIconType();

        // Unrecognised or null icon types, including the "none" set on the date row, fall back to
        // the alert drawable.
        return "replacement".equals(iconType)
                ? R.drawable.is_oclog_replacement
                : "refund".equals(iconType)
                ? R.drawable.is_oclog_refund
                : "approved".equals(iconType)
                ? R.drawable.is_oclog_approved
                : "customer_prefers".equals(iconType)
                ? R.drawable.is_oclog_customerprefers
                : R.drawable.is_oclog_alert;
    }

    String getContentTextFor(int position) {
        ISChatLog changeLog = mItems.get(position);
        return changeLog.getContent();
    }

    int getItemCount() {
        return mItems.size();
    }

    void setItems(List<ISChatLog> items, Locale locale) {
        mNotUploadedChatIds.clear();
        mItems.clear();
        mItems.addAll(items);
        // Sorting uses ISChatLog's natural ordering and must come before the date row is added,
        // because that row is placed by index after the last sorted item.
        Collections.sort(mItems);
        addTodayRowPostSorting(locale);
    }

    String getAvatarUrl(int position) {
        return mItems.get(position).getSender().getAvatarUrl();
    }

    String getImageUrl(int position) {
        return mItems.get(position).getImageUrl();
    }

    void markChatAsUnset(long id) {
        mNotUploadedChatIds.add(id);
    }

    float getAlpha(int position) {
        float alpha = 1.0f;
        boolean fromShopper = getItemViewType(position) == VIEWTYPE_SHOPPER;
        if (fromShopper) {
            ISChatLog chat = mItems.get(position);
            if (ILC.contains(mNotUploadedChatIds, chat.getId())) {
                alpha = 0.6f;
            }
        }
        return alpha;
    }

    boolean isImageInfoPresent(int position) {
        // True when there is either a local image from add or a non-empty remote image URL.
        return getTmpImage(position) != null || ILT.isNotEmpty(getImageUrl(position));
    }

    String getReadAtTimestamp(int position, Resources res) {
        String readAtTimestamp = "";
        Date readAt = mItems.get(position).getReadAt();

        // An unread message returns an empty string, and shouldShowReadReceipt applies the same
        // null test to readAt.
        if (readAt != null) {
            String timestamp = ILDateUtil.getDateAsString(readAt, "EEE, MMM d, h:mm a");
            readAtTimestamp = res.getString(R.string.is_oclog_read, timestamp);
        }

        return readAtTimestamp;
    }

    boolean shouldShowReadReceipt(int position) {
        return Optional.ofNullable(mItems.get(position).getReadAt()).isPresent();
    }

    /**
     * Appends a date row after the last sorted item, labelled with that item's timestamp.
     */
    private void addTodayRowPostSorting(Locale locale) {
        ISChatLog todayRow = new ISChatLog();
        todayRow.setSource("today");
        todayRow.setIconType("none");
        // The row's own timestamp is the current time, while its text comes from the last item's
        // timestamp.
        todayRow.setTimestamp(new Date());

        if (!ILT.isEmpty(mItems)) {
            int lastItemIndex = mItems.size() - 1;
            ISChatLog firstLog = mItems.get(lastItemIndex);
            Date dateOfFirstLog = firstLog.getTimestamp();

            // The 'Today' pattern is used when that timestamp falls on the current day, otherwise
            // the weekday-and-date pattern, in the default time zone and the given locale.
            String content = ILDateUtil.getDateAsString(
                    dateOfFirstLog,
                    ILDateUtil.isToday(dateOfFirstLog) ? "'Today', h:mm a" : "EEE, MMM d, h:mm a",
                    TimeZone.getDefault(),
                    locale);

            todayRow.setContent(content);
            mItems.add(lastItemIndex + 1, todayRow);
        }
    }

}
