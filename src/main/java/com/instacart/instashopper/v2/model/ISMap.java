/*
 * Serializable description of one floor's map: its id, floor number, image URL and the list of
 * points placed on it.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISMap implements Serializable {
	private long mId;
	private int mFloor;
	private String mImageUrl;
	/**
	 * Starts as an empty list, so getPoints returns a list that can be iterated until setPoints
	 * stores a different one.
	 */
	private List<ISMapPoint> mPoints = new ArrayList<>();

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public int getFloor() {
		return mFloor;
	}

	public void setFloor(int floor) {
		this.mFloor = floor;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	public List<ISMapPoint> getPoints() {
		return mPoints;
	}

	public void setPoints(List<ISMapPoint> points) {
		this.mPoints = points;
	}
}
