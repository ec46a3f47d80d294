/*
 * Static collection helpers that group items under map keys, count, search, filter, index and
 * convert between collections and arrays. The append helpers create the per-key list or sorted set
 * on first use and then add to it, so callers can fill a map with no setup. The search helpers
 * share one predicate loop in select, which has, selectLast and hasIgnoreCase all call. Functions
 * that go through size, count or filter accept null collections as empty; the rest expect non-null
 * input.
 */
package com.instacart.library.util;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.instacart.library.ILLog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class ILC {
    private ILC() {
    }

    public static final int NOT_FOUND = -1;

    /**
     * A raw, shared, mutable TreeSet with natural ordering; anything added to it is visible to
     * every user of this constant.
     */
    public static final SortedSet EMPTY_SORTED_SET = new TreeSet();

    /**
     * example:
     * appendSortedSet(mapIdNodes, ComparatorPriceInfoProductIdNode, ingredientId, node.priceInfoNode)
     * mapIdNodes = {}
     * creates:
     * mapIdNodes =  { ingredientId1 : [node1], ingredientId2: [node2, node3, node4] }
     *
     * @param map
     * @param comparator
     * @param key
     * @param item
     * @param <KEY>
     * @param <VALUE>
     */
    public static <KEY, VALUE> void appendSortedSet(Map<KEY, SortedSet<VALUE>> map, Comparator<VALUE> comparator, KEY key, VALUE item) {
        // A null item is reported through ILLog and not added, so the key gets no entry at all in
        // that case.
        if (item == null) {
            ILLog.logException(new RuntimeException("item can't be null"));
        } else {
            SortedSet<VALUE> collection = map.get(key);
            if (collection == null) {
                // The comparator is used only when the set for a key is first created; later calls
                // for the same key keep the original comparator, and any item that comparator
                // ranks equal to an existing one is dropped by the TreeSet.
                collection = new TreeSet<>(comparator);
                map.put(key, collection);
            }
            collection.add(item);
        }
    }

    /**
     * Same lazy creation as the single-item version, but with no null check on the items.
     */
    public static <KEY, VALUE> void appendSortedSet(Map<KEY, SortedSet<VALUE>> map, Comparator<VALUE> comparator, KEY key, Collection<VALUE> items) {
        SortedSet<VALUE> collection = map.get(key);
        if (collection == null) {
            collection = new TreeSet<>(comparator);
            map.put(key, collection);
        }
        collection.addAll(items);
    }

    public static <KEY, VALUE> void appendSortedSet(Map<KEY, SortedSet<VALUE>> map, KEY key, VALUE item) {
        SortedSet<VALUE> collection = map.get(key);
        if (collection == null) {
            // Natural ordering, so VALUE must be Comparable or the TreeSet throws
            // ClassCastException on add.
            collection = new TreeSet<>();
            map.put(key, collection);
        }
        collection.add(item);
    }

    public static <KEY, TYPE> void appendList(Map<KEY, List<TYPE>> map, KEY key, TYPE item) {
        List<TYPE> collection = map.get(key);
        if (collection == null) {
            // A list keeps duplicates and insertion order, unlike the sorted-set variants.
            collection = new ArrayList<>();
            map.put(key, collection);
        }
        collection.add(item);
    }

    public static <KEY, TYPE> void appendList(Map<KEY, List<TYPE>> map, KEY key, Collection<TYPE> items) {
        List<TYPE> collection = map.get(key);
        if (collection == null) {
            collection = new ArrayList<>();
            map.put(key, collection);
        }
        collection.addAll(items);
    }

    /**
     * counts the items in a collection
     * a null collection is interpreted as having a count of zero
     *
     * @param items
     * @param <ITEM_TYPE>
     * @return
     */
    public static <ITEM_TYPE> int count(Collection<ITEM_TYPE> items) {
        return count(items, null);
    }

    /**
     * counts the items in a collection that satisfy a predicate
     * if predicate is null then count all
     * n a null collection is interpreted as having a count of zero
     *
     * @param items
     * @param predicate
     * @param <ITEM_TYPE>
     * @return
     */
    public static <ITEM_TYPE> int count(Collection<ITEM_TYPE> items, ILPredicate<ITEM_TYPE> predicate) {
        // A null predicate falls through to items.size(). For example [1, 2, 3] with an is-even
        // predicate counts 1.
        if (items != null && predicate != null) {
            int count = 0;
            for (ITEM_TYPE item : items) {
                if (predicate != null && !predicate.apply(item)) {
                    //then skip
                } else {
                    count++;
                }
            }
            return count;
        } else if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public static int count(Map map) {
        if (map != null) {
            return map.size();
        } else {
            return 0;
        }
    }


    /**
     * transform a collection of T1 to a List<T2>
     *
     * @param collection input collection to transform
     * @param transformer
     * @param <T1>       input type
     * @param <T2>       output type
     * @return
     */
    public static <T1, T2> List<T2> map(Collection<T1> collection, Transformer<T1, T2> transformer) {
        // The output preserves the iteration order of the input, which must be non-null.
        List<T2> list = new ArrayList<>();

        for (T1 item : collection) {
            list.add(transformer.transform(item));
        }
        return list;
    }


    /**
     * finds the size of the map
     * null maps have sie 0
     *
     * @param map
     * @param <K>
     * @param <V>
     * @return
     */
    public static <K, V> int size(Map<K, V> map) {
        if (map != null) {
            return map.size();
        } else {
            return 0;
        }
    }


    public static int[] toArray(List<Integer> l) {
        // Each Integer is unboxed, so the list must contain no null elements.
        int[] arr = new int[l.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = l.get(i);
        }
        return arr;
    }

    public static float[] toArray(Collection<Float> l) {
        float[] out = new float[l.size()];
        int position = 0;
        for (Float f : l) {
            out[position++] = f;
        }
        return out;
    }

    @SafeVarargs
    public static <T> T[] concat(T[] a, T... b) {
        int aLen = a.length;
        int bLen = b.length;

        @SuppressWarnings("unchecked")
        T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }


    /**
     * compares using the equals() method
     * a null collection will always return false
     *
     * @param collection
     * @param item
     * @param <TYPE>
     * @return
     */
    public static <TYPE> boolean contains(Collection<TYPE> collection, TYPE item) {
        if (collection != null) {
            for (TYPE next : collection) {
                // equals is called on each element, so the collection must not hold null elements;
                // a null item simply never matches.
                if (next.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <TYPE> boolean has(Collection<TYPE> items, ILPredicate<TYPE> predicate) {
        // Returns true only if select yields a non-null item, so a null element that satisfies the
        // predicate still gives false.
        return select(items, predicate, null) != null;
    }

    public static boolean hasIgnoreCase(Collection<String> haystack, final @NonNull String needle) {
        ILPredicate<String> stringComparisonIgnoreCasePredicate = new ILPredicate<String>() {
            @Override
            public boolean apply(String wordInCollection) {
                // needle is the receiver, so null words in the haystack compare as unequal instead
                // of throwing.
                return needle.equalsIgnoreCase(wordInCollection);
            }
        };
        return has(haystack, stringComparisonIgnoreCasePredicate);
    }

    public interface Function<T, R> {
        R apply(@NonNull T t);
    }

    public static <TYPE> TYPE select(Collection<? extends TYPE> items, ILPredicate<TYPE> predicate) {
        return select(items, predicate, null);
    }

    public static <TYPE> TYPE selectLast(Collection<? extends TYPE> items, ILPredicate<TYPE> predicate) {
        // The input is copied before reversing, so the caller's collection keeps its order.
        List<? extends TYPE> reversed = new ArrayList<>(items);
        Collections.reverse(reversed);
        return select(reversed, predicate, null);
    }

    public static <TYPE> TYPE select(Collection<? extends TYPE> items, ILPredicate<TYPE> predicate, TYPE defaultValue) {
        // Returns the first match in iteration order; items and predicate must be non-null.
        for (TYPE item : items) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return defaultValue;
    }

    /**
     * find all the items in the collection that match given predicate
     *
     * @param items
     * @param predicate
     * @param <TYPE>
     * @return empty list if items is null
     */
    @NonNull
    public static <TYPE> List<TYPE> filter(Collection<TYPE> items, ILPredicate<TYPE> predicate) {
        List<TYPE> out = new ArrayList<>();
        if (items != null) {
            for (TYPE item : items) {
                if (predicate.apply(item)) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /**
     *
     * @param map
     * @param collection
     * @param iIndexer
     * @param <INDEX_TYPE> note: must be unique values!
     * @param <TYPE>
     */
    public static <INDEX_TYPE, TYPE> void index(Map<INDEX_TYPE, TYPE> map, Collection<TYPE> collection, Indexer<TYPE, INDEX_TYPE> iIndexer) {
        for (TYPE item: collection) {
            // Map.put replaces earlier entries, so if two items give the same index, the later
            // item in iteration order wins.
            map.put(iIndexer.index(item), item);
        }
    }

    public static <KEY_TYPE, TYPE> Set<KEY_TYPE> keys(List<TYPE> collection, Indexer<TYPE, KEY_TYPE> indexer) {
        // The TreeSet removes duplicate keys and sorts them, so KEY_TYPE must be Comparable.
        Set<KEY_TYPE> out = new TreeSet<>();
        for (int i = 0; i < collection.size(); i++) {
            TYPE x = collection.get(i);
            out.add(indexer.index(x));
        }
        return out;
    }

    /**
     * search for the first item that matches the predicate
     *
     * @param items
     * @param predicate
     * @param <TYPE>
     * @return NOT_FOUND if item is not found. index if item is found
     */
    public static <TYPE> int indexOf(Collection<TYPE> items, ILPredicate<TYPE> predicate) {

        int position = 0;
        // The position counts iteration steps, so for a List it equals the list index of the first
        // match.
        for (TYPE nullable : items) {
            if (predicate.apply(nullable)) {
                return position;
            }
            position++;
        }
        return ILC.NOT_FOUND;
    }

    /**
     * merge together collections into single collection
     *
     * @param nestedCollections
     * @param <TYPE>
     * @return
     */
    public static <TYPE> Collection<TYPE> merge(Collection<SortedSet<TYPE>> nestedCollections) {
        // The sets are concatenated in iteration order; an item present in several sets appears
        // once per set.
        List<TYPE> items = new ArrayList<TYPE>();
        for (Collection<TYPE> nestedCollection : nestedCollections) {
            items.addAll(nestedCollection);
        }
        return items;
    }

    public static <TYPE> boolean intersects(List<TYPE> lhs, List<TYPE> rhs) {
        for (int i = 0; i < rhs.size(); i++) {
            TYPE rhsMember = rhs.get(i);
            // Uses List.contains, so equality follows equals and the cost grows with the size of
            // lhs times the size of rhs.
            if (lhs.contains(rhsMember)) {
                return true;
            }
        }
        return false;
    }


    public static <TYPE> List<TYPE> or(Collection<TYPE> larger, List<TYPE> smaller) {
        // The result is a copy of larger followed by each member of smaller that larger lacks.
        // Membership is checked against larger only, so larger [1, 2] with smaller [3, 3] gives
        // [1, 2, 3, 3].
        List<TYPE> out = new ArrayList<>(larger);
        for (int i = 0; i < smaller.size(); i++) {
            TYPE member = smaller.get(i);
            if (!larger.contains(member)) {
                out.add(member);
            }
        }
        return out;
    }

    public static <TYPE> int size(Collection<TYPE> collection) {
        return collection == null ? 0 : collection.size();
    }

    public interface Indexer<TYPE, INDEX_TYPE> {
        INDEX_TYPE index(TYPE item);
    }

    public static <TYPE> TYPE first(SortedSet<TYPE> input, TYPE defaultValue) {
        return !ILT.isEmpty(input) ? input.first() : defaultValue;
    }

    public static <TYPE> TYPE first(List<TYPE> input, TYPE default_value) {
        return !ILT.isEmpty(input) ? input.get(0) : default_value;
    }

    public static <TYPE> TYPE first(Collection<TYPE> input, TYPE default_value) {
        return !ILT.isEmpty(input) ? input.iterator().next() : default_value;
    }

    public static <TYPE> TYPE firstSafe(SortedSet<TYPE> input, TYPE defaultValue) {
        // size(Collection) treats null as 0, so a null or empty set and a null first element all
        // return the default.
        return size(input) != 0 ? ILT.ifNull(input.first(), defaultValue) : defaultValue;
    }

    public static <TYPE> TYPE firstSafe(List<TYPE> input, TYPE defaultValue) {
        return size(input) != 0 ? ILT.ifNull(input.get(0), defaultValue) : defaultValue;
    }

    public static <TYPE> TYPE second(List<TYPE> input, TYPE defaultValue) {
        // Needs at least two elements; a null list counts as size 0 through size().
        return size(input) > 1 ? input.get(1) : defaultValue;
    }

    public static <TYPE> TYPE secondSafe(List<TYPE> input, TYPE defaultValue) {
        return size(input) >= 2 ? ILT.ifNull(input.get(1), defaultValue) : defaultValue;
    }

    public static <TYPE> TYPE last(List<TYPE> input, TYPE defaultValue) {
        // Calls input.size() directly, so input must be non-null, unlike lastSafe, which checks
        // through size().
        return input.size() > 0 ? input.get(input.size() - 1) : defaultValue;
    }

    public static <TYPE> TYPE lastSafe(List<TYPE> input, TYPE defaultValue) {
        return size(input) != 0 ? ILT.ifNull(input.get(input.size() - 1), defaultValue) : defaultValue;
    }

    public static <TYPE> TYPE last(List<TYPE> input) {
        // An empty list leads to get(-1), which throws, so callers must guarantee at least one
        // element.
        return input.get(input.size() - 1);
    }

    public static <K, V> Map<K, V> onePairMap(K key, V value) {
        // Returns a mutable ArrayMap, so callers can add more pairs later.
        Map<K, V> out = new ArrayMap<>();
        out.put(key, value);
        return out;
    }

    public interface Transformer<T1, T2> {
        T2 transform(T1 obj);
    }

    public static <T1, T2> List<T2> transform(List<T1> list, Function<T1, T2> func) throws Exception {
        List<T2> out = new ArrayList<T2>();
        // Results keep the order of the input list.
        for (T1 obj : list) {
            out.add(func.apply(obj));
        }
        return out;
    }
}
