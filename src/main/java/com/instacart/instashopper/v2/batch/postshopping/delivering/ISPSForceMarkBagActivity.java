/*
 * Screen for marking one bag of a delivery as found by hand, in two stages driven by one button.
 * First the shopper's typed bag label must match the label that ISOrderDeliveryPresenter builds
 * for the delivery; the layout then switches to number entry and the button reads done. A bag
 * number from 1 to the bag count marks that bag found on an io thread and queues a server patch
 * job, and then the screen finishes with RESULT_OK. Wrong input is tracked in analytics and shown
 * as a toast, and help requests from the layout open ISHelperOverlayActivity.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISPatchDeliveryBagServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ISPSForceMarkBagActivity extends ISBaseHelperActivity implements View.OnClickListener, ISPSForceMarkBagLayout.Listener
{
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISOrderApi mOrderApi;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISTrueTime mTrueTime;

    /**
     * These three views are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.is_forceMarkBag_bagLayout) ISPSForceMarkBagLayout mForceMarkBagLayout;
    @Bind(R.id.is_forceMarkBag_helperView) ISPSForceMarkBagHelperView mHelperView;
    @Bind(R.id.is_forceMarkBag_nextButton) Button mButton;

    /**
     * Holds -1 when the launching intent carries no batch_id extra.
     */
    private long mBatchId;
    private ISBatch mBatch;
    private ISOrderDelivery mDelivery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_forcemarkbag);
        // Binding must follow setContentView, or the ids would not be found in the view tree.
        ButterKnife.bind(this);

        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mBatch = mOrderApi.findBatch(mBatchId);
        mDelivery = mOrderApi.findDelivery(getIntent());

        // hookInActionBar reads the color filter cache, so the injected fields must already be
        // filled at this point.
        hookInActionBar();

        findViewById(R.id.is_forceMarkBag_scrollView).setEnabled(false);
        mButton.setOnClickListener(this);

        // The helper view is given its tooltip shape but starts hidden.
        mHelperView.setToolTip(true);
        ILV.setVisibility(mHelperView, false);

        // Registers this activity as the layout's listener, which is how onShowHelp gets called.
        mForceMarkBagLayout.setShowEditHelp(this);

        // Attaches the batch and delivery to this screen's tracking data.
        getTrackScreenData().with(mBatch).with(mDelivery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        // Tint the info action with the color filter cache so it's ALWAYS green
        final Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        // Calling get on the Lazy resolves the cache the first time it is used.
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId, mDelivery.getId());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Disposes the activity's subscriptions once the base class teardown has run.
        mDisposables.dispose();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.is_forceMarkBag_nextButton:
                // isNameEntered picks the stage: false means the label is still being checked, and
                // true means the bag number is being checked.
                if (mForceMarkBagLayout.isNameEntered()) {
                    if (validateIndex()) {
                        // For example, with 3 bags an entry of 2 passes and reaches
                        // markBagFound(2), while 0 or 4 falls through to the error toast.
                        markBagFound(mForceMarkBagLayout.getBagNumber());
                    } else {
                        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("force_mark_bag.error_bagnumber")
                                .with(mBatch).with(mDelivery));
                        // The toast is formatted with the bag count, so the shopper sees the
                        // highest number that is allowed.
                        Toast.makeText(this, getString(R.string.is_forceMarkBag_wrongBagNumber, mDelivery.getBags().size()),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (validateName()) {
                        // Once the label is accepted, the layout moves to number entry and the
                        // button text changes to done.
                        mForceMarkBagLayout.onNameEntered();
                        mButton.setText(R.string.is_done);
                    } else {
                        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("force_mark_bag.error_label")
                                .with(mBatch).with(mDelivery));
                        Toast.makeText(this, R.string.is_forceMarkBag_wrongCustomer, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Do nothing
        }
    }

    @Override
    public void onShowHelp(int helpLayoutRes)
    {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("force_mark_bag.help").with(mBatch).with(mDelivery));
        // stub_layout_id chooses the helper view layout for the overlay, and stub_layout_type
        // carries the value supplied by the layout.
        startActivity(new Intent(this, ISHelperOverlayActivity.class)
                .putExtra("stub_layout_id", R.layout.is_forcemarkbag_helperview)
                .putExtra("stub_layout_type", helpLayoutRes));
    }

    private void hookInActionBar()
    {
        getSupportActionBar().setTitle(R.string.is_forceMarkBag_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Tint the 'x' back button with the color filter cache so it's ALWAYS green
        final Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.ic_close_black_24dp);
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);
    }

    private SharedPreferences getSharedPreferences()
    {
        // Opens the "prefs" file in private mode; this no-argument overload is only visible inside
        // the class.
        return getSharedPreferences("prefs", MODE_PRIVATE);
    }

    private boolean validateName()
    {
        String nameEnteredDisplay = mForceMarkBagLayout.getBagsLabel();
        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(mDelivery);
        // The comparison uses String.equals, so a label that differs only in letter case or
        // spacing is rejected.
        return nameEnteredDisplay.equals(presenter.getBagsLabel());
    }

    private boolean validateIndex()
    {
        int bagNumber = mForceMarkBagLayout.getBagNumber();
        // The accepted range is 1-based and inclusive: with 4 bags, the numbers 1 to 4 pass, and
        // 0, negatives and 5 fail.
        return bagNumber > 0 && bagNumber <= mDelivery.getBags().size();
    }

    private void updateToolTip()
    {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHelperView.getLayoutParams();
        // Places the helper view just under the edit field; for example, an edit bottom of 400 px
        // and padding of 24 px give a top margin of 376 px.
        lp.topMargin = mForceMarkBagLayout.getEditBottom() - getResources().getDimensionPixelSize(R.dimen.is_padding_medium_large);
        mHelperView.requestLayout();
        // Asks the button's parent to focus the button, so the button scrolls into view.
        mButton.getParent().requestChildFocus(mButton, mButton);
    }

    private void markBagFound(int bagNumber)
    {
        // The bag lookup, the marking and the job enqueue run on the io scheduler, off the main
        // thread.
        Completable.fromAction(() -> {
            ISBagLocation bagLocation = mDelivery.getBags().getForIndex(bagNumber);
            bagLocation.markFound(mTrueTime, false);
            // The patch job carries the updated bag through the tape job queue, so the server is
            // updated after the local change.
            ISPatchDeliveryBagServerTapeJob.add(mJobQueue, bagLocation);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .doOnComplete(() -> finishOk())
          .subscribe(() -> {}, new ISLogThrowableAction(this, mUiDisposables));
    }

    private void finishOk()
    {
        // RESULT_OK tells the calling activity that a bag was marked.
        setResult(RESULT_OK);
        finish();
    }
}
