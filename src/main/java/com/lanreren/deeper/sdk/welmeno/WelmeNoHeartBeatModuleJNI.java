/*
 * Declares the native functions behind every WelmeNoHeartBeat getter, plus its raw-address lookup
 * and delete. Each getter takes the heartbeat's native address first and returns a primitive.
 * Enum-like fields come back as int codes, batteries as short, and the current route point as a
 * new native address.
 */
package com.lanreren.deeper.sdk.welmeno;

/**
 * Native entry points for WelmeNoHeartBeat. Declared abstract so it cannot be instantiated
 * directly. Each call also passes the wrapper object, which keeps it reachable, and so not
 * finalized, while the native call runs.
 */
public abstract class WelmeNoHeartBeatModuleJNI {
	/**
	 * Returns the address of a route point that WelmeNoHeartBeat wraps as an owning
	 * RouteCoordinateModel, which makes that object responsible for freeing it.
	 */
	public final static native long WelmeNoHeartBeat_getCurrentRouteModel(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native float WelmeNoHeartBeat_getLatitude(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native float WelmeNoHeartBeat_getLongitude(long cPtr, WelmeNoHeartBeat jarg1);

	/**
	 * Raw enum code. WelmeNoHeartBeat converts it with fromNativeValue, as it does for emergency
	 * reason, GPS status and control state.
	 */
	public final static native int WelmeNoHeartBeat_getRSSConnection(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getDidReceiveInformation(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native int WelmeNoHeartBeat_getDirection(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getEmergencyIsAboutToStart(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native int WelmeNoHeartBeat_getEmergencyReason(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native float WelmeNoHeartBeat_getEstimatedDistance(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native int WelmeNoHeartBeat_getGPSStatus(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getHasActiveHomePointTrip(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native int WelmeNoHeartBeat_getHeadingPoint(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsAutopilotPaused(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsBoatAtHomePoint(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsBoatCharging(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsBoatInWater(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsControllerCharging(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsHomePointSet(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsSonarSynced(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsStealthModeOn(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getIsTargetPointSet(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native int WelmeNoHeartBeat_getControlState(long cPtr, WelmeNoHeartBeat jarg1);

	/**
	 * A plain short that getBoatBatteryLevel passes through unchanged, as
	 * getControllerBatteryLevel does for the controller.
	 */
	public final static native short WelmeNoHeartBeat_getBoatBatteryLevel(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native short WelmeNoHeartBeat_getControllerBatteryLevel(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getReturnToLastPointAfterPause(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native int WelmeNoHeartBeat_getSpeed(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native float WelmeNoHeartBeat_getTemperature(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getWasHooksFired(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getWasLeftHopperFired(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_getWasRightHopperFired(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native float WelmeNoHeartBeat_getAccuracy(long cPtr, WelmeNoHeartBeat jarg1);

	/**
	 * WelmeNoHeartBeat's equals and hashCode compare this returned value rather than the stored
	 * cPtr.
	 */
	public final static native long WelmeNoHeartBeat_swigGetRawPtr(long cPtr, WelmeNoHeartBeat jarg1);

	public final static native boolean WelmeNoHeartBeat_canStartAppInitiatedEmergency(long cPtr, WelmeNoHeartBeat jarg1);

	/**
	 * Takes only the address, with no wrapper. WelmeNoHeartBeat.release calls it after checking
	 * ownership and clears nativeOwned first, so one wrapper never deletes the same address twice.
	 */
	public final static native void delete_WelmeNoHeartBeat(long cPtr);
}
