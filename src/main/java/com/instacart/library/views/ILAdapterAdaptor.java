/*
 * Declares an empty public class with no members of its own.
 */
package com.instacart.library.views;

public class ILAdapterAdaptor {
}
