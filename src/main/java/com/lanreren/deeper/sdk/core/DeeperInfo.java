/*
 * Gives read access to a native device-status object: each getter passes the stored address and
 * this wrapper to DeeperInfoModuleJNI. Integer codes become enums through each enum's fromValue,
 * while strings and primitives come back directly. The heartbeat comes back as a new owning
 * wrapper. Instances made by DeeperController.getDeeperInfo do not own their native object, so
 * delete on them only zeroes the address.
 */
package com.lanreren.deeper.sdk.core;

import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeat;

import app.device6.BatteryFault;
import app.device6.DeeperFrequency;
import app.device6.DeviceType;
import app.device6.ProcessState;
import app.device6.RangeExtenderState;
import app.device6.SonarModel;

public class DeeperInfo {
  /**
   * Controls whether delete frees the native object; it is cleared before the free so that happens
   * at most once.
   */
  public transient boolean memoryOwned;
  public transient long nativePtr;

  public DeeperInfo(long cPtr, boolean cMemoryOwn) {
    memoryOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * A repeat call sees address 0 and returns at once; synchronized so the finalizer and a caller
   * cannot both free.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        DeeperInfoModuleJNI.delete_DeeperInfo(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public ProcessState getActiveProcess() {
    // The native process code becomes an enum via ProcessState.fromValue; the battery fault,
    // frequency, model, device type and extender state getters below follow the same pattern.
    return ProcessState.fromValue(DeeperInfoModuleJNI.DeeperInfo_getActiveProcess(nativePtr, this));
  }

  public WelmeNoHeartBeat getWelmeNoHeartBeat() {
    // Each call wraps a fresh address with ownership, so every returned heartbeat wrapper frees
    // its own native object on delete or finalization.
    return new WelmeNoHeartBeat(DeeperInfoModuleJNI.DeeperInfo_getWelmeNoHeartBeat(nativePtr, this), true);
  }

  public byte getBatteryBars() {
    // Java's byte is signed, so a native value of 200 arrives here as -56; getBatteryLevel behaves
    // the same.
    return DeeperInfoModuleJNI.DeeperInfo_getBatteryBars(nativePtr, this);
  }

  public BatteryFault getBatteryFaultState() {
    return BatteryFault.fromValue(DeeperInfoModuleJNI.DeeperInfo_getBatteryFaultState(nativePtr, this));
  }

  public byte getBatteryLevel() {
    return DeeperInfoModuleJNI.DeeperInfo_getBatteryLevel(nativePtr, this);
  }

  public String getBootloaderVersion() {
    return DeeperInfoModuleJNI.DeeperInfo_getBootloaderVersion(nativePtr, this);
  }

  public DeeperFrequency getCurrentScanningFrequency() {
    return DeeperFrequency.fromValue(DeeperInfoModuleJNI.DeeperInfo_getCurrentScanningFrequency(nativePtr, this));
  }

  public SonarModel getDeeperModel() {
    return SonarModel.fromValue(DeeperInfoModuleJNI.DeeperInfo_getDeeperModel(nativePtr, this));
  }

  public DeviceType getDeviceType() {
    return DeviceType.fromValue(DeeperInfoModuleJNI.DeeperInfo_getDeviceType(nativePtr, this));
  }

  public String getFirmwareVersion() {
    return DeeperInfoModuleJNI.DeeperInfo_getFirmwareVersion(nativePtr, this);
  }

  public String getHardwareVersion() {
    return DeeperInfoModuleJNI.DeeperInfo_getHardwareVersion(nativePtr, this);
  }

  public boolean getLowPowerMode() {
    return DeeperInfoModuleJNI.DeeperInfo_getLowPowerMode(nativePtr, this);
  }

  public String getMacAddress() {
    return DeeperInfoModuleJNI.DeeperInfo_getMacAddress(nativePtr, this);
  }

  public String getMcuId() {
    return DeeperInfoModuleJNI.DeeperInfo_getMcuId(nativePtr, this);
  }

  public RangeExtenderState getRangeExtenderState() {
    return RangeExtenderState.fromValue(DeeperInfoModuleJNI.DeeperInfo_getRangeExtenderState(nativePtr, this));
  }

  public boolean getSendsUDPData() {
    return DeeperInfoModuleJNI.DeeperInfo_getSendsUDPData(nativePtr, this);
  }

  public boolean getShallowMode() {
    return DeeperInfoModuleJNI.DeeperInfo_getShallowMode(nativePtr, this);
  }

  public boolean getSupportsIceFishingFrequencyChange() {
    return DeeperInfoModuleJNI.DeeperInfo_getSupportsIceFishingFrequencyChange(nativePtr, this);
  }

  public boolean getSupportsLowPowerMode() {
    return DeeperInfoModuleJNI.DeeperInfo_getSupportsLowPowerMode(nativePtr, this);
  }

  public float getTemperature() {
    return DeeperInfoModuleJNI.DeeperInfo_getTemperature(nativePtr, this);
  }

  public boolean hasGPSModule() {
    return DeeperInfoModuleJNI.DeeperInfo_hasGPSModule(nativePtr, this);
  }

  public boolean isWelmeNo() {
    return DeeperInfoModuleJNI.DeeperInfo_isWelmeNo(nativePtr, this);
  }

  public boolean isCharging() {
    return DeeperInfoModuleJNI.DeeperInfo_isCharging(nativePtr, this);
  }

  public boolean supportsDetailedScanning() {
    return DeeperInfoModuleJNI.DeeperInfo_supportsDetailedScanning(nativePtr, this);
  }

  public boolean supportsFrequencyChange() {
    return DeeperInfoModuleJNI.DeeperInfo_supportsFrequencyChange(nativePtr, this);
  }

  public boolean supportsIceFishing() {
    return DeeperInfoModuleJNI.DeeperInfo_supportsIceFishing(nativePtr, this);
  }

  public boolean supportsImagingChanges() {
    return DeeperInfoModuleJNI.DeeperInfo_supportsImagingChanges(nativePtr, this);
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Compares native addresses, not field values.
    if (obj instanceof DeeperInfo) equal = ((DeeperInfo) obj).getRawPointer() == this.getRawPointer();
    return equal;
  }

  @Override
  public int hashCode() {
    // Low 32 bits of the address, consistent with equals.
    return (int) getRawPointer();
  }

  public long getRawPointer() {
    return DeeperInfoModuleJNI.DeeperInfo_swigGetRawPtr(nativePtr, this);
  }
}
