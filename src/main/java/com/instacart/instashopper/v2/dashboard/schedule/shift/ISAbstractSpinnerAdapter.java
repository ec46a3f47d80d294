/*
 * Backs a spinner whose rows show a styled name per position and can be disabled one by one by id.
 * Subclasses supply getName and getId. getView and getDropDownView both route to one private
 * builder, which differs only in whether the down caret is drawn. The selectable ids are copied
 * once at construction, and both isEnabled and rendering read them, so a disabled row cannot be
 * selected and is also drawn disabled.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;

import java.util.ArrayList;
import java.util.List;

abstract class ISAbstractSpinnerAdapter<T> extends ArrayAdapter<T> {
    private final int mDrawablePadding;
    private final LayoutInflater mInflater;
    /**
     * Starts empty, and a null enabledIds leaves it empty, which disables every row.
     */
    private final List<Long> mEnabledIds = new ArrayList<>();

    public ISAbstractSpinnerAdapter(@NonNull Context context, @NonNull List<T> list,
                                    @Nullable List<Long> enabledIds) {
        super(context, android.R.layout.simple_list_item_1, list);

        setDropDownViewResource(android.R.layout.simple_list_item_1);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDrawablePadding = context.getResources().getDimensionPixelSize(R.dimen.role_spinner_icon_padding);

        if (enabledIds != null) {
            mEnabledIds.addAll(enabledIds);
        }
    }

    protected abstract Spanned getName(int position);

    protected abstract long getId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, true);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, false);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position instead of treating every
        // row as selectable.
        return false;
    }

    // only items whose id is in the enabled list can be selected
    @Override
    public boolean isEnabled(int position) {
        // The long id is boxed and matched by equals in a linear scan; with ids [3, 7], a row
        // whose getId is 7 is enabled and one with 5 is not.
        return mEnabledIds.contains(getId(position));
    }

    private View getView(int position, View convertView, ViewGroup parent, boolean showCaret) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);

        textView.setText(getName(position));
        // This is set on every call, with 0 clearing the icon, because a recycled convertView may
        // still carry the caret from its earlier use.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, showCaret ?
                R.drawable.ic_caret_down : 0, 0);
        textView.setCompoundDrawablePadding(mDrawablePadding);
        final boolean enabled = mEnabledIds.contains(getId(position));
        textView.setEnabled(enabled);
        return convertView;
    }
}
