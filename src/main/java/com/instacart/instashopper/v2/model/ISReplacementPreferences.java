/*
 * Holds a customer's replacement preferences: a main preference string, a free-text user
 * preference, and a nested set of dietary flags. All of these types are Serializable, so the whole
 * object can be written with Java serialization.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISReplacementPreferences implements Serializable {

    private String mMainPreference;
    /**
     * May be null when no dietary preferences are set.
     */
    private ISDietaryPreferences mDietaryPreferences;
    private String mUserReplacementPreference;

    public String getMainPreference() {
        return mMainPreference;
    }

    public void setMainPreference(String mainPreference) {
        mMainPreference = mainPreference;
    }

    public ISDietaryPreferences getDietaryPreferences() {
        return mDietaryPreferences;
    }

    public void setDietaryPreferences(ISDietaryPreferences dietaryPreferences) {
        mDietaryPreferences = dietaryPreferences;
    }

    public String getUserReplacementPreference() {
        return mUserReplacementPreference;
    }

    public void setUserReplacementPreference(String userReplacementPreference) {
        mUserReplacementPreference = userReplacementPreference;
    }

    /**
     * Implements Serializable so that Java serialization of the outer object works with
     * mDietaryPreferences set.
     */
    public static class ISDietaryPreferences implements Serializable {
        /**
         * Each flag defaults to false until a setter changes it.
         */
        private boolean mKosher;
        private boolean mVegan;
        private boolean mGlutenFree;
        private boolean mOrganic;

        public boolean isKosher() {
            return mKosher;
        }

        public void setKosher(boolean kosher) {
            mKosher = kosher;
        }

        public boolean isVegan() {
            return mVegan;
        }

        public void setVegan(boolean vegan) {
            mVegan = vegan;
        }

        public boolean isGlutenFree() {
            return mGlutenFree;
        }

        public void setGlutenFree(boolean glutenFree) {
            mGlutenFree = glutenFree;
        }

        public boolean isOrganic() {
            return mOrganic;
        }

        public void setOrganic(boolean organic) {
            mOrganic = organic;
        }
    }

}
