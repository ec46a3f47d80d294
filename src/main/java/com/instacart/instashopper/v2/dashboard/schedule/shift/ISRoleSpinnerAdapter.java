/*
 * Adapts a list of roles to a spinner, showing each role's name in the stock one-line row with an
 * icon chosen by its key. The closed spinner and its drop-down share one private getView, which
 * differs only in adding a down caret to the closed view.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISRole;

import java.util.List;

class ISRoleSpinnerAdapter extends ArrayAdapter<ISRole> {

    private final LayoutInflater mInflater;
    private final int mDrawablePadding;

    /**
     * Only two keys map to icons; any other key, null included, yields 0, which the
     * compound-drawable call treats as no icon.
     */
    private static int getRoleIconResource(String roleKey) {
        if ("full_service".equals(roleKey)) {
            return R.drawable.ic_full_service;
        } else if ("delivery_only".equals(roleKey)) {
            return R.drawable.ic_delivery_only;
        } else {
            return 0;
        }
    }

    public ISRoleSpinnerAdapter(Context context, List<ISRole> roles) {
        super(context, android.R.layout.simple_list_item_1, roles);

        setDropDownViewResource(android.R.layout.simple_list_item_1);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDrawablePadding = context.getResources().getDimensionPixelSize(R.dimen
                .role_spinner_icon_padding);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, true);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, false);
    }

    /**
     * Reuses convertView when given, otherwise inflates the stock row against the parent without
     * attaching it.
     */
    private View getView(int position, View convertView, ViewGroup parent, boolean showCaret) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        ISRole role = getItem(position);
        TextView nameTextView = (TextView) v.findViewById(android.R.id.text1);
        nameTextView.setText(role.getName());

        int leftDrawable = getRoleIconResource(role.getKey());
        // showCaret is true from getView and false from getDropDownView, so only the closed
        // spinner shows the caret.
        int rightDrawable = showCaret ? R.drawable.ic_caret_down : 0;
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0);
        nameTextView.setCompoundDrawablePadding(mDrawablePadding);
        return v;
    }

}
