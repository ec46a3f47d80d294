/*
 * Shows an ID verification form and keeps an ISOrderDelivery in step with what the shopper types,
 * picks or scans. After inflation the header views get their labels. bind then stores the delivery
 * and listener, builds the type, country and state spinners, subscribes to both date pickers and
 * installs text watchers. Last, it fills the fields from scanned license data or from values
 * already on the delivery. Each field change writes the new value into the delivery and then calls
 * the listener's onUpdateForm, and the chosen ID type decides whether the state or the country
 * section shows.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISAlcoholVerificationIdType;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.view.ISDatePickerView;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.instacart.library.views.ILTextWatcherStub;
import com.util.aamva.DriverLicense;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A single item-selected listener serves all three spinners, told apart by view id in
 * onItemSelected.
 */
public class ISAlcoholVerificationFormView extends LinearLayout
	implements AdapterView.OnItemSelectedListener {

	private ISOrderDelivery mDelivery;
	/**
	 * State names in adapter order: a state spinner position indexes straight into it, and indexOf
	 * on a name gives the position to select, or -1 when absent.
	 */
	private List<String> mStates;
	/**
	 * Sorted, de-duplicated country display names, in the same order as the country spinner's
	 * adapter.
	 */
	private List<String> mCountries;

	@Bind(R.id.is_alcoholVerificationForm_headerId) TextView mIdTextView;
	@Bind(R.id.is_alcoholVerificationForm_editId) EditText mIdEditText;
	@Bind(R.id.is_alcoholVerificationForm_sectionId) View mIdSection;

	@Bind(R.id.is_alcoholVerificationForm_headerType) TextView mTypeTextView;
	@Bind(R.id.is_alcoholVerificationForm_spinnerType) Spinner mTypeSpinner;
	@Bind(R.id.is_alcoholVerificationForm_sectionType) View mTypeSection;

	@Bind(R.id.is_alcoholVerificationForm_headerName) TextView mNameTextView;
	@Bind(R.id.is_alcoholVerificationForm_editName) EditText mNameEditText;

	@Bind(R.id.is_alcoholVerificationForm_headerDob) TextView mDobTextView;
	@Bind(R.id.is_alcoholVerificationForm_datePickerDob) ISDatePickerView mDobDatePicker;

	@Bind(R.id.is_alcoholVerificationForm_headerDoe) TextView mDoeTextView;
	@Bind(R.id.is_alcoholVerificationForm_datePickerDoe) ISDatePickerView mDoeDatePicker;

	@Bind(R.id.is_alcoholVerificationForm_headerState) TextView mStateTextView;
	@Bind(R.id.is_alcoholVerificationForm_spinnerState) Spinner mStateSpinner;
	@Bind(R.id.is_alcoholVerificationForm_sectionState) View mStateSection;

	@Bind(R.id.is_alcoholVerificationForm_headerCountry) TextView mCountryTextView;
	@Bind(R.id.is_alcoholVerificationForm_spinnerCountry) Spinner mCountrySpinner;
	@Bind(R.id.is_alcoholVerificationForm_sectionCountry) View mCountrySection;

	private Listener mListener;

	/**
	 * The callback carries no arguments, so the receiver must read the delivery to see what
	 * changed.
	 */
	public interface Listener {
		void onUpdateForm();
	}

	// ==============================================================================================
	// Constructor Block
	// ==============================================================================================

	public ISAlcoholVerificationFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Binding must come after the children exist and before the headers below are touched,
		// since the bound fields are null until then.
		ButterKnife.bind(this);

		mIdTextView.setText(R.string.is_alcoholVerificationForm_headerIdNumber);
		mTypeTextView.setText(R.string.is_alcoholVerificationForm_headerType);
		mNameTextView.setText(R.string.is_alcoholVerificationForm_headerName);
		mDobTextView.setText(R.string.is_alcoholVerificationForm_headerDob);
		mDoeTextView.setText(R.string.is_alcoholVerificationForm_headerDoe);
		mCountryTextView.setText(R.string.is_country);
		mStateTextView.setText(R.string.is_state);

		mDobDatePicker.setHintVisibility(false);
		mDoeDatePicker.setHintVisibility(false);
	}

	// ==============================================================================================
	// Form validation
	// ==============================================================================================

	public void bind(ISOrderDelivery delivery, String driversLicenseData, CompositeDisposable disposable, Listener listener) {

		// Non-empty scan data makes the form focusable, also in touch mode. An empty but non-null
		// string skips this yet still takes the scan path below, which checks only for null.
		if (ILT.isNotEmpty(driversLicenseData)) {
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		// Type, ID and country sections appear only when the delivery needs alcohol
		// identification; onTypeChanged adjusts them further.
		boolean showForm = delivery.isNeedsAlcoholIdentification();
		ILV.setVisibility(showForm, mTypeSection, mIdSection, mCountrySection);

		// Set before the spinners and watchers are installed, because their callbacks read
		// mDelivery and mListener.
		mDelivery = delivery;
		mListener = listener;

		// The spinners must exist first, because the init methods below use mStates and mCountries
		// to find positions.
		setTypeSpinner();
		setCountrySpinner();
		setStateSpinner();

		// Both subscriptions go into the caller's disposable, so disposing it stops the pickers
		// from writing into this delivery.
		disposable.add(
			mDobDatePicker.dateChanges()
				.subscribe(date -> {
					delivery.setDeliveryBirthDate(date);
					// A cleared (null) date is still stored, but validity is re-marked only when
					// there is a date to check. A fresh presenter wraps the delivery so it sees
					// the date just set.
					if (date != null) {
						ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(delivery);
						mDobDatePicker.markValidity(orderDeliveryController.isDeliveryBirthDateValid());
					}

					mListener.onUpdateForm();
				})
		);

		disposable.add(
			mDoeDatePicker.dateChanges()
				.subscribe(date -> {
					delivery.setDeliveryExpirationDate(date);
					if (date != null) {
						ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(delivery);
						mDoeDatePicker.markValidity(orderDeliveryController.isDeliveryLicenseExpiryDateValid());
					}

					mListener.onUpdateForm();
				})
		);

		// Starts in driver's-license mode: the type is stored, the state section is shown and the
		// country section hidden.
		onTypeChanged(ISAlcoholVerificationIdType.drivers_license);

		// Each watcher copies the whole current text into the delivery on every edit. They are
		// added before the init methods run, so the setText calls there also write through to the
		// delivery and notify the listener.
		mNameEditText.addTextChangedListener(new ILTextWatcherStub() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mDelivery.setDeliveryRecipientName(mNameEditText.getText().toString());
				mListener.onUpdateForm();
			}
		});
		mIdEditText.addTextChangedListener(new ILTextWatcherStub() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mDelivery.setDeliveryRecipientLicenseId(mIdEditText.getText().toString());
				mListener.onUpdateForm();
			}
		});

		if (driversLicenseData != null) {
			initWithScanResult(driversLicenseData);
		} else {
			initWithDelivery();
		}

	}

	/**
	 * Parses the scan string with DriverLicense and fills the name, ID, dates and state; the
	 * country spinner keeps its default.
	 */
	private void initWithScanResult(String result) {
		DriverLicense driverLicense = new DriverLicense(result);


		// First and last name are joined by one space: first "A" and last "B" give "A B".
		mNameEditText.setText(String.format("%s %s", driverLicense.getFirstName(), driverLicense.getLastName()));
		mIdEditText.setText(driverLicense.getDriverLicenseNumber());

		if (driverLicense.getDOB() != null) {
			mDobDatePicker.setDate(driverLicense.getDOB().getTime());
		}

		if (driverLicense.getLicenseExpirationDate() != null) {
			mDoeDatePicker.setDate(driverLicense.getLicenseExpirationDate().getTime());
		}

		// State
		int stateIndex = mStates.indexOf(driverLicense.getState());
		// A scanned state missing from mStates leaves the spinner at its current selection.
		if (stateIndex > -1) {
			mStateSpinner.setSelection(stateIndex);
		}
	}

	/**
	 * Restores entered values, falling back to the delivery user's full name and the delivery
	 * address's state when the recipient fields are null.
	 */
	private void initWithDelivery() {
		mNameEditText.setText(mDelivery.getDeliveryRecipientName() == null ?
			mDelivery.getUser().getFullName() :
			mDelivery.getDeliveryRecipientName()
		);
		mIdEditText.setText(mDelivery.getDeliveryRecipientLicenseId());

		if (mDelivery.getDeliveryBirthDate() != null) {
			mDobDatePicker.setDate(mDelivery.getDeliveryBirthDate());
		}

		if (mDelivery.getDeliveryExpirationDate() != null) {
			mDoeDatePicker.setDate(mDelivery.getDeliveryExpirationDate());
		}

		String savedState = mDelivery.getDeliveryRecipientState() == null ? mDelivery.getAddress().getState() : mDelivery.getDeliveryRecipientState();
		int stateIndex = mStates.indexOf(savedState);
		if (stateIndex > -1) {
			mStateSpinner.setSelection(stateIndex);
		}

		// A stored country that is null or absent from the list leaves the default country
		// selected.
		int countryIndex = mCountries.indexOf(mDelivery.getDeliveryRecipientCountry());
		if (countryIndex > -1) {
			mCountrySpinner.setSelection(countryIndex);
		}
	}

	private void onTypeChanged(ISAlcoholVerificationIdType type) {
		mDelivery.setAlcoholVerificationIdType(type);

		// The ID section's visibility is rechecked after the type is stored.
		ILV.setVisibility(mDelivery.isNeedsAlcoholIdentification(), mIdSection);

		// Passports have countries; other ID types have states
		switch (type) {
			case passport:
				ILV.setVisibility(false, mStateSection);
				ILV.setVisibility(mDelivery.isNeedsAlcoholIdentification(), mCountrySection);
				break;
			// Driver's license and any other type always hide the country section and show the
			// state section, even when identification is not needed.
			case drivers_license:
			default:
				ILV.setVisibility(false, mCountrySection);
				ILV.setVisibility(true, mStateSection);
				break;
		}
	}

	/**
	 * Stores the selected country's display name on the delivery and notifies the listener.
	 */
	private void onCountryChanged(int position) {
		// Looks up the ISO code for the selected country name
		String[] currentCountry = {mCountries.get(position)};

		for (Locale loc : Locale.getAvailableLocales()) {
			if (loc.getDisplayCountry().equals(currentCountry[0])) {
				currentCountry[0] = loc.getCountry();
			}
		}

		mDelivery.setDeliveryRecipientCountry(mCountries.get(position));
		mListener.onUpdateForm();
	}

	private void onStateChanged(int position) {
		mDelivery.setDeliveryRecipientState(mStates.get(position));
		mListener.onUpdateForm();
	}

	/**
	 * Builds the country list from every installed locale's display country, in the device's
	 * language, and selects Locale.US's entry by default.
	 */
	private void setCountrySpinner() {
		Locale defaultLocale = Locale.US;
		Locale[] locales = Locale.getAvailableLocales();
		mCountries = new ArrayList<>();
		for( Locale locale : locales ) {
			String country = locale.getDisplayCountry();
			// A locale with no country gives an empty name and is skipped. Two installed locales
			// for the same country give identical names, which are added once.
			if( country.length()>0 && !mCountries.contains(country) ) {
				mCountries.add( country );
			}
		}
		Collections.sort(mCountries, String.CASE_INSENSITIVE_ORDER);

		// The default is looked up by the same display-name rule, so it matches an entry built
		// above.
		int defaultIndex = mCountries.indexOf(defaultLocale.getDisplayCountry());

		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mCountries);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mCountrySpinner.setAdapter(adapter);
		mCountrySpinner.setSelection(defaultIndex);
		mCountrySpinner.setOnItemSelectedListener(this);
	}

	/**
	 * States come from the states array resource. Their texts are copied into mStates so positions
	 * and names can be mapped without the adapter.
	 */
	private void setStateSpinner() {
		ArrayAdapter<CharSequence> adapter =
			ArrayAdapter.createFromResource(getContext(), R.array.states, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mStateSpinner.setAdapter(adapter);
		mStateSpinner.setOnItemSelectedListener(this);

		mStates = new ArrayList<>();
		for (int index = 0; index < adapter.getCount(); index++) {
			mStates.add(adapter.getItem(index).toString());
		}
	}

	/**
	 * Lists the enum values in declaration order, so a spinner position equals the ordinal that
	 * onItemSelected maps back through values().
	 */
	public void setTypeSpinner() {
		ArrayAdapter<ISAlcoholVerificationIdType> adapter = new ArrayAdapter(
			getContext(),
			android.R.layout.simple_spinner_item,
			ISAlcoholVerificationIdType.values()
		) {
			@Override
			@Nullable
			public Object getItem(int position) {
				// Returns the localized label string instead of the constant, so the spinner
				// displays that text.
				ISAlcoholVerificationIdType type = ISAlcoholVerificationIdType.values()[position];
				return getContext().getString(type.labelResId);
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mTypeSpinner.setAdapter(adapter);
		mTypeSpinner.setOnItemSelectedListener(this);
	}

	// ==============================================================================================
	// Events
	// ==============================================================================================

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
		// Selections from any other view are ignored. These callbacks can also fire for
		// programmatic setSelection calls, such as the defaults and restored values.
		switch (parent.getId()) {
			case R.id.is_alcoholVerificationForm_spinnerType:
				onTypeChanged(ISAlcoholVerificationIdType.values()[position]);
				break;
			case R.id.is_alcoholVerificationForm_spinnerCountry:
				onCountryChanged(position);
				break;
			case R.id.is_alcoholVerificationForm_spinnerState:
				onStateChanged(position);
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		// Do nothing.
	}

}
