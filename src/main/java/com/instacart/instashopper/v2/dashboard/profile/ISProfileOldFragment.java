/*
 * Shows a profile as a form built at runtime, lets the user edit and save it to the server, and
 * attaches license, insurance and avatar photos. A fetch response fills the states list and the
 * vehicle type map, and also sets mCurrentProfile if no profile is held yet. updateForm then
 * rebuilds the form from FormSection and FormField: each field becomes an EditText tagged with its
 * FormField, or a picture row made by its RowViewFactory. Values are read back by tag into a new
 * ISProfile, which updateProfile sends together with the driver's stored image files. Picked or
 * shot photos pass through onActivityResult into onImageProcessed, which writes them to the cache
 * and records them on the driver.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseRefreshScrollViewFragment;
import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISProfile;
import com.instacart.instashopper.v2.model.ISState;
import com.instacart.instashopper.v2.network.ISFetchProfileResponse;
import com.instacart.instashopper.v2.network.ISUpdateProfileResponse;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISAvatarLayout;
import com.instacart.instashopper.v2.widget.ISDatePickerDialog;
import com.instacart.library.util.ILGalleryUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.instacart.library.views.ILPhoneNumberFormattingTextWatcher;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements PhotoPicker through onImageProcessed, which receives the image bytes together with
 * the target they belong to.
 */
public class ISProfileOldFragment extends ISBaseRefreshScrollViewFragment implements ISImageProcessApi.PhotoPicker {
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_IMAGE_PROCESS_TARGET = "image_process_target";
    private static final String KEY_TEMP_FILENAME = "temp_filename";
    private static final String TAG = ISProfileOldFragment.class.getSimpleName();
    /**
     * States from the last successful fetch, in the order the states dialog lists them;
     * getStateNames and the dialog's click index both rely on that order.
     */
    private final List<ISState> mStates = new ArrayList<>();
    /**
     * Vehicle types from the last fetch, keyed by code with the label the form shows as value;
     * getFieldValue maps code to label and findVehicleType maps the label back.
     */
    private final Map<String, String> mVehicleTypes = new HashMap<>();
    /**
     * Parent of the generated headers and rows; it is set by hookInControls, so updateForm must
     * not run before that.
     */
    private ViewGroup mContainer;

    @Inject
    ISFeatureApi mFeatureApi;
    /**
     * Values used to fill the form: restored from saved state, copied from the form in onStop, or
     * taken from a fetch response only while still null.
     */
    private ISProfile mCurrentProfile;
    /**
     * Which photo slot the pending camera or gallery result belongs to; it is set before each
     * launch and saved across recreation.
     */
    private ISImageProcessApi.ImageProcessTarget mImageProcessTarget;
    /**
     * Output file handed to the camera; its path is saved so processCameraResult can still read it
     * after the fragment is recreated.
     */
    private File mTempFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only present after recreation; the temp file path is optional because it exists only
        // once the camera has been launched.
        if (savedInstanceState != null) {
            mCurrentProfile = (ISProfile) savedInstanceState.getSerializable(KEY_PROFILE);
            mImageProcessTarget = (ISImageProcessApi.ImageProcessTarget) savedInstanceState.getSerializable(KEY_IMAGE_PROCESS_TARGET);
            String filename = savedInstanceState.getString(KEY_TEMP_FILENAME);
            if (filename != null) {
                mTempFile = new File(filename);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fields, including mFeatureApi, which hookInControls reads, are injected before the base
        // view setup runs.
        ISDaggerUtil.inject(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getUpdatedProfile reads the live form views; when getView is null, every value in the copy
     * is null, and that copy still replaces mCurrentProfile.
     */
    @Override
    public void onStop() {
        // keep the entered form values so the form can be rebuilt with them
        mCurrentProfile = getUpdatedProfile();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ISActivityUtil.RequestCodes.GALLERY:
                // The gallery result carries the chosen image in its intent, so a missing intent
                // is ignored.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    processGalleryResult(data);
                }
                break;
            case ISActivityUtil.RequestCodes.CAMERA:
                // The camera writes to mTempFile, so only the result code is checked and the
                // intent is not used.
                if (resultCode == Activity.RESULT_OK) {
                    processCameraResult();
                }
                break;
            default:
                // Any other request code goes to the base fragment.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what the form currently shows rather than mCurrentProfile, so unsaved edits are
        // restored in onCreate.
        outState.putSerializable(KEY_PROFILE, getUpdatedProfile());
        outState.putSerializable(KEY_IMAGE_PROCESS_TARGET, mImageProcessTarget);
        if (mTempFile != null) {
            // Stored as a String path, which onCreate reads back with getString.
            outState.putSerializable(KEY_TEMP_FILENAME, mTempFile.getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        // Also reached from updateForm with a null saved state, so it runs many times on the same
        // view.
        getActivity().setTitle(getString(R.string.title_profile));

        // The header with the driver's avatar is shown only when this feature check returns true.
        if (mFeatureApi.hasBugReporting()) {
            ILV.setVisibility(view.findViewById(R.id.profile_vip_header), true);
            ISAvatarLayout avatarView = (ISAvatarLayout) view.findViewById(R.id.profile_vip_header_avatar_layout);
            avatarView.setDriver(getDbApi().getDriver());
        }

        mContainer = (ViewGroup) view.findViewById(R.id.profile_form_layout);

        // Sections and their fields appear in enum declaration order, with each header followed by
        // its field rows.
        for (FormSection section : FormSection.values()) {
            View header = newHeader(section);
            mContainer.addView(header);
            for (int i = 0; i < section.fields.length; i++) {
                FormField field = section.fields[i];
                View editText;
                // Picture fields carry a row factory; every other field becomes a plain EditText
                // tagged with its FormField, so getStringValue can find it later.
                if (field.rowViewFactory != null) {
                    // One listener serves both buttons of a picture row and tells them apart by
                    // view id; the field captured here selects the image target.
                    View.OnClickListener onClickListener = clickedView -> {
                        switch (clickedView.getId()) {
                            case R.id.btnShoot:
                                onCameraPick(getImageProcessTarget(field));
                                break;
                            case R.id.btnPick:
                                onGalleryPick(getImageProcessTarget(field));
                                break;
                        }
                    };
                    editText = field.rowViewFactory.newRow(getBaseActivity(), onClickListener, field);
                } else {
                    editText = newEditText(field);
                }
                mContainer.addView(editText);
            }
        }

        // set the save button
        view.findViewById(R.id.profile_save_button)
                .setOnClickListener(clickedView -> updateProfile());
    }

    private void processGalleryResult(Intent data) {
        Uri selectedGalleryImageUri = null;
        try {
            selectedGalleryImageUri = ILGalleryUtil.getImageUri(getActivity(), data);
            // A URI with an empty path counts as a failed pick; a null URI is passed on, and any
            // exception it causes lands in the catch below.
            if (selectedGalleryImageUri != null && ILT.isEmpty(selectedGalleryImageUri.getPath())) {
                showToast(R.string.text_image_processfailed);
                return;
            }
            // The bytes go to the slot stored in mImageProcessTarget when the picker was opened.
            onImageProcessed(ISImageProcessApi.getBitmapArrayForUpload(getActivity(), selectedGalleryImageUri), mImageProcessTarget);
        } catch (Exception e) {
            showToast(R.string.text_image_processfailed);
            Timber.tag(TAG).w(e, "could not gallery image from %s", selectedGalleryImageUri == null ? "NULL" : selectedGalleryImageUri.getPath());
        }

    }

    private void processCameraResult() {
        // scale down photo
        byte[] bytes = ISImageProcessApi.getScaledBitmapArray(Uri.fromFile(mTempFile));
        // A null array is only logged; onImageProcessed then skips storing anything.
        if (bytes == null) {
            Timber.tag(TAG).w(new NullPointerException("byte array is null for file=" + mTempFile), "");
        }

        onImageProcessed(bytes, mImageProcessTarget);
    }

    private void onGalleryPick(ISImageProcessApi.ImageProcessTarget target) {
        mImageProcessTarget = target;
        ISActivityUtil.showGalleryActivity(ISProfileOldFragment.this, R.string.text_image_pick, ISActivityUtil.RequestCodes.GALLERY);
    }

    private void onCameraPick(ISImageProcessApi.ImageProcessTarget target) {
        // Each shot gets a fresh random file name in the image cache dir, and the previous
        // temporary file is removed first.
        if (mTempFile != null) {
            mTempFile.delete();
        }
        initTempFile();
        // Set before launching because the camera result carries no target; this lets it be
        // matched to the right photo slot.
        mImageProcessTarget = target;
        ISActivityUtil.showSystemCamera(ISProfileOldFragment.this, mTempFile, ISActivityUtil.RequestCodes.CAMERA);
    }

    private void initTempFile() {
        mTempFile = new File(ISImageProcessApi.getCacheDir(getActivity()), UUID.randomUUID() + ".jpg");
    }

    /**
     * converts a form field to the appropriate image processing target
     * @param field the form field
     * @return the target, or if somehow there is no target, NULL
     */
    private ISImageProcessApi.ImageProcessTarget getImageProcessTarget(FormField field) {
        // Only the three picture fields map to a target: for example, INSURANCE_PICTURE gives
        // INSURANCE while FIRST_NAME gives null.
        ISImageProcessApi.ImageProcessTarget target;
        switch (field) {
            case LICENSE_PICTURE:
                target = ISImageProcessApi.ImageProcessTarget.LICENSE;
                break;
            case INSURANCE_PICTURE:
                target = ISImageProcessApi.ImageProcessTarget.INSURANCE;
                break;
            case AVATAR:
                target = ISImageProcessApi.ImageProcessTarget.AVATAR;
                break;
            default:
                target = null;
                break;
        }
        return target;
    }


    /**
     * Called through the event bus with the result of the request sent by updateProfile; it closes
     * the progress dialog that updateProfile opened.
     */
    @Subscribe
    public void onUpdateProfileResponse(ISUpdateProfileResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            showToast(getString(R.string.text_profile_saved));
            // force an update of the form to reflect newly stored settings
            updateForm();
        } else {
            handleError(response);
        }
    }

    private void updateProfile() {
        // Collects every image file stored on the driver and uses each map key as the image name;
        // onImageProcessed stores them under avatar, license and insurance.
        ISDriver driver = getDbApi().getDriver();

        List<ISImageFileData> imageDataList = new ArrayList<>();
        if (driver != null) {
            HashMap<String, File> imageBytes = driver.getImageFiles();
            for (String k : imageBytes.keySet()) {
                imageDataList.add(new ISImageFileData(imageBytes.get(k), k));
            }
        }

        // The dialog stays up until onUpdateProfileResponse hides it.
        showProgressDialog();
        // The form values are read again at send time and turned into a request map with the
        // database API.
        getApiService().sendUpdateProfileRequest(getUpdatedProfile().toMap(getDbApi()), imageDataList);
    }

    /**
     * @return a new {@link ISProfile} object containing values from this form
     */
    private ISProfile getUpdatedProfile() {
        // Each value is read from its tagged view, and any field with no matching view comes back
        // null.
        ISProfile profile = new ISProfile();
        profile.setFirstName(getStringValue(FormField.FIRST_NAME));
        profile.setMiddleName(getStringValue(FormField.MIDDLE_NAME));
        profile.setLastName(getStringValue(FormField.LAST_NAME));
        profile.setPhone(getStringValue(FormField.PHONE_NUMBER));
        profile.setBirthday_yyyyMMdd(getStringValue(FormField.BIRTHDAY));
        profile.setStreetAddress(getStringValue(FormField.YOUR_ADDRESS));
        profile.setZipCode(getStringValue(FormField.ZIP_CODE));
        profile.setDriversLicense(getStringValue(FormField.DRIVERS_LICENSE));
        profile.setDriversLicenseState(getStringValue(FormField.LICENSE_STATE));
        // The form shows the vehicle label, so it is turned back into its code here.
        profile.setVehicleType(findVehicleType());
        profile.setCarYear(getStringValue(FormField.CAR_YEAR));
        profile.setCarMake(getStringValue(FormField.CAR_BRAND));
        profile.setCarModel(getStringValue(FormField.CAR_MODEL));
        profile.setCarLicensePlate(getStringValue(FormField.CAR_LICENSE_PLATE));
        profile.setInsuranceCompany(getStringValue(FormField.INSURANCE_COMPANY));
        profile.setInsurancePolicyNumber(getStringValue(FormField.INSURANCE_NUMBER));
        // getFieldValue has no PASSWORD case, so this holds only what was typed since the field
        // was last built.
        profile.setPassword(getStringValue(FormField.PASSWORD));

        // Note: Photos are handled elsewhere

        return profile;
    }

    private String findVehicleType() {
        // Reverse lookup by label: with a map entry from code x to label Truck and the field
        // showing Truck, x is returned. Null comes back when the field is missing or no label
        // matches; if two codes share a label, whichever the HashMap yields first wins.
        String type = getStringValue(FormField.VEHICLE_TYPE);
        if (type != null) {
            for (String code : mVehicleTypes.keySet()) {
                if (type.equals(mVehicleTypes.get(code))) {
                    return code;
                }
            }
        }
        return null;
    }

    @Nullable
    private String getStringValue(FormField tag) {
        TextView textview;
        // Before the view exists, or after it is destroyed, every field reads as null.
        if (getView() == null) {
            textview = null;
        } else {
            // Only EditTexts get a FormField tag, so picture rows never match.
            textview = (TextView) getView().findViewWithTag(tag);
        }
        return textview == null ? null : textview.getText().toString();
    }

    private EditText newEditText(final FormField field) {
        EditText editText = new EditText(getActivity());
        // Hint and input type come from the FormField entry; plain text fields default to
        // capitalized words.
        editText.setHint(field.hintResId);
        editText.setInputType(field.inputType);
        editText.setMinHeight(getResources().getDimensionPixelSize(R.dimen.height_edittext));
        editText.setTag(field);
        // noinspection ResourceType
        editText.setPadding(getResources().getDimensionPixelSize(R.dimen.is_padding_std), 0, 0, 0);

        // add special casing for the phone number, formatting, etc
        if (field.inputType == InputType.TYPE_CLASS_PHONE) {
            // Attached before setText below, so the watcher also sees the initial value.
            editText.addTextChangedListener(new ILPhoneNumberFormattingTextWatcher(editText));
        }

        switch (field) {
            case BIRTHDAY:
                // not focusable, the value is picked from a dialog on click
                editText.setFocusable(false);
                editText.setClickable(true);

                editText.setOnClickListener(clickedView -> showBirthdayDialog(editText));
                break;
            case VEHICLE_TYPE:
                // Like the birthday and state fields, the label is picked from a dialog and not
                // typed.
                editText.setFocusable(false);
                editText.setClickable(true);
                editText.setOnClickListener(clickedView -> showVehicleTypeDialog(editText));
                break;
            case LICENSE_STATE:
                // not focusable, the value is picked from a dialog on click
                editText.setFocusable(false);
                editText.setClickable(true);

                editText.setOnClickListener(clickedView -> showStatesDialog(editText));
                break;
            default:
                break;
        }
        // Filled last from mCurrentProfile, so the field starts blank when no profile is held yet.
        editText.setText(getFieldValue(field));
        return editText;
    }

    private void showBirthdayDialog(EditText et) {
        // use the current date as the default date in the picker
        final Date now = new Date();
        // Date.getYear counts years since 1900, so 1900 is added; getMonth is zero-based, as the
        // picker expects.
        ISDatePickerDialog dialog = new ISDatePickerDialog(getActivity(), new OnPickerDateSetListener(et),
                now.getYear() + 1900, now.getMonth(), now.getDate());
        dialog.show();
    }

    private void showStatesDialog(EditText editText) {
        // The list shows state names, while a click writes that state's code; the index lines up
        // because getStateNames keeps mStates order.
        getBaseActivity().getDialogManager().showListDialog(getString(R.string.text_states), getStateNames(),
                (dialogInterface, which) -> editText.setText(mStates.get(which).getCode()));

    }

    private void showVehicleTypeDialog(EditText editText) {
        // A fixed copy of the labels, so the index the dialog returns maps to the label it showed.
        final List<String> vehicleTypes = new ArrayList<>(mVehicleTypes.values());

        getBaseActivity().getDialogManager().showListDialog(getString(R.string.text_vehicle_types), vehicleTypes.toArray(new String[0]),
                (dialogInterface, which) -> editText.setText(vehicleTypes.get(which)));
    }

    private String[] getStateNames() {
        // Names in mStates order; the array is empty before the first successful fetch.
        List<String> codes = new ArrayList<>();

        for (ISState state : mStates) {
            codes.add(state.getName());
        }
        return codes.toArray(new String[0]);
    }

    /**
     * @return a form value associated with the tag
     */
    private String getFieldValue(FormField field) {
        String s = null;
        if (mCurrentProfile != null) {
            // Every lookup needs mCurrentProfile; the password and picture fields have no case and
            // stay null.
            switch (field) {

                case BIRTHDAY:
                    s = mCurrentProfile.getBirthdayString_yyyyMMdd();
                    break;
                case LICENSE_STATE:
                    s = mCurrentProfile.getDriversLicenseState();
                    break;
                case VEHICLE_TYPE:
                    // Stored as a code and shown as its label; before a fetch fills mVehicleTypes,
                    // this yields null.
                    s = mVehicleTypes.get(mCurrentProfile.getVehicleType());
                    break;
                case FIRST_NAME:
                    s = mCurrentProfile.getFirstName();
                    break;
                case MIDDLE_NAME:
                    s = mCurrentProfile.getMiddleName();
                    break;
                case LAST_NAME:
                    s = mCurrentProfile.getLastName();
                    break;
                case PHONE_NUMBER:
                    s = mCurrentProfile.getPhone();
                    break;
                case YOUR_ADDRESS:
                    s = mCurrentProfile.getStreetAddress();
                    break;
                case ZIP_CODE:
                    s = mCurrentProfile.getZipCode();
                    break;
                case CAR_YEAR:
                    s = mCurrentProfile.getCarYear();
                    break;
                case CAR_BRAND:
                    s = mCurrentProfile.getCarMake();
                    break;
                case CAR_MODEL:
                    s = mCurrentProfile.getCarModel();
                    break;
                case CAR_LICENSE_PLATE:
                    s = mCurrentProfile.getCarLicensePlate();
                    break;
                case DRIVERS_LICENSE:
                    s = mCurrentProfile.getDriversLicense();
                    break;
                case INSURANCE_COMPANY:
                    s = mCurrentProfile.getInsuranceCompany();
                    break;
                case INSURANCE_NUMBER:
                    s = mCurrentProfile.getInsurancePolicyNumber();
                    break;
            }
        }
        return s;
    }

    private View newHeader(FormSection section) {
        // Inflated without a parent; the caller adds it to mContainer afterwards.
        TextView headerTextView = (TextView) View.inflate(getActivity(), R.layout.section_header, null);
        headerTextView.setText(section.titleResId);
        // The password section gets a different title when the stored driver must change the
        // password.
        if (section == FormSection.PASSWORD_UPDATE) {
            final ISDriver driver = getDbApi().getDriver();
            if (driver != null && driver.getPasswordChangeRequired()) {
                headerTextView.setText(getResources().getString(R.string.text_password_required));
            }
        }
        headerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Set in sp units, so the title scales with the device font size setting.
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return headerTextView;
    }

    @Override
    protected void updateForm() {
        // Clears the old rows before rebuilding because hookInControls only adds views; this needs
        // mContainer from an earlier hookInControls call and a live view.
        mContainer.removeAllViews();
        hookInControls(getView(), null);
    }

    @Override
    public void onImageProcessed(byte[] bitmapArray, ISImageProcessApi.ImageProcessTarget target) {
        ISDriver driver = getDbApi().getDriver();
        // Without a stored driver, the image has nowhere to be recorded and is dropped.
        if (driver == null) {
            Timber.tag(TAG).w(new NullPointerException("driver is NULL"), "");
        } else if (bitmapArray != null) {
            // create a file to upload to this target
            File file = new File(ISImageProcessApi.getCacheDir(getActivity()), target.toString().toLowerCase() + "_attachment.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapArray);
                fos.close();
            } catch (IOException e) {
                Timber.tag(TAG).w(e, "");
            }
            // The map belongs to the stored driver; the keys set here become the image names that
            // updateProfile uploads.
            HashMap<String, File> imageBytes = driver.getImageFiles();
            switch (target) {
                case AVATAR:
                    imageBytes.put("avatar", file);
                    break;
                case LICENSE:
                    imageBytes.put("license", file);
                    break;
                case INSURANCE:
                    imageBytes.put("insurance", file);
                    break;
            }

        }
    }

    @Subscribe
    public void onFetchProfileResponse(ISFetchProfileResponse response) {
        // Called through the event bus for the request sent by sendRefreshRequest; the refresh
        // spinner stops on success and failure alike.
        mRefreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            // States and vehicle types are replaced, not merged.
            mStates.clear();
            mStates.addAll(response.getData().getStates());
            mVehicleTypes.clear();
            mVehicleTypes.putAll(response.getData().getVehicleTypes());
            // A profile already held, from saved state or onStop, wins over the server copy, so
            // unsaved edits are kept.
            if (mCurrentProfile == null) {
                mCurrentProfile = response.getData().getDriver();
            }
            // Rebuilds all rows so the new lists and values appear.
            updateForm();

        } else {
            handleError(response);
        }
    }

    @Override
    protected void sendRefreshRequest() {
        // The answer arrives later in onFetchProfileResponse.
        getApiService().createFetchProfileRequest().execute();
    }

    /**
     * Each section is a titled group of fields, and the constant order sets the order on screen.
     */
    private enum FormSection {
        INFO(R.string.text_info,
                FormField.FIRST_NAME, FormField.MIDDLE_NAME, FormField.LAST_NAME, FormField.PHONE_NUMBER, FormField.BIRTHDAY),
        AVATAR(R.string.text_avatar,
                FormField.AVATAR),
        ADDRESS(R.string.is_address,
                FormField.YOUR_ADDRESS, FormField.ZIP_CODE),
        LICENSE(R.string.text_license,
                FormField.DRIVERS_LICENSE, FormField.LICENSE_STATE, FormField.LICENSE_PICTURE),
        CAR_INFORMATION(R.string.text_car_information,
                FormField.VEHICLE_TYPE, FormField.CAR_YEAR, FormField.CAR_BRAND, FormField.CAR_MODEL, FormField.CAR_LICENSE_PLATE),
        INSURANCE_INFORMATION(R.string.text_insurance_information,
                FormField.INSURANCE_COMPANY, FormField.INSURANCE_NUMBER, FormField.INSURANCE_PICTURE),
        PASSWORD_UPDATE(R.string.text_password_update,
                FormField.PASSWORD)
        ;
        public final int titleResId;
        public final FormField[] fields;

        FormSection(int titleResId, FormField... fields) {
            this.titleResId = titleResId;
            this.fields = fields;
        }
    }

    /**
     * One form input: its hint, its keyboard input type and, for picture rows, the factory that
     * builds the row instead of an EditText.
     */
    enum FormField {
        FIRST_NAME(R.string.is_first_name),
        LAST_NAME(R.string.is_last_name),
        MIDDLE_NAME(R.string.text_middle_name),
        PHONE_NUMBER(R.string.text_phone_number, InputType.TYPE_CLASS_PHONE),
        BIRTHDAY(R.string.text_birthday),
        YOUR_ADDRESS(R.string.text_your_address),
        ZIP_CODE(R.string.text_zipcode, InputType.TYPE_CLASS_NUMBER),
        DRIVERS_LICENSE(R.string.text_drivers_license),
        LICENSE_STATE(R.string.text_license_state, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),
        LICENSE_PICTURE(R.string.text_picture_license, new PictureRowViewFactory()),
        VEHICLE_TYPE(R.string.text_vehicle_type),
        /**
         * 2 is the value of InputType.TYPE_CLASS_NUMBER, so this field gets a numeric keyboard
         * like ZIP_CODE.
         */
        CAR_YEAR(R.string.text_car_year, 2),
        CAR_BRAND(R.string.text_car_brand),
        CAR_MODEL(R.string.text_car_model),
        CAR_LICENSE_PLATE(R.string.text_car_license_plate),
        INSURANCE_COMPANY(R.string.text_insurance_company),
        INSURANCE_NUMBER(R.string.text_insurance_number),
        INSURANCE_PICTURE(R.string.text_picture_insurance, new PictureRowViewFactory()),
        PASSWORD(R.string.text_password_optional, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD),
        AVATAR(R.string.text_upload_avatar, new AvatarRowViewFactory());

        public final int hintResId;
        public final int inputType;
        public final RowViewFactory rowViewFactory;

        /**
         * Default fields use plain text with every word capitalized.
         */
        FormField(int hintResId) {
            this(hintResId, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, null);
        }

        FormField(int hintResId, int inputType) {
            this(hintResId, inputType, null);
        }

        /**
         * Picture fields get input type 0, which goes unused because they are not built as
         * EditTexts.
         */
        FormField(int hintResId, RowViewFactory rowViewFactory) {
            this(hintResId, 0, rowViewFactory);
        }

        FormField(int hintResId, int inputType, RowViewFactory rowViewFactory) {
            this.hintResId = hintResId;
            this.inputType = inputType;
            this.rowViewFactory = rowViewFactory;
        }
    }

    /**
     * used to generate views specialized to particular form fields
     */
    private interface RowViewFactory {
        View newRow(ISHomeActivity context, View.OnClickListener onClickListener, FormField formField);
    }

    /**
     * specializes rows for showing pictures
     */
    private static class PictureRowViewFactory implements RowViewFactory {

        @Override
        public View newRow(final ISHomeActivity context, View.OnClickListener onClickListener, FormField formField) {
            Log.v("DG", "PictureRowViewFactory newRow for field " + formField);
            // getLayoutResId is overridable, so the avatar subclass inflates its own layout here;
            // that layout must hold the same view ids.
            View view = View.inflate(context, getLayoutResId(), null);
            ((TextView) view.findViewById(R.id.tvLabel)).setText(formField.hintResId);
            Button btnPick = (Button) view.findViewById(R.id.btnPick);
            Button btnShoot = (Button) view.findViewById(R.id.btnShoot);
            // Both buttons use the FontAwesome typeface from the activity's font utility.
            btnPick.setTypeface(context.getFontUtil().getFontAwesomeTypeface());
            btnShoot.setTypeface(context.getFontUtil().getFontAwesomeTypeface());
            // The same listener goes to both buttons and tells them apart by id.
            btnPick.setOnClickListener(onClickListener);
            btnShoot.setOnClickListener(onClickListener);
            setImage(context, formField, view);
            return view;
        }

        private void setImage(final ISHomeActivity context, FormField formField, View view) {
            // Nothing is shown or hidden when no driver is stored.
            ISDriver driver = context.getDbApi().getDriver();
            if (driver != null) {
                // load image view
                ImageView iv = (ImageView) view.findViewById(R.id.ivPhoto);
                File file;
                String url = null;
                // Each picture field has a remote URL on the driver and a possible local file in
                // its image file map; any other field returns without changes.
                switch (formField) {
                    case LICENSE_PICTURE:
                        if (driver.getLicense() != null) {
                            url = driver.getLicense().getUrl();
                        }
                        file = driver.getImageFiles().get("remote_license_url");
                        break;
                    case INSURANCE_PICTURE:
                        if (driver.getInsurance() != null) {
                            url = driver.getInsurance().getUrl();
                        }
                        file = driver.getImageFiles().get("remote_insurance_url");
                        break;
                    case AVATAR:
                        if (driver.getAvatar() != null) {
                            url = driver.getAvatar().getUrl();
                        }
                        file = driver.getImageFiles().get("remote_avatar_url");
                        break;
                    default:
                        return;
                }
                // set thumbnail or show pending
                if (file != null) {
                    // A local file takes precedence over the remote URL; with neither, the image
                    // view is hidden.
                    iv.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    ILV.setVisibility(iv, true);
                } else if (ILT.isNotEmpty(url)) {
                    setImageBitmap(context, iv, url);
                } else {
                    ILV.setVisibility(iv, false);
                }
            }
        }

        private void setImageBitmap(final ISHomeActivity context, ImageView iv, String url) {
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // The image view's layout width and height are passed as the requested size.
            new ISImageRequestBuilder(context.getInstaShopperApplication().getImageApi().getImageService(), url, iv, params.width, params.height).execute();
        }

        /**
         * Overridden by AvatarRowViewFactory to swap the inflated layout.
         */
        protected int getLayoutResId() {
            return R.layout.list_profile_row_picture;
        }
    }

    /**
     * Adds a help button and an avatar review status line to the picture row.
     */
    static class AvatarRowViewFactory extends PictureRowViewFactory {

        /**
         * Although private, FormField in the enclosing class can still call it, since nested
         * classes share private access.
         */
        private AvatarRowViewFactory() {
            super();
        }

        @Override
        public View newRow(final ISHomeActivity context, View.OnClickListener onClickListener, FormField formField) {
            final View view = super.newRow(context, onClickListener, formField);
            // set the help button
            view.findViewById(R.id.btnHelp).setOnClickListener(button -> ISActivityUtil.startStaticWebView(context, "", "html/help/avatar.html"));

            // set the status and color
            TextView tv = (TextView) view.findViewById(R.id.tvAvatarStatus);
            tv.setTextColor(context.getResources().getColor(getAvatarReviewColorResId(context)));
            tv.setText(getAvatarReviewTextResId(context));

            return view;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.list_profile_row_avatar;
        }

        @StringRes
        private int getAvatarReviewTextResId(final ISHomeActivity context) {
            // Maps the review status to a label: pending, rejected and approved each have their
            // own text, while no driver, a null status or any other value show the no-photo text.
            int i;
            if (context.getDbApi().getDriver() == null) {
                i = R.string.text_avatar_status_nophoto;
            } else {
                String status = context.getDbApi().getDriver().getAvatarReviewStatus();
                if ("pending".equals(status)) {
                    i = R.string.text_avatar_status_pending;
                } else if ("rejected".equals(status)) {
                    i = R.string.text_avatar_status_rejected;
                } else if ("approved".equals(status)) {
                    i = R.string.text_avatar_status_approved;
                } else {
                    i = R.string.text_avatar_status_nophoto;
                }
            }
            return i;
        }

        @ColorRes
        private int getAvatarReviewColorResId(final ISHomeActivity context) {
            // Uses the same status mapping as the text: rejected is red, approved is green, and
            // pending, unknown or missing are black.
            int i;
            if (context.getDbApi().getDriver() == null) {
                i = android.R.color.black;
            } else {
                String status = context.getDbApi().getDriver().getAvatarReviewStatus();
                if ("pending".equals(status)) {
                    i = android.R.color.black;
                } else if ("rejected".equals(status)) {
                    i = R.color.red;
                } else if ("approved".equals(status)) {
                    i = R.color.is_carrot_green;
                } else {
                    i = android.R.color.black;
                }
            }
            return i;
        }
    }

    /**
     * Writes the picked date into the birthday field, in the form that getUpdatedProfile passes to
     * setBirthday_yyyyMMdd.
     */
    private static class OnPickerDateSetListener implements DatePickerDialog.OnDateSetListener {
        private final EditText mEditText;

        public OnPickerDateSetListener(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // need to convert the month and day to a date string
            Calendar calendar = Calendar.getInstance();
            // The month stays zero-based, as Calendar expects, and the pattern prints it
            // one-based: monthOfYear 0 with dayOfMonth 5 yields -01-05 after the year.
            calendar.set(year, monthOfYear, dayOfMonth);
            final Date date = calendar.getTime();
            // Locale.US keeps the digits ASCII whatever the device locale.
            mEditText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
        }
    }
}
