/*
 * Static helpers for Android views: screen geometry, touch-area expansion, dp conversion, tinting,
 * drawable loading, RecyclerView notification, and bitmap composition. The class holds no state,
 * so call order between methods does not matter. Several methods build on each other. The
 * multi-view getRect merges the results of the single-view one, expandActionBarButtonStrikeArea
 * uses getStrikeAreaRect, and the roundCorners overloads all end in roundCornersRaw. Every
 * drawable lookup goes through getDrawable, so vector resources load the same way everywhere, and
 * getRepeatingImage tiles the bitmap made by getDrawableAsBitmap.
 */
package com.instacart.instashopper.v2.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.widget.ISTouchDelegateComposite;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILV;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import static java.lang.Math.max;
import static java.lang.Math.min;

/**
 * ISViewUtil
 */
public final class ISV {
    /**
     * The private constructor blocks instances; every member is static.
     */
    private ISV() {

    }

    public static int getScreenHeight(Activity activity) {
        // Measures the content frame rather than the whole window, and reads 0 until that view has
        // been laid out.
        return activity.getWindow().findViewById(android.R.id.content).getHeight();
    }

    public static RectF getRect(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);

        int l = location[0];
        // The window y position is reduced by ILV.getStatusBarHeight, so the top is relative to
        // the area below that offset.
        int t = location[1] - ILV.getStatusBarHeight(v.getResources());

        return new RectF(l, t, l + v.getWidth(), t + v.getHeight());
    }

    public static RectF getRect(View[] views) {
        // Starts from an inverted box so the first view's edges always replace it; an empty array
        // returns RectF(MAX_VALUE, MAX_VALUE, -MAX_VALUE, -MAX_VALUE).
        float l = Float.MAX_VALUE;
        float r = -Float.MAX_VALUE;
        float t = Float.MAX_VALUE;
        float b = -Float.MAX_VALUE;

        for (View view : views) {
            RectF rectF = getRect(view);
            l = min(l, rectF.left);
            r = max(r, rectF.right);
            t = min(t, rectF.top);
            b = max(b, rectF.bottom);
        }

        return new RectF(l, t, r, b);
    }

    public static Rect getStrikeAreaRect(View smallView, int extraPadding) {
        final Rect rect = new Rect();
        final View delegate = smallView;

        // The hit rect is in the coordinates of the view's parent, so the grown rect only matches
        // a touch delegate set on that parent.
        delegate.getHitRect(rect);

        // Grows every side by extraPadding; for a 40x40 view at (10,10) with 50, the area is
        // (-40,-40) to (100,100).
        rect.top -= extraPadding;
        rect.left -= extraPadding;
        rect.right += extraPadding;
        rect.bottom += extraPadding;

        return rect;
    }

    public static void expandActionBarButtonStrikeArea(final View outerView, final View[] buttons) {
        final ISTouchDelegateComposite tdc = new ISTouchDelegateComposite(outerView);
        // Posting defers the work until after layout, when hit rects hold real positions rather
        // than zeros.
        outerView.post(new Runnable() {
            @Override
            public void run() {
                for (View v : buttons) {
                    // Each button gets 50 px of extra touch area per side, and the rects assume
                    // each button is a direct child of outerView.
                    tdc.addDelegate(new TouchDelegate(getStrikeAreaRect(v, 50), v));
                }
                // Replaces any touch delegate already set on outerView.
                outerView.setTouchDelegate(tdc);
            }
        });
    }

    public static int fromDpToPx(Context context, int dips) {
        // TypedValue multiplies by the display density; the int cast truncates, so 3 dp at density
        // 1.5 gives 4, not 5.
        return toPx(context, dips, TypedValue.COMPLEX_UNIT_DIP);
    }

    public static int dpDimenToPx(Resources res, @DimenRes int dp) {
        // getDimensionPixelOffset truncates the scaled size, unlike getDimensionPixelSize, which
        // rounds.
        return res.getDimensionPixelOffset(dp);
    }

    private static int toPx(Context context, int dips, int unit) {
        return (int) TypedValue.applyDimension(unit, dips, context.getResources().getDisplayMetrics());
    }

    public static void applyColor(View v, int colorResId) {
        // The view must already have a background; a null one fails in the overload below.
        applyColor(v.getResources(), v.getBackground(), colorResId);
    }

    public static void applyColor(Resources resources, Drawable drawable, int colorResId) {
        int color = resources.getColor(colorResId);
        // SRC_IN keeps the drawable's alpha shape and replaces its colour with the resource
        // colour.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        // mutate() gives this drawable its own state, so the filter does not tint other users of
        // the same resource.
        drawable.mutate().setColorFilter(filter);
    }

    public static Spannable getColorSpannable(String string, String substring, int color) {
        Spannable spannable = new SpannableString(string);
        // Only the first match is coloured; for "Total $5" and "$5" the span covers 6 to 8, and no
        // match leaves the text plain.
        int index = string.indexOf(substring);
        if (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static ISApplication getApplication(Context c) {
        if (c == null) {
            return null;
        }
        // Returns null both for a null context and for an application context that is not
        // ISApplication.
        return (c.getApplicationContext() instanceof ISApplication) ? (ISApplication) c.getApplicationContext() : null;
    }

    /**
     * Recursively unbind views and their descendants.
     */
    public static void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                // Clearing the callback detaches the background from the view so it no longer
                // calls back into it.
                view.getBackground().setCallback(null);
            }
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException.
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    ISV.unbindDrawables(viewGroup.getChildAt(i));
                }
                try {
                    // Children are unbound first, then detached; any failure here is ignored.
                    viewGroup.removeAllViews();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Update {@link RecyclerView.Adapter} in more performant way and keep track of old item count.
     */
    public static void updateRecyclerViewAdapter(RecyclerView.Adapter adapter, int oldItemCount, int newItemCount) {
        // Base count
        adapter.notifyItemRangeChanged(0, min(oldItemCount, newItemCount));

        // Removing
        if (newItemCount < oldItemCount) {
            // Example: old 5, new 3 marks positions 0 to 2 changed and removes 2 items starting at
            // 3.
            adapter.notifyItemRangeRemoved(newItemCount, oldItemCount - newItemCount);

            // Adding
        } else if (newItemCount > oldItemCount) {
            // Example: old 3, new 5 marks positions 0 to 2 changed and inserts 2 items at 3.
            adapter.notifyItemRangeInserted(oldItemCount, newItemCount - oldItemCount);
        } else {
            // Number of elements did not change, whole list is created or count stayed the same
            adapter.notifyDataSetChanged();
        }
    }

    public static int getRecyclerViewPosition(RecyclerView recyclerView) {
        int pos = 0;
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                // With no items this can be RecyclerView.NO_POSITION (-1); a null view, a missing
                // layout manager or a non-linear one gives 0.
                pos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            }
        }
        return pos;
    }

    /**
     * Disposes SwipeRefreshLayout resources
     */
    public static void clearSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Stops the spinner before clearing caches and animation.
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    public static View inflateViewForRecyclerView(Context context, int layoutResource) {
        // Inflating with a null root drops the layout's root layout params, so they are set by
        // hand below.
        View view = View.inflate(context, layoutResource, null);
        // Full width and wrap-content height, the params RecyclerView expects for a row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Sets the background as rounded.
     */
    public static void roundCorners(View view, @ColorRes int fillColorResId) {
        // Uses the default is_corner_radius dimension.
        roundCorners(view, fillColorResId, R.dimen.is_corner_radius);
    }

    /**
     * Sets the background as rounded.
     */
    public static void roundCorners(View view, @ColorRes int fillColorResId, @DimenRes int radius) {
        final int color = ContextCompat.getColor(view.getContext(), fillColorResId);
        // Passing -1 as the stroke size leaves out the border.
        roundCornersRaw(view, color, radius, -1, -1);
    }

    /**
     * Sets the background as rounded.
     */
    public static void roundCornersRaw(View view, @ColorInt int fillColor, @DimenRes int radius, int strokeSize, @ColorInt int strokeColor) {
        // Create shape
        GradientDrawable enabledShape = new GradientDrawable();
        if (fillColor != Color.TRANSPARENT || fillColor != Color.WHITE) {
            enabledShape.setColor(fillColor);
        }

        // radius is a dimension resource id; the check skips rounding for an id of 0 and then
        // resolves the id to pixels.
        if (radius > 0) {
            enabledShape.setCornerRadius(view.getResources().getDimension(radius));
        }

        if (strokeSize > 0) {
            // The stroke is applied only for a positive width.
            enabledShape.setStroke(strokeSize, strokeColor);
        }

        ILV.setBackgroundDrawable(view, enabledShape);
    }

    public static void setPaddingLeft(View view, int paddingLeft) {
        view.setPadding(paddingLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, int paddingTop) {
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, int paddingRight) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), paddingRight, view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
    }

    public static void addInputFilter(EditText editText, InputFilter... filter) {
        // Appends the new filters to the existing ones instead of replacing them.
        editText.setFilters(ILC.concat(editText.getFilters(), filter));
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps nested ContextWrappers until an Activity appears; a plain Context ends the walk
        // and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public static void setCompoundDrawablesVectorLeft(TextView view, @DrawableRes int drawableResId) {
        // Array order is left, top, right, bottom; only the left slot is replaced here.
        final Drawable[] current = view.getCompoundDrawables();
        current[0] = getDrawable(view.getContext(), drawableResId);
        // Bounds are reset from each drawable's intrinsic size, which the new drawable needs
        // before it is shown.
        view.setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], current[2], current[3]);
    }

    public static void setCompoundDrawablesVectorRight(TextView btn, @DrawableRes int drawableResId) {
        final Drawable[] current = btn.getCompoundDrawables();
        // Index 2 is the right-hand drawable; the other three are kept.
        current[2] = getDrawable(btn.getContext(), drawableResId);
        btn.setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], current[2], current[3]);
    }

    public static void setBackgroundDrawable(View view, @DrawableRes int drawableResId) {
        ILV.setBackgroundDrawable(view, getDrawable(view.getContext(), drawableResId));
    }

    /**
     * Gets the specified drawable, but marks it as mutated so shared states won't affect it.
     */
    public static Drawable getDrawableMutated(Context context, @DrawableRes int drawableResId) {
        final Drawable drawable = getDrawable(context, drawableResId);
        // mutate() returns the same instance after giving it its own state, so the original
        // reference is returned.
        drawable.mutate();
        return drawable;
    }

    /**
     * Gets drawable through {@link AppCompatResources}, which also handles vector drawables.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawableResId) {
        return AppCompatResources.getDrawable(context, drawableResId);
    }

    /**
     * Call this when updating an ImageButton's state; dims the image while disabled.
     */
    public static void setImageBtnEnabled(boolean enabled, @NonNull ImageView imageView) {
        imageView.setEnabled(enabled);
        // The disabled state shows the image at 20% opacity.
        ILV.setImageAlpha(imageView, enabled ? 1.0f : 0.2f);
    }

    public static void onPreDraw(View view, Consumer<View> action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    // The listener removes itself before running the action, so the action runs at
                    // most once.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    action.accept(view);
                } catch (Exception e) {
                    // A failing action is logged, not rethrown, so drawing carries on.
                    Timber.w(e, "Error when running pre draw listener");
                }

                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    public static Bitmap getRepeatingImage(Context context, int count, @DrawableRes int drawableResId, @DimenRes int gapResId) {

        // Stop if < 1, no repeating image will ever be made
        if (count < 1) {
            // Returns null for counts of zero or less; callers must handle that.
            return null;
        }

        // Vars
        int paddingBetweenImages = context.getResources().getDimensionPixelSize(gapResId);

        // Fetch single drawable
        final Bitmap singleBitmap = getDrawableAsBitmap(context, drawableResId);

        // The gap follows every image, the last one included: 3 images 20 px wide with a 4 px gap
        // give 72 px, with images at x 0, 24 and 48.
        final int finalWidth = count * (singleBitmap.getWidth() + paddingBetweenImages);
        final int finalHeight = singleBitmap.getHeight();

        // Create the final bitmap
        final Bitmap finalBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);

        // Draw it
        final Canvas finalCanvas = new Canvas(finalBitmap);
        for (int i = 0; i < count; i++) {
            // Each copy is shifted right by one image width plus one gap.
            finalCanvas.drawBitmap(singleBitmap, i * (singleBitmap.getWidth() + paddingBetweenImages), 0, null);
        }

        // Recycle single bitmap we made, we don't need this anymore
        singleBitmap.recycle();

        return finalBitmap;
    }

    private static Bitmap getDrawableAsBitmap(Context context, @DrawableRes int drawableResId) {
        Drawable drawable = getDrawable(context, drawableResId);
        // The drawable must report a positive intrinsic size; createBitmap rejects widths or
        // heights of 0 or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable draws at its default zero-size bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Spanned spannedFromHtml(String html) {
        // From API 24 (N) the mode-taking overload is used; legacy mode keeps the same output as
        // the older one-argument call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
    }
}
