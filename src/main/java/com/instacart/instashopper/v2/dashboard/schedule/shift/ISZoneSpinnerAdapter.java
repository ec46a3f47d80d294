/*
 * Plugs zones into ISAbstractSpinnerAdapter: each position's name is parsed as HTML into styled
 * text, and its id is the zone's id. The zones and enabled ids go unchanged to the base
 * constructor.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.instacart.instashopper.v2.model.ISZone;

import java.util.List;

class ISZoneSpinnerAdapter extends ISAbstractSpinnerAdapter<ISZone> {

    public ISZoneSpinnerAdapter(Context context, List<ISZone> zones, List<Long> enabledIds) {
        super(context, zones, enabledIds);
    }

    @Override
    protected Spanned getName(int position) {
        return Html.fromHtml(getItem(position).getName());
    }

    @Override
    protected long getId(int position) {
        return getItem(position).getId();
    }
}
