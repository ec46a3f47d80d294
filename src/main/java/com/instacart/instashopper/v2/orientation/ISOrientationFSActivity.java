/*
 * Shows a multi-step orientation full screen, one step at a time. start launches it for a result
 * with the orientation identifier, tracking data and dynamic content as extras. onCreate binds
 * views, dims the system UI, logs that the first step appeared and renders it. The presenter is
 * built lazily from the identifier and dynamic content and owns the step index. The button and
 * back presses go to the presenter, which calls back into refreshOrientationContent, the tracking
 * methods and finishOrientation. Finishing saves the completion date on a background scheduler and
 * closes the screen at once, without waiting for the save.
 */
package com.instacart.instashopper.v2.orientation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.library.util.ILV;

import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Orientation Full Screen Activity:
 * Shows orientation steps on a full screen.
 * Contains a button and the potential to contain images and icons with text explanations.
 *
 * Orientation steps are held in {@link ISOrientationDataSteps}
 *
 * When the last step is passed, the orientation is marked as completed with the current date.
 */

public class ISOrientationFSActivity extends ISBaseHelperActivity implements ISOrientationFSActivityPresenter.OrientationFullScreenActivityPresenterView {

    /**
     * Request code passed to startActivityForResult so the caller can recognize this screen's
     * result.
     */
    public static final int REQ_CODE_ORIENTATION_FS = 912;
    @Inject
    ISDbApi dbApi;
    @Inject
    ISOrientationCompletedRepoApi orientationCompletedRepoApi;

    @Bind(R.id.orientation_fullScreen_contentStub)
    ViewStub fullScreenContentStub;
    @Bind(R.id.orientation_fullScreen_btn)
    Button fullScreenBtn;

    private ISOrientationFSActivityPresenter presenter;
    private View inflatedView;
    private ISAnalyticsDataBuilder.TimeInterval orientationTime;
    private HashMap<String, Object> trackingMapData;

    /**
     * The extra keys must match the ones read in onCreate, getPresenter and finishOrientation. The
     * transition override removes the opening animation, and onPause does the same for the exit.
     */
    public static void start(String orientationIdentifier, AppCompatActivity fromActivity, HashMap<String, Object> trackingData, HashMap<String, Object> dynamicContent) {
        Intent i = new Intent(fromActivity, ISOrientationFSActivity.class);
        i.putExtra("orientation_identifier", orientationIdentifier);
        i.putExtra("tracking_data", trackingData);
        i.putExtra("dynamic_content", dynamicContent);
        fromActivity.startActivityForResult(i, REQ_CODE_ORIENTATION_FS);
        fromActivity.overridePendingTransition(0, 0);
    }

    /**
     * Back never closes the screen directly. The presenter steps back only when the current step
     * allows it, and otherwise the press is ignored.
     */
    @Override public void onBackPressed() {
        getPresenter().onBtnBackClicked();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orientation_fullscreen);
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        ILV.setStatusBarColor(this, Color.parseColor("#f7f7f7"));
        // Read before trackOrientationScreenAppear because the tracking data is merged into every
        // tracked event.
        trackingMapData = (HashMap) getIntent().getSerializableExtra("tracking_data");
        // Logs only the first step's appearance. The presenter logs later steps itself, and this
        // call also starts the timer that trackOrientationScreenDisappear reads.
        trackOrientationScreenAppear();
        refreshOrientationContent();
    }

    @Override protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.orientation_fullScreen_btn)
    public void onBtnClick() {
        getPresenter().onBtnNextClicked();
    }

    //region -- Interface/View Implementation
    @Override public void refreshOrientationContent() {
        ISOrientationFSActivityPresenter pres = getPresenter();
        // A ViewStub can be inflated only once. The first step therefore replaces the stub and
        // keeps its root, and each later step clears that root and inflates its own layout inside
        // it. This requires the first step's layout root to be a ViewGroup.
        if (inflatedView == null) {
            fullScreenContentStub.setLayoutResource(pres.getContentLayout());
            inflatedView = fullScreenContentStub.inflate();
        } else {
            ViewGroup vg = (ViewGroup) inflatedView;
            vg.removeAllViews(); //Remove previous views
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(pres.getContentLayout(), vg, true);
        }

        // For the button, title and subtitle, a literal string takes precedence over a string
        // resource id. The id branch runs only when the text is empty, which hasBtn or the
        // matching has-check guarantees is a valid id.
        if (pres.hasBtn()) {
            if(pres.hasBtnText()) {
                fullScreenBtn.setText(pres.getBtnText());
            } else {
                fullScreenBtn.setText(pres.getBtnTextId());
            }
            ILV.setVisibility(fullScreenBtn, true);
        }

        if (pres.hasSubTitle()) {
            // Looked up inside the freshly inflated content, so each step starts from its layout's
            // default visibility before being shown here.
            TextView subTitle = inflatedView.findViewById(R.id.orientation_fullScreen_subtitle);
            if(pres.hasSubTitleText()) {
                subTitle.setText(pres.getSubTitleText());
            } else {
                subTitle.setText(pres.getSubTitleTextId());
            }
            ILV.setVisibility(subTitle, true);
        }

        if (pres.hasTitle()) {
            TextView title = inflatedView.findViewById(R.id.orientation_fullScreen_title);
            if(pres.hasTitleText()) {
                title.setText(pres.getTitleText());
            } else {
                title.setText(pres.getTitleTextId());
            }
            ILV.setVisibility(title, true);
        }

        // The animation starts playing as soon as the step is rendered.
        if(pres.hasAnimation()) {
            LottieAnimationView anim = inflatedView.findViewById(R.id.orientation_fullScreen_animation);
            anim.setAnimation(pres.getLottieAnimation());
            anim.playAnimation();
            ILV.setVisibility(anim, true);
        }
        
        // A pane is filled only when the presenter has both its text and its image, meaning
        // neither value is -1.
        if(pres.hasPane1Info()) {
            ViewGroup vg = inflatedView.findViewById(R.id.fullScreen_pane1);
            TextView pane1_text = inflatedView.findViewById(R.id.fullScreen_pane1_subTitle);
            ImageView pane1_img = inflatedView.findViewById(R.id.fullScreen_pane1_image);

            ILV.setVisibility(true, pane1_text, vg);
            pane1_text.setText(pres.getPane1Text());
            pane1_img.setImageResource(pres.getPane1Drawable());
        }

        if(pres.hasPane2Info()) {
            ViewGroup vg = inflatedView.findViewById(R.id.fullScreen_pane2);
            TextView pane2_text = inflatedView.findViewById(R.id.fullScreen_pane2_subTitle);
            ImageView pane2_img = inflatedView.findViewById(R.id.fullScreen_pane2_image);

            ILV.setVisibility(true, pane2_text, vg);
            pane2_text.setText(pres.getPane2Text());
            pane2_img.setImageResource(pres.getPane2Drawable());
        }
    }

    @Override
    public void finishOrientation() {
        // Uses the same identifier extra the presenter was built from, so the completion is
        // recorded under the orientation that was shown.
        String orientationKey = (getIntent().getStringExtra("orientation_identifier"));
        // The write runs on the io scheduler, and its errors are only logged. finish() runs
        // straight after subscribing, so closing does not depend on the save succeeding.
        orientationCompletedRepoApi.markOrientationCompleted(orientationKey, new Date())
            .subscribeOn(Schedulers.io())
            .subscribe(new ISRxUtils.ISLogOnlyExCompletableObserver(this));

        finish();
    }

    @Override public void trackOrientationScreenAppear() {
        // A new interval starts on every appearance, so each disappear event measures the time
        // spent on that one step.
        orientationTime = new ISAnalyticsDataBuilder.TimeInterval();
        // The event name is the step's tracking action plus ".view_appear", for example
        // "orient.step1" becomes "orient.step1.view_appear".
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking(String.format("%s.%s", getPresenter().getTrackingAction(), "view_appear"))
            .with("event_state", getPresenter().getTrackingEventState())
            .with(trackingMapData));
    }

    @Override public void trackOrientationScreenDisappear() {
        // Skips the event if no appearance has started the timer yet.
        if(orientationTime != null) {
            String breadcrumb = String.format("%s.%s", getPresenter().getTrackingAction(), "view_disappear");
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking(breadcrumb)
                .with("event_state", getPresenter().getTrackingEventState())
                .with(trackingMapData)
                .with(orientationTime.stop()));
        }
    }

    //endregion

    private ISOrientationFSActivityPresenter getPresenter() {
        // The presenter is created on first use and reused afterwards, so the step index survives
        // across calls. dbApi must already be injected before the first call.
        String orientationKey = getIntent().getStringExtra("orientation_identifier");
        if (presenter == null) {
            ISOrientationData[] data = ISOrientationDataSteps.getOrientationDataFor(orientationKey, (HashMap) getIntent().getSerializableExtra("dynamic_content"));
            presenter = new ISOrientationFSActivityPresenter(data, dbApi.getDriver(), this);
        }
        return presenter;
    }
}
