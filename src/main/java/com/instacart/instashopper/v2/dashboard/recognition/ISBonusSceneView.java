/*
 * A decorative bonus scene: a star bitmap drawn at the centre, with green circles and dollar icons
 * placed around it. setScene fills a fixed list of elements once in the constructor, and onDraw
 * places each element by multiplying its stored fractions by the current width and height, so the
 * layout scales with the view. onMeasure keeps the width from the parent and sets the height to
 * twice the star's height.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.instacart.instashopper.v2.R;

import java.util.ArrayList;
import java.util.List;

public class ISBonusSceneView extends View {

    private final Bitmap mStarBitmap;
    private final Bitmap mDollarBitmap;
    private final Bitmap mCircleBitmap;
    private final Paint mPaint;
    /**
     * Fixed list of decorations, filled once by setScene and only read by onDraw.
     */
    private final List<Element> mScene;

    public ISBonusSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.is_bonus_star);
        mDollarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.is_bonus_dollar);
        mCircleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.is_bonus_green);
        mPaint = new Paint();
        mScene = new ArrayList<>();
        setScene();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is twice the star's height, leaving room above and below the centred star; for a
        // star 100px tall the view is 200px tall.
        setMeasuredDimension(getMeasuredWidth(), 2 * mStarBitmap.getHeight());
    }

    @Override protected void onDraw(Canvas canvas) {
        // Integer division centres the star; for a 400px width and a 100px star, left is 150.
        int left = (getWidth() - mStarBitmap.getWidth()) / 2;
        int top = (getHeight() - mStarBitmap.getHeight()) / 2;
        canvas.drawBitmap(mStarBitmap, left, top, mPaint);

        for (Element element : mScene) {
            // The fractions place each bitmap's top-left corner; at 400x200, the element (0.05,
            // 0.55) is drawn at x 20, y 110.
            canvas.drawBitmap(element.bitmap, element.leftFraction * getWidth(), element.topFraction * getHeight(), mPaint);
        }
    }

    private void setScene() {
        mScene.add(new Element(0.05f, 0.55f, mCircleBitmap));
        mScene.add(new Element(0.23f, 0.16f, mCircleBitmap));
        mScene.add(new Element(0.20f, 0.72f, mCircleBitmap));
        mScene.add(new Element(0.30f, 0.50f, mDollarBitmap));
        mScene.add(new Element(0.9f, 0.48f, mCircleBitmap));
        mScene.add(new Element(0.8f, 0.1f, mCircleBitmap));
        mScene.add(new Element(0.75f, 0.78f, mCircleBitmap));
        mScene.add(new Element(0.66f, 0.3f, mDollarBitmap));
    }

    /**
     * One decoration: the bitmap plus its top-left position as fractions of the view's width and
     * height.
     */
    private static class Element {
        private final float leftFraction;
        private final float topFraction;
        private final Bitmap bitmap;

        private Element(float leftFraction, float topFraction, Bitmap bitmap) {
            this.leftFraction = leftFraction;
            this.topFraction = topFraction;
            this.bitmap = bitmap;
        }
    }
}
