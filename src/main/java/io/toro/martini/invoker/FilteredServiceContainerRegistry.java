/*
 * Lets registries narrow a container's services through an anonymous delegating subclass that
 * overrides services() alone, keeping name and toString from the original.
 */
package io.toro.martini.invoker;

import java.util.Collection;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class FilteredServiceContainerRegistry {

  /**
   * Wraps the original container so that it shows only the services the predicate accepts.
   */
  ServiceContainer decorate(ServiceContainer original,
                            Predicate<Service> servicePredicate) {

    return new DelegatingServiceContainer(original) {
      @Override
      public Collection<Service> services() {
        // Filters anew on every call, so each call yields a new list built from whatever the
        // delegate returns at that moment.
        return super.services().stream().filter(servicePredicate).collect(Collectors.toList());
      }
    };
  }
}
