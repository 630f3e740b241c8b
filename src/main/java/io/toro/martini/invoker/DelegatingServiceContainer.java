/*
 * Forwards name, services and toString to the wrapped container, so a subclass overrides only what
 * it changes.
 */
package io.toro.martini.invoker;

import java.util.Collection;

/**
 * Service container that hands every call on to its delegate.
 */
public class DelegatingServiceContainer implements ServiceContainer {

  private final ServiceContainer delegate;

  /**
   * Package-private, so only code in this package can create one directly.
   */
  DelegatingServiceContainer(ServiceContainer delegate) {
    this.delegate = delegate;
  }

  @Override
  public String name() {
    return delegate.name();
  }

  @Override
  public Collection<Service> services() {
    return delegate.services();
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
