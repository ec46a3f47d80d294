// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import android.content.Context;
import android.util.Log;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-memory object store per configuration name. Stored ("managed") objects are plain model objects
 * held by the store; copyFromRealm hands out detached copies. A transaction holds the store's write
 * lock; when it throws, the rows it added or deleted are put back. executeTransactionAsync runs the
 * transaction at once on the calling thread, with its own Realm instance.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        this.store = RealmStore.forName(configuration.getRealmFileName());
    }

    public static synchronized void init(Context context) {
        // Realm files live in the app's files folder: another folder is another database.
        RealmStore.directory = context.getFilesDir().getAbsolutePath();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call opens a new instance in this stub, whereas Realm returns one cached instance
        // per thread and configuration and counts references, so every call must still be matched
        // by a close.
        return new Realm(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        store.writeLock.lock();
        Map<Class<?>, List<RealmModel>> before = store.rows();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.restore(before);
            throw e;
        } finally {
            store.writeLock.unlock();
        }
        store.notifyCommitted();
    }

    /** As with an asynchronous transaction, a failure is logged and never reaches the caller. */
    public void executeTransactionAsync(Transaction transaction) {
        try (Realm background = new Realm(configuration)) {
            background.executeTransaction(transaction);
        } catch (RuntimeException e) {
            Log.e("REALM", "Async transaction failed", e);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        // checkIfValid here only tests whether the instance is closed; Realm also throws
        // IllegalStateException when an instance is used on a thread other than the one that
        // opened it.
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        // This stub deletes even with no transaction open; Realm throws IllegalStateException
        // unless a write transaction is open, and the same holds for deleteAll,
        // copyToRealmOrUpdate and createOrUpdateAllFromJson.
        store.removeAll(clazz);
    }

    public void deleteAll() {
        store.removeAll(null);
    }

    /** Stores a copy of the object and of the objects it links to; one whose primary key is stored already updates that one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // A class with no primary key is simply added in this stub; Realm's copyToRealmOrUpdate
        // throws IllegalArgumentException for such a class.
        return copyIn(object, new IdentityHashMap<RealmModel, RealmModel>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects != null) {
            Map<RealmModel, RealmModel> cache = new IdentityHashMap<>();
            for (E object : objects) {
                managed.add(copyIn(object, cache));
            }
        }
        return managed;
    }

    <E extends RealmModel> E copyToRealm(E object) {
        // Here an object whose primary key is already stored updates the stored one; Realm's
        // copyToRealm throws an exception for that case instead.
        return copyToRealmOrUpdate(object);
    }

    /** Detached copies, which stay readable after the Realm is closed and no longer change with it. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        Map<RealmModel, RealmModel> cache = new IdentityHashMap<>();
        // Unmanaged or deleted objects are copied too in this stub, and a null iterable gives a
        // NullPointerException; Realm throws IllegalArgumentException in all of these cases.
        for (E object : objects) {
            copies.add(copyOut(object, cache));
        }
        return copies;
    }

    /**
     * Reads a JSON array of objects of the class, whose keys are the field names. An object whose
     * primary key is stored already is updated with the keys it has; linked objects and lists of them
     * are read the same way.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        // Realm's method throws IllegalArgumentException for a class with no primary key; in this
        // stub such a class just gets a new stored object for each JSON object.
        if (clazz == null || json == null || json.length() == 0) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                fromJson(clazz, array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new RealmException("Could not create JSON array from string", e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, Map<RealmModel, RealmModel> cache) {
        if (store.contains(object)) {
            return object;
        }
        RealmModel done = cache.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field primaryKey = RealmStore.primaryKey(clazz);
        E target = primaryKey == null ? null : (E) store.find(clazz, primaryKey, RealmStore.get(primaryKey, object));
        boolean created = target == null;
        if (created) {
            target = RealmStore.newInstance(clazz);
        }
        cache.put(object, target);
        for (Field field : RealmStore.fields(clazz)) {
            RealmStore.set(field, target, copyValue(RealmStore.get(field, object), cache, true));
        }
        if (created) {
            store.add(target);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyOut(E object, Map<RealmModel, RealmModel> cache) {
        RealmModel done = cache.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) RealmStore.newInstance(object.getClass());
        cache.put(object, copy);
        for (Field field : RealmStore.fields(object.getClass())) {
            RealmStore.set(field, copy, copyValue(RealmStore.get(field, object), cache, false));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, Map<RealmModel, RealmModel> cache, boolean in) {
        if (value instanceof RealmModel) {
            return in ? copyIn((RealmModel) value, cache) : copyOut((RealmModel) value, cache);
        }
        if (value instanceof Collection) {
            RealmList<RealmModel> list = new RealmList<>();
            for (RealmModel element : (Collection<RealmModel>) value) {
                list.add(in ? copyIn(element, cache) : copyOut(element, cache));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private RealmModel fromJson(Class<?> clazz, JSONObject json) throws JSONException {
        Field primaryKey = RealmStore.primaryKey(clazz);
        RealmModel target = null;
        if (primaryKey != null) {
            if (!json.has(primaryKey.getName())) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + primaryKey.getName() + "'.");
            }
            target = store.find(clazz, primaryKey, fromJsonValue(primaryKey, primaryKey.getType(), json.get(primaryKey.getName())));
        }
        boolean created = target == null;
        if (created) {
            target = (RealmModel) RealmStore.newInstance(clazz);
        }
        for (Field field : RealmStore.fields(clazz)) {
            if (json.has(field.getName())) {
                RealmStore.set(field, target, fromJsonValue(field, field.getType(), json.get(field.getName())));
            }
        }
        if (created) {
            store.add(target);
        }
        return target;
    }

    private Object fromJsonValue(Field field, Class<?> type, Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
            }
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return number(value).longValue();
        }
        if (type == int.class || type == Integer.class) {
            return number(value).intValue();
        }
        if (type == short.class || type == Short.class) {
            return number(value).shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return number(value).byteValue();
        }
        if (type == double.class || type == Double.class) {
            return number(value).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number(value).floatValue();
        }
        if (type == Date.class) {
            return value instanceof Number ? new Date(((Number) value).longValue()) : JsonUtils.stringToDate(value.toString());
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            return fromJson(type, (JSONObject) value);
        }
        if (List.class.isAssignableFrom(type)) {
            Type elementType = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            RealmList<RealmModel> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson((Class<?>) elementType, array.getJSONObject(i)));
            }
            return list;
        }
        throw new IllegalArgumentException("Field '" + field.getName() + "' has a type that Realm does not store: " + type.getName());
    }

    private static BigDecimal number(Object value) {
        return new BigDecimal(value.toString());
    }

    // Members the generated proxies name. The stand-in keeps plain objects, so no proxy is ever made.

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in makes no proxies: " + clazz.getSimpleName());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in makes no proxies: " + clazz.getSimpleName());
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables: " + clazz.getSimpleName());
    }
}
