/*
 * Screen where a user sets, changes, cancels or ends a vacation period. onStart sends a fetch
 * request, and the fetch response stores the server's container and its first vacation.
 * updateViews then redraws the icon, the title, both date rows and the button from that state. A
 * date picked in a row picker either edits the vacation locally or, for a saved vacation, is
 * confirmed and saved at once. The button creates, updates or deletes the vacation through the API
 * service, and each success response shows a snackbar and pops the fragment off the back stack.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.schedule.ISVacation;
import com.instacart.instashopper.v2.model.schedule.ISVacationContainer;
import com.instacart.instashopper.v2.network.ISCreateVacationResponse;
import com.instacart.instashopper.v2.network.ISDeleteVacationResponse;
import com.instacart.instashopper.v2.network.ISFetchVacationsResponse;
import com.instacart.instashopper.v2.network.ISUpdateVacationResponse;
import com.instacart.instashopper.v2.widget.ISDatePickerDialog;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ISVacationFragment extends ISBaseFragment implements View.OnClickListener {

    @Bind(R.id.set_vacation_imageview) ImageView mVacationImageView;
    @Bind(R.id.set_vacation_title_textview) TextView mTitleTextView;
    @Bind(R.id.set_vacation_start_date_layout) View mStartLayout;
    @Bind(R.id.set_vacation_start_date_textview) TextView mStartDateTextView;
    @Bind(R.id.set_vacation_end_layout) View mEndLayout;
    @Bind(R.id.set_vacation_end_date_textview) TextView mEndDateTextView;
    @Bind(R.id.set_vacation_button) Button mButton;
    @Bind(R.id.set_vacation_subtitle) TextView mSubtitleTextView;
    @Inject ISApplication mApplication;
    @Inject ISFeatureApi mFeatureApi;

    /**
     * A null date gives the placeholder string; any other date is formatted as abbreviated
     * weekday, abbreviated month, day and four-digit year, always in US English whatever the
     * device locale.
     */
    private static String getDisplayDate(Resources resources, Date date) {
        return date == null
                ? resources.getString(R.string.text_set_date)
                : new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US).format(date);
    }

    /**
     * Tells the date picker callback which of the two vacation dates a picked day replaces.
     */
    public enum VacationRowType {
        START_DATE(R.string.text_vacation_start_left, R.string.text_vacation_start_right),
        END_DATE(R.string.text_vacation_end_left, R.string.text_vacation_end_right);

        public final int leftTextResId;
        public final int rightTextResId;

        VacationRowType(int leftTextResId, int rightTextResId) {

            this.leftTextResId = leftTextResId;
            this.rightTextResId = rightTextResId;
        }
    }
    
    /**
     * Holds the vacation being edited or shown: a blank one from hookInControls, then the first
     * fetched vacation if there is one, then the result of a create or update. setButton,
     * saveVacation and the picker callback call it directly, so it must be non-null once the view
     * is hooked in.
     */
    private ISVacation mVacation;
    /**
     * Holds the server state from the last successful fetch; it is null until then, and the view
     * methods treat null the same as having no vacations.
     */
    private ISVacationContainer mVacationContainer;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set_vacation;
    }

    @Override
    protected void hookInControls(View v, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_set_vacation);
        
        // Binding has to come first, since it fills mStartLayout, mEndLayout and mButton before
        // they get listeners.
        ButterKnife.bind(this, v);

        mStartLayout.setOnClickListener(this);
        mEndLayout.setOnClickListener(this);

        mButton.setOnClickListener(this);

        if(mFeatureApi.showPickupSchedule()) {
            mSubtitleTextView.setText(mApplication.getString(R.string.is_setVacation_hoursSubtitle));
        }

        // Starts from an empty vacation so that setButton and the pickers have an object to read
        // before any fetch response arrives.
        mVacation = new ISVacation();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fetch is sent on every start. Until its response arrives, setButton shows the
        // set-dates label, enabled only if mVacation is already valid.
        sendFetchVacationRequest();
        setButton();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_vacation_start_date_layout: {
                // The start date can range from now up to the current end date; with no end date
                // the picker has no upper bound, and a null start opens the picker on now.
                Date minDate = new Date();
                Date maxDate = getEndsAt();
                Date selectedDate = mVacation == null ? minDate: mVacation.getStartsAt();
                
                showDatePicker(minDate, maxDate, selectedDate, getString(R.string.text_set_startdate), VacationRowType.START_DATE);
                break;
            }
            case R.id.set_vacation_end_layout: {
                // The end date can be no earlier than the start date, or than now when no start is
                // set, and it has no upper bound.
                Date minDate = getStartsAt();
                if (minDate == null) {
                    minDate = new Date();
                }
                showDatePicker(minDate, null, mVacation == null ? minDate: mVacation.getEndsAt(), getString(R.string.text_set_enddate), VacationRowType.END_DATE);
                break;
            }
            case R.id.set_vacation_button: {
                // Being on vacation is tested before merely having vacations, so an active
                // vacation gets the return prompt and a future one the cancel prompt, and both
                // confirmations delete mVacation. With no saved vacations, a valid local one is
                // confirmed with both formatted dates and then saved; an invalid one only gets a
                // toast.
                if (mVacationContainer != null && mVacationContainer.getOnVacation()) {
                    getBaseActivity().getDialogManager().showDialog(getString(R.string.title_return_from_vacation), getString(R.string.text_return_from_vacation_confirmation), (dialog, which) -> {deleteVacation();});
                } else if (mVacationContainer != null && ILT.isNotEmpty(mVacationContainer.getVacations())) {
                    getBaseActivity().getDialogManager().showDialog(getString(R.string.title_cancel_vacation), getString(R.string.text_cancel_vacation_confirmation), (dialog, which) -> {deleteVacation();});
                } else if (mVacation.isValid()) {
                    final String confirmationMessage = getString(R.string.text_set_vacation_confirmation, getStartDisplayDate(), getEndDisplayDate());
                    getBaseActivity().getDialogManager().showDialog(getString(R.string.title_set_vacation), confirmationMessage, (dialog, which) -> {saveVacation();});
                } else {
                    showToast(getString(R.string.text_vacation_error));
                }
                
                break;
            }
            default:
                break;
        }
    }
    
    @Subscribe
    public void onFetchVacationsResponse(ISFetchVacationsResponse response) {
        // Hides the progress dialog from sendFetchVacationRequest whether the request succeeded or
        // failed.
        hideProgressDialog();
        if (response.isSuccess()) {
            mVacationContainer = response.getData();
            final List< ISVacation > vacations = mVacationContainer.getVacations();
            // Only the first listed vacation is edited; with an empty list mVacation keeps its
            // local value, including any dates already picked.
            if (ILT.isNotEmpty(vacations)) {
                mVacation = vacations.get(0);
            }
            updateViews();
        } else {
            handleError(response);
        }
    }
    
    @Subscribe
    public void onCreateVacationResponse(ISCreateVacationResponse response) {
        hideProgressDialog();
        // On success the returned vacation replaces mVacation and the screen leaves through the
        // back stack; a failure goes to handleError and the screen stays open.
        if (response.isSuccess()) {
            mVacation = response.getData();
            Snackbar.make(getView(), R.string.text_vacation_set, Snackbar.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onUpdateVacationResponse(ISUpdateVacationResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            mVacation = response.getData();
            Snackbar.make(getView(), R.string.text_vacation_set, Snackbar.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onDeleteVacationsResponse(ISDeleteVacationResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            Snackbar.make(getView(), R.string.text_vacation_canceled, Snackbar.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        } else {
            handleError(response);
        }
    }

    private void sendFetchVacationRequest() {
        showProgressDialog();
        final ILNetworkRequest request = getApiService().createFetchVacationsRequest();
        request.execute();
    }
    
    private void saveVacation() {
        // Validity is checked here again because the date-change confirmation calls this method
        // directly, without the button's check.
        if (!mVacation.isValid()) {
            showToast(getString(R.string.text_vacation_error));
        } else {
            showProgressDialog();
            final ILNetworkRequest request;
            // An id above zero means a saved vacation, so it is updated; otherwise a new one is
            // created.
            if (mVacation.getId() > 0)
                request = getApiService().createUpdateVacationRequest(mVacation.getId(), mVacation.getStartsAt(), mVacation.getEndsAt());
            else 
                request = getApiService().createCreateVacationRequest(mVacation.getStartsAt(), mVacation.getEndsAt());
            request.execute();
        }
    }
    
    private void deleteVacation() {
        showProgressDialog();
        // Deletes the vacation held in mVacation, which after a fetch is the first one the server
        // returned.
        final ILNetworkRequest request = getApiService().createDeleteVacationsRequest(mVacation.getId());
        request.execute();
    }

    private Date getStartsAt() {
        return mVacation == null ? null : mVacation.getStartsAt();
    }

    private Date getEndsAt() {
        return mVacation == null ? null : mVacation.getEndsAt();
    }

    /**
     * Opens a picker limited to minDate through maxDate, where a null maxDate means no upper
     * limit. The calendar is first set to minDate to build the dialog, then moved to selectedDate
     * when one is given, so a null selectedDate leaves the picker on minDate.
     */
    private void showDatePicker(Date minDate, Date maxDate, Date selectedDate, String title, final VacationRowType rowType) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(minDate);
        final DatePickerDialog dialog = new ISDatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // A fresh Calendar keeps the current time of day and takes only the picked
                        // year, month and day, with the month zero-based as in Calendar.
                        final Calendar cal = Calendar.getInstance();
                        cal.set(year, monthOfYear, dayOfMonth);
                        promptForSaveIfNeeded(cal.getTime());
                    }

                    // A new vacation is edited locally; a saved one is only re-saved after confirmation
                    private void promptForSaveIfNeeded(Date selectedDate) {
                        // An id of zero means an unsaved vacation, so the date is stored and the
                        // views are redrawn without asking. For a saved, valid vacation the user
                        // must confirm: accepting stores the date and saves at once, while
                        // declining only redraws the views and leaves mVacation unchanged. A saved
                        // vacation that is not valid leaves the picked date unused.
                        if (mVacation.getId() == 0) {
                            setDate(selectedDate);
                            updateViews();
                        } else if (mVacation.isValid()) {
                            getBaseActivity().getDialogManager().showDialog(getString(R.string.title_change_vacation), getString(R.string.text_modify_vacation_confirmation), (dialog, which) -> {
                                setDate(selectedDate);
                                saveVacation();
                            }, (dialog, which) -> {
                                updateViews();
                            });
                        }
                    }

                    private void setDate(Date selectedDate) {
                        switch (rowType) {
                            case START_DATE:
                                mVacation.setStartsAtFromLocalTimeZone(selectedDate);
                                break;
                            case END_DATE:
                                mVacation.setEndsAtFromLocalTimeZone(selectedDate);
                                break;
                        }
                    }
                },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate.getTime());
        if (maxDate != null)
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        if(selectedDate != null)
            cal.setTime(selectedDate);
        dialog.getDatePicker().updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    private void updateViews() {
        setVacationIcon();
        setVacationTitle();
        mStartDateTextView.setText(getStartDisplayDate());
        mEndDateTextView.setText(getEndDisplayDate());
        setButton();
    }

    private String getStartDisplayDate() {
        return getDisplayDate(getResources(), getStartsAt());
    }

    private String getEndDisplayDate() {
        return getDisplayDate(getResources(), getEndsAt());
    }

    private void setVacationIcon() {
        final int resId;
        // The icon is grey when there is no container, or when the user is neither on vacation nor
        // has any vacations listed, and coloured otherwise. For example, onVacation false with an
        // empty list gives grey, while onVacation true gives colour even with an empty list.
        if (mVacationContainer == null || (!mVacationContainer.getOnVacation() && !ILT.isNotEmpty(mVacationContainer.getVacations()))) {
            resId = R.drawable.vacation_grey;
        } else {
            resId = R.drawable.vacation_color;
        }
        mVacationImageView.setImageResource(resId);
    }

    private void setVacationTitle() {
        final int resId;
        if (mVacationContainer == null) {
            resId = R.string.text_set_your_vacation_dates;
        } else if (mVacationContainer.getOnVacation()) {
            resId = R.string.text_you_are_currently_on_vacation;
        } else if (ILT.isNotEmpty(mVacationContainer.getVacations())) {
            resId = R.string.text_you_have_vacation_dates_set;
        } else {
            resId = R.string.text_set_your_vacation_dates;
        }
        mTitleTextView.setText(resId);
    }

    private void setButton() {
        final int resId;
        boolean enabled;
        // With no container or no listed vacations the button sets dates and is enabled only once
        // mVacation is valid; otherwise it offers return or cancel and is always enabled.
        if (mVacationContainer == null || !ILT.isNotEmpty(mVacationContainer.getVacations())) {
            resId = R.string.text_set_vacation_dates;
            enabled = mVacation.isValid();
        } else if (mVacationContainer.getOnVacation()) {
            resId = R.string.text_return_from_vacation;
            enabled = true;
        } else {
            resId = R.string.text_cancel_vacation_dates;
            enabled = true;
        }

        mButton.setText(resId);
        mButton.setEnabled(enabled);
    }
}
