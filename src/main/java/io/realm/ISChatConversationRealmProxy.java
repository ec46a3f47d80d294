/*
 * Backs the ISChatConversation model with rows of the class_ISChatConversation table in a Realm
 * database. Each instance is a proxy: realm$injectObjectContext binds it to a row and to column
 * indices taken from BaseRealm.objectContext, and the realmGet$/realmSet$ accessors then read and
 * write that row, treating writes made during construction as default values. Static helpers
 * declare and validate the table schema, build or update rows from JSON, copy unmanaged objects
 * in, bulk-insert them and make detached copies. Each of these helpers recurses into
 * ISChatMessageRealmProxy for the mLastMessage link. Identity maps passed in as cache make every
 * source object in a shared or cyclic graph map to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.communication.ISChatMessage;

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
 * Proxy subclass used for managed conversations. Each accessor override reads or writes the row
 * held by proxyState, using the column indices in columnInfo, so both must be in place before any
 * accessor runs.
 */
public class ISChatConversationRealmProxy extends ISChatConversation
    implements RealmObjectProxy, ISChatConversationRealmProxyInterface {

    /**
     * Maps each persisted conversation field to its column index in the table. The indices are
     * resolved by name once, and every accessor and insert helper then reuses them instead of
     * looking columns up by name on each access.
     */
    static final class ISChatConversationColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * One column index per persisted field, filled by the constructor or by
         * copyColumnInfoFrom. These are positions found in the table by name, so they need not
         * follow the order of FIELD_NAMES.
         */
        public long mCompoundIdIndex;
        public long mLastMessageIndex;
        public long mSenderAvatarUrlIndex;
        public long mSenderInitialsIndex;
        public long mSenderNameIndex;
        public long mSenderRoleIndex;
        public long mSentAtIndex;
        public long mTopicIdIndex;
        public long mTopicTypeIndex;
        public long mUnreadCountIndex;
        public long mWarehouseIndex;
        public long mWindowEndsAtIndex;

        /**
         * Resolves all twelve indices through getValidColumnIndex, passing the Realm path and the
         * class name along with each field name. It records each index under its field name in
         * indicesMap so the base ColumnInfo can answer lookups by name.
         */
        ISChatConversationColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.mCompoundIdIndex = getValidColumnIndex(path, table, "ISChatConversation", "mCompoundId");
            indicesMap.put("mCompoundId", mCompoundIdIndex);
            this.mLastMessageIndex = getValidColumnIndex(path, table, "ISChatConversation", "mLastMessage");
            indicesMap.put("mLastMessage", mLastMessageIndex);
            this.mSenderAvatarUrlIndex = getValidColumnIndex(path, table, "ISChatConversation", "mSenderAvatarUrl");
            indicesMap.put("mSenderAvatarUrl", mSenderAvatarUrlIndex);
            this.mSenderInitialsIndex = getValidColumnIndex(path, table, "ISChatConversation", "mSenderInitials");
            indicesMap.put("mSenderInitials", mSenderInitialsIndex);
            this.mSenderNameIndex = getValidColumnIndex(path, table, "ISChatConversation", "mSenderName");
            indicesMap.put("mSenderName", mSenderNameIndex);
            this.mSenderRoleIndex = getValidColumnIndex(path, table, "ISChatConversation", "mSenderRole");
            indicesMap.put("mSenderRole", mSenderRoleIndex);
            this.mSentAtIndex = getValidColumnIndex(path, table, "ISChatConversation", "mSentAt");
            indicesMap.put("mSentAt", mSentAtIndex);
            this.mTopicIdIndex = getValidColumnIndex(path, table, "ISChatConversation", "mTopicId");
            indicesMap.put("mTopicId", mTopicIdIndex);
            this.mTopicTypeIndex = getValidColumnIndex(path, table, "ISChatConversation", "mTopicType");
            indicesMap.put("mTopicType", mTopicTypeIndex);
            this.mUnreadCountIndex = getValidColumnIndex(path, table, "ISChatConversation", "mUnreadCount");
            indicesMap.put("mUnreadCount", mUnreadCountIndex);
            this.mWarehouseIndex = getValidColumnIndex(path, table, "ISChatConversation", "mWarehouse");
            indicesMap.put("mWarehouse", mWarehouseIndex);
            this.mWindowEndsAtIndex = getValidColumnIndex(path, table, "ISChatConversation", "mWindowEndsAt");
            indicesMap.put("mWindowEndsAt", mWindowEndsAtIndex);

            // The map is registered only after all twelve entries are added, so the base class
            // receives the complete name-to-index set in one step.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the values from another instance. other must be an
         * ISChatConversationColumnInfo, or the cast throws ClassCastException. A field added to
         * the model needs a line here as well, or instances updated this way would keep an
         * outdated index for it.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final ISChatConversationColumnInfo otherInfo = (ISChatConversationColumnInfo) other;
            this.mCompoundIdIndex = otherInfo.mCompoundIdIndex;
            this.mLastMessageIndex = otherInfo.mLastMessageIndex;
            this.mSenderAvatarUrlIndex = otherInfo.mSenderAvatarUrlIndex;
            this.mSenderInitialsIndex = otherInfo.mSenderInitialsIndex;
            this.mSenderNameIndex = otherInfo.mSenderNameIndex;
            this.mSenderRoleIndex = otherInfo.mSenderRoleIndex;
            this.mSentAtIndex = otherInfo.mSentAtIndex;
            this.mTopicIdIndex = otherInfo.mTopicIdIndex;
            this.mTopicTypeIndex = otherInfo.mTopicTypeIndex;
            this.mUnreadCountIndex = otherInfo.mUnreadCountIndex;
            this.mWarehouseIndex = otherInfo.mWarehouseIndex;
            this.mWindowEndsAtIndex = otherInfo.mWindowEndsAtIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the result of the base clone to this type, so callers keep direct access to the
         * index fields without casting.
         */
        @Override
        public final ISChatConversationColumnInfo clone() {
            return (ISChatConversationColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this proxy's table, taken from the object context during injection. The
     * field is null until realm$injectObjectContext runs.
     */
    private ISChatConversationColumnInfo columnInfo;
    /**
     * Holds the Realm instance, the row, the accept-default-value flag and the excluded field
     * names for this object. Every accessor and hashCode dereference it, so it must be non-null
     * before any of them is called.
     */
    private ProxyState<ISChatConversation> proxyState;
    /**
     * Persisted field names in schema order, returned by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mCompoundId");
        fieldNames.add("mLastMessage");
        fieldNames.add("mSenderAvatarUrl");
        fieldNames.add("mSenderInitials");
        fieldNames.add("mSenderName");
        fieldNames.add("mSenderRole");
        fieldNames.add("mSentAt");
        fieldNames.add("mTopicId");
        fieldNames.add("mTopicType");
        fieldNames.add("mUnreadCount");
        fieldNames.add("mWarehouse");
        fieldNames.add("mWindowEndsAt");
        // Wrapped as read-only, so callers of getFieldNames cannot change the shared list; a call
        // such as add raises UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The constructor never assigns proxyState itself, so the field must already be non-null when
     * this line runs; realm$injectObjectContext is the only method here that assigns it. Marking
     * construction finished moves every setter from the default-value path to the live-write path.
     */
    ISChatConversationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the row and schema data that a caller placed in BaseRealm.objectContext,
     * copying the realm, row, accept-default-value flag and excluded fields into a new ProxyState.
     * The column info is cast to this class's type, so the context must hold ISChatConversation's
     * column info, as the set calls in createOrUpdateUsingJsonObject and copyOrUpdate supply.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call keeps the first binding instead of replacing it with whatever the context
        // holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // Callers in this class fill this context immediately before constructing a proxy and
        // clear it in a finally block, so its contents are meaningful only during that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ISChatConversationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ISChatConversation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, this validates the owning Realm first and then reads directly from
     * the row, so it returns the stored value rather than any superclass field.
     */
    @SuppressWarnings("cast")
    public String realmGet$mCompoundId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mCompoundIdIndex);
    }

    /**
     * After construction this validates the Realm and then throws RealmException, so a row keeps
     * the key it was created with. In this class the key is set only through createObjectInternal
     * or addEmptyRowWithPrimaryKey.
     */
    public void realmSet$mCompoundId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'mCompoundId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public ISChatMessage realmGet$mLastMessage() {
        proxyState.getRealm$realm().checkIfValid();
        // A link cell that points nowhere reads as null before any lookup of the target row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.mLastMessageIndex)) {
            return null;
        }
        return (ISChatMessage) proxyState.getRealm$realm().get(ISChatMessage.class, proxyState.getRow$realm().getLink(columnInfo.mLastMessageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with two modes. During construction it acts only when default values are
     * accepted and mLastMessage is not in the excluded list; an unmanaged message is copied into
     * this Realm first, and a managed one must be valid and belong to the same Realm instance.
     * After construction, value must already be managed, valid and in the same Realm, and null
     * clears the link.
     */
    public void realmSet$mLastMessage(ISChatMessage value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                // A field in this list will be filled by the caller afterwards, as
                // createOrUpdateUsingJsonObject does for mLastMessage. Returning here means the
                // initializer's value is not written and the copyToRealm call below does not
                // create an extra ISChatMessage row.
                if (proxyState.getExcludeFields$realm().contains("mLastMessage")) {
                    return;
                }
                // This is the only place where an unmanaged message is accepted: copyToRealm
                // inserts it as a new ISChatMessage row first. The cast assumes that the owning
                // instance is a Realm.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.mLastMessageIndex);
                } else {
                    if (!RealmObject.isValid(value)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // The Realm instances are compared by reference, so a message from a different
                    // open instance of the same file is also rejected.
                    if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // Construction-time writes go through the table, passing the row index and a
                    // trailing true, unlike the live writes further down, which go through the
                    // row.
                    row.getTable().setLink(columnInfo.mLastMessageIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        // Once construction is finished, the excluded fields and the default-value flag no longer
        // matter, and every call writes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mLastMessageIndex);
        } else {
            // Unlike the construction-time path, an unmanaged message is rejected here rather than
            // copied. Callers such as copy and update pass the managed result of
            // ISChatMessageRealmProxy.copyOrUpdate.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.mLastMessageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The same read pattern applies to each String field: validate the Realm, then return
     * getString for the field's column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$mSenderAvatarUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderAvatarUrlIndex);
    }

    /**
     * Every nullable string and date setter follows one pattern. During construction it writes
     * only when default values are accepted, going through the table with the trailing flag set to
     * true. After construction it validates the Realm and writes through the row, storing null as
     * a null cell.
     */
    public void realmSet$mSenderAvatarUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, the value assigned by the
            // superclass initializer is discarded without touching the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The construction-time write takes the row index from the bound row and passes
                // the trailing flag as true, in the same form the other fields use while under
                // construction.
                row.getTable().setNull(columnInfo.mSenderAvatarUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mSenderAvatarUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Live writes validate the Realm before changing the row, so a closed or unusable Realm
        // fails before any cell is modified.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderAvatarUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mSenderAvatarUrlIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$mSenderInitials() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderInitialsIndex);
    }

    public void realmSet$mSenderInitials(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderInitialsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mSenderInitialsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderInitialsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mSenderInitialsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$mSenderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderNameIndex);
    }

    public void realmSet$mSenderName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mSenderNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mSenderNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$mSenderRole() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mSenderRoleIndex);
    }

    public void realmSet$mSenderRole(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSenderRoleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mSenderRoleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSenderRoleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mSenderRoleIndex, value);
        }
    }

    /**
     * Date columns are nullable, so the null check runs first, and a null cell yields null instead
     * of a Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$mSentAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mSentAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mSentAtIndex);
    }

    /**
     * Same two-mode pattern as the string setters, using setDate for non-null values.
     */
    public void realmSet$mSentAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mSentAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mSentAtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mSentAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.mSentAtIndex, value);
        }
    }

    /**
     * Primitive field: the column is not nullable, so there is no null check and the stored long
     * is returned as it is.
     */
    @SuppressWarnings("cast")
    public long realmGet$mTopicId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mTopicIdIndex);
    }

    /**
     * A primitive long cannot be null, so both modes write the value directly, without a null
     * branch.
     */
    public void realmSet$mTopicId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mTopicIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mTopicIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mTopicType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mTopicTypeIndex);
    }

    public void realmSet$mTopicType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mTopicTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mTopicTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mTopicTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mTopicTypeIndex, value);
        }
    }

    /**
     * The column stores a long, and the cast to int keeps only its low 32 bits; a stored value of
     * 2^32 + 5 would read back as 5.
     */
    @SuppressWarnings("cast")
    public int realmGet$mUnreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mUnreadCountIndex);
    }

    /**
     * The int widens to long without loss on write, so -3 is stored as -3.
     */
    public void realmSet$mUnreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mUnreadCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mUnreadCountIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mWarehouse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mWarehouseIndex);
    }

    public void realmSet$mWarehouse(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mWarehouseIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mWarehouseIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mWarehouseIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mWarehouseIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$mWindowEndsAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mWindowEndsAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mWindowEndsAtIndex);
    }

    public void realmSet$mWindowEndsAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mWindowEndsAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mWindowEndsAtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mWindowEndsAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.mWindowEndsAtIndex, value);
        }
    }

    /**
     * Declares the ISChatConversation class in realmSchema when it is absent and returns the
     * existing declaration otherwise, so repeated calls do no harm. The mLastMessage link column
     * needs the ISChatMessage class to exist first, so that class's schema is created on demand
     * before the link column is added.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        final RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ISChatConversation")) {
            realmObjectSchema = realmSchema.create("ISChatConversation");
            // The last flag is true for exactly mCompoundId, mTopicId and mUnreadCount, the three
            // fields that validateTable refuses to find null. mCompoundId also sets the two other
            // flags, which line up with validateTable's primary-key and search-index checks.
            realmObjectSchema.add("mCompoundId", RealmFieldType.STRING, true, true, true);
            if (!realmSchema.contains("ISChatMessage")) {
                ISChatMessageRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("mLastMessage", RealmFieldType.OBJECT, realmSchema.get("ISChatMessage"));
            realmObjectSchema.add("mSenderAvatarUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderInitials", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSenderRole", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mSentAt", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("mTopicId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("mTopicType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mUnreadCount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("mWarehouse", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mWindowEndsAt", RealmFieldType.DATE, false, false, false);
        } else {
            // When the class is already declared, the existing definition is returned without
            // checking its fields.
            realmObjectSchema = realmSchema.get("ISChatConversation");
        }
        return realmObjectSchema;
    }

    /**
     * Checks that an existing file's class_ISChatConversation table matches this model and returns
     * the column indices to use with it. A missing table, too few columns, too many columns unless
     * allowed, a wrong primary key, a missing field, a wrong type, wrong nullability, a missing
     * search index or a mismatched link target each raises RealmMigrationNeededException with the
     * file path. Existing null primary keys raise IllegalStateException instead.
     */
    public static ISChatConversationColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ISChatConversation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ISChatConversation' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ISChatConversation");
        final long columnCount = table.getColumnCount();
        // Example: 11 columns throws at once; 13 columns with allowExtraColumns true is only
        // logged and validation continues, while 13 with false throws; exactly 12 skips this
        // block.
        if (columnCount != 12) {
            if (columnCount < 12) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        // Name-to-type map of every column actually present, extra columns included, so the
        // per-field checks below can test presence and type with map lookups.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the primary-key, nullability and link checks
        // address columns by these indices.
        final ISChatConversationColumnInfo columnInfo = new ISChatConversationColumnInfo(sharedRealm.getPath(), table);

        // The stored primary key must be the mCompoundId column; a file with no key, or with the
        // key on another column, needs migration.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'mCompoundId' in existing Realm file. @PrimaryKey was added.");
        } else if (table.getPrimaryKey() != columnInfo.mCompoundIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field mCompoundId");
        }

        if (!columnTypes.containsKey("mCompoundId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mCompoundId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mCompoundId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mCompoundId' in existing Realm file.");
        }
        // A nullable key column is tolerated only while it holds no nulls, which is the case when
        // findFirstNull returns NO_MATCH.
        if (table.isColumnNullable(columnInfo.mCompoundIdIndex) && table.findFirstNull(columnInfo.mCompoundIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'mCompoundId'. Either maintain the same type for primary key field 'mCompoundId', or remove the object with null value before migration.");
        }
        // The key column must have a search index. This check looks the column up by name instead
        // of going through columnInfo.
        if (!table.hasSearchIndex(table.getColumnIndex("mCompoundId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'mCompoundId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("mLastMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mLastMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mLastMessage") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ISChatMessage' for field 'mLastMessage'");
        }
        // The table that the link targets must exist; the next step compares its schema with the
        // link column's actual target.
        if (!sharedRealm.hasTable("class_ISChatMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ISChatMessage' for field 'mLastMessage'");
        }
        Table table_1 = sharedRealm.getTable("class_ISChatMessage");
        // Compares the link column's real target table with class_ISChatMessage by schema, not by
        // name.
        if (!table.getLinkTarget(columnInfo.mLastMessageIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'mLastMessage': '" + table.getLinkTarget(columnInfo.mLastMessageIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("mSenderAvatarUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderAvatarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderAvatarUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderAvatarUrl' in existing Realm file.");
        }
        // For nullable model fields, the stored column must also be nullable, or the null values
        // this model writes would have nowhere to go.
        if (!table.isColumnNullable(columnInfo.mSenderAvatarUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderAvatarUrl' is required. Either set @Required to field 'mSenderAvatarUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderInitials")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderInitials' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderInitials") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderInitials' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderInitialsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderInitials' is required. Either set @Required to field 'mSenderInitials' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderName' is required. Either set @Required to field 'mSenderName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSenderRole")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSenderRole' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSenderRole") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mSenderRole' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSenderRoleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSenderRole' is required. Either set @Required to field 'mSenderRole' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mSentAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mSentAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mSentAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'mSentAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mSentAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mSentAt' is required. Either set @Required to field 'mSentAt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mTopicId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mTopicId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mTopicId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mTopicId' in existing Realm file.");
        }
        // Primitive fields follow the opposite rule: the stored column must not be nullable,
        // because a null cell cannot be returned as a Java long.
        if (table.isColumnNullable(columnInfo.mTopicIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mTopicId' does support null values in the existing Realm file. Use corresponding boxed type for field 'mTopicId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mTopicType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mTopicType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mTopicType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mTopicType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mTopicTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mTopicType' is required. Either set @Required to field 'mTopicType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mUnreadCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mUnreadCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mUnreadCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'mUnreadCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mUnreadCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mUnreadCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'mUnreadCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mWarehouse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mWarehouse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mWarehouse") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mWarehouse' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mWarehouseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mWarehouse' is required. Either set @Required to field 'mWarehouse' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mWindowEndsAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mWindowEndsAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mWindowEndsAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'mWindowEndsAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mWindowEndsAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mWindowEndsAt' is required. Either set @Required to field 'mWindowEndsAt' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check above has passed.
        return columnInfo;
    }

    /**
     * Internal table name: the model class name with the class_ prefix, the same name that
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_ISChatConversation";
    }

    /**
     * Returns the shared read-only list, which callers cannot modify.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds a managed conversation from a JSONObject. With update true and a non-null mCompoundId
     * that matches an existing row, that row is wrapped and overwritten; otherwise a new row is
     * created with the JSON key. Only keys present in the JSON are written, so absent keys leave
     * current or default values. Explicit nulls clear nullable fields and throw for mTopicId and
     * mUnreadCount.
     */
    @SuppressWarnings("cast")
    public static ISChatConversation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the field names the new row should not take from the superclass initializer.
        // Only mLastMessage can be added, hence a capacity of 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        ISChatConversation obj = null;
        if (update) {
            Table table = realm.getTable(ISChatConversation.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing or null key
            // skips the lookup and leaves rowIndex at NO_MATCH, which sends control to the create
            // path below.
            if (!json.isNull("mCompoundId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mCompoundId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just before new so that the proxy's injection binds to the
                // found row. Default values are not accepted, because the row already holds data.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISChatConversation.class), false, Collections.<String> emptyList());
                    obj = new ISChatConversationRealmProxy();
                } finally {
                    // Cleared in finally, so a later construction cannot pick up this row even if
                    // the constructor throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluded so that the initializer's message, if there is one, is not copied into the
            // Realm before the JSON value replaces it below.
            if (json.has("mLastMessage")) {
                excludeFields.add("mLastMessage");
            }
            if (json.has("mCompoundId")) {
                if (json.isNull("mCompoundId")) {
                    // An explicit JSON null key still creates a row, with null as its primary key.
                    obj = (ISChatConversationRealmProxy) realm.createObjectInternal(ISChatConversation.class, null, true, excludeFields);
                } else {
                    obj = (ISChatConversationRealmProxy) realm.createObjectInternal(ISChatConversation.class, json.getString("mCompoundId"), true, excludeFields);
                }
            } else {
                // Reached only when creating a row, since a found row already has a key; for
                // example, an object holding only mTopicId throws here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mCompoundId'.");
            }
        }
        if (json.has("mLastMessage")) {
            if (json.isNull("mLastMessage")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mLastMessage(null);
            } else {
                // The nested object is created or updated with the same update flag and then
                // linked through the live setter, which accepts it because it is already managed
                // in this Realm.
                ISChatMessage mLastMessageObj = ISChatMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mLastMessage"), update);
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mLastMessage(mLastMessageObj);
            }
        }
        if (json.has("mSenderAvatarUrl")) {
            if (json.isNull("mSenderAvatarUrl")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderAvatarUrl(null);
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderAvatarUrl((String) json.getString("mSenderAvatarUrl"));
            }
        }
        if (json.has("mSenderInitials")) {
            if (json.isNull("mSenderInitials")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderInitials(null);
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderInitials((String) json.getString("mSenderInitials"));
            }
        }
        if (json.has("mSenderName")) {
            if (json.isNull("mSenderName")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderName(null);
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderName((String) json.getString("mSenderName"));
            }
        }
        if (json.has("mSenderRole")) {
            if (json.isNull("mSenderRole")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderRole(null);
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderRole((String) json.getString("mSenderRole"));
            }
        }
        if (json.has("mSentAt")) {
            if (json.isNull("mSentAt")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mSentAt(null);
            } else {
                // Dates accept two forms: a String is parsed by JsonUtils.stringToDate, and any
                // other value is read with getLong as milliseconds since the epoch, so 1000
                // becomes one second after the epoch.
                Object timestamp = json.get("mSentAt");
                if (timestamp instanceof String) {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSentAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSentAt(new Date(json.getLong("mSentAt")));
                }
            }
        }
        if (json.has("mTopicId")) {
            if (json.isNull("mTopicId")) {
                // Primitive fields reject an explicit null with IllegalArgumentException; by this
                // point the row may already exist with the earlier fields written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'mTopicId' to null.");
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mTopicId((long) json.getLong("mTopicId"));
            }
        }
        if (json.has("mTopicType")) {
            if (json.isNull("mTopicType")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mTopicType(null);
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mTopicType((String) json.getString("mTopicType"));
            }
        }
        // Same null rule as mTopicId; a present, non-null value is read with getInt.
        if (json.has("mUnreadCount")) {
            if (json.isNull("mUnreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mUnreadCount' to null.");
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mUnreadCount((int) json.getInt("mUnreadCount"));
            }
        }
        if (json.has("mWarehouse")) {
            if (json.isNull("mWarehouse")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mWarehouse(null);
            } else {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mWarehouse((String) json.getString("mWarehouse"));
            }
        }
        if (json.has("mWindowEndsAt")) {
            if (json.isNull("mWindowEndsAt")) {
                ((ISChatConversationRealmProxyInterface) obj).realmSet$mWindowEndsAt(null);
            } else {
                Object timestamp = json.get("mWindowEndsAt");
                if (timestamp instanceof String) {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mWindowEndsAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mWindowEndsAt(new Date(json.getLong("mWindowEndsAt")));
                }
            }
        }
        return obj;
    }

    /**
     * Streaming variant: fills an unmanaged ISChatConversation from the reader and then copies it
     * into realm in one step. It never looks up an existing row, so there is no update path.
     * TargetApi 11 reflects that android.util.JsonReader was added in that API level.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ISChatConversation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged object, so the setters below just store into its fields, and keys
        // missing from the JSON leave whatever the object already holds.
        ISChatConversation obj = new ISChatConversation();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mCompoundId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mCompoundId(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mCompoundId((String) reader.nextString());
                }
                // Set even for a JSON null key, so only a completely absent mCompoundId fails the
                // check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("mLastMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mLastMessage(null);
                } else {
                    // The nested message is read from the current reader position, which consumes
                    // the whole nested object before the loop reads the next name.
                    ISChatMessage mLastMessageObj = ISChatMessageRealmProxy.createUsingJsonStream(realm, reader);
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mLastMessage(mLastMessageObj);
                }
            } else if (name.equals("mSenderAvatarUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderAvatarUrl(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderAvatarUrl((String) reader.nextString());
                }
            } else if (name.equals("mSenderInitials")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderInitials(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderInitials((String) reader.nextString());
                }
            } else if (name.equals("mSenderName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderName(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderName((String) reader.nextString());
                }
            } else if (name.equals("mSenderRole")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderRole(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSenderRole((String) reader.nextString());
                }
            } else if (name.equals("mSentAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSentAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are ignored: -1 or -5 leaves mSentAt at whatever the object
                    // already held, while 0 is stored as the epoch.
                    if (timestamp > -1) {
                        ((ISChatConversationRealmProxyInterface) obj).realmSet$mSentAt(new Date(timestamp));
                    }
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mSentAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("mTopicId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mTopicId' to null.");
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mTopicId((long) reader.nextLong());
                }
            } else if (name.equals("mTopicType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mTopicType(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mTopicType((String) reader.nextString());
                }
            } else if (name.equals("mUnreadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mUnreadCount' to null.");
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mUnreadCount((int) reader.nextInt());
                }
            } else if (name.equals("mWarehouse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mWarehouse(null);
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mWarehouse((String) reader.nextString());
                }
            } else if (name.equals("mWindowEndsAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mWindowEndsAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ISChatConversationRealmProxyInterface) obj).realmSet$mWindowEndsAt(new Date(timestamp));
                    }
                } else {
                    ((ISChatConversationRealmProxyInterface) obj).realmSet$mWindowEndsAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped together with any nested value, so extra JSON fields do
                // not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader is positioned past this object even when the
        // key is missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mCompoundId'.");
        }
        // copyToRealm turns the filled unmanaged object into a managed row and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed conversation in realm for object. An object already managed by a Realm
     * with the same path is returned as it is, and one from another thread's Realm is rejected.
     * With update true and an existing row holding the same mCompoundId, update overwrites that
     * row; otherwise copy creates a new one. cache maps source objects to their managed results
     * across one whole copy operation.
     */
    public static ISChatConversation copyOrUpdate(Realm realm, ISChatConversation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares thread ids, so a managed object from any other thread is refused before
        // anything is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the same Realm file, so the object is already where it needs to be
        // and no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object seen earlier in this operation returns its earlier result, which keeps
        // shared and cyclic links pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ISChatConversation) cachedRealmObject;
        } else {
            ISChatConversation realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ISChatConversation.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks the key up in the primary key column; a miss falls back to copy below.
                long rowIndex = table.findFirstString(pkColumnIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mCompoundId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISChatConversation.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ISChatConversationRealmProxy();
                        // Cached before update recurses into mLastMessage, so a path that leads
                        // back to object reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row with this key exists, so the object is inserted as new even though
                    // update was requested.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's mCompoundId and copies every other field onto it. The
     * link is copied recursively through ISChatMessageRealmProxy.copyOrUpdate with the same update
     * flag, reusing cached results. It does no key lookup of its own; copyOrUpdate calls it only
     * after finding no match, or when update is false.
     */
    public static ISChatConversation copy(Realm realm, ISChatConversation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ISChatConversation) cachedRealmObject;
        } else {
            // Default values are not accepted here, so the superclass initializer writes nothing,
            // and the fields copied below are the only values written.
            ISChatConversation realmObject = realm.createObjectInternal(ISChatConversation.class, ((ISChatConversationRealmProxyInterface) newObject).realmGet$mCompoundId(), false, Collections.<String>emptyList());
            // Registered before the link is copied, so a message chain that leads back to
            // newObject resolves to this row instead of copying it again.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ISChatConversationRealmProxyInterface realmObjectSource = (ISChatConversationRealmProxyInterface) newObject;
            ISChatConversationRealmProxyInterface realmObjectCopy = (ISChatConversationRealmProxyInterface) realmObject;

            ISChatMessage mLastMessageObj = realmObjectSource.realmGet$mLastMessage();
            if (mLastMessageObj != null) {
                ISChatMessage cachemLastMessage = (ISChatMessage) cache.get(mLastMessageObj);
                if (cachemLastMessage != null) {
                    realmObjectCopy.realmSet$mLastMessage(cachemLastMessage);
                } else {
                    // An uncached message is copied or updated into this Realm, which yields a
                    // managed object that the live link setter accepts.
                    realmObjectCopy.realmSet$mLastMessage(ISChatMessageRealmProxy.copyOrUpdate(realm, mLastMessageObj, update, cache));
                }
            } else {
                realmObjectCopy.realmSet$mLastMessage(null);
            }
            realmObjectCopy.realmSet$mSenderAvatarUrl(realmObjectSource.realmGet$mSenderAvatarUrl());
            realmObjectCopy.realmSet$mSenderInitials(realmObjectSource.realmGet$mSenderInitials());
            realmObjectCopy.realmSet$mSenderName(realmObjectSource.realmGet$mSenderName());
            realmObjectCopy.realmSet$mSenderRole(realmObjectSource.realmGet$mSenderRole());
            realmObjectCopy.realmSet$mSentAt(realmObjectSource.realmGet$mSentAt());
            realmObjectCopy.realmSet$mTopicId(realmObjectSource.realmGet$mTopicId());
            realmObjectCopy.realmSet$mTopicType(realmObjectSource.realmGet$mTopicType());
            realmObjectCopy.realmSet$mUnreadCount(realmObjectSource.realmGet$mUnreadCount());
            realmObjectCopy.realmSet$mWarehouse(realmObjectSource.realmGet$mWarehouse());
            realmObjectCopy.realmSet$mWindowEndsAt(realmObjectSource.realmGet$mWindowEndsAt());
            return realmObject;
        }
    }

    /**
     * Writes one unmanaged conversation directly into the table through native setters, without
     * creating a proxy, and returns its row index. A duplicate primary key throws through
     * Table.throwDuplicatePrimaryKeyException. Null strings and dates are skipped. The link is
     * followed through ISChatMessageRealmProxy.insert, and cache keeps any message from being
     * inserted twice.
     */
    public static long insert(Realm realm, ISChatConversation object, Map<RealmModel, Long> cache) {
        // An object already managed in a Realm at this path is not inserted again; its existing
        // row index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISChatConversation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatConversationColumnInfo columnInfo = (ISChatConversationColumnInfo) realm.schema.getColumnInfo(ISChatConversation.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ISChatConversationRealmProxyInterface) object).realmGet$mCompoundId();
        // A null key skips the lookup and goes straight to adding a row whose key is null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is followed, so a cycle that leads back to object finds this row
        // index.
        cache.put(object, rowIndex);

        ISChatMessage mLastMessageObj = ((ISChatConversationRealmProxyInterface) object).realmGet$mLastMessage();
        if (mLastMessageObj != null) {
            Long cachemLastMessage = cache.get(mLastMessageObj);
            if (cachemLastMessage == null) {
                // Inserts the message the first time it is seen; a cached index means it was
                // already written during this operation.
                cachemLastMessage = ISChatMessageRealmProxy.insert(realm, mLastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mLastMessageIndex, rowIndex, cachemLastMessage, false);
        }

        // Only non-null values are written, so for a skipped field the new row keeps the cell
        // contents it started with.
        String realmGet$mSenderAvatarUrl = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
        if (realmGet$mSenderAvatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
        }

        String realmGet$mSenderInitials = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderInitials();
        if (realmGet$mSenderInitials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
        }

        String realmGet$mSenderName = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderName();
        if (realmGet$mSenderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
        }

        String realmGet$mSenderRole = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderRole();
        if (realmGet$mSenderRole != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderRoleIndex, rowIndex, realmGet$mSenderRole, false);
        }

        Date realmGet$mSentAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mSentAt();
        if (realmGet$mSentAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mSentAtIndex, rowIndex, realmGet$mSentAt.getTime(), false);
        }
        // Primitive fields are written unconditionally, including zero.
        Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicId(), false);

        String realmGet$mTopicType = ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicType();
        if (realmGet$mTopicType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mUnreadCountIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mUnreadCount(), false);

        String realmGet$mWarehouse = ((ISChatConversationRealmProxyInterface) object).realmGet$mWarehouse();
        if (realmGet$mWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mWarehouseIndex, rowIndex, realmGet$mWarehouse, false);
        }

        Date realmGet$mWindowEndsAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mWindowEndsAt();
        if (realmGet$mWindowEndsAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mWindowEndsAtIndex, rowIndex, realmGet$mWindowEndsAt.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. It looks up the table, column info and key column once, then writes
     * each object as the single-object insert does. Objects already in cache are skipped entirely,
     * and managed objects from this Realm's path only have their row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ISChatConversation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatConversationColumnInfo columnInfo = (ISChatConversationColumnInfo) realm.schema.getColumnInfo(ISChatConversation.class);
        long pkColumnIndex = table.getPrimaryKey();
        ISChatConversation object = null;
        while (objects.hasNext()) {
            object = (ISChatConversation) objects.next();
            // Skips objects written earlier in this call or by a nested insert, so an iterator
            // that yields the same object twice inserts it once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ISChatConversationRealmProxyInterface) object).realmGet$mCompoundId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                ISChatMessage mLastMessageObj = ((ISChatConversationRealmProxyInterface) object).realmGet$mLastMessage();
                if (mLastMessageObj != null) {
                    Long cachemLastMessage = cache.get(mLastMessageObj);
                    if (cachemLastMessage == null) {
                        cachemLastMessage = ISChatMessageRealmProxy.insert(realm, mLastMessageObj, cache);
                    }
                    table.setLink(columnInfo.mLastMessageIndex, rowIndex, cachemLastMessage, false);
                }
                String realmGet$mSenderAvatarUrl = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
                if (realmGet$mSenderAvatarUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
                }
                String realmGet$mSenderInitials = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderInitials();
                if (realmGet$mSenderInitials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
                }
                String realmGet$mSenderName = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderName();
                if (realmGet$mSenderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
                }
                String realmGet$mSenderRole = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderRole();
                if (realmGet$mSenderRole != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderRoleIndex, rowIndex, realmGet$mSenderRole, false);
                }
                Date realmGet$mSentAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mSentAt();
                if (realmGet$mSentAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mSentAtIndex, rowIndex, realmGet$mSentAt.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicId(), false);
                String realmGet$mTopicType = ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicType();
                if (realmGet$mTopicType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mUnreadCountIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mUnreadCount(), false);
                String realmGet$mWarehouse = ((ISChatConversationRealmProxyInterface) object).realmGet$mWarehouse();
                if (realmGet$mWarehouse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mWarehouseIndex, rowIndex, realmGet$mWarehouse, false);
                }
                Date realmGet$mWindowEndsAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mWindowEndsAt();
                if (realmGet$mWindowEndsAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mWindowEndsAtIndex, rowIndex, realmGet$mWindowEndsAt.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten instead
     * of raising a duplicate-key error. Every field is written, nulls included, so values from the
     * row's earlier contents are cleared; for example, a null mSenderName on the object sets the
     * stored name to null.
     */
    public static long insertOrUpdate(Realm realm, ISChatConversation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISChatConversation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatConversationColumnInfo columnInfo = (ISChatConversationColumnInfo) realm.schema.getColumnInfo(ISChatConversation.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ISChatConversationRealmProxyInterface) object).realmGet$mCompoundId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a found row index is reused as it is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        // Cached before the link is followed, for the same cycle reason as in insert.
        cache.put(object, rowIndex);

        ISChatMessage mLastMessageObj = ((ISChatConversationRealmProxyInterface) object).realmGet$mLastMessage();
        if (mLastMessageObj != null) {
            Long cachemLastMessage = cache.get(mLastMessageObj);
            if (cachemLastMessage == null) {
                cachemLastMessage = ISChatMessageRealmProxy.insertOrUpdate(realm, mLastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mLastMessageIndex, rowIndex, cachemLastMessage, false);
        } else {
            // A null link is cleared explicitly, because a reused row may still point at an
            // earlier message.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mLastMessageIndex, rowIndex);
        }

        String realmGet$mSenderAvatarUrl = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
        if (realmGet$mSenderAvatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
        } else {
            // Unlike insert, this writes an explicit null, so an old value in a reused row does
            // not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, false);
        }

        String realmGet$mSenderInitials = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderInitials();
        if (realmGet$mSenderInitials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, false);
        }

        String realmGet$mSenderName = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderName();
        if (realmGet$mSenderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, false);
        }

        String realmGet$mSenderRole = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderRole();
        if (realmGet$mSenderRole != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mSenderRoleIndex, rowIndex, realmGet$mSenderRole, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSenderRoleIndex, rowIndex, false);
        }

        Date realmGet$mSentAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mSentAt();
        if (realmGet$mSentAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mSentAtIndex, rowIndex, realmGet$mSentAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mSentAtIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicId(), false);

        String realmGet$mTopicType = ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicType();
        if (realmGet$mTopicType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mUnreadCountIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mUnreadCount(), false);

        String realmGet$mWarehouse = ((ISChatConversationRealmProxyInterface) object).realmGet$mWarehouse();
        if (realmGet$mWarehouse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mWarehouseIndex, rowIndex, realmGet$mWarehouse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mWarehouseIndex, rowIndex, false);
        }

        Date realmGet$mWindowEndsAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mWindowEndsAt();
        if (realmGet$mWindowEndsAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mWindowEndsAtIndex, rowIndex, realmGet$mWindowEndsAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mWindowEndsAtIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache-skip and same-path rules as the bulk insert
     * and the same overwrite-everything behaviour per object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ISChatConversation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISChatConversationColumnInfo columnInfo = (ISChatConversationColumnInfo) realm.schema.getColumnInfo(ISChatConversation.class);
        long pkColumnIndex = table.getPrimaryKey();
        ISChatConversation object = null;
        while (objects.hasNext()) {
            object = (ISChatConversation) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ISChatConversationRealmProxyInterface) object).realmGet$mCompoundId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                ISChatMessage mLastMessageObj = ((ISChatConversationRealmProxyInterface) object).realmGet$mLastMessage();
                if (mLastMessageObj != null) {
                    Long cachemLastMessage = cache.get(mLastMessageObj);
                    if (cachemLastMessage == null) {
                        cachemLastMessage = ISChatMessageRealmProxy.insertOrUpdate(realm, mLastMessageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mLastMessageIndex, rowIndex, cachemLastMessage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mLastMessageIndex, rowIndex);
                }
                String realmGet$mSenderAvatarUrl = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderAvatarUrl();
                if (realmGet$mSenderAvatarUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, realmGet$mSenderAvatarUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderAvatarUrlIndex, rowIndex, false);
                }
                String realmGet$mSenderInitials = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderInitials();
                if (realmGet$mSenderInitials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, realmGet$mSenderInitials, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderInitialsIndex, rowIndex, false);
                }
                String realmGet$mSenderName = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderName();
                if (realmGet$mSenderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, realmGet$mSenderName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderNameIndex, rowIndex, false);
                }
                String realmGet$mSenderRole = ((ISChatConversationRealmProxyInterface) object).realmGet$mSenderRole();
                if (realmGet$mSenderRole != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mSenderRoleIndex, rowIndex, realmGet$mSenderRole, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSenderRoleIndex, rowIndex, false);
                }
                Date realmGet$mSentAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mSentAt();
                if (realmGet$mSentAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mSentAtIndex, rowIndex, realmGet$mSentAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mSentAtIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mTopicIdIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicId(), false);
                String realmGet$mTopicType = ((ISChatConversationRealmProxyInterface) object).realmGet$mTopicType();
                if (realmGet$mTopicType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, realmGet$mTopicType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mTopicTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mUnreadCountIndex, rowIndex, ((ISChatConversationRealmProxyInterface) object).realmGet$mUnreadCount(), false);
                String realmGet$mWarehouse = ((ISChatConversationRealmProxyInterface) object).realmGet$mWarehouse();
                if (realmGet$mWarehouse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mWarehouseIndex, rowIndex, realmGet$mWarehouse, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mWarehouseIndex, rowIndex, false);
                }
                Date realmGet$mWindowEndsAt = ((ISChatConversationRealmProxyInterface) object).realmGet$mWindowEndsAt();
                if (realmGet$mWindowEndsAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mWindowEndsAtIndex, rowIndex, realmGet$mWindowEndsAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mWindowEndsAtIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed conversation, following mLastMessage down to maxDepth.
     * It returns null for a null input or when currentDepth is past maxDepth. cache keeps one copy
     * per source together with the shallowest depth it was filled at, so a shared message is
     * copied once and a cycle stops at a reused copy. With maxDepth 0, this object's own fields
     * are copied and the nested call receives depth 1.
     */
    public static ISChatConversation createDetachedCopy(ISChatConversation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ISChatConversation unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or a shallower one, so it holds at least as much of
                // the graph as this call would copy.
                return (ISChatConversation)cachedObject.object;
            } else {
                unmanagedObject = (ISChatConversation)cachedObject.object;
                // Seen only at a deeper level before: its minDepth is lowered and its fields are
                // refilled below, so links cut off earlier can now be followed further.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // Cached before its fields are filled, so a cycle that reaches this conversation again
            // returns the same copy.
            unmanagedObject = new ISChatConversation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ISChatConversationRealmProxyInterface unmanagedCopy = (ISChatConversationRealmProxyInterface) unmanagedObject;
        ISChatConversationRealmProxyInterface realmSource = (ISChatConversationRealmProxyInterface) realmObject;
        // Setting the key works here because unmanagedObject is a plain model instance, not a
        // proxy whose key setter would throw.
        unmanagedCopy.realmSet$mCompoundId(realmSource.realmGet$mCompoundId());

        // Deep copy of mLastMessage
        unmanagedCopy.realmSet$mLastMessage(ISChatMessageRealmProxy.createDetachedCopy(realmSource.realmGet$mLastMessage(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$mSenderAvatarUrl(realmSource.realmGet$mSenderAvatarUrl());
        unmanagedCopy.realmSet$mSenderInitials(realmSource.realmGet$mSenderInitials());
        unmanagedCopy.realmSet$mSenderName(realmSource.realmGet$mSenderName());
        unmanagedCopy.realmSet$mSenderRole(realmSource.realmGet$mSenderRole());
        unmanagedCopy.realmSet$mSentAt(realmSource.realmGet$mSentAt());
        unmanagedCopy.realmSet$mTopicId(realmSource.realmGet$mTopicId());
        unmanagedCopy.realmSet$mTopicType(realmSource.realmGet$mTopicType());
        unmanagedCopy.realmSet$mUnreadCount(realmSource.realmGet$mUnreadCount());
        unmanagedCopy.realmSet$mWarehouse(realmSource.realmGet$mWarehouse());
        unmanagedCopy.realmSet$mWindowEndsAt(realmSource.realmGet$mWindowEndsAt());

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing managed row with newObject's values, nulls
     * included, and returns the same managed object. mCompoundId is left alone because both
     * objects already share that key.
     */
    static ISChatConversation update(Realm realm, ISChatConversation realmObject, ISChatConversation newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ISChatConversationRealmProxyInterface realmObjectTarget = (ISChatConversationRealmProxyInterface) realmObject;
        ISChatConversationRealmProxyInterface realmObjectSource = (ISChatConversationRealmProxyInterface) newObject;

        ISChatMessage mLastMessageObj = realmObjectSource.realmGet$mLastMessage();
        if (mLastMessageObj != null) {
            ISChatMessage cachemLastMessage = (ISChatMessage) cache.get(mLastMessageObj);
            if (cachemLastMessage != null) {
                realmObjectTarget.realmSet$mLastMessage(cachemLastMessage);
            } else {
                // Passes true regardless of the outer flag; within this class, update runs only on
                // the update path of copyOrUpdate.
                realmObjectTarget.realmSet$mLastMessage(ISChatMessageRealmProxy.copyOrUpdate(realm, mLastMessageObj, true, cache));
            }
        } else {
            realmObjectTarget.realmSet$mLastMessage(null);
        }
        realmObjectTarget.realmSet$mSenderAvatarUrl(realmObjectSource.realmGet$mSenderAvatarUrl());
        realmObjectTarget.realmSet$mSenderInitials(realmObjectSource.realmGet$mSenderInitials());
        realmObjectTarget.realmSet$mSenderName(realmObjectSource.realmGet$mSenderName());
        realmObjectTarget.realmSet$mSenderRole(realmObjectSource.realmGet$mSenderRole());
        realmObjectTarget.realmSet$mSentAt(realmObjectSource.realmGet$mSentAt());
        realmObjectTarget.realmSet$mTopicId(realmObjectSource.realmGet$mTopicId());
        realmObjectTarget.realmSet$mTopicType(realmObjectSource.realmGet$mTopicType());
        realmObjectTarget.realmSet$mUnreadCount(realmObjectSource.realmGet$mUnreadCount());
        realmObjectTarget.realmSet$mWarehouse(realmObjectSource.realmGet$mWarehouse());
        realmObjectTarget.realmSet$mWindowEndsAt(realmObjectSource.realmGet$mWindowEndsAt());
        return realmObject;
    }

    /**
     * Readable dump of all fields. An invalid object yields the fixed text Invalid object instead
     * of touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ISChatConversation = [");
        stringBuilder.append("{mCompoundId:");
        stringBuilder.append(realmGet$mCompoundId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mLastMessage:");
        // The linked message is shown only by its type name, so printing does not recurse into the
        // message or its own links.
        stringBuilder.append(realmGet$mLastMessage() != null ? "ISChatMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderAvatarUrl:");
        stringBuilder.append(realmGet$mSenderAvatarUrl() != null ? realmGet$mSenderAvatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderInitials:");
        stringBuilder.append(realmGet$mSenderInitials() != null ? realmGet$mSenderInitials() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderName:");
        stringBuilder.append(realmGet$mSenderName() != null ? realmGet$mSenderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSenderRole:");
        stringBuilder.append(realmGet$mSenderRole() != null ? realmGet$mSenderRole() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mSentAt:");
        stringBuilder.append(realmGet$mSentAt() != null ? realmGet$mSentAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mTopicId:");
        stringBuilder.append(realmGet$mTopicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mTopicType:");
        stringBuilder.append(realmGet$mTopicType() != null ? realmGet$mTopicType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mUnreadCount:");
        stringBuilder.append(realmGet$mUnreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mWarehouse:");
        stringBuilder.append(realmGet$mWarehouse() != null ? realmGet$mWarehouse() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mWindowEndsAt:");
        stringBuilder.append(realmGet$mWindowEndsAt() != null ? realmGet$mWindowEndsAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound state to library code and to other proxies; the same-Realm checks in
     * realmSet$mLastMessage reach a message's state through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, the table name and the row index, so two proxies for the
     * same row hash alike. Unlike toString, it does not check validity first. With both names null
     * and row 5: 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves; for index 5 the high half
        // is 0, which gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
