/*
 * Serializable holder for a single string of printer label data, exposed through a plain getter
 * and setter.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISLockerInfo implements Serializable {
	private String mPrinterLabelData;

	public String getPrinterLabelData() {
		return mPrinterLabelData;
	}

	public void setPrinterLabelData(String printerLabelData) {
		this.mPrinterLabelData = printerLabelData;
	}
}
