/*
 * Declares the native entry points behind DeeperController. Each takes the controller's address
 * first and the Java wrapper second, which holds a reference to the wrapper for the length of the
 * call so it cannot be finalized mid-call. These resolve only once a native library exporting
 * matching JNI symbols is loaded, and calling one earlier throws UnsatisfiedLinkError.
 */
package com.lanreren.deeper.sdk.core;

import com.lanreren.deeper.sdk.welmeno.datamodels.Coordinate;
import com.lanreren.deeper.sdk.welmeno.datamodels.CoordinateVector;

public abstract class DeeperControllerModuleJNI {
  public static final native void DeeperController_clearMissionPath(long nativePtr, DeeperController nativeDeeperController);

  public static final native void delete_DeeperController(long nativePtr);

  public static final native void DeeperController_deleteCoordinate(long nativePtr, DeeperController nativeDeeperController, int index);

  public static final native void DeeperController_engageBoatAction__SWIG_0(long nativePtr, DeeperController nativeDeeperController, int action, boolean on);

  /**
   * Returns a bare address; whether the wrapper built from it frees it is set by the caller's
   * flag, not here.
   */
  public static final native long DeeperController_getDeeperInfo(long nativePtr, DeeperController nativeDeeperController);

  public static final native double DeeperController_getEstimatedTime(long nativePtr, DeeperController nativeDeeperController);

  public static final native long DeeperController_getHardwareInfo(long nativePtr, DeeperController nativeDeeperController, int coreId);

  public static final native long DeeperController_getScanningPath(long nativePtr, DeeperController nativeDeeperController);

  /**
   * cPtr is the coordinate's native address (0 for null), and actions holds BoatAction native
   * values in list order.
   */
  public static final native void DeeperController_setGoToSpotCoordinate(long nativePtr, DeeperController nativeDeeperController, long cPtr, Coordinate nativeCoordinate, int[] actions);

  public static final native void DeeperController_setRouteCoordinate(long nativePtr, DeeperController nativeDeeperController, long cPtr, Coordinate nativeCoordinate, int[] actions);

  public static final native void DeeperController_setScanningArea(long nativePtr, DeeperController nativeDeeperController, long cPtr, CoordinateVector nativeCoordinateVector);

  public static final native void DeeperController_startMission(long nativePtr, DeeperController nativeDeeperController);

  public static final native long DeeperController_swigGetRawPtr(long nativePtr, DeeperController nativeDeeperController);
}
