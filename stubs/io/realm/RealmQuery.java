// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A query over the stored objects of one class. A field name may go through links, as
 * "mConversations.mTopicType": the condition holds when it holds for any object reached. not()
 * negates the condition that follows it.
 */
public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean matches(Object value);
    }

    private static final class Clause {
        final String[] path;
        final Condition condition;
        final boolean negated;

        Clause(String fieldName, Condition condition, boolean negated) {
            this.path = fieldName.split("\\.");
            this.condition = condition;
            this.negated = negated;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Clause> clauses = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, final int value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object stored) {
                return stored != null && compare(stored, value) > 0;
            }
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this, null, Sort.ASCENDING);
    }

    /** The stand-in has the results at once: isLoaded() is already true. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /** The stored objects that match, in the order they were stored. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        // This stub keeps the stored order even after deletions; Realm's unsorted order can change
        // when an object is deleted, because the last row moves into the freed place.
        List<E> found = new ArrayList<>();
        for (RealmModel object : realm.store.all(clazz)) {
            if (matches(object)) {
                found.add((E) object);
            }
        }
        return found;
    }

    private boolean matches(RealmModel object) {
        for (Clause clause : clauses) {
            List<Object> values = new ArrayList<>();
            collect(object, clause.path, 0, values);
            boolean any = false;
            for (Object value : values) {
                any |= clause.condition.matches(value);
            }
            if (any == clause.negated) {
                return false;
            }
        }
        return true;
    }

    private static void collect(Object object, String[] path, int index, List<Object> values) {
        if (object == null) {
            return;
        }
        Object value = RealmStore.get(RealmStore.field(object.getClass(), path[index]), object);
        if (index == path.length - 1) {
            values.add(value);
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                collect(element, path, index + 1, values);
            }
        } else {
            collect(value, path, index + 1, values);
        }
    }

    /**
     * A value whose type differs from the field's type simply never matches here, while Realm
     * throws IllegalArgumentException for the type mismatch as soon as the condition is added.
     */
    private RealmQuery<E> equalToValue(String fieldName, final Object value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object stored) {
                return same(stored, value);
            }
        });
    }

    private RealmQuery<E> inValues(String fieldName, final Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object stored) {
                for (Object value : values) {
                    if (same(stored, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        clauses.add(new Clause(fieldName, condition, negateNext));
        negateNext = false;
        return this;
    }

    /** Equality as Realm compares column values: numbers by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            long x = ((Number) a).longValue();
            long y = ((Number) b).longValue();
            return x < y ? -1 : (x == y ? 0 : 1);
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
