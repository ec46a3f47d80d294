/*
 * Static helpers that turn a user into display text, skipping any null or empty name part and
 * returning an empty string for a null user.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.text.TextUtils;

import com.instacart.instashopper.v2.model.ISUser;

public class ISUserPresenter {

    /**
     * Takes the first character of each non-empty name part, so a user with only a last name
     * yields a single letter.
     */
    public static String getInitials(ISUser user) {
        if (user == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(user.getFirstName())) {
            sb.append(user.getFirstName().charAt(0));
        }

        if (!TextUtils.isEmpty(user.getLastName())) {
            sb.append(user.getLastName().charAt(0));
        }

        return sb.toString();
    }

    public static String getFullName(ISUser user) {
        if (user == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(user.getFirstName())) {
            sb.append(user.getFirstName());
        }

        if (!TextUtils.isEmpty(user.getLastName())) {
            // The space is added only after a first name was written, so a user with only a last
            // name gets no leading space.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(user.getLastName());
        }

        return sb.toString();
    }
}
