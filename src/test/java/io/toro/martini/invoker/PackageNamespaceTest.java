/*
 * Checks how a dotted namespace is formed from a path inside a package folder.
 */
package io.toro.martini.invoker;

import static org.junit.Assert.assertEquals;

import io.toro.martini.ipackage.fs.PackagePath;

import java.nio.file.Paths;
import org.junit.Test;

public class PackageNamespaceTest {

  private static String namespace(String packageFolder, String path) {
    return PackageNamespace.create(
        new PackagePath(Paths.get(packageFolder), Paths.get(packageFolder, path)));
  }

  @Test
  public void dropsFirstSegmentAndExtension() {
    // The code segment and the .gloop extension are dropped and the remaining separators become
    // dots; a folder keeps its full name.
    assertEquals("foo.Bar", namespace("pkg", "code/foo/Bar.gloop"));
    assertEquals("foo.sub", namespace("pkg", "code/foo/sub"));
    assertEquals("Top", namespace("pkg", "Top.gloop"));
  }

  @Test
  public void packageFolderGivesItsNameLessExtension() {
    // For the folder itself, pkg.zip yields pkg, while pkg, which has no extension, yields the
    // empty string.
    assertEquals("pkg", namespace("pkg.zip", ""));
    assertEquals("", namespace("pkg", ""));
  }
}
