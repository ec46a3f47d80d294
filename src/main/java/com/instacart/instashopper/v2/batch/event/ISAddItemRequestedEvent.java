/*
 * Empty class with no fields or methods, so instances carry nothing beyond their type.
 */
package com.instacart.instashopper.v2.batch.event;

public class ISAddItemRequestedEvent {
}
