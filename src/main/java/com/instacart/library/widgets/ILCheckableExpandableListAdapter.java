/*
 * Contract for checking a group or a child of an expandable list by position, and for clearing all
 * checks.
 */
package com.instacart.library.widgets;

public interface ILCheckableExpandableListAdapter
{
    public void setGroupChecked(final int groupPosistion, final boolean checked);

    public void setChildChecked(final int groupPosition, final int childPosition, final boolean checked);

    public void cleanChecked();
}
