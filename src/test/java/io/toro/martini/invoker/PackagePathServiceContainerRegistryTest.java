/*
 * Exercises the registry on a temporary package whose code folder holds three .gloop files and one
 * .txt file. A map-backed resolver knows foo.Bar, foo.Other and Top, and each of these holds the
 * same two services.
 */
package io.toro.martini.invoker;

import static io.toro.martini.invoker.Example.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.toro.martini.ipackage.fs.PackagePath;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackagePathServiceContainerRegistryTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Anonymous instances, so only object identity tells kept from refused in the filter predicate.
   */
  private final Service kept = new Service() {};
  private final Service refused = new Service() {};
  private final Map<String, ServiceContainer> containers = new HashMap<>();
  private Path code;

  @Before
  public void setUp() throws IOException {
    code = folder.getRoot().toPath().resolve("code");
    // foo/Unknown.gloop has a file but no container, while foo.Other has a container but only a
    // .txt file, so each is missed for a different reason.
    for (String file : new String[] {"foo/Bar.gloop", "foo/Other.txt", "foo/Unknown.gloop", "Top.gloop"}) {
      Files.createDirectories(code.resolve(file).getParent());
      Files.createFile(code.resolve(file));
    }
    for (String name : new String[] {"foo.Bar", "foo.Other", "Top"}) {
      containers.put(name, container(name, kept, refused));
    }
  }

  private PackagePathServiceContainerRegistry registry(Path path) {
    // Optional.ofNullable turns a map miss into an empty result, as the resolver contract expects.
    return new PackagePathServiceContainerRegistry(name -> Optional.ofNullable(containers.get(name)),
        new PackagePath(folder.getRoot().toPath(), path), "gloop");
  }

  @Test
  public void containerCarriesPackagePathAndAllServices() {
    PackagePathServiceContainer found =
        (PackagePathServiceContainer) registry(code).container("foo.Bar").get();
    // The found container keeps the path of its file, the code folder resolved with foo/Bar.gloop.
    assertEquals(code.resolve("foo/Bar.gloop"), found.getPackagePath().toPath());
    assertEquals(Arrays.asList(kept, refused), found.services());
  }

  @Test
  public void containerOfNullEmptyOrUnknownNameIsEmpty() {
    // A null name, an empty name and a file without a container all give an empty result.
    assertFalse(registry(code).container(null).isPresent());
    assertFalse(registry(code).container("").isPresent());
    assertFalse(registry(code).container("foo.Unknown").isPresent());
  }

  @Test
  public void streamFindsKnownFilesOfExtensionBySubstring() {
    // The query foo matches foo.Bar only, since foo.Other lacks a .gloop file and foo.Unknown
    // lacks a container; a null query matches every known container, and a missing folder gives an
    // empty list rather than an error.
    assertEquals(Arrays.asList("foo.Bar"), names(registry(code), "foo"));
    assertEquals(Arrays.asList("Top", "foo.Bar"), names(registry(code), null));
    assertEquals(Arrays.asList(), names(registry(code.resolve("missing")), null));
  }

  private static Object names(PackagePathServiceContainerRegistry registry, String query) {
    // Sorting by name makes the comparison independent of walk order.
    return registry.stream(query).map(ServiceContainer::name).sorted().collect(Collectors.toList());
  }

  @Test
  public void decorateLeavesOutRefusedServices() {
    // decorate works on any container, even one that was not found through this registry.
    assertEquals(Arrays.asList(kept),
        registry(code).decorate(containers.get("Top"), s -> s != refused).services());
  }
}
