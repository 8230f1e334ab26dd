/*
 * Mirrors a native process state enumeration covering idle, scanning, sleeping, charging and
 * related states. Each constant takes its value from a native getter during enum initialization,
 * which needs the native library already loaded. fromValue converts a reported code back into a
 * constant.
 */
package app.device6;

import com.lanreren.deeper.sdk.core.TypesModuleJNI;

public enum ProcessState {
    Unknown(TypesModuleJNI.DeeperProcess_Unknown_get()),
    Idle(TypesModuleJNI.DeeperProcess_Idle_get()),
    Scanning(TypesModuleJNI.DeeperProcess_Scanning_get()),
    Sleeping(TypesModuleJNI.DeeperProcess_Sleeping_get()),
    Charging(TypesModuleJNI.DeeperProcess_Charging_get()),
    OutOfWater(TypesModuleJNI.DeeperProcess_OutOfWater_get()),
    UnsupportedImaging(TypesModuleJNI.DeeperProcess_UnsupportedImaging_get()),
    PausedBoatSonar(TypesModuleJNI.DeeperProcess_PausedBoatSonar_get());
    
    public final int value;

    // Holds the value following the last constructed constant.
    public abstract static class ValueCounter {
        public static int nextValue;

        public static void setNextValue(int value) {
            nextValue = value;
        }
    }

    ProcessState(int value) {
        this.value = value;
        ValueCounter.setNextValue(value + 1);
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * If the constant at the array index equal to the code also holds that value, it returns at
     * once. If the value sits at some other position, the loop finds it. A value no constant holds
     * raises IllegalArgumentException.
     */
    public static ProcessState fromValue(int value) {
        ProcessState[] processStateArr = ProcessState.class.getEnumConstants();
        if (value < processStateArr.length && value >= 0) {
            ProcessState processState = processStateArr[value];
            if (processState.getValue() == value) {
                return processState;
            }
        }
        for (ProcessState candidate : processStateArr) {
            if (candidate.getValue() == value) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No enum " + ProcessState.class + " with value " + value);
    }
}
