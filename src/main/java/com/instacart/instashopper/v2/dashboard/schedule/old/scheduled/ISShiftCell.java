/*
 * Displays one shift as a text block with an optional status badge and up to two action buttons.
 * onFinishInflate looks up the child views and makes links in the text block clickable; setShift
 * then fills the block from ISShiftHelper and configures the badge and buttons. An auto-booted
 * shift shows an amber badge and a get-back action. Otherwise edit and cancel actions appear, and
 * cancel is enabled only when the shift allows it.
 */
package com.instacart.instashopper.v2.dashboard.schedule.old.scheduled;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.old.ISShiftCellButton;
import com.instacart.instashopper.v2.dashboard.schedule.old.ISShiftHelper;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.library.util.ILV;

@Deprecated
public class ISShiftCell extends FrameLayout {

    private ISShiftCellButton mLeftButton;
    private ISShiftCellButton mRightButton;
    private TextView mBlockTextView;
    private TextView mStatusTextView;
    private View mButtonLayout;
    private View mDivider;

    public ISShiftCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftButton = (ISShiftCellButton) findViewById(R.id.btnLeft);
        mRightButton = (ISShiftCellButton) findViewById(R.id.btnRight);
        mStatusTextView = (TextView) findViewById(R.id.tvStatus);
        mBlockTextView = (TextView) findViewById(R.id.tvBlock);
        mButtonLayout = findViewById(R.id.layoutBtn);
        mDivider = findViewById(R.id.divider);

        // LinkMovementMethod is needed for the URLSpan address links from ISShiftHelper to respond
        // to taps.
        mBlockTextView.setLinksClickable(true);
        mBlockTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setShift(ISShiftOld shift) {
        mBlockTextView.setText(
                ISShiftHelper.getCellString(shift, getContext(), android.R.color.black));
        // Cells can be reused for another shift, so the badge is first reset to hidden and green
        // before the auto-booted case changes it.
        ILV.setVisibility(mStatusTextView, false);
        mStatusTextView.setBackgroundColor(getResources().getColor(R.color.is_carrot_green));
        if (shift.getAutoBootedAt() != null) {
            ILV.setVisibility(mStatusTextView, true);
            mStatusTextView.setText(getContext().getString(R.string.text_auto_booted));
            mStatusTextView.setBackgroundColor(getResources().getColor(R.color.paperColorAmber500));
            mLeftButton.setButtonText(R.string.text_shift_getback);
            mLeftButton.setIcon(R.string.fa_pencil_square_o);
        } else {
            mLeftButton.setButtonText(R.string.il__text_edit);
            mLeftButton.setIcon(R.string.fa_pencil_square_o);
            mRightButton.setButtonText(R.string.il__text_cancel);
            mRightButton.setIcon(R.string.fa_times_circle);
            mRightButton.setEnabled(shift.isCancelable());
        }

        // The button count controls visibility: 0 hides the button row, 1 shows only the left
        // button, and 2 also shows the right button and the divider between them.
        ILV.setVisibility(mButtonLayout, shift.getNumCellButtons() > 0);
        ILV.setVisibility(mRightButton, shift.getNumCellButtons() == 2);
        ILV.setVisibility(mDivider, shift.getNumCellButtons() == 2);
    }

}
