package com.rallevia.packagemanager;

import com.rallevia.core.MapPos;
import com.rallevia.projections.Projection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the map engine's offline map package manager (outside code: the engine maker's
 * package server can't be had here). It keeps the package lists in plain Java. The server list
 * can't be fetched, so it stays empty and every download fails with a connection error, told to
 * the listener as the engine would; no package is ever local.
 */
public class PackageManager {
  private final Map<String, PackageInfo> serverPackages = new LinkedHashMap<>();
  private final Map<String, PackageInfo> localPackages = new LinkedHashMap<>();
  private PackageManagerListener listener;
  private boolean started;

  public PackageManagerListener getPackageManagerListener() {
    return listener;
  }

  public void setPackageManagerListener(PackageManagerListener listener) {
    this.listener = listener;
  }

  public boolean start() {
    started = true;
    return true;
  }

  public void stop(boolean wait) {
    started = false;
  }

  public synchronized PackageInfoVector getServerPackages() {
    PackageInfoVector packages = new PackageInfoVector();
    for (PackageInfo packageInfo : serverPackages.values()) {
      packages.add(packageInfo);
    }
    return packages;
  }

  public synchronized PackageInfo getServerPackage(String packageId) {
    return serverPackages.get(packageId);
  }

  public synchronized PackageInfo getLocalPackage(String packageId) {
    return localPackages.get(packageId);
  }

  /** The status of a local package's task; null when there is no such package or task. */
  public PackageStatus getLocalPackageStatus(String packageId, int version) {
    return null;
  }

  /** The server packages whose area holds the position, in the given projection. */
  public synchronized PackageInfoVector suggestPackages(MapPos mapPos, Projection projection) {
    PackageInfoVector suggestions = new PackageInfoVector();
    MapPos wgs84Pos = projection.toWgs84(mapPos);
    for (PackageInfo packageInfo : serverPackages.values()) {
      if (packageInfo.getTileMask() != null && packageInfo.getTileMask().contains(wgs84Pos)) {
        suggestions.add(packageInfo);
      }
    }
    return suggestions;
  }

  /** Asks the server for the package list; it can't be reached, so the listener hears it failed. */
  public boolean startPackageListDownload() {
    PackageManagerListener current = listener;
    if (current != null) {
      current.onPackageListFailed();
    }
    return started;
  }

  /** Asks the server for a package; it can't be reached, so the listener hears it failed. */
  public boolean startPackageDownload(String packageId) {
    PackageManagerListener current = listener;
    if (current != null) {
      current.onPackageFailed(packageId, -1, PackageErrorType.PACKAGE_ERROR_TYPE_CONNECTION);
    }
    return started;
  }

  public synchronized boolean startPackageRemove(String packageId) {
    return localPackages.remove(packageId) != null;
  }

  /** No download ever runs here, so there is no task to cancel. */
  public void cancelPackageTasks(String packageId) {
  }
}
