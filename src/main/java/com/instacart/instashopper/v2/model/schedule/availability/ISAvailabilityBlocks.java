/*
 * Builds a serializable snapshot of one ISScheduledAvailabilityDay for output. It keeps only
 * blocks that have both a start and an end, wraps each one so its times come out as formatted
 * strings, and collects zone ids only when the day has zones. The getters return strings and
 * lists, so a serializer reading them gets dates already formatted.
 */
package com.instacart.instashopper.v2.model.schedule.availability;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.util.ILT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ISAvailabilityBlocks implements Serializable {
    private ArrayList<BlockWrapper> mBlocks;
    private Date mDate;
    private ArrayList<Long> mZoneIds;

    /**
     * Blocks missing either end are dropped silently, so the output can hold fewer blocks than the
     * source day. mZoneIds is created only when ILT.isNotEmpty accepts the zone list; otherwise it
     * stays null.
     */
    public ISAvailabilityBlocks(ISScheduledAvailabilityDay availabilityDay) {
        mDate = availabilityDay.getDate();
        mBlocks = new ArrayList<>();
        for (ISAvailabilityBlock block : availabilityDay.getBlocks()) {
            if (block.getStartAt() == null || block.getEndAt() == null) {
                continue;
            }
            mBlocks.add(new BlockWrapper(block));
        }
        if(ILT.isNotEmpty(availabilityDay.getAvailabilityZones())){
            mZoneIds = new ArrayList<>();
            for(ISZone zone : availabilityDay.getAvailabilityZones()){
                mZoneIds.add(zone.getId());
            }
        }
    }

    /**
     * A new ISDateUtil with default construction is used on each call, unlike BlockWrapper, which
     * builds its formatter with Locale.ROOT.
     */
    public String getDate() {
        return new ISDateUtil().getAvailabilityDate("yyyy-MM-dd", mDate);
    }

    public ArrayList<BlockWrapper> getBlocks() {
        return mBlocks;
    }

    /**
     * NON_NULL drops zoneIds from the output entirely when the day had no zones, rather than
     * writing null.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public ArrayList<Long> getZoneIds() {
        return mZoneIds;
    }

    /**
     * Holds the two times of one block and formats them on demand with the pattern "yyyy-MM-dd
     * HH:mm:ss z", which includes the time zone.
     */
    public static class BlockWrapper implements Serializable {
        private Date mStartsAt;
        private Date mEndsAt;
        /**
         * Transient, so Java serialization does not write it and it comes back null after
         * deserialization. dateUtil() rebuilds it on first use.
         */
        private transient ISDateUtil mDateUtil;

        public BlockWrapper(ISAvailabilityBlock block) {
            mStartsAt = block.getStartAt();
            mEndsAt = block.getEndAt();
            mDateUtil = new ISDateUtil(Locale.ROOT);
        }

        public String getStartsAt() {
            return dateUtil().getAvailabilityDate("yyyy-MM-dd HH:mm:ss z", mStartsAt);
        }

        public String getEndsAt() {
            return dateUtil().getAvailabilityDate("yyyy-MM-dd HH:mm:ss z", mEndsAt);
        }

        /**
         * Lazily recreates the formatter with Locale.ROOT, matching the constructor, so both
         * getters work on instances restored from serialization.
         */
        private ISDateUtil dateUtil() {
            if (mDateUtil == null) {
                mDateUtil = new ISDateUtil(Locale.ROOT);
            }
            return mDateUtil;
        }
    }
}
