/*
 * Shows recognition entries in a RecyclerView, one row per list item with the commenter's name,
 * comment, relative delivery date and a circular avatar. The list is held by reference, so the
 * owner changes it in place and then notifies the adapter. getDateString is public and static so
 * other rows can show the same relative dates.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.recognitions.ISRecognition;
import com.instacart.instashopper.v2.view.ISAvatarView;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.network.images.ILImageService;
import com.instacart.library.network.images.ILRoundedImageTransform;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ISRecognitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ISRecognition> mItems;
    private final ILImageService mImageService;

    /**
     * Compares calendar fields in the device's default time zone: same year and day gives today,
     * one day earlier gives yesterday, less than seven days earlier gives a weekday abbreviation,
     * anything else gives month/day/year. With today as day 100, day 99 gives yesterday, day 95
     * gives a weekday and day 93 gives a date. Every branch needs the same year, so a date in the
     * previous year always gets the full date.
     */
    public static String getDateString(final Context context, final Date date) {
        final Calendar now = Calendar.getInstance();
        final Calendar then = Calendar.getInstance();
        then.setTime(date);
        final String dateString;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            dateString = context.getString(R.string.il__text_today);
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) + 1) {
            dateString = context.getString(R.string.text_yesterday);
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR) + 7) {
            // Locale.US keeps the weekday names and date pattern the same on every device locale.
            dateString = new SimpleDateFormat("EEE", Locale.US).format(date); /* Day of week */
        } else {
            dateString = new SimpleDateFormat("M/d/yy", Locale.US).format(date);
        }
        return dateString;
    }

    public ISRecognitionAdapter(List<ISRecognition> items, ILImageService imageService) {
        mItems = items;
        mImageService = imageService;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it gets explicit full-width, wrap-height params
        // here.
        final View convertView = View.inflate(parent.getContext(), R.layout.list_recognition_row, null);
        convertView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecognitionViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecognitionViewHolder recognitionViewHolder = (RecognitionViewHolder) holder;
        final ISRecognition item = mItems.get(position);

        recognitionViewHolder.messageTextView.setText(item.getComments());
        recognitionViewHolder.titleTextView.setText(item.getUserName());
        recognitionViewHolder.whenTextView.setText(item.getDeliveredAt() == null ? null : getDateString(recognitionViewHolder.messageTextView.getContext(), item.getDeliveredAt()));
        // The avatar's text view shows the commenter's initials, worked out from the user name.
        recognitionViewHolder.avatarView.getTextView().setText(ISChatConversation.getInitials(item.getUserName()));
        // The rounding uses the avatar's layout width in pixels, so it relies on a fixed width; a
        // radius of half the width makes a circle, so a width of 96 gives a radius of 48.
        final int avatarSize = recognitionViewHolder.avatarView.getLayoutParams().width;
        final ILImageRequestBuilder builder = new ISImageRequestBuilder(mImageService, item.getUserAvatarUrl(), recognitionViewHolder.avatarView.getImageView());
        builder.setTransformation(new ILRoundedImageTransform(avatarSize / 2, avatarSize, avatarSize));
        builder.execute();
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so it reflects changes made in place before
        // notifyDataSetChanged.
        return mItems.size();
    }

    /**
     * Caches the four views of a row, found once by id when the holder is created.
     */
    static class RecognitionViewHolder extends RecyclerView.ViewHolder {
        public final ISAvatarView avatarView;
        public final TextView titleTextView;
        public final TextView messageTextView;
        public final TextView whenTextView;

        public RecognitionViewHolder(View itemView) {
            super(itemView);

            avatarView = (ISAvatarView) itemView.findViewById(R.id.list_recognition_row_avatar_view);
            titleTextView = (TextView) itemView.findViewById(R.id.list_recognition_row_title_textview);
            messageTextView = (TextView) itemView.findViewById(R.id.list_recognition_row_message_textview);
            whenTextView = (TextView) itemView.findViewById(R.id.list_recognition_row_when_textview);
        }
    }
}
