package com.lanreren.deeper.communication

import app.nativelib.NativeLibrary
import com.lanreren.deeper.communication.listener.SonarJniEventsListener

/**
 * heartbeat here takes no listener, while handleReceivedBytes still needs one on every call.
 */
internal class SonarJniFacade : NativeLibrary() {

    /**
     * Initializes the internal C++ controller.
     */
    external fun init(listener: SonarJniEventsListener)

    /**
     * Starts scanning for sensors.
     */
    external fun startScanning()


    /**
     * Sets the GPS data to the sonar.
     *
     * @data: GPS data, Eg. GPRMC
     * @length: Length of the data.
     */
    external fun setGPSHelper(data: ByteArray, length: Int)

    /**
     * Call it whenever we have the data from the Air Sonar.
     *
     * @isFromBoat: When signal came from the Airsonar.
     * @data: Received buffer
     * @length: Length of the buffer
     */
    external fun handleReceivedBytes(
            isFromBoat: Boolean,
            data: ByteArray,
            length: Int,
            listener: SonarJniEventsListener)

    /**
     * Closes the native controller.
     */
    external fun close()

    /**
     * Lets the C++ side track the state of the device and connection.
     *
     * @awake: is device awake
     */
    external fun heartbeat(awake: Boolean)

    /**
     * Gets the deeperControllerHandle.
     * @return pointer to the Deeper controller
     */
    external fun getDeeperControllerHandle(): Long

    /**
     * The parameter order differs from WelmeNoJniFacade.changeSolveLix, and sleep state is
     * not included here; it is set only through changeSleepState.
     */
    external fun changeSolveLix(
            frequency: Int,
            visualization: Int,
            autoShallowMode: Boolean,
            lowPowerMode: Boolean,
            nightFishingState: Boolean,
            sonarEnabled: Boolean)

    external fun changeSleepState(sleep: Boolean)

    external fun setAutoShallowMode(enabled: Boolean)

    external fun setFrequency(frequency: Int)

    external fun setVisualization(visualizationType: Int)

    /**
     * These single setters change one setting at a time, so changeSolveLix is not the only
     * way to update them.
     */
    external fun setNightFishingState(enabled: Boolean)

    external fun setLowPowerMode(enabled: Boolean)

}
