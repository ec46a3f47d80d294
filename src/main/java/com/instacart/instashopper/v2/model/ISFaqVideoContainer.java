/*
 * Wraps a list of FAQ entries; the list starts empty, and setVideos replaces it by reference, even
 * with null.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISFaqVideoContainer implements Serializable {

	private List<ISFaq> mVideos = new ArrayList<ISFaq>();

	public List<ISFaq> getVideos() {
		return mVideos;
	}

	public void setVideos(List<ISFaq> videos) {
		mVideos = videos;
	}
}
