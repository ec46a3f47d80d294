/*
 * Adds no members of its own; all state and behaviour come from ISBasePersistentState.
 */
package com.instacart.instashopper.v2.model;

public class ISPersistentState extends ISBasePersistentState {

}
