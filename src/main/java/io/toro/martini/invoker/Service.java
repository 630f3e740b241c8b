/*
 * Marker type for a service; it declares no members.
 */
package io.toro.martini.invoker;

public interface Service {
}
