// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm.internal;

import java.util.Date;

/** A table row as the generated proxies read and write it. */
public interface Row {
    long getIndex();

    Table getTable();

    String getString(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    Date getDate(long columnIndex);

    boolean isNull(long columnIndex);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void setString(long columnIndex, String value);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setDate(long columnIndex, Date date);

    void setLink(long columnIndex, long value);

    void setNull(long columnIndex);

    void nullifyLink(long columnIndex);
}
