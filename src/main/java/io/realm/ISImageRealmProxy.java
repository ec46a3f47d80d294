/*
 * Maps the ISImage model, which has a single string column mUrl and no primary key, onto a Realm
 * table row. The nested column-info class resolves the column index by name, and the accessors
 * read and write the row through that index and the proxy state injected from the thread's object
 * context. The static methods build the schema, create rows from JSON, copy or insert unmanaged
 * objects, and copy managed rows back out into detached ISImage objects. Each of these methods
 * takes a cache keyed by source object, so an object reached twice maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.instacart.instashopper.v2.communication.ISImage;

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
 * Generated-form proxy of ISImage, written in the form of the other proxies as far as they call it.
 * The in-memory Realm stand-in keeps plain ISImage objects and never makes one.
 */
public class ISImageRealmProxy extends ISImage
    implements RealmObjectProxy, ISImageRealmProxyInterface {

    /**
     * Holds the column index of each field, kept both in its own field for fast access and in the
     * name map passed to setIndicesMap.
     */
    static final class ISImageColumnInfo extends ColumnInfo
        implements Cloneable {

        public long mUrlIndex;

        ISImageColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.mUrlIndex = getValidColumnIndex(path, table, "ISImage", "mUrl");
            indicesMap.put("mUrl", this.mUrlIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final ISImageColumnInfo otherInfo = (ISImageColumnInfo) other;
            this.mUrlIndex = otherInfo.mUrlIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final ISImageColumnInfo clone() {
            return (ISImageColumnInfo) super.clone();
        }

    }
    /**
     * Set only by realm$injectObjectContext; every accessor below reads the row and the column
     * index through these two fields.
     */
    private ISImageColumnInfo columnInfo;
    private ProxyState<ISImage> proxyState;

    ISImageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once per proxy; a later call keeps the first Realm and row.
        if (this.proxyState != null) {
            return;
        }
        // The per-thread context is filled by the caller just before the proxy is constructed, as
        // the banner proxy does with set and clear around its constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ISImageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ISImage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public String realmGet$mUrl() {
        // Each read validates the owning Realm first, then reads the row column whose index
        // columnInfo resolved.
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.mUrlIndex);
    }

    public void realmSet$mUrl(String value) {
        // During construction a set is a default-value write: it is dropped unless the creating
        // context accepted defaults, and otherwise it is written through the row's table by row
        // index.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, a write validates the Realm and then sets the row directly, using
        // setNull for a null value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mUrlIndex, value);
        }
    }

    /**
     * An existing ISImage class in the schema is reused rather than created again; a new class
     * gets the single STRING field mUrl, with its primary-key flag off.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema obj = null;
        if (!realmSchema.contains("ISImage")) {
            obj = realmSchema.create("ISImage");
            obj.add("mUrl", RealmFieldType.STRING, false, false, false);
        } else {
            obj = realmSchema.get("ISImage");
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ISImage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // With no primary key, update is never consulted and each call creates a fresh object.
        // Only keys present in json are written: an explicit null clears mUrl, and an absent key
        // leaves the field as created.
        final List<String> excludeFields = Collections.<String> emptyList();
        ISImage obj = realm.createObjectInternal(ISImage.class, true, excludeFields);
        if (json.has("mUrl")) {
            if (json.isNull("mUrl")) {
                ((ISImageRealmProxyInterface) obj).realmSet$mUrl(null);
            } else {
                ((ISImageRealmProxyInterface) obj).realmSet$mUrl((String) json.getString("mUrl"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ISImage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are read into a plain ISImage first and then copied in one step by copyToRealm;
        // unknown keys are skipped, so extra JSON fields are ignored.
        final ISImage obj = new ISImage();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mUrl")) {
                // The token is peeked because nextString throws on a JSON null; a null is skipped
                // and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ISImageRealmProxyInterface) obj).realmSet$mUrl(null);
                } else {
                    ((ISImageRealmProxyInterface) obj).realmSet$mUrl((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    public static ISImage copyOrUpdate(Realm realm, ISImage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose Realm is null counts as unmanaged and passes this check and the next, so
        // it is copied like a plain object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is, not duplicated.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to its managed copy, so an object reached twice in one
        // call is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ISImage) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static ISImage copy(Realm realm, ISImage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ISImage realmObject = realm.createObjectInternal(ISImage.class, false, Collections.<String>emptyList());
        // The copy is registered in the cache before its fields are set.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ISImageRealmProxyInterface) realmObject).realmSet$mUrl(((ISImageRealmProxyInterface) newObject).realmGet$mUrl());
        return realmObject;
    }

    public static long insert(Realm realm, ISImage object, Map<RealmModel, Long> cache) {
        // An object already in this Realm returns its existing row index; otherwise one new row is
        // appended on every call, with no duplicate check, because there is no key to match.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISImage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISImageColumnInfo columnInfo = (ISImageColumnInfo) realm.schema.getColumnInfo(ISImage.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$mUrl = ((ISImageRealmProxyInterface) object).realmGet$mUrl();
        // A null url is not written, so the new row keeps the column's default; insertOrUpdate
        // writes an explicit null instead.
        if (realmGet$mUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mUrlIndex, rowIndex, realmGet$mUrl, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, ISImage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ISImage.class);
        long tableNativePtr = table.getNativeTablePointer();
        ISImageColumnInfo columnInfo = (ISImageColumnInfo) realm.schema.getColumnInfo(ISImage.class);
        // There is no key to match, so this also appends a new row on every call; the only
        // difference from insert is the explicit null write below.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$mUrl = ((ISImageRealmProxyInterface) object).realmGet$mUrl();
        if (realmGet$mUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mUrlIndex, rowIndex, realmGet$mUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static ISImage createDetachedCopy(ISImage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond maxDepth, so a walk over links stops there; with maxDepth 0, only
        // the top object at depth 0 is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ISImage unmanagedObject;
        if (cachedObject != null) {
            // A copy cached at depth 2 is returned untouched for a request at depth 2 or deeper. A
            // request at depth 1 reuses that same object, lowers minDepth to 1 and refills its
            // fields, since a shallower visit may reach further before hitting maxDepth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ISImage) cachedObject.object;
            }
            unmanagedObject = (ISImage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ISImage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ISImageRealmProxyInterface) unmanagedObject).realmSet$mUrl(((ISImageRealmProxyInterface) realmObject).realmGet$mUrl());
        return unmanagedObject;
    }
}
