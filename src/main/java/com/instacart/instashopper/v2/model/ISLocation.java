/*
 * Holds a location's name, two address lines and a ready-made display address as separate strings.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISLocation implements Serializable {

	
	/**
	 * The display address is stored on its own and is never built from the two address lines here.
	 * All four fields stay null until their setters run, and no setter checks its value.
	 */
	private String mDisplayAddress;

	
	private String mFirstAddressLine;

	
	private String mSecondAddressLine;

	
	private String mName;

	public String getDisplayAddress()
	{
		return mDisplayAddress;
	}
	
	public void setDisplayAddress(String displayAddress)
	{
		mDisplayAddress = displayAddress;
	}
	
	public String getFirstAddressLine()
	{
		return mFirstAddressLine;
	}

	public void setFirstAddressLine(String firstAddressLine)
	{
		mFirstAddressLine = firstAddressLine;
	}
	
	public String getSecondAddressLine()
	{
		return mSecondAddressLine;
	}

	public void setSecondAddressLine(String secondAddressLine)
	{
		mSecondAddressLine = secondAddressLine;
	}
	
	public String getName()
	{
		return mName;
	}

	public void setName(String name)
	{
		mName = name;
	}
}
