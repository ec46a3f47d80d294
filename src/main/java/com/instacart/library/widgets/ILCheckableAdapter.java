/*
 * Contract for marking one list position as checked or unchecked.
 */
package com.instacart.library.widgets;

public interface ILCheckableAdapter
{
    public void setItemChecked(final int position, final boolean checked);
}
