/*
 * Builds a registry over a package's code folder, with a resolver that turns a dotted name into a
 * .gloop path. It prints what the query streams, then looks up each remaining name.
 */
package io.toro.martini.invoker;

import io.toro.martini.ipackage.fs.PackagePath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;

/**
 * The caller's part: {@code Example <package folder> <query> <namespace>...} prints the containers
 * found for the query, then what each namespace looks up. Its resolver knows a namespace when its
 * .gloop file is under code/.
 */
public final class Example {

  public static void main(String[] args) {

    Path code = Paths.get(args[0], "code");

    // Dots become slashes, so foo.Bar is known when code/foo/Bar.gloop exists; the container
    // returned holds no services.
    ServiceContainerResolver resolver = name ->
        Files.exists(code.resolve(name.replace('.', '/') + ".gloop"))
            ? Optional.of(container(name)) : Optional.empty();

    PackagePathServiceContainerRegistry registry = new PackagePathServiceContainerRegistry(
        resolver, new PackagePath(Paths.get(args[0]), code), "gloop");

    // Each line shows only a name, because these containers print as their name.
    registry.stream(args[1]).forEach(System.out::println);

    for (int i = 2; i < args.length; i++) {
      // The lookup result is an Optional, so this prints Optional[foo.Bar] or Optional.empty.
      System.out.println(args[i] + " -> " + registry.container(args[i]));
    }
  }

  /**
   * A plain container whose {@code toString()} is its name.
   */
  static ServiceContainer container(String name, Service... services) {

    return new ServiceContainer() {
      @Override
      public String name() {
        return name;
      }

      @Override
      public Collection<Service> services() {
        // Arrays.asList wraps the varargs array, giving a fixed-size list.
        return Arrays.asList(services);
      }

      @Override
      public String toString() {
        return name;
      }
    };
  }
}
