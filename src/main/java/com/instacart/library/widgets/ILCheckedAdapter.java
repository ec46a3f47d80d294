/*
 * ArrayAdapter that records which positions are checked in a SparseBooleanArray. Positions are set
 * through setItemChecked and read back through getCheckedPositions.
 */
package com.instacart.library.widgets;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class ILCheckedAdapter<T> extends ArrayAdapter<T>
{
    private SparseBooleanArray mCheckedPositions;

    public ILCheckedAdapter(final Context context, final int resource, final List<T> objects)
    {
        super(context, resource, objects);

        mCheckedPositions = new SparseBooleanArray(objects.size());
    }

    public SparseBooleanArray getCheckedPositions()
    {
        return mCheckedPositions;
    }

    public void setItemChecked(final int position, final boolean checked)
    {
        if (checked)
        {
            // Only checked positions are stored and unchecking removes the entry, so the array's
            // size is the number of checked items.
            mCheckedPositions.put(position, checked);
        }
        else
        {
            mCheckedPositions.delete(position);
        }
    }

    public void clearSelected()
    {
        // A new array replaces the old one, so a reference obtained earlier from
        // getCheckedPositions keeps the old checks.
        mCheckedPositions = new SparseBooleanArray(this.getCount());
    }
}
