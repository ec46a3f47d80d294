/*
 * Shows a batch's delivery addresses and warehouse locations as markers on a Google map, with a
 * footer that opens or copies the selected marker's address. onCreate reads the batch id from the
 * intent and finishes early if no batch is found. Otherwise it adds a MapFragment and requests the
 * map asynchronously. onMapReady posts the marker setup to the map container: one pin per
 * delivering order, the camera centered on the first delivery, and warehouse pins taken from the
 * batch or, failing that, from a network fetch handled in onFetchWarehouseLocationsResponse.
 * Marker, info-window and map taps update mMarker, which the footer buttons read.
 */
package com.instacart.instashopper.v2.help;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter;
import com.instacart.instashopper.v2.model.presenter.ISWarehouseLocationPresenter;
import com.instacart.instashopper.v2.network.ISFetchWarehouseLocationsResponse;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISSystemUtil;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISMapViewActivity extends ISBaseHelperActivity implements OnMapReadyCallback {
    private static final String TAG = ISMapViewActivity.class.getSimpleName();

    private GoogleMap mMap;
    private MapFragment mMapFragment;

    /**
     * Maps a warehouse id to its pin drawable. Ids not listed, for example 4 or 7, fall back to a
     * default azure marker in addWarehouseMarker.
     */
    private static final Map<Integer, Integer> WH_RES_IDS = new HashMap<>();
    static {
        WH_RES_IDS.put(1, R.drawable.warehouse_pin1);
        WH_RES_IDS.put(2, R.drawable.warehouse_pin2);
        WH_RES_IDS.put(3, R.drawable.warehouse_pin3);
        WH_RES_IDS.put(5, R.drawable.warehouse_pin5);
        WH_RES_IDS.put(6, R.drawable.warehouse_pin6);
        WH_RES_IDS.put(8, R.drawable.warehouse_pin8);
    }

    private View mFooter;
    /**
     * The selected marker, or null when nothing is selected; it drives footer visibility, the
     * footer animation and the footer buttons.
     */
    private Marker mMarker;

    @Inject
    ISOrderApi mOrderApi;

    private long mBatchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview);

        // 0 when the intent carries no batch_id extra.
        mBatchId = getIntent().getLongExtra("batch_id", 0);

        // Returning right after finish skips the footer and map setup, so getMapAsync is never
        // called for a missing batch.
        if (getBatch() == null) {
            Log.w(TAG, "no batch for id " + mBatchId + " finishing " + this);
            finish();
            return;
        }

        hookInFooter();

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, resultCode);
        }

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        mapOptions.mapType(GoogleMap.MAP_TYPE_NORMAL)
                  .rotateGesturesEnabled(true)
                  .tiltGesturesEnabled(true)
                  .zoomGesturesEnabled(true)
                  .scrollGesturesEnabled(true);
        mMapFragment = MapFragment.newInstance(mapOptions);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mapContainer, mMapFragment);
        fragmentTransaction.commit();

        // A failure here is only logged; the map is still requested below.
        try {
            MapsInitializer.initialize(this.getApplicationContext());
        } catch (Exception e) {
            Timber.tag(TAG).w(e, "");
        }

        mMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The batch is looked up again rather than kept from onCreate.
        ISBatch batch = mOrderApi.findBatch(mBatchId);
        // The setup is posted to the container view, so it runs on a later pass of the UI thread's
        // message loop rather than inside this callback.
        findViewById(R.id.mapContainer).post(() -> {
            if (mMapFragment == null || mMapFragment == null) {
                GoogleMap map = mMapFragment == null ? null : mMap;
                Timber.tag(TAG).d("mMapFragment=" + mMapFragment + ", mMapFragment.getMap()=" + map);

            } else {
                mMap.setMyLocationEnabled(true);

                for (ISOrderDelivery od : batch.getOrderDeliveries()) {

                    // Only deliveries the batch enables that are currently delivering get a pin.
                    // Its title is the order's driver key, and its snippet is the street address
                    // with zip, which the footer later opens or copies.
                    if (batch.isDeliveryEnabled(od) && od.isDelivering()) {
                        ISBatchPresenter presenter = new ISBatchPresenter(batch);

                        LatLng pos = new LatLng(od.getAddress().getLat(), od.getAddress().getLon());
                        BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(presenter.getBadgeResId(od));
                        Timber.tag(TAG).d("marker from res for lon " + od.getAddress().getLon());
                        mMap.addMarker(
                                new MarkerOptions().position(pos)
                                        .icon(marker)
                                        .title(od.getOrder().getDriverKey())
                                        .snippet(new ISOrderDeliveryAddressPresenter(od.getAddress()).getStreetAddressWithZip()));
                    }
                }

                // The camera centers on the first delivery in the list even if that delivery got
                // no pin; zoom is 12 for delivery-only batches and 15 otherwise.
                if (!batch.getOrderDeliveries().isEmpty()) {
                    ISOrderDelivery od = batch.getOrderDeliveries().get(0);

                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(od.getAddress().getLat(), od.getAddress().getLon()))
                            .zoom(batch.isDeliveryOnly() ? 12 : 15)
                            .build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }

                mMap.setOnInfoWindowClickListener(marker -> {
                    onMarkerSelected(marker);
                });

                // Returning false keeps the map's default marker handling of moving the camera and
                // showing the info window.
                mMap.setOnMarkerClickListener(marker -> {
                    onMarkerSelected(marker);
                    return false;
                });

                // A tap on empty map clears the selection and hides the footer.
                mMap.setOnMapClickListener(latLng -> {
                    onMarkerSelected(null);
                });

                // A single warehouse location takes precedence. Otherwise every non-null entry in
                // the list is added, and a fetch is started only when both are absent or empty.
                if (batch.getWarehouseLocation() != null) {
                    addWarehouseMarker(batch.getWarehouseLocation());
                } else if (ILT.isNotEmpty(batch.getWarehouseLocations())) {
                    for (ISWarehouseLocation wh : batch.getWarehouseLocations()) {
                        if (wh != null) {
                            addWarehouseMarker(wh);
                        }
                    }
                }
                else {
                    // mServerRequestApi is inherited, and the resulting
                    // ISFetchWarehouseLocationsResponse is handled by the @Subscribe method below.
                    ILNetworkRequest request = mServerRequestApi.createFetchWarehouseLocationsRequest(mBatchId);
                    request.execute();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mMap stays null if onMapReady never ran, for example after onCreate finished early.
        if (mMap != null) {
            mMap.clear();
        }
        // With the fragment reference null, a posted setup that has not run yet takes the logging
        // branch instead of touching the map.
        mMapFragment = null;

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Subscribe
    public void onFetchWarehouseLocationsResponse(ISFetchWarehouseLocationsResponse response) {
        // A successful response adds no markers in demo mode; a failed one is only logged.
        if (response.isSuccess()) {
            if (!getDemoModeApi().isDemoMode()) {
                List<ISWarehouseLocation> whs = response.getData();
                Log.v(TAG, "read wh list " + whs);
                for (ISWarehouseLocation wh : whs) {
                    if (wh != null) {
                        addWarehouseMarker(wh);
                    }
                }
            }
        } else {
            Log.w(TAG, "onError " + response.getErrorMessage());
        }
    }

    private void addWarehouseMarker(ISWarehouseLocation wh) {
        BitmapDescriptor descriptor;
        // The long id is narrowed to int for the lookup; for example, id 3 selects warehouse_pin3.
        if (WH_RES_IDS.containsKey((int) wh.getWarehouseId())) {
            descriptor = BitmapDescriptorFactory.fromResource(WH_RES_IDS.get((int) wh.getWarehouseId()));
        } else {
            descriptor = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
        }
        // Locations that arrive before the map is ready are dropped rather than queued.
        if (mMap != null) {
            // Every warehouse pin is titled with the batch's warehouse name; the snippet is the
            // map address that the footer buttons use.
            mMap.addMarker(
                    new MarkerOptions().position(new LatLng(wh.getLatitude(), wh.getLongitude()))
                            .icon(descriptor)
                            .title(getBatch().getWarehouse().getName())
                            .snippet(new ISWarehouseLocationPresenter(wh).getMapAddress()));
        }
    }

    private void hookInFooter() {
        mFooter = findViewById(R.id.footer);

        // Both buttons do nothing until a marker is selected, and then use its snippet as the
        // address.
        mFooter.findViewById(R.id.btnMap).setOnClickListener(view -> {
            if (mMarker != null) {
                ISActivityUtil.openMap(this, mMarker.getSnippet());
            }
        });

        mFooter.findViewById(R.id.btnCopy).setOnClickListener(view -> {
            if (mMarker != null) {
                ISSystemUtil.copyToClipboard(this, "address", mMarker.getSnippet());
            }
        });
    }

    /**
     * Passing null deselects. The footer is shown or hidden to match and animated each time, even
     * if the selection did not change.
     */
    final void onMarkerSelected(Marker marker) {
        mMarker = marker;
        mFooter.setVisibility(mMarker == null ? View.GONE : View.VISIBLE);
        mFooter.startAnimation(AnimationUtils.loadAnimation(this, getAnimResource()));
    }

    /**
     * Looks the batch up on every call instead of caching it; onCreate uses it to validate the id,
     * and warehouse pins use it for their titles.
     */
    private ISBatch getBatch() {
        return mOrderApi.findBatch(mBatchId);
    }

    // region - common transitions
    private int getAnimResource() {
        // Slides in while a marker is selected and out when none is, matching the visibility set
        // in onMarkerSelected.
        return mMarker == null ? R.anim.slide_out_bottom : R.anim.slide_in_bottom;
    }
    // endregion
}
