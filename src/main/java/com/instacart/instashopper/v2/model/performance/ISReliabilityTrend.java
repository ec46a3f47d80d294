/*
 * Reliability chart series whose points use Date x values.
 */
package com.instacart.instashopper.v2.model.performance;

import java.io.Serializable;
import java.util.Date;

public class ISReliabilityTrend extends ISBasePerformanceTrend<Date> implements Serializable {
}
