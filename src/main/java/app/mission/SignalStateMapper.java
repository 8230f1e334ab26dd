/*
 * Maps a BoatAlarm to an EmergencyType, with each alarm constant listed explicitly.
 */
package app.mission;

import app.quadadex.EmergencyType;
import app.boat.BoatAlarm;
import kotlin.NoWhenBranchMatchedException;

public abstract class SignalStateMapper {
	public static final EmergencyType toSignalState(BoatAlarm boatAlarm) {
		return mapSignalState(boatAlarm);
	}

	public static final EmergencyType mapSignalState(BoatAlarm boatAlarm) {
		EmergencyType result;
		switch (boatAlarm) {
			case NONE:
			// A disconnected phone raises no emergency and maps to None, the same as NONE.
			case PHONE_DISCONNECTED:
				result = EmergencyType.None;
				break;
			case NO_SIGNAL:
				result = EmergencyType.WeakSignal;
				break;
			case GOT_STUCK:
				result = EmergencyType.Stuck;
				break;
			case LOW_BOAT_BATTERY:
				result = EmergencyType.LowBoatBattery;
				break;
			case LOW_CONTROLLER_BATTERY:
				result = EmergencyType.LowControllerBattery;
				break;
			// Reached by any BoatAlarm constant not listed above. A null alarm fails earlier, with
			// a NullPointerException at the switch.
			default:
				throw new NoWhenBranchMatchedException();
		}
		return result;
	}
}
