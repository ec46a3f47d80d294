/*
 * Performance chart series whose points use Integer x values.
 */
package com.instacart.instashopper.v2.model.performance;

import java.io.Serializable;

public class ISPerformanceTrend extends ISBasePerformanceTrend<Integer> implements Serializable {
}
