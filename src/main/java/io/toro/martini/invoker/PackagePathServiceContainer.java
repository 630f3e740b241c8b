/*
 * Wraps a service container and delegates to it, while carrying a package path; toString prints
 * that path before the delegate's own text.
 */
package io.toro.martini.invoker;

import io.toro.martini.ipackage.fs.PackagePath;

import java.util.Objects;

public final class PackagePathServiceContainer extends DelegatingServiceContainer {

  private final PackagePath packagePath;

  PackagePathServiceContainer(ServiceContainer delegate,
                              PackagePath packagePath) {

    super(delegate);

    this.packagePath = Objects.requireNonNull(packagePath, "null packagePath");
  }

  public PackagePath getPackagePath() {
    return packagePath;
  }

  @Override
  public String toString() {
    return packagePath+"["+super.toString()+"]";
  }
}
