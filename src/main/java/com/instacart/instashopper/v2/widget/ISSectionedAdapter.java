/*
 * Adds section headers to an ArrayAdapter by placing header slots between items whose getHeader
 * text differs. Header positions are list positions that count earlier headers. They are rebuilt
 * at construction and on every notifyDataSetChanged, and are used to map list positions back to
 * item indexes. getView inflates by view type and calls subclass hooks for layout ids, holder
 * setup and binding.
 */
package com.instacart.instashopper.v2.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ISSectionedAdapter<T> extends ArrayAdapter<T> {

    protected final Context mContext;

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ROW = 1;

    // List of array positions (with header)
    protected final List<Integer> mHeaderPositions = new ArrayList<>();
    private List<T> mItems;

    public ISSectionedAdapter(Context context, int layoutId, List<T> objects) {
        super(context, layoutId, objects);
        mContext = context;
        mItems = objects;
        // This is called from the constructor, so overrides run before subclass constructors have
        // set their own fields.
        init();
    }

    protected void init() {
        setHeaderPositions();
    }

    /**
     * This function determines which positions have headers
     */
    protected void setHeaderPositions() {
        // Items A, A, B give headers at 0 and 3. At i = 2 the group changes and 2 + 1 earlier
        // header gives 3. The list becomes: header, item0, item1, header, item2.
        mHeaderPositions.clear();
        for (int i = 0; i < mItems.size(); i++) {
            if (i == 0) {
                // first element is always a header
                mHeaderPositions.add(i);
            } else if (!getHeader(mItems.get(i-1)).equals(getHeader(mItems.get(i)))) {
                // if header changed from previous item, add a new header marker at current position
                mHeaderPositions.add(i + mHeaderPositions.size());
            }
        }

    }

    @Override
    public void notifyDataSetChanged() {
        // Header slots are recomputed before the list is told to redraw, so counts and positions
        // match the new data.
        setHeaderPositions();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Items plus header slots; 3 items in 2 groups give 5.
        return getRealCount() + mHeaderPositions.size();
    }

    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public T getItem(int position) {
        int realPosition = getRealPosition(position);
        // A header at position 0 maps to -1 and is clamped to item 0.
        realPosition = Math.max(0,realPosition);

        // This bound is compared with getCount(), which includes headers, not with the item count.
        if (realPosition >= getCount()) {
            return null;
        } else {
            return super.getItem(realPosition);
        }
    }

    /**
     * Gets index in backing array without headers
     */
    public int getRealPosition(int position) {
        int ret = -1;

        // With no items, -1 is returned.
        if (getRealCount() != 0) {
            // The index of the first header after the position is the number of headers above it.
            // For headers [0, 3], position 2 gives 2 - 1 = 1, and position 4 passes both headers
            // and gives 4 - 2 = 2.
            for (int i = 0; i < mHeaderPositions.size(); i++) {
                int headerPosition = mHeaderPositions.get(i);
                if (headerPosition > position) {
                    return position - i;
                }
            }
            ret = position - mHeaderPositions.size();
        }
        return ret;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every type returned by getItemViewType to be below this count. The header
        // type is added to the subclass's row types.
        return getViewTypeCountExcludingHeader() + 1;
    }

    @SuppressWarnings("WeakerAccess")
    public int getViewTypeCountExcludingHeader() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position);
    }

    public boolean isHeader(int position) {
        // binarySearch returns a non-negative index only when the exact position is in the list.
        return Collections.binarySearch(mHeaderPositions, position) > -1;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A view is inflated only when the list has none to recycle. Recycling goes by view type,
        // so recycled views already have the right layout and holders.
        if (row == null) {
            // inflate row given appropriate view type
            row = View.inflate(this.getContext(), getLayoutId(position), null);

            // init / create view holders
            if (getItemViewType(position) != TYPE_HEADER) {
                // Headers get no holder, because hookInHeader looks up its views directly.
                onRowInflated(position, row);
            }
        }

        hookInView(position, row);

        return row;
    }

    protected void hookInView(int position, View row) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                hookInHeader(position, row);
                break;

            default:
                // Any non-header type, including subclass types, goes to hookInRow unless a
                // subclass overrides this routing.
                hookInRow(position, row);
        }
    }

    protected int getLayoutId(int position) {
        int layoutId;

        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                layoutId = getHeaderLayoutId();
                break;
            default:
                layoutId = getRowLayoutId();
                break;
        }

        return layoutId;
    }

    /**
     * Function is called immediately after row layouts are inflated in order to
     * set up tags and view elements
     *
     * Note: header elements are set in function itself
     */
    protected void onRowInflated(int position, View row) { }

    /**
     * Compared with equals between adjacent items to place headers, so it must not return null.
     */
    protected abstract CharSequence getHeader(T obj);

    protected abstract int getHeaderLayoutId();
    protected abstract int getRowLayoutId();
    protected abstract void hookInHeader(int position, View row);
    protected abstract void hookInRow(int position, View row);

}
