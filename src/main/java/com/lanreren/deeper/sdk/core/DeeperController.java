/*
 * Wraps a native controller object held as a long address, and its operations forward to the
 * static natives in DeeperControllerModuleJNI, passing that address and this wrapper. Mission
 * input goes in through setScanningArea, setRouteCoords and setGotoSpotCoords as coordinate
 * addresses plus arrays of action codes. Results come back as new wrappers around returned
 * addresses. The memoryOwned flag decides whether delete, also run from finalize, frees the native
 * object, and after delete the stored address is zero.
 */
package com.lanreren.deeper.sdk.core;

import com.lanreren.deeper.sdk.welmeno.HardwareInfo;
import com.lanreren.deeper.sdk.welmeno.datamodels.Coordinate;
import com.lanreren.deeper.sdk.welmeno.datamodels.CoordinateVector;

import java.util.List;

import app.boat.BoatAction;
import app.boat.BoatFirmwareCPUId;

public class DeeperController {
  /**
   * True only while this wrapper must free the native object; delete clears it before freeing, so
   * the free happens at most once.
   */
  public transient boolean memoryOwned;
  public transient long nativePtr;

  public DeeperController(long cPtr, boolean cMemoryOwn) {
    memoryOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public void clearMissionPath() {
    DeeperControllerModuleJNI.DeeperController_clearMissionPath(nativePtr, this);
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * A repeat call finds address 0 and does nothing. A non-owning wrapper only has its address
   * zeroed and is never freed. Being synchronized, the finalizer and a caller cannot both free the
   * object.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        DeeperControllerModuleJNI.delete_DeeperController(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void deleteCoordinate(int index) {
    DeeperControllerModuleJNI.DeeperController_deleteCoordinate(nativePtr, this, index);
  }

  public void engageBoatAction(BoatAction action, boolean run) {
    // A null action throws NullPointerException before the native call; the enum travels as its
    // native integer value.
    DeeperControllerModuleJNI.DeeperController_engageBoatAction__SWIG_0(nativePtr, this, action.getNativeValue(), run);
  }

  public DeeperInfo getDeeperInfo() {
    // The false flag makes the returned wrapper non-owning, so deleting or finalizing it frees
    // nothing.
    return new DeeperInfo(DeeperControllerModuleJNI.DeeperController_getDeeperInfo(nativePtr, this), false);
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Identity is the native address, so two distinct wrappers around one native object are equal.
    if (obj instanceof DeeperController) equal = ((DeeperController) obj).getRawPointer() == this.getRawPointer();
    return equal;
  }

  public double getEstimatedTime() {
    return DeeperControllerModuleJNI.DeeperController_getEstimatedTime(nativePtr, this);
  }

  public HardwareInfo getHardwareInfo(BoatFirmwareCPUId cpuId) {
    // Unlike getDeeperInfo, this wrapper owns the result and frees it on delete or finalization.
    return new HardwareInfo(DeeperControllerModuleJNI.DeeperController_getHardwareInfo(nativePtr, this, cpuId.getValue()), true);
  }

  public CoordinateVector getScanningPath() {
    return new CoordinateVector(DeeperControllerModuleJNI.DeeperController_getScanningPath(nativePtr, this), true);
  }

  @Override
  public int hashCode() {
    // Keeps the low 32 bits of the address, e.g. 0x100000010 gives 16; equal wrappers share an
    // address, so they hash alike.
    return (int) getRawPointer();
  }

  public void setGotoSpotCoords(final Coordinate coordinate, final List<BoatAction> actions) {
    // Action order is kept. An empty list sends an empty array, a null list or element throws
    // NullPointerException, and a null coordinate is sent as address 0.
    final int[] actionCodes = actions.stream().mapToInt(BoatAction::getNativeValue).toArray();
    DeeperControllerModuleJNI.DeeperController_setGoToSpotCoordinate(nativePtr, this, Coordinate.getCPtr(coordinate), coordinate, actionCodes);
  }

  public void setRouteCoords(final Coordinate coordinate, final List<BoatAction> actions) {
    final int[] actionCodes = actions.stream().mapToInt(BoatAction::getNativeValue).toArray();
    DeeperControllerModuleJNI.DeeperController_setRouteCoordinate(nativePtr, this, Coordinate.getCPtr(coordinate), coordinate, actionCodes);
  }

  public void setScanningArea(CoordinateVector area) {
    DeeperControllerModuleJNI.DeeperController_setScanningArea(nativePtr, this, CoordinateVector.getCPtr(area), area);
  }

  public void startMission() {
    DeeperControllerModuleJNI.DeeperController_startMission(nativePtr, this);
  }

  public long getRawPointer() {
    return DeeperControllerModuleJNI.DeeperController_swigGetRawPtr(nativePtr, this);
  }
}
