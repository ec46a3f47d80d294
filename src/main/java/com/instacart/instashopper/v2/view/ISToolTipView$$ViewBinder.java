/*
 * Fills the tooltip's three child-view fields on the target. bind looks each view up by resource
 * id with findRequiredView, which fails with the given field description when the id is absent,
 * then casts it to the field's type. unbind sets the same three fields back to null.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISToolTipView$$ViewBinder<T extends ISToolTipView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.is_tooltip_container, "field 'contentContainer'");
        target.contentContainer = (LinearLayout) finder.castView(view, R.id.is_tooltip_container, "field 'contentContainer'");
        view = finder.findRequiredView(source, R.id.is_tooltip_content, "field 'contentView'");
        target.contentView = (TextView) finder.castView(view, R.id.is_tooltip_content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.is_tooltip_arrow, "field 'arrowToolTip'");
        target.arrowToolTip = (ImageView) finder.castView(view, R.id.is_tooltip_arrow, "field 'arrowToolTip'");
    }

    /**
     * Only the references are cleared; the views themselves stay in the hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.contentContainer = null;
        target.contentView = null;
        target.arrowToolTip = null;
    }
}
