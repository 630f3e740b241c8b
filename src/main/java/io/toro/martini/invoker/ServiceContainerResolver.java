/*
 * Maps a name to its container; an empty Optional means the name is unknown.
 */
package io.toro.martini.invoker;

import java.util.Optional;

/**
 * Finds a service container by its name; handed in by the registry's caller.
 */
public interface ServiceContainerResolver {

  Optional<ServiceContainer> get(String name);
}
