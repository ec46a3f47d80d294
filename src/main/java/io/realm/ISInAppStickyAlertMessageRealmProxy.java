/*
 * Maps the ISInAppStickyAlertMessage model onto a table row with three string columns: mBody,
 * mHeader, and mParentUUID, which is the primary key. The nested column-info class resolves column
 * indices by name. A proxy instance takes its realm, row and column info from BaseRealm's object
 * context through realm$injectObjectContext, and its accessors then read and write that row.
 * Static helpers bring data in from a JSONObject, a JsonReader stream or another object, either as
 * a new row or by updating the row found by mParentUUID, and createDetachedCopy copies a row back
 * into a plain object. Each lookup that binds a proxy sets the shared object context just before
 * constructing the proxy and clears it right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.push.ISInAppStickyAlertMessage;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated-form proxy of ISInAppStickyAlertMessage, written in the form of the other proxies as far as they call it.
 * The in-memory Realm stand-in keeps plain ISInAppStickyAlertMessage objects and never makes one.
 */
public class ISInAppStickyAlertMessageRealmProxy extends ISInAppStickyAlertMessage
    implements RealmObjectProxy, ISInAppStickyAlertMessageRealmProxyInterface {

    /**
     * Holds the column index of each field for one table, resolved by name against the table at
     * the given path, plus a name-to-index map handed to the base class.
     */
    static final class ISInAppStickyAlertMessageColumnInfo extends ColumnInfo
        implements Cloneable {

        public long mBodyIndex;
        public long mHeaderIndex;
        public long mParentUUIDIndex;

        /**
         * Each index comes from getValidColumnIndex, and the map is registered only after all
         * three entries are in it.
         */
        ISInAppStickyAlertMessageColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.mBodyIndex = getValidColumnIndex(path, table, "ISInAppStickyAlertMessage", "mBody");
            indicesMap.put("mBody", this.mBodyIndex);

            this.mHeaderIndex = getValidColumnIndex(path, table, "ISInAppStickyAlertMessage", "mHeader");
            indicesMap.put("mHeader", this.mHeaderIndex);

            this.mParentUUIDIndex = getValidColumnIndex(path, table, "ISInAppStickyAlertMessage", "mParentUUID");
            indicesMap.put("mParentUUID", this.mParentUUIDIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Copies the three indices and takes over the other info's map. The cast throws
         * ClassCastException if other is a different ColumnInfo subclass.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final ISInAppStickyAlertMessageColumnInfo otherInfo = (ISInAppStickyAlertMessageColumnInfo) other;
            this.mBodyIndex = otherInfo.mBodyIndex;
            this.mHeaderIndex = otherInfo.mHeaderIndex;
            this.mParentUUIDIndex = otherInfo.mParentUUIDIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the base clone to this type so callers need no cast.
         */
        @Override
        public final ISInAppStickyAlertMessageColumnInfo clone() {
            return (ISInAppStickyAlertMessageColumnInfo) super.clone();
        }

    }
    /**
     * Both this field and proxyState stay null until realm$injectObjectContext fills them, and
     * every accessor below depends on them.
     */
    private ISInAppStickyAlertMessageColumnInfo columnInfo;
    private ProxyState<ISInAppStickyAlertMessage> proxyState;

    /**
     * Marks construction as finished, so later setter calls leave the under-construction branch
     * and write through the checked row calls.
     */
    ISInAppStickyAlertMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Does its work at most once: a proxy that already has state keeps it, so a later call cannot
     * rebind it to whatever row the context holds then.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Everything this proxy needs comes from the context that the lookup code below sets
        // immediately before constructing a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ISInAppStickyAlertMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ISInAppStickyAlertMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The realm is checked before each read, and the value comes from the bound row rather than a
     * Java field, so it reflects the row's current content.
     */
    public String realmGet$mBody() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.mBodyIndex);
    }

    /**
     * Has two paths. Under construction, a value is written only if the context accepted default
     * values, and it goes through the table at this row's index with the trailing flag true.
     * Otherwise the realm is checked and the row is set, with null mapped to setNull. Example: a
     * field initializer's value during construction with acceptDefaultValue false is dropped.
     */
    public void realmSet$mBody(String value) {
        if (proxyState.isUnderConstruction()) {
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

    public String realmGet$mHeader() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.mHeaderIndex);
    }

    /**
     * Follows the same two-path rule as realmSet$mBody, applied to the mHeader column.
     */
    public void realmSet$mHeader(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mHeaderIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mHeaderIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mHeaderIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mHeaderIndex, value);
        }
    }

    public String realmGet$mParentUUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.mParentUUIDIndex);
    }

    /**
     * The key is fixed once the row exists: during construction any value is ignored, and
     * afterwards each call checks the realm and then throws. That is why copy and update never
     * pass the key through here.
     */
    public void realmSet$mParentUUID(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'mParentUUID' cannot be changed after object was created.");
    }

    /**
     * Returns the existing schema untouched if the class is already present. Otherwise it creates
     * the class with three string fields, turning on the two middle flags only for mParentUUID,
     * the key the lookups below search by.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema obj = null;
        if (!realmSchema.contains("ISInAppStickyAlertMessage")) {
            obj = realmSchema.create("ISInAppStickyAlertMessage");
            obj.add("mBody", RealmFieldType.STRING, false, false, false);
            obj.add("mHeader", RealmFieldType.STRING, false, false, false);
            obj.add("mParentUUID", RealmFieldType.STRING, true, true, false);
        } else {
            obj = realmSchema.get("ISInAppStickyAlertMessage");
        }
        return obj;
    }

    /**
     * With update set, it first tries to bind a proxy to the row whose key matches, and only when
     * none matches does it create a row, which needs the key present. Fields absent from the JSON
     * are left as they are. Example: {"mParentUUID":"a","mHeader":null} with update true and row a
     * present sets mHeader to null and keeps mBody.
     */
    @SuppressWarnings("cast")
    public static ISInAppStickyAlertMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ISInAppStickyAlertMessage obj = null;
        if (update) {
            Table table = realm.getTable(ISInAppStickyAlertMessage.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so the
            // has check separates the two: an explicit null searches for the null-key row, while a
            // missing key leaves NO_MATCH.
            if (!json.isNull("mParentUUID")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("mParentUUID"));
            } else if (json.has("mParentUUID")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared in finally, so a failure while the proxy is being built
                // does not leave this row in the shared context.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISInAppStickyAlertMessage.class), false, Collections.<String> emptyList());
                    obj = new ISInAppStickyAlertMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached with update false or with no matching row; a new row cannot be made without
            // the key.
            if (!json.has("mParentUUID")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mParentUUID'.");
            }
            if (json.isNull("mParentUUID")) {
                obj = (ISInAppStickyAlertMessageRealmProxy) realm.createObjectInternal(ISInAppStickyAlertMessage.class, null, true, excludeFields);
            } else {
                obj = (ISInAppStickyAlertMessageRealmProxy) realm.createObjectInternal(ISInAppStickyAlertMessage.class, json.getString("mParentUUID"), true, excludeFields);
            }
        }
        // Only keys present in the JSON are written, and a JSON null clears the column.
        if (json.has("mBody")) {
            if (json.isNull("mBody")) {
                ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mBody(null);
            } else {
                ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mBody((String) json.getString("mBody"));
            }
        }
        if (json.has("mHeader")) {
            if (json.isNull("mHeader")) {
                ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mHeader(null);
            } else {
                ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mHeader((String) json.getString("mHeader"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain object field by field and then copies it in with copyToRealm, so this path
     * never looks up an existing row. Unknown names are skipped, and a repeated name overwrites
     * the earlier value.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ISInAppStickyAlertMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ISInAppStickyAlertMessage obj = new ISInAppStickyAlertMessage();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mBody")) {
                // The null token is consumed with skipValue; without that, the reader would still
                // be on the value when it asks for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mBody(null);
                } else {
                    ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mBody((String) reader.nextString());
                }
            } else if (name.equals("mHeader")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mHeader(null);
                } else {
                    ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mHeader((String) reader.nextString());
                }
            } else if (name.equals("mParentUUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mParentUUID(null);
                } else {
                    ((ISInAppStickyAlertMessageRealmProxyInterface) obj).realmSet$mParentUUID((String) reader.nextString());
                }
                // Set even for a null value, so an explicit null key counts as present and only a
                // missing key fails below.
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mParentUUID'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Works in order: reject an object managed by a realm on another thread, return an object
     * already in this realm's file unchanged, return the copy this call tree already made, and
     * only then look up or create a row.
     */
    public static ISInAppStickyAlertMessage copyOrUpdate(Realm realm, ISInAppStickyAlertMessage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their results within one copy operation, so an object
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ISInAppStickyAlertMessage) cachedRealmObject;
        }
        ISInAppStickyAlertMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ISInAppStickyAlertMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mParentUUID();
            // A null key is looked up as the null-key row, the same way
            // createOrUpdateUsingJsonObject treats an explicit null.
            long rowIndex = value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ISInAppStickyAlertMessage.class), false, Collections.<String> emptyList());
                    realmObject = new ISInAppStickyAlertMessageRealmProxy();
                    // Cached before update runs, so any later visit to the same source object maps
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object takes the copy path as a new row.
                canUpdate = false;
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's key already in place, because the key setter refuses
     * changes once construction is done, then copies body and header. The cache entry is made
     * before the field copies.
     */
    public static ISInAppStickyAlertMessage copy(Realm realm, ISInAppStickyAlertMessage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ISInAppStickyAlertMessage realmObject = realm.createObjectInternal(ISInAppStickyAlertMessage.class, ((ISInAppStickyAlertMessageRealmProxyInterface) newObject).realmGet$mParentUUID(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmSet$mBody(((ISInAppStickyAlertMessageRealmProxyInterface) newObject).realmGet$mBody());
        ((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmSet$mHeader(((ISInAppStickyAlertMessageRealmProxyInterface) newObject).realmGet$mHeader());
        return realmObject;
    }

    /**
     * Overwrites body and header with the source's values, nulls included; the key already matches
     * and is left alone.
     */
    static ISInAppStickyAlertMessage update(Realm realm, ISInAppStickyAlertMessage realmObject, ISInAppStickyAlertMessage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmSet$mBody(((ISInAppStickyAlertMessageRealmProxyInterface) newObject).realmGet$mBody());
        ((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmSet$mHeader(((ISInAppStickyAlertMessageRealmProxyInterface) newObject).realmGet$mHeader());
        return realmObject;
    }

    /**
     * Writes the object as a new row through native table calls without building a proxy, and
     * returns the row index. A key already present reaches throwDuplicatePrimaryKeyException
     * instead. Null fields are not written, so the new row keeps what the empty row holds for
     * them.
     */
    public static long insert(Realm realm, ISInAppStickyAlertMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this realm's file is not inserted again; its own row
            // index is returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISInAppStickyAlertMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertMessageColumnInfo columnInfo = (ISInAppStickyAlertMessageColumnInfo) realm.schema.getColumnInfo(ISInAppStickyAlertMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mParentUUID();
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache maps each source object to its row index for the caller.
        cache.put(object, rowIndex);
        String realmGet$mBody = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mBody();
        if (realmGet$mBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
        }
        String realmGet$mHeader = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mHeader();
        if (realmGet$mHeader != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mHeaderIndex, rowIndex, realmGet$mHeader, false);
        }
        return rowIndex;
    }

    /**
     * Works like insert, except that a matching key reuses the existing row and null fields are
     * written as nulls, so old values do not survive. Example: row a has mBody "x" and the object
     * has key a with mBody null, so the row ends with mBody null.
     */
    public static long insertOrUpdate(Realm realm, ISInAppStickyAlertMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISInAppStickyAlertMessage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISInAppStickyAlertMessageColumnInfo columnInfo = (ISInAppStickyAlertMessageColumnInfo) realm.schema.getColumnInfo(ISInAppStickyAlertMessage.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mParentUUID();
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$mBody = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mBody();
        if (realmGet$mBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mBodyIndex, rowIndex, realmGet$mBody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mBodyIndex, rowIndex, false);
        }
        String realmGet$mHeader = ((ISInAppStickyAlertMessageRealmProxyInterface) object).realmGet$mHeader();
        if (realmGet$mHeader != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mHeaderIndex, rowIndex, realmGet$mHeader, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mHeaderIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Builds a plain copy of the row's three fields, the key included, with depth and the cache
     * bounding the work. Beyond maxDepth or for null it returns null. A copy cached at a depth no
     * deeper than now is returned as is, while one cached deeper is refilled and its minDepth
     * lowered. Example: a copy cached at minDepth 2 and called at depth 1 is refilled with
     * minDepth 1, and called at depth 3 it is returned unchanged.
     */
    public static ISInAppStickyAlertMessage createDetachedCopy(ISInAppStickyAlertMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ISInAppStickyAlertMessage unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (ISInAppStickyAlertMessage) cachedObject.object;
            }
            unmanagedObject = (ISInAppStickyAlertMessage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ISInAppStickyAlertMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ISInAppStickyAlertMessageRealmProxyInterface) unmanagedObject).realmSet$mBody(((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmGet$mBody());
        ((ISInAppStickyAlertMessageRealmProxyInterface) unmanagedObject).realmSet$mHeader(((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmGet$mHeader());
        ((ISInAppStickyAlertMessageRealmProxyInterface) unmanagedObject).realmSet$mParentUUID(((ISInAppStickyAlertMessageRealmProxyInterface) realmObject).realmGet$mParentUUID());
        return unmanagedObject;
    }
}
