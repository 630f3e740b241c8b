/*
 * Pairs a path with the package folder it lies in, so relative names can always be computed
 * against that folder. Resolving and walking build new PackagePath values that share the same
 * packageFolder, so paths found deeper down still relativize against the package root.
 */
package io.toro.martini.ipackage.fs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * A path inside a package's folder.
 */
public final class PackagePath {

  private final Path packageFolder;
  private final Path path;

  public PackagePath(Path packageFolder, Path path) {
    this.packageFolder = packageFolder;
    this.path = path;
  }

  /**
   * The path relative to the package's folder; absent for that folder itself.
   */
  public Optional<String> getRelativePath() {
    // Relativizing the folder against itself gives an empty path whose string is empty; pkg
    // against pkg/code/foo gives code/foo.
    return Optional.of(packageFolder.relativize(path).toString()).filter(s -> !s.isEmpty());
  }

  public Path toPath() {
    return path;
  }

  /**
   * The file name's part after its last dot; absent when there is none.
   */
  public Optional<String> getExtension() {
    String name = path.getFileName().toString();
    int dotIndex = name.lastIndexOf('.');
    // Only the last dot counts, so Bar.tar.gz gives gz, .hidden gives hidden and a name ending in
    // a dot gives an empty string.
    return dotIndex == -1 ? Optional.empty() : Optional.of(name.substring(dotIndex + 1));
  }

  /**
   * This path and everything below it, in the same package.
   */
  public Stream<PackagePath> walk() throws IOException {
    return Files.walk(path).map(p -> new PackagePath(packageFolder, p));
  }

  public PackagePath resolve(String other) {
    return new PackagePath(packageFolder, path.resolve(other));
  }

  @Override
  public String toString() {
    return path.toString();
  }
}
