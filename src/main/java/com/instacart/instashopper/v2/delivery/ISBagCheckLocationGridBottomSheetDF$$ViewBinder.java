/*
 * Binds the four views of the bag-location bottom sheet to the fragment's fields and clears them
 * again. bind looks up each id in source through the finder, which fails if the view is absent,
 * then casts it to the field's type. unbind nulls the same four fields so the fragment keeps no
 * view references after its layout is released.
 */
package com.instacart.instashopper.v2.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISBagCheckLocationGridBottomSheetDF$$ViewBinder<T extends ISBagCheckLocationGridBottomSheetDF>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name only labels the error raised when the lookup or the cast fails.
        View view = (View) finder.findRequiredView(source, R.id.is_bsheet_pick_list, "field 'shelfList'");
        target.shelfList = (RecyclerView) finder.castView(view, R.id.is_bsheet_pick_list, "field 'shelfList'");
        view = (View) finder.findRequiredView(source, R.id.is_bsheet_pick_label, "field 'bottomSheetTitle'");
        target.bottomSheetTitle = (TextView) finder.castView(view, R.id.is_bsheet_pick_label, "field 'bottomSheetTitle'");
        view = (View) finder.findRequiredView(source, R.id.is_bsheet_pick_btnclose, "field 'buttonClose'");
        target.buttonClose = (Button) finder.castView(view, R.id.is_bsheet_pick_btnclose, "field 'buttonClose'");
        view = (View) finder.findRequiredView(source, R.id.is_bsheet_pick_btnreset, "field 'buttonReset'");
        target.buttonReset = (Button) finder.castView(view, R.id.is_bsheet_pick_btnreset, "field 'buttonReset'");
    }

    @Override
    public void unbind(T target) {
        target.shelfList = null;
        target.bottomSheetTitle = null;
        target.buttonClose = null;
        target.buttonReset = null;
    }
}
