/*
 * Wraps one native heartbeat snapshot of the boat: position, GPS state, batteries, control mode,
 * emergency and home point flags, hopper and hook events, and link quality. Each getter reads
 * straight from native memory through WelmeNoHeartBeatModuleJNI, passing the stored address and
 * this wrapper. Nothing is cached, so values reflect the native record at the time of the call.
 * Enum-coded fields are converted with fromNativeValue into LinkQuality, BoatMode, BoatAlarm and
 * GpsFix. The wrapper is built only from an existing address with a caller-chosen ownership flag,
 * and release, which finalize also calls, frees the record only when owned.
 */
package com.lanreren.deeper.sdk.welmeno;

import app.boat.BoatAlarm;
import app.boat.BoatMode;
import app.boat.GpsFix;
import app.boat.LinkQuality;

public class WelmeNoHeartBeat {
	/**
	 * Native address of the heartbeat. release sets it to 0, after which getters hand 0 to native
	 * code.
	 */
	public transient long nativePointer;
	/**
	 * When false, release only drops the address and leaves the record to its native owner.
	 */
	public transient boolean nativeOwned;

	public WelmeNoHeartBeat(long nativePointer, boolean nativeOwned) {
		this.nativeOwned = nativeOwned;
		this.nativePointer = nativePointer;
	}

	public LinkQuality getRssConnection() {
		return LinkQuality.fromNativeValue(WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getRSSConnection(nativePointer, this));
	}

	public boolean isReturnToLastPointAfterPause() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getReturnToLastPointAfterPause(nativePointer, this);
	}

	public int getSpeed() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getSpeed(nativePointer, this);
	}

	public float getTemperature() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getTemperature(nativePointer, this);
	}

	public boolean isWasHooksFired() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getWasHooksFired(nativePointer, this);
	}

	public boolean isWasLeftHopperFired() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getWasLeftHopperFired(nativePointer, this);
	}

	public boolean isWasRightHopperFired() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getWasRightHopperFired(nativePointer, this);
	}

	public long getRawPointer() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_swigGetRawPtr(nativePointer, this);
	}

	public boolean canStartAppInitiatedEmergency() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_canStartAppInitiatedEmergency(nativePointer, this);
	}

	/**
	 * Synchronized and idempotent: the nonzero check, and clearing nativeOwned before delete, mean
	 * that a second call, or finalize after an explicit release, never frees the record twice.
	 */
	public synchronized void release() {
		if (nativePointer != 0) {
			if (nativeOwned) {
				nativeOwned = false;
				WelmeNoHeartBeatModuleJNI.delete_WelmeNoHeartBeat(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public float getAccuracy() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getAccuracy(nativePointer, this);
	}

	/**
	 * Returned as the native short, with no range check or scaling here; getControllerBatteryLevel
	 * does the same.
	 */
	public short getBoatBatteryLevel() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getBoatBatteryLevel(nativePointer, this);
	}

	public BoatMode getControlState() {
		return BoatMode.fromNativeValue(WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getControlState(nativePointer, this));
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof WelmeNoHeartBeat) {
			// Two wrappers are equal when getRawPointer reports the same native address. hashCode
			// truncates that address to an int, so equal objects hash alike.
			WelmeNoHeartBeat o = (WelmeNoHeartBeat) other;
			return (o.getRawPointer() == getRawPointer());
		} else {
			return false;
		}
	}

	public short getControllerBatteryLevel() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getControllerBatteryLevel(nativePointer, this);
	}

	@Override
	public void finalize() {
		release();
	}

	public RouteCoordinateModel getCurrentRouteModel() {
		// Each call wraps the returned address in a new owning RouteCoordinateModel, so the caller
		// should release it or leave it to finalize. The heartbeat keeps no reference to it.
		return new RouteCoordinateModel(WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getCurrentRouteModel(nativePointer, this), true);
	}

	public boolean isDidReceiveInformation() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getDidReceiveInformation(nativePointer, this);
	}

	@Override
	public int hashCode() {
		return (int) getRawPointer();
	}

	public int getDirection() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getDirection(nativePointer, this);
	}

	public boolean isEmergencyIsAboutToStart() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getEmergencyIsAboutToStart(nativePointer, this);
	}

	public BoatAlarm getEmergencyReason() {
		return BoatAlarm.fromNativeValue(WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getEmergencyReason(nativePointer, this));
	}

	public float getEstimatedDistance() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getEstimatedDistance(nativePointer, this);
	}

	public GpsFix getGpsStatus() {
		return GpsFix.fromNativeValue(WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getGPSStatus(nativePointer, this));
	}

	public boolean isHasActiveHomePointTrip() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getHasActiveHomePointTrip(nativePointer, this);
	}

	public int getHeadingPoint() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getHeadingPoint(nativePointer, this);
	}

	public boolean isAutopilotPaused() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsAutopilotPaused(nativePointer, this);
	}

	public boolean isBoatAtHomePoint() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsBoatAtHomePoint(nativePointer, this);
	}

	public boolean isBoatCharging() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsBoatCharging(nativePointer, this);
	}

	public boolean isBoatInWater() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsBoatInWater(nativePointer, this);
	}

	public boolean isControllerCharging() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsControllerCharging(nativePointer, this);
	}

	public boolean isHomePointSet() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsHomePointSet(nativePointer, this);
	}

	public boolean isSonarSynced() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsSonarSynced(nativePointer, this);
	}

	public boolean isStealthModeOn() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsStealthModeOn(nativePointer, this);
	}

	public boolean isTargetPointSet() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getIsTargetPointSet(nativePointer, this);
	}

	/**
	 * Coordinates are float here, unlike the double latitude and longitude that the listeners'
	 * reportLocation delivers.
	 */
	public float getLatitude() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getLatitude(nativePointer, this);
	}

	public float getLongitude() {
		return WelmeNoHeartBeatModuleJNI.WelmeNoHeartBeat_getLongitude(nativePointer, this);
	}
}
