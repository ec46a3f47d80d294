/*
 * Static helpers for Android views. They wrap an Activity, Fragment or View as a ViewParent, so
 * callers can find views and reach the hosting Activity the same way for all three. Many helpers
 * pick the old or new framework call by API level, for backgrounds, image alpha, elevation, status
 * bar color, drawables and text appearance. Others read the size of the status bar, navigation
 * bar, action bar and soft controls, parse color strings, and save and restore ListView scroll
 * positions. The only mutable shared state is the counter behind generateViewId.
 */
package com.instacart.library.util;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.AvoidXfermode;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.library.ILLog;
import com.instacart.library.R;
import com.instacart.library.widgets.ILListPosition;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class ILV {
    /**
     * The returned wrapper keeps the Activity itself, so lookups search the whole content
     * hierarchy of that Activity.
     */
    public static ViewParent toViewParent(final Activity activity) {
        return new ViewParent() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public View findViewById(@IdRes int id) {
                return activity.findViewById(id);
            }
        };
    }

    /**
     * The wrapper reads the fragment on every call, so it reflects the fragment's current Activity
     * and view.
     */
    public static ViewParent toViewParent(final Fragment fragment) {
        return new ViewParent() {
            @Override
            public Activity getActivity() {
                return fragment.getActivity();
            }

            @Override
            public View findViewById(@IdRes int id) {
                // This needs the fragment's view to exist, that is, to have been created and not
                // yet destroyed, because getView() is dereferenced directly.
                return fragment.getView().findViewById(id);
            }
        };
    }

    public static ViewParent toViewParent(final View view) {
        return new ViewParent() {
            @Override
            public Activity getActivity() {
                // This resolves the Activity lazily by unwrapping the view's Context on each call;
                // see getActivity(Context, Class).
                return ILV.getActivity(view);
            }

            @Override
            public View findViewById(@IdRes int id) {
                return view.findViewById(id);
            }
        };
    }

    private ILV() {
    }

    /**
     * Shared across threads by generateViewId; it starts at 1 so 0 is never handed out.
     */
    private static final AtomicInteger NEXT_GENERATED_ID = new AtomicInteger(1);

    /**
     * Lets code that needs findViewById and the hosting Activity accept an Activity, Fragment or
     * View through one type.
     */
    public interface ViewParent {
        Activity getActivity();

        View findViewById(@IdRes int resId);
    }

    /**
     * The view and drawable are ignored on every API level.
     */
    @TargetApi(23)
    public static void setForeground(View view, Drawable drawable) {
        // No-op.
    }

    public static void setBackgroundDrawable(View view, int drawableId) {
        setBackgroundDrawable(view, view.getContext().getResources().getDrawable(drawableId));
    }

    @TargetApi(16)
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(21)
    public static void setHotspot(Drawable drawable, float x, float y) {
        // A null drawable is accepted and ignored, so callers can pass a view's background without
        // checking it.
        if (drawable != null && ILCompatibility.hasLApis()) {
            drawable.setHotspot(x, y);
        }
    }

    @TargetApi(16)
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener victim) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(victim);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(victim);
        }
    }

    /**
     * Allocates IDs with a compare-and-set loop on the shared counter, so concurrent callers never
     * receive the same value from one pass. It returns the pre-increment value and skips any ID
     * already used inside the given view's subtree. Example: with the counter at 0x00FFFFFF, the
     * counter is set to 1 and 0x00FFFFFF is returned if that ID is free in the view.
     */
    public static int generateViewId(View view) {
        for (;;) {
            final int result = NEXT_GENERATED_ID.get();
            // Keep generated IDs within the lower 24 bits.
            int newValue = result + 1;
            // Staying below 0x01000000 keeps generated IDs clear of aapt resource IDs, whose top
            // byte is non-zero.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (NEXT_GENERATED_ID.compareAndSet(result, newValue)) {
                // A taken ID is skipped, and the counter has already moved past it, so the loop
                // tries the next value.
                if (view.findViewById(result) == null) {
                    return result;
                }
            }
        }
    }

    /**
     * Takes the larger of two gaps: decor top to visible-frame top, and visible-frame bottom to
     * decor bottom. Example: decor (0..1920), frame (75..1920) gives 75. If the frame instead ends
     * at 1100, the bottom gap of 820 wins.
     */
    public static int getStatusBarHeight(Window window) {
        Rect decorViewRect = new Rect();
        Rect visibleFrame = new Rect();

        // Compare the decor view's visible rect with the visible display frame
        window.getDecorView().getGlobalVisibleRect(decorViewRect);
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int statusHeight = visibleFrame.top - decorViewRect.top;
        int bottomHeight = decorViewRect.bottom - visibleFrame.bottom;
        if (bottomHeight > statusHeight) {
            statusHeight = bottomHeight;
        }
        return statusHeight;
    }

    /**
     * Grows the view's touchable area by offset pixels on every side through a TouchDelegate
     * installed on its direct parent. This replaces any delegate the parent already had. The
     * parent must be a View, or the cast throws.
     */
    public static void expandStrikeArea(final View view, final int offset) {
        final View parent = (View) view.getParent();
        // The work is posted so it runs after the pending layout pass, when getHitRect returns
        // real bounds instead of zeros.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Example: a hit rect of (0,0,40,40) with offset 10 becomes (-10,-10,50,50) in
                // parent coordinates.
                rect.top -= offset;
                rect.bottom += offset;
                rect.left -= offset;
                rect.right += offset;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden children keep their space in the layout.
     */
    public static void setChildredVisibilityWeak(ViewGroup container, boolean b) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Hidden views become GONE and take no space; setVisibilityWeak is the variant that keeps the
     * space.
     */
    public static void setVisibility(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(boolean isVisible, View... views) {
        for (View v : views) {
            setVisibility(v, isVisible);
        }
    }

    public static void setVisibilityWeak(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE return false.
     */
    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setSelected(boolean selected, View... views) {
        for (View view : views) {
            view.setSelected(selected);
        }
    }

    /**
     * Looks only in the platform's system resources, with the name expected to carry its own type
     * and package, and returns 0 when nothing matches.
     */
    public static int getIdentifier(String name) {
        Resources resources = Resources.getSystem();
        return resources.getIdentifier(name, null, null);
    }

    /**
     * On API 18 and later, copies the bitmap into a new ARGB_8888 bitmap. It then paints
     * transparent, with a Src-mode paint, only over target pixels within tolerance 10 of white,
     * clearing near-white pixels to fully transparent. The input is not changed; on older devices
     * it is returned as is.
     */
    public static Bitmap removeBitmapBackground(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ILLog.d("ICViewUtil", String.format("bitmap dimesions: %d %d", bitmap.getWidth(), bitmap.getHeight()));
            Bitmap processedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(processedBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, 0, paint);
            paint.setXfermode(new AvoidXfermode(Color.WHITE, 10, AvoidXfermode.Mode.TARGET));
            paint.setColor(Color.TRANSPARENT);
            canvas.drawPaint(paint);
            return processedBitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * Captures the first visible row and how far it is scrolled past the top. Example: a first
     * child with top -30 gives offset 30; an empty list gives offset 0.
     */
    public static ILListPosition getListPosition(ListView listView) {
        View view = null;
        if (listView.getCount() > 0) {
            view = listView.getChildAt(0);
        }
        int topOffset = view == null ? 0 : -view.getTop();
        return new ILListPosition(listView.getFirstVisiblePosition(), topOffset);
    }

    /**
     * The stored offset is negated back into the y argument of setSelectionFromTop. Scrolling is
     * skipped when the list already matches the saved position, compared through
     * ILListPosition.equals.
     */
    public static void restoreListPosition(ListView listView, ILListPosition listPosition) {
        if (!getListPosition(listView).equals(listPosition)) {
            listView.setSelectionFromTop(listPosition.getRow(), -listPosition.getTopYOffset());
        }
    }

    /**
     * Reads the platform dimension "status_bar_height". If that resource is missing it falls back
     * to 25dp converted to pixels.
     */
    public static int getStatusBarHeight(Resources resources) {
        int result = ILDisplayUtils.dpToPx(25f);
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        } else {
            ILLog.d("view utility", "No status height!");
        }
        return result;
    }

    /**
     * Reports the pixels the display reserves outside the app area, such as on-screen navigation
     * buttons. Example: real height 1920 and app height 1794 give 126. Below API 17, where
     * getRealMetrics is absent, it returns 0, and it never returns a negative value.
     */
    public static int getSoftControlsHeight(Activity activity)  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realExtremityMetrics = new DisplayMetrics();
            DisplayMetrics contentExtremityMetrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(contentExtremityMetrics);
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(realExtremityMetrics);

            int contentHeight = contentExtremityMetrics.heightPixels;
            int realHeight = realExtremityMetrics.heightPixels;

            if (realHeight > contentHeight) {
                return realHeight - contentHeight;
            }
        }
        return 0;
    }

    public static int getActionBarHeight(Context context)  {
        int actionBarHeight = 0;

        TypedValue tv = new TypedValue();
        Resources.Theme theme = context.getTheme();

        // Resolves the theme's actionBarSize and converts that dimension to pixels with the
        // current display metrics. If the theme lacks the attribute, the result is 0.
        if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, displayMetrics);
        } else {
            ILLog.logSituation("Action bar = 0");
        }

        return actionBarHeight;
    }

    /**
     * The result is the y coordinate relative to the window, not the screen or the parent.
     */
    public static int getViewTop(View view)  {
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        return viewLocation[1];

    }

    /**
     * SRC_ATOP fills only the drawable's non-transparent pixels with the color and keeps their
     * alpha, so the shape stays and only the hue changes.
     */
    public static Drawable getThemedDrawable(Context context, int drawableId, int colorId) {
        Drawable d = context.getResources().getDrawable(drawableId);
        d.setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        return d;
    }

    public static Drawable getThemedDrawable(Context context, Bitmap bitmap, int colorId) {
        Drawable d = new BitmapDrawable(context.getResources(), bitmap);
        d.setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        return d;
    }

    /**
     * Returns null unless the image is a BitmapDrawable that holds a bitmap; vector, color or
     * missing drawables all give null.
     */
    public static Bitmap getImageViewBitmap(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        boolean isBitmapDrawable = drawable instanceof BitmapDrawable;
        return isBitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null ? ((BitmapDrawable) imageView.getDrawable()).getBitmap() : null;
    }

    /**
     * Backwards-compatible version of {@link ImageView#getImageAlpha}.
     */
    @TargetApi(16)
    public static float getImageAlpha(ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Scales the 0 to 255 image alpha to 0 to 1; for example 128 gives about 0.502. Below
            // API 16 the whole view's alpha is used instead.
            return imageView.getImageAlpha() / 255f;
        } else {
            return imageView.getAlpha();
        }
    }

    /**
     * Backwards-compatible version of {@link ImageView#setImageAlpha} for ImageView.
     */
    @TargetApi(16)
    public static void setImageAlpha(ImageView imageView, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The cast truncates, so 0.5 becomes 127 rather than 128.
            imageView.setImageAlpha((int) (alpha * 255));
        } else {
            imageView.setAlpha(alpha);
        }
    }

    /**
     * Create a {@link ObjectAnimator} for the imageAlpha or the Alpha param of an
     * {@link ImageView}.
     */
    @TargetApi(16)
    public static ObjectAnimator getImageAlphaAnimator(ImageView imageView, float end) {
        // Starts from the current alpha on the same scale that the three-argument overload
        // animates, so the animation does not jump.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return getImageAlphaAnimator(imageView, imageView.getImageAlpha() / 255f, end);
        } else {
            return getImageAlphaAnimator(imageView, imageView.getAlpha(), end);
        }
    }

    /**
     * Create a {@link ObjectAnimator} for the imageAlpha or the Alpha param of an
     * {@link ImageView}.
     */
    @TargetApi(16)
    public static ObjectAnimator getImageAlphaAnimator(ImageView imageView, float start, float end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // ofInt drives the view's setImageAlpha(int) setter by property name, and start and
            // end are converted from 0 to 1 into 0 to 255.
            return ObjectAnimator.ofInt(imageView, "imageAlpha", (int) (start * 255), (int) (end * 255));
        } else {
            return ObjectAnimator.ofFloat(imageView, View.ALPHA, start, end);
        }
    }

    /**
     * Draws the view into a new bitmap at its current size. The view must already be laid out,
     * because a zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap getViewSnapshot(View anchorView) {
        int width = anchorView.getWidth();
        int height = anchorView.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        anchorView.draw(canvas);

        return bitmap;
    }

    /**
     * The bounds are in the parent's coordinate space, not the window's.
     */
    public static Rect getViewRect(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static RectF getViewRectF(View view) {
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * The four fields hold the padding amounts themselves, so right and bottom are paddings, not
     * coordinates.
     */
    public static RectF getPaddingRect(View view) {
        return new RectF(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    @TargetApi(21)
    public static void setStatusBarColor(Activity activity, @ColorInt int theColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(theColor);
        }
    }

    /**
     * Resolves the color resource first; below API 21 the call to setStatusBarColor does nothing.
     */
    public static void setStatusBarColorId(Activity activity, @ColorRes int colorResId) {
        setStatusBarColor(activity, activity.getResources().getColor(colorResId));
    }

    /**
     * Returns 0 when the platform defines no "navigation_bar_height" dimension.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Measures with the width limited to at most the screen width and the height unconstrained,
     * which gives the height the view wants when wrapping.
     */
    public static int getMeasuredHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ILDisplayUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
        return getMeasuredHeight(view, widthMeasureSpec);
    }

    /**
     * Calling measure overwrites the view's own measured size, so call this only outside a layout
     * pass or on a view that is not attached.
     */
    public static int getMeasuredHeight(View view, int widthMeasureSpec) {
        int screenWidth = (int) ILDisplayUtils.getScreenWidth();
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Both dimensions are unconstrained, so the result is the view's natural width with no
     * wrapping.
     */
    public static int getMeasureWidth(View view) {
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

    /**
     * Climbs parents until one is missing or is not a View, such as the window's root object, and
     * returns the last View reached.
     */
    public static View getViewHierarchyRoot(View view) {
        View root = view;
        for (;;) {
            android.view.ViewParent parent = root.getParent();
            if (parent == null || !(parent instanceof View)) {
                return root;
            } else {
                root = (View) parent;
            }
        }
    }

    public static void setStyle(Context context, int styleId, TextView... views) {
        for (TextView textView : views) {
            textView.setTextAppearance(context, styleId);
        }
    }

    @TargetApi(21)
    public static void setClipToOutline(View view, boolean clipToOutline) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setClipToOutline(clipToOutline);
        }
    }

    @TargetApi(21)
    public static void setElevation(View view, float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
    }

    @TargetApi(21)
    public static float getElevation(View view, float defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return view.getElevation();
        }
        return defaultValue;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslationZ(View view, float translationZ) {
        if (ILCompatibility.hasLApis()) {
            view.setTranslationZ(translationZ);
        }
    }

    public static Activity getActivity(View view) {
        return getActivity(view.getContext());
    }

    public static <T extends Activity> T getActivity(View view, Class<T> theActivityClass) {
        return getActivity(view.getContext(), theActivityClass);
    }

    public static Activity getActivity(Context context) {
        return getActivity(context, Activity.class);
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds a context of the requested class.
     * It throws IllegalArgumentException, naming the context class, on reaching a context that is
     * neither that class nor a wrapper, for example an application's base context.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Context context, Class<T> theActivityClass) {
        Activity activity;
        if (theActivityClass.isAssignableFrom(context.getClass())) {
            activity = ((Activity) context);
        } else if (context instanceof ContextWrapper) {
            activity = getActivity(((ContextWrapper) context).getBaseContext(), theActivityClass);
        } else {
            throw new IllegalArgumentException("problem: " + context.getClass().getSimpleName());
        }
        return (T) activity;
    }

    /**
     * Reads the toolbar's private field "mTitleTextView" by reflection. It throws if that field is
     * absent from the toolbar's exact runtime class, and it returns null while the toolbar has no
     * title view.
     */
    public static TextView getToolbarTitleView(Toolbar toolbar) throws NoSuchFieldException, IllegalAccessException {
        Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
        f.setAccessible(true);
        return (TextView) f.get(toolbar);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getDrawable(context.getResources(), resId);
    }

    @TargetApi(21)
    public static Drawable getDrawable(Resources resources, int resId) {
        // On API 21 and later, passes a null theme, so theme attributes inside the drawable are
        // not resolved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(resId, null);
        } else {
            return resources.getDrawable(resId);
        }
    }

    /**
     * Lays the text out off-screen with the view's paint at the given width, using spacing
     * multiplier 1, no extra spacing and font padding on. A null text counts as empty. The view's
     * own line spacing and max-lines settings are not applied.
     */
    public static int getTextLineCount(TextView view, int width, String text) {
        text = ILT.ifNull(text, "");
        StaticLayout layout = new StaticLayout(text, 0, text.length(), view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        return layout.getLineCount();
    }

    @TargetApi(16)
    public static float getLineSpacingExtra(TextView textView, float defaultValue) {
        if (Build.VERSION.SDK_INT >= 16) {
            return textView.getLineSpacingExtra();
        } else {
            return defaultValue;
        }
    }

    @TargetApi(16)
    public static float getLineSpacingMultiplier(TextView textView, float defaultValue) {
        if (Build.VERSION.SDK_INT >= 16) {
            return textView.getLineSpacingMultiplier();
        } else {
            return defaultValue;
        }
    }

    public static void setScale(View v, float scale) {
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    /**
     * Accepts "#rgb", "#rrggbb" and "#aarrggbb". Any other length, an empty or null string, or a
     * parse error gives defaultValue, and errors are logged.
     */
    @ColorInt
    public static int parseColor(@Nullable String colorString, @ColorInt int defaultValue) {
        int color = defaultValue;
        try {
            if (!ILT.isEmpty(colorString)) {
                if (ILT.equalsAny(colorString.length(), 4, 7, 9)) {
                    if (colorString.length() == 7) {
                        color = Color.parseColor(colorString);
                    } else if (colorString.length() == 9) {
                        color = Color.parseColor(colorString);
                    } else {
                        // Short form is expanded by doubling each digit; for example "#f0a"
                        // becomes "#ff00aa".
                        String r = colorString.substring(1, 2);
                        String g = colorString.substring(2, 3);
                        String b = colorString.substring(3);
                        color = Color.parseColor(String.format("#%s%s%s%s%s%s", r, r, g, g, b, b));
                    }
                }
            }
        } catch (Exception e) {
            ILLog.logException(e);
        }

        return color;
    }

    @Nullable
    public static ColorStateList parseColorStateList(@Nullable String colorString, @Nullable ColorStateList defaultColorStateList) {
        // Integer.MIN_VALUE serves as a "no color" marker, so a string that parses to exactly
        // 0x80000000 also returns the default list.
        int color = parseColor(colorString, Integer.MIN_VALUE);
        if (color != Integer.MIN_VALUE) {
            return ColorStateList.valueOf(color);
        }
        return defaultColorStateList;
    }

    /**
     * Inflates using the parent's layout params without attaching, so the caller must add the view
     * itself. The result is cast unchecked to whatever type the caller expects. Any failure prints
     * its stack trace and its cause's stack trace, then is rethrown unchanged.
     */
    public static <T extends View> T inflate(ViewGroup viewGroup, @LayoutRes int layoutResId) {
        try {
            return (T) LayoutInflater.from(viewGroup.getContext())
                    .inflate(layoutResId, viewGroup, false);
        } catch (Exception e) {
            if (e.getCause() != null) {
                e.getCause().printStackTrace();
            }
            e.printStackTrace();
            throw e;
        }
    }

    public static void setTextAppearance(TextView ilTextView, @StyleRes int textAppearance) {
        // API 23 replaced the Context-taking overload with one that uses the view's own context.
        if (Build.VERSION.SDK_INT < 23) {
            ilTextView.setTextAppearance(ilTextView.getContext(), textAppearance);
        } else {
            ilTextView.setTextAppearance(textAppearance);
        }
    }
}
