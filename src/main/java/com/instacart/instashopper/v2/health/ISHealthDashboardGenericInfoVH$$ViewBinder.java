/*
 * Connects the seven TextView fields of the generic-info view holder to views found in the source,
 * and clears them again. bind looks up each id with findRequiredView, which fails when the view is
 * absent, then casts it with castView to the field's type; the quoted field name only feeds the
 * error message. unbind nulls the same seven fields, so until bind runs again, any read of them in
 * the Kotlin class throws for an uninitialized lateinit property.
 */
package com.instacart.instashopper.v2.health;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

// Plain Java so that unbind can clear the non-null lateinit fields.
public class ISHealthDashboardGenericInfoVH$$ViewBinder<T extends ISHealthDashboardGenericInfoVH>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each block repeats its id in both the lookup and the cast, so a changed layout id must
        // be edited in both places.
        target.appVersion = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_appVersion, "field 'appVersion'"),
                R.id.statusCheck_genericInfo_appVersion,
                "field 'appVersion'");


        target.osVersion = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_osVersion, "field 'osVersion'"),
                R.id.statusCheck_genericInfo_osVersion,
                "field 'osVersion'");


        target.deviceInfo = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_deviceInfo, "field 'deviceInfo'"),
                R.id.statusCheck_genericInfo_deviceInfo,
                "field 'deviceInfo'");

        target.screenResolution = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_screenResolution, "field 'screenResolution'"),
                R.id.statusCheck_genericInfo_screenResolution,
                "field 'screenResolution'");


        target.batteryStatus = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_batteryStatus, "field 'batteryStatus'"),
                R.id.statusCheck_genericInfo_batteryStatus,
                "field 'batteryStatus'");


        target.networkStatus = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_networkStatus, "field 'networkStatus'"),
                R.id.statusCheck_genericInfo_networkStatus,
                "field 'networkStatus'");


        target.requestQueue = finder.castView(
                finder.findRequiredView(source, R.id.statusCheck_genericInfo_requestQueue, "field 'requestQueue'"),
                R.id.statusCheck_genericInfo_requestQueue,
                "field 'requestQueue'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, leaving the target ready for another bind.
        target.appVersion = null;
        target.osVersion = null;
        target.deviceInfo = null;
        target.screenResolution = null;
        target.batteryStatus = null;
        target.networkStatus = null;
        target.requestQueue = null;
    }
}
