/*
 * Maps ISInAppStickyAlertBanner onto a Realm row keyed by the string primary key mParentUUID, with
 * a Date mTimestamp that may read back as null and a String mTitle. Column indices come from the
 * nested info class, and the accessors go through the proxy state injected from the thread's
 * object context. The static methods build the schema, create or update rows from JSON objects and
 * streams, and copy unmanaged objects in, matching an existing row by key when updating. They also
 * insert objects straight into the table and copy managed rows back out into detached objects.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.push.ISInAppStickyAlertBanner;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated-form proxy of ISInAppStickyAlertBanner, written in the form of the other proxies as far as they call it.
 * The in-memory Realm stand-in keeps plain ISInAppStickyAlertBanner objects and never makes one.
 */
public class ISInAppStickyAlertBannerRealmProxy extends ISInAppStickyAlertBanner
    implements RealmObjectProxy, ISInAppStickyAlertBannerRealmProxyInterface {

    static final class ISInAppStickyAlertBannerColumnInfo extends ColumnInfo
        implements Cloneable {

        public long mParentUUIDIndex;
        public long mTimestampIndex;
        public long mTitleIndex;

        /**
         * Each of the three indices is resolved by name in the table and stored both in its own
         * field and in the name map.
         */
        ISInAppStickyAlertBannerColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.mParentUUIDIndex = getValidColumnIndex(path, table, "ISInAppStickyAlertBanner", "mParentUUID");
            indicesMap.put("mParentUUID", this.mParentUUIDIndex);

            this.mTimestampIndex = getValidColumnIndex(path, table, "ISInAppStickyAlertBanner", "mTimestamp");
            indicesMap.put("mTimestamp", this.mTimestampIndex);

            this.mTitleIndex = getValidColumnIndex(path, table, "ISInAppStickyAlertBanner", "mTitle");
            indicesMap.put("mTitle", this.mTitleIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // Copies all three indices and the name map together; other must be this same info
            // type, or the cast throws.
            final ISInAppStickyAlertBannerColumnInfo otherInfo = (ISInAppStickyAlertBannerColumnInfo) other;
            this.mParentUUIDIndex = otherInfo.mParentUUIDIndex;
            this.mTimestampIndex = otherInfo.mTimestampIndex;
            this.mTitleIndex = otherInfo.mTitleIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final ISInAppStickyAlertBannerColumnInfo clone() {
            return (ISInAppStickyAlertBannerColumnInfo) super.clone();
        }

    }
    /**
     * Set only by realm$injectObjectContext; the accessors depend on both fields.
     */
    private ISInAppStickyAlertBannerColumnInfo columnInfo;
    private ProxyState<ISInAppStickyAlertBanner> proxyState;

    ISInAppStickyAlertBannerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once per proxy, so a later call cannot move it to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ISInAppStickyAlertBannerColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ISInAppStickyAlertBanner>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public String realmGet$mParentUUID() {
        // Each read validates the owning Realm first, then reads the column at the index that
        // columnInfo resolved.
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.mParentUUIDIndex);
    }

    public void realmSet$mParentUUID(String value) {
        // During construction the call is a no-op, because the key is handed to
        // createObjectInternal up front; any later call validates the Realm and then throws
        // RealmException, so the key of a stored banner never changes.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'mParentUUID' cannot be changed after object was created.");
    }

    public Date realmGet$mTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // isNull is tested before getDate, so an empty column reads back as null.
        if (proxyState.getRow$realm().isNull(columnInfo.mTimestampIndex)) {
            return null;
        }
        return (Date) proxyState.getRow$realm().getDate(columnInfo.mTimestampIndex);
    }

    public void realmSet$mTimestamp(Date value) {
        // During construction a set is a default-value write, dropped unless the creating context
        // accepted defaults; after construction it validates the Realm and writes the row
        // directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mTimestampIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.mTimestampIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mTimestampIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.mTimestampIndex, value);
        }
    }

    public String realmGet$mTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.mTitleIndex);
    }

    public void realmSet$mTitle(String value) {
        // Follows the same construction rule as the timestamp setter; null values go through
        // setNull, other values through setString.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mTitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mTitleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mTitleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mTitleIndex, value);
        }
    }

    /**
     * An existing class in the schema is reused; a new one marks mParentUUID with the first two
     * flags, which the rest of this class treats as the primary key, and adds the other two fields
     * as plain columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema obj = null;
        if (!realmSchema.contains("ISInAppStickyAlertBanner")) {
            obj = realmSchema.create("ISInAppStickyAlertBanner");
            obj.add("mParentUUID", RealmFieldType.STRING, true, true, false);
            obj.add("mTimestamp", RealmFieldType.DATE, false, false, false);
            obj.add("mTitle", RealmFieldType.STRING, false, false, false);
        } else {
            obj = realmSchema.get("ISInAppStickyAlertBanner");
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ISInAppStickyAlertBanner createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ISInAppStickyAlertBanner obj = null;
        // With update set, the row whose key equals json's mParentUUID is reused. json.isNull is
        // true both for a missing key and for a JSON null, so the has check tells them apart: a
        // JSON null looks up the null key, while a missing key finds nothing here and is rejected
        // below.
        if (update) {
            Table table = realm.getTable(ISInAppStickyAlertBanner.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("mParentUUID")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mParentUUID"));
            } else if (json.has("mParentUUID")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its Realm, row and column info from the thread's
                // object context, so the context is filled just before construction and cleared in
                // finally even if construction throws, keeping that row out of the next proxy
                // built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISInAppStickyAlertBanner.class), false, Collections.<String> emptyList());
                    obj = new ISInAppStickyAlertBannerRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // When update is off or no row matched, a new object is created with the key taken from
        // json; a missing key is rejected before any row is made.
        if (obj == null) {
            if (!json.has("mParentUUID")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mParentUUID'.");
            }
            if (json.isNull("mParentUUID")) {
                // An explicit JSON null key creates the object with a null key.
                obj = (ISInAppStickyAlertBannerRealmProxy) realm.createObjectInternal(ISInAppStickyAlertBanner.class, null, true, excludeFields);
            } else {
                obj = (ISInAppStickyAlertBannerRealmProxy) realm.createObjectInternal(ISInAppStickyAlertBanner.class, json.getString("mParentUUID"), true, excludeFields);
            }
        }
        if (json.has("mTimestamp")) {
            if (json.isNull("mTimestamp")) {
                ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTimestamp(null);
            } else {
                // A string timestamp is parsed by JsonUtils.stringToDate; any other value is read
                // as a long count of milliseconds for new Date, so 0 gives the epoch.
                Object timestamp = json.get("mTimestamp");
                if (timestamp instanceof String) {
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTimestamp(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTimestamp(new Date(json.getLong("mTimestamp")));
                }
            }
        }
        if (json.has("mTitle")) {
            if (json.isNull("mTitle")) {
                ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTitle(null);
            } else {
                ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTitle((String) json.getString("mTitle"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ISInAppStickyAlertBanner createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records that the key was present, even when its value is null; the check waits until
        // after endObject, so the whole object is consumed before any rejection.
        boolean jsonHasPrimaryKey = false;
        final ISInAppStickyAlertBanner obj = new ISInAppStickyAlertBanner();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mParentUUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mParentUUID(null);
                } else {
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mParentUUID((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTimestamp(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only numbers above -1 are stored: 0 becomes the epoch, while -5 is dropped
                    // and leaves mTimestamp unset. The JSONObject path above accepts negative
                    // values.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTimestamp(new Date(timestamp));
                    }
                } else {
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTimestamp(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("mTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTitle(null);
                } else {
                    ((ISInAppStickyAlertBannerRealmProxyInterface) obj).realmSet$mTitle((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mParentUUID'.");
        }
        // Fields collected on the plain object are copied in through copyToRealm, which follows
        // copyOrUpdate's rules.
        return realm.copyToRealm(obj);
    }

    public static ISInAppStickyAlertBanner copyOrUpdate(Realm realm, ISInAppStickyAlertBanner object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy with a null Realm counts as unmanaged and passes this check and the next.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // A source object already copied during this call returns its earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ISInAppStickyAlertBanner) cachedRealmObject;
        }
        ISInAppStickyAlertBanner realmObject = null;
        // canUpdate starts as update and is cleared when no row has the key, so the call falls
        // through to copy and a new row is made; with update set and a key that is already stored,
        // the existing row is reused instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ISInAppStickyAlertBanner.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mParentUUID();
            long rowIndex = value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISInAppStickyAlertBanner.class), false, Collections.<String> emptyList());
                    realmObject = new ISInAppStickyAlertBannerRealmProxy();
                    // The matched row is cached before update writes its fields.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static ISInAppStickyAlertBanner copy(Realm realm, ISInAppStickyAlertBanner newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The key goes into createObjectInternal because the key setter is a no-op during
        // construction and throws afterwards; only the other two fields are set afterwards.
        ISInAppStickyAlertBanner realmObject = realm.createObjectInternal(ISInAppStickyAlertBanner.class, ((ISInAppStickyAlertBannerRealmProxyInterface) newObject).realmGet$mParentUUID(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmSet$mTimestamp(((ISInAppStickyAlertBannerRealmProxyInterface) newObject).realmGet$mTimestamp());
        ((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmSet$mTitle(((ISInAppStickyAlertBannerRealmProxyInterface) newObject).realmGet$mTitle());
        return realmObject;
    }

    /**
     * Overwrites the non-key fields of a row already matched by key with newObject's values, nulls
     * included; the key itself is left alone.
     */
    static ISInAppStickyAlertBanner update(Realm realm, ISInAppStickyAlertBanner realmObject, ISInAppStickyAlertBanner newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmSet$mTimestamp(((ISInAppStickyAlertBannerRealmProxyInterface) newObject).realmGet$mTimestamp());
        ((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmSet$mTitle(((ISInAppStickyAlertBannerRealmProxyInterface) newObject).realmGet$mTitle());
        return realmObject;
    }

    public static long insert(Realm realm, ISInAppStickyAlertBanner object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISInAppStickyAlertBanner.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertBannerColumnInfo columnInfo = (ISInAppStickyAlertBannerColumnInfo) realm.schema.getColumnInfo(ISInAppStickyAlertBanner.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mParentUUID();
        // The row is found by key, with a null key using the null search; with no match, a new row
        // is added with that key.
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // A key that already has a row is sent to Table.throwDuplicatePrimaryKeyException
            // instead of having a row added.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Date realmGet$mTimestamp = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mTimestamp();
        // Timestamps are stored as getTime() milliseconds; null fields are skipped and keep the
        // new row's defaults.
        if (realmGet$mTimestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mTimestampIndex, rowIndex, realmGet$mTimestamp.getTime(), false);
        }
        String realmGet$mTitle = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mTitle();
        if (realmGet$mTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTitleIndex, rowIndex, realmGet$mTitle, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, ISInAppStickyAlertBanner object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISInAppStickyAlertBanner.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertBannerColumnInfo columnInfo = (ISInAppStickyAlertBannerColumnInfo) realm.schema.getColumnInfo(ISInAppStickyAlertBanner.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mParentUUID();
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        // Reuses the row with the same key, or adds one, and then writes every field; the explicit
        // nulls below clear the old values of a reused row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        Date realmGet$mTimestamp = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mTimestamp();
        if (realmGet$mTimestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.mTimestampIndex, rowIndex, realmGet$mTimestamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mTimestampIndex, rowIndex, false);
        }
        String realmGet$mTitle = ((ISInAppStickyAlertBannerRealmProxyInterface) object).realmGet$mTitle();
        if (realmGet$mTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mTitleIndex, rowIndex, realmGet$mTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mTitleIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static ISInAppStickyAlertBanner createDetachedCopy(ISInAppStickyAlertBanner realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond maxDepth; with maxDepth 0, only the top object at depth 0 is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ISInAppStickyAlertBanner unmanagedObject;
        if (cachedObject != null) {
            // A copy cached at depth 1 is returned untouched for depth 1 or deeper; a request at
            // depth 0 reuses it, lowers minDepth to 0 and refills its fields.
            if (currentDepth >= cachedObject.minDepth) {
                return (ISInAppStickyAlertBanner) cachedObject.object;
            }
            unmanagedObject = (ISInAppStickyAlertBanner) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ISInAppStickyAlertBanner();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ISInAppStickyAlertBannerRealmProxyInterface) unmanagedObject).realmSet$mParentUUID(((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmGet$mParentUUID());
        ((ISInAppStickyAlertBannerRealmProxyInterface) unmanagedObject).realmSet$mTimestamp(((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmGet$mTimestamp());
        ((ISInAppStickyAlertBannerRealmProxyInterface) unmanagedObject).realmSet$mTitle(((ISInAppStickyAlertBannerRealmProxyInterface) realmObject).realmGet$mTitle());
        return unmanagedObject;
    }
}
