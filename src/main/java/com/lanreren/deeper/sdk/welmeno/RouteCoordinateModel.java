/*
 * Wraps one native route point: float latitude and longitude, a reached flag, and an action code
 * that fromNativeValue turns into a BoatAction. WelmeNoHeartBeat.getCurrentRouteModel builds it as
 * owner, so release or finalize frees that point; release zeroes the address whether or not it
 * owns the point.
 */
package com.lanreren.deeper.sdk.welmeno;

import app.boat.BoatAction;

public class RouteCoordinateModel {
	public transient long nativePointer;
	public transient boolean nativeOwned;

	public RouteCoordinateModel(long nativePointer, boolean nativeOwned) {
		this.nativeOwned = nativeOwned;
		this.nativePointer = nativePointer;
	}

	public synchronized void release() {
		if (nativePointer != 0) {
			if (nativeOwned) {
				nativeOwned = false;
				WelmeNoTypesModuleJNI.delete_RouteCoordinateModel(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public BoatAction getAction() {
		// The native int is mapped on every call, and nothing is cached on the Java side.
		return BoatAction.fromNativeValue(WelmeNoTypesModuleJNI.RouteCoordinateModel_action_get(nativePointer, this));
	}

	public float getLatitude() {
		return WelmeNoTypesModuleJNI.RouteCoordinateModel_latitude_get(nativePointer, this);
	}

	public float getLongitude() {
		return WelmeNoTypesModuleJNI.RouteCoordinateModel_longitude_get(nativePointer, this);
	}

	public boolean isWasReached() {
		return WelmeNoTypesModuleJNI.RouteCoordinateModel_wasReached_get(nativePointer, this);
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof RouteCoordinateModel) {
			RouteCoordinateModel o = (RouteCoordinateModel) other;
			// Equality uses the native address, matching hashCode, so a fresh wrapper for the same
			// point counts as equal.
			return (o.getRawPointer() == getRawPointer());
		} else {
			return false;
		}
	}

	public long getRawPointer() {
		return WelmeNoTypesModuleJNI.RouteCoordinateModel_swigGetRawPtr(nativePointer, this);
	}

	@Override
	public void finalize() {
		release();
	}

	@Override
	public int hashCode() {
		return (int) getRawPointer();
	}
}
