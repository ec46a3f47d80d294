/*
 * Binds the ISMessage model to a Realm table named class_ISMessage with eight columns, keyed by
 * the long field mId. Each proxy instance wraps one table row: realm$injectObjectContext takes the
 * Realm, the row and the column indices from the shared object context, and each
 * realmGet$/realmSet$ pair reads or writes one column through them. Static helpers cover the rest
 * of the lifecycle: building and checking the schema, creating objects from JSON, copying or
 * updating plain objects into a Realm, bulk native inserts, and detaching rows into plain objects.
 * Several paths share one pattern: find a row by mId, set the object context, construct the proxy,
 * then clear the context in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.communication.ISMessage;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed view of one ISMessage row. equals and hashCode use the realm path, the table name and
 * the row index, not the field values, so two proxies of the same row compare equal even while a
 * field is changing.
 */
public class ISMessageRealmProxy extends ISMessage
    implements RealmObjectProxy, ISMessageRealmProxyInterface {

    /**
     * Holds the column index of each of the eight fields, resolved by name against the live table
     * so no accessor depends on column order. The same indices are also kept in a name-keyed map
     * that is handed to the ColumnInfo base.
     */
    static final class ISMessageColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each of these eight values is a column index in class_ISMessage. They are only
         * meaningful for the table they were resolved from, and copyColumnInfoFrom replaces all of
         * them at once.
         */
        public long mBodyIndex;
        public long mBodyHtmlIndex;
        public long mCreatedAtIndex;
        public long mIdIndex;
        public long mPublishAtIndex;
        public long mSnippetIndex;
        public long mSubjectIndex;
        public long mUnreadIndex;

        /**
         * For each field, getValidColumnIndex receives the realm path, the table, the class name
         * and the field name. The map is sized for exactly the eight entries added below.
         */
        ISMessageColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.mBodyIndex = getValidColumnIndex(path, table, "ISMessage", "mBody");
            indicesMap.put("mBody", this.mBodyIndex);

            this.mBodyHtmlIndex = getValidColumnIndex(path, table, "ISMessage", "mBodyHtml");
            indicesMap.put("mBodyHtml", this.mBodyHtmlIndex);

            this.mCreatedAtIndex = getValidColumnIndex(path, table, "ISMessage", "mCreatedAt");
            indicesMap.put("mCreatedAt", this.mCreatedAtIndex);

            this.mIdIndex = getValidColumnIndex(path, table, "ISMessage", "mId");
            indicesMap.put("mId", this.mIdIndex);

            this.mPublishAtIndex = getValidColumnIndex(path, table, "ISMessage", "mPublishAt");
            indicesMap.put("mPublishAt", this.mPublishAtIndex);

            this.mSnippetIndex = getValidColumnIndex(path, table, "ISMessage", "mSnippet");
            indicesMap.put("mSnippet", this.mSnippetIndex);

            this.mSubjectIndex = getValidColumnIndex(path, table, "ISMessage", "mSubject");
            indicesMap.put("mSubject", this.mSubjectIndex);

            this.mUnreadIndex = getValidColumnIndex(path, table, "ISMessage", "mUnread");
            indicesMap.put("mUnread", this.mUnreadIndex);

            // The map is published only after all eight lookups have succeeded.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast means other must be an ISMessageColumnInfo. Any other ColumnInfo subclass
            // throws ClassCastException before a single index is overwritten.
            final ISMessageColumnInfo otherInfo = (ISMessageColumnInfo) other;
            this.mBodyIndex = otherInfo.mBodyIndex;
            this.mBodyHtmlIndex = otherInfo.mBodyHtmlIndex;
            this.mCreatedAtIndex = otherInfo.mCreatedAtIndex;
            this.mIdIndex = otherInfo.mIdIndex;
            this.mPublishAtIndex = otherInfo.mPublishAtIndex;
            this.mSnippetIndex = otherInfo.mSnippetIndex;
            this.mSubjectIndex = otherInfo.mSubjectIndex;
            this.mUnreadIndex = otherInfo.mUnreadIndex;

            // The map is also taken from other, so the index fields and the base map always
            // describe the same table.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final ISMessageColumnInfo clone() {
            // Delegates to the base clone and narrows the result type, so callers get an
            // ISMessageColumnInfo without casting.
            return (ISMessageColumnInfo) super.clone();
        }

    }
    /**
     * Set once by realm$injectObjectContext. Every accessor reads its column index from here.
     */
    private ISMessageColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing row, the accept-default flag and the excluded fields. It
     * stays null until realm$injectObjectContext runs, and both the constructor and every accessor
     * dereference it.
     */
    private ProxyState<ISMessage> proxyState;
    /**
     * The field names in the same order as the columns listed in createRealmObjectSchema. The list
     * is wrapped as unmodifiable, so getFieldNames can return it directly without a defensive
     * copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mBody");
        fieldNames.add("mBodyHtml");
        fieldNames.add("mCreatedAt");
        fieldNames.add("mId");
        fieldNames.add("mPublishAt");
        fieldNames.add("mSnippet");
        fieldNames.add("mSubject");
        fieldNames.add("mUnread");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set when this body runs, or this line throws
     * NullPointerException. Marking construction finished ends the window in which setters follow
     * the accept-default rule. From then on they check validity and write through the row. Callers
     * in this class construct the proxy only between objectContext.set and objectContext.clear.
     */
    ISMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, the row, the accept-default flag and the excluded fields out of the object
     * context into a new ProxyState, and casts the column info to this class's type.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A proxy that is already bound returns at once, so a second call can never move it to
        // another row or replace its column info.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ISMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ISMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter and setter in this class calls checkIfValid on the owning Realm before touching
     * the row. The string comes straight from the row at the mBody column.
     */
    public String realmGet$mBody() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mBodyIndex);
    }

    /**
     * The setter has two modes. While under construction, a write is applied only if the context
     * accepted default values; it then goes through the table using the row's index and a trailing
     * true flag, and returns. After construction, the setter checks validity and writes through
     * the row. In both modes a null clears the cell with setNull instead of storing a string.
     */
    public void realmSet$mBody(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, any value assigned during construction is dropped,
            // and the row keeps whatever it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mBodyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mBodyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mBodyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mBodyIndex, value);
        }
    }

    /**
     * Reads the mBodyHtml column the same way realmGet$mBody reads its column.
     */
    public String realmGet$mBodyHtml() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mBodyHtmlIndex);
    }

    /**
     * Follows the same two-mode rule as realmSet$mBody, on the mBodyHtml column.
     */
    public void realmSet$mBodyHtml(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mBodyHtmlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mBodyHtmlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mBodyHtmlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mBodyHtmlIndex, value);
        }
    }

    /**
     * isNull is checked first, so an empty cell returns null and getDate is only called for a cell
     * that holds a value.
     */
    public Date realmGet$mCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mCreatedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mCreatedAtIndex);
    }

    /**
     * Follows the same two-mode rule as realmSet$mBody, but writes with setDate. A null value
     * clears the cell.
     */
    public void realmSet$mCreatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mCreatedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mCreatedAtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mCreatedAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.mCreatedAtIndex, value);
        }
    }

    /**
     * mId is the primary key column and is read as a plain long, with no null check.
     */
    public long realmGet$mId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mIdIndex);
    }

    /**
     * The primary key can only be supplied when a row is created, as createObjectInternal and
     * addEmptyRowWithPrimaryKey do elsewhere in this class. A value passed during construction is
     * therefore ignored whatever the accept-default flag says.
     */
    public void realmSet$mId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, every call throws, even one that passes the current value. update
        // and copy skip mId for this reason.
        throw new RealmException("Primary key field 'mId' cannot be changed after object was created.");
    }

    /**
     * Returns null for an empty cell, like realmGet$mCreatedAt.
     */
    public Date realmGet$mPublishAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mPublishAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mPublishAtIndex);
    }

    /**
     * Follows the same two-mode rule as realmSet$mCreatedAt, on the mPublishAt column.
     */
    public void realmSet$mPublishAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mPublishAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mPublishAtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mPublishAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.mPublishAtIndex, value);
        }
    }

    /**
     * Reads the mSnippet column in the same way as the other string getters.
     */
    public String realmGet$mSnippet() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSnippetIndex);
    }

    /**
     * Follows the same two-mode rule as realmSet$mBody, on the mSnippet column.
     */
    public void realmSet$mSnippet(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSnippetIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mSnippetIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSnippetIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mSnippetIndex, value);
        }
    }

    /**
     * Reads the mSubject column in the same way as the other string getters.
     */
    public String realmGet$mSubject() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSubjectIndex);
    }

    /**
     * Follows the same two-mode rule as realmSet$mBody, on the mSubject column.
     */
    public void realmSet$mSubject(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSubjectIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mSubjectIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSubjectIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mSubjectIndex, value);
        }
    }

    /**
     * The column is a primitive boolean, and validateTable requires it to be non-nullable, so no
     * null check is made before reading.
     */
    public boolean realmGet$mUnread() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mUnreadIndex);
    }

    /**
     * Follows the same two-mode rule as the other setters, but has no null branch because the
     * value is a primitive.
     */
    public void realmSet$mUnread(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mUnreadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mUnreadIndex, value);
    }

    /**
     * Declares the ISMessage class in the schema when it is missing, or returns the existing
     * declaration unchanged. An existing class is never compared against the fields below here;
     * validateTable does that check.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema obj = null;
        if (!realmSchema.contains("ISMessage")) {
            obj = realmSchema.create("ISMessage");
                // The three booleans after the type are all false for each optional string and
                // date field.
                obj.add("mBody", RealmFieldType.STRING, false, false, false);
                obj.add("mBodyHtml", RealmFieldType.STRING, false, false, false);
                obj.add("mCreatedAt", RealmFieldType.DATE, false, false, false);
                // mId is the only field with all three flags set. validateTable expects it to be
                // the primary key, to carry a search index and to hold no nulls.
                obj.add("mId", RealmFieldType.INTEGER, true, true, true);
                obj.add("mPublishAt", RealmFieldType.DATE, false, false, false);
                obj.add("mSnippet", RealmFieldType.STRING, false, false, false);
                obj.add("mSubject", RealmFieldType.STRING, false, false, false);
                // mUnread sets only the last flag, which matches validateTable's rule that its
                // column must not be nullable.
                obj.add("mUnread", RealmFieldType.BOOLEAN, false, false, true);
        } else {
            obj = realmSchema.get("ISMessage");
        }
        return obj;
    }

    /**
     * Checks an existing file's class_ISMessage table against this model and returns the resolved
     * column indices. The checks run in order: the table exists, the column count, the primary
     * key, and then each field's presence, type and nullability. The first mismatch throws,
     * usually a RealmMigrationNeededException that carries the file path.
     */
    public static ISMessageColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ISMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ISMessage' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ISMessage");
        final long columnCount = table.getColumnCount();
        // Fewer than eight columns always fails. More than eight is tolerated only with
        // allowExtraColumns. For example, nine columns with the flag set logs a debug line and
        // continues, while nine without it throws.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Records the name and type of every column, extra ones included, so the per-field checks
        // below are lookups by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the remaining checks because the primary key and
        // nullability tests need column positions, not names.
        final ISMessageColumnInfo columnInfo = new ISMessageColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'mId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The table's primary key column must be the one resolved for mId. If it is, say, the
            // mSubject column, the message names mSubject as the old key.
            if (table.getPrimaryKey() != columnInfo.mIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field mId");
            }
        }

        if (!columnTypes.containsKey("mBody")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mBody' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Presence and type are tested separately, so a field that is missing and a field of the
        // wrong type give different messages.
        if (columnTypes.get("mBody") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mBody' in existing Realm file.");
        }
        // The string and date fields must be nullable columns. A non-nullable column in the file
        // is rejected, because these fields accept null.
        if (!table.isColumnNullable(columnInfo.mBodyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mBody' is required. Either set @Required to field 'mBody' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mBodyHtml")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mBodyHtml' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mBodyHtml") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mBodyHtml' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mBodyHtmlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mBodyHtml' is required. Either set @Required to field 'mBodyHtml' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mCreatedAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCreatedAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCreatedAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'mCreatedAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mCreatedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mCreatedAt' is required. Either set @Required to field 'mCreatedAt' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mId' in existing Realm file.");
        }
        // A nullable mId column is accepted only while it holds no null. findFirstNull returning
        // -1 means no null cell was found. A null value raises IllegalStateException, not a
        // migration exception.
        if (table.isColumnNullable(columnInfo.mIdIndex) && table.findFirstNull(columnInfo.mIdIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'mId'. Either maintain the same type for primary key field 'mId', or remove the object with null value before migration.");
        }
        // mId must also carry a search index, which matches the indexed flag in
        // createRealmObjectSchema.
        if (!table.hasSearchIndex(table.getColumnIndex("mId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'mId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("mPublishAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mPublishAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mPublishAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'mPublishAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mPublishAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mPublishAt' is required. Either set @Required to field 'mPublishAt' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mSnippet")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSnippet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSnippet") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSnippet' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSnippetIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSnippet' is required. Either set @Required to field 'mSnippet' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mSubject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSubject' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSubject") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSubject' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSubjectIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSubject' is required. Either set @Required to field 'mSubject' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mUnread")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mUnread' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mUnread") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'mUnread' in existing Realm file.");
        }
        // This check is the reverse of the one for the string and date fields: mUnread must not be
        // nullable, because a primitive boolean cannot hold null.
        if (table.isColumnNullable(columnInfo.mUnreadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mUnread' does support null values in the existing Realm file. Use corresponding boxed type for field 'mUnread' or migrate using RealmObjectSchema.setNullable().");
        }

        // Only returned once every check has passed, so callers never receive indices for a table
        // that does not match.
        return columnInfo;
    }

    /**
     * This is the same table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_ISMessage";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed ISMessage from a JSONObject. With update, an existing row with
     * the same mId is reused. Otherwise a new row is created from mId, and that row must be in the
     * JSON. Only keys present in the JSON are written, so absent keys keep the row's current
     * values. For example, {"mId":7,"mUnread":true} with update against an existing row 7 changes
     * only mUnread.
     */
    @SuppressWarnings("cast")
    public static ISMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ISMessage obj = null;
        if (update) {
            Table table = realm.getTable(ISMessage.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // isNull is true both for an explicit JSON null and for a missing key. Either way the
            // lookup is skipped and rowIndex stays -1.
            if (!json.isNull("mId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("mId"));
            }
            if (rowIndex != -1L) {
                // The context must hold the row and column info while the proxy is constructed.
                // The finally clears it even when construction throws, so no later construction
                // can pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // A false accept-default flag makes any write during construction a no-op, so
                    // only the setters called below change the row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISMessage.class), false, Collections.<String> emptyList());
                    obj =  new ISMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. A JSON object with no mId key throws
            // here. A key that is present but null goes on to create a row with a null primary
            // key.
            if (!json.has("mId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mId'.");
            }
            if (json.isNull("mId")) {
                obj = (ISMessageRealmProxy) realm.createObjectInternal(ISMessage.class, null, true, excludeFields);
            } else {
                obj = (ISMessageRealmProxy) realm.createObjectInternal(ISMessage.class, json.getLong("mId"), true, excludeFields);
            }
        }
        // Each field follows the same three-way rule: an absent key is left alone, an explicit
        // null clears the field, and any other value is written.
        if (json.has("mBody")) {
            if (json.isNull("mBody")) {
                ((ISMessageRealmProxyInterface) obj).realmSet$mBody(null);
            } else {
                ((ISMessageRealmProxyInterface) obj).realmSet$mBody((java.lang.String) json.getString("mBody"));
            }
        }
        if (json.has("mBodyHtml")) {
            if (json.isNull("mBodyHtml")) {
                ((ISMessageRealmProxyInterface) obj).realmSet$mBodyHtml(null);
            } else {
                ((ISMessageRealmProxyInterface) obj).realmSet$mBodyHtml((java.lang.String) json.getString("mBodyHtml"));
            }
        }
        if (json.has("mCreatedAt")) {
            if (json.isNull("mCreatedAt")) {
                ((ISMessageRealmProxyInterface) obj).realmSet$mCreatedAt(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate. Any other value is read as a
                // long count of milliseconds, so 0 becomes the epoch and a non-numeric value
                // throws JSONException.
                Object timestamp = json.get("mCreatedAt");
                if (timestamp instanceof String) {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mCreatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mCreatedAt(new Date(json.getLong("mCreatedAt")));
                }
            }
        }
        if (json.has("mPublishAt")) {
            if (json.isNull("mPublishAt")) {
                ((ISMessageRealmProxyInterface) obj).realmSet$mPublishAt(null);
            } else {
                Object timestamp = json.get("mPublishAt");
                if (timestamp instanceof String) {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mPublishAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mPublishAt(new Date(json.getLong("mPublishAt")));
                }
            }
        }
        if (json.has("mSnippet")) {
            if (json.isNull("mSnippet")) {
                ((ISMessageRealmProxyInterface) obj).realmSet$mSnippet(null);
            } else {
                ((ISMessageRealmProxyInterface) obj).realmSet$mSnippet((java.lang.String) json.getString("mSnippet"));
            }
        }
        if (json.has("mSubject")) {
            if (json.isNull("mSubject")) {
                ((ISMessageRealmProxyInterface) obj).realmSet$mSubject(null);
            } else {
                ((ISMessageRealmProxyInterface) obj).realmSet$mSubject((java.lang.String) json.getString("mSubject"));
            }
        }
        if (json.has("mUnread")) {
            if (json.isNull("mUnread")) {
                // mUnread is a primitive, so an explicit null is rejected instead of being stored.
                throw new IllegalArgumentException("Trying to set non-nullable field 'mUnread' to null.");
            } else {
                ((ISMessageRealmProxyInterface) obj).realmSet$mUnread((boolean) json.getBoolean("mUnread"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain ISMessage and then copies it into the Realm, so nothing
     * is written until the whole object has been read and the primary key seen. Unknown names are
     * skipped. A null mId or mUnread throws. A missing mId throws after the closing brace.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ISMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // This is a plain object, not a proxy, so the setters below only fill its fields and do
        // not touch the Realm.
        final ISMessage obj = new ISMessage();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mBody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISMessageRealmProxyInterface) obj).realmSet$mBody(null);
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mBody((java.lang.String) reader.nextString());
                }
            } else if (name.equals("mBodyHtml")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISMessageRealmProxyInterface) obj).realmSet$mBodyHtml(null);
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mBodyHtml((java.lang.String) reader.nextString());
                }
            } else if (name.equals("mCreatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISMessageRealmProxyInterface) obj).realmSet$mCreatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative numeric timestamps are applied. For example, 0 is stored
                    // as the epoch, while -5 leaves mCreatedAt at whatever the plain object
                    // already held.
                    if (timestamp > -1) {
                        ((ISMessageRealmProxyInterface) obj).realmSet$mCreatedAt(new Date(timestamp));
                    }
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("mId")) {
                // The null token is consumed before throwing, leaving the reader just past this
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mId' to null.");
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mId((long) reader.nextLong());
                }
                // The flag is set only after a non-null mId has been read, since a null mId has
                // already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("mPublishAt")) {
                // Numbers, strings and nulls are handled the same way as for mCreatedAt, including
                // skipping negative timestamps.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISMessageRealmProxyInterface) obj).realmSet$mPublishAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ISMessageRealmProxyInterface) obj).realmSet$mPublishAt(new Date(timestamp));
                    }
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mPublishAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("mSnippet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISMessageRealmProxyInterface) obj).realmSet$mSnippet(null);
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mSnippet((java.lang.String) reader.nextString());
                }
            } else if (name.equals("mSubject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISMessageRealmProxyInterface) obj).realmSet$mSubject(null);
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mSubject((java.lang.String) reader.nextString());
                }
            } else if (name.equals("mUnread")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mUnread' to null.");
                } else {
                    ((ISMessageRealmProxyInterface) obj).realmSet$mUnread((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names have their whole value skipped, nested objects included, so the
                // loop resumes at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The presence check waits until the whole object has been consumed, because mId may
        // appear after the other fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mId'.");
        }
        // copyToRealm does the actual insert. A duplicate mId is handled there, not in this
        // method.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ISMessage for object. The rules are checked in order: a proxy from another
     * thread throws; one already in this Realm is returned as is; a cached source returns its
     * earlier result; with update, an existing row with the same mId is refreshed; otherwise a new
     * row is created.
     */
    public static ISMessage copyOrUpdate(Realm realm, ISMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // No copy is made here: the caller gets back the very same managed object.
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so a source reached twice
        // in one operation yields the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ISMessage) cachedRealmObject;
        }
        ISMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ISMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ISMessageRealmProxyInterface) object).realmGet$mId());
            if (rowIndex != -1L) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISMessage.class), false, Collections.<String> emptyList());
                    realmObject = new ISMessageRealmProxy();
                    // The wrapper is cached before update runs, so a repeat of the same source in
                    // this operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row holds this mId, so the update path falls back to creating one.
                canUpdate = false;
            }
        }
        return canUpdate
            ? update(realm, realmObject, object, cache)
            : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row whose primary key is taken from newObject, then copies the seven other
     * fields. A cache hit returns the earlier copy without creating a second row.
     */
    public static ISMessage copy(Realm realm, ISMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ISMessage) cachedRealmObject;
        } else {
            // The primary key is passed in at creation, since realmSet$mId would throw on the
            // finished proxy. The false flag means no default values are accepted while it is
            // constructed.
            ISMessage realmObject = realm.createObjectInternal(ISMessage.class, ((ISMessageRealmProxyInterface) newObject).realmGet$mId(), false, Collections.<String>emptyList());
            // The cache entry is added before any field is copied, so any later lookup of this
            // source during the same operation finds this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mBody(((ISMessageRealmProxyInterface) newObject).realmGet$mBody());
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mBodyHtml(((ISMessageRealmProxyInterface) newObject).realmGet$mBodyHtml());
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mCreatedAt(((ISMessageRealmProxyInterface) newObject).realmGet$mCreatedAt());
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mPublishAt(((ISMessageRealmProxyInterface) newObject).realmGet$mPublishAt());
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mSnippet(((ISMessageRealmProxyInterface) newObject).realmGet$mSnippet());
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mSubject(((ISMessageRealmProxyInterface) newObject).realmGet$mSubject());
            ((ISMessageRealmProxyInterface) realmObject).realmSet$mUnread(((ISMessageRealmProxyInterface) newObject).realmGet$mUnread());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native setters and returns its row index.
     * An object already managed by this Realm returns its own row index. A new mId gets a fresh
     * row. An mId that is already present raises the duplicate primary key exception.
     */
    public static long insert(Realm realm, ISMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISMessageColumnInfo columnInfo = (ISMessageColumnInfo) realm.schema.getColumnInfo(ISMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // Boxing a primitive long always gives a non-null Long, so the lookup below always runs.
        Long primaryKeyValue = ((ISMessageRealmProxyInterface) object).realmGet$mId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ISMessageRealmProxyInterface)object).realmGet$mId());
        }
        if (rowIndex == -1L) {
            // The row is created together with its primary key, so mId is never set through a
            // setter.
            rowIndex = table.addEmptyRowWithPrimaryKey(((ISMessageRealmProxyInterface)object).realmGet$mId(), false);
        } else {
            // insert never overwrites an existing row. insertOrUpdate reuses it instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields are written, and the batch insert uses the
        // cache to skip sources it has already written.
        cache.put(object, rowIndex);
        String realmGet$mBody = ((ISMessageRealmProxyInterface)object).realmGet$mBody();
        // Null fields are skipped, so a fresh row keeps its initial cell values for them instead
        // of an explicit null.
        if (realmGet$mBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
        }
        String realmGet$mBodyHtml = ((ISMessageRealmProxyInterface)object).realmGet$mBodyHtml();
        if (realmGet$mBodyHtml != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyHtmlIndex, rowIndex, realmGet$mBodyHtml, false);
        }
        Date realmGet$mCreatedAt = ((ISMessageRealmProxyInterface)object).realmGet$mCreatedAt();
        if (realmGet$mCreatedAt != null) {
            // Dates are stored as milliseconds from getTime. For example, new Date(1000) is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
        }
        Date realmGet$mPublishAt = ((ISMessageRealmProxyInterface)object).realmGet$mPublishAt();
        if (realmGet$mPublishAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mPublishAtIndex, rowIndex, realmGet$mPublishAt.getTime(), false);
        }
        String realmGet$mSnippet = ((ISMessageRealmProxyInterface)object).realmGet$mSnippet();
        if (realmGet$mSnippet != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSnippetIndex, rowIndex, realmGet$mSnippet, false);
        }
        String realmGet$mSubject = ((ISMessageRealmProxyInterface)object).realmGet$mSubject();
        if (realmGet$mSubject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSubjectIndex, rowIndex, realmGet$mSubject, false);
        }
        // mUnread is a primitive, so it is always written, whatever its value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mUnreadIndex, rowIndex, ((ISMessageRealmProxyInterface)object).realmGet$mUnread(), false);
        return rowIndex;
    }

    /**
     * The batch form of insert. It resolves the table, the native pointer, the column info and the
     * primary key column once, then applies the single-object rules to each element in turn.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ISMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISMessageColumnInfo columnInfo = (ISMessageColumnInfo) realm.schema.getColumnInfo(ISMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        ISMessage object = null;
        while (objects.hasNext()) {
            object = (ISMessage) objects.next();
            // Objects already present in the cache are skipped, so a repeated element is written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm is only recorded with its existing row
                    // index. Nothing is written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Long primaryKeyValue = ((ISMessageRealmProxyInterface) object).realmGet$mId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ISMessageRealmProxyInterface)object).realmGet$mId());
                }
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((ISMessageRealmProxyInterface)object).realmGet$mId(), false);
                } else {
                    // A duplicate mId throws partway through the batch, so the rows written before
                    // it remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$mBody = ((ISMessageRealmProxyInterface)object).realmGet$mBody();
                if (realmGet$mBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
                }
                String realmGet$mBodyHtml = ((ISMessageRealmProxyInterface)object).realmGet$mBodyHtml();
                if (realmGet$mBodyHtml != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBodyHtmlIndex, rowIndex, realmGet$mBodyHtml, false);
                }
                Date realmGet$mCreatedAt = ((ISMessageRealmProxyInterface)object).realmGet$mCreatedAt();
                if (realmGet$mCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
                }
                Date realmGet$mPublishAt = ((ISMessageRealmProxyInterface)object).realmGet$mPublishAt();
                if (realmGet$mPublishAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mPublishAtIndex, rowIndex, realmGet$mPublishAt.getTime(), false);
                }
                String realmGet$mSnippet = ((ISMessageRealmProxyInterface)object).realmGet$mSnippet();
                if (realmGet$mSnippet != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSnippetIndex, rowIndex, realmGet$mSnippet, false);
                }
                String realmGet$mSubject = ((ISMessageRealmProxyInterface)object).realmGet$mSubject();
                if (realmGet$mSubject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSubjectIndex, rowIndex, realmGet$mSubject, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mUnreadIndex, rowIndex, ((ISMessageRealmProxyInterface)object).realmGet$mUnread(), false);
            }
        }
    }

    /**
     * Like insert, except that a row with the same mId is reused instead of rejected, and every
     * field is written, with nulls cleared explicitly.
     */
    public static long insertOrUpdate(Realm realm, ISMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISMessageColumnInfo columnInfo = (ISMessageColumnInfo) realm.schema.getColumnInfo(ISMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((ISMessageRealmProxyInterface) object).realmGet$mId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ISMessageRealmProxyInterface)object).realmGet$mId());
        }
        // A row is added only when no row holds this mId. Otherwise the found row is overwritten
        // in place.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((ISMessageRealmProxyInterface)object).realmGet$mId(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$mBody = ((ISMessageRealmProxyInterface)object).realmGet$mBody();
        if (realmGet$mBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
        } else {
            // Writing null here clears a value left by an earlier version of the row. Without it,
            // a field that is null in the object would keep its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.mBodyIndex, rowIndex, false);
        }
        String realmGet$mBodyHtml = ((ISMessageRealmProxyInterface)object).realmGet$mBodyHtml();
        if (realmGet$mBodyHtml != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyHtmlIndex, rowIndex, realmGet$mBodyHtml, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mBodyHtmlIndex, rowIndex, false);
        }
        Date realmGet$mCreatedAt = ((ISMessageRealmProxyInterface)object).realmGet$mCreatedAt();
        if (realmGet$mCreatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, false);
        }
        Date realmGet$mPublishAt = ((ISMessageRealmProxyInterface)object).realmGet$mPublishAt();
        if (realmGet$mPublishAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mPublishAtIndex, rowIndex, realmGet$mPublishAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mPublishAtIndex, rowIndex, false);
        }
        String realmGet$mSnippet = ((ISMessageRealmProxyInterface)object).realmGet$mSnippet();
        if (realmGet$mSnippet != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSnippetIndex, rowIndex, realmGet$mSnippet, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSnippetIndex, rowIndex, false);
        }
        String realmGet$mSubject = ((ISMessageRealmProxyInterface)object).realmGet$mSubject();
        if (realmGet$mSubject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSubjectIndex, rowIndex, realmGet$mSubject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSubjectIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mUnreadIndex, rowIndex, ((ISMessageRealmProxyInterface)object).realmGet$mUnread(), false);
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. It resolves the table metadata once and applies the
     * single-object rules to each element not yet in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ISMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISMessageColumnInfo columnInfo = (ISMessageColumnInfo) realm.schema.getColumnInfo(ISMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        ISMessage object = null;
        while (objects.hasNext()) {
            object = (ISMessage) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object from this Realm is only recorded with its existing row index.
                // Nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Long primaryKeyValue = ((ISMessageRealmProxyInterface) object).realmGet$mId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ISMessageRealmProxyInterface)object).realmGet$mId());
                }
                // An existing row with this mId is overwritten in place. No duplicate error is
                // raised.
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((ISMessageRealmProxyInterface)object).realmGet$mId(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$mBody = ((ISMessageRealmProxyInterface)object).realmGet$mBody();
                if (realmGet$mBody != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mBodyIndex, rowIndex, false);
                }
                String realmGet$mBodyHtml = ((ISMessageRealmProxyInterface)object).realmGet$mBodyHtml();
                if (realmGet$mBodyHtml != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mBodyHtmlIndex, rowIndex, realmGet$mBodyHtml, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mBodyHtmlIndex, rowIndex, false);
                }
                Date realmGet$mCreatedAt = ((ISMessageRealmProxyInterface)object).realmGet$mCreatedAt();
                if (realmGet$mCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, false);
                }
                Date realmGet$mPublishAt = ((ISMessageRealmProxyInterface)object).realmGet$mPublishAt();
                if (realmGet$mPublishAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mPublishAtIndex, rowIndex, realmGet$mPublishAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mPublishAtIndex, rowIndex, false);
                }
                String realmGet$mSnippet = ((ISMessageRealmProxyInterface)object).realmGet$mSnippet();
                if (realmGet$mSnippet != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSnippetIndex, rowIndex, realmGet$mSnippet, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSnippetIndex, rowIndex, false);
                }
                String realmGet$mSubject = ((ISMessageRealmProxyInterface)object).realmGet$mSubject();
                if (realmGet$mSubject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSubjectIndex, rowIndex, realmGet$mSubject, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSubjectIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mUnreadIndex, rowIndex, ((ISMessageRealmProxyInterface)object).realmGet$mUnread(), false);
            }
        }
    }

    /**
     * Copies a managed row into a plain ISMessage, one level deep. Past maxDepth, or when the
     * input is null, it returns null. For example, with maxDepth 0 a call at depth 0 copies the
     * row, while a call at depth 1 returns null.
     */
    public static ISMessage createDetachedCopy(ISMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cached entries record the lowest depth at which each row was met, so revisits can reuse
        // the earlier copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ISMessage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A revisit at the same depth or deeper returns the cached copy unchanged. For
                // example, an entry cached at depth 1 and met again at depth 2 is returned as is.
                return (ISMessage)cachedObject.object;
            } else {
                // A revisit at a shallower depth reuses the same plain object, lowers minDepth and
                // refreshes the fields below.
                unmanagedObject = (ISMessage)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ISMessage();
            // A new entry records the current depth as its minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mBody(((ISMessageRealmProxyInterface) realmObject).realmGet$mBody());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mBodyHtml(((ISMessageRealmProxyInterface) realmObject).realmGet$mBodyHtml());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mCreatedAt(((ISMessageRealmProxyInterface) realmObject).realmGet$mCreatedAt());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mId(((ISMessageRealmProxyInterface) realmObject).realmGet$mId());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mPublishAt(((ISMessageRealmProxyInterface) realmObject).realmGet$mPublishAt());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mSnippet(((ISMessageRealmProxyInterface) realmObject).realmGet$mSnippet());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mSubject(((ISMessageRealmProxyInterface) realmObject).realmGet$mSubject());
        ((ISMessageRealmProxyInterface) unmanagedObject).realmSet$mUnread(((ISMessageRealmProxyInterface) realmObject).realmGet$mUnread());
        return unmanagedObject;
    }

    /**
     * Copies every field except mId from newObject into the managed realmObject and returns it.
     * mId is skipped because it already matched in copyOrUpdate, and its setter would throw. The
     * cache parameter is not read here.
     */
    static ISMessage update(Realm realm, ISMessage realmObject, ISMessage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mBody(((ISMessageRealmProxyInterface) newObject).realmGet$mBody());
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mBodyHtml(((ISMessageRealmProxyInterface) newObject).realmGet$mBodyHtml());
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mCreatedAt(((ISMessageRealmProxyInterface) newObject).realmGet$mCreatedAt());
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mPublishAt(((ISMessageRealmProxyInterface) newObject).realmGet$mPublishAt());
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mSnippet(((ISMessageRealmProxyInterface) newObject).realmGet$mSnippet());
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mSubject(((ISMessageRealmProxyInterface) newObject).realmGet$mSubject());
        ((ISMessageRealmProxyInterface) realmObject).realmSet$mUnread(((ISMessageRealmProxyInterface) newObject).realmGet$mUnread());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed row prints as Invalid object and none of its getters run.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like ISMessage = [{mBody:hi},{mBodyHtml:null},...,{mUnread:false}]. The
        // fields follow FIELD_NAMES order, and null strings and dates print as the text null.
        StringBuilder stringBuilder = new StringBuilder("ISMessage = [");
        stringBuilder.append("{mBody:");
        stringBuilder.append(realmGet$mBody() != null ? realmGet$mBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mBodyHtml:");
        stringBuilder.append(realmGet$mBodyHtml() != null ? realmGet$mBodyHtml() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCreatedAt:");
        stringBuilder.append(realmGet$mCreatedAt() != null ? realmGet$mCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mId:");
        stringBuilder.append(realmGet$mId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mPublishAt:");
        stringBuilder.append(realmGet$mPublishAt() != null ? realmGet$mPublishAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSnippet:");
        stringBuilder.append(realmGet$mSnippet() != null ? realmGet$mSnippet() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSubject:");
        stringBuilder.append(realmGet$mSubject() != null ? realmGet$mSubject() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mUnread:");
        stringBuilder.append(realmGet$mUnread());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // This is null until realm$injectObjectContext has bound the proxy.
        return proxyState;
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, so it matches
     * equals and stays the same when field values change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // This is the usual 17 and 31 combination, with a null string contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folding the high 32 bits into the low 32 bits lets the whole row index affect the hash.
        // For example, any index below 2^32, such as 5, contributes itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share a class, a Realm path, a table name and a row index. A
     * plain ISMessage is never equal to a proxy, because the class check rejects it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ISMessageRealmProxy aISMessage = (ISMessageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aISMessage.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while exactly one null makes
        // the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aISMessage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last. With path and table already matching, it decides whether
        // both proxies point at the same row.
        if (proxyState.getRow$realm().getIndex() != aISMessage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
