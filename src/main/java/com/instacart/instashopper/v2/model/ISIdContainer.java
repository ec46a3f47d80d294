/*
 * Holds one long id, which reads 0 until setId is called.
 */
package com.instacart.instashopper.v2.model;

public class ISIdContainer {

	private long mId;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		this.mId = id;
	}
}
