/*
 * Shows the shopper's avatar, name, current-shift label and shift time range on a dashboard card.
 * setCard takes everything from the presentation's shopper rather than from the card, and it logs
 * and returns early when there is no shopper. The current shift is mapped to a label whose text
 * and color style the shift badge. getFormattedDate is static and drops the minutes for times that
 * fall on the hour.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.instashopper.v2.view.ISAvatarLayout;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ISShopperCardCell extends FrameLayout implements ISCardCellIFace<ISShopperCardCell.Listener> {
    private static final String TAG = ISShopperCardCell.class.getSimpleName();
    private ISAvatarLayout mAvatarImageView;
    private TextView mNameTextView;
    private TextView mShiftTextView;
    private ISDashboardCard mCard;
    private TextView mWhenTextView;


    public interface Listener extends ISDashboardCardListener {
        void onAvatarClick();
    }

    public ISShopperCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAvatarImageView = (ISAvatarLayout) findViewById(R.id.cell_shift_card_avatar_layout);
        mNameTextView = (TextView) findViewById(R.id.cell_shift_card_name_textview);
        mShiftTextView = (TextView) findViewById(R.id.cell_shift_card_shift_textview);
        mWhenTextView = (TextView) findViewById(R.id.cell_shift_card_when_textview);
    }

    @Override
    public void setCard(Listener listener, ISDashboardPresentation presentation, ISDashboardCard card) {
        // Returns before mCard is stored, so getCard keeps returning the previous card, or null,
        // in this case.
        if (presentation.getShopper() == null) {
            Timber.tag(TAG).d(TAG + ".setCard: dashboard.getShopper() IS NULL");
            return;
        }
        mCard = card;

        // Avatar taps go straight to the listener passed in this call, because the listener is not
        // kept in a field.
        mAvatarImageView.setOnClickListener(view -> listener.onAvatarClick());
        mAvatarImageView.setDriver(presentation.getShopper());
        mNameTextView.setText(presentation.getShopper().getFullName());

        ISShiftOld currentShift = presentation.getShopper().getCurrentShift();
        // fromShift is called even when there is no current shift, and the badge is set before the
        // null check below.
        ISShiftOld.ShiftLabel shiftLabel = ISShiftOld.ShiftLabel.fromShift(currentShift);

        mShiftTextView.setText(shiftLabel.labelResId);
        ISV.roundCorners(mShiftTextView, shiftLabel.colorResId);

        // The time range appears only when there is a current shift. Otherwise the when text is
        // hidden.
        boolean hasShift = currentShift != null;
        ILV.setVisibility(mWhenTextView, hasShift);
        if (hasShift) {
            // Produces a range such as "9 AM - 1:30 PM".
            mWhenTextView.setText(String.format("%s - %s", getFormattedDate(currentShift.getStartsAt()), getFormattedDate(currentShift.getEndsAt())));
        }
    }

    static public String getFormattedDate(Date inputDate) {
        // Both the minute check and the formatter use the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(inputDate);
        int minutes = calendar.get(Calendar.MINUTE);

        SimpleDateFormat sdf;
        // Whole hours omit the minutes, so 9:00 becomes "9 AM" while 9:30 stays "9:30 AM".
        // Locale.US keeps the AM/PM markers in English.
        if (minutes == 0) {
            sdf = new SimpleDateFormat("h a", Locale.US);
        } else {
            sdf = new SimpleDateFormat("h:mm a", Locale.US);
        }

        return sdf.format(inputDate);
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }
}
