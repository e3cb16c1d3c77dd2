/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.teltator.fastcharge.view;

public abstract interface Loadable {
}
