/*
 * Holds three lists of bag label strings, one each for shelf, fridge and freezer.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISLabeledBags implements Serializable {

	/**
	 * Each list starts empty, so its getter returns a non-null list until a setter stores null.
	 * Setters keep the caller's list by reference, so later edits to it are visible here.
	 */
	private List<String> mShelfLabels = new ArrayList<String>();
	private List<String> mFridgeLabels = new ArrayList<String>();
	private List<String> mFreezerLabels = new ArrayList<String>();

	public ISLabeledBags() {
	}

	public List<String> getShelfLabels() {
		return mShelfLabels;
	}

	public void setShelfLabels(List<String> shelfLabels) {
		this.mShelfLabels = shelfLabels;
	}

	public List<String> getFridgeLabels() {
		return mFridgeLabels;
	}

	public void setFridgeLabels(List<String> fridgeLabels) {
		this.mFridgeLabels = fridgeLabels;
	}

	public List<String> getFreezerLabels() {
		return mFreezerLabels;
	}

	public void setFreezerLabels(List<String> freezerLabels) {
		this.mFreezerLabels = freezerLabels;
	}
}
