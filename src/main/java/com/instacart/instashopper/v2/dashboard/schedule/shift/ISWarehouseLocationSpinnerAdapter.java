/*
 * Plugs warehouse locations into ISAbstractSpinnerAdapter, giving each position an HTML-rendered
 * display name and the location's numeric id. The locations and enabled ids go unchanged to the
 * base constructor.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.util.ISScheduleUtil;

import java.util.List;

class ISWarehouseLocationSpinnerAdapter extends ISAbstractSpinnerAdapter<ISWarehouseLocation> {

    public ISWarehouseLocationSpinnerAdapter(Context context, List<ISWarehouseLocation>
            warehouseLocations, List<Long> enabledIds) {
        super(context, warehouseLocations, enabledIds);
    }

    @Override
    protected Spanned getName(int position) {
        ISWarehouseLocation wl = getItem(position);
        // The display string is parsed as HTML, so any markup in it is styled and entities are
        // decoded.
        return Html.fromHtml(ISScheduleUtil.getWarehouseLocationDisplayName(wl));
    }

    @Override
    protected long getId(int position) {
        return getItem(position).getId();
    }
}
