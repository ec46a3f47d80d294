/*
 * Map-backed pair; getValue throws if "value" is absent or not an Integer.
 */
package com.instacart.instashopper.v2.model;

import java.util.HashMap;

public class ISNameValuePair extends HashMap<String, Object> {

	public String getName() {
		return (String)get("name");
	}

	public int getValue() {
		return (Integer)get("value");
	}
}
