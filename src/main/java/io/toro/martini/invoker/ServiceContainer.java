/*
 * A named group of services that registries look up and filter.
 */
package io.toro.martini.invoker;

import java.util.Collection;

public interface ServiceContainer {

  String name();

  Collection<Service> services();
}
