/*
 * Bag list for an order, holding each ISBagLocation in insertion order, with helpers to count,
 * filter, find and remove bags by location type, name or index. update merges a newer list into
 * this one, matching bags through ISBagLocation.equals, which compares index only. It drops bags
 * missing from the newer list, adds new ones, and carries over a found state but never clears one.
 */
package com.instacart.instashopper.v2.model;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ISBags extends ArrayList<ISBagLocation> {

    public static final int UNDEFINED = -1;

    public static final String REASON_SCAN_FAILED = "bad_barcode";
    public static final String REASON_MANUAL_TAGS = "manual_tag";

    public void addBagLocation(ISBagLocation.BagLocationType locationType, String locationName) {
        ISBagLocation bagLocation = new ISBagLocation();
        bagLocation.setLocationType(locationType);
        // A name rejected by ILT.isNotEmpty leaves the location name null, so such a bag never
        // matches getTotalForLocationTypeAndName.
        if (ILT.isNotEmpty(locationName)) {
            bagLocation.setLocationName(locationName);
        }
        add(bagLocation);
    }

    @JsonIgnore
    public int getInShelves() {
        return getTotalForLocationType(ISBagLocation.BagLocationType.shelf);
    }

    @JsonIgnore
    public int getInFridge() {
        return getTotalForLocationType(ISBagLocation.BagLocationType.fridge);
    }

    @JsonIgnore
    public int getInFreezer() {
        return getTotalForLocationType(ISBagLocation.BagLocationType.freezer);
    }

    public int getTotalForLocationType(ISBagLocation.BagLocationType bagLocationType) {
        int areBagsAtLocationType = 0;
        for (ISBagLocation bagLocation : this) {
            if (bagLocation.getLocationType() == bagLocationType) {
                areBagsAtLocationType++;
            }
        }
        return areBagsAtLocationType;
    }

    /**
     * The name must be non-null because equals is called on it; bags with a null name are never
     * counted.
     */
    public int getTotalForLocationTypeAndName(ISBagLocation.BagLocationType bagLocationType, @NonNull String bagLocationName) {
        int areBagsAtLocationType = 0;
        for (ISBagLocation bagLocation : this) {
            if (bagLocation.getLocationType() == bagLocationType && bagLocationName.equals(bagLocation.getLocationName())) {
                areBagsAtLocationType++;
            }
        }
        return areBagsAtLocationType;
    }

    public List<ISBagLocation> getAllByType(ISBagLocation.BagLocationType bagLocationType){
        List<ISBagLocation> bagLocations = new ArrayList<>();
        for (ISBagLocation bagLocation : this){
            if (bagLocation.getLocationType() == bagLocationType){
                bagLocations.add(bagLocation);
            }
        }
        return bagLocations ;
    }


    /**
     * The new list holds the same ISBagLocation objects, so marking a bag found through the copy
     * also changes it here.
     */
    public ISBags copy() {
        ISBags bags = new ISBags();
        for (ISBagLocation bagLocation : this) {
            bags.add(bagLocation);
        }
        return bags;
    }

    /**
     * Returns the first bag with that index, or null when none has it.
     */
    public ISBagLocation getForIndex(int index) {
        for (ISBagLocation bagLocation : this) {
            if (bagLocation.getIndex() == index) {
                return bagLocation;
            }
        }
        return null;
    }

    public void update(ISBags bagsWithUpdates) {
        // retainAll uses ISBagLocation.equals, so this keeps exactly the bags whose index appears
        // in bagsWithUpdates.
        this.retainAll(bagsWithUpdates);
        for (ISBagLocation updatedBag : bagsWithUpdates) {
            ISBagLocation existingBag = getForIndex(updatedBag.getIndex());
            // A bag only in the update list is added as that same object, not as a copy.
            if (existingBag == null) {
                this.add(updatedBag);
            } else if (!existingBag.isFound() && updatedBag.isFound()) {
                existingBag.setFoundAt(updatedBag.getFoundAt());
                existingBag.setFoundVia(updatedBag.getFoundVia());
            }
        }
    }

    public void clear(ISBagLocation.BagLocationType bagLocationType) {
        Iterator<ISBagLocation> iter = this.iterator();
        while(iter.hasNext()) {
            ISBagLocation bagLocation = iter.next();
            if (bagLocation.getLocationType() == bagLocationType) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over this list.
                iter.remove();
            }
        }
    }
}
