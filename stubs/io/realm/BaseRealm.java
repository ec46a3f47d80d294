// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.Closeable;
import java.util.List;

/** What Realm shares with the generated proxies. */
abstract class BaseRealm implements Closeable {
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    final RealmSchema schema = new RealmSchema();
    final SharedRealm sharedRealm;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.sharedRealm = new SharedRealm(configuration.getRealmFileName());
    }

    public String getPath() {
        return configuration.getRealmFileName();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** A managed proxy of a row; the stand-in keeps plain objects and has no rows. */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no rows: " + clazz.getSimpleName());
    }

    /** Hands the row of a proxy being built to its constructor. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() { return realm; }
        public Row getRow() { return row; }
        public ColumnInfo getColumnInfo() { return columnInfo; }
        public boolean getAcceptDefaultValue() { return acceptDefaultValue; }
        public List<String> getExcludeFields() { return excludeFields; }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
