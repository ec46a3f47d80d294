/*
 * Shows a banner of pending chat and logistics alerts as a window added straight to WindowManager,
 * above any activity. hookStickyInAppAlerts subscribes to both alert streams for an activity. Each
 * non-empty emission replaces the presenter and either refreshes the banner in place or inflates,
 * adds, animates and sounds it. Taps come back through onDismissed and onClicked, which route to a
 * batch, chat or communication screen or remove the banner. Because the class is a singleton,
 * every activity that hooks it shares the container view, layout params, presenter and enable
 * flags.
 */
package com.instacart.instashopper.v2.push;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBaseBatchActivity;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISChatMessageSkeleton;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouter;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.util.ILDisplayUtils;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Shows in app sticky alerts as a window overlay.
 */
@Singleton
public class ISInAppStickyAlertApi implements ISInAppStickyAlertTouchListener.InAppStickyAlertListener {
    private static final String TAG = ISInAppStickyAlert.class.getSimpleName();
    private final ISApplication mApp;
    private final WindowManager mWindowManager;
    private final ISPushDbApi mPushDbApi;
    private final ISOrderApi mOrderApi;
    private View mInAppStickyAlertContainer;
    private ISInAppStickyAlertApiPresenter mPresenter;
    private WindowManager.LayoutParams mParams;

    /**
     * These flags are read only when hookStickyInAppAlerts builds its streams, so
     * disableChatAlerts or disableLogisticsAlerts must be called before hooking.
     * detachStickyInAppAlert sets both back to true.
     */
    private boolean mChatStickyAlertsEnabled = true;
    private boolean mLogisticsStickyAlertsEnabled = true;

    @Inject protected ISApplicationUrlRouter mUrlRouter;

    private Ringtone ringtoneSound;

    @Inject
    public ISInAppStickyAlertApi(ISApplication app, Lazy<WindowManager> windowManagerLazy, ISPushDbApi pushDbApi, ISOrderApi orderApi) {
        mApp = app;
        // The lazy is resolved at once, so the window manager is fetched when this singleton is
        // built.
        mWindowManager = windowManagerLazy.get();
        mPushDbApi = pushDbApi;
        mOrderApi = orderApi;
    }

    public void hookStickyInAppAlerts(final ISBaseHelperActivity activity) {
        // A disabled source becomes Flowable.empty(), which completes at once and adds nothing to
        // the merge.
        Flowable<List<ISInAppStickyAlert>> chatStickyAlertsFlowable = mChatStickyAlertsEnabled ? mPushDbApi.chatConversationAlerts() : Flowable.empty();
        Flowable<List<ISInAppStickyAlert>> logisticsStickyAlertsFlowable = mLogisticsStickyAlertsEnabled ? mPushDbApi.logisticsAlerts(mOrderApi) : Flowable.empty();

        // Each emission from either stream replaces the whole alert list. If chat emits two alerts
        // and logistics later emits one, the banner then shows only that one. Empty lists are
        // filtered out, so the presenter can read index 0, and results are handled on the main
        // thread because they touch views.
        Disposable stickyAlertsSub = Flowable.merge(chatStickyAlertsFlowable, logisticsStickyAlertsFlowable)
                .filter(stickyAlerts -> stickyAlerts.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickyAlerts -> {
                    Timber.tag(TAG).i("sticky alert received");
                    mPresenter = new ISInAppStickyAlertApiPresenter(stickyAlerts);

                    if (mInAppStickyAlertContainer != null) {
                        // container already added - simply update alert data
                        View alertContent = getAlertContent(mInAppStickyAlertContainer);
                        mPresenter.populate(alertContent);
                    } else {
                        // container not yet added - first update alert data,
                        // then animate the container to the screen

                        View alertLayout = getAlertContainer(activity);

                        // add the sticky alert layout
                        mWindowManager.addView(alertLayout, getParamsForLayout());

                        // load the animation from xml
                        Animation animation = AnimationUtils.loadAnimation(mApp, R.anim.slide_in_top);
                        animation.setDuration(600); // time in milliseconds
                        animation.setFillAfter(true);

                        // getAlertContainer has just stored the inflated view in
                        // mInAppStickyAlertContainer, so it is not null here. Its context is the
                        // activity passed to the hook.
                        final Context context = mInAppStickyAlertContainer.getContext();
                        // The sound plays only when the banner first appears, not on later
                        // updates. getRingtone can return null, hence the check.
                        ringtoneSound = RingtoneManager.getRingtone(context, getPushSoundUri(context));
                        if (ringtoneSound != null) ringtoneSound.play();

                        View alertContent = getAlertContent(alertLayout);
                        mPresenter.populate(alertContent);
                        // The touch listener gets the same cached LayoutParams instance that was
                        // passed to addView, plus the screen width, and reports back through
                        // onDismissed and onClicked.
                        alertContent.setOnTouchListener(new ISInAppStickyAlertTouchListener(alertLayout,
                                                                                            ILDisplayUtils.getScreenWidth(),
                                                                                            getParamsForLayout(),
                                                                                            this));
                        alertContent.startAnimation(animation);
                    }
                }, throwable -> new ISErrorController<>().handleError(throwable, activity));
        // Adding the subscription to the activity's UI disposables hands its lifetime to that
        // activity.
        activity.mUiDisposables.add(stickyAlertsSub);
    }

    /**
     * Re-enables both sources for the next hook and removes any shown overlay. removeView errors
     * are logged and swallowed, and the container is cleared either way, so the next emission adds
     * a fresh view.
     */
    public void detachStickyInAppAlert() {
        mLogisticsStickyAlertsEnabled = true;
        mChatStickyAlertsEnabled = true;

        if (mInAppStickyAlertContainer != null) {
            try {
                mWindowManager.removeView(mInAppStickyAlertContainer);
                Timber.tag(TAG).i("sticky alert detached");
            } catch (Throwable t) {
                Timber.tag(TAG).w("detachStickyInAppAlert error", t);
            }
            mInAppStickyAlertContainer = null;
        }
    }

    public void disableLogisticsAlerts() {
        mLogisticsStickyAlertsEnabled = false;
    }

    public void disableChatAlerts() {
        mChatStickyAlertsEnabled = false;
    }

    /**
     * Inflates the layout once with a null parent, since the window manager becomes its parent.
     * Later calls return the cached view until detach clears it.
     */
    private View getAlertContainer(Context context) {
        if (mInAppStickyAlertContainer == null) {
            mInAppStickyAlertContainer = LayoutInflater.from(context).inflate(R.layout.layout_sticky_inapp_alert, null);
        }
        return mInAppStickyAlertContainer;
    }

    private View getAlertContent(View alertLayoutContainer) {
        View alertContentView = ButterKnife.findById(alertLayoutContainer, R.id.is_stickyInAppAlert_content);

        // Set a more pronounced drop shadow on the content
        ViewCompat.setElevation(alertContentView,
                                alertContentView.getResources().getDimensionPixelSize(R.dimen.is_elevation));
        return alertContentView;
    }

    /**
     * Builds the overlay params once and then returns the same instance. The window is full width,
     * wraps its height, is pinned to the top and is translucent. It is not focusable, so key input
     * stays with the window below.
     */
    private WindowManager.LayoutParams getParamsForLayout() {
        if (mParams == null) {
            mParams = new WindowManager.LayoutParams();
            mParams.gravity = Gravity.TOP;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mParams.format = PixelFormat.TRANSLUCENT;
        }
        return mParams;
    }

    private Uri getPushSoundUri(Context context) {
        return Uri.parse(new StringBuilder()
                .append("android.resource://")
                .append(context.getPackageName())
                .append("/2131099670")
                .toString());
    }

    @Override
    public void onDismissed() {
        detachStickyInAppAlert();
    }

    @Override
    public void onClicked() {
        if (ringtoneSound != null) ringtoneSound.stop();

        // Acting on the alert needs a live Realm object for the first alert and a shown container
        // whose context drives navigation. Otherwise the banner is just removed.
        if (mPresenter.isAlertValid() && mInAppStickyAlertContainer != null) {
            Context context = mInAppStickyAlertContainer.getContext();
            Timber.tag(TAG).i("sticky alert clicked");

            if (mPresenter.isBatchAssignmentAlert()) {
                // route to batch from sticky alert
                String url = mPresenter.url();
                // The container's context is the activity that hooked the alerts. A batch activity
                // is passed to the router directly; otherwise the application context is used.
                if (context instanceof ISBaseBatchActivity) {
                    mUrlRouter.routeUri(context, Uri.parse(url));
                } else {
                    mUrlRouter.routeUri(context.getApplicationContext(), Uri.parse(url));
                }
            } else {
                // navigate to an appropriate chat log activity, if found
                final ISChatIface chatConversationToShow = mPresenter.isChatAlert() ? mPresenter.getChatConversationToShow(mOrderApi) : null;
                if (chatConversationToShow != null) {
                    ISActivityUtil.startChatLogActivity(context, chatConversationToShow, mPushDbApi);
                } else {
                    final Long batchIdToShow = mPresenter.getBatchIdToShow(mOrderApi);
                    if (null != batchIdToShow) {
                        ISBatch batch = mOrderApi.findBatch(batchIdToShow.longValue());
                        final ISBatchPresenter batchPresenter = new ISBatchPresenter(batch);
                        // Only a single batch opens a chat log, built from its first delivery id
                        // with topic type OrderDelivery. For a multi-batch nothing opens.
                        if (!batchPresenter.isMultiBatch()) {
                            ISChatIface batchChatConversation = new ISChatMessageSkeleton(batchPresenter.getFirstDeliveryIdForShopping());
                            ((ISChatMessageSkeleton) batchChatConversation).setTopicType("OrderDelivery");
                            ISActivityUtil.startChatLogActivity(context, batchChatConversation, mPushDbApi);
                        }
                    } else {
                        // There is no common conversation or batch, so the communication screen
                        // opens instead.
                        ISActivityUtil.startCommunicationActivity(context, true);
                    }
                }
            }
        } else {
            detachStickyInAppAlert();
            if (mInAppStickyAlertContainer == null) {
                Timber.tag(TAG).w("onClicked container null!!!");
            }
        }
    }
}
