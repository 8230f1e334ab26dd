/*
 * Declares native functions for the boat SDK's plain types: allocation, field get and set,
 * raw-address lookup and delete for HardwareInfo; field reads and delete for RouteCoordinateModel
 * and MissionProgress; and a run of argument-free getters that return native enumeration codes.
 * Wrapper classes pass their stored address and themselves on each call. The class is abstract and
 * has only static members, so it is never instantiated.
 */
package com.lanreren.deeper.sdk.welmeno;

public abstract class WelmeNoTypesModuleJNI {
	/**
	 * Allocates a native HardwareInfo and returns its address; the no-arg HardwareInfo constructor
	 * takes ownership of it.
	 */
	public final static native long new_HardwareInfo();

	/**
	 * Strings cross the boundary as Java String in both directions, in get and set pairs for each
	 * of the five fields.
	 */
	public final static native String HardwareInfo_macAddress_get(long cPtr, HardwareInfo jarg1);

	public final static native void HardwareInfo_macAddress_set(long cPtr, HardwareInfo jarg1, String jarg2);

	public final static native String HardwareInfo_firmwareVersion_get(long cPtr, HardwareInfo jarg1);

	public final static native void HardwareInfo_firmwareVersion_set(long cPtr, HardwareInfo jarg1, String jarg2);

	public final static native String HardwareInfo_hardwareVersion_get(long cPtr, HardwareInfo jarg1);

	public final static native void HardwareInfo_hardwareVersion_set(long cPtr, HardwareInfo jarg1, String jarg2);

	public final static native String HardwareInfo_bootloaderVersion_get(long cPtr, HardwareInfo jarg1);

	public final static native void HardwareInfo_bootloaderVersion_set(long cPtr, HardwareInfo jarg1, String jarg2);

	public final static native String HardwareInfo_mcuId_get(long cPtr, HardwareInfo jarg1);

	public final static native void HardwareInfo_mcuId_set(long cPtr, HardwareInfo jarg1, String jarg2);

	public final static native long HardwareInfo_swigGetRawPtr(long cPtr, HardwareInfo jarg1);

	/**
	 * Frees the record at this address. HardwareInfo.release calls it only when the wrapper owns
	 * the record, and never twice for one wrapper.
	 */
	public final static native void delete_HardwareInfo(long cPtr);

	public final static native float RouteCoordinateModel_latitude_get(long cPtr, RouteCoordinateModel jarg1);

	public final static native float RouteCoordinateModel_longitude_get(long cPtr, RouteCoordinateModel jarg1);

	public final static native boolean RouteCoordinateModel_wasReached_get(long cPtr, RouteCoordinateModel jarg1);

	public final static native int RouteCoordinateModel_action_get(long cPtr, RouteCoordinateModel jarg1);

	public final static native long RouteCoordinateModel_swigGetRawPtr(long cPtr, RouteCoordinateModel jarg1);

	public final static native void delete_RouteCoordinateModel(long cPtr);

	/**
	 * From here on, each no-argument getter returns the int code of a native enumerator. By name
	 * they group into boat modes, mission types, idle states, alarms, public boat actions, link
	 * qualities and GPS fixes. The numbers come from native code at run time rather than being
	 * fixed in Java.
	 */
	public final static native int MANUAL_get();

	public final static native int AUTOPILOT_get();

	public final static native int RETURNING_HOME_get();

	public final static native int HOLD_POSITION_get();

	public final static native int Route_get();

	public final static native int AreaScan_get();

	public final static native int GoToLocation_get();

	public final static native int IDLE_get();

	public final static native int IDLE_INTERRUPTED_get();

	public final static native int MANUAL_INTERRUPTED_get();

	public final static native int Undefined_get();

	public final static native int GOT_STUCK_get();

	public final static native int LOW_BOAT_BATTERY_get();

	public final static native int LOW_CONTROLLER_BATTERY_get();

	public final static native int EMERGENCY_get();

	public final static native int PHONE_DISCONNECTED_get();

	public final static native int UNKNOWN_get();

	/**
	 * None_get and NONE_get are separate methods because Java names are case-sensitive, so each
	 * may return its own code.
	 */
	public final static native int None_get();

	public final static native int NONE_get();

	/**
	 * MissionProgress has only reads here, with no new_ or swigGetRawPtr entry, which matches its
	 * wrapper having no allocating constructor and no equals.
	 */
	public final static native float MissionProgress_progress_get(long cPtr, MissionProgress jarg1);

	public final static native int MissionProgress_remainingTime_get(long cPtr, MissionProgress jarg1);

	public final static native void delete_MissionProgress(long cPtr);

	/**
	 * The BoatPublicActions codes carry a prefix, unlike the other enumerators, which keeps their
	 * NONE and HOLD_POSITION apart from the unprefixed NONE_get and HOLD_POSITION_get.
	 */
	public final static native int BoatPublicActions_NONE_get();

	public final static native int BoatPublicActions_HOLD_POSITION_get();

	public final static native int BoatPublicActions_PAUSE_MISSION_get();

	public final static native int BoatPublicActions_OPEN_HOOKS_get();

	public final static native int BoatPublicActions_ACTIVATE_HOMEPOINT_AUTOPILOT_get();

	public final static native int BoatPublicActions_TURN_ON_STEALTH_MODE_get();

	public final static native int BoatPublicActions_ACTIVATE_EMERGENCY_get();

	public final static native int BoatPublicActions_ACTIVATE_AUTOPILOT_get();

	public final static native int BoatPublicActions_OPEN_LEFT_HOPPER_get();

	public final static native int BoatPublicActions_OPEN_RIGHT_HOPPER_get();

	public final static native int BoatPublicActions_OPEN_ALL_HOPPERS_get();

	public final static native int GOOD_QUALITY_get();

	public final static native int CONNECTING_get();

	public final static native int WEAK_QUALITY_get();

	public final static native int EMERGENCY_QUALITY_get();

	public final static native int NO_SIGNAL_get();

	public final static native int NO_FIX_get();

	public final static native int FIX_3D_get();

	public final static native int FIX_2D_get();
}
