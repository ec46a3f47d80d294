/*
 * Serializable wrapper around a list of ISMap objects, starting empty, whose setter swaps in the
 * given list.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISMapContainer implements Serializable {
	private List<ISMap> mMaps = new ArrayList<>();

	public List<ISMap> getMaps() {
		return mMaps;
	}

	public void setMaps(List<ISMap> maps) {
		this.mMaps = maps;
	}
}
