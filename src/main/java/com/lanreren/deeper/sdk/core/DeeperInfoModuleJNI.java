/*
 * Declares the native getters behind DeeperInfo, each taking the info object's address plus the
 * wrapper so the wrapper stays reachable through the call. Flags, battery readings and temperature
 * return as primitives. Enum-like states return as int codes that DeeperInfo maps to enums.
 * Versions, MAC address and MCU id return as Java strings, and the heartbeat returns a native
 * address. delete_DeeperInfo takes the address alone and frees the object.
 */
package com.lanreren.deeper.sdk.core;

public abstract class DeeperInfoModuleJNI {
  public static final native void delete_DeeperInfo(long nativePtr);

  public static final native boolean DeeperInfo_hasGPSModule(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_supportsImagingChanges(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_supportsDetailedScanning(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_isCharging(long nativePtr, DeeperInfo nativeDeeperInfo);

  /**
   * Integer code for BatteryFault.fromValue; the other int getters below feed their enums the same
   * way.
   */
  public static final native int DeeperInfo_getBatteryFaultState(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_isWelmeNo(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native int DeeperInfo_getDeeperModel(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_supportsFrequencyChange(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_supportsIceFishing(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_getSupportsIceFishingFrequencyChange(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_getLowPowerMode(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_getShallowMode(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_getSendsUDPData(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native byte DeeperInfo_getBatteryLevel(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native byte DeeperInfo_getBatteryBars(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native float DeeperInfo_getTemperature(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native int DeeperInfo_getCurrentScanningFrequency(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native int DeeperInfo_getActiveProcess(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native int DeeperInfo_getDeviceType(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native int DeeperInfo_getRangeExtenderState(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native String DeeperInfo_getFirmwareVersion(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native String DeeperInfo_getBootloaderVersion(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native String DeeperInfo_getHardwareVersion(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native String DeeperInfo_getMacAddress(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native String DeeperInfo_getMcuId(long nativePtr, DeeperInfo nativeDeeperInfo);

  /**
   * Returns a raw address, not an object; DeeperInfo wraps it with ownership.
   */
  public static final native long DeeperInfo_getWelmeNoHeartBeat(long nativePtr, DeeperInfo nativeDeeperInfo);

  public static final native boolean DeeperInfo_getSupportsLowPowerMode(long nativePtr, DeeperInfo nativeDeeperInfo);

  /**
   * The address the library reports for the object; DeeperInfo's equals and hashCode are built on
   * it.
   */
  public static final native long DeeperInfo_swigGetRawPtr(long nativePtr, DeeperInfo nativeDeeperInfo);
}
