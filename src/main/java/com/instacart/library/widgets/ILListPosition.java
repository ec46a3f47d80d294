package com.instacart.library.widgets;

import java.io.Serializable;

/**
 * The current scroll position of a list.
 *
 */
public class ILListPosition implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable after edits to the class that leave
     * the fields compatible.
     */
    private static final long serialVersionUID = 3577001622210585426L;

    /**
     * The empty list position, both row and offset are zero.
     */
    public static final ILListPosition EMPTY = new ILListPosition(0, 0);

    /**
     * The top is at row zero, so no offset.
     */
    private int mTopYOffset = 0;

    /**
     * The top is at row zero.
     */
    private int mRow = 0;

    /**
     * @param row The row.
     * @param topYOffset The zero based offset within the row.
     */
    public ILListPosition(final int row, final int topYOffset) {
        mRow = row;
        mTopYOffset = topYOffset;
    }

    @Override
    public String toString() {
        return String.format("row %d offset %d", mRow, mTopYOffset);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The classes are compared exactly, so a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass()) return false;

        ILListPosition position = (ILListPosition) o;

        if (mRow != position.mRow) return false;
        if (mTopYOffset != position.mTopYOffset) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, row 2 with offset 5 hashes to 31 * 5 +
        // 2 = 157.
        int result = mTopYOffset;
        result = 31 * result + mRow;
        return result;
    }

    /**
     * @return The zero based offset of the row.
     */
    public int getTopYOffset() {
        return mTopYOffset;
    }

    /**
     * @return The zero based row.
     */
    public int getRow() {
        return mRow;
    }

}
