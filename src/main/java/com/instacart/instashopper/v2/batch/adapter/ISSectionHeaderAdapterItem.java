/*
 * Carries a section title as a row of type TYPE_SECTION_HEADER; getData returns the title exactly
 * as given, null included.
 */
package com.instacart.instashopper.v2.batch.adapter;

public class ISSectionHeaderAdapterItem extends ISBaseAdapterItem<CharSequence>
{
    private CharSequence mTitle;

    public ISSectionHeaderAdapterItem(CharSequence title)
    {
        mTitle = title;
    }

    @Override
    public int getType()
    {
        return TYPE_SECTION_HEADER;
    }

    @Override
    public CharSequence getData()
    {
        return mTitle;
    }
}
