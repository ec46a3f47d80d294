/*
 * Interface for types that expose an icon and an icon color as strings.
 */
package com.instacart.instashopper.v2.model;

public interface ISIconified {

	String getIcon();
	String getIconColor();
}
