/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.teltator.fastcharge.proto;

public interface ListenerTag {
}
