/*
 * A pay period for one day, holding that day's date and its grouped wages; the list starts empty
 * rather than null.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.wages.ISGroupedWage;
import com.instacart.instashopper.v2.model.wages.ISPayPeriod;
import com.instacart.instashopper.v2.util.ISDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISWageDay extends ISPayPeriod {

	private Date mDay;
	private List<ISGroupedWage> mGroupedWages = new ArrayList<>();

	public Date getDay() {
		return mDay;
	}

	public void setDay(Date day) {
		// Stores what ISDateUtil.convertDate returns for the given date, not the argument itself.
		mDay = ISDateUtil.convertDate(day);
	}

	public List<ISGroupedWage> getGroupedWages() {
		return mGroupedWages;
	}

	public void setGroupedWages(List<ISGroupedWage> groupedWages) {
		// Replaces the list outright, so passing null makes getGroupedWages return null.
		this.mGroupedWages = groupedWages;
	}
}
