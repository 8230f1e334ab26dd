package com.rallevia.packagemanager;

/**
 * Stand-in for the map engine's package status (outside code, native engine not available): what
 * the manager is doing with a package, and how far it has got, in percent.
 */
public class PackageStatus {
  private final PackageAction currentAction;
  private final float progress;

  public PackageStatus(PackageAction currentAction, float progress) {
    this.currentAction = currentAction;
    this.progress = progress;
  }

  public PackageAction getCurrentAction() {
    return currentAction;
  }

  public float getProgress() {
    return progress;
  }
}
