/*
 * Holds a list of items. Unlike the other containers here it has no initial list, so getItems
 * returns null until setItems runs.
 */
package com.instacart.instashopper.v2.model;

import java.util.List;

public class ISItemSearchContainer {

	private List<ISItem> mItems;

	public List<ISItem> getItems() {
		return mItems;
	}

	public void setItems(List<ISItem> items) {
		this.mItems = items;
	}
}
