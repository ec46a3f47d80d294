/*
 * Lets the shopper choose which zones they work in and which zone is their primary one, then saves
 * both choices. hookInControls wires the views and starts a fetch. The fetch result arrives at the
 * Otto @Subscribe handler, which copies the driver's primary id and zone ids into working fields
 * and builds the rows through populateViews. Switch toggles and the primary-city dialog change
 * only those working fields until saveCities sends them, and a second subscriber handles the save
 * result. Pull-to-refresh reuses the same fetch.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.profile.view.ISZonesHeaderView;
import com.instacart.instashopper.v2.fragments.ISBaseRefreshScrollViewFragment;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.model.ISZonesContainer;
import com.instacart.instashopper.v2.network.ISFetchZonesResponse;
import com.instacart.instashopper.v2.network.ISUpdateProfileResponse;
import com.instacart.instashopper.v2.view.ISSwitchRowView;
import com.instacart.library.network.ILNetworkRequest;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ISZonesFragment extends ISBaseRefreshScrollViewFragment {

    private List<ISZone> mZones;
    /**
     * Working copy of the selected zone ids, changed by the row switches and sent on save; the
     * elements are Integer, so lookups and removals must pass boxed values to match by value.
     */
    private List<Integer> mCurrentAvailableZoneIds = new ArrayList<Integer>();
    /**
     * Working primary zone id, set from the driver on each successful fetch and changed by the
     * primary-city dialog.
     */
    private Integer mCurrentPrimaryZoneId;
    private ISDriver mDriver;

    private LinearLayout mAvailableZonesContainer;
    private TextView mPrimaryZoneTextView;

    private Button mSaveButton;

    public List<ISZone> getZones() {
        return mZones;
    }

    public void setZones(List<ISZone> zones) {
        mZones = zones;
    }

    public ISDriver getDriver() {
        return mDriver;
    }

    public void setDriver(ISDriver driver) {
        mDriver = driver;
    }

    private boolean isPrimaryZone(ISZone zone) {
        return zone.getId() == mCurrentPrimaryZoneId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zones;
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_zones));

        LinearLayout layoutContainer = (LinearLayout)view.findViewById(R.id.linearLayout);
        ISZonesHeaderView primaryHeaderView = (ISZonesHeaderView)layoutContainer.findViewById(R.id.primaryZoneHeaderView);
        primaryHeaderView.populateWithHeaderText(getResources().getString(R.string.primary_city), getResources().getString(R.string.primary_city_description));

        mPrimaryZoneTextView = (TextView)layoutContainer.findViewById(R.id.primaryCityTextView);
        mPrimaryZoneTextView.setOnClickListener(v -> {
            showCitiesDialog();
        });

        ISZonesHeaderView availableCitiesView = (ISZonesHeaderView)layoutContainer.findViewById(R.id.citiesAvailableHeaderView);
        availableCitiesView.populateWithHeaderText(getResources().getString(R.string.cities_available), getResources().getString(R.string.cities_available_description));

        mAvailableZonesContainer = (LinearLayout)layoutContainer.findViewById(R.id.availableZonesContainer);

        mSaveButton = (Button)layoutContainer.findViewById(R.id.buttonSave);
        mSaveButton.setOnClickListener((View v) -> {
            saveCities();
        });

        // The progress dialog stays up until onFetchZonesResponse hides it.
        showProgressDialog();
        fetchZones();
    }

    private void saveCities() {
        showProgressDialog();
        // Sends the working selections as they are at the moment of the tap; the result comes back
        // through onUpdateProfileResponse.
        ILNetworkRequest request = getApiService().createUpdateZonesRequest(mCurrentAvailableZoneIds, mCurrentPrimaryZoneId);
        request.execute();
    }

    /**
     * Scans mZones in order and returns the first zone with a matching id, or null when none
     * matches, so callers have to handle null.
     */
    private ISZone zoneForId(long id) {
        ISZone zone = null;
        for (ISZone currentZone: mZones) {
            if (currentZone.getId() == id) {
                zone = currentZone;
                break;
            }
        }
        return zone;
    }

    /**
     * Builds the dialog labels in the order of mCurrentAvailableZoneIds and skips any id that has
     * no loaded zone.
     */
    private String[] getCityNames() {
        List<String> codes = new ArrayList<>();
        for (Integer zoneId: mCurrentAvailableZoneIds) {
            ISZone zone = zoneForId(zoneId);
            if (zone != null) {
                codes.add(zone.getName());
            }
        }
        return codes.toArray(new String[0]);
    }

    private void showCitiesDialog() {
        getBaseActivity().getDialogManager().showListDialog(getString(R.string.primary_city),
                                                            getCityNames(),
                                                            (DialogInterface dialogInterface, int which) -> {
            // which is the index of the tapped label and is mapped back to an id by position in
            // the same list; populateViews then rebuilds the rows so the new primary row is locked
            // and bold.
            mCurrentPrimaryZoneId = mCurrentAvailableZoneIds.get(which);
            populateViews();
        });
    }

    private void populateViews() {

        // Requires the primary id to match a loaded zone, because the name is read from
        // zoneForId's result without a null check.
        mPrimaryZoneTextView.setText(zoneForId(mCurrentPrimaryZoneId).getName());

        // Clearing first makes every call (fetch, refresh, primary change) rebuild the rows
        // instead of appending duplicates.
        mAvailableZonesContainer.removeAllViews();
        for (ISZone zone: getZones()) {
            ISSwitchRowView rowView = new ISSwitchRowView(getBaseActivity());
            // Casting to int and then boxing produces an Integer, so contains can find it among
            // the Integer elements of the list.
            rowView.setChecked(mCurrentAvailableZoneIds.contains((Integer) (int) zone.getId()));
            rowView.getSwitch().setTag(zone);
            rowView.setText(zone.getName());
            // The listener captures this row's zone and edits only the working list; nothing
            // reaches the server until save.
            rowView.getSwitch().setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (isChecked) {
                    mCurrentAvailableZoneIds.add((int) zone.getId());
                } else {
                    // The Integer cast selects remove(Object) rather than remove(int index), so
                    // the id is removed by value: for id 3 it removes the element 3, not the
                    // element at position 3.
                    mCurrentAvailableZoneIds.remove((Integer) (int) zone.getId());
                }
            });
            // The primary zone's switch is disabled, so the primary zone cannot be switched off
            // from its row.
            if (isPrimaryZone(zone)) {
                rowView.getSwitch().setEnabled(false);
                rowView.getTextView().setTypeface(null, Typeface.BOLD);
            }
            mAvailableZonesContainer.addView(rowView);
        }
    }

    @Override
    protected void updateForm() {
    }

    @Subscribe
    public void onFetchZonesResponse(ISFetchZonesResponse response) {
        // Stops both the pull-to-refresh spinner and the initial progress dialog, because both the
        // refresh path and the first load end here.
        mRefreshLayout.setRefreshing(false);
        hideProgressDialog();
        if (response.isSuccess()) {
            setDriver(response.getData().getShopper());
            setZones(((ISZonesContainer)response.getData()).getZones());

            mCurrentPrimaryZoneId = (int)getDriver().getPrimaryZoneId();
            // Clearing before copying makes a refresh replace the working selection rather than
            // merge into it, so unsaved toggles are lost.
            mCurrentAvailableZoneIds.clear();
            mCurrentAvailableZoneIds.addAll(getDriver().getZoneIds());
            populateViews();
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onUpdateProfileResponse(ISUpdateProfileResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            showToast(getString(R.string.text_zones_saved));
            updateForm();
        } else {
            handleError(response);
        }
    }

    /**
     * Only starts the request; the response is delivered later to onFetchZonesResponse.
     */
    private void fetchZones() {
        ILNetworkRequest request = getApiService().createFetchZonesRequest();
        request.execute();
    }

    @Override
    protected void sendRefreshRequest() {
        fetchZones();
    }
}
