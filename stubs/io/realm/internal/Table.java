// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

/**
 * A native table as the generated proxies name it. The stand-in store keeps plain objects instead, so
 * no Table is ever made and every member refuses.
 */
public final class Table {
    public static final long NO_MATCH = -1;

    private Table() {
    }

    private static UnsupportedOperationException noTables() {
        return new UnsupportedOperationException("The in-memory Realm stand-in has no native tables.");
    }

    /**
     * Each instance method here throws UnsupportedOperationException in this stub, unlike Realm,
     * where these methods read and write a native table; getColumnIndex, for example, returns
     * NO_MATCH for an unknown column in Realm.
     */
    public long getColumnCount() { throw noTables(); }
    public long getColumnIndex(String columnName) { throw noTables(); }
    public String getColumnName(long columnIndex) { throw noTables(); }
    public RealmFieldType getColumnType(long columnIndex) { throw noTables(); }
    public Table getLinkTarget(long columnIndex) { throw noTables(); }
    public String getName() { throw noTables(); }
    public long getNativeTablePointer() { throw noTables(); }
    public long getPrimaryKey() { throw noTables(); }
    public boolean hasPrimaryKey() { throw noTables(); }
    public boolean hasSearchIndex(long columnIndex) { throw noTables(); }
    public boolean hasSameSchema(Table table) { throw noTables(); }
    public boolean isColumnNullable(long columnIndex) { throw noTables(); }
    public Row getUncheckedRow(long index) { throw noTables(); }
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) { throw noTables(); }
    public long findFirstLong(long columnIndex, long value) { throw noTables(); }
    public long findFirstString(long columnIndex, String value) { throw noTables(); }
    public long findFirstNull(long columnIndex) { throw noTables(); }
    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) { throw noTables(); }
    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) { throw noTables(); }
    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) { throw noTables(); }
    public void setDate(long columnIndex, long rowIndex, Date date, boolean isDefault) { throw noTables(); }
    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) { throw noTables(); }
    public void setNull(long columnIndex, long rowIndex, boolean isDefault) { throw noTables(); }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new IllegalArgumentException("Primary key value already exists: " + value);
    }

    /**
     * These static native calls also throw UnsupportedOperationException in this stub, unlike
     * Realm, where they act on the native table that the pointer names.
     */
    public static long nativeAddEmptyRow(long nativeTablePtr, long rows) { throw noTables(); }
    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) { throw noTables(); }
    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) { throw noTables(); }
    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) { throw noTables(); }
    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) { throw noTables(); }
    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) { throw noTables(); }
    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) { throw noTables(); }
    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) { throw noTables(); }
    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) { throw noTables(); }
    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) { throw noTables(); }
    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) { throw noTables(); }
}
