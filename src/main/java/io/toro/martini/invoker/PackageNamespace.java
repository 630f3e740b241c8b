/*
 * Turns a package path into a dot-separated namespace, using the relative path minus its first
 * segment, or the bare file name when there is no relative path.
 */
package io.toro.martini.invoker;

import io.toro.martini.ipackage.fs.PackagePath;

import java.nio.file.Path;
import java.util.Optional;

public final class PackageNamespace {

  private PackageNamespace() {
    throw new AssertionError();
  }

  public static String create(PackagePath packagePath) {

    Optional<String> rel = packagePath.getRelativePath();
    Path path = packagePath.toPath();

    // With no relative path, the result is the name up to its last dot, or empty when the name has
    // no dot.
    if ( !rel.isPresent() ) {

      String name = path.getFileName().toString();
      int dotIndex = name.lastIndexOf(".");

      return dotIndex == -1 ? "" : name.substring(0, dotIndex);
    }

    StringBuilder namespace = new StringBuilder();
    // Example: relative "x/a/Foo.gloop" gives "a.Foo.gloop" after the loop.
    path = path.getFileSystem().getPath(rel.get());
    int i=0;

    for (Path segment : path) {

      if (i++ == 0) continue; // The first segment of the relative path is not part of the namespace

      namespace.append(segment).append('.');
    }

    // A one-segment relative path leaves the builder empty, so that segment alone is used.
    if (namespace.length() <= 0) {

      namespace.append(path.getFileName());

    } else {

      namespace.deleteCharAt(namespace.length()-1);
    }

    if (isDirectory(packagePath.toPath())) {

      return namespace.toString();

    } else {

      // Strips the extension, so "a.Foo.gloop" becomes "a.Foo".
      int dotIndex = namespace.lastIndexOf(".");

      return dotIndex == -1 ? namespace.toString() : namespace.substring(0, dotIndex);
    }
  }

  public static boolean isDirectory(Path path) {

    return !path.getFileName().toString().contains(".");
  }
}
