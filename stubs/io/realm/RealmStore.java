// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one Realm (one configuration name), kept in memory as plain model objects, one list
 * per class. Objects are told apart by identity, never by equals.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Objects deleted from a store: RealmObject.isValid is false for them. */
    private static final Map<RealmModel, WeakReference<RealmModel>> DELETED = Collections.synchronizedMap(new WeakHashMap<RealmModel, WeakReference<RealmModel>>());
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    /** By identity: results are lists, and two with equal contents are still two observers. */
    private final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());

    /** The folder of the Realm files, set by Realm.init. */
    static volatile String directory = "";

    static synchronized RealmStore forName(String name) {
        name = directory + "/" + name;
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    /** The store that holds this very object, or null when it is not managed. */
    static synchronized RealmStore holding(RealmModel object) {
        for (RealmStore store : STORES.values()) {
            if (store.contains(object)) {
                return store;
            }
        }
        return null;
    }

    static boolean isDeleted(RealmModel object) {
        WeakReference<RealmModel> deleted = DELETED.get(object);
        return deleted != null && deleted.get() == object;
    }

    synchronized List<RealmModel> all(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmModel>() : new ArrayList<>(table);
    }

    synchronized boolean contains(RealmModel object) {
        List<RealmModel> table = object == null ? null : tables.get(object.getClass());
        return table != null && indexOf(table, object) >= 0;
    }

    synchronized void add(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
    }

    synchronized boolean remove(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        int index = table == null ? -1 : indexOf(table, object);
        if (index < 0) {
            return false;
        }
        markDeleted(table.remove(index));
        return true;
    }

    /** Deletes every object of the class, or of every class for null. */
    synchronized void removeAll(Class<?> clazz) {
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            if (clazz == null || table.getKey() == clazz) {
                for (RealmModel object : table.getValue()) {
                    markDeleted(object);
                }
                table.getValue().clear();
            }
        }
    }

    /** The stored object of the class whose primary key equals the value, or null. */
    synchronized RealmModel find(Class<?> clazz, Field primaryKey, Object value) {
        List<RealmModel> table = tables.get(clazz);
        if (table != null) {
            for (RealmModel object : table) {
                if (RealmQuery.same(get(primaryKey, object), value)) {
                    return object;
                }
            }
        }
        return null;
    }

    /** The lists of rows as they are now, to be put back when a transaction is cancelled. */
    synchronized Map<Class<?>, List<RealmModel>> rows() {
        Map<Class<?>, List<RealmModel>> copy = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            copy.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
        return copy;
    }

    synchronized void restore(Map<Class<?>, List<RealmModel>> rows) {
        for (List<RealmModel> table : rows.values()) {
            for (RealmModel object : table) {
                DELETED.remove(object);
            }
        }
        tables = rows;
    }

    synchronized void observe(RealmResults<?> results, boolean observe) {
        observed.remove(results);
        if (observe) {
            observed.add(results);
        }
    }

    /** After a commit: each observed result is run again and its listeners hear of it on its own looper. */
    void notifyCommitted() {
        List<RealmResults<?>> toNotify;
        synchronized (this) {
            toNotify = new ArrayList<>(observed);
        }
        for (final RealmResults<?> results : toNotify) {
            Looper looper = results.looper;
            if (looper == null || looper == Looper.myLooper()) {
                results.refreshAndNotify();
            } else {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        results.refreshAndNotify();
                    }
                });
            }
        }
    }

    private static int indexOf(List<RealmModel> table, RealmModel object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static void markDeleted(RealmModel object) {
        DELETED.put(object, new WeakReference<>(object));
    }

    // Reflection over the model classes: Realm stores every field that is neither static nor transient.

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }
}
