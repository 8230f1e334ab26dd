package com.rallevia.packagemanager;

/**
 * Stand-in for the map engine's map package description (outside code, native engine not
 * available).
 */
public class PackageInfo {
  private final String packageId;
  private final int version;
  private final String name;
  private final long size;
  private final PackageTileMask tileMask;

  public PackageInfo(String packageId, int version, String name, long size, PackageTileMask tileMask) {
    this.packageId = packageId;
    this.version = version;
    this.name = name;
    this.size = size;
    this.tileMask = tileMask;
  }

  public String getPackageId() {
    return packageId;
  }

  public int getVersion() {
    return version;
  }

  /**
   * The package's name: its path in the package tree as the app's package tree reads it, from the
   * package itself up to the top, as in "LT/Lithuania/Europe".
   */
  public String getName() {
    return name;
  }

  public long getSize() {
    return size;
  }

  public PackageTileMask getTileMask() {
    return tileMask;
  }
}
