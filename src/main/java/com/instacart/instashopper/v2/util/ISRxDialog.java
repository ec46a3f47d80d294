/*
 * Wraps Android alert dialogs as RxJava Flowables. Each factory builds its dialog inside
 * Flowable.create, so nothing is shown until a subscriber arrives, and each subscription gets its
 * own dialog. A button tap emits true or false, and a list tap emits the item index; either one is
 * followed at once by completion. The cancellable set on the emitter dismisses the dialog when the
 * subscriber disposes.
 */
package com.instacart.instashopper.v2.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

@Deprecated
public class ISRxDialog {

    /**
     * Passing this as the title skips setTitle, so the dialog shows no title bar text.
     */
    public static final int NO_DIALOG_TITLE = -1;

    @Deprecated
    public static Flowable<Boolean> createRxDialog(Context context, @StringRes int title,
                                                   @StringRes int message, @StringRes int takePositiveActionBtnText,
                                                   @StringRes int takeNegativeActionBtnText) {
        // The message resource is resolved to text here, when the method is called, before any
        // subscription; the call then goes to the CharSequence overload.
        return createRxDialog(context, title, context.getString(message), takePositiveActionBtnText,
                takeNegativeActionBtnText);
    }

    /**
     * Creates a new RxDialog flowable (not replayable).
     *
     * @param context - The context that is passed into any android view creations.
     * @param title   - The title of the dialog
     *                (Use constant {@link ISRxDialog#NO_DIALOG_TITLE} for no title)
     * @param message - The message of the dialog
     */
    @Deprecated
    public static Flowable<Boolean> createRxDialog(Context context, @StringRes int title,
                                                   CharSequence message,  @StringRes int takePositiveActionBtnText,
                                                   @StringRes int takeNegativeActionBtnText) {
        // This lambda runs once per subscription on the subscribing thread, and that is where the
        // dialog is built and shown, so subscribe on the Android main thread.
        return Flowable.create(emitter -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            if (title != NO_DIALOG_TITLE) {
                alertDialogBuilder.setTitle(title);
            }
            AlertDialog ad = alertDialogBuilder.setMessage(message).
                    setPositiveButton(takePositiveActionBtnText,
                            (dialogInterface, i) -> {
                                // onComplete follows onNext, so downstream sees exactly one item;
                                // completing also disposes the emitter, which runs the dismiss
                                // cancellable.
                                emitter.onNext(true);
                                emitter.onComplete();
                            })
                    .setNegativeButton(takeNegativeActionBtnText,
                            (dialogInterface, i) -> {
                                emitter.onNext(false);
                                emitter.onComplete();
                            })
                    .create();
            // The cancellable is registered before show(), so disposing the subscription at any
            // point while the dialog is up dismisses it rather than leaving it on screen.
            emitter.setCancellable(ad::dismiss);
            ad.show();
        }, BackpressureStrategy.LATEST);
    }

    @Deprecated
    public static Flowable<Integer> createRxDialogWithItems(Context context, @StringRes int title,
                                                            CharSequence[] itemArrayOptions) {
        return Flowable.create(emitter -> {
            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            if (title != NO_DIALOG_TITLE) {
                ab.setTitle(title);
            }
            ab.setItems(itemArrayOptions,
                    (dialogInterface, i) -> {
                        // i is the zero-based position of the tapped entry; tapping the third of
                        // {"A","B","C"} emits 2.
                        emitter.onNext(i);
                        emitter.onComplete();
                    });
            AlertDialog ad = ab.create();
            emitter.setCancellable(ad::dismiss);
            ad.show();
        }, BackpressureStrategy.LATEST);
    }

    public static Flowable<Integer> createRxDialogWithItems(Context context, @StringRes int title,
                                                            @ArrayRes int itemArrayId) {
        return Flowable.create(emitter -> {
            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            if (title != NO_DIALOG_TITLE) {
                ab.setTitle(title);
            }
            // Here the builder resolves the array resource itself, so the entries are read when
            // this subscription runs, not when the method is called.
            ab.setItems(itemArrayId,
                    (dialogInterface, i) -> {
                        emitter.onNext(i);
                        emitter.onComplete();
                    });
            AlertDialog ad = ab.create();
            emitter.setCancellable(ad::dismiss);
            ad.show();
        }, BackpressureStrategy.LATEST);
    }

    @Deprecated
    public static Flowable<Boolean> createRxInfoDialog(Context context, @StringRes int title,
                                                       String message) {
        return Flowable.create(emitter -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            if (title != NO_DIALOG_TITLE) {
                alertDialogBuilder.setTitle(title);
            }
            AlertDialog ad = alertDialogBuilder
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            (dialogInterface, i) -> {
                                emitter.onNext(true);
                                emitter.onComplete();
                            })
                    .create();
            emitter.setCancellable(ad::dismiss);
            ad.show();
        }, BackpressureStrategy.LATEST);
    }

    @Deprecated
    public static Flowable<Boolean> createRxDialogImagePreview(Context context, Uri uri,
                                                               @StringRes int takePositiveActionBtnText,
                                                               @StringRes int takeNegativeActionBtnText) {
        // With a null root, the layout's root layout params are not applied until the dialog
        // attaches the view. The view is inflated once per method call and shared by every
        // subscription of the returned Flowable.
        final View popupView = LayoutInflater.from(context).inflate(
                R.layout.popup_send_photo, null, false);
        ImageView imageView = ButterKnife.findById(popupView, R.id.popup_send_photo_imageview);
        // The image load starts at call time, before subscription, and resizes the photo to a
        // square of the preview dimension on each side. NO_CACHE skips the memory-cache lookup and
        // NO_STORE keeps the result out of it, so each preview is decoded fresh from the uri.
        Picasso.with(context).
                load(uri).
                resizeDimen(R.dimen.is_photoPopup_previewSize,
                        R.dimen.is_photoPopup_previewSize).
                memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                into(imageView);

        return Flowable.create(emitter -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // The title is always the fixed send-photo question; this method takes no title
            // parameter, so NO_DIALOG_TITLE does not apply here.
            alertDialogBuilder.setTitle(context.getString(R.string.text_send_photo_ques));
            alertDialogBuilder.setView(popupView);
            alertDialogBuilder.setPositiveButton(
                    takePositiveActionBtnText,
                    (dialog, id) -> {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }).
                    setNegativeButton(takeNegativeActionBtnText,
                            (dialog, id) -> {
                                emitter.onNext(false);
                                emitter.onComplete();
                            });
            AlertDialog ad = alertDialogBuilder.create();
            emitter.setCancellable(ad::dismiss);
            ad.show();
        }, BackpressureStrategy.LATEST);
    }
}
