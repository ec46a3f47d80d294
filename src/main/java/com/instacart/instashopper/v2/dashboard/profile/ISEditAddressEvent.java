/*
 * Empty marker event; ISProfileFragment receives it through an Otto subscriber and opens
 * ISEditAddressActivity.
 */
package com.instacart.instashopper.v2.dashboard.profile;

public class ISEditAddressEvent {
    public ISEditAddressEvent() {
    }
}
