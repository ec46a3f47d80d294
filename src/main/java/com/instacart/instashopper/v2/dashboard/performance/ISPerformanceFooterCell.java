/*
 * LinearLayout that sets vertical orientation when constructed. It holds the tips and definition
 * links below issue lists.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ISPerformanceFooterCell extends LinearLayout {

    public ISPerformanceFooterCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

}
