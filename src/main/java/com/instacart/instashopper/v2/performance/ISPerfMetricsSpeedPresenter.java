/*
 * Groups batches into per-day lists keyed by assignment date with the time stripped, then serves
 * each group by position or by date. The constructor builds the map once and the getters only read
 * it.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.model.performance.ISBatchWithMetrics;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Presenter that groups batches by the day they were assigned.
 */
class ISPerfMetricsSpeedPresenter {

    private LinkedHashMap<Date, List<ISBatchWithMetrics>> speedDataHash;
    /**
     * Live key view of speedDataHash, so its iteration order is the order in which each day was
     * first inserted.
     */
    private Set<Date> lookupIndex;

    ISPerfMetricsSpeedPresenter(List<ISBatchWithMetrics> batchWithMetricsList) {
        speedDataHash = new LinkedHashMap<>(batchWithMetricsList.size());

        for (ISBatchWithMetrics batchWithMetrics : batchWithMetricsList) {
            Date assignedAt = batchWithMetrics.getAssignedAt();
            assignedAt = ISDateExt.stripTime(assignedAt); //removes any h/m/s info
            List<ISBatchWithMetrics> existingList = speedDataHash.get(assignedAt);
            // A day without a list gets a new one and later batches from that day append to it, so
            // batches at 9:00 and 17:00 on one day share a single entry.
            if (ILC.count(existingList) < 1) {
                //first item for given date
                existingList = new ArrayList<>(batchWithMetricsList.size());
                speedDataHash.put(assignedAt, existingList);
            }

            //update list
            existingList.add(batchWithMetrics);
        }

        //keys in insertion order, used for lookups by position
        lookupIndex = speedDataHash.keySet();
    }

    /**
     * Positions follow first appearance: inputs dated Mon, Tue, Mon give position 0 holding both
     * Mon batches, and a position outside the key count throws from the array index.
     */
    List<ISBatchWithMetrics> getItems(int position) {
        return ILT.ifEmpty(speedDataHash.get(lookupIndex.toArray()[position]), Collections.<ISBatchWithMetrics>emptyList());
    }

    int getItemCount() {
        return speedDataHash.size();
    }

    /**
     * forDay must equal a stripped key exactly, otherwise the map returns null.
     */
    List<ISBatchWithMetrics> getItemDetail(Date forDay) {
        return speedDataHash.get(forDay);
    }
}
