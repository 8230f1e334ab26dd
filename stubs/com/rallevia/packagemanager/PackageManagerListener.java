package com.rallevia.packagemanager;

/**
 * Stand-in for the map engine's package manager listener (outside code, native engine not
 * available): the package manager calls these; each does nothing unless a subclass overrides it.
 */
public class PackageManagerListener {
  public void onPackageListUpdated() {
  }

  public void onPackageListFailed() {
  }

  public void onPackageStatusChanged(String id, int version, PackageStatus status) {
  }

  public void onPackageCancelled(String id, int version) {
  }

  public void onPackageUpdated(String id, int version) {
  }

  public void onPackageFailed(String id, int version, PackageErrorType errorType) {
  }

  public void onStyleUpdated(String styleName) {
  }

  public void onStyleFailed(String styleName) {
  }
}
