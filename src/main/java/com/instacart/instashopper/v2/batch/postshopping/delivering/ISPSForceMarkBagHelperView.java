/*
 * Panel that shows how to read a bag label, either for the customer name or for the bag number. It
 * paints its own background with the white_pressed color. In tooltip mode it leaves a strip
 * mToolTipHeight tall at the top and draws a centered triangle pointing up into that strip. Child
 * views are drawn over that background, and setUp from the overlay interface switches the panel to
 * bag-number mode for TYPE_INDEX.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

public class ISPSForceMarkBagHelperView extends LinearLayout implements ISHelperOverlayActivity.ISHelperOverlayViewIface
{
    public static final int TYPE_NAME = 0;
    public static final int TYPE_INDEX = 1;

    private final Path mToolTipPath = new Path();
    private final Paint mPaint = new Paint();
    private final int mToolTipHeight;
    private boolean mToolTip;

    @Bind(R.id.is_forceMarkBag_helperView_arrowName) View mArrowName;
    @Bind(R.id.is_forceMarkBag_helperView_arrowIndex) View mArrowIndex;
    @Bind(R.id.is_forceMarkBag_helperView_imageview) ImageView mImageView;
    @Bind(R.id.is_forceMarkBag_helperView_instructions) TextView mTextView;

    public ISPSForceMarkBagHelperView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mPaint.setColor(getResources().getColor(R.color.white_pressed));
        mPaint.setStyle(Paint.Style.FILL);
        mToolTipHeight = getResources().getDimensionPixelSize(R.dimen.is_helperview_tooltipheight);
        // Even-odd fill is set once here, and the same path is reused on every draw.
        mToolTipPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas)
    {
        if (mToolTip) {
            // The rectangle starts below the tooltip strip, so the triangle is the only shape
            // drawn in the top mToolTipHeight pixels.
            canvas.drawRect(0, mToolTipHeight, getWidth(), getHeight(), mPaint);

            final int centerX = getWidth() / 2;
            // With a tooltip height of 30 px, 30*2/3 gives 20 in integer math, so the base spans
            // 40 px centered at y=30 and the apex sits at y=0.
            final Point ptA = new Point(centerX - mToolTipHeight * 2 / 3, mToolTipHeight);
            final Point ptB = new Point(centerX, 0);
            final Point ptC = new Point(centerX + mToolTipHeight * 2 / 3, mToolTipHeight);

            // Resetting the path clears the previous frame's triangle before the new one is built.
            mToolTipPath.reset();
            mToolTipPath.moveTo(ptA.x, ptA.y);
            mToolTipPath.lineTo(ptB.x, ptB.y);
            mToolTipPath.lineTo(ptC.x, ptC.y);
            mToolTipPath.close();
            canvas.drawPath(mToolTipPath, mPaint);
        } else {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }

        // Children are drawn after the background, so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void setUp(int type)
    {
        // Any type other than TYPE_INDEX, including TYPE_NAME, leaves the view as it was inflated.
        if (type == ISPSForceMarkBagHelperView.TYPE_INDEX) {
            setShowBagNumberLabel(true);
        }
    }

    public void setToolTip(boolean hasTooltip)
    {
        mToolTip = hasTooltip;
    }

    public void setShowBagNumberLabel(boolean value)
    {
        // Exactly one arrow is shown: the index arrow when value is true and the name arrow when
        // it is false, and the instruction text follows the same choice.
        ILV.setVisibility(mArrowIndex, value);
        ILV.setVisibility(mArrowName, !value);
        mImageView.setImageResource(R.drawable.is_bag_label_index);
        mTextView.setText(value ? R.string.is_forceMarkBag_helperView_index : R.string.is_forceMarkBag_helperView_name);
    }
}
