package com.instacart.library.widgets;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows are laid out as an optional header at position 0, then the items, then an optional footer
 * at the last position.
 */
public abstract class ILHeaderFooterAdapter<ITEM_TYPE, HEADER_TYPE, FOOTER_TYPE> extends BaseAdapter implements ListAdapter {

    /**
     * Header view type.
     */
    public static final int HEADER_VIEW_TYPE = 0;

    /**
     * Row view type.
     */
    public static final int ROW_VIEW_TYPE = 1;

    /**
     * Footer view type.
     */
    public static final int FOOTER_VIEW_TYPE = 2;

    /**
     * Total view type count.
     */
    public static final int VIEW_TYPE_COUNT = FOOTER_VIEW_TYPE + 1;

    /**
     * Things to be rendered.
     */
    private List<ITEM_TYPE> mItems;

    /**
     * If it has header.
     */
    private boolean mHasHeader;

    /**
     * If it has footer.
     */
    private boolean mHasFooter;

    /**
     * Whether header is clickable. False by default.
     */
    private boolean mHeaderClickable = false;

    /**
     * Whether footer is clickable. False by default.
     */
    private boolean mFooterClickable = false;

    /**
     * List of checked positions.
     */
    private SparseBooleanArray mCheckedPositions;

    /**
     * Added to every view type, leaving types below it for other content in the same list. With
     * offset 4 the types are header 4, row 5 and footer 6, and the type count is 7.
     */
    private int mViewTypeOffset;

    private HEADER_TYPE mHeaderItem;

    private FOOTER_TYPE mFooterItem;

    public ILHeaderFooterAdapter(final boolean hasHeader, final boolean hasFooter) {
        this(hasHeader, hasFooter, new ArrayList<ITEM_TYPE>(), 0);
    }

    /**
     * @param hasHeader Whether a header is shown.
     * @param hasFooter Whether a footer is shown.
     * @param items Items to be rendered.
     * @param viewTypeOffset The view type offset to add to the list view items. Useful if creating a master list with
     *                          this adapter inside.
     */
    public ILHeaderFooterAdapter(final boolean hasHeader, final boolean hasFooter,
                                 final ITEM_TYPE[] items, final int viewTypeOffset) {
        // Arrays.asList returns a fixed-size list, so add and remove on an adapter built this way
        // throw UnsupportedOperationException.
        this(hasHeader, hasFooter, Arrays.asList(items), viewTypeOffset);
    }

    /**
     * @param hasHeader Whether a header is shown.
     * @param hasFooter Whether a footer is shown.
     * @param items Items to be rendered.
     * @param viewTypeOffset The view type offset to add to the list view items. Useful if creating a master list with
     *                          this adapter inside.
     */
    public ILHeaderFooterAdapter(final boolean hasHeader, final boolean hasFooter,
                                 final List<ITEM_TYPE> items, final int viewTypeOffset) {
        // The size passed here is only an initial capacity for the checked positions.
        mCheckedPositions = new SparseBooleanArray(items.size());
        mHasHeader = hasHeader;
        mHasFooter = hasFooter;
        // The list is kept by reference, so add and remove change the caller's list too.
        mItems = items;
        mViewTypeOffset = viewTypeOffset;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        // For example, 5 items with both a header and a footer give a count of 7.
        return mItems.size() + (mHasHeader ? 1 : 0) + (mHasFooter ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT + mViewTypeOffset;
    }

    @Override
    public int getItemViewType(final int position) {
        return isHeader(position) ? getHeaderViewType() : (isFooter(position) ? getFooterViewType() : getRowViewType());
    }

    @Override
    public Object getItem(final int position) {
        Object item;

        if (isHeader(position)) {
            item = mHeaderItem;
        } else if (isFooter(position)) {
            item = mFooterItem;
        } else {
            // With a header, every item index is one less than its position: position 3 shows item
            // 2.
            int itemIndex = position - (mHasHeader ? 1 : 0);
            item = mItems.get(itemIndex);
        }

        return item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The header is tested first. With both a header and a footer but no items, position 0 is
        // the header and position 1 is the footer.
        return isHeader(position) ? getHeaderView(convertView, parent) :
                (isFooter(position) ? getFooterView(convertView, parent) :
                        getItemView((ITEM_TYPE) getItem(position), position, convertView, parent));
    }

    @Override
    public boolean isEnabled(final int position) {
        // Item rows are always enabled. The header and footer are enabled only when set clickable.
        return isHeader(position) ? mHeaderClickable : (isFooter(position) ? mFooterClickable : true);
    }

    /**
     * Implement this to create a new header view.
     *
     * @param convertView The convert view.
     * @param parent The parent.
     * @return View header view.
     */
    protected abstract View getHeaderView(final View convertView, final ViewGroup parent);

    /**
     * Implement this to create a new footer view.
     *
     * @param convertView The convert view.
     * @param parent The parent.
     * @return View footer view.
     */
    protected abstract View getFooterView(final View convertView, final ViewGroup parent);

    /**
     * Implement this to create a new list item view.
     *
     * @param item Item to render.
     * @param position The position of the item to render
     * @param convertView The convert view if it is not null.
     * @param parent The parent.
     * @return View item view.
     */
    protected abstract View getItemView(final ITEM_TYPE item, final int position, final View convertView, final ViewGroup parent);

    /**
     * Check if it is a footer view at position.
     *
     * @param position View position
     */
    protected boolean isFooter(final int position) {
        // The footer position follows getCount(), so it moves as items change.
        return hasFooter() && position == getCount()-1;
    }

    /**
     * Check if it is a header view at position.
     *
     * @param position View position
     */
    protected boolean isHeader(final int position) {
        return hasHeader() && position == 0;
    }

    /**
     * Check if it is the first item at position.
     *
     * @param position View position
     */
    protected boolean isFirstItem(final int position) {
        return (!hasHeader() && position == 0) || (hasHeader() && position == 1);
    }

    /**
     * Check if it is the last row item at position.
     *
     * @param position View position
     */
    protected boolean isLastItem(final int position) {
        // For example, with a header, 3 items and a footer, the count is 5 and the last item is at
        // position 3.
        return (mHasFooter && position == getCount()-2) || (!mHasFooter && position == getCount() -1);
    }

    /**
     * Set item list to render.
     *
     * @param items List of items
     */
    public void setItems(final List<ITEM_TYPE> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public ITEM_TYPE getTypedItem(final int position) {
        return (ITEM_TYPE) getItem(position);
    }

    /**
     * @return If it has header
     */
    public boolean hasHeader() {
        return mHasHeader;
    }

    /**
     * @return If it has footer.
     */
    public boolean hasFooter() {
        return mHasFooter;
    }

    /**
     * Add item into the adapter item list.
     *
     * @param item Item to add
     */
    public void add(final ITEM_TYPE item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Add item to adapter item list at position.
     *
     * @param location Index in the item list
     * @param item Item to add
     */
    public void add(final int location, final ITEM_TYPE item) {
        mItems.add(location, item);
        notifyDataSetChanged();
    }

    /**
     * @return Header view type.
     */
    public int getHeaderViewType() {
        return mViewTypeOffset + HEADER_VIEW_TYPE;
    }

    /**
     * @return Row item view type.
     */
    public int getRowItemViewType() {
        return mViewTypeOffset + ROW_VIEW_TYPE;
    }

    /**
     * @return Footer view type.
     */
    public int getFooterViewType() {
        return mViewTypeOffset + FOOTER_VIEW_TYPE;
    }

    /**
     * @return Get row view type.
     */
    public int getRowViewType() {
        return mViewTypeOffset + ROW_VIEW_TYPE;
    }

    /**
     * @return Get item view type.
     */
    protected int getItemViewType() {
        // Returns offset + 3, the first type number after this adapter's three types.
        return mViewTypeOffset + VIEW_TYPE_COUNT;
    }

    /**
     * Remove item from adapter item list.
     *
     * @param item Item to remove
     */
    public void remove(final ITEM_TYPE item) {
        // List.remove(Object) removes only the first item equal to the argument.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Set whether header should be clickable.
     */
    public void setHeaderClickable(final boolean clickable) {
        mHeaderClickable = clickable;
    }

    /**
     * Set whether footer should be clickable.
     */
    public void setFooterClickable(final boolean clickable) {
        mFooterClickable = clickable;
    }

    /**
     * Set view type offset.
     */
    public void setViewTypeOffset(final int viewTypeOffset) {
        // No notification is sent here.
        mViewTypeOffset = viewTypeOffset;
    }

    /**
     * Set has header and recall notifyDataSetChanged.
     */
    protected void setHasHeader(final boolean hasHeader) {
        // Unlike setHasHeadr and setHasFooter, this method notifies observers. With those two,
        // callers must call notifyDataSetChanged themselves.
        mHasHeader = hasHeader;
        notifyDataSetChanged();
    }

    /**
     * Get list of checked items positions; SparseBooleanArray with keys being positions and values being boolean checked or not.
     * @return SparseBooleanArray positions to boolean.
     */
    public SparseBooleanArray getCheckedPositions() {
        return mCheckedPositions;
    }

    /**
     * Set checked positions array.
     * @param checkedPositions new checked positions; SparseBooleanArray with keys being positions and values being boolean checked or not.
     */
    public void setCheckedPositions(final SparseBooleanArray checkedPositions) {
        // Checked positions are not shifted when items are added or removed.
        mCheckedPositions = checkedPositions;
    }

    /**
     * Check if item at the given position is checked.
     *
     * @param position The position to check.
     * @return True if checked, false otherwise.
     */
    public boolean isItemChecked(final int position) {
        // Positions with no entry read as unchecked.
        return mCheckedPositions.get(position);
    }

    /**
     * Remove a list of items from list.
     *
     * @param items The items to remove.
     */
    public void remove(final List<ITEM_TYPE> items) {
        for (ITEM_TYPE item : items) {
            mItems.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Set if it has a header view.
     *
     * @param show Whether header should be shown.
     */
    public void setHasHeadr(final boolean show) {
        mHasHeader = show;
    }

    /**
     * Set if it has a footer view.
     *
     * @param show Whether footer should be shown.
     */
    public void setHasFooter(final boolean show) {
        mHasFooter = show;
    }

    public void setHeaderItem(final HEADER_TYPE item) {
        mHeaderItem = item;
    }

    public void setFooterItem(final FOOTER_TYPE item) {
        mFooterItem= item;
    }

    public FOOTER_TYPE getFooterItem() {
        return mFooterItem;
    }

    public HEADER_TYPE getHeaderItem() {
        return mHeaderItem;
    }
}
