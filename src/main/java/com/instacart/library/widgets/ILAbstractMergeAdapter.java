/*
 * Presents several child adapters, supplied by a subclass through getAdapterCount and getAdapter,
 * as one list whose sections are the children in order. recalculateHashes builds two maps, merged
 * position to section and section to start position, and every per-position call uses them to pick
 * the child and translate the position into a local index. While an outside observer is
 * registered, a CascadeDataSetObserver on each child rebuilds the maps and notifies this adapter's
 * observers whenever a child changes. The maps are null until recalculateHashes or
 * notifyDataSetChanged first runs, so one of these must come before any lookup.
 */
package com.instacart.library.widgets;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Merges multiple listadapters into a single one - with fast access
 *
 * @param <ADAPTER_TYPE> list adapter type
 */
public abstract class ILAbstractMergeAdapter<ADAPTER_TYPE extends BaseAdapter> extends BaseAdapter implements SectionIndexer, ILMergeAdapter<ADAPTER_TYPE>
{
    /**
     * Multiplier of the section number in disguised item IDs: section 2 with child ID 37 becomes
     * 20037, and getAdapterId turns that back into 37.
     */
    private static final int BIG_MAGIC_NUMBER = 10000;

    private int mCount = 0;
    /**
     * Merged position to section index, and positions outside the list are absent.
     */
    private SparseIntArray mSectionForPosition;
    /**
     * Section index to the merged position of its first item, and an empty child shares its start
     * with the next section.
     */
    private SparseIntArray mPositionForSection;
    /**
     * Set by registerDataSetObserver and cleared by unregisterDataSetObserver. It decides whether
     * notifyDataSetChanged cycles the children's observer.
     */
    private boolean mIsObserverRegistered;
    private final DataSetObserver mDataObserver = new CascadeDataSetObserver();
    //note: hack to obsfuscate the fact that we're merging items
    private boolean mObsfucateItemIds;
    /**
     * Must cover every view type that any child returns, because children's types are passed
     * through unchanged and the list needs all types below getViewTypeCount.
     */
    private int mNumberOfViewTypes;

    /**
     * Easy constructor for merging view types
     * @param viewTypeNumber  an estimation of the number of view types in total
     */
    public ILAbstractMergeAdapter(final int viewTypeNumber)
    {
        super();
        mNumberOfViewTypes = viewTypeNumber;
    }

    @Override
    public int getCount()
    {
        return mCount;
    }

    @Override
    public Object getItem(final int position)
    {
        // Finds the section, then subtracts its start to get the child-local index: with children
        // of 3, 0 and 2 items, merged position 4 is in section 2, which starts at 3, so the local
        // index is 1.
        final int sectionNumber = getSectionForPosition(position);
        final int sectionStartPosition = getPositionForSection(sectionNumber);
        final ADAPTER_TYPE adapter = getAdapter(sectionNumber);
        return adapter.getItem(position - sectionStartPosition);
    }

    /**
     * NOTE: when obfuscation is on, IDs are: Section Number * BIG_MAGIC_NUMBER + AdapterId,
     * Negative numbers to int can be wrong
     */
    @Override
    public long getItemId(final int position)
    {
        long result = -1;
        final int sectionNumber = getSectionForPosition(position);
        // An unknown position yields -1 without calling into any child.
        if (sectionNumber != -1)
        {
            final int sectionStartPosition = getPositionForSection(sectionNumber);
            final ADAPTER_TYPE adapter = getAdapter(sectionNumber);
            if (!mObsfucateItemIds)
            {
                result = adapter.getItemId(position - sectionStartPosition);
            }
            else
            {
                result = (sectionNumber * BIG_MAGIC_NUMBER) + adapter.getItemId(position - sectionStartPosition);
            }
        }
        return result;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        final int sectionNumber = getSectionForPosition(position);
        final int sectionStartPosition = getPositionForSection(sectionNumber);
        final ADAPTER_TYPE adapter = getAdapter(sectionNumber);
        return adapter.getView(position - sectionStartPosition, convertView, parent);
    }

    @Override
    public Object[] getSections()
    {
        // One null entry per child, because the sections carry no labels.
        return new Object[getAdapterCount()];
    }

    @Override
    public int getPositionForSection(final int sectionIndex)
    {
        // SparseIntArray.get returns 0 for a section that was never put.
        return mPositionForSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(final int position)
    {
        // -1 marks a position that belongs to no section.
        return mSectionForPosition.get(position, -1);
    }

    @Override
    public int getItemViewType(final int position)
    {
        final int sectionNumber = getSectionForPosition(position);
        final int sectionStartPosition = getPositionForSection(sectionNumber);
        final ADAPTER_TYPE adapter = getAdapter(sectionNumber);
        return adapter.getItemViewType(position - sectionStartPosition);
    }

    @Override
    public int getViewTypeCount()
    {
        return mNumberOfViewTypes;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Makes the list ask isEnabled for each position, and isEnabled defers to the owning
        // child.
        return false;
    }

    @Override
    public boolean isEnabled(final int position)
    {
        final int sectionNumber = getSectionForPosition(position);
        final int sectionStartPosition = getPositionForSection(sectionNumber);
        final ADAPTER_TYPE adapter = getAdapter(sectionNumber);
        return adapter.isEnabled(position - sectionStartPosition);
    }

    @Override
    public void notifyDataSetChanged()
    {
        if (mIsObserverRegistered)
        {
            // Our observer is taken off each child while that child is notified, or the child's
            // change would call back through CascadeDataSetObserver into this method again.
            // Children are only re-notified while an outside observer is registered.
            for (int i = 0; i < getAdapterCount(); i++)
            {
                final ADAPTER_TYPE adapter = getAdapter(i);
                adapter.unregisterDataSetObserver(mDataObserver);
                adapter.notifyDataSetChanged();
                adapter.registerDataSetObserver(mDataObserver);
            }
        }

        // Rebuilt before this adapter's observers are told, so they read the new count and maps.
        recalculateHashes();
        super.notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer)
    {
        super.unregisterDataSetObserver(observer);
        // Every unregister clears the flag and detaches the cascade observer from all children.
        mIsObserverRegistered = false;
        unregisterObserver();
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer)
    {
        super.registerDataSetObserver(observer);
        mIsObserverRegistered = true;
        registerObserver();
    }

    protected void unregisterObserver()
    {
        for (int i = 0; i < getAdapterCount(); i++)
        {
            getAdapter(i).unregisterDataSetObserver(mDataObserver);
        }
    }

    protected void registerObserver()
    {
        for (int i = 0; i < getAdapterCount(); i++)
        {
            getAdapter(i).registerDataSetObserver(mDataObserver);
        }
    }

    protected void registerObserver(final ADAPTER_TYPE adapter)
    {
        adapter.registerDataSetObserver(mDataObserver);
    }

    protected void unregisterObserver(final ADAPTER_TYPE adapter)
    {
        adapter.unregisterDataSetObserver(mDataObserver);
    }

    protected void recalculateHashes()
    {
        mCount = 0;
        mSectionForPosition = new SparseIntArray();
        mPositionForSection = new SparseIntArray();
        // pointer walks the merged positions, and each child's start is recorded before its items.
        // Children with counts 3, 0 and 2 give starts 0, 3 and 3, positions 0 to 2 in section 0,
        // positions 3 and 4 in section 2, and a count of 5.
        int pointer = 0;
        for (int i = 0; i < getAdapterCount(); i++)
        {
            final ADAPTER_TYPE adapter = getAdapter(i);
            mPositionForSection.put(i, pointer);
            for (int j = 0; j < adapter.getCount(); j++)
            {
                mSectionForPosition.put(pointer++, i);
            }
            mCount += adapter.getCount();
        }
    }

    public void setViewTypeNumber(final int nbrOfViewTypes)
    {
        mNumberOfViewTypes = nbrOfViewTypes;
    }

    /**
     * Determines the adapter for position
     */
    @Override
    public ADAPTER_TYPE getAdapterForPosition(final int position)
    {
        return getAdapter(getSectionForPosition(position));
    }

    /**
     * Translates the positon
     */
    @Override
    public int getMergedPosition(final ADAPTER_TYPE adapter, final int position)
    {
        // Maps a child-local position to a merged one: for the child in section 2 starting at 3,
        // local 1 becomes 4, and getPositionInAdapter subtracts the start to go back.
        final int sectionNumber = getAdapterPosition(adapter);
        return getPositionForSection(sectionNumber) + position;
    }

    @Override
    public int getPositionInAdapter(final ADAPTER_TYPE adapter, final int mergedPosition)
    {
        final int sectionNumber = getAdapterPosition(adapter);
        return mergedPosition - getPositionForSection(sectionNumber);
    }

    /**
     * Determines ID's associated with a position
     */
    public int getAdapterId(final int position, final int id)
    {
        // The position only selects which section's multiple is removed, so it must be the item's
        // merged position.
        int result = -1;
        final int adapterIndice = getSectionForPosition(position);
        if (adapterIndice != -1)
        {
            result = id - (BIG_MAGIC_NUMBER * adapterIndice);
        }
        return result;
    }

    public void setObsfucateItemIds(final boolean onOff)
    {
        mObsfucateItemIds = onOff;
    }

    public boolean isObserverRegistered()
    {
        return mIsObserverRegistered;
    }

    /**
     * Sections are indexed from 0 to getAdapterCount() - 1 in display order, and
     * getAdapterPosition must return the same index for the same child.
     */
    protected abstract ADAPTER_TYPE getAdapter(final int sectionId);

    protected abstract int getAdapterPosition(final ADAPTER_TYPE adapter);

    @Override
    public abstract int getAdapterCount();

    private class CascadeDataSetObserver extends DataSetObserver
    {
        @Override
        public void onChanged()
        {
            // notifyDataSetChanged rebuilds the maps again and re-notifies every child with this
            // observer detached before telling outside observers, so a child's change fans out
            // once without looping.
            recalculateHashes();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated()
        {
            // Invalidation is passed on after the maps are rebuilt, without touching the children.
            recalculateHashes();
            notifyDataSetInvalidated();
        }
    }
}
