package com.lanreren.deeper.communication

import app.nativelib.NativeLibrary
import com.lanreren.deeper.communication.listener.WelmeNoJniEventsListener

/**
 * Every member is external, so the native library must be loaded before any call. The listener
 * passed to init is passed again to handleReceivedBytes and heartbeat.
 */
internal class WelmeNoJniFacade : NativeLibrary() {

    /**
     * Initializes the internal C++ controller.
     */
    external fun init(listener: WelmeNoJniEventsListener)


    /**
     * Starts scanning for sensors. WelmeNo type.
     */
    external fun startScanning()

    /**
     * Sets the GPS data to the welmeno.
     *
     * @data: GPS data, Eg. GPRMC
     * @length: Length of the data.
     */
    external fun setGPSHelper(data: ByteArray, length: Int)

    /**
     * Call it whenever we have the data from the Welmeno.
     *
     * @isFromBoat: true when the data came from the Welmeno.
     * @data: Received buffer
     * @length: Length of the buffer
     */
    external fun handleReceivedBytes(
            isFromBoat: Boolean,
            data: ByteArray,
            length: Int,
            listener: WelmeNoJniEventsListener)

    /**
     * Closes the native controller.
     */
    external fun close()

    /**
     * Lets the C++ side track the state of the device and connection.
     *
     * @awake: is device awake
     */
    external fun heartbeat(awake: Boolean, listener: WelmeNoJniEventsListener)

    /**
     * Requests statistics from the device.
     */
    external fun requestStatistics()

    /**
     * @action: index of the engage action, just ordinal of its enum.
     * @enabled: is it enabled state?
     */
    external fun engageAction(action: Int, enabled: Boolean)

    /**
     * @action: index of the engage action, just ordinal of its enum.
     */
    external fun engageCalibrationAction(action: Int)


    /**
     * Change only sleep state for device
     *
     * @sleepState: if true device is in sleep mode.
     */
    external fun changeSleepState(sleepState: Boolean)

    /**
     * Sends all settings in one native call. The parameter order differs from
     * SonarJniFacade.changeSolveLix, which also has no sleep state, so callers must match
     * arguments by name, not by position. frequency and visualization are plain Ints, with no
     * check in Kotlin.
     */
    external fun changeSolveLix(
            autoShallowMode: Boolean,
            frequency: Int,
            visualization: Int,
            sonarEnabled: Boolean,
            lowPowerMode: Boolean,
            nightFishingState: Boolean,
            sleepState: Boolean)

    /**
     * Setter for the sonar state.
     * @state: desired state.
     */
    external fun setSonarEnabled(state: Boolean)

    /**
     * Setter for the auto shallow mode
     * @state: desired state.
     */
    external fun setAutoShallowMode(state: Boolean)

    /**
     * Change the frequency for sensors.
     */
    external fun setFrequency(frequency: Int)

    /**
     * Change the type of visualization.
     */
    external fun setVisualization(visualizationType: Int)

    /**
     * Gets the deeperControllerHandle.
     * @return pointer to the Deeper controller
     */
    external fun getDeeperControllerHandle(): Long
}
