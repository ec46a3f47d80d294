/*
 * Drives a chat screen. It polls the server every five seconds for chat payloads and builds
 * reactive pipelines that turn typed text or a picked image into an ISChatMessage. Each message is
 * shown locally through ControllerView on the main thread, then uploaded on the io scheduler. The
 * shared flag mSendingDataToServer links the two: while it is true, poll ticks are dropped. For
 * images, onImageUploadOptionPicked opens the camera or gallery, and onImageSelected handles the
 * activity result and tells the view a preview is ready. onImagePreviewConfirmed then sends the
 * text together with the URI the picker has stored.
 */
package com.instacart.instashopper.v2.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.image.ISImagePickerApi;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.network.ISChatPayload;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.util.ILT;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ISChatLogActivityController {

    private static final String TAG = ISChatLogActivityController.class.getSimpleName();
    private static final int NO_INITIAL_DELAY = 0;
    private static final int POLL_INTERVAL = 5; //seconds
    private final ISServerRequestApi mNetworkApi;
    private final ControllerView mControllerView;
    private ISImagePickerApi mImagePickerApi;
    /**
     * Despite its name, this flag means polling is paused. turnPollingOff sets it, and
     * turnPollingOn clears it.
     */
    private boolean mSendingDataToServer = false;
    private ISChatIface mChatIface;

    /**
     * The picker created here keeps the chosen image URI between onImageSelected and
     * onImagePreviewConfirmed, so one controller instance must handle the whole image flow.
     */
    ISChatLogActivityController(ControllerView view, ISServerRequestApi networkApi, ISChatIface chatMessage) {
        this.mControllerView = view;
        this.mNetworkApi = networkApi;
        this.mChatIface = chatMessage;
        mImagePickerApi = new ISImagePickerApi();
    }

    long getDeliveryId() {
        return mChatIface.getTopicId();
    }

    boolean isSendingDataToServer() {
        return mSendingDataToServer;
    }

    void turnPollingOn() {
        Timber.tag(TAG).d("polling turned on");
        mSendingDataToServer = false;
    }

    void turnPollingOff() {
        Timber.tag(TAG).d("polling turned off");
        mSendingDataToServer = true;
    }

    /**
     * interval emits tick 0 immediately, then one tick every 5 seconds, and ticks arriving while
     * polling is paused are filtered out. Each remaining tick requests chat logs for mChatIface
     * through the networkApi argument, not the field. retry(10) resubscribes after up to ten
     * errors, which restarts the interval with a poll at once. distinctUntilChanged drops a
     * payload equal to the one before it.
     */
    Flowable<ISChatPayload> pollServerForChatLogs(final ISServerRequestApi networkApi) {
        return Flowable
                .interval(NO_INITIAL_DELAY, POLL_INTERVAL, TimeUnit.SECONDS)
                .filter(heartbeat -> !mSendingDataToServer)
                .flatMap(new Function<Long, Flowable<ISChatPayload>>() {
                    @Override
                    public Flowable<ISChatPayload> apply(Long hearbeat) {
                        Timber.tag(TAG).d("polling for new changes");
                        return networkApi.chatLogs(mChatIface);
                    }
                })
                .retry(10)
                .distinctUntilChanged();
    }

    Flowable<ISChatMessage> onSendButtonClicked(final String chatText) {
        // With no image, the content check passes only when the text is non-empty, so blank input
        // emits nothing.
        final Uri chatImageUri = null;
        return Flowable.just(chatText)
                .filter(checkContentPresent(chatImageUri))
                .compose(addChatToAdapterTransformer(chatText, chatImageUri))
                .compose(uploadChatToServer(chatImageUri));
    }

    Flowable<ISChatMessage> onImagePreviewConfirmed(final String chatText) {
        // With an image URI present, the message is sent even when the text is empty.
        final Uri chatImageUri = mImagePickerApi.getImageUri();
        return Flowable.just(chatText)
                .filter(checkContentPresent(chatImageUri))
                .compose(addChatToAdapterTransformer(chatText, chatImageUri))
                .compose(uploadChatToServer(chatImageUri));
    }

    void onImageSelected(final ISBaseHelperActivity activity, final int requestCode, final int resultCode, final Intent data) {
        // 43: camera picture result
        if (requestCode == ISActivityUtil.RequestCodes.CAMERA && resultCode == Activity.RESULT_OK) {
            mImagePickerApi.confirmCameraImageSelected(activity)
                    .subscribe(
                            mControllerView::onImagePreviewConfirmed,
                            new ISLogThrowableAction(activity, activity.mDisposables)
                    );
        }
        // 44: gallery file result
        if (requestCode == ISActivityUtil.RequestCodes.GALLERY && resultCode == Activity.RESULT_OK) {
            mImagePickerApi.confirmGalleryImageSelected(activity, data)
                    .subscribe(
                            mControllerView::onImagePreviewConfirmed,
                            new ISLogThrowableAction(activity, activity.mDisposables)
                    );
        }
    }

    void onImageUploadOptionPicked(final AppCompatActivity activity, final int whichOption) {
        // Option 0 opens the camera and option 1 the gallery. Any other value does nothing.
        switch (whichOption) {
            case 0:
                onCameraOptionSelected(activity);
                break;
            case 1:
                onGalleryOptionSelected(activity);
                break;
        }
    }

    private <T> FlowableTransformer<T, ISChatMessage> addChatToAdapterTransformer(final String chatText, final Uri chatImgUri) {
        // The upstream value is ignored; the message is built from the captured chatText and the
        // current topic type and id. That is why the input type can be any T.
        return observable -> observable.map(aVoid -> {
            String topicType = mChatIface.getTopicType();
            long topicId = mChatIface.getTopicId();

            ISChatMessage chat = new ISChatMessage();
            chat.setBody(chatText);
            chat.setTopicType(topicType);
            chat.setTopicId(topicId);
            return chat;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chat -> {
                    mControllerView.clearInputText();
                    mControllerView.addItemToList(chat, chatImgUri);
                });
    }

    private FlowableTransformer<ISChatMessage, ISChatMessage> uploadChatToServer(final Uri chatImageUri) {
        // This runs when the transformer is created, so each call to onSendButtonClicked or
        // onImagePreviewConfirmed pauses polling, even if the filter later drops the input.
        // Nothing in this class calls turnPollingOn afterwards.
        turnPollingOff();
        return flowable -> flowable
                .observeOn(Schedulers.io())
                .flatMap(new Function<ISChatMessage, Flowable<ISChatMessage>>() {
                    @Override
                    public Flowable<ISChatMessage> apply(ISChatMessage chat) {
                        return mNetworkApi.sendChatMessage(chat, chatImageUri)
                                .map(response -> {
                                    // A failed response is reported to the view, then thrown so
                                    // the onErrorResumeNext below catches it.
                                    if (!response.isSuccess()) {
                                        mControllerView.handleError(response);
                                        throw new RuntimeException("error sending chat message");
                                    }

                                    return response.getData();
                                })
                                .onErrorResumeNext((Throwable throwable) -> {
                                    Timber.tag(TAG).e(throwable, "error sending chat message");
                                    return Flowable.<ISChatMessage>empty();
                                });
                    }
                });
    }

    private Predicate<String> checkContentPresent(final Uri chatImageUri) {
        // Passes when ILT.isEmpty reports the text as not empty, or when an image URI is present.
        return chatText -> !ILT.isEmpty(chatText) || chatImageUri != null;
    }

    private void onCameraOptionSelected(final AppCompatActivity activity) {
        mImagePickerApi.onCameraOptionSelected(activity);
    }

    private void onGalleryOptionSelected(final AppCompatActivity activity) {
        mImagePickerApi.onGalleryOptionSelected(activity);
    }

    /**
     * Implemented by the screen. Callbacks from addChatToAdapterTransformer arrive on the main
     * thread, while handleError is called from inside the upload stream.
     */
    interface ControllerView {
        void clearInputText();

        void handleError(ILNetworkResponse networkResponse);

        void addItemToList(ISChatMessage chat, Uri chatImgUri);

        void onImagePreviewConfirmed(boolean b);
    }
}
