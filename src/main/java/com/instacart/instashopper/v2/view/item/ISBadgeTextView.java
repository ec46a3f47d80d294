/*
 * Builds the round letter or number badges that mark which delivery of a batch an item belongs to,
 * and shows one as this text view's background. Public `setBadge` and `getBadgeDrawable` calls
 * pass through overloads that drop out, with null, when there is nothing to mark. The private
 * overload picks a colour, label and fill style from either the delivery's index or its route
 * index. `BadgeShape` then paints the circle and centred text. `mOrderApi`, filled in by the
 * constructor's injection call, is needed only to find a batch from a delivery id.
 */
package com.instacart.instashopper.v2.view.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.util.ILV;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ISBadgeTextView extends AppCompatTextView {

    /**
     * Set by `ISDaggerUtil.inject` in the constructor. It stays unset in the layout editor
     * preview, where injection is skipped.
     */
    @Inject ISOrderApi mOrderApi;

    /**
     * Keyed by the route-index flag. Only the `false` (letter badge) key has a palette, and its
     * four colours repeat by index modulo 4.
     */
    private static final Map<Boolean, Map<Integer, Integer>> BADGE_COLORS = new HashMap<>();
    static {
        Map<Integer, Integer> order = new HashMap<>();
        order.put(0, R.color.is_order_index_1);
        order.put(1, R.color.is_order_index_2);
        order.put(2, R.color.is_order_index_3);
        order.put(3, R.color.is_order_index_4);
        BADGE_COLORS.put(false, order);
    }

    /**
     * Letter labels are looked up by delivery index, so index 0 gives "A" and index 5 gives "F".
     * The `true` array is held here, but the label methods below turn the route index into a
     * number with `String.valueOf` instead.
     */
    private static final Map<Boolean, String[]> BADGE_LABELS = new HashMap<>();
    static {
        BADGE_LABELS.put(false, new String[]{ "A", "B", "C", "D", "E", "F", "G", "H", "I", "J" });
        BADGE_LABELS.put(true, new String[]{ "-", "1", "2", "3", "4", "5" , "6", "7", "8", "9"});
    }

    /**
     * When the batch uses route indexes, the label is the route index as a number. Otherwise it is
     * the letter at the delivery's index.
     */
    public static String getLabel(ISBatch batch, ISOrderDelivery orderDelivery) {
        boolean route = batch.useRouteIndex();
        int index = getIndex(orderDelivery,route);

        return route ? String.valueOf(orderDelivery.getRouteIndex()) : BADGE_LABELS.get(route)[index];
    }

    private static int getIndex(ISOrderDelivery orderDelivery, boolean useRouteIndex) {
        return useRouteIndex ? orderDelivery.getRouteIndex() : orderDelivery.getIndex();
    }

    /**
     * The index is reduced modulo the palette size. With four colours, index 5 gives 5 % 4 = 1,
     * which is `is_order_index_2`.
     */
    public static int getBadgeColorResId(ISOrderDelivery orderDelivery, boolean useRouteIndex) {
        return BADGE_COLORS.get(useRouteIndex).get(getIndex(orderDelivery, useRouteIndex) % BADGE_COLORS.get(useRouteIndex).size());
    }

    public ISBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }

    }


    /**
     * Looks up the batch that owns the delivery through the injected API. A null delivery hides
     * the view without any lookup.
     */
    public void setBadge(ISOrderDelivery orderDelivery, boolean stayVisibleForOneOrder) {
        if(orderDelivery == null) {
            setVisibility(GONE);
        } else {
            ISBatch batch = mOrderApi.findBatchUsingDeliveryId(orderDelivery.getId());
            setBadge(batch, orderDelivery, stayVisibleForOneOrder);
        }
    }

    /**
     * Passes the current text size so the badge is sized to match the text. Whether a drawable
     * came back is used as the visibility flag.
     */
    public void setBadge(ISBatch batch, ISOrderDelivery orderDelivery, boolean stayVisibleForOneOrder) {
        Drawable badge = getBadgeDrawable(getContext(), batch, orderDelivery, stayVisibleForOneOrder, getTextSize());
        ILV.setBackgroundDrawable(this, badge);
        ILV.setVisibility(this, badge != null);
    }

    public static Drawable getBadgeDrawable(Context c,
                                            ISBatch batch,
                                            ISOrderDelivery orderDelivery,
                                            boolean stayVisibleForOneOrder,
                                            float textSize) {

        // A null batch falls back to letter mode here. The next overload then returns null for a
        // null batch anyway.
        boolean useRouteIndex = (batch == null) ? false : batch.useRouteIndex();

        return getBadgeDrawable(c,
                batch,
                orderDelivery,
                stayVisibleForOneOrder,
                textSize,
                useRouteIndex);
    }

    public static Drawable getBadgeDrawable(Context c,
                                            ISBatch batch,
                                            ISOrderDelivery orderDelivery,
                                            boolean stayVisibleForOneOrder,
                                            float textSize,
                                            boolean useRouteIndex) {

        // View should still be gone if there's only one order, so just return null.
        if(orderDelivery == null ||
                batch == null ||
                (batch.getOrderDeliveries().size() <= 1 && !stayVisibleForOneOrder)) {
            return null;
        }

        return getBadgeDrawable(c, batch, orderDelivery, textSize, useRouteIndex);
    }

    /**
     * Draws a grey outlined circle with a plain number, without looking at any batch or delivery.
     */
    public static Drawable getBadgeDrawable(Context c, int index, float textSize) {
        int color = ContextCompat.getColor(c, R.color.is_divider);
        ShapeDrawable s = new ShapeDrawable(new BadgeShape(color, String.valueOf(index), textSize, false));
        // Width and height are both twice the text size (text size 20 gives a 40×40 badge), so
        // `BadgeShape` can use the width as the circle's diameter.
        s.setIntrinsicHeight((int) (2 * textSize));
        s.setIntrinsicWidth((int) (2 * textSize));
        return s;
    }

    private static Drawable getBadgeDrawable(Context c,
                                             ISBatch batch,
                                             ISOrderDelivery orderDelivery,
                                             float textSize,
                                             boolean useRouteIndex) {
        int index = getIndex(orderDelivery, useRouteIndex);

        int color;
        // In route mode the colour shows whether the batch has the delivery enabled: green if
        // enabled, divider grey if not. Letter mode uses the cycling palette instead.
        if(useRouteIndex) {
            boolean enabled = batch.isDeliveryEnabled(orderDelivery);
            if(enabled) {
                color = ContextCompat.getColor(c, R.color.is_carrot_green);
            } else {
                color = ContextCompat.getColor(c, R.color.is_divider);
            }
        } else {
            color = ContextCompat.getColor(c, getBadgeColorResId(orderDelivery, useRouteIndex));
        }


        String text = useRouteIndex ? String.valueOf(orderDelivery.getRouteIndex()) : BADGE_LABELS.get(useRouteIndex)[index];

        // Letter badges are always filled. Route badges are filled only when the delivery is
        // enabled, so a disabled one becomes a grey outline with grey text.
        boolean filledIn = (!useRouteIndex) || batch.isDeliveryEnabled(orderDelivery);

        ShapeDrawable s = new ShapeDrawable(new BadgeShape(color, text, textSize, filledIn));
        s.setIntrinsicHeight((int) (2 * textSize));
        s.setIntrinsicWidth((int) (2 * textSize));
        return s;
    }

    /**
     * A larger, four-times-text-size filled light-blue badge with the text "NEW".
     */
    public static Drawable getNewUserDrawable(Context c, float textSize) {
        ShapeDrawable s = new ShapeDrawable(new BadgeShape(ContextCompat.getColor(c, R.color.il__blue_light), "NEW", textSize, true));
        s.setIntrinsicHeight((int) (4 * textSize));
        s.setIntrinsicWidth((int) (4 * textSize));
        return s;
    }

    /**
     * An oval that draws its own circle and centred label with private paints, and ignores the
     * paint that `ShapeDrawable` passes in.
     */
    private static class BadgeShape extends OvalShape {
        private final Paint mPaint = new Paint();
        private final Paint mTextPaint = new Paint();
        private final boolean mFill;
        private final String mText;

        BadgeShape(int color, String text, float textSize, boolean fill) {
            mPaint.setColor(color);
            mFill = fill;
            mText = text;
            // Filled badges use white text on the colour. Outlined badges draw the text in the
            // outline colour.
            mTextPaint.setColor(mFill ? Color.WHITE : color);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTextPaint.setTextSize(textSize);

            if (!mFill) {
                mPaint.setStyle(Paint.Style.STROKE);
                // Only outlined badges get a stroke width. Filled ones keep the paint's default
                // width, which `draw` relies on for the radius.
                mPaint.setStrokeWidth(4.0f);
            }
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Subtracting the stroke width keeps the outline inside the bounds, because a stroke
            // is centred on the circle's edge. A width of 40 with a 4px stroke gives radius 18, so
            // the outer edge lands at 20.
            float radius = (getWidth() - mPaint.getStrokeWidth()) / 2f;
            // Both centre coordinates use the width, which assumes a square shape, as the badge
            // factories set up.
            canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, radius, mPaint);

            int xPos = (int) (getWidth() / 2f);
            // The ascent is negative, so subtracting half of ascent plus descent moves the
            // baseline down until the glyphs are centred vertically on the shape's middle.
            int yPos = (int) ((getHeight() / 2f) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2f));


            canvas.drawText(mText, xPos, yPos, mTextPaint);
        }
    }
}
