/*
 * Screen where the user edits a postal address and sends it to the server. onCreate binds the
 * views and starts a new ISAddress whose state comes from the stored driver. Edits to street, city
 * and zip code are written into that address and combined, so the save button is enabled only
 * while all three are non-empty. Spinner picks overwrite the state. A click on the button sends
 * the address with patchDriverAddress on an io thread. On the main thread it then either shows a
 * toast and finishes, or passes the error to ISErrorController. Every subscription goes into
 * mDisposables, which onDestroy disposes.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.model.ISAddress;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.onboarding.ISOnboardingProgressBar;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ISEditAddressActivity extends ISBaseHelperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private ArrayAdapter<CharSequence> mAdapter;
    /**
     * Filled field by field by the text and spinner listeners and sent unchanged by onSave, so
     * anything never touched keeps the value new ISAddress() gave it.
     */
    private ISAddress mNewAddress;

    @Inject
    ISDbApi mDbApi;
    @Inject
    ISServerRequestApi mServerRequestApi;

    @Bind(R.id.is_editAddress_progressBar) ISOnboardingProgressBar mProgressBar;
    @Bind(R.id.is_editAddress_toolbar) Toolbar mToolbar;
    @Bind(R.id.is_editAddress_button) Button mButton;
    @Bind(R.id.is_editAddress_cityText) EditText mCityEditText;
    @Bind(R.id.is_editAddress_streetText) EditText mStreetEditText;
    @Bind(R.id.is_editAddress_zipcodeText) EditText mZipcodeEditText;
    @Bind(R.id.is_editAddress_stateSpinner) Spinner mStateSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.is_activity_editaddress);

        ButterKnife.bind(this);

        // The extra defaults to false, so an intent without show_progress, such as the one
        // ISProfileFragment sends, hides the bar.
        ILV.setVisibility(mProgressBar, getIntent().getBooleanExtra("show_progress", false));

        mNewAddress = new ISAddress();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.is_editAddress_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.is_close_black);

        mProgressBar.setNumPages(4);
        mProgressBar.setCurrentPage(0);

        mButton.setOnClickListener(this);
        // Stays disabled until the combined check below sees street, city and zip code all filled.
        mButton.setEnabled(false);

        // Only the driver's address state is used, to seed both mNewAddress and the spinner
        // selection.
        ISDriver driver= mDbApi.getDriver();

        Flowable<CharSequence> streetAddressChanges = RxTextView.textChanges(mStreetEditText)
                .skip(1) //skipping the initial event when subscribed
                .doOnNext((CharSequence input) -> {mNewAddress.setStreetAddress(input.toString());})
                .toFlowable(BackpressureStrategy.LATEST);

        Flowable<CharSequence> cityChanges = RxTextView.textChanges(mCityEditText)
                .skip(1) //skipping the initial event when subscribed
                .doOnNext((CharSequence input) -> {mNewAddress.setCity(input.toString());})
                .toFlowable(BackpressureStrategy.LATEST);

        Flowable<CharSequence> zipCodeChanges = RxTextView.textChanges(mZipcodeEditText)
                .skip(1) //skipping the initial event when subscribed
                .doOnNext((CharSequence input) -> {mNewAddress.setZipCode(input.toString());})
                .toFlowable(BackpressureStrategy.LATEST);

        // Seeded here so the address carries a state even if the user never touches the spinner.
        mNewAddress.setState(driver.getAddress().getState());

        mAdapter = ArrayAdapter.createFromResource(this, R.array.states, android.R.layout.simple_spinner_item);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStateSpinner.setAdapter(mAdapter);
        mStateSpinner.setSelection(mAdapter.getPosition(driver.getAddress().getState()));
        mStateSpinner.setOnItemSelectedListener(this);

        // combineLatest emits only after each source has emitted once, and each source skips its
        // initial text. For example, after typing in street and city alone the check has not run
        // yet and the button is still disabled.
        Disposable disposable =
                Flowable.combineLatest(streetAddressChanges, cityChanges, zipCodeChanges,
                        (CharSequence streetAddress, CharSequence city, CharSequence zipCode) -> {
                            // Only the street field shows an inline error; an empty city or zip
                            // code just keeps the button disabled.
                            if (streetAddress.length() == 0) {
                                mStreetEditText.setError(getString(R.string.is_validation_cannotBeEmpty, "Street address"));
                            }

                            boolean enabled;

                            enabled = streetAddress.length() > 0
                                    && city.length() > 0
                                    && zipCode.length() > 0;

                          mButton.setEnabled(enabled);

                          // The true only satisfies the combiner's return type; the real work is
                          // the side effects above.
                          return true;
                        })
                        .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this));

        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the text subscriptions and any pending save, so their callbacks no
        // longer reach this finished activity.
        mDisposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            // The toolbar's close icon arrives as the home item and leaves without saving.
            case android.R.id.home:
                finish();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_editAddress_button:
                onSave();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Takes the chosen entry of R.array.states as the state; this does not change whether the
        // button is enabled.
        mNewAddress.setState(mAdapter.getItem(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void onSave() {

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the toast and finish must happen.
        mDisposables.add(mServerRequestApi.patchDriverAddress(mNewAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Toast.makeText(this, R.string.il__text_success, Toast.LENGTH_SHORT).show();
                            finish();
                        },
                        throwable -> {
                            // On failure the activity stays open with the form intact; the handler
                            // receives this activity and mDisposables.
                            new ISErrorController<>().handleError(this, throwable, mDisposables);
                        })
        );
    }
}
