package com.instacart.library.widgets;

import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides a simple implementation for {@link ILAbstractMergeAdapter} which works with checked, concrete adapters.
 * @param <ADAPTER_TYPE> The type of the adapter. Will affect the return type of {@link ILAbstractMergeAdapter#getAdapter(int)}
 *                      and the parameter type of getAdapterPosition.
 */
public class ILSimpleMergeAdapter<ADAPTER_TYPE extends BaseAdapter>
        extends ILAbstractMergeAdapter<ADAPTER_TYPE> implements ILSwappableElementAdapter {
    /**
     * The index in this list is the adapter location used by getAdapter and getAdapterPosition.
     */
    private List<ADAPTER_TYPE> mAdapters;

    /**
     * Constructs a new SimpleMergeAdatper with the given size and the list of adapters to manage.
     * @param adapters Initial adapters for this merge adapter
     * @param numberOfViewTypes The number of needed view types to support all adapters.
     */
    public ILSimpleMergeAdapter(List<ADAPTER_TYPE> adapters,
                                int numberOfViewTypes) {

        super(numberOfViewTypes);

        // The given list is kept, not copied. addAdapter later adds to it, so it has to be
        // modifiable, and outside changes to it show through here.
        mAdapters = adapters;

        // Registration and hash recalculation run after the list is assigned, so they act on these
        // adapters.
        if (isObserverRegistered()) {
            registerObserver();
        }

        recalculateHashes();
    }

    /**
     * Constructs a new {@link ILSimpleMergeAdapter} with the given size. The adapters passed to the merge adapter should reside in a valid state.
     * @param numberOfViewTypes The number of needed view types to support all adapters.
     */
    public ILSimpleMergeAdapter(int numberOfViewTypes) {
        // A fresh ArrayList, so addAdapter can append to it.
        this(new ArrayList<ADAPTER_TYPE>(), numberOfViewTypes);
    }

    @Override
    public ADAPTER_TYPE getAdapter(int location) {
        return mAdapters.get(location);
    }

    @Override
    public int getAdapterCount() {
        return mAdapters.size();
    }

    @Override
    public int getAdapterPosition(ADAPTER_TYPE adapter) {
        // Matches with equals and returns -1 when the adapter is not merged here.
        return mAdapters.indexOf(adapter);
    }

    @Override
    public void swapElements(int oldPosition, int newPosition) {
        // Both positions are mapped through the section of oldPosition, so newPosition is expected
        // to lie in the same section. Example: a section starting at 10 turns a swap of 12 and 14
        // into a swap of 2 and 4 inside its adapter.
        int adapterIndex = getSectionForPosition(oldPosition);
        // First absolute position of the section, used to translate into positions within its adapter
        int firstPosition = getPositionForSection(adapterIndex);
        Adapter adapter = getAdapter(adapterIndex);

        // Adapters that don't implement the interface ignore the swap without any error.
        if (adapter instanceof ILSwappableElementAdapter) {
            ILSwappableElementAdapter swappableAdapter = (ILSwappableElementAdapter)adapter;
            swappableAdapter.swapElements(oldPosition - firstPosition, newPosition - firstPosition);
        }
    }

    /**
     * Adds the given adapter to the collection of adapters that are merged. Also registers with its data set observer.
     * @param adapter The adapter to be added to the merge adapter.
     */
    public void addAdapter(ADAPTER_TYPE adapter) {
        // Only the new adapter is registered, since the adapters already merged were registered
        // before.
        if (isObserverRegistered()) {
            registerObserver(adapter);
        }

        mAdapters.add(adapter);

        // Recalculated before notifyDataSetChanged, so the refresh reads the updated state.
        recalculateHashes();

        notifyDataSetChanged();
    }

    /**
     * Replaces the merged adapters with the adapters of the given list.
     * The list itself is copied, the adapters in it are not.
     * @param list The adapter list to be used.
     */
    public void setAdapters(List<? extends ADAPTER_TYPE> list) {
        // In order to free up all old adapters
        if (isObserverRegistered()) {
            // Unregistering happens while mAdapters still holds the old adapters; once the list is
            // replaced below they can no longer be reached.
            unregisterObserver();
        }

        // Copied into a new list, so later changes to the caller's list don't reach this adapter
        // and addAdapter can add to it.
        mAdapters = new ArrayList<>();
        mAdapters.addAll(list);

        if (isObserverRegistered()) {
            registerObserver();
        }

        recalculateHashes();

        notifyDataSetChanged();
    }

    public List<ADAPTER_TYPE> getAdapters() {
        // Read-only view of the current list. After setAdapters it keeps showing the replaced
        // list.
        return Collections.unmodifiableList(mAdapters);
    }
}
