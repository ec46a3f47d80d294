// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects a query found, in store order or sorted. While it has change listeners it is run again
 * after each committed transaction and the listeners are called, on the looper of the thread that made
 * it when that thread has one.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    final Looper looper = Looper.myLooper();
    private volatile List<E> objects;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.objects = load();
    }

    private List<E> load() {
        List<E> found = query.evaluate();
        if (sortField != null) {
            final boolean descending = sortOrder == Sort.DESCENDING;
            Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    Field field = RealmStore.field(a.getClass(), sortField);
                    Object x = RealmStore.get(field, a);
                    Object y = RealmStore.get(field, b);
                    // Nulls come first in ascending order.
                    int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : RealmQuery.compare(x, y));
                    return descending ? -order : order;
                }
            });
        }
        return Collections.unmodifiableList(found);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @Override
    public Iterator<E> iterator() {
        return objects.iterator();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query, fieldName, sortOrder);
    }

    public boolean isLoaded() {
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
        realm.store.observe(this, true);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        realm.store.observe(this, !listeners.isEmpty());
    }

    /** Deletes every object of these results from the Realm. */
    public boolean deleteAllFromRealm() {
        List<E> deleted = objects;
        for (E object : deleted) {
            realm.store.remove(object);
        }
        objects = Collections.emptyList();
        return !deleted.isEmpty();
    }

    void refreshAndNotify() {
        objects = load();
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
