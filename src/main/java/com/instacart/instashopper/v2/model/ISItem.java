/*
 * Holds one product line: identity, names, sizing, pricing, image URLs, location, tags and
 * availability data, mostly through plain accessors. compareTo sorts by rank first: unlisted items
 * get -1, listed items use their item-location rank or 2000 without one. Ties fall to
 * unlisted-first, then aisle id, then display name. getFirstAvailableImageUrl chooses the primary
 * or large image URL and falls back to the first shopper image when that URL is empty or marks a
 * missing item. List getters return the stored list itself, so a caller's edits show up in the
 * item.
 */
package com.instacart.instashopper.v2.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.library.util.ILT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISItem implements Serializable, Comparable<ISItem> {

	/**
	 * Known product type strings; setProductType stores any string without checking it against
	 * these.
	 */
	public static final String PRODUCT_TYPE_NORMAL        = "normal";
	public static final String PRODUCT_TYPE_VARIABLE      = "variable";
	public static final String PRODUCT_TYPE_LOOSE_WEIGHT  = "looseweight";
	public static final String PRODUCT_TYPE_SAMPLE        = "sample";
    /**
     * Rank that getRank gives a listed item with no item location, so such items sort after those
     * whose location rank is below 2000.
     */
    public static final int    DEFAULT_RANK               = 2000;
	/**
	 * Known cost unit strings; setCostUnit accepts any value.
	 */
	public static final String COST_UNIT_EACH = "each";
	public static final String COST_UNIT_LB   = "lb";
	/**
	 * Substring that getFirstAvailableImageUrl treats as a placeholder image path.
	 */
	public static final CharSequence IMAGE_URL_MISSING_ITEM = "/missing-item";

	/**
	 * Starts empty; setPickingReplacements replaces it with a filtered copy and never stores the
	 * caller's list.
	 */
	private List<ISReplacementItem> mPickingReplacements = new ArrayList<>();

	private long                   mId;
	private long                   mAisleId;
	private long                   mDepartmentId;
	private long                   mItemLocationId;
	private String                 mDisplayName;
	private String                 mBrandName;
	private String                 mName;
	private String                 mDisplaySize;
	private String                 mUnit;
	private String                 mProductType;
	private String                 mUpc;
	private long                   mProductId;
	private String                 mUserDescription;
	private double                 mParWeight;
	private String                 mSpecialInstructions;
	private boolean                mUnlisted;
	private String                 mLargeImageUrl;
	private String                 mPrimaryImageUrl;
	private double                 mEstimatedWeightLbs;
	private ISItemLocation         mItemLocation;
	private String[]               mTags;
	/**
	 * Starts empty and is exposed only through getLocationPoints, which hands out this same list.
	 */
	private List<ISMapPoint>       mLocationPoints = new ArrayList<>();
	private String                 mFlavor;
	private String                 mHealthy;
	private List<String>           mProductCodes = new ArrayList<>();
	private String                 mItemHelp;
	private List<ISItemShopperImage> mShopperImages = new ArrayList<>();
	private boolean mShouldScan;
	private boolean                mShopperAdded;
	private boolean                mUserAdded;
	private ISItemAvailabilityRate mItemAvailabilityRate;
	private double                 mCostPricePerUnit;
	private double                 mPricePerUnit;
	private String                 mCostUnit;
	private boolean                mAlcoholic;

	/**
	 * Being unlisted takes priority over location: an unlisted item ranks -1 even if it has a
	 * location.
	 */
	static long getRank(ISItem item) {
		return item.isUnlisted() ? -1 : (item.getItemLocation() != null ? item.getItemLocation().getRank() : DEFAULT_RANK);
	}

	@Override
	public int compareTo(ISItem another) {
		// For example, an unlisted item (-1) against a location-less one (2000) gives -2001, which
		// puts the unlisted item first. The long difference is cast to int, so gaps beyond the int
		// range would wrap.
		long rankDiff = ISItem.getRank(this) - ISItem.getRank(another);

		if (rankDiff != 0) {
			return (int) rankDiff;
		} else if (this.isUnlisted() && !another.isUnlisted()) {
			return -1;
		} else if (!this.isUnlisted() && another.isUnlisted()) {
			return 1;
		} else {
			// Aisle ids break the remaining tie, then display names. A null display name on this
			// item throws NullPointerException, and so does a null name on the other item, inside
			// String.compareTo.
			long aisleIdDiff = getAisleId() - another.getAisleId();
			if (aisleIdDiff != 0) {
				return (int) aisleIdDiff;
			}
			else {
				return getDisplayName().compareTo(another.getDisplayName());
			}
		}
	}

	public List<ISReplacementItem> getPickingReplacements() {
		return mPickingReplacements;
	}

	/**
	 * Copies the non-null entries into a fresh list, so later changes to the argument do not reach
	 * the item; a null argument throws NullPointerException in the loop.
	 */
	public void setPickingReplacements(List<ISReplacementItem> pickingReplacements) {
		mPickingReplacements = new ArrayList<>();
		for (ISReplacementItem pickingReplacement : pickingReplacements) {
			if (pickingReplacement != null) {
				mPickingReplacements.add(pickingReplacement);
			}
		}
	}

	public long getAisleId() {
		return mAisleId;
	}

	public void setAisleId(long aisleId) {
		mAisleId = aisleId;
	}

	public long getItemLocationId() {
		return mItemLocationId;
	}

	public void setItemLocationId(long itemLocationId) {
		mItemLocationId = itemLocationId;
	}

	
	public long getId() {
		return mId;
	}

	
	public void setId(long id) {
		mId = id;
	}

	
	public String getDisplayName()
	{
		return mDisplayName;
	}

	public void setDisplayName(String displayName)
	{
		mDisplayName = displayName;
	}

	public String getUnit()
	{
		return mUnit;
	}

	public void setUnit(String unit)
	{
		mUnit = unit;
	}

	public String getDisplaySize()
	{
		return mDisplaySize;
	}

	public void setDisplaySize(String size)
	{
		mDisplaySize = size;
	}
	
	public double getEstimatedWeightLbs()
	{
		return mEstimatedWeightLbs;
	}

	public void setEstimatedWeightLbs(double estimatedWeightLbs)
	{
		mEstimatedWeightLbs = estimatedWeightLbs;
	}

	public double getParWeight()
	{
		return mParWeight;
	}

	public void setParWeight(double parWeight)
	{
		mParWeight = parWeight;
	}
	
	public String getSpecialInstructions()
	{
		return mSpecialInstructions;
	}

	public void setSpecialInstructions(String specialInstructions)
	{
		mSpecialInstructions = specialInstructions;
	}

	public double getCostPricePerUnit() {
		return mCostPricePerUnit;
	}

	public void setCostPricePerUnit(double costPricePerUnit) {
		mCostPricePerUnit = costPricePerUnit;
	}

	public double getPricePerUnit() {
		return mPricePerUnit;
	}

	public void setPricePerUnit(double pricePerUnit) {
		mPricePerUnit = pricePerUnit;
	}

	public String getCostUnit() {
		return mCostUnit;
	}

	public void setCostUnit(String costUnit) {
		mCostUnit = costUnit;
	}

	public String getProductType() {
		return mProductType;
	}

	public void setProductType(String productType) {
		mProductType = productType;
	}

	public String getUserDescription()
	{
		return mUserDescription;
	}

	public void setUserDescription(String userDescription)
	{
		mUserDescription = userDescription;
	}
	
	public String getUpc() {
		return mUpc;
	}

	/**
	 * Stores the lookup code as the UPC unchanged; no barcode normalization happens here.
	 */
	public void setUpc(String lookupCode) {
		this.mUpc = lookupCode;
	}

	public String getLargeImageUrl() {
		return mLargeImageUrl;
	}

	public void setLargeImageUrl(String largeImageUrl) {
		mLargeImageUrl = largeImageUrl;
	}

	public String getPrimaryImageUrl() {
		// Falls back to the large image URL only when no primary URL was set; an empty primary
		// string is still returned as it is.
		return mPrimaryImageUrl == null ? mLargeImageUrl : mPrimaryImageUrl;
	}

	public void setPrimaryImageUrl(String primaryImageUrl) {
		mPrimaryImageUrl = primaryImageUrl;
	}

	@JsonIgnore
	public String getFirstAvailableImageUrl() {
		String pUrl = getPrimaryImageUrl();

		if (TextUtils.isEmpty(pUrl) || pUrl.contains(IMAGE_URL_MISSING_ITEM)) {
			if (ILT.isNotEmpty(mShopperImages)) {
				return mShopperImages.get(0).getLargeUrl();
			}
		}

		return pUrl;
	}

	public boolean isUnlisted() {
		return mUnlisted;
	}

	public void setUnlisted(boolean unlisted) {
		mUnlisted = unlisted;
	}

	public ISItemLocation getItemLocation() {
		return mItemLocation;
	}

	public void setItemLocation(ISItemLocation itemLocation) {
		mItemLocation = itemLocation;
	}

	public String getFlavor() {
		return mFlavor;
	}

	public void setFlavor(String flavor) {
		mFlavor = flavor;
	}

	public String getHealthy() {
		return mHealthy;
	}

	public void setHealthy(String healthy) {
		mHealthy = healthy;
	}

	public boolean isUserAdded() {
		return mUserAdded;
	}

	public void setUserAdded(boolean user_added) {
		this.mUserAdded = user_added;
	}

	public boolean isShopperAdded() {
		return mShopperAdded;
	}

	public void setShopperAdded(boolean shopperAdded) {
		this.mShopperAdded = shopperAdded;
	}

	public boolean isAlcoholic() {
		return mAlcoholic;
	}

	public void setAlcoholic(boolean alcoholic) {
		mAlcoholic = alcoholic;
	}

	public String getItemHelp() {
		return mItemHelp;
	}

	public void setItemHelp(String itemHelp) {
		mItemHelp = itemHelp;
	}

	public List<String> getProductCodes() {
		return mProductCodes;
	}

	/**
	 * Keeps the caller's list by reference, and a null argument replaces the initial empty list.
	 */
	public void setProductCodes(List<String> productCodes) {
		this.mProductCodes = productCodes;
	}

	public List<ISItemShopperImage> getShopperImages() {
		return mShopperImages;
	}

	/**
	 * Stored by reference; getFirstAvailableImageUrl reads the first element of whatever list is
	 * set here.
	 */
	public void setShopperImages(List<ISItemShopperImage> shopperImages) {
		mShopperImages = shopperImages;
	}

	public boolean isShouldScan() {
		return mShouldScan;
	}

	public void setShouldScan(boolean shouldScan) {
		mShouldScan = shouldScan;
	}
		
	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getBrandName() {
		return mBrandName;
	}

	public void setBrandName(String brandName) {
		mBrandName = brandName;
	}

	public long getProductId() {
		return mProductId;
	}

	public void setProductId(long productId) {
		mProductId = productId;
	}

	/**
	 * Null until set, since no default availability object is created.
	 */
	public ISItemAvailabilityRate getItemAvailabilityRate() {
		return mItemAvailabilityRate;
	}

	public void setItemAvailabilityRate(ISItemAvailabilityRate itemAvailabilityRate) {
		mItemAvailabilityRate = itemAvailabilityRate;
	}

	/**
	 * Null until setTags runs, because the array has no initializer.
	 */
	public String[] getTags() {
		return mTags;
	}

	public void setTags(String[] tags) {
		this.mTags = tags;
	}

	public long getDepartmentId() {
		return mDepartmentId;
	}

	public void setDepartmentId(long departmentId) {
		this.mDepartmentId = departmentId;
	}

	public List<ISMapPoint> getLocationPoints() {
		return mLocationPoints;
	}
}
