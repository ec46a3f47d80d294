/*
 * Serializable holder pairing a shopper name with a comment, both set after construction.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISFeedback implements Serializable
{
	/**
	 * Both fields stay null until their setters run.
	 */
	private String mShopperName;
	private String mComment;
	
	public ISFeedback()
	{
	}
	
	public String getShopperName()
	{
		return mShopperName;
	}
	
	public void setShopperName(String shopperName)
	{
		this.mShopperName = shopperName;
	}
	
	public String getComment()
	{
		return mComment;
	}
	
	public void setComment(String comment)
	{
		this.mComment = comment;
	}
}
