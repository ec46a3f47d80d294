/*
 * Immutable two-value holder whose equality compares both fields through ILT.equals and whose hash
 * XORs the two field hashes.
 */
package com.instacart.library.util;

public class ILPair<F, S> {
    public final F first;
    public final S second;

    public ILPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof ILPair) {
            ILPair<?, ?> p = (ILPair<?, ?>) o;
            result = ILT.equals(p.first, first) && ILT.equals(p.second, second);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; a pair of two equal strings hashes to 0, and swapped pairs share
        // a hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    public static <A, B> ILPair<A, B> create(A a, B b) {
        return new ILPair<A, B>(a, b);
    }
}
