/*
 * HTTP method names for requests.
 */
package com.instacart.instashopper.v2.network;

public enum RequestType {
	PUT,
	POST,
	GET,
	DELETE;

	/**
	 * Returns null instead of throwing when name is null or is not an exact, case-sensitive
	 * constant name such as "get".
	 */
	public static RequestType lookup(String name) {
		RequestType requestType = null;
		try {
			requestType = RequestType.valueOf(name);
		} catch (Exception e) {

		}

		return requestType;
	}
}
