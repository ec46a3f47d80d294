/*
 * Drives Android location updates for the current driver and reports each fix to the server and to
 * a local store. Event-bus events and driver changes go through checkStateChanged, which switches
 * mState between OFF and ON. A change of state runs setup, which registers or removes the listener
 * on the best enabled provider. Fixes from the listener, or a recent cached fix, are posted to a
 * shared main-looper handler that calls onLocationFound. onLocationFound uploads the fix (a 422
 * reply turns tracking off), keeps it as the current location, and saves it through locationDao.
 * The saved fixes then back the warehouse proximity checks used by currentWarehouseLocation and
 * failsInStoreLocationCheck.
 */
package com.instacart.instashopper.v2.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.ext.ISLocationExtKt;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.location.data.ISLocation2;
import com.instacart.instashopper.v2.location.data.ISLocation2Dao;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.push.ISNotificationEvent;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILDebugging;
import com.squareup.otto.Subscribe;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import timber.log.Timber;

/**
 * Wrapper around the Android location services API. Used to get the
 * device location.
 */
@SuppressWarnings({"ResourceType"})
public class ISLocationApi {

  public static final String TAG = ISLocationApi.class.getSimpleName();

  @Inject ISDbApi mDbApi;

  @Inject ISDemoModeApi mDemoModeApi;
  @Inject ILEventBus mEventBus;

  // Static, so one handler is shared by all instances; bound to the main looper, whichever thread
  // first calls getHandler().
  private static Handler mHandler;

  // two minute
  private static final int TWO_MINUTES = 1000 * 60 * 2;
  // Message.what value that the handler from getHandler routes to onLocationFound.
  private static final int UPDATE_LATLNG = 1;
  // 300000 ms, the oldest a last-known fix may be for requestUpdatesFromProvider to reuse it.
  private static final int FIVE_MINUTES = 5 * 60 * 1000;
  // 3600 s, which is 3,600,000 ms between two "sending location update" debug logs.
  private static final int LOG_UPDATE_FREQ_SECONDS = 3600;

  @ServerShopperApi
  @Inject ISInstacartServer mApiServer;

  @Inject ISFeatureApi mFeatureApi;

  // Wall-clock time of the last such log; it starts at 0, so the first upload always logs, and it
  // is written on an io thread.
  private long mLastLogUpdateMilis;

  @Inject ISAnalyticsApi mAnalyticsApi;
  @Inject ISLocation2Dao locationDao;

  /**
   * State enum determines the freq and distance set on the LocationManager.
   */
  protected enum State {
    OFF(0, 0),
    /**
     * The constructor order is (dist, freq), so ON means a 60 meter minimum displacement and a 25
     * second base interval. OFF's zeros never reach the LocationManager, because setup requests
     * nothing when OFF.
     */
    ON(60, 25);

    // meters
    public final int dist;

    // seconds
    public final int freq;

    State(int dist, int freq) {
      this.dist = dist;
      this.freq = freq;
    }
  }

  @Inject ISApplication mApp;

  // Starts OFF; only checkStateChanged and setOffShift change it.
  protected State mState = State.OFF;
  private LocationManager mLocationManager;
  // A single listener instance, so removeUpdates(mListener) cancels exactly the registration made
  // in requestUpdatesFromProvider.
  private final LocationListener mListener = new ILocationListener();
  // Null until the first fix; written only in onLocationFound, on the main thread.
  private Location mLocation;

  /**
   * Receives event bus events that may change whether location updates are needed.
   */
  private LocationSubscriber mSubscriber = new LocationSubscriber();
  @Inject ISTrueTime mTrueTime;

  /**
   * Listen for location updates.  Forward all location messages
   * to the UI thread on the handler.
   *
   */
  private class ILocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
      // Hands the fix to the handler instead of processing it inline, so every fix reaches
      // onLocationFound by the same route.
      updateUILocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
      // Status changes re-evaluate the driver's flag; enable and disable callbacks do nothing, so
      // a newly enabled provider is not picked up until setup runs again.
      checkStateChanged();
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  }

  /**
   * Subscribe to events from the event bus on for when location status
   * should be changed, i.e. at the end of a shift.
   */
  private class LocationSubscriber {
    /**
     * Re-evaluates whether location updates are needed for the updated driver.
     * @param driver - the updated driver object
     */
    @Subscribe public void onDriverUpdated(ISDriver driver) {
      checkStateChanged();
    }

    @Subscribe public void onNeedsLocationEvent(NeedsLocationEvent event) {
      // The flag is saved before re-evaluating because checkStateChanged reads the driver back
      // from mDbApi; with no driver nothing is saved and the state becomes OFF.
      if (mDbApi.getDriver() != null) {
        mDbApi.getDriver().setNeedsLocation(event.needsLocation);
        mDbApi.save();
      }
      checkStateChanged();
    }

    @Subscribe public void onNotificationEvent(ISNotificationEvent event) {
      switch (event.type) {
        case SHIFT_COMPLETE:
          // SHIFT_COMPLETE is handled exactly like NeedsLocationEvent(false); other notification
          // types are ignored.
          onNeedsLocationEvent(new NeedsLocationEvent(false));
          break;

        default:
          break;
      }
    }
  }

  /**
   * Send this event to indicate whether the driver needs location updates.
   */
  public static class NeedsLocationEvent {
    public final boolean needsLocation;

    public NeedsLocationEvent(boolean needsLocation) {
      this.needsLocation = needsLocation;
    }
  }

  /**
   * Basic constructor. Injects deps and registers for event bus events.
   */
  public ISLocationApi() {
    // Injection must come first: mEventBus and mApp are null until then and both are used on the
    // next lines.
    ISDaggerUtil.inject(this);
    mEventBus.register(mSubscriber);
    mLocationManager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
    timber.log.Timber.tag(TAG).d("init done " + this);
  }

  /**
   * Returns the current location. Can be null if no points
   * have been found.
   *
   * @return the current location
   */
  public Location getCurrentLocation() {
    return mLocation;
  }

  public void stopUpdates() {
    timber.log.Timber.tag(TAG).d("stopUpdates");
    // Only the listener is removed and mState is left as it is, so a later checkStateChanged with
    // an unchanged flag will not restart updates.
    mLocationManager.removeUpdates(mListener);
  }

  public boolean isAllLocationOn() {
    // True when the driver is null or does not need location; otherwise both GPS and network must
    // be enabled, and one alone gives false.
    return !needsLocation(mDbApi.getDriver()) || (isGpsProviderOn() && isNetworkProviderOn());
  }

  public boolean isNetworkProviderOn() {
    return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }

  public boolean isGpsProviderOn() {
    return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  public boolean shouldShowEnableLocationDialog() {
    // Never true on an emulator, whatever the provider state.
    return !isAllLocationOn() && !ILDebugging.isRunningOnEmulator();
  }

  /**
   * @return - shows true if the user have not yet accepted location permission
   * for the application
   */
  public boolean shouldShowLocationPermissionDialog() {
    // Only fine location is checked, so a grant of coarse location alone still returns true.
    return PermissionChecker.checkSelfPermission(
      getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Set the state to off and init.
   */
  public void setOffShift() {
    // With OFF, setup only removes updates.
    mState = State.OFF;
    setup();
  }

  public void checkStateChanged() {
    checkStateChanged(mDbApi.getDriver());
  }

  public void checkStateChanged(ISDriver driver) {
    // setup runs only when the state flips. For example, needsLocation going from false to true
    // moves OFF to ON and registers updates, while repeated updates with the same flag do nothing.
    State oldState = mState;
    boolean needsLocation = needsLocation(driver);
    mState = needsLocation ? State.ON : State.OFF;
    if (oldState != mState) {
      timber.log.Timber.tag(TAG).d("checkStateChanged done [state: %s] [oldState: %s]", mState, oldState);
      setup();
    }
  }

  protected Context getContext() {
    return mApp;
  }

  /**
   * Re-initializes the service basically.
   */
  protected void setup() {
    // stop any previous updates
    mLocationManager.removeUpdates(mListener);

    // Updates were removed just before this, so at most one registration exists; when OFF, none is
    // left.
    if ( mState != State.OFF ) {
      Location l = requestUpdatesFromProvider(getBestProvider());
      if (l != null) {
        // A cached fix no older than five minutes goes through the handler, so it is uploaded and
        // stored at once, just like a live update.
        Message.obtain(getHandler(), UPDATE_LATLNG, l).sendToTarget();
      }
    }
  }

  private void sendLocationUpdateToServer(final Location location) {
    // just(1) only defers the work: building the parameters and calling putLocation both run on an
    // io thread because of subscribeOn.
    Flowable.just(1)
            .flatMap(
              new Function<Integer, Publisher<ISPutLocationResponse>>() {
                @Override public Publisher<ISPutLocationResponse> apply(@NonNull final Integer integer) {

                  HashMap<String, Object> params = new HashMap<String, Object>();
                  params.put("latitude", location.getLatitude());
                  params.put("longitude", location.getLongitude());
                  params.put("speed", location.getSpeed());
                  params.put("direction", location.getBearing());
                  params.put("accuracy", location.getAccuracy());
                  // measured_at uses the fix's device clock time.
                  params.put("measured_at", ISDateExt.fromLongToStringServerFormat(location.getTime()));

                  // true_measured_at is added only once TrueTime is initialized; a
                  // RuntimeException during conversion is logged, the field is omitted, and the
                  // request still goes out.
                  if (mTrueTime.isInitialized()) {
                    try {
                      params.put("true_measured_at", ISDateExt.fromLongToStringServerFormat(ISLocationExtKt.timeOfFixInTrueTime(location, mTrueTime)));
                    } catch (RuntimeException e) {
                      Timber.tag(TAG).wtf(e, "sendLocationUpdateToServer truetime error %s", e.getLocalizedMessage());
                    }
                  }

                  // Logs at most once an hour, so a fix every 25 s produces one log line for
                  // roughly 144 uploads.
                  if (System.currentTimeMillis() > mLastLogUpdateMilis + (LOG_UPDATE_FREQ_SECONDS * 1000)) {
                    Timber.tag(TAG).d("sending location update for " + location);
                    mLastLogUpdateMilis = System.currentTimeMillis();
                  }

                  return mApiServer.apiFactory(ISRetrofitEndpoint.class).putLocation(params);
                }
              })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                  new Consumer<ISPutLocationResponse>() {
                    @Override public void accept(@NonNull final ISPutLocationResponse response) {
                      // server rejected the location update, stop tracking
                      if (response.getStatusCode() == 422) {
                        // On 422 the driver's flag is cleared and saved, then setOffShift removes
                        // updates; observeOn puts this on the main thread.
                        if (mDbApi.getDriver() != null) {
                          mDbApi.getDriver().setNeedsLocation(false);
                          mDbApi.save();
                        }
                        setOffShift();
                      }
                    }
                  })
                .doOnError(new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable) {
                    // Errors are logged here; the empty onError passed to subscribe keeps RxJava
                    // from reporting them as unhandled.
                    new ISRxUtils.ISLogFullExOnlySubscriber<>(mApp).onError(throwable);
                  }
                })
            .subscribe(new Consumer<ISPutLocationResponse>() {
                  @Override public void accept(ISPutLocationResponse response) {
                  }
                }, new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable) {
                    // Already logged in doOnError.
                  }
                });

    // Runs right after subscribing, not after the response, so the driver's flag is re-read on
    // every fix.
    checkStateChanged();
  }

  /**
   * Called when a new location has been received.
   *
   * @param foundLocation  the found location
   */
  protected void onLocationFound(final Location foundLocation) {

    // Called on the main thread from the handler; the upload starts before mLocation changes.
    sendLocationUpdateToServer(foundLocation);
    mLocation = foundLocation;

    // The database write runs on an io thread, and a failure there is only logged as a warning.
    Single.fromCallable(new Callable<ISLocation2>() {
      @Override
      public ISLocation2 call() throws Exception {
        ISLocation2 location = new ISLocation2(foundLocation);
        timber.log.Timber.tag(TAG).d("onLocationFound %s", location);
        locationDao.saveLocations(mTrueTime, location);
        return location;
      }
    }
    ).subscribeOn(Schedulers.io())
        .subscribe(new io.reactivex.functions.Consumer<ISLocation2>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull ISLocation2 loc) throws Exception {
            timber.log.Timber.tag(TAG).v("Location info %s was saved to database", loc);
          }
        },
          new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
              timber.log.Timber.tag(TAG).w(throwable, "Error saving locations to database");
            }
          });
  }

  private Location requestUpdatesFromProvider(String provider) {
    Location lastKnownLocation = null;
    // ON gives 25 × 1000 = 25000 ms; for a driver without a vehicle this becomes 75000 ms, while a
    // null driver keeps 25000.
    int freq = mState.freq * 1000;
    ISDriver driver = mDbApi.getDriver();
    if (driver != null && !driver.isHasVehicle()) {
      freq *= 3;
    }
    timber.log.Timber.tag(TAG).d("requestUpdatesFromProvider provider " + provider + " enabled? " + mLocationManager.isProviderEnabled(provider) +
      " freq " + freq);
    if (mLocationManager.isProviderEnabled(provider)) {
      // Updates are delivered on the main looper whatever the calling thread; a disabled provider
      // registers nothing and the method returns null.
      mLocationManager.requestLocationUpdates(provider, freq, mState.dist, mListener, Looper.getMainLooper());
      lastKnownLocation = mLocationManager.getLastKnownLocation(provider);
      // A fix 4 minutes old is kept (its time + 300000 is still at least now); one 6 minutes old
      // is dropped.
      if (lastKnownLocation != null && (lastKnownLocation.getTime() + FIVE_MINUTES) >= System.currentTimeMillis()) {
        timber.log.Timber.tag(TAG).d("lastKnownLocation %s, time elapsed %d", lastKnownLocation, (System.currentTimeMillis() - lastKnownLocation.getTime()) / 1000);
      } else {
        lastKnownLocation = null;
      }
    }
    return lastKnownLocation;
  }

  private String getBestProvider() {
    // Checked in the order GPS, network, passive; the first enabled provider wins.
    for (String p : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER }) {
      if (mLocationManager.isProviderEnabled(p)) {
        return p;
      }
    }
    // Falls back to GPS even when it is disabled, and requestUpdatesFromProvider then registers
    // nothing.
    return LocationManager.GPS_PROVIDER;
  }

  private void updateUILocation(Location location) {
    // Pass the location to the handler
    Message.obtain(getHandler(), UPDATE_LATLNG, location).sendToTarget();
  }

  private boolean isSameProvider(String provider1, String provider2) {
    if (provider1 == null) {
      return provider2 == null;
    }
    return provider1.equals(provider2);
  }

  private boolean needsLocation(ISDriver driver) {
    // A null driver counts as not needing location.
    return driver != null && driver.isNeedsLocation();
  }

  @NonNull
  private Handler getHandler() {
    // Created on first use and then shared, since the field is static.
    if (mHandler == null) {
      mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case UPDATE_LATLNG:
              // Non-Location payloads are ignored, and other what values get no handling.
              if (msg.obj instanceof Location) {
                onLocationFound((Location) msg.obj);
              }
              super.handleMessage(msg);
              break;
          }
        }
      };
    }
    return mHandler;
  }


  public static class LocationRequiredException extends RuntimeException {}

  private boolean isAdmin() {
    // A null driver counts as not being an admin.
    return mDbApi.getDriver() != null && mDbApi.getDriver().isAdmin();
  }

  /**
   * Given a collection of warehouse locations, checks if the current location matches to any of the warehouses and returns the warehouse location if there is a match
   * @param warehouseLocations the warehouse locations to check
   * @return the matching warehouse location, or null if none matches
   */
  public ISWarehouseLocation currentWarehouseLocation(List<ISWarehouseLocation> warehouseLocations) {
    // A synchronous DAO read on the caller's thread. Warehouses are tried in list order and the
    // first one with any recent nearby saved fix is returned; an empty list of either kind gives
    // null.
    List<ISLocation2> savedLocations = locationDao.locations();
    for (ISWarehouseLocation warehouseLocation : warehouseLocations) {
      // A bare Location holding only the coordinates, so it can be compared with saved fixes.
      Location warehouseLoc = new Location("");
      warehouseLoc.setLatitude(warehouseLocation.getLatitude());
      warehouseLoc.setLongitude(warehouseLocation.getLongitude());
      for (ISLocation2 savedLocation : savedLocations) {
        if (savedLocation.isRecentNearLocation(warehouseLoc, mTrueTime)) {
          return warehouseLocation;
        }
      }
    }
    return null;
  }

  /**
   * Checks if a driver's recent saved locations are near the batch's warehouse location.
   *
   * @param batch the batch to check
   * @return true if it fails location check, and false if everything is fine.
   */
  public boolean failsInStoreLocationCheck(final ISBatch batch) {
    boolean doesNotPassLocationCheck = false;
    final ISWarehouseLocation warehouseLocation = batch.getWarehouseLocation();
    // This block is analytics only and never changes the returned value. It runs with the feature
    // flag on or off, but not in demo mode or other workflow states, and it skips the admin and
    // zero-coordinate checks.
    if (batch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.acknowledged_for_delivery && !mDemoModeApi.isDemoMode()) {
      final Location warehouseLoc = new Location("");
      warehouseLoc.setLatitude(warehouseLocation.getLatitude());
      warehouseLoc.setLongitude(warehouseLocation.getLongitude());
      // On an io thread this loads saved fixes and maps them to true when none is recent and near;
      // filter drops passing results, so the subscriber fires only on failure.
      Observable.fromCallable(
        new Callable<List<ISLocation2>>() {
          @Override
          public List<ISLocation2> call() throws Exception {
            return locationDao.locations();
          }
      })
      .map(new io.reactivex.functions.Function<List<ISLocation2>, Boolean>() {
        @Override
        public Boolean apply(List<ISLocation2> locations) throws Exception {
          boolean doesNotPassLocationCheck = true;
          for (ISLocation2 location : locations) {
            if (location.isRecentNearLocation(warehouseLoc, mTrueTime)) {
              doesNotPassLocationCheck = false;
            }
          }
          return doesNotPassLocationCheck;
        }
      })
      .filter(new io.reactivex.functions.Predicate<Boolean>() {
        @Override
        public boolean test(Boolean b) throws Exception {
          return b;
        }
      })
      .subscribeOn(Schedulers.io())
      .subscribe(
        new io.reactivex.functions.Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            // findAllLocationsWithDistance reads the DAO again on this io thread.
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("local_at_store_location_check.fails")
              .with(batch)
              .with("locations", findAllLocationsWithDistance(warehouseLoc))
              .with("warehouse_coords.latitude", warehouseLoc.getLatitude())
              .with("warehouse_coords.longitude", warehouseLoc.getLongitude())
              .with("now", new Date())
              .with("elapsed_nanos", SystemClock.elapsedRealtimeNanos())
              .with("truetime_now", mTrueTime.isInitialized() ? (Object) mTrueTime.now() : (Object) 0));
            // The warning is logged here only when the flag is off, because with the flag on the
            // synchronous check below logs it instead.
            if (!mFeatureApi.hasLocalAtStoreLocationCheck()) {
              Timber.tag(TAG).w("failsInStoreLocationCheck locations %s, wh coords (%f, %f), current time %s, adjusted time %s, truetime init %b, elapsed %s, truetime now %s",
                findAllLocationsWithDistance(warehouseLoc),
                warehouseLocation.getLatitude(),
                warehouseLocation.getLongitude(),
                new Date(),
                getAdjustedDateNow(),
                mTrueTime.isInitialized(),
                SystemClock.elapsedRealtimeNanos(),
                mTrueTime.isInitialized() ? mTrueTime.now() : 0);
            }
          }
        }
      );
    }

    // This block alone decides the result: the flag must be on, the state
    // acknowledged_for_delivery, not demo, not admin, and the coordinates not both exactly 0.0.
    // Otherwise the method returns false, so a warehouse at (0.0, 0.0) passes even with no saved
    // fixes.
    if (mFeatureApi.hasLocalAtStoreLocationCheck() &&
      batch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.acknowledged_for_delivery &&
      !mDemoModeApi.isDemoMode() &&
      !isAdmin() &&
      (warehouseLocation.getLatitude() != 0.0 || warehouseLocation.getLongitude() != 0.0)) {

      Location warehouseLoc = new Location("");
      warehouseLoc.setLatitude(warehouseLocation.getLatitude());
      warehouseLoc.setLongitude(warehouseLocation.getLongitude());
      // Failure is assumed until a saved fix matches, so an empty store gives true.
      doesNotPassLocationCheck = true;
      // This read blocks the caller's thread, unlike the asynchronous read above.
      List<ISLocation2> locations = locationDao.locations();
      for (ISLocation2 location : locations) {
        if (location.isRecentNearLocation(warehouseLoc, mTrueTime)) {
          doesNotPassLocationCheck = false;
          break;
        }
      }

      if (doesNotPassLocationCheck) {
        Timber.tag(TAG).w("failsInStoreLocationCheck locations %s, wh coords (%f, %f), current time %s, adjusted time %s, truetime init %b, elapsed %s, truetime now %s",
          findAllLocationsWithDistance(warehouseLoc),
          warehouseLocation.getLatitude(),
          warehouseLocation.getLongitude(),
          new Date(),
          getAdjustedDateNow(),
          mTrueTime.isInitialized(),
          SystemClock.elapsedRealtimeNanos(),
          mTrueTime.isInitialized() ? mTrueTime.now() : 0);
      }
    }

    return doesNotPassLocationCheck;
  }

  private List<String> findAllLocationsWithDistance(Location warehouseLoc) {
    List<String> locs = new ArrayList<>();
    List<ISLocation2> locations = locationDao.locations();
    for (ISLocation2 loc : locations) {
      // distanceTo gives the distance in meters between the warehouse and each saved fix.
      locs.add(String.format("%s, distance %s", loc, warehouseLoc.distanceTo(loc.toLocation())));
    }

    return locs;
  }

  private Date getAdjustedDateNow() {
    // Null when TrueTime is not initialized. Otherwise it builds a Location stamped with the
    // current wall time and elapsed realtime and converts it, giving a TrueTime-adjusted "now" for
    // the warning logs.
    return !mTrueTime.isInitialized() ? null : new Date(ISLocationExtKt.timeOfFixInTrueTime(new Location("") {{
      setTime(System.currentTimeMillis());
      setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    }}, mTrueTime));
  }
}
