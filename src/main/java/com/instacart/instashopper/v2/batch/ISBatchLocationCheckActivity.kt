/*
 * Screen that asks a shopper to confirm their location before shopping a batch, with a map showing
 * the batch's suggested warehouse and the shopper. Callers start it through show, which puts the
 * batch id and an optional warehouse location in the intent. Whether that location is present
 * selects the texts, button labels and analytics state. The map arrives asynchronously: onMapReady
 * stores the map and the current location, and once tiles load the store is marked and the camera
 * framed.
 */
package com.instacart.instashopper.v2.batch

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.location.ISLocationApi
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISBatchPresenter
import com.instacart.instashopper.v2.model.ISWarehouseLocation
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.squareup.otto.Subscribe
import javax.inject.Inject

class ISBatchLocationCheckActivity : ISBaseHelperActivity(), OnMapReadyCallback {

    @Inject
    lateinit var orderApi: ISOrderApi

    @Inject
    lateinit var locationApi: ISLocationApi

    @Bind(R.id.is_locationcheck_label)
    lateinit var labelText: TextView

    @Bind(R.id.is_locationcheck_storeaddress)
    lateinit var storeAddressText: TextView

    @Bind(R.id.is_locationcheck_primarybutton)
    lateinit var primaryButton: Button

    @Bind(R.id.is_locationcheck_secondarybutton)
    lateinit var secondaryButton: Button

    @Bind(R.id.is_locationcheck_mapContainer)
    lateinit var mapContainer: ViewGroup

    /**
     * Created along with the activity instance, and its stop value is attached to the button-click
     * event.
     */
    private val timeInterval = ISAnalyticsDataBuilder.TimeInterval()

    private lateinit var batch: ISBatch

    /* nullable */
    private var warehouseLocation: ISWarehouseLocation? = null

    /* nullable, set when the map is ready and on location updates */
    private var shopperLocation: Location? = null

    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.is_activity_locationcheck)
        ButterKnife.bind(this)

        // The map box is sized from screen width alone, 80% wide and 60% tall. For example, a
        // 1080-pixel-wide screen gives 864 by 648 pixels.
        val screenWidth = resources.displayMetrics.widthPixels

        val params= LinearLayout.LayoutParams(
                (screenWidth * 0.8).toInt(),
                (screenWidth * 0.6).toInt()
        )

        mapContainer.layoutParams = params

        val mapFragment = supportFragmentManager.findFragmentById(R.id.is_locationcheck_map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // The batch must be loaded here, before setUp, which reads it for labels, addresses and
        // analytics.
        batch = orderApi.findBatch(intent)
        // This is null when the caller passed null to show. That null decides between the two
        // modes used by setUp, eventState and trackButtonClick.
        warehouseLocation = intent.getSerializableExtra("warehouse_location") as ISWarehouseLocation?

        setUp()

        mAnalyticsApi.track(
            ISAnalyticsDataBuilder.forTracking("batch.acknowledged.start_shopping_location_check.show")
                .with(batch)
                .with("event_state", eventState())
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Marker and camera work wait until the map has loaded. The zoom then uses whatever
        // shopperLocation holds at that moment.
        googleMap.setOnMapLoadedCallback {
            addWarehouseMarker(batch.getSuggestedWarehouseLocation())
            zoomMap(googleMap)
        }
        googleMap.isMyLocationEnabled = true

        // Seeds the shopper position that zoomMap mirrors around. If it is still null when the map
        // loads, the bounds contain only the store.
        shopperLocation = locationApi.getCurrentLocation()
    }

    @Subscribe
    fun onLocationUpdate(location: Location) {
        // Only the stored value changes and the camera is not re-framed. Updates that arrive after
        // the map has loaded change nothing on screen.
        shopperLocation = location
    }

    private fun setUp() {
        primaryButton.setOnClickListener {
            trackButtonClick(true)
            // Both buttons return RESULT_OK, so only the primary_action extra tells them apart.
            // The returned intent is the launching one, so it still carries batch_id and
            // warehouse_location.
            setResult(Activity.RESULT_OK, intent.putExtra("primary_action", true))
            finish()
        }

        secondaryButton.setOnClickListener {
            trackButtonClick(false)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        val warehouseLocation = warehouseLocation

        // Without a passed location the batch's suggested warehouse address is shown. With one,
        // the label names the batch's warehouse and the address shown is the passed location's.
        if (warehouseLocation == null) {
            labelText.setText(R.string.is_locationCheck_notAtStore_label)
            storeAddressText.text = ISBatchPresenter(batch).getSuggestedWarehouseLocationDisplayAddress()

            primaryButton.setText(R.string.is_okay)
            secondaryButton.setText(R.string.is_locationCheck_notAtStore_secondaryButton)
        } else {
            labelText.text = resources.getString(R.string.is_locationCheck_wrongStore_label, batch.getWarehouse().getName())
            storeAddressText.text = ISBatchPresenter(batch).getWarehouseLocationDisplayAddress(warehouseLocation)

            primaryButton.setText(R.string.is_locationCheck_wrongStore_primaryButton)
            secondaryButton.setText(R.string.is_locationCheck_wrongStore_secondaryButton)
        }
    }

    private fun addWarehouseMarker(wh: ISWarehouseLocation) {
        val marker = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)

        map?.addMarker(MarkerOptions()
                .position(LatLng(wh.getLatitude(), wh.getLongitude()))
                .icon(marker)
        )
    }

    private fun zoomMap(googleMap: GoogleMap) {
        val builder = LatLngBounds.Builder()

        val warehouseLocation = batch.getSuggestedWarehouseLocation()

        val whLatitude = warehouseLocation.getLatitude()
        val whLongitude = warehouseLocation.getLongitude()

        builder.include(LatLng(whLatitude, whLongitude))

        // Mirror the warehouse around the shopper so both stay in view with the shopper centred
        shopperLocation?.let {
            // Example: a store at latitude 12 and a shopper at 10 give 2*10-12 = 8, so the bounds
            // span 8 to 12 and centre on 10.
            val oppositeLatitude = (2 * it.latitude) - whLatitude
            val oppositeLongitude = (2 * it.longitude) - whLongitude

            builder.include(LatLng(oppositeLatitude, oppositeLongitude))
        }

        val latLngBounds = builder.build()
        val padding = resources.getDimension(R.dimen.is_padding_large).toInt()

        val cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding)
        googleMap.animateCamera(cu)
    }

    private fun eventState() = if(warehouseLocation != null) "different_location" else "powered_location"

    private fun trackButtonClick(primary: Boolean) {
        // There are four responses. With no passed location the buttons report okay or
        // other_locations; with one they report correct or cancel.
        val shopperResponse =
            if (warehouseLocation == null) {
                if (primary) "okay" else "other_locations"
            } else {
                if (primary) "correct" else "cancel"
            }

        mAnalyticsApi.track(
            ISAnalyticsDataBuilder.forTracking("batch.acknowledged.start_shopping_location_check.button_click")
                .with(batch)
                .with("event_state", eventState())
                .with("shopper_response", shopperResponse)
                .with(timeInterval.stop())
        )
    }

    companion object {
        /**
         * requestId comes back as the request code in the caller's onActivityResult. Passing null
         * for warehouseLocation selects the mode that shows the suggested address.
         */
        fun show(activity: Activity, batchId: Long, warehouseLocation: ISWarehouseLocation?, requestId: Int) {
            val intent = Intent(activity, ISBatchLocationCheckActivity::class.java)
                    .putExtra("batch_id", batchId)
                    .putExtra("warehouse_location", warehouseLocation)

            activity.startActivityForResult(intent, requestId)
        }
    }
}
