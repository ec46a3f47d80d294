/*
 * Chat screen for one topic, which polls the server for chat logs and sends text or image
 * messages. onCreate wires a controller (network and send state), a presenter (payload-derived
 * text and contact permission) and a list adapter. onResume subscribes to polling and to
 * input-text changes. Sends go through the controller, then markDeliveryVerifiedTransformer, then
 * a subscriber that turns polling back on. mTimeTrackingData gathers batch and delivery details
 * while the screen is open and is tracked once in onDestroy.
 */
package com.instacart.instashopper.v2.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISChatMessageSkeleton;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISRxDialog;
import com.instacart.instashopper.v2.view.ISToolbarChat;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dagger.Lazy;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class ISChatLogActivity extends ISBaseActivity implements ISChatLogActivityController.ControllerView {

  private static final String TAG = ISChatLogActivity.class.getSimpleName();

  @Inject ISDbApi mDbApi;

  @Inject ISAnalyticsApi mAnalyticsApi;
  /**
   * Created in onCreate, extended in hookToolbarTitle and sent once in onDestroy.
   */
  private ISAnalyticsDataBuilder mTimeTrackingData;

  @Inject ISServerRequestApi mNetworkApi;
  @Inject ISOrderApi mOrderApi;

  private ISChatLogAdapter mAdapter;
  @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

  @Bind(R.id.is_toolbar) ISToolbarChat mToolbar;
  @Bind(R.id.is_oclog_donotcontact) LinearLayout mDoNotContactView;
  @Bind(R.id.is_oclog_donotcontact_title) TextView mDoNotContactTitle;
  @Bind(R.id.is_oclog_imgupload) ImageButton mImgUploadBtn;
  @Bind(R.id.is_oclog_input) EditText mTextInput;
  @Bind(R.id.is_oclog_list) RecyclerView mChangeLogList;
  @Bind(R.id.is_oclog_send) ImageButton mSendBtn;

  @Inject Locale locale;

  private ISAnalyticsDataBuilder.TimeInterval mTimeSpentMessagingThisSession;

  private ISChatLogActivityController mController;
  private ISChatLogActivityPresenter mPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    mIsActionBarEnabled = false;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat_log);
    // Binding must come after setContentView, since the views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);

    mInAppStickyAlertApi.disableChatAlerts();

    // A missing topic_id extra yields -1, which still becomes the skeleton's topic id.
    long topicId = getIntent().getLongExtra("topic_id", -1L);
    String topicType = getIntent().getStringExtra("topic_type");

    ISChatIface chatMessage = new ISChatMessageSkeleton(topicId);
    ((ISChatMessageSkeleton) chatMessage).setTopicType(topicType);

    mController = new ISChatLogActivityController(this, mNetworkApi, chatMessage);
    mPresenter = new ISChatLogActivityPresenter();

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    // With reverse layout, position 0 is drawn at the bottom, so the scroll to position 0 in
    // addItemToList moves to the bottom of the list.
    mLayoutManager.setReverseLayout(true);
    mChangeLogList.setLayoutManager(mLayoutManager);

    mAdapter = new ISChatLogAdapter(getResources(), mLazyColorFilterCache, chatMessage);
    mChangeLogList.setAdapter(mAdapter);

    //analytics
    mTimeTrackingData = ISAnalyticsDataBuilder.forTracking("communications.chat");
    // The interval starts here, at creation, and is stopped in onDestroy.
    mTimeSpentMessagingThisSession = new ISAnalyticsDataBuilder.TimeInterval();

    // This runs before any payload has reached the presenter, so the first title comes from a
    // presenter with no payload set; each poll sets the title again.
    hookToolbar();

    // set the color gray
    mImgUploadBtn.setColorFilter(mLazyColorFilterCache.get().getGray5IconColorFilter());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // stop() ends the interval, and its result is attached before tracking.
    mTimeTrackingData.with(mTimeSpentMessagingThisSession.stop());
    mAnalyticsApi.track(mTimeTrackingData);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    //handle image picker results
    mController.onImageSelected(this, requestCode, resultCode, data);
  }

  @Override protected void onResume() {
    super.onResume();

    //poll for data
    Disposable chatLogsDisposable = mController.pollServerForChatLogs(mNetworkApi)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(chatPayload -> {
          List<ISChatLog> chatLogs = chatPayload.getChatLogs();

          Timber.tag(TAG).v("refreshing list with new chatLogs");
          // While the controller reports a send in progress, polled data is dropped, so a poll
          // can't replace the list during a send.
          if (mController.isSendingDataToServer()) {
            Timber.tag(TAG).d("skipping polled data cause we're sending up info to the server");
          } else {
            mPresenter.setChatPayload(chatPayload);
            hookPayloadWithView();

            // The whole item list is replaced and fully redrawn on each accepted poll.
            mAdapter.setItems(chatLogs, locale);
            mAdapter.notifyDataSetChanged();
          }
        }, throwable -> {
          Timber.tag(TAG).w(throwable, "Issue when polling for order change logs");
        });

    // set the color green if there is text
    Disposable textChangesDisposable = RxTextView.textChanges(mTextInput)
        .map(ILT::isNotEmpty)
        .subscribe(textEntered -> {
          if (textEntered) {
            mSendBtn.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
          } else {
            mSendBtn.setColorFilter(mLazyColorFilterCache.get().getGray5IconColorFilter());
          }
        });

    mUiDisposables.addAll(chatLogsDisposable, textChangesDisposable);
  }

  @Override public void finish() {
    super.finish();
    ISActivityUtil.setAnimNothingAndRight(this);
  }

  @Override public void onImagePreviewConfirmed(boolean previewConfirmed) {
    //given image selected & confirmed, let's send it up to server
    if (previewConfirmed) {
      String contentText = mTextInput.getText().toString();

      mUiDisposables.add(mController.onImagePreviewConfirmed(contentText)
          .compose(markDeliveryVerifiedTransformer())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(turnPollingBackOnSubscriber()));
    }
  }

  @Override public void clearInputText() {
    mTextInput.setText("");
  }

  @Override public void addItemToList(ISChatMessage chat, Uri tmpChatImage) {
    // The adapter receives the local image Uri with the message, so the new item can show before
    // the server returns anything.
    mAdapter.add(chat, tmpChatImage);
    mChangeLogList.smoothScrollToPosition(0);
  }

  @OnClick(R.id.is_oclog_imgupload) public void onUploadImageBtnSelected() {
    // The dialog emits the index of the chosen option from is_options_imgupload, and the
    // controller turns that index into an action.
    mUiDisposables.add(ISRxDialog.createRxDialogWithItems(this, -1, R.array.is_options_imgupload)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(whichOption -> mController.onImageUploadOptionPicked(this, whichOption),
            throwable -> Timber.tag(TAG).w(throwable, "upload chat image failed")));
  }

  @OnClick(R.id.is_oclog_send) public void onSendBtnSelected() {
    String contentText = mTextInput.getText().toString();

    // Same chain as the image path: verify the delivery, run on the io scheduler, then return to
    // the main thread.
    mUiDisposables.add(mController.onSendButtonClicked(contentText)
        .compose(markDeliveryVerifiedTransformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(turnPollingBackOnSubscriber()));
  }

  private void hookToolbar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    //setup toolbar title, badge
    hookToolbarTitle();
  }

  /**
   * Runs after each accepted poll, so the title, badge and contact state follow the latest
   * payload.
   */
  private void hookPayloadWithView() {
    hookToolbarTitle();

    boolean canContactCustomer = mPresenter.canContactCustomer();
    showChatLogs(canContactCustomer);
  }

  private void showChatLogs(boolean canContactCustomer) {
    //hook up the view about whether or not we can chat
    //textView inside linearLayout => use linearLayout wrapper to show/hide both
    mDoNotContactTitle.setText(mPresenter.getDoNotContactText(this));
    // Exactly one of the two views is visible: the do-not-contact notice when contact is not
    // allowed, the list otherwise.
    ILV.setVisibility(mDoNotContactView, !canContactCustomer);
    ILV.setVisibility(mChangeLogList, canContactCustomer);
  }

  private void hookToolbarTitle() {
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    String toolbarTitle = mPresenter.getToolbarTitle(this);
    mToolbar.setTitle(toolbarTitle);

    // findDelivery may return null, and then the badge and the analytics details are left
    // unchanged.
    ISOrderDelivery delivery = mOrderApi.findDelivery(mController.getDeliveryId());
    if (delivery != null) {
      //make sure we track the batch and delivery id for analytics
      ISBatch batch = mDbApi.getBatchFromDeliveryId(delivery.getId());
      mToolbar.setBadge(batch, delivery);
      // with returns a builder, which is stored back here; this runs on every poll, so the same
      // batch and delivery are added again each time.
      mTimeTrackingData = mTimeTrackingData.with(batch)
          .with(delivery);
    }
  }

  /** Given a chat, mark the delivery where it was sent to as verified. */
  private void markDeliveryVerified(ISChatMessage chat) {
    // The chat's topic id serves as the delivery id for the lookup.
    long deliveryId = chat.getTopicId();
    ISOrderDelivery delivery = mOrderApi.findDelivery(deliveryId);
    // When no delivery matches, the chat passes through with nothing marked.
    if (delivery != null) {
      delivery.setNeedsVerification(false);
      delivery.setVerifiedReplacements(true);
    }
  }

  private ResourceSubscriber<ISChatMessage> turnPollingBackOnSubscriber() {
    //on finish we want to turn polling back on
    return new ResourceSubscriber<ISChatMessage>() {
      @Override public void onComplete() {
        mController.turnPollingOn();
      }

      @Override public void onError(Throwable e) {
        Timber.tag(TAG).w(e, "Error when sending chat message up to server");
        mController.turnPollingOn();
      }

      @Override public void onNext(ISChatMessage chat) {
        // A sent message forces the list visible, even if the last payload said contact was not
        // allowed.
        showChatLogs(true);
      }
    };
  }

  /** Transformer on message performed that has extra logic in handling the outgoing message before it enters the view. */
  private FlowableTransformer<ISChatMessage, ISChatMessage> markDeliveryVerifiedTransformer() {
    return flowable -> flowable.doOnNext(chat -> {
      // In demo mode, a chat flagged as from the driver has its sender set to the local driver's
      // id.
      if (isDemoMode() && chat.isFromDriver()) {
        //make it from driver
        long driverId = mDbApi.getDriver().getId();
        chat.setSenderId(driverId);
      }

      // Every emitted chat marks its delivery verified, in demo mode or not.
      markDeliveryVerified(chat);
    });
  }
}
