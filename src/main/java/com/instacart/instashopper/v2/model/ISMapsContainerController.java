package com.instacart.instashopper.v2.model;

import android.support.v4.util.LongSparseArray;

import com.instacart.library.util.ILT;

import java.util.Collections;

public class ISMapsContainerController {
	private ISMapContainer mMaps;

	/**
	 * Sorts the caller's list in place by ascending floor, so the passed container is reordered
	 * too; getMapFromIndex relies on this order.
	 */
	public ISMapsContainerController(ISMapContainer maps) {
		mMaps = maps;
		// Sort maps by floor
		Collections.sort(maps.getMaps(), (lhs, rhs) -> lhs.getFloor() - rhs.getFloor());
	}

	/**
	 * Finds location data for a particular (id, type) pair.
	 *
	 * @return {@link LocationData} consisting of a map and a POI on that map, or null if none matches
	 */
	public ISMapsContainerController.LocationData findLocationData(long id, String type) {
		for (ISMap map : mMaps.getMaps()) {
			for (ISMapPoint locationPoint : map.getPoints()) {
				// The first match wins, scanning maps in floor order; type must not be null or
				// equals throws.
				if (locationPoint.getAssociatedId() == id
						&& type.equals(locationPoint.getAssociatedType())) {
					return new ISMapsContainerController.LocationData(map, locationPoint);
				}
			}
		}
		return null;
	}

	/**
	 * @return map on given floor, or null if no such map
	 */
	public ISMap findMap(int floor) {
		// Returns the first map with that floor if several share it.
		for (ISMap map : mMaps.getMaps()) {
			if (map.getFloor() == floor) {
				return map;
			}
		}
		return null;
	}

	/**
	 * @return map at given index, assumes maps are sorted by floor
	 */
	public ISMap getMapFromIndex(int index) {
		// Index 0 is the lowest floor; an index outside the list throws IndexOutOfBoundsException.
		return mMaps.getMaps().get(index);
	}

	public void sortFloors() {
		if (ILT.isNotEmpty(mMaps.getMaps())) {
			Collections.sort(mMaps.getMaps(), (lhs, rhs) -> lhs.getFloor() - rhs.getFloor());
		}
	}

	public static class LocationData {
		private ISMap mMap;
		private ISMapPoint mLocationPoint;

		public LocationData(ISMap map, ISMapPoint locationPoint) {
			this.mMap = map;
			this.mLocationPoint = locationPoint;
		}

		public ISMap getMap() {
			return mMap;
		}

		public void setMap(ISMap map) {
			this.mMap = map;
		}

		public ISMapPoint getLocationPoint() {
			return mLocationPoint;
		}

		public void setLocationPoint(ISMapPoint locationPoint) {
			this.mLocationPoint = locationPoint;
		}
	}

	public LongSparseArray<String> getDescriptions() {
		LongSparseArray<String> items = new LongSparseArray<>();
		for (ISMap map : mMaps.getMaps()) {
			for (ISMapPoint point : map.getPoints()) {
				// Keyed by associated id only, so a later point with the same id overwrites an
				// earlier one across types and floors.
				items.put(point.getAssociatedId(), point.getDescription());
			}
		}
		return items;
	}
}
