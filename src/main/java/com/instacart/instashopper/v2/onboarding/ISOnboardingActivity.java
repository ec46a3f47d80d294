/*
 * Runs a step-by-step onboarding flow inside one content frame, swapping in the next fragment as
 * each step posts its done event: intro, verify, profile, paperwork, background check, direct
 * deposit, then a completion dialog. The verify step launches the NetverifySDK scan activity. A
 * successful result is turned into an ISDriver and patched to the server before the profile step
 * is pushed. Every swap goes through putOrPushFragment, which keeps the toolbar title, up arrow
 * and progress bar in line with the fragment's page number. refreshCurrentPage restores that
 * header after back presses and recreation.
 */
package com.instacart.instashopper.v2.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.profile.ISEditAddressActivity;
import com.instacart.instashopper.v2.dashboard.profile.ISEditAddressEvent;
import com.instacart.instashopper.v2.model.ISAddress;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISOnboardingStep;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.library.util.ILV;
import com.ixrerex.core.enums.IxrerexDataCenter;
import com.ixrerex.nv.NetverifyDocumentData;
import com.ixrerex.nv.NetverifySDK;
import com.ixrerex.nv.data.document.NVDocumentType;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

public class ISOnboardingActivity extends ISBaseHelperActivity {

    /**
     * Fragment page numbers start at 1, while the progress bar index starts at 0, so page n is
     * shown as index n-1.
     */
    public static final int NUM_PAGES = 4;
    /**
     * Weak references let getVisibleFragment find the fragment on screen without holding detached
     * fragments alive. Entries are added on every attach and are never removed.
     */
    private List<WeakReference<Fragment>> fragList = new ArrayList<>();
    @Inject
    ISDbApi mDbApi;
    @Inject
    ISConfiguration mConfiguration;
    @Bind(R.id.is_onboarding_contentFrame)
    ViewGroup mContentFrame;
    @Bind(R.id.is_onboarding_progressBar)
    ISOnboardingProgressBar mProgressBar;
    @Bind(R.id.is_onboarding_toolbar)
    Toolbar mToolbar;
    private ISDialogManager mDialogManager;
    private NetverifySDK mNetVerifySdk;
    /**
     * Random merchant scan reference. It is saved across recreation and replaced after any
     * canceled result.
     */
    private String mUuid;
    private boolean mIxrerexOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_onboarding);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // In ixrerex_only mode only the verify fragment is shown, and a successful scan finishes the
        // activity instead of updating the driver.
        mIxrerexOnly = "ixrerex_only".equals(getIntent().getAction());

        mDialogManager = new ISDialogManager(this);
        // Set before initFragments, because putOrPushFragment moves the bar's current page.
        mProgressBar.setNumPages(NUM_PAGES);

        // Only a fresh start builds the back stack. On recreation the fragment manager brings back
        // the fragments, so only the uuid and the header from the saved page are restored.
        if (null == savedInstanceState) {
            initUuid();
            initFragments();
        } else {
            //restore state
            mUuid = savedInstanceState.getString("uuid");
            refreshCurrentPage(savedInstanceState.getInt("page"));
        }

        // This comes after mUuid is set on both paths, because initIxrerex passes it as the merchant
        // scan reference.
        if (NetverifySDK.isSupportedPlatform(this)) {
            initIxrerex();
        } else {
            // The OK button finishes the activity, so onboarding cannot continue on an unsupported
            // device.
            mDialogManager.showDialogOkOnly(getString(R.string.text_wait_excl),
                    getString(R.string.is_platform_not_supported), getString(R.string.is_text_ok),
                    (dialog, which) -> finish(), false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Called for every attached fragment, so fragList also holds fragments that were later
        // replaced; their weak references may still resolve.
        fragList.add(new WeakReference<>(fragment));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uuid", mUuid);
        // Page 0 is saved when no onboarding fragment is visible, which hides the progress bar on
        // restore.
        outState.putInt("page", getCurrentPage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.is_onboarding, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled and is overridden only by the default branch.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_demo:
                // CLEAR_TOP reuses an existing home activity in the task and passes the demo URL
                // as its data.
                startActivity(new Intent(this, ISHomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setData(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#demo"))));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // A canceled result from any request code renews the uuid, so the next scan gets a fresh
        // reference. mNetVerifySdk must exist here, which holds only if initIxrerex succeeded.
        if (resultCode == RESULT_CANCELED) {
            initUuid();
            mNetVerifySdk.setMerchantScanReference(mUuid);

            //User has canceled Netverify
            if (requestCode == NetverifySDK.REQUEST_CODE
                    && data != null) {
                String scanReference = data
                        .getStringExtra("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_REFERENCE");
                // Defaults to 0 when the SDK put no error code in the intent.
                int errorCode = data.getIntExtra("com.ixrerex.nv.NetverifySDK.EXTRA_ERROR_CODE", 0);
                String errorMessage = data.getStringExtra("com.ixrerex.nv.NetverifySDK.EXTRA_ERROR_MESSAGE");
                Timber.tag(TAG).w("verify cancel scan ref %s, code %d, message %s",
                        scanReference, errorCode, errorMessage);

                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == NetverifySDK.REQUEST_CODE && resultCode == RESULT_OK) {
            final NetverifyDocumentData scanData = (NetverifyDocumentData) data
                    .getSerializableExtra("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_DATA");
            final String scanRef = data.getStringExtra("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_REFERENCE");

            // Fields read from the scanned document become a partial ISDriver, which is the body
            // of the server patch.
            ISDriver driver = convertDriver(scanData, scanRef);

            updateAndShowProfileFragment(driver);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first so the back action pops the stack before refreshCurrentPage reads the
        // page of the fragment now visible.
        super.onBackPressed();
        refreshCurrentPage();
        Timber.tag(TAG).d("onBackPressed current fragment %s", getVisibleFragment());
    }

    @Subscribe
    public void onOnboardingIntroDoneEvent(ISOnboardingEvents.ISOnboardingIntroDoneEvent event) {
        // Each done event pushes the next step onto the back stack, so back returns to the step
        // before it.
        putOrPushFragment(new ISOnboardingVerifyFragment(), true);
    }

    @Subscribe
    public void onOnboardingVerifyEvent(ISOnboardingEvents.ISOnboardingVerifyEvent event) {
        try {
            // Throwable is caught, so a failed start, including when initIxrerex did not create the
            // SDK, is only logged.
            startActivityForResult(mNetVerifySdk.getIntent(), NetverifySDK.REQUEST_CODE);
        } catch (Throwable t) {
            Timber.tag(TAG).w(t, "could not start ixrerex");
        }
    }

    @Subscribe
    public void onOnboardingProfileDoneEvent(ISOnboardingEvents.ISOnboardingProfileDoneEvent event) {
        putOrPushFragment(new ISOnboardingPaperworkFragment(), true);
    }

    @Subscribe
    public void onOnboardingEditAddressEvent(ISEditAddressEvent event) {
        // The extra asks the address editor to show progress.
        startActivity(new Intent(this, ISEditAddressActivity.class)
                .putExtra("show_progress", true));
    }

    @Subscribe
    public void onOnboardingBackgroundCheckDoneEvent(
            ISOnboardingEvents.ISOnboardingBackgroundCheckDoneEvent event) {
        putOrPushFragment(new ISOnboardingDirectDepositFragment(), true);
    }

    @Subscribe
    public void onOnboardingCompleteEvent(ISOnboardingEvents.ISOnboardingDirectDepositDoneEvent event) {
        //show popup instead of navigating to dashboard
        ISOnboardingCompleteDialogFragment.show(this, null);
    }

    @Subscribe
    public void onOnboardingGoToDashboardEvent(ISOnboardingEvents.ISOnboardingGoToDashboardEvent event) {
        // finish keeps back from returning into onboarding after the dashboard opens.
        ISActivityUtil.showDashboard(this);
        finish();
    }

    @Subscribe
    public void onOnboardingPaperworkDoneEvent(ISOnboardingEvents.ISOnboardingPaperworkDoneEvent event) {
        putOrPushFragment(new ISOnboardingBackgroundCheckFragment(), true);
    }

    /**
     * Returns 0 when no fragment is visible or the visible one is not an ISBaseOnboardingFragment.
     */
    private int getCurrentPage() {
        int result = 0;
        Fragment frag = getVisibleFragment();
        if (frag != null && frag instanceof ISBaseOnboardingFragment) {
            result = ((ISBaseOnboardingFragment) frag).getPageNumber();
        }
        return result;
    }

    private void updateAndShowProfileFragment(ISDriver driver) {
        // In ixrerex_only mode the scan result is not sent to the server.
        if (mIxrerexOnly) {
            finish();
        } else {
            showProgressDialog();
            // The request runs on the io scheduler and results come back on the main thread, so
            // dialog and fragment calls stay on the UI thread. The disposable goes into the
            // inherited mDisposables so the subscription can be cleared with the activity.
            mDisposables.add(mServerRequestApi.patchDriver(driver)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        hideProgressDialog();
                        onDriverUpdated(response.getData());
                    }, throwable -> {
                        hideProgressDialog();
                        // On error the progress dialog is hidden first, then the throwable goes to
                        // ISErrorController.
                        new ISErrorController<>()
                                .handleError(this, throwable, mDisposables);
                    }));
        }
    }

    private void hideProgressDialog() {
        mDialogManager.hideProgressDialog();
    }

    private void showProgressDialog() {
        mDialogManager.showProgressDialog();
    }

    private void onDriverUpdated(ISDriver data) {
        putOrPushFragment(new ISOnboardingProfileFragment(), true);
    }

    private void initUuid() {
        mUuid = UUID.randomUUID().toString();
    }

    private void initIxrerex() {
        try {
            // Any Throwable during setup is only logged, which can leave mNetVerifySdk null or
            // partly configured. Later calls depend on it being set.
            mNetVerifySdk = NetverifySDK
                    .create(this, getString(R.string.ixrerex_api_token),
                            getString(R.string.ixrerex_api_secret),
                            IxrerexDataCenter.US);
            mNetVerifySdk.setRequireVerification(true);
            mNetVerifySdk.setMerchantScanReference(mUuid);
            mNetVerifySdk.setPreselectedCountry("USA");
            // The callback path is appended to the string form of the applicants API URI from
            // getCallbackBaseUrl.
            String path = String.format("%s/webhooks/ixrerex/callback", getCallbackBaseUrl());
            mNetVerifySdk.setCallbackUrl(path);
            mNetVerifySdk.setRequireFaceMatch(true);
            // The customer id is the stored driver's id as a string. A missing driver throws
            // inside the try and is only logged.
            mNetVerifySdk.setCustomerId(String.valueOf(mDbApi.getDriver().getId()));
            // Drivers with the delivering role may scan only a driver license, while other roles
            // keep the SDK's default document choice.
            if (mDbApi.getDriver().isRoleDelivering()) {
                List<NVDocumentType> l = new ArrayList<NVDocumentType>() {{
                    //only allow driver license
                    add(NVDocumentType.DRIVER_LICENSE);
                }};
                mNetVerifySdk.setPreselectedDocumentTypes(l);
            }
        } catch (Throwable t) {
            Timber.tag(TAG).w(t, "could not init ixrerex");
        }
    }

    private void putOrPushFragment(Fragment fragment, boolean push) {
        // The count is read once, and the loop pops exactly that many entries, so a count of 3
        // means three immediate pops.
        int i = getSupportFragmentManager().getBackStackEntryCount();
        // A non-push call clears the whole back stack, making the new fragment the root with no up
        // arrow.
        if (!push) {
            for (; i > 0; i--) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        // The progress bar and up arrow show only for pushed steps, so the root intro, or verify
        // in ixrerex_only mode, shows neither.
        ILV.setVisibilityWeak(mProgressBar, push);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(push);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.is_back_black);

        // For page 3 the bar moves to index 2 and the title is formatted with 3.
        if (push && fragment instanceof ISBaseOnboardingFragment) {
            final int num = ((ISBaseOnboardingFragment) fragment).getPageNumber();
            mProgressBar.setCurrentPage(num - 1);
            mToolbar.setTitle(getString(R.string.is_format_step, num));
        }

        // The simple class name serves as both the fragment tag and the back stack entry name.
        final String tag = fragment.getClass().getSimpleName();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The new fragment slides in from the right, and on pop it slides out to the right; the
        // other two transitions have no animation.
        ft.setCustomAnimations(R.anim.slide_in_right, 0,
                0, R.anim.slide_out_right);
        ft.replace(R.id.is_onboarding_contentFrame, fragment, tag);
        if (push) {
            ft.addToBackStack(tag);
        }

        // This can run from onActivityResult or a network callback after state was saved. Allowing
        // state loss avoids an IllegalStateException, but the change can be lost if the activity
        // is killed.
        ft.commitAllowingStateLoss();

        // Rebuilds the options menu after every swap.
        ActivityCompat.invalidateOptionsMenu(this);

        Timber.tag(TAG).d("putOrPushFragment %s tag %s", fragment, fragment.getClass().getSimpleName());
    }

    private ISDriver convertDriver(NetverifyDocumentData scanData, String scanRefId) {
        // Only identity, license and address fields from the scan are set; other ISDriver fields
        // keep their defaults.
        final ISDriver result = new ISDriver();
        final ISAddress address = new ISAddress();

        address.setStreetAddress(scanData.getAddressLine());
        address.setCity(scanData.getCity());
        address.setState(scanData.getSubdivision());
        address.setZipCode(scanData.getPostCode());

        result.setAddress(address);
        result.setFirstName(scanData.getFirstName());
        result.setMiddleName(scanData.getMiddleName());
        result.setLastName(scanData.getLastName());
        result.setIxrerexBirthday(scanData.getDob());
        result.setDriversLicense(scanData.getIdNumber());
        result.setIxrerexScanReferenceId(scanRefId);

        return result;
    }

    private Fragment getVisibleFragment(){
        // Returns the first visible fragment in attach order, or null when none is visible.
        for (WeakReference<Fragment> weakFrag : fragList) {
            Fragment frag = weakFrag.get();
            if (frag != null && frag.isVisible()) {
                return frag;
            }
        }
        return null;
    }

    private void initFragments() {
        // A returning driver gets the intro as root, then one pushed fragment per step up to and
        // including the first pending one. If steps are profile, done, then paperwork, pending, it
        // pushes profile and paperwork and stops. A step with no matching fragment adds nothing
        // but can still end the loop if pending.
        if (!mIxrerexOnly && getDriver().hasCompleteOnboardingSteps()) {
            //init first step
            putOrPushFragment(new ISOnboardingIntroFragment(), false);
            //push the steps up to and including the first pending one
            Timber.tag(TAG).d("initFragments reenter steps " +
                    getDriver().filterOnboardingSteps());
            for (ISOnboardingStep step : getDriver().filterOnboardingSteps()) {
                Fragment f = newFragmentForStep(step);
                if (f != null) {
                    putOrPushFragment(f, true);
                }
                if (step.isPending()) {
                    break;
                }
            }
        } else {
            // A new driver starts at the intro. In ixrerex_only mode verify is the root, so it
            // shows no back arrow or progress bar.
            putOrPushFragment(mIxrerexOnly ? new ISOnboardingVerifyFragment()
                    : new ISOnboardingIntroFragment(), false);
        }
    }

    private Fragment newFragmentForStep(ISOnboardingStep step) {
        Fragment result = null;
        // Step names not listed here produce null, which initFragments skips.
        switch (step.getStep()) {
            case "identity_verification":
                result = new ISOnboardingVerifyFragment();
                break;
            case "profile":
                result = new ISOnboardingProfileFragment();
                break;
            case "paperwork":
                result = new ISOnboardingPaperworkFragment();
                break;
            case "background_check":
                result = new ISOnboardingBackgroundCheckFragment();
                break;
            case "direct deposit":
                result = new ISOnboardingDirectDepositFragment();
                break;
        }
        return result;
    }

    private String getCallbackBaseUrl() {
        String result;
        // Both branches return the applicants API URI as a string.
        switch (mConfiguration.getEnvType()) {
            case PROD:
                result = mConfiguration.getApplicantsApiUri().toString();
                break;
            default:
                result = mConfiguration.getApplicantsApiUri().toString();
                break;
        }

        return result;
    }

    private void refreshCurrentPage() {
        refreshCurrentPage(getCurrentPage());
    }

    private void refreshCurrentPage(int currentPage) {
        // Page 0 means no onboarding step, so the bar is hidden and the title cleared. Page 3
        // shows bar index 2 and the step 3 title.
        boolean showProgress = currentPage >= 1;
        if (showProgress) {
            mProgressBar.setCurrentPage(currentPage - 1);
            mToolbar.setTitle(getString(R.string.is_format_step, currentPage));
        } else {
            mToolbar.setTitle(null);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showProgress);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.is_back_black);
        ILV.setVisibilityWeak(mProgressBar, showProgress);
    }
}
