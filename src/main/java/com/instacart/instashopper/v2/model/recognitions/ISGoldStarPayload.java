/*
 * Serializable holder for a list of gold-star recognitions; the setter stores the given list
 * reference as is, with no copy or null handling.
 */
package com.instacart.instashopper.v2.model.recognitions;

import java.io.Serializable;
import java.util.List;

public class ISGoldStarPayload implements Serializable {
    private List<ISRecognition> mGoldStars;

    public List<ISRecognition> getGoldStars() {
        return mGoldStars;
    }

    public void setGoldStars(List<ISRecognition> goldStars) {
        mGoldStars = goldStars;
    }
}
