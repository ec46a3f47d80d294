/*
 * Maps one persisted alert record onto a Realm table row and moves it between JSON, unmanaged
 * objects and storage. The nested column-info type resolves each field's column position once per
 * table. The proxy's getters and setters then read and write the current row through its proxy
 * state, using those positions. Static methods build and check the table schema, create or update
 * rows from JSON, copy or insert unmanaged object graphs using identity caches, and turn managed
 * rows back into plain objects. The string field mUUID is the primary key: every create, copy and
 * insert path finds rows by it, and its setter refuses changes once the object is built.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.communication.ISChatConversation;
import com.instacart.instashopper.v2.push.ISInAppStickyAlert;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage;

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
 * Managed subclass of the alert model. Each realmGet$ and realmSet$ override sends field access to
 * the table row held in proxyState instead of to plain Java fields. An instance is usable only
 * after realm$injectObjectContext has filled proxyState and columnInfo.
 */
public class ISInAppStickyAlertRealmProxy extends com.instacart.instashopper.v2.push.ISInAppStickyAlert
    implements RealmObjectProxy, ISInAppStickyAlertRealmProxyInterface {

    /**
     * Holds the table column position of each of the ten persisted fields, resolved by name when
     * the table is opened. Accessors can then address columns directly instead of looking up names
     * on every call.
     */
    static final class ISInAppStickyAlertColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each value is taken from the table by field name, so it follows the table's own column
         * layout rather than the order of these declarations. It is valid only for the table it
         * was read from.
         */
        public long mIdIndex;
        public long mTypeIndex;
        public long mUrlIndex;
        public long mUUIDIndex;
        public long mBatchIdIndex;
        public long mBannerIndex;
        public long mConversationIndex;
        public long mCreatedAtIndex;
        public long mMessageIndex;
        public long mExpireAtIndex;

        /**
         * Looks up each field's column in the given table with getValidColumnIndex, passing along
         * the realm path and the class name. It also records each name-to-position pair in a map
         * so columns can be found by name later.
         */
        ISInAppStickyAlertColumnInfo(String path, Table table) {
            // Sized for the ten fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);

            this.mIdIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mId");
            indicesMap.put("mId", mIdIndex);

            this.mTypeIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mType");
            indicesMap.put("mType", mTypeIndex);

            this.mUrlIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mUrl");
            indicesMap.put("mUrl", mUrlIndex);

            this.mUUIDIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mUUID");
            indicesMap.put("mUUID", mUUIDIndex);

            this.mBatchIdIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mBatchId");
            indicesMap.put("mBatchId", mBatchIdIndex);

            this.mBannerIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mBanner");
            indicesMap.put("mBanner", mBannerIndex);

            this.mConversationIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mConversation");
            indicesMap.put("mConversation", mConversationIndex);

            this.mCreatedAtIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mCreatedAt");
            indicesMap.put("mCreatedAt", mCreatedAtIndex);

            this.mMessageIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mMessage");
            indicesMap.put("mMessage", mMessageIndex);

            this.mExpireAtIndex = getValidColumnIndex(path, table, "ISInAppStickyAlert", "mExpireAt");
            indicesMap.put("mExpireAt", mExpireAtIndex);

            // The name map is published only after all ten lookups have returned. If any
            // getValidColumnIndex call throws, construction stops before this point.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast requires other to be this same column-info type. Any other ColumnInfo
            // subclass fails here with ClassCastException before a single position is overwritten.
            final ISInAppStickyAlertColumnInfo otherInfo = (ISInAppStickyAlertColumnInfo) other;
            this.mIdIndex = otherInfo.mIdIndex;
            this.mTypeIndex = otherInfo.mTypeIndex;
            this.mUrlIndex = otherInfo.mUrlIndex;
            this.mUUIDIndex = otherInfo.mUUIDIndex;
            this.mBatchIdIndex = otherInfo.mBatchIdIndex;
            this.mBannerIndex = otherInfo.mBannerIndex;
            this.mConversationIndex = otherInfo.mConversationIndex;
            this.mCreatedAtIndex = otherInfo.mCreatedAtIndex;
            this.mMessageIndex = otherInfo.mMessageIndex;
            this.mExpireAtIndex = otherInfo.mExpireAtIndex;

            // The name map is taken from the same source as the ten positions, so names and
            // positions keep agreeing after the copy.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Delegates to the superclass clone and narrows the result, so callers get the typed
         * position fields without a cast of their own.
         */
        @Override
        public final ISInAppStickyAlertColumnInfo clone() {
            return (ISInAppStickyAlertColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor of this proxy. Set once in realm$injectObjectContext
     * from the shared object context.
     */
    private ISInAppStickyAlertColumnInfo columnInfo;
    /**
     * Holds the owning realm, the backing row, whether writes made during construction are
     * accepted, and which link fields those writes skip. It stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<com.instacart.instashopper.v2.push.ISInAppStickyAlert> proxyState;
    /**
     * Persisted field names in a fixed order, returned by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mId");
        fieldNames.add("mType");
        fieldNames.add("mUrl");
        fieldNames.add("mUUID");
        fieldNames.add("mBatchId");
        fieldNames.add("mBanner");
        fieldNames.add("mConversation");
        fieldNames.add("mCreatedAt");
        fieldNames.add("mMessage");
        fieldNames.add("mExpireAt");
        // Wrapped read-only, so callers of getFieldNames cannot add names to or remove names from
        // the shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. In this file, instances are created only after the shared object context
     * has been filled with the target row.
     */
    ISInAppStickyAlertRealmProxy() {
        // Ends the construction phase. After this, setters write through the row with a validity
        // check, and realmSet$mUUID always throws. proxyState must already be non-null at this
        // point, or this line throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the shared
     * object context into this proxy. In this file, callers set that context just before
     * constructing a proxy and clear it in a finally block afterwards.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // This guard makes the injection happen once. A second call keeps the existing row
        // binding.
        if (this.proxyState == null) {
            final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // The context's column info must belong to this alert type. Info for any other type
            // fails this cast.
            this.columnInfo = (ISInAppStickyAlertColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<com.instacart.instashopper.v2.push.ISInAppStickyAlert>(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setRow$realm(context.getRow());
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    /**
     * checkIfValid on the owning realm runs before the row is read, so any failure it reports
     * comes before the column is touched.
     */
    @SuppressWarnings("cast")
    public long realmGet$mId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mIdIndex);
    }

    /**
     * Writes in one of two modes. During construction it writes through the table at the row's
     * index and honors the accept-default flag. Afterwards it checks the realm and sets the value
     * on the row itself.
     */
    @SuppressWarnings("cast")
    public void realmSet$mId(long value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, writes made during construction are
            // dropped. The row keeps what it held at creation, and the caller writes the real
            // values after construction ends.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the write goes through the table, with the row index and a
            // trailing true, rather than through Row.setLong as after construction.
            row.getTable().setLong(columnInfo.mIdIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, the realm is checked for validity before the row changes.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mIdIndex, value);
    }

    /**
     * Reads the nullable type string column after the realm validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$mType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mTypeIndex);
    }

    /**
     * Same two-mode write as realmSet$mId. Nulls are written with setNull because this column is
     * nullable, which validateTable requires.
     */
    @SuppressWarnings("cast")
    public void realmSet$mType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null and non-null values use separate row calls, so setString is never given null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mTypeIndex, value);
        }
    }

    /**
     * Reads the nullable url string column after the realm validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$mUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mUrlIndex);
    }

    /**
     * Mirrors realmSet$mType for the url column, including the null handling in both modes.
     */
    @SuppressWarnings("cast")
    public void realmSet$mUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mUrlIndex, value);
        }
    }

    /**
     * Reads the primary key string. It can be null, because the schema does not mark mUUID as
     * required.
     */
    @SuppressWarnings("cast")
    public String realmGet$mUUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mUUIDIndex);
    }

    /**
     * Primary-key setter. The key is fixed when the row is created, by createObjectInternal or
     * addEmptyRowWithPrimaryKey in this file, so this setter never writes to the row.
     */
    @SuppressWarnings("cast")
    public void realmSet$mUUID(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created; writes during construction are ignored.
            return;
        }

        // After construction, every call throws RealmException, even when value equals the current
        // key. The validity check runs first, so any failure from checkIfValid surfaces before the
        // key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'mUUID' cannot be changed after object was created.");
    }

    /**
     * Reads the non-nullable batch long column after the validity check.
     */
    @SuppressWarnings("cast")
    public long realmGet$mBatchId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.mBatchIdIndex);
    }

    /**
     * Same two-mode write as realmSet$mId, applied to the batch column.
     */
    @SuppressWarnings("cast")
    public void realmSet$mBatchId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mBatchIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mBatchIdIndex, value);
    }

    /**
     * Returns null for an empty link. Otherwise it turns the linked row index into a managed
     * banner object of the same realm, with no excluded fields.
     */
    public com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner realmGet$mBanner() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mBannerIndex)) {
            return null;
        }
        // getLink returns the target row's index in the banner table, and realm.get wraps that row
        // in a managed object.
        return proxyState.getRealm$realm().get(com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner.class, proxyState.getRow$realm().getLink(columnInfo.mBannerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter whose rules depend on the phase. During construction, an unmanaged banner is
     * first copied into this realm. After construction, only managed, valid objects of this same
     * realm instance are accepted.
     */
    @SuppressWarnings("cast")
    public void realmSet$mBanner(com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Link fields named in the excluded list are left untouched during construction.
            // createOrUpdateUsingJsonObject excludes each link present in its JSON and sets that
            // link itself after creation.
            if (!proxyState.getExcludeFields$realm().contains("mBanner")) {
                // An unmanaged banner is stored with copyToRealm first, so that a row exists to
                // link to. The owning realm is cast to Realm for this call.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = (com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner) ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.mBannerIndex);
                } else {
                    // Even a banner that was just copied must still be valid before its row index
                    // is used.
                    if (!RealmObject.isValid(value)) {
                        throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // Realm instances are compared by reference, so an object owned by any other
                    // instance is rejected, even one backed by the same file.
                    if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // Stores the banner's row index as the link. Like other writes during
                    // construction, it uses the table-level call with the row index and a trailing
                    // true.
                    row.getTable().setLink(columnInfo.mBannerIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        // After construction, the owning realm is checked first, so a stale owner fails before the
        // argument is examined.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mBannerIndex);
        } else {
            // Unlike the construction path, nothing is copied automatically here. An unmanaged or
            // invalid banner is refused with IllegalArgumentException.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
            }
            // A managed banner from a different realm instance is refused, because the link stores
            // a row index that only means something within this realm.
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.mBannerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Resolves the conversation link the same way as realmGet$mBanner, and returns null when the
     * link is empty.
     */
    public com.instacart.instashopper.v2.communication.ISChatConversation realmGet$mConversation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mConversationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.instacart.instashopper.v2.communication.ISChatConversation.class, proxyState.getRow$realm().getLink(columnInfo.mConversationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same construction and post-construction rules as realmSet$mBanner, applied to the
     * conversation link and its exclusion name mConversation.
     */
    @SuppressWarnings("cast")
    public void realmSet$mConversation(com.instacart.instashopper.v2.communication.ISChatConversation value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("mConversation")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = (com.instacart.instashopper.v2.communication.ISChatConversation) ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.mConversationIndex);
                } else {
                    if (!RealmObject.isValid(value)) {
                        throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().setLink(columnInfo.mConversationIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mConversationIndex);
        } else {
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.mConversationIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Checks the null marker first and returns null for an empty column, so getDate is called only
     * when a date is stored.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$mCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mCreatedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mCreatedAtIndex);
    }

    /**
     * Nullable date setter following the pattern of realmSet$mType. In either phase, null goes to
     * setNull and a date goes to setDate.
     */
    @SuppressWarnings("cast")
    public void realmSet$mCreatedAt(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Resolves the message link to a managed object of this realm, or returns null when the link
     * is unset.
     */
    public com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage realmGet$mMessage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mMessageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage.class, proxyState.getRow$realm().getLink(columnInfo.mMessageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$mBanner, applied to the message link and its exclusion name mMessage.
     */
    @SuppressWarnings("cast")
    public void realmSet$mMessage(com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("mMessage")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = (com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage) ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.mMessageIndex);
                } else {
                    if (!RealmObject.isValid(value)) {
                        throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    row.getTable().setLink(columnInfo.mMessageIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mMessageIndex);
        } else {
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new java.lang.IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new java.lang.IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.mMessageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the expiry date and returns null when the nullable column holds null.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$mExpireAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mExpireAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.mExpireAtIndex);
    }

    /**
     * Same nullable date write as realmSet$mCreatedAt, applied to the expiry column.
     */
    @SuppressWarnings("cast")
    public void realmSet$mExpireAt(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mExpireAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mExpireAtIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mExpireAtIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.mExpireAtIndex, value);
        }
    }

    /**
     * Returns the alert schema, creating it only when it is absent, so repeated calls return the
     * existing entry instead of adding the fields twice.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ISInAppStickyAlert")) {
            realmObjectSchema = realmSchema.create("ISInAppStickyAlert");
                // The three flags on each add match what validateTable later requires. mId and
                // mBatchId are non-nullable, the strings and dates are nullable, and only mUUID is
                // the primary key with a search index.
                realmObjectSchema.add("mId", RealmFieldType.INTEGER, false, false, true);
                realmObjectSchema.add("mType", RealmFieldType.STRING, false, false, false);
                realmObjectSchema.add("mUrl", RealmFieldType.STRING, false, false, false);
                realmObjectSchema.add("mUUID", RealmFieldType.STRING, true, true, false);
                realmObjectSchema.add("mBatchId", RealmFieldType.INTEGER, false, false, true);
                // Each linked type's schema is created first if it is missing, because the link
                // field needs that schema object from realmSchema.get.
                if (!realmSchema.contains("ISInAppStickyAlertBanner")) {
                    ISInAppStickyAlertBannerRealmProxy.createRealmObjectSchema(realmSchema);
                }
                realmObjectSchema.add("mBanner", RealmFieldType.OBJECT, realmSchema.get("ISInAppStickyAlertBanner"));
                if (!realmSchema.contains("ISChatConversation")) {
                    ISChatConversationRealmProxy.createRealmObjectSchema(realmSchema);
                }
                realmObjectSchema.add("mConversation", RealmFieldType.OBJECT, realmSchema.get("ISChatConversation"));
                realmObjectSchema.add("mCreatedAt", RealmFieldType.DATE, false, false, false);
                if (!realmSchema.contains("ISInAppStickyAlertMessage")) {
                    ISInAppStickyAlertMessageRealmProxy.createRealmObjectSchema(realmSchema);
                }
                realmObjectSchema.add("mMessage", RealmFieldType.OBJECT, realmSchema.get("ISInAppStickyAlertMessage"));
                realmObjectSchema.add("mExpireAt", RealmFieldType.DATE, false, false, false);
        } else {
            // An existing schema is returned as it is; its fields are not checked here.
            // validateTable checks an opened table's columns.
            realmObjectSchema = realmSchema.get("ISInAppStickyAlert");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an opened realm's alert table against this class's ten fields and returns the
     * resolved column info. Any mismatch throws RealmMigrationNeededException carrying the realm
     * path.
     */
    public static ISInAppStickyAlertColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ISInAppStickyAlert")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ISInAppStickyAlert' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ISInAppStickyAlert");
        final long columnCount = table.getColumnCount();
        // Rules for the column count: fewer than ten always fails, and more than ten is accepted
        // only when allowExtraColumns is set, with a debug log entry. For example, 12 columns with
        // the flag set logs and continues, while 9 columns fails either way.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Maps every column's name to its type, extra columns included, so each expected field can
        // be checked by name wherever it sits.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the primary-key check because that check compares the
        // table's key column with the resolved mUUID position.
        final ISInAppStickyAlertColumnInfo columnInfo = new ISInAppStickyAlertColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and it must be the mUUID column. A key on any other
        // column is reported by that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'mUUID' in existing Realm file. @PrimaryKey was added.");
        } else {
             if (table.getPrimaryKey() != columnInfo.mUUIDIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field mUUID");
        }
        }

        // Each field is checked in the same order: the column exists, then it has the expected
        // type, then it has the expected nullability. The first step that fails throws.
        if (!columnTypes.containsKey("mId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mId' in existing Realm file.");
        }
        // Primitive long fields need non-nullable columns, so a nullable mId column is rejected.
        if (table.isColumnNullable(columnInfo.mIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mId' does support null values in the existing Realm file. Use corresponding boxed type for field 'mId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mType' in existing Realm file.");
        }
        // String fields are nullable in this model, so a column marked as required fails here.
        if (!table.isColumnNullable(columnInfo.mTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mType' is required. Either set @Required to field 'mType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mUrl' is required. Either set @Required to field 'mUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mUUID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mUUID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mUUID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mUUID' in existing Realm file.");
        }
        // The primary-key column must also be nullable, which matches the schema leaving mUUID not
        // required.
        if (!table.isColumnNullable(columnInfo.mUUIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'mUUID' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The mUUID column must carry a search index, matching the indexed flag set when the
        // schema is created.
        if (!table.hasSearchIndex(table.getColumnIndex("mUUID"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'mUUID' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("mBatchId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mBatchId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mBatchId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'mBatchId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.mBatchIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mBatchId' does support null values in the existing Realm file. Use corresponding boxed type for field 'mBatchId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mBanner")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mBanner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mBanner") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ISInAppStickyAlertBanner' for field 'mBanner'");
        }
        // For a link, the target table must exist, and the link column's target must have the same
        // schema as that table. Otherwise the error names both tables.
        if (!sharedRealm.hasTable("class_ISInAppStickyAlertBanner")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ISInAppStickyAlertBanner' for field 'mBanner'");
        }
        Table table_1 = sharedRealm.getTable("class_ISInAppStickyAlertBanner");
        if (!table.getLinkTarget(columnInfo.mBannerIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'mBanner': '" + table.getLinkTarget(columnInfo.mBannerIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }

        if (!columnTypes.containsKey("mConversation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mConversation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mConversation") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ISChatConversation' for field 'mConversation'");
        }
        if (!sharedRealm.hasTable("class_ISChatConversation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ISChatConversation' for field 'mConversation'");
        }
        Table table_2 = sharedRealm.getTable("class_ISChatConversation");
        if (!table.getLinkTarget(columnInfo.mConversationIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'mConversation': '" + table.getLinkTarget(columnInfo.mConversationIndex).getName() + "' expected - was '" + table_2.getName() + "'");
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

        if (!columnTypes.containsKey("mMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mMessage") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ISInAppStickyAlertMessage' for field 'mMessage'");
        }
        if (!sharedRealm.hasTable("class_ISInAppStickyAlertMessage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ISInAppStickyAlertMessage' for field 'mMessage'");
        }
        Table table_3 = sharedRealm.getTable("class_ISInAppStickyAlertMessage");
        if (!table.getLinkTarget(columnInfo.mMessageIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'mMessage': '" + table.getLinkTarget(columnInfo.mMessageIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        if (!columnTypes.containsKey("mExpireAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mExpireAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mExpireAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'mExpireAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mExpireAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mExpireAt' is required. Either set @Required to field 'mExpireAt' or migrate using RealmObjectSchema.setNullable().");
        }

        // All checks passed. Proxies bound to this table read their columns through the returned
        // positions.
        return columnInfo;
    }

    /**
     * Storage table name: the class name with the class_ prefix, the same name validateTable looks
     * up.
     */
    public static String getTableName() {
        return "class_ISInAppStickyAlert";
    }

    /**
     * Returns the shared read-only list; no copy is made per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed alert from a JSONObject. When update is set and a row with the
     * same mUUID exists, that row is wrapped and its fields overwritten; otherwise a new row is
     * created with the key. Only keys present in the JSON are written, so absent keys keep their
     * stored or initial values.
     */
    @SuppressWarnings("cast")
    public static com.instacart.instashopper.v2.push.ISInAppStickyAlert createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link names present in the JSON so that object creation skips them. The
        // capacity of 3 matches the three link fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.instacart.instashopper.v2.push.ISInAppStickyAlert obj = null;
        if (update) {
            Table table = realm.getTable(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key. With
            // update set, an absent mUUID therefore searches for a row whose key is null.
            if (json.isNull("mUUID")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mUUID"));
            }
            // On NO_MATCH, obj stays null, which sends control to the creation branch below.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context binds the found row with default writes disabled and no excluded
                    // fields. The proxy constructor picks this up through
                    // realm$injectObjectContext.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ISInAppStickyAlertRealmProxy();
                } finally {
                    // Clearing in finally keeps the row binding from carrying over to the next
                    // proxy that is built, even when construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Each link given in the JSON, whether null or not, is excluded from writes made
            // during construction. Its value is set after creation, further down.
            if (json.has("mBanner")) {
                excludeFields.add("mBanner");
            }
            if (json.has("mConversation")) {
                excludeFields.add("mConversation");
            }
            if (json.has("mMessage")) {
                excludeFields.add("mMessage");
            }
            // Creating a row needs the key up front. An explicit null creates a row whose key is
            // null, and a missing key throws. For example, {"mId":1} without update fails here,
            // while {"mUUID":null} creates a row keyed by null.
            if (json.has("mUUID")) {
                if (json.isNull("mUUID")) {
                    obj = (io.realm.ISInAppStickyAlertRealmProxy) realm.createObjectInternal(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ISInAppStickyAlertRealmProxy) realm.createObjectInternal(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class, json.getString("mUUID"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mUUID'.");
            }
        }
        // Primitive fields reject an explicit null with IllegalArgumentException. A missing mId
        // key leaves the field as it is.
        if (json.has("mId")) {
            if (json.isNull("mId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mId' to null.");
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mId((long) json.getLong("mId"));
            }
        }
        if (json.has("mType")) {
            if (json.isNull("mType")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mType(null);
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mType((java.lang.String) json.getString("mType"));
            }
        }
        if (json.has("mUrl")) {
            if (json.isNull("mUrl")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mUrl(null);
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mUrl((java.lang.String) json.getString("mUrl"));
            }
        }
        if (json.has("mBatchId")) {
            if (json.isNull("mBatchId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mBatchId' to null.");
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mBatchId((long) json.getLong("mBatchId"));
            }
        }
        // A nested banner object is handled by the banner proxy's own JSON method, with the same
        // update flag, and then linked. An explicit null clears the link.
        if (json.has("mBanner")) {
            if (json.isNull("mBanner")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mBanner(null);
            } else {
                com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ISInAppStickyAlertBannerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mBanner"), update);
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mBanner(mBannerObj);
            }
        }
        if (json.has("mConversation")) {
            if (json.isNull("mConversation")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mConversation(null);
            } else {
                com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ISChatConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mConversation"), update);
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mConversation(mConversationObj);
            }
        }
        if (json.has("mCreatedAt")) {
            if (json.isNull("mCreatedAt")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mCreatedAt(null);
            } else {
                // Dates accept either a string, parsed by JsonUtils.stringToDate, or a number
                // taken as milliseconds. For example, 1500 becomes new Date(1500).
                Object timestamp = json.get("mCreatedAt");
                if (timestamp instanceof String) {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mCreatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mCreatedAt(new Date(json.getLong("mCreatedAt")));
                }
            }
        }
        if (json.has("mMessage")) {
            if (json.isNull("mMessage")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mMessage(null);
            } else {
                com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ISInAppStickyAlertMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mMessage"), update);
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mMessage(mMessageObj);
            }
        }
        if (json.has("mExpireAt")) {
            if (json.isNull("mExpireAt")) {
                ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mExpireAt(null);
            } else {
                Object timestamp = json.get("mExpireAt");
                if (timestamp instanceof String) {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mExpireAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mExpireAt(new Date(json.getLong("mExpireAt")));
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged alert, then stores it with copyToRealm. The whole
     * object is read before the final copy, so a missing mUUID is detected only after the closing
     * brace, and the copy is then skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.instacart.instashopper.v2.push.ISInAppStickyAlert createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance created with new rather than through the realm, so this alert has
        // no row until the final copyToRealm.
        final com.instacart.instashopper.v2.push.ISInAppStickyAlert obj = new com.instacart.instashopper.v2.push.ISInAppStickyAlert();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mId")) {
                // An explicit null for a primitive field fails the whole parse with
                // IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mId' to null.");
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mId((long) reader.nextLong());
                }
            } else if (name.equals("mType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mType(null);
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("mUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mUrl(null);
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mUrl((java.lang.String) reader.nextString());
                }
            } else if (name.equals("mUUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mUUID(null);
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mUUID((java.lang.String) reader.nextString());
                }
                // The flag is set for any mUUID key, including an explicit null, which counts as a
                // present primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("mBatchId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mBatchId' to null.");
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mBatchId((long) reader.nextLong());
                }
            } else if (name.equals("mBanner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mBanner(null);
                } else {
                    com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ISInAppStickyAlertBannerRealmProxy.createUsingJsonStream(realm, reader);
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mBanner(mBannerObj);
                }
            } else if (name.equals("mConversation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mConversation(null);
                } else {
                    com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ISChatConversationRealmProxy.createUsingJsonStream(realm, reader);
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mConversation(mConversationObj);
                }
            } else if (name.equals("mCreatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mCreatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric dates are milliseconds, and only values above -1 are stored. For
                    // example, 0 gives new Date(0), while -5 leaves the field unset.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mCreatedAt(new Date(timestamp));
                    }
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mCreatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("mMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mMessage(null);
                } else {
                    com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ISInAppStickyAlertMessageRealmProxy.createUsingJsonStream(realm, reader);
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mMessage(mMessageObj);
                }
            } else if (name.equals("mExpireAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mExpireAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mExpireAt(new Date(timestamp));
                    }
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) obj).realmSet$mExpireAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped whole, nested values included, so extra JSON fields are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs after endObject, once every name in the object has been seen.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mUUID'.");
        }
        // copyToRealm creates the managed row keyed by mUUID and returns the managed object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed alert for object. That is the object itself if it already belongs to a
     * realm at this path, a cached result if it was seen earlier in this operation, an existing
     * row updated in place when update is set and the key matches, or otherwise a fresh copy.
     */
    public static com.instacart.instashopper.v2.push.ISInAppStickyAlert copyOrUpdate(Realm realm, com.instacart.instashopper.v2.push.ISInAppStickyAlert object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object owned by a realm on another thread is refused outright, before the path
        // comparison below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object at the same path is returned unchanged, so neither a copy nor an update
        // is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for one copy operation, so
        // shared references and cycles resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.instacart.instashopper.v2.push.ISInAppStickyAlert) cachedRealmObject;
        } else {
            com.instacart.instashopper.v2.push.ISInAppStickyAlert realmObject = null;
            // canUpdate starts as the caller's flag and becomes false when no row has the object's
            // key. The original update flag is still passed to copy, which uses it for linked
            // objects.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                String value = ((ISInAppStickyAlertRealmProxyInterface) object).realmGet$mUUID();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ISInAppStickyAlertRealmProxy();
                        // The proxy for the found row is cached before update runs, so any later
                        // copyOrUpdate or copy call for the same source object in this operation
                        // returns it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the code falls back to creating one.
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
     * Creates a new row keyed by the source's mUUID and copies every other field into it. Links
     * come from the cache or are copied through the linked type's copyOrUpdate.
     */
    public static com.instacart.instashopper.v2.push.ISInAppStickyAlert copy(Realm realm, com.instacart.instashopper.v2.push.ISInAppStickyAlert newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.instacart.instashopper.v2.push.ISInAppStickyAlert) cachedRealmObject;
        } else {
            // The key is passed at creation because realmSet$mUUID refuses later changes. The call
            // passes false and an empty exclusion list, unlike the JSON path's true and its link
            // exclusions.
            com.instacart.instashopper.v2.push.ISInAppStickyAlert realmObject = realm.createObjectInternal(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class, ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mUUID(), false, Collections.<String>emptyList());
            // The new object is cached before links are followed, so a chain of links leading back
            // to newObject returns this row instead of creating a second one with the same key.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mId(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mId());
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mType(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mType());
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mUrl(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mUrl());
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBatchId(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mBatchId());
            com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mBanner();
            if (mBannerObj != null) {
                com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner cachemBanner = (com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner) cache.get(mBannerObj);
                // A banner already copied in this operation is reused. Otherwise it is copied or
                // updated with the same update flag.
                if (cachemBanner != null) {
                    ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBanner(cachemBanner);
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBanner(ISInAppStickyAlertBannerRealmProxy.copyOrUpdate(realm, mBannerObj, update, cache));
                }
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBanner(null);
            }
            com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mConversation();
            if (mConversationObj != null) {
                com.instacart.instashopper.v2.communication.ISChatConversation cachemConversation = (com.instacart.instashopper.v2.communication.ISChatConversation) cache.get(mConversationObj);
                if (cachemConversation != null) {
                    ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mConversation(cachemConversation);
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mConversation(ISChatConversationRealmProxy.copyOrUpdate(realm, mConversationObj, update, cache));
                }
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mConversation(null);
            }
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mCreatedAt(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mCreatedAt());
            com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mMessage();
            if (mMessageObj != null) {
                com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage cachemMessage = (com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage) cache.get(mMessageObj);
                if (cachemMessage != null) {
                    ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mMessage(cachemMessage);
                } else {
                    ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mMessage(ISInAppStickyAlertMessageRealmProxy.copyOrUpdate(realm, mMessageObj, update, cache));
                }
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mMessage(null);
            }
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mExpireAt(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mExpireAt());
            return realmObject;
        }
    }

    /**
     * Inserts one alert and its linked objects by writing directly to the native table, without
     * creating proxy objects, and returns the row index. It throws if a row with the same key
     * already exists.
     */
    public static long insert(Realm realm, com.instacart.instashopper.v2.push.ISInAppStickyAlert object, Map<RealmModel,Long> cache) {
        // The object is already stored at this path, so only its row index is returned and nothing
        // is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertColumnInfo columnInfo = (ISInAppStickyAlertColumnInfo) realm.schema.getColumnInfo(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ISInAppStickyAlertRealmProxyInterface) object).realmGet$mUUID();
        // A null key has its own finder, so the lookup branches on null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // If the key already exists, the insert is rejected through
            // throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are written, so a later cache lookup of this object
        // in the same graph maps to this row instead of inserting again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mId(), false);
        String realmGet$mType = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mType();
        // Nulls are simply not written. The row was just created, so its nullable columns keep the
        // state they were created with.
        if (realmGet$mType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTypeIndex, rowIndex, realmGet$mType, false);
        }
        String realmGet$mUrl = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mUrl();
        if (realmGet$mUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mUrlIndex, rowIndex, realmGet$mUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mBatchIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBatchId(), false);

        com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBanner();
        // The linked banner is looked up in the cache first and inserted through the banner proxy
        // only when absent. Its row index then becomes the link value.
        if (mBannerObj != null) {
            Long cachemBanner = cache.get(mBannerObj);
            if (cachemBanner == null) {
                cachemBanner = ISInAppStickyAlertBannerRealmProxy.insert(realm, mBannerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mBannerIndex, rowIndex, cachemBanner, false);
        }

        com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mConversation();
        if (mConversationObj != null) {
            Long cachemConversation = cache.get(mConversationObj);
            if (cachemConversation == null) {
                cachemConversation = ISChatConversationRealmProxy.insert(realm, mConversationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mConversationIndex, rowIndex, cachemConversation, false);
        }

        java.util.Date realmGet$mCreatedAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mCreatedAt();
        if (realmGet$mCreatedAt != null) {
            // Dates are stored as millisecond timestamps taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
        }

        com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mMessage();
        if (mMessageObj != null) {
            Long cachemMessage = cache.get(mMessageObj);
            if (cachemMessage == null) {
                cachemMessage = ISInAppStickyAlertMessageRealmProxy.insert(realm, mMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mMessageIndex, rowIndex, cachemMessage, false);
        }

        java.util.Date realmGet$mExpireAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mExpireAt();
        if (realmGet$mExpireAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mExpireAtIndex, rowIndex, realmGet$mExpireAt.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, column info and key column once for all
     * objects. Objects already in the cache are skipped. Managed objects at this path only have
     * their row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertColumnInfo columnInfo = (ISInAppStickyAlertColumnInfo) realm.schema.getColumnInfo(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.instacart.instashopper.v2.push.ISInAppStickyAlert object = null;
        while (objects.hasNext()) {
            object = (com.instacart.instashopper.v2.push.ISInAppStickyAlert) objects.next();
            if(!cache.containsKey(object)) {
                // Recording the existing row index lets later links to this object point at its
                // row without inserting it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ISInAppStickyAlertRealmProxyInterface) object).realmGet$mUUID();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single-object insert, a duplicate key throws, which ends the loop at
                // that object.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mId(), false);
                String realmGet$mType = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mType();
                if (realmGet$mType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mTypeIndex, rowIndex, realmGet$mType, false);
                }
                String realmGet$mUrl = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mUrl();
                if (realmGet$mUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mUrlIndex, rowIndex, realmGet$mUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mBatchIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBatchId(), false);

                com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBanner();
                if (mBannerObj != null) {
                    Long cachemBanner = cache.get(mBannerObj);
                    if (cachemBanner == null) {
                        cachemBanner = ISInAppStickyAlertBannerRealmProxy.insert(realm, mBannerObj, cache);
                    }
                    table.setLink(columnInfo.mBannerIndex, rowIndex, cachemBanner, false);
                }

                com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mConversation();
                if (mConversationObj != null) {
                    Long cachemConversation = cache.get(mConversationObj);
                    if (cachemConversation == null) {
                        cachemConversation = ISChatConversationRealmProxy.insert(realm, mConversationObj, cache);
                    }
                    table.setLink(columnInfo.mConversationIndex, rowIndex, cachemConversation, false);
                }

                java.util.Date realmGet$mCreatedAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mCreatedAt();
                if (realmGet$mCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
                }

                com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mMessage();
                if (mMessageObj != null) {
                    Long cachemMessage = cache.get(mMessageObj);
                    if (cachemMessage == null) {
                        cachemMessage = ISInAppStickyAlertMessageRealmProxy.insert(realm, mMessageObj, cache);
                    }
                    table.setLink(columnInfo.mMessageIndex, rowIndex, cachemMessage, false);
                }

                java.util.Date realmGet$mExpireAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mExpireAt();
                if (realmGet$mExpireAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mExpireAtIndex, rowIndex, realmGet$mExpireAt.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is overwritten instead of
     * rejected. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, com.instacart.instashopper.v2.push.ISInAppStickyAlert object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertColumnInfo columnInfo = (ISInAppStickyAlertColumnInfo) realm.schema.getColumnInfo(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ISInAppStickyAlertRealmProxyInterface) object).realmGet$mUUID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row. A found row is reused, and every field below is
        // rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mId(), false);
        String realmGet$mType = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mType();
        if (realmGet$mType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTypeIndex, rowIndex, realmGet$mType, false);
        } else {
            // Unlike insert, nulls are written explicitly, because the row may already hold an
            // older value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.mTypeIndex, rowIndex, false);
        }
        String realmGet$mUrl = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mUrl();
        if (realmGet$mUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mUrlIndex, rowIndex, realmGet$mUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.mBatchIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBatchId(), false);

        com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBanner();
        if (mBannerObj != null) {
            Long cachemBanner = cache.get(mBannerObj);
            if (cachemBanner == null) {
                // Linked objects go through the linked type's insertOrUpdate instead of insert, so
                // existing linked rows with matching keys are also rewritten rather than rejected.
                cachemBanner = ISInAppStickyAlertBannerRealmProxy.insertOrUpdate(realm, mBannerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mBannerIndex, rowIndex, cachemBanner, false);
        } else {
            // A null link clears whatever link the existing row held.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mBannerIndex, rowIndex);
        }

        com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mConversation();
        if (mConversationObj != null) {
            Long cachemConversation = cache.get(mConversationObj);
            if (cachemConversation == null) {
                cachemConversation = ISChatConversationRealmProxy.insertOrUpdate(realm, mConversationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mConversationIndex, rowIndex, cachemConversation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mConversationIndex, rowIndex);
        }

        java.util.Date realmGet$mCreatedAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mCreatedAt();
        if (realmGet$mCreatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, false);
        }

        com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mMessage();
        if (mMessageObj != null) {
            Long cachemMessage = cache.get(mMessageObj);
            if (cachemMessage == null) {
                cachemMessage = ISInAppStickyAlertMessageRealmProxy.insertOrUpdate(realm, mMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mMessageIndex, rowIndex, cachemMessage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mMessageIndex, rowIndex);
        }

        java.util.Date realmGet$mExpireAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mExpireAt();
        if (realmGet$mExpireAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mExpireAtIndex, rowIndex, realmGet$mExpireAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mExpireAtIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert. It resolves the table data once, skips objects already cached, records managed
     * objects at this path, and otherwise applies insertOrUpdate's logic to each object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertColumnInfo columnInfo = (ISInAppStickyAlertColumnInfo) realm.schema.getColumnInfo(com.instacart.instashopper.v2.push.ISInAppStickyAlert.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.instacart.instashopper.v2.push.ISInAppStickyAlert object = null;
        while (objects.hasNext()) {
            object = (com.instacart.instashopper.v2.push.ISInAppStickyAlert) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ISInAppStickyAlertRealmProxyInterface) object).realmGet$mUUID();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A new key adds a row; a matching key means that row is overwritten field by
                // field below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.mIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mId(), false);
                String realmGet$mType = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mType();
                if (realmGet$mType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mTypeIndex, rowIndex, realmGet$mType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mTypeIndex, rowIndex, false);
                }
                String realmGet$mUrl = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mUrl();
                if (realmGet$mUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mUrlIndex, rowIndex, realmGet$mUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mUrlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.mBatchIdIndex, rowIndex, ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBatchId(), false);

                com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mBanner();
                if (mBannerObj != null) {
                    Long cachemBanner = cache.get(mBannerObj);
                    if (cachemBanner == null) {
                        cachemBanner = ISInAppStickyAlertBannerRealmProxy.insertOrUpdate(realm, mBannerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mBannerIndex, rowIndex, cachemBanner, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mBannerIndex, rowIndex);
                }

                com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mConversation();
                if (mConversationObj != null) {
                    Long cachemConversation = cache.get(mConversationObj);
                    if (cachemConversation == null) {
                        cachemConversation = ISChatConversationRealmProxy.insertOrUpdate(realm, mConversationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mConversationIndex, rowIndex, cachemConversation, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mConversationIndex, rowIndex);
                }

                java.util.Date realmGet$mCreatedAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mCreatedAt();
                if (realmGet$mCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, realmGet$mCreatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mCreatedAtIndex, rowIndex, false);
                }

                com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mMessage();
                if (mMessageObj != null) {
                    Long cachemMessage = cache.get(mMessageObj);
                    if (cachemMessage == null) {
                        cachemMessage = ISInAppStickyAlertMessageRealmProxy.insertOrUpdate(realm, mMessageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mMessageIndex, rowIndex, cachemMessage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mMessageIndex, rowIndex);
                }

                java.util.Date realmGet$mExpireAt = ((ISInAppStickyAlertRealmProxyInterface)object).realmGet$mExpireAt();
                if (realmGet$mExpireAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.mExpireAtIndex, rowIndex, realmGet$mExpireAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mExpireAtIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed alert, following links down to maxDepth. With maxDepth
     * 0, the alert itself is copied, but its three links are requested at depth 1 and come back
     * null.
     */
    public static com.instacart.instashopper.v2.push.ISInAppStickyAlert createDetachedCopy(com.instacart.instashopper.v2.push.ISInAppStickyAlert realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null link, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.instacart.instashopper.v2.push.ISInAppStickyAlert unmanagedObject;
        // On a first visit, a fresh unmanaged object is cached with the depth it was reached at
        // before its fields are filled. A cycle back to this alert at a deeper level therefore
        // returns the cached object.
        if (cachedObject == null) {
            unmanagedObject = new com.instacart.instashopper.v2.push.ISInAppStickyAlert();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.instacart.instashopper.v2.push.ISInAppStickyAlert)cachedObject.object;
            }
            // For example, with maxDepth 2, an alert first met at depth 2 got null links. If it is
            // met again at depth 1, the same object is refilled, its recorded depth becomes 1, and
            // its links are now copied down to depth 2.
            unmanagedObject = (com.instacart.instashopper.v2.push.ISInAppStickyAlert)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mId(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mId());
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mType(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mType());
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mUrl(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mUrl());
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mUUID(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mUUID());
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mBatchId(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mBatchId());

        // Deep copy of mBanner
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mBanner(ISInAppStickyAlertBannerRealmProxy.createDetachedCopy(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mBanner(), currentDepth + 1, maxDepth, cache));

        // Deep copy of mConversation
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mConversation(ISChatConversationRealmProxy.createDetachedCopy(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mConversation(), currentDepth + 1, maxDepth, cache));
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mCreatedAt(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mCreatedAt());

        // Deep copy of mMessage
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mMessage(ISInAppStickyAlertMessageRealmProxy.createDetachedCopy(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mMessage(), currentDepth + 1, maxDepth, cache));
        ((ISInAppStickyAlertRealmProxyInterface) unmanagedObject).realmSet$mExpireAt(((ISInAppStickyAlertRealmProxyInterface) realmObject).realmGet$mExpireAt());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with values from newObject, field by field, except mUUID, which
     * identifies the row and cannot change. Links come from the cache or from the linked type's
     * copyOrUpdate, called with update true.
     */
    static com.instacart.instashopper.v2.push.ISInAppStickyAlert update(Realm realm, com.instacart.instashopper.v2.push.ISInAppStickyAlert realmObject, com.instacart.instashopper.v2.push.ISInAppStickyAlert newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mId(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mId());
        ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mType(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mType());
        ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mUrl(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mUrl());
        ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBatchId(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mBatchId());
        com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner mBannerObj = ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mBanner();
        if (mBannerObj != null) {
            com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner cachemBanner = (com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner) cache.get(mBannerObj);
            if (cachemBanner != null) {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBanner(cachemBanner);
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBanner(ISInAppStickyAlertBannerRealmProxy.copyOrUpdate(realm, mBannerObj, true, cache));
            }
        } else {
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mBanner(null);
        }
        com.instacart.instashopper.v2.communication.ISChatConversation mConversationObj = ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mConversation();
        if (mConversationObj != null) {
            com.instacart.instashopper.v2.communication.ISChatConversation cachemConversation = (com.instacart.instashopper.v2.communication.ISChatConversation) cache.get(mConversationObj);
            if (cachemConversation != null) {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mConversation(cachemConversation);
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mConversation(ISChatConversationRealmProxy.copyOrUpdate(realm, mConversationObj, true, cache));
            }
        } else {
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mConversation(null);
        }
        ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mCreatedAt(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mCreatedAt());
        com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage mMessageObj = ((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mMessage();
        if (mMessageObj != null) {
            com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage cachemMessage = (com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage) cache.get(mMessageObj);
            if (cachemMessage != null) {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mMessage(cachemMessage);
            } else {
                ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mMessage(ISInAppStickyAlertMessageRealmProxy.copyOrUpdate(realm, mMessageObj, true, cache));
            }
        } else {
            ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mMessage(null);
        }
        ((ISInAppStickyAlertRealmProxyInterface) realmObject).realmSet$mExpireAt(((ISInAppStickyAlertRealmProxyInterface) newObject).realmGet$mExpireAt());
        return realmObject;
    }

    /**
     * Debug text listing each field in the form "ISInAppStickyAlert = [{mId:3},{mType:null},...]".
     * Links print only their type name or null, so linked objects are never formatted.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid object, such as a deleted one, yields fixed text instead of a read of its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ISInAppStickyAlert = [");
        stringBuilder.append("{mId:");
        stringBuilder.append(realmGet$mId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mType:");
        stringBuilder.append(realmGet$mType() != null ? realmGet$mType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mUrl:");
        stringBuilder.append(realmGet$mUrl() != null ? realmGet$mUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mUUID:");
        stringBuilder.append(realmGet$mUUID() != null ? realmGet$mUUID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mBatchId:");
        stringBuilder.append(realmGet$mBatchId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mBanner:");
        stringBuilder.append(realmGet$mBanner() != null ? "ISInAppStickyAlertBanner" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mConversation:");
        stringBuilder.append(realmGet$mConversation() != null ? "ISChatConversation" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mCreatedAt:");
        stringBuilder.append(realmGet$mCreatedAt() != null ? realmGet$mCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mMessage:");
        stringBuilder.append(realmGet$mMessage() != null ? "ISInAppStickyAlertMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mExpireAt:");
        stringBuilder.append(realmGet$mExpireAt() != null ? realmGet$mExpireAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so code outside this object can reach its realm and row, as the link
     * setters here do for the objects they receive.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the realm path, table name and row index, the same three values
     * equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and multiplies by 31 before adding each term, so the order of path, table
        // and row affects the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing the upper half into the lower. For a
        // row index of 2^32 + 1, this gives 2^32, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row index of the
     * same-named table, in a realm at the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain model instance, or any other class, never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.ISInAppStickyAlertRealmProxy aISInAppStickyAlert = (io.realm.ISInAppStickyAlertRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aISInAppStickyAlert.proxyState.getRealm$realm().getPath();
        // The path comparison tolerates null: two null paths count as equal, and one null path
        // does not match a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aISInAppStickyAlert.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once path and table name match, the row index decides. Two alerts stored in the same
        // table differ only here.
        if (proxyState.getRow$realm().getIndex() != aISInAppStickyAlert.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
