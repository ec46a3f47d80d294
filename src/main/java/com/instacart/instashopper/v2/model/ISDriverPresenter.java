/*
 * Derives display and identity values from one driver: a resolved name, an avatar address with a
 * default, a full-service check and an identity map that uses placeholder text for missing fields.
 * The string-only variant filters that map. The static join helpers build the name fallback.
 */
package com.instacart.instashopper.v2.model;

import android.os.Build;

import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ISDriverPresenter {
    private ISDriver mDriver;

    public ISDriverPresenter(ISDriver driver) {
        mDriver = driver;
    }

    /**
     * objects must be a Collection, since its size is read through a cast; null or empty input
     * gives an empty string.
     */
    public static String join(String joinStr, Iterable objects) {
        String joined;
        if (objects == null) {
            joined = "";
        } else {
            int numOfObjects = ((Collection) objects).size();
            if (numOfObjects == 0) {
                joined = "";
            } else {
                String safeJoinStr = ILT.ifEmpty(joinStr, "");
                StringBuilder result = new StringBuilder(numOfObjects * 16);
                // Null elements and elements with empty text are skipped, and a separator follows
                // each kept one, so join with a comma and space over Ann, null, Lee builds "Ann,
                // Lee, " before the trailing separator is removed.
                for (Object other : objects) {
                    if (other != null && !ILT.isEmpty(other.toString())) {
                        result.append(other.toString()).append(safeJoinStr);
                    }
                }
                // If every element was skipped, nothing was appended, so the result is empty and
                // no trimming is done.
                if (result.length() == 0) {
                    joined = "";
                } else {
                    // Drop the trailing separator
                    result.replace(result.length() - safeJoinStr.length(), result.length(), "");
                    joined = result.toString();
                }
            }
        }
        return joined;
    }

    /**
     * Wraps the varargs as a list, which is a Collection, so the cast in the other overload holds.
     */
    public static String join(String joinStr, String... strings) {
        Iterable<String> iterable = Arrays.asList(strings);
        return join(joinStr, iterable);
    }

    public String getResolvedFullName() {
        // Uses the driver's name if set; otherwise first and last name joined with a comma and
        // space; otherwise No name.
        String name = ILT.ifEmpty(mDriver.getName(), join(", ", mDriver.getFirstName(), mDriver.getLastName()));

        return ILT.ifEmpty(name, "No name");
    }

    public String getAvatarUrl() {
        // Falls back to a fixed default image address when the driver has no avatar URL.
        return ILT.ifEmpty(mDriver.getAvatarUrl(), "https://pixabay.com/static/uploads/photo/2013/07/13/12/07/avatar-159236_960_720.png");
    }

    public boolean isFullService() {
        // Only full_service counts here; delivery_only is not full service.
        return mDriver.getRoles() != null &&
                mDriver.getRoles().contains("full_service");
    }

    public Map<String, Object> getDriverIdentity() {
        Map<String, Object> map = new HashMap<>();
        String id = String.valueOf(mDriver.getId());
        String firstName = ILT.ifEmpty(mDriver.getFirstName(), "no_first_name");
        String lastName = ILT.ifEmpty(mDriver.getLastName(), "no_last_name");
        String email = ILT.ifEmpty(mDriver.getEmail(), "no_email");
        String phone = ILT.ifEmpty(mDriver.getPhone(), "no_phone");
        // String.valueOf of a long always yields digits, so an unset zone id is sent as 0.
        String primaryZoneId = ILT.ifEmpty(String.valueOf(mDriver.getPrimaryZoneId()), "no_primary_zone_id");

        List<String> listEmpty = new ArrayList<>();
        map.put("id", id);
        map.put("first_name", firstName);
        map.put("last_name", lastName);
        map.put("email", email);
        map.put("phone", phone);
        map.put("device", Build.DEVICE);
        map.put("primary_zone_id", primaryZoneId);

        // username repeats the email and user_id repeats the id, under a second set of key names.
        map.put("username", email);
        map.put("user_id", id);

        map.put("is_admin", String.valueOf(mDriver.isAdmin()));
        // Feature flags and roles stay lists, so getDriverIdentityAsString drops them.
        map.put("feature_flags", ILT.ifEmpty(mDriver.getFeatures(), listEmpty));
        map.put("roles", ILT.ifEmpty(mDriver.getRoles(), listEmpty));

        return map;
    }

    public Map<String, String> getDriverIdentityAsString() {
        Map<String, Object> original = getDriverIdentity();
        Map<String, String> validatedMap = new HashMap<>();
        // Keeps only String values, so the list-valued feature_flags and roles entries are left
        // out.
        for (Object o : original.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            if (pair.getValue() instanceof String) {
                validatedMap.put(pair.getKey().toString(), pair.getValue().toString());
            }
        }
        return validatedMap;
    }
}
