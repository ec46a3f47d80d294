/*
 * Builds the multi-line styled text shown in a shift cell. getCellString collects labelled blocks
 * into lists: hours, zone, an optional role type, a location address or warehouses, and an
 * optional break notice. It joins the blocks with blank lines, colors each title, turns each
 * location address into a map link, and paints the break notice orange. Each span is placed by
 * searching the joined text for its string, so span positions follow from the order in which
 * blocks are appended.
 */
package com.instacart.instashopper.v2.dashboard.schedule.old;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.presenter.ISWarehouseLocationPresenter;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.instashopper.v2.util.ISActivityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@Deprecated
public class ISShiftHelper {

    private ISShiftHelper() {
    }

    public static Spannable getCellString(ISShiftOld shift, Context context, int accentColorResId) {
        // Times print in 12-hour form with US AM/PM markers in the device time zone, for example
        // 09:30 AM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());

        // Titles receive the accent color, strings hold the text blocks, and links become map
        // URLs; the break notice goes only into strings.
        List<String> titles = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        List<String> links = new ArrayList<>();

        // hours
        String hoursTitle = context.getString(R.string.text_hours).toUpperCase();
        String hoursStart = dateFormat.format(shift.getStartsAt());
        String hoursEnd = dateFormat.format(shift.getEndsAt());
        // Each block ends with its own newline, for example "HOURS\n09:00 AM - 01:00 PM\n".
        String hoursStr = String.format("%s\n%s - %s\n", hoursTitle, hoursStart, hoursEnd);
        titles.add(hoursTitle);
        strings.add(hoursStr);

        // zone
        String zoneTitle = context.getString(R.string.text_zone).toUpperCase();
        String zoneStr = String.format("%s\n%s\n", zoneTitle, shift.getZone().getName());
        titles.add(zoneTitle);
        strings.add(zoneStr);

        // type
        String typeTitle = context.getString(R.string.text_type).toUpperCase();
        // The type block is skipped entirely when the shift has no role.
        if (shift.getRole() != null) {
            String typeStr = String.format("%s\n%s\n", typeTitle, shift.getRole().getName());
            titles.add(typeTitle);
            strings.add(typeStr);
        }

        // location / warehouses
        if (shift.getWarehouseLocation() != null) {
            ISWarehouseLocationPresenter presenter = new ISWarehouseLocationPresenter(shift.getWarehouseLocation());
            String locationTitle = context.getString(R.string.text_location).toUpperCase();
            String locationStr = String.format("%s\n%s\n", locationTitle, presenter.getDisplayAddress());
            links.add(presenter.getDisplayAddress());
            titles.add(locationTitle);
            strings.add(locationStr);
        } else if (shift.getWarehouses() != null) {
            String warehousesTitle = context.getString(R.string.text_warehouses).toUpperCase();
            String warehousesStr = String.format("%s\n%s\n", warehousesTitle, shift.getWarehouses());
            titles.add(warehousesTitle);
            strings.add(warehousesStr);
        }

        // break required?
        String breakStr = null;
        // breakStr stays null unless the shift is in its break window; the same check below guards
        // its use.
        if (shift.isInBreakWindow()) {
            breakStr = context.getString(R.string.text_shift_breakrequired,
                    dateFormat.format(shift.getBreakWindowMaxStart()));
            strings.add(breakStr);
        }

        StringBuilder sb = new StringBuilder();
        // An extra newline goes between blocks but not after the last one, so blocks are separated
        // by one blank line and the text ends with the last block's own newline.
        for (int i = 0; i < strings.size(); i++) {
            sb.append(strings.get(i));
            if (i < strings.size() - 1) {
                sb.append('\n');
            }
        }

        Spannable spannable = new SpannableString(sb.toString());
        for (String title : titles) {
            // indexOf returns the first match in the joined text, so each title is colored at its
            // earliest occurrence; for example, the hours title sits at index 0 because its block
            // is appended first.
            int startIndex = sb.toString().indexOf(title);
            spannable.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(accentColorResId)),
                    startIndex, startIndex + title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        for (String link : links) {
            int startIndex = sb.toString().indexOf(link);
            // The link target is a geo URL built from the address text, and tapping it lets
            // URLSpan hand the URL to another app.
            spannable.setSpan(new URLSpan(ISActivityUtil.getAddressGeoUrl(link)) {
                @Override
                public void onClick(View widget) {
                    // When no app can handle the URL, the ActivityNotFoundException is caught so
                    // the tap does nothing instead of crashing.
                    try {
                        super.onClick(widget);
                    }catch(ActivityNotFoundException e) {
                        // no app available to open the address
                    }
                }
            },
                    startIndex, startIndex + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // This repeats the earlier break-window check, so breakStr is non-null here, and the whole
        // notice is colored orange.
        if (shift.isInBreakWindow()) {
            int startIndex = sb.toString().indexOf(breakStr);
            spannable.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.is_carrot_orange)),
                    startIndex, startIndex + breakStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

}
