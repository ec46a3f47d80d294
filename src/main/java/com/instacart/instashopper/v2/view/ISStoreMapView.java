/*
 * Draws a floor-plan bitmap with clustered location markers and lets the user pan, fling, pinch,
 * double-tap to zoom and tap markers to select them. Three rectangles drive everything:
 * mMapContent holds the bitmap's pixel bounds, mCurrentViewport the part of them on screen, and
 * mContentRect the padded view area; getDrawX and getDrawY map the viewport to screen pixels and
 * hitTest maps back. Every gesture path edits mCurrentViewport and then calls constrainViewport,
 * which fits it to the view's aspect ratio and zoom limit before a redraw. The bitmap arrives
 * later through mImageApi after setMap, and mMapContent stays empty until then. Selection changes
 * reach the Listener both from tap handling and from drawing.
 */
package com.instacart.instashopper.v2.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Toast;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISMap;
import com.instacart.instashopper.v2.model.ISMapPoint;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.animation.ILAnimatorListenerStub;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Store map view with scroll/pan/zoom support.
 */
public class ISStoreMapView extends View {

    /** If you move less than this distance we will consider it a valid click */
    private static final float CLICK_VALIDITY_DELTA = 10f;

    /** how big around a click we will consider, in pixels */
    private static final float TOUCH_PADDING = 20f;

    /**
     * Zoom step handed to mZoomer: a double tap passes it as positive and a two-finger double tap
     * as negative; in computeScroll a current zoom of 0.25 shrinks the start viewport to 75% of
     * its size.
     */
    private static final float ZOOM_AMOUNT = 0.25f;

    /**
     * Count label size in pixels, as Paint.setTextSize takes it; it does not change with zoom.
     */
    private static final int TEXT_SIZE = 50;

    private static final int MAX_ZOOM_DEFINITION = 150;
    /**
     * constrainViewport keeps the viewport at least an eighth of the map's width or height; e.g. a
     * 2000 px wide map is never shown narrower than 250 map px.
     */
    private static final float MAX_ZOOM_FACTOR = 8f;

    /**
     * Bundle key under which onSaveInstanceState stores mCurrentViewport.
     */
    private static final String EXTRA_CURRENT_VIEWPORT = "CURRENT_VIEWPORT";

    /**
     * Milliseconds for the selected pin's fade from alpha 0 to 255.
     */
    private static final int SELECTION_ANIMATION_DURATION = 300;

    /**
     * Marker circle radius in pixels, read from resources; also the half-size of each marker's hit
     * square and of the square used to merge markers into clusters.
     */
    private float mItemRadius;
    private ISMap mMap;

    /**
     * Map coordinate space: set to the floor-plan bitmap's pixel bounds by setFloorPlan and empty
     * before that; ISMapPoint coordinates are read in this space.
     */
    protected final RectF mMapContent = new RectF();
    /**
     * Visible part of mMapContent in map coordinates, with y growing downward as in the bitmap;
     * changed in place by every gesture and kept at the view's aspect ratio by constrainViewport.
     */
    protected final RectF mCurrentViewport = new RectF();
    /**
     * Pixel area inside the padding where the map is drawn; set in onSizeChanged and zero-sized
     * before the first layout.
     */
    protected final Rect mContentRect = new Rect();
    /**
     * Points drawn and hit-tested; drawLocations merges those whose markers overlap on screen into
     * clusters.
     */
    protected final List<ISMapPoint> mLocationsToDisplay = new LinkedList<>();

    /**
     * When true, onTouchEvent skips handleItemClick, so taps no longer change the selection.
     */
    private boolean mPersistSelectedLocation;
    private boolean mIsInteractive;
    /**
     * Selected point; its cluster is drawn as the pin bitmap and all others as counted circles.
     */
    private ISMapPoint mSelectedLocationPoint;
    /**
     * Press position in view pixels from ACTION_DOWN; set to null on ACTION_UP, so an up without a
     * matching press is ignored.
     */
    private PointF mPointClicked = new PointF();
    /**
     * Last cluster reported for the selected point; drawLocations notifies the listener when the
     * selected point's cluster has a different size.
     */
    private List<ISMapPoint> mSelectedLocationCluster;
    private Listener mListener;
    /**
     * Pin alpha animated by animateSelection; 255 is fully opaque.
     */
    private int mSelectedClusterAlpha = 255;
    private Paint mPaintItem;
    private Paint mPaintItemCountText;
    private Paint mPaintSelectedItem;
    private Paint mPaintFloorPlan;
    private GestureDetectorCompat mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    @Inject
    ISImageApi mImageApi;

    /**
     * Kept in a field so the view holds a reference to the delegate while the fetch runs.
     */
    private ISImageApi.ImageApiDelegate mPicassoTarget;
    private Bitmap mFloorPlanBitmap;

    /** stuff that gets used in a computation cycle */
    private ISZoomer mZoomer;
    /**
     * Map-coordinate point that stays fixed while mZoomer runs; set by hitTest in the double-tap
     * handlers.
     */
    private PointF mZoomFocalPoint = new PointF();
    /**
     * Viewport snapshot taken in onDown and fling; computeScroll scales zoom animations relative
     * to it.
     */
    private RectF mScrollerStartViewport = new RectF();
    /**
     * Output buffer of computeScrollSurfaceSize, reused across frames.
     */
    private Point mSurfaceSizeBuffer = new Point();
    private OverScroller mScroller;
    private Bitmap mSelectedItemBitmap;

    public ISStoreMapView(Context context) {
        this(context, null);
    }

    public ISStoreMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISStoreMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // mImageApi is set only by injection and setMap calls it, so injection must come before
        // any setMap.
        ISDaggerUtil.inject(this);
        mIsInteractive = true;
        mItemRadius = context.getResources().getDimensionPixelSize(R.dimen.is_map_pin_radius);
        initPaints();

        // The listener fields passed here are declared at the end of the class; field initializers
        // run before this constructor body, so they are already non-null.
        mScaleGestureDetector = new ScaleGestureDetector(context, mScaleGestureListener);
        mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
        mScroller = new OverScroller(context);
        mZoomer = new ISZoomer(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mContentRect.set(getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // A new size changes the aspect ratio, so the viewport is refitted; e.g. a 400-wide
        // viewport is 200 tall on a 1000x500 view and becomes 800 tall on a 500x1000 view, before
        // any centering.
        constrainViewport();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /*
         * Resolve the minimum map size plus padding against the measure specs
         */
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.is_minimum_map_size);
        int width = resolveSize(getPaddingLeft() + defaultSize + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getPaddingTop() + defaultSize + getPaddingBottom(), heightMeasureSpec);

        /*
         * Use the above measurements, but clip to the minimum if necessary
         */
        width = Math.max(getSuggestedMinimumWidth(), width);
        height = Math.max(getSuggestedMinimumHeight(), height);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean retVal = false;
        // With interaction off, gestures and taps are ignored and only View's default handling
        // runs.
        if (!mIsInteractive) {
            retVal = super.onTouchEvent(event);
        } else {
            // Each detector call comes before its ||, so every detector sees every event even
            // after an earlier one has consumed it.
            retVal = mScaleGestureDetector.onTouchEvent(event);
            retVal = mGestureDetector.onTouchEvent(event) || retVal;
            retVal = mTwoFingerDoubleTapListener.onTouchEvent(event) || retVal;
            // Tap selection is skipped while the selection is persisted.
            if (!mPersistSelectedLocation) {
                retVal = handleItemClick(event) || retVal;
            }
            return retVal || super.onTouchEvent(event);
        }
        return retVal;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        boolean needsInvalidate = false;

        // Fling step: the scroller works in surface pixels, the whole map scaled to the current
        // zoom, where x counts from the map's left edge and y from its bottom edge.
        if (mScroller.computeScrollOffset()) {
            computeScrollSurfaceSize(mSurfaceSizeBuffer);
            int currentX = mScroller.getCurrX();
            int currentY = mScroller.getCurrY();

            boolean xCanScroll = (mCurrentViewport.left > mMapContent.left)
                    || (mCurrentViewport.right < mMapContent.right);
            boolean yCanScroll = (mCurrentViewport.top > mMapContent.top)
                    || (mCurrentViewport.bottom < mMapContent.bottom);

            // needsInvalidate is set only while the position lies below 0 or beyond surface size
            // minus view size on an axis that can scroll, i.e. during overscroll; in-range steps
            // are redrawn by setViewportBottomLeft, which posts its own invalidate.
            if (xCanScroll && currentX < 0) {
                needsInvalidate = true;
            } else if (xCanScroll
                    && currentX > (mSurfaceSizeBuffer.x - mContentRect.width())) {
                needsInvalidate = true;
            }

            if (yCanScroll && currentY < 0) {
                needsInvalidate = true;
            } else if (yCanScroll
                    && currentY > (mSurfaceSizeBuffer.y - mContentRect.height())) {
                needsInvalidate = true;
            }

            // Inverse of the start mapping in fling: e.g. a map 2000 wide, surface 4000 and
            // currentX 1000 give a left edge of 500; y is measured up from the map's bottom.
            float currXRange = mMapContent.left
                    + (mMapContent.width() * currentX / mSurfaceSizeBuffer.x);
            float currYRange = mMapContent.bottom
                    - (mMapContent.height() * currentY / mSurfaceSizeBuffer.y);
            setViewportBottomLeft(currXRange, currYRange);
        }

        // Zoom step: the new size is (1 - current zoom) times the snapshot size, and the focal
        // point keeps its fractional position; e.g. a snapshot 0..400 wide with focus at 100 (25%)
        // and zoom 0.25 gives width 300 and edges 25..325.
        if (mZoomer.computeZoom()) {
            float newWidth = (1f - mZoomer.getCurrentZoom()) * mScrollerStartViewport.width();
            float newHeight = (1f - mZoomer.getCurrentZoom()) * mScrollerStartViewport.height();
            float pointWithinViewportXPercent = (mZoomFocalPoint.x - mScrollerStartViewport.left)
                    / mScrollerStartViewport.width();
            float pointWithinViewportYPercent = (mZoomFocalPoint.y - mScrollerStartViewport.top)
                    / mScrollerStartViewport.height();
            mCurrentViewport
                    .set(mZoomFocalPoint.x - newWidth * pointWithinViewportXPercent,
                            mZoomFocalPoint.y - newHeight * pointWithinViewportYPercent,
                            mZoomFocalPoint.x + newWidth * (1 - pointWithinViewportXPercent),
                            mZoomFocalPoint.y + newHeight * (1 - pointWithinViewportYPercent));
            constrainViewport();
            needsInvalidate = true;
        }

        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clipping to mContentRect keeps the floor plan and markers out of the padding;
        // restoreToCount returns the canvas to its state before the clip.
        int clearColorMapCanvas = canvas.save();
        canvas.clipRect(mContentRect);
        drawFloorPlan(canvas);
        drawLocations(canvas);
        canvas.restoreToCount(clearColorMapCanvas);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state is wrapped in a Bundle next to the viewport; onRestoreInstanceState
        // unwraps both and passes only the parent state on.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putParcelable(EXTRA_CURRENT_VIEWPORT, mCurrentViewport);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable freezeState) {
        Parcelable state = freezeState;
        // A state that is not a Bundle goes to super unchanged and leaves the viewport as it is.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mCurrentViewport.set((RectF) bundle.getParcelable(EXTRA_CURRENT_VIEWPORT));
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    public void setInteractive(boolean interactive) {
        mIsInteractive = interactive;
    }

    public ISMap getMap() {
        return mMap;
    }

    public void setMap(ISMap map) {
        // map must not be null, since its image URL is read at once; the floor plan and map bounds
        // change only later, when the fetch reports a bitmap.
        mMap = map;
        fetchFloorPlanPicture(mMap.getImageUrl());
    }

    public RectF getCurrentViewport() {
        // Returns a copy, so callers cannot move the view's viewport by editing the result.
        return new RectF(mCurrentViewport);
    }

    public void setCurrentViewport(RectF viewport) {
        if (viewport == null) {
            return;
        }
        // Stored as given, neither constrained nor redrawn here; it is fitted the next time a path
        // calls constrainViewport.
        mCurrentViewport.set(viewport);
    }

    private float getViewAspectRatio() {
        float result = (float) mContentRect.width() / (float) mContentRect.height();
        // Before layout, 0/0 gives NaN and x/0 gives infinity; both fall back to 1.0 so the
        // viewport math stays finite.
        return Float.isInfinite(result) || Float.isNaN(result) ? 1.0f : result;
    }

    private void fetchFloorPlanPicture(String imageUrl) {

        mPicassoTarget = new ISImageApi.ImageApiDelegate() {

            @Override
            public void onFetched(Bitmap bitmap) {
                setFloorPlan(bitmap);
            }

            @Override
            public void onFailure() {
                // On failure the previous floor plan and map bounds stay unchanged.
                Toast.makeText(getContext(), R.string.is_storeMap_loadingError, Toast.LENGTH_LONG).show();
            }
        };
        mImageApi.fetchBitmap(imageUrl, mPicassoTarget);
    }

    private void setFloorPlan(Bitmap bitmap) {
        mFloorPlanBitmap = bitmap;
        // The bitmap's pixel size becomes the map coordinate space, and the cleared viewport makes
        // constrainViewport show the whole map fitted to the view's aspect ratio.
        mMapContent.set(0, 0, mFloorPlanBitmap.getWidth(), mFloorPlanBitmap.getHeight());
        mCurrentViewport.setEmpty();
        constrainViewport();
        invalidate();
    }

    public void setLocations(List<ISMapPoint> locationPoints) {
        // Replaces the displayed points; the current selection is left as it is.
        mLocationsToDisplay.clear();
        if (ILT.isNotEmpty(locationPoints)) {
            mLocationsToDisplay.addAll(locationPoints);
        }
        invalidate();
    }

    public void setLocation(ISMapPoint mapPoint) {
        mLocationsToDisplay.clear();
        if (mapPoint != null) {
            mLocationsToDisplay.add(mapPoint);
        }
        mSelectedLocationPoint = mapPoint;
        // Clearing the remembered cluster makes the next drawLocations report the new point's
        // cluster to the listener when mapPoint is non-null.
        mSelectedLocationCluster = null;
        invalidate();
    }

    public void setOnItemClickListener(Listener listener) {
        mListener = listener;
    }

    public void setSelectedLocation(ISMapPoint selectedLocation) {
        // Unlike setLocation, the remembered cluster is kept, so the listener hears of the change
        // only if the new point's cluster differs in size.
        mSelectedLocationPoint = selectedLocation;
        invalidate();
    }

    public void panToSelectedLocation(boolean zoomToShowSelection) {
        if (mSelectedLocationPoint != null) {
            // A one-ulp viewport at the point: nextUp keeps it non-empty, so getViewportCenter
            // uses its center; if left this small, constrainViewport grows it to the one-eighth
            // minimum, which gives maximum zoom on the point.
            mCurrentViewport.set(mSelectedLocationPoint.getX(),
                    mSelectedLocationPoint.getY(),
                    Math.nextUp(mSelectedLocationPoint.getX()),
                    Math.nextUp(mSelectedLocationPoint.getY()));
            if (!zoomToShowSelection) {
                // Without zoom, the half-width becomes half of the map's smaller side; e.g. a
                // 2000x1000 map shows 1000 map px across, around the point.
                float fixWidth = Math.min(mMapContent.width(), mMapContent.height()) / 2.f;
                fixViewportAspect(fixWidth);
            }
            constrainViewport();
            invalidate();
        }
    }

    public void persistSelectedLocation(boolean persist) {
        // Pass true to stop taps from changing the selection; see onTouchEvent.
        mPersistSelectedLocation = persist;
    }

    /**
     * Find the center of the set of points
     */
    private static PointF getCenter(List<ISMapPoint> points) {
        // Plain mean of map coordinates; an empty list would divide by zero and give NaN, but
        // drawLocations always passes at least the seed point.
        PointF result = new PointF(0, 0);
        for (ISMapPoint point : points) {
            result.x += point.getX();
            result.y += point.getY();
        }
        result.x /= points.size();
        result.y /= points.size();
        return result;
    }

    private void initPaints() {

        mPaintFloorPlan = new Paint(Paint.FILTER_BITMAP_FLAG);
        mPaintFloorPlan.setFilterBitmap(true);
        mPaintFloorPlan.setDither(true);

        mPaintSelectedItem = new Paint(Paint.FILTER_BITMAP_FLAG);
        mPaintSelectedItem.setFilterBitmap(true);
        mPaintSelectedItem.setDither(true);
        mPaintItem = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintItem.setColor(getResources().getColor(R.color.is_carrot_green));
        int dropShadowColor = getResources().getColor(R.color.gray_primary);
        mPaintItem.setShadowLayer(4f, 0f, 2f, dropShadowColor);
        // On hardware-accelerated views in older Android versions, shadow layers on shapes render
        // only in software, so the whole view draws through a software layer to show the marker
        // drop shadows.
        setLayerType(LAYER_TYPE_SOFTWARE, mPaintItem);

        mPaintItemCountText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintItemCountText.setColor(getResources().getColor(R.color.is_white_0));
        mPaintItemCountText.setTextSize(TEXT_SIZE);
        mPaintItemCountText.setTextAlign(Paint.Align.CENTER);
        mPaintItemCountText.setFakeBoldText(true);
    }

    private Bitmap getPinBitmap() {
        // Decoded on first use and cached for later draws.
        if (mSelectedItemBitmap == null) {
            mSelectedItemBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.is_map_pin);
        }
        return mSelectedItemBitmap;
    }

    private void drawFloorPlan(Canvas canvas) {
        if (mFloorPlanBitmap != null) {
            // The whole bitmap is stretched onto the screen rectangle of mMapContent's corners, so
            // pan and zoom come only from the viewport mapping; anything off screen is cut by the
            // clip set in onDraw.
            Rect originalBitmapSize = new Rect(0, 0, mFloorPlanBitmap.getWidth(), mFloorPlanBitmap.getHeight());
            RectF drawBitmapSize = new RectF(getDrawX(mMapContent.left), getDrawY(mMapContent.top),
                    getDrawX(mMapContent.right), getDrawY(mMapContent.bottom));

            canvas.drawBitmap(mFloorPlanBitmap, originalBitmapSize, drawBitmapSize, mPaintFloorPlan);
        }
    }

    /**
     * Groups overlapping locations into clusters and draws them, the selected cluster last.
     */
    private void drawLocations(Canvas canvas) {
        /* start out assuming nothing is selected */
        Set<ISMapPoint> locationsToIgnore = new HashSet<>();
        // Screen position of the selected cluster, drawn after the loop so the pin lies above all
        // circles.
        PointF selectedClusterCenter = null;
        // Greedy clustering in list order: each point not yet consumed gathers every displayed
        // point whose marker square overlaps a square of mItemRadius around it, i.e. centers
        // within twice the radius on both axes, minus points already consumed.
        for (ISMapPoint point : mLocationsToDisplay) {
            if (!locationsToIgnore.contains(point)) {
                float x = getDrawX(point.getX());
                float y = getDrawY(point.getY());
                float touchAreaSize = mItemRadius;
                List<ISMapPoint> clicked = getLocationsClicked(x, y, touchAreaSize);
                clicked.removeAll(locationsToIgnore);
                // The cluster is drawn at the mean of its members' map positions, not at the seed
                // point.
                PointF center = getCenter(clicked);
                x = getDrawX(center.x);
                y = getDrawY(center.y);

                // This runs during onDraw, so zooming can merge or split the selected cluster, and
                // a change in member count is reported to the listener from here; equal counts
                // with different members are not reported.
                if (clicked.contains(mSelectedLocationPoint)) {
                    if (mSelectedLocationCluster == null
                            || clicked.size() != mSelectedLocationCluster.size()) {
                        mSelectedLocationCluster = clicked;
                        if (mListener != null) {
                            mListener.onLocationsClick(mSelectedLocationCluster);
                        }
                    }
                    selectedClusterCenter = new PointF(x, y);
                } else {
                    drawUnselectedCluster(canvas, x, y, clicked.size());
                }
                // Consumed points never seed or join a later cluster.
                locationsToIgnore.addAll(clicked);
            }
        }
        if (selectedClusterCenter != null) {
            drawSelectedCluster(canvas, selectedClusterCenter.x, selectedClusterCenter.y);
        }
    }

    private void drawSelectedCluster(Canvas canvas, float blueX, float blueY) {
        Bitmap pinBitmap = getPinBitmap();
        // The pin bitmap is centered on the cluster center and drawn at the alpha animateSelection
        // is fading in.
        float bitmapXAdj = pinBitmap.getWidth() / 2f;
        float bitmapYAdj = pinBitmap.getHeight() / 2f;
        mPaintSelectedItem.setAlpha(mSelectedClusterAlpha);
        canvas.drawBitmap(pinBitmap, blueX - bitmapXAdj, blueY - bitmapYAdj, mPaintSelectedItem);
    }

    private void drawUnselectedCluster(Canvas canvas, float blueX, float blueY, int count) {
        canvas.drawCircle(blueX, blueY, mItemRadius, mPaintItem);
        float centerCircleTextX = blueX;
        // The text baseline is dropped by half the radius so the digits sit near the middle of the
        // circle.
        float centerCircleTextY = blueY + (mItemRadius / 2f);
        canvas.drawText(String.valueOf(count), centerCircleTextX,
                centerCircleTextY, mPaintItemCountText);
    }

    private boolean handleItemClick(MotionEvent motionEvent) {
        boolean result = false;
        // Multi-touch events go to pinch and two-finger taps, so only single-pointer events are
        // tracked.
        if (motionEvent.getPointerCount() != 1) {
            return result;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPointClicked = new PointF(motionEvent.getX(), motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (isClickValid(motionEvent)) {
                    // The hit test uses the press point, not the release point, with a 20 px
                    // square around it against each marker's radius square.
                    List<ISMapPoint> clicked = getLocationsClicked(mPointClicked.x, mPointClicked.y, TOUCH_PADDING);
                    animateSelection();
                    // The closest hit in screen distance becomes the selection; with no hits this
                    // is null, so tapping empty map clears the selection while the listener still
                    // gets the empty list.
                    mSelectedLocationPoint = findClosestMapPoint(mPointClicked, clicked);
                    if (mListener != null) {
                        mListener.onLocationsClick(clicked);
                    }
                    result = true;
                    invalidate();
                }
                mPointClicked = null;
                break;
        }
        return result;
    }

    private void animateSelection() {
        // Fades the pin from transparent to opaque over 300 ms, redrawing each frame; if
        // cancelled, alpha snaps to 255 so the pin is not left faded.
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(SELECTION_ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            mSelectedClusterAlpha = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new ILAnimatorListenerStub() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mSelectedClusterAlpha = 255;
                invalidate();
            }
        });
        animator.start();
    }

    private ISMapPoint findClosestMapPoint(PointF click, List<ISMapPoint> clicked) {
        ISMapPoint result = null;
        if (click != null && !ILT.isEmpty(clicked)) {
            // Distances are in view pixels; on a tie the earlier point in the list is kept.
            double currentMinDistance = Double.MAX_VALUE;
            for (ISMapPoint pt : clicked) {
                float x1 = click.x;
                float x2 = getDrawX(pt.getX());
                float y1 = click.y;
                float y2 = getDrawY(pt.getY());
                float xDiff = x1 - x2;
                float yDiff = y1 - y2;
                double dist = Math.hypot(xDiff, yDiff);
                if (dist < currentMinDistance) {
                    currentMinDistance = dist;
                    result = pt;
                }
            }
        }
        return result;
    }

    private float getDrawX(double locationX) {
        // Map x to view pixels: e.g. content 0..1000, viewport left 200 and width 400, x 300 gives
        // 1000 x 100/400 = 250.
        float viewW = mContentRect.width();
        float mapRelativeX = (float) locationX - mCurrentViewport.left;
        float barWidthRatio = mapRelativeX / mCurrentViewport.width();
        float offsetFromLeftPadding = viewW * barWidthRatio;
        float result = mContentRect.left + offsetFromLeftPadding;
        return result;
    }

    private float getDrawY(double locationY) {
        // Same mapping on y, top edge to top edge, so a larger map y draws lower on screen.
        float viewH = mContentRect.height();
        float mapRelativeY = (float) locationY - mCurrentViewport.top;
        float barHeightRatio = mapRelativeY / mCurrentViewport.height();
        float offsetFromTopPadding = viewH * barHeightRatio;
        float result = mContentRect.top + offsetFromTopPadding;
        return result;
    }

    private boolean isClickValid(MotionEvent motionEvent) {
        // Valid when the finger moved at most 10 px on each axis: a down at (100,100) and an up at
        // (108,95) count, an up at (111,100) does not.
        if (mPointClicked == null) {
            return false;
        }
        return !(Math.abs(mPointClicked.x - motionEvent.getX()) > CLICK_VALIDITY_DELTA
                || Math.abs(mPointClicked.y - motionEvent.getY()) > CLICK_VALIDITY_DELTA);
    }

    private void fling(int velocityX, int velocityY) {
        computeScrollSurfaceSize(mSurfaceSizeBuffer);
        mScrollerStartViewport.set(mCurrentViewport);
        // Start position in surface pixels, x from the map's left edge and y from the map's bottom
        // edge; computeScroll reverses both.
        int startX = (int) (mSurfaceSizeBuffer.x * (mScrollerStartViewport.left - mMapContent.left) / (mMapContent.right - mMapContent.left));
        int startY = (int) (mSurfaceSizeBuffer.y * (mMapContent.bottom - mScrollerStartViewport.bottom) / (mMapContent.bottom - mMapContent.top));
        // Any running fling stops first, so the new one starts from the current viewport.
        mScroller.forceFinished(true);
        // Bounds run from 0 to surface size minus view size, with up to half the view size of
        // overscroll; e.g. a surface 4000 wide and a view 1000 wide allow x from 0 to 3000.
        mScroller.fling(
                startX,
                startY,
                velocityX,
                velocityY,
                0, mSurfaceSizeBuffer.x - mContentRect.width(),
                0, mSurfaceSizeBuffer.y - mContentRect.height(),
                mContentRect.width() / 2,
                mContentRect.height() / 2);
        ViewCompat.postInvalidateOnAnimation(ISStoreMapView.this);
    }

    private boolean hitTest(float x, float y, PointF dest) {
        // Points outside mContentRect return false and leave dest untouched.
        if (!mContentRect.contains((int) x, (int) y)) {
            return false;
        }
        // Callers pass getTransposedY(y); with zero padding the two flips cancel and dest.y = top
        // + height x y / view height, the inverse of getDrawY.
        dest.set(
                mCurrentViewport.left
                        + mCurrentViewport.width()
                        * (x - mContentRect.left) / mContentRect.width(),
                mCurrentViewport.top
                        + mCurrentViewport.height()
                        * (y - mContentRect.bottom) / -mContentRect.height());
        return true;
    }

    private List<ISMapPoint> getLocationsClicked(float x, float y, float collisionDelta) {
        List<ISMapPoint> locationsClicked = new ArrayList<>();
        // Square of collisionDelta around (x, y) in view pixels; a point is hit when its radius
        // square overlaps it, so its center is within collisionDelta + mItemRadius on both axes.
        // Results keep list order.
        RectF sourcePoint = new RectF(x - collisionDelta,
                y - collisionDelta,
                x + collisionDelta,
                y + collisionDelta);
        RectF itemTouchArea = new RectF();
        for (ISMapPoint item : mLocationsToDisplay) {
            float xToCheck = getDrawX(item.getX());
            float yToCheck = getDrawY(item.getY());
            itemTouchArea.set(xToCheck - mItemRadius, yToCheck - mItemRadius,
                    xToCheck + mItemRadius, yToCheck + mItemRadius);
            if (RectF.intersects(sourcePoint, itemTouchArea)) {
                locationsClicked.add(item);
            }
        }
        return locationsClicked;
    }

    private void constrainViewport() {
        // An empty viewport, as after setFloorPlan, starts as the whole map.
        if (mCurrentViewport.isEmpty()) {
            mCurrentViewport.set(mMapContent);
        }

        // These flags mean the viewport already spans the map's full width or height; they are
        // read before fixViewportAspect changes its size.
        boolean topLeftToTheRight = mCurrentViewport.width() >= mMapContent.width();
        boolean height = mCurrentViewport.height() >= mMapContent.height();
        float fixWidth;
        // At least the whole map is shown: width is set back to the map's and height follows the
        // aspect ratio.
        if (height && topLeftToTheRight) {
            fixWidth = mMapContent.width() / 2.f;
        } else {
            // Zoomed in too far: width or height is raised to an eighth of the map's, the height
            // case turned into a half-width through the aspect ratio; e.g. a 2000-wide map and a
            // viewport 100 wide give a half-width of 125.
            float maxWidth = mMapContent.width() / MAX_ZOOM_FACTOR;
            float maxHeight = mMapContent.height() / MAX_ZOOM_FACTOR;
            if (mCurrentViewport.width() < maxWidth) {
                fixWidth = maxWidth / 2.f;
            } else if (mCurrentViewport.height() < maxHeight) {
                fixWidth = (maxHeight / 2.f) * getViewAspectRatio();
            } else {
                float viewportWidth = mCurrentViewport.width();
                fixWidth = viewportWidth / 2.f;
            }
        }
        // Keeps the current center and sets height to width divided by the view aspect ratio.
        fixViewportAspect(fixWidth);
        // An axis that covers the whole map is centered on it, so the map sits in the middle
        // rather than at an edge.
        if (height) {
            float midY = mMapContent.centerY();
            float halfHeight = mCurrentViewport.height() / 2.f;
            mCurrentViewport.top = midY - halfHeight;
            mCurrentViewport.bottom = midY + halfHeight;
        }

        if (topLeftToTheRight) {
            float midX = mMapContent.centerX();
            float halfWidth = mCurrentViewport.width() / 2.f;
            mCurrentViewport.left = midX - halfWidth;
            mCurrentViewport.right = midX + halfWidth;
        }
    }

    private void fixViewportAspect(float fixWidth) {
        // fixWidth is a half-width: e.g. 200 on a 1000x500 view (aspect 2) gives a 400x200
        // viewport about the current center.
        PointF center = getViewportCenter();
        mCurrentViewport.left = center.x - fixWidth;
        mCurrentViewport.right = center.x + fixWidth;
        float fixHeight = fixWidth / getViewAspectRatio();
        mCurrentViewport.top = center.y - fixHeight;
        mCurrentViewport.bottom = center.y + fixHeight;
    }

    private PointF getViewportCenter() {
        PointF viewportCenter;
        // For an empty viewport, this also resets it to the whole map, and the center comes from
        // the selected point, or (0,0) without one, rather than the map center.
        if (mCurrentViewport.isEmpty()) {
            mCurrentViewport.set(mMapContent);
            if (mSelectedLocationPoint == null) {
                viewportCenter = new PointF(0, 0);
            } else {
                viewportCenter = new PointF(mSelectedLocationPoint.getX(), mSelectedLocationPoint.getY());
            }
        } else {
            viewportCenter = new PointF(mCurrentViewport.centerX(), mCurrentViewport.centerY());
        }
        return viewportCenter;
    }

    private void computeScrollSurfaceSize(Point out) {
        // Size the whole map would have on screen at the current zoom: e.g. a view 1000 wide, a
        // map 2000 wide and a viewport 500 wide give 4000.
        out.set(
                (int) (mContentRect.width() * mMapContent.width() / mCurrentViewport.width()),
                (int) (mContentRect.height() * mMapContent.height() / mCurrentViewport.height()));
    }

    private void setViewportBottomLeft(float x, float y) {
        float curWidth = mCurrentViewport.width();
        float curHeight = mCurrentViewport.height();
        // Keeps the viewport inside the map on each axis where it fits: x in [left, right -
        // width], bottom in [top + height, bottom]; e.g. map 0..2000, width 500, x 1800 becomes
        // 1500. constrainViewport then centers any axis that does not fit.
        x = Math.max(mMapContent.left, Math.min(x, mMapContent.right - curWidth));
        y = Math.max(mMapContent.top + curHeight, Math.min(y, mMapContent.bottom));

        mCurrentViewport.set(x, y - curHeight, x + curWidth, y);
        constrainViewport();
        ViewCompat.postInvalidateOnAnimation(ISStoreMapView.this);
    }

    private float getTransposedY(float y) {
        // Flips y within the content height for hitTest, whose y formula counts from the bottom
        // edge.
        return mContentRect.height() - y;
    }

    private final ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener
            = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Span at the previous scale event, so each onScale applies only the change since the last
        // one.
        private float mLastSpan;
        private PointF mViewportFocus = new PointF();

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            mLastSpan = scaleGestureDetector.getCurrentSpan();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float span = scaleGestureDetector.getCurrentSpan();
            // Spreading the fingers raises the span and shrinks the viewport: a span going from
            // 100 to 200 halves a 400-wide viewport to 200.
            float newWidth = mLastSpan / span * mCurrentViewport.width();
            float newHeight = mLastSpan / span * mCurrentViewport.height();
            float focusX = scaleGestureDetector.getFocusX();
            float focusY = getTransposedY(scaleGestureDetector.getFocusY());
            hitTest(focusX,
                    focusY,
                    mViewportFocus);

            // Left and top are placed so the map point under the focus stays under the fingers;
            // right and bottom follow from the new size.
            mCurrentViewport.set(
                    mViewportFocus.x
                            - newWidth * (focusX - mContentRect.left)
                            / mContentRect.width(),
                    mViewportFocus.y
                            - newHeight * (mContentRect.bottom - focusY)
                            / mContentRect.height(),
                    0,
                    0);
            mCurrentViewport.right = mCurrentViewport.left + newWidth;
            mCurrentViewport.bottom = mCurrentViewport.top + newHeight;
            constrainViewport();
            ViewCompat.postInvalidateOnAnimation(ISStoreMapView.this);

            mLastSpan = span;
            if (mListener != null) {
                mListener.onMapZoom();
            }
            return true;
        }
    };

    private final ISSimpleTwoFingerDoubleTapDetector mTwoFingerDoubleTapListener
            = new ISSimpleTwoFingerDoubleTapDetector() {
        @Override
        public void onTwoFingerDoubleTap(MotionEvent e) {
            // A running zoom stops first, and a new one starts only if the tap lands inside
            // mContentRect; unlike onDoubleTap, onMapZoom is not called.
            mZoomer.forceFinished(true);
            if (hitTest(e.getX(), getTransposedY(e.getY()), mZoomFocalPoint)) {
                mZoomer.startZoom(-ZOOM_AMOUNT);
            }
            ViewCompat.postInvalidateOnAnimation(ISStoreMapView.this);
        }
    };

    private final GestureDetector.SimpleOnGestureListener mGestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch down stops a running fling and snapshots the viewport for later zoom
            // animations.
            mScrollerStartViewport.set(mCurrentViewport);
            mScroller.forceFinished(true);
            ViewCompat.postInvalidateOnAnimation(ISStoreMapView.this);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mZoomer.forceFinished(true);
            if (hitTest(e.getX(), getTransposedY(e.getY()), mZoomFocalPoint)) {
                mZoomer.startZoom(ZOOM_AMOUNT);
            }
            if (mListener != null) {
                mListener.onMapZoom();
            }
            ViewCompat.postInvalidateOnAnimation(ISStoreMapView.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Finger travel in pixels becomes map units; distanceX and distanceY are previous
            // minus current position, so dragging left moves the viewport right.
            float viewportOffsetX = distanceX * mCurrentViewport.width()
                    / mContentRect.width();
            float viewportOffsetY = distanceY * mCurrentViewport.height()
                    / mContentRect.height();

            computeScrollSurfaceSize(mSurfaceSizeBuffer);
            setViewportBottomLeft(
                    mCurrentViewport.left + viewportOffsetX,
                    mCurrentViewport.bottom + viewportOffsetY);

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
                               final float velocityY) {
            // x velocity is negated because scroll x grows as the viewport moves right, against
            // the finger; y is not, since scroll y is measured up from the map's bottom.
            fling((int) -velocityX, (int) velocityY);
            return true;
        }
    };

    /**
     * onLocationsClick gets the tapped points, possibly empty, or the selected point's cluster
     * when drawing finds it has changed size; onMapZoom fires on each pinch step and each
     * single-finger double tap.
     */
    public interface Listener {
        void onLocationsClick(List<ISMapPoint> locations);
        void onMapZoom();
    }

}
