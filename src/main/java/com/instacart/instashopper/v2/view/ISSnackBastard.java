/*
 * Shows a snackbar-like message as a custom Toast with an optional left icon and a delivery badge,
 * and keeps the newest instance in the static sInstance. Each make call cancels the previous
 * instance before creating a new one, and the caller then calls show. When the toast's view
 * detaches, its callback clears mContext and mToast. A later show on that instance then only logs.
 * The callback releases sInstance only if it still points to that instance.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;

import timber.log.Timber;

/**
 * Snackbar-style toast; only one instance is shown at a time.
 */
public class ISSnackBastard {
    private static final String TAG = ISSnackBastard.class.getSimpleName();
    /**
     * Newest instance returned by make. It is cleared by cancel or when that instance's toast view
     * detaches.
     */
    private static ISSnackBastard sInstance;

    /**
     * Not final because the detach callback nulls it, which releases the Context and makes show
     * refuse to run again.
     */
    private Context mContext;
    private final int mIconResource;
    private final String mMessage;
    private final int mDuration;
    private final ISOrderDelivery mDelivery;
    private Toast mToast;

    public static ISSnackBastard make(Context context, @DrawableRes int iconResource,
            @NonNull String message, int duration) {
        // Hides any previous toast and clears sInstance before it is replaced.
        if (sInstance != null)
            sInstance.cancel();

        sInstance = new ISSnackBastard(context, iconResource, message, duration, null);
        return sInstance;
    }

    /**
     * Same as the overload above, but it passes a delivery for the badge, where the other passes
     * null.
     */
    public static ISSnackBastard make(Context context, @DrawableRes int iconResource,
            @NonNull String message, int duration, ISOrderDelivery delivery) {
        if (sInstance != null)
            sInstance.cancel();

        sInstance = new ISSnackBastard(context, iconResource, message, duration, delivery);
        return sInstance;
    }

    private static void destroy() {
        sInstance = null;
    }

    private ISSnackBastard(Context context, @DrawableRes int iconResource, @NonNull String message,
            int duration, ISOrderDelivery delivery) {
        mContext = context;
        mIconResource = iconResource;
        mMessage = message;
        mDuration = duration;
        mDelivery = delivery;
    }

    public void show() {
        // mContext is null only after this instance's toast view has detached, that is, after it
        // was shown and went away.
        if (mContext == null) {
            Timber.tag(TAG).d("show: has already been shown, can't display again");
            return;
        }

        setupToast();
        mToast.show();
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
        destroy();
    }

    private void setupToast() {
        mToast = new Toast(mContext);
        // Bottom gravity combined with START, END and FILL_HORIZONTAL stretches the toast across
        // the bottom of the screen, with zero offsets.
        mToast.setGravity(Gravity.START | Gravity.BOTTOM | Gravity.END | Gravity.FILL_HORIZONTAL, 0, 0);
        mToast.setDuration(mDuration);
        mToast.setView(createView());
    }

    private View createView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ISSnackbarLayout layout = (ISSnackbarLayout) inflater.inflate(R.layout.snackbar_layout, null, false);
        TextView textView = layout.getMessageView();

        textView.setText(mMessage);
        // A resource id of 0 or less means no icon, so the text keeps its default gravity and
        // padding.
        if (mIconResource > 0) {
            ISV.setCompoundDrawablesVectorLeft(textView, mIconResource);
            textView.setGravity(android.view.Gravity.CENTER_VERTICAL);

            int iconPadding = mContext.getResources().getDimensionPixelSize(R.dimen.snackbar_icon_padding);
            textView.setCompoundDrawablePadding(iconPadding);
        }

        // mDelivery is null when the four-argument make created this instance.
        layout.getBadgeTextView().setBadge(mDelivery, false);

        layout.setOnAttachStateChangeListener(new ISSnackbarLayout.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mContext = null;
                mToast = null;
                // The singleton is cleared only if no newer make has replaced it, so a late detach
                // cannot drop the newer instance.
                if (sInstance == ISSnackBastard.this) {
                    destroy();
                }
            }
        });
        return layout;
    }
}
