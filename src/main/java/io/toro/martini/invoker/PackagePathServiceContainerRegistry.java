/*
 * Lists and looks up service containers for files with one extension under a package path. A
 * search walks the tree, maps each matching file to a namespace with PackageNamespace, keeps the
 * namespaces that contain the query and resolves them by name. decorate wraps a container together
 * with the file path its name maps back to.
 */
package io.toro.martini.invoker;

import io.toro.martini.ipackage.fs.PackagePath;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

final class PackagePathServiceContainerRegistry extends FilteredServiceContainerRegistry {

  private final ServiceContainerResolver resolver;
  private final PackagePath path;
  private final Predicate<PackagePath> predicate;
  private final String extension;

  /**
   * Non-final and package-visible; decorate uses it to turn namespace dots into path separators.
   */
  char fileSeparator = File.separatorChar;

  PackagePathServiceContainerRegistry(ServiceContainerResolver resolver,
                                      PackagePath path,
                                      String extension) {

    this.resolver = Objects.requireNonNull(resolver, "null resolver");
    this.path = Objects.requireNonNull(path, "null path");
    this.extension = Objects.requireNonNull(extension, "null extension");

    this.predicate = p -> p.getExtension().filter(extension::equals).isPresent();
  }

  public Optional<ServiceContainer> container(String name) {

    // Null or empty names resolve to nothing; a container that is found is decorated with a
    // predicate that accepts every service.
    if (name == null || name.isEmpty()) return Optional.empty();

    return resolver.get(name).map(sc -> decorate(sc, s -> true));
  }

  Stream<ServiceContainer> stream(String query) {

    Stream<PackagePath> stream;
    try {
      stream = path.walk();
    } catch (IOException e) {
      return Stream.empty();
    }

    final String key;
    // A null query becomes the empty string, which every namespace contains, so the substring
    // filter keeps them all.
    if (query == null) key = ""; else key = query;

    return stream.filter(predicate)
        .map(PackageNamespace::create)
        .filter(s -> !s.isEmpty()) // Skip empty namespaces.
        .filter(s -> s.contains(key))
        .map(resolver::get)
        .filter(Optional::isPresent)
        .map(Optional::get);
  }

  @Override
  ServiceContainer decorate(ServiceContainer original,
                            Predicate<Service> servicePredicate) {

    String name = original.name();

    ServiceContainer delegate = super.decorate(original, servicePredicate);

    // Example: "a.Foo" with extension "gloop" gives "a/Foo.gloop" where the separator is '/'.
    String loc = name.replace('.', fileSeparator) + "." + extension;

    PackagePath resolved = path.resolve(loc);

    return new PackagePathServiceContainer(delegate, resolved);
  }
}
