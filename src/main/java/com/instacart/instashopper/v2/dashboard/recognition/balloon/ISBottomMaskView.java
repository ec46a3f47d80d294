/*
 * Draws a mask bitmap centred horizontally and placed vertically by the centre from setCenter,
 * then fills solid green from the bitmap's bottom edge down to the bottom of the view. setWidth
 * and setCenter must both be called before the first draw, because onDraw reads mCenter.y and
 * throws on a null centre.
 */
package com.instacart.instashopper.v2.dashboard.recognition.balloon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.instacart.instashopper.v2.R;

public class ISBottomMaskView extends View {

	private float mWidth;
	private PointF mCenter;

	private Bitmap mBitmapBottomMask = BitmapFactory.decodeResource(getResources(), R.drawable.is_intro_bottom_mask);
	private Paint mGreenPaint = new Paint();
	private Matrix mMatrix = new Matrix();
	private final RectF mRect = new RectF();
	private final Paint mPaint = new Paint();

	public ISBottomMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// getWidth() is an int, so this division truncates before the float conversion, e.g. a
		// 401-pixel view gives 200.
		float x = getWidth() / 2;
		float y = mCenter.y;

		// Puts the bitmap's top-left corner half a width left of and above the centre, e.g. view
		// 400 wide, width 200, centre y 300 puts it at (100, 200).
		mMatrix.setTranslate(x - mWidth / 2, y - mWidth / 2);
		canvas.drawBitmap(mBitmapBottomMask, mMatrix, mPaint);

		mGreenPaint.setColor(getResources().getColor(R.color.is_green_balloonbg));
		// The green area starts where the bitmap ends, so the bitmap must be at least as wide as
		// the view for the two parts to join without a gap.
		mRect.set(0, y - mWidth / 2 + mBitmapBottomMask.getHeight(), getWidth(), getHeight());
		canvas.drawRect(mRect, mGreenPaint);
	}

	public void setWidth(float width) {
		mWidth = width;
	}

	public void setCenter(PointF center) {
		mCenter = center;
	}
}
