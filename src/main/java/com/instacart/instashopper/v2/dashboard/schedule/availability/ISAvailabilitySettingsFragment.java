/*
 * Lets the user edit availability preferences held in one ISSettings object taken from the
 * fragment arguments. Taps on the two rows open list dialogs, and the switch toggles split shifts;
 * each change writes into mSettings, then saveSettings redraws the form and sends the whole
 * settings map to the API. A save response arriving on the event bus goes either to the shared
 * error handler or to a confirmation snackbar.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.schedule.ISSettings;
import com.instacart.instashopper.v2.network.ISSaveAvailabilitySettingsResponse;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;

public class ISAvailabilitySettingsFragment extends ISBaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String BUNDLE_SETTINGS = "settings";

    @Bind(R.id.availability_settings_max_hours_per_day_layout)
    View mMaxHoursPerDayLayout;

    @Bind(R.id.availability_settings_max_hours_per_day_textview)
    TextView mMaxHoursPerDayTextView;

    @Bind(R.id.availability_settings_hours_per_week_layout)
    View mHoursPerWeekLayout;

    @Bind(R.id.availability_settings_hours_per_week_textview)
    TextView mHoursPerWeekTextView;

    @Bind(R.id.availability_settings_multiple_shifts_per_day_switch)
    SwitchCompat mMultipleShiftsPerDaySwitch;

    /**
     * The only copy of the settings being edited; the dialogs and the switch change it directly,
     * and both the form and the save request are built from it.
     */
    private ISSettings mSettings;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_availability_settings;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator has to put an ISSettings under BUNDLE_SETTINGS. With no arguments this line
        // throws, and with the key absent mSettings stays null and updateForm fails.
        mSettings = (ISSettings) getArguments().getSerializable(BUNDLE_SETTINGS);
    }

    @Override protected void hookInControls(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_preferences));
        // Binding has to come before the listener setup and updateForm, because the annotated view
        // fields are null until then.
        ButterKnife.bind(this, view);
        mMaxHoursPerDayLayout.setOnClickListener(this);
        mHoursPerWeekLayout.setOnClickListener(this);
        updateForm();
    }

    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The switch state is stored first so the map sent by saveSettings carries it.
        mSettings.setAllowSplitShifts(isChecked);
        saveSettings();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.availability_settings_max_hours_per_day_layout:
                showMaxHoursPerDayDialog();
                break;
            case R.id.availability_settings_hours_per_week_layout:
                showHoursPerWeekDialog();
                break;
        }
    }

    private void showMaxHoursPerDayDialog() {
        // Labels are built in option order, so the index the dialog returns can be used directly
        // on getHoursPerDayOptions(); options [4.0, 7.5] show as "4" and "7.5", and picking index
        // 1 stores 7.5.
        String[] arr = new String[mSettings.getHoursPerDayOptions().size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = formatHours(mSettings.getHoursPerDayOptions().get(i));
        }

        getBaseActivity().getDialogManager().showListDialog(getString(R.string.text_hours_perday),
                arr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectIndex) {
                        mSettings.setHoursPerDay(mSettings.getHoursPerDayOptions().get(selectIndex));
                        saveSettings();
                    }
                });
    }

    private void showHoursPerWeekDialog() {
        // Labels are the map's values in its iteration order. arr is final so the click handler
        // reads the same array the dialog shows, and findHoursPerWeek turns the chosen label back
        // into a stored value.
        final String[] arr = mSettings.getHoursPerWeekOptions().values().toArray(new String[0]);

        getBaseActivity().getDialogManager().showListDialog(getString(R.string.text_hours_perweek),
                arr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectIndex) {
                        mSettings.setHoursPerWeek(mSettings.findHoursPerWeek(arr[selectIndex]));
                        saveSettings();
                    }
                });
    }

    private String formatHours(double hours) {
        // "#.#" keeps at most one decimal and drops a zero fraction: 8.0 shows as "8" and 7.5 as
        // "7.5".
        return new DecimalFormat("#.#").format(hours);
    }

    private void updateForm() {
        // Detach the listener so setting the state here doesn't trigger a save.
        mMultipleShiftsPerDaySwitch.setOnCheckedChangeListener(null);
        mMultipleShiftsPerDaySwitch.setChecked(mSettings.isAllowSplitShifts());
        mMultipleShiftsPerDaySwitch.setOnCheckedChangeListener(this);

        // A value of zero hours per day is treated as unset and shows the choose prompt instead of
        // "0".
        mMaxHoursPerDayTextView.setText(mSettings.getHoursPerDay() == 0.0 ? getString(R.string.text_choose) :
                formatHours(mSettings.getHoursPerDay()));
        // The week options map is keyed by the stored value; a value that is not a key gives null
        // and the choose prompt.
        String hoursPerWeek = mSettings.getHoursPerWeekOptions().get(mSettings.getHoursPerWeek());
        mHoursPerWeekTextView.setText(hoursPerWeek == null ? getString(R.string.text_choose) : hoursPerWeek);
    }

    @Subscribe
    public void onSaveSettingsResponse(ISSaveAvailabilitySettingsResponse response) {
        if (!response.isSuccess()) {
            handleError(response);
        } else {
            // The response can arrive after the view is gone, and a Snackbar needs a view to
            // attach to.
            if (getView() != null) {
                Snackbar.make(getView(), R.string.text_preferences_have_been_saved, Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private void saveSettings() {
        // Redraws from mSettings before sending, so the form shows the new choice before any
        // response arrives; the request carries the full settings map, not only the changed field.
        updateForm();
        getApiService().createSaveAvailabilitySettingsRequest(mSettings.toMap(getDbApi()))
                .execute();
    }
}
