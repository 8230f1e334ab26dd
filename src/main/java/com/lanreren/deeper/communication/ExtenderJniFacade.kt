package com.lanreren.deeper.communication

import app.nativelib.NativeLibrary
import com.lanreren.deeper.communication.listener.ExtenderJniEventsListener

/**
 * Unlike the other facades, this class is public. Only init takes a listener; handleReceivedBytes
 * and heartbeat take none.
 */
class ExtenderJniFacade : NativeLibrary() {

    /**
     * Initializes the internal C++ controller.
     */
    external fun init(listener: ExtenderJniEventsListener)

    /**
     * Call it whenever we have the data from the ExtenderBand.
     *
     * @isFromUUID3: When signal came from the UUID3.
     * @data: Received buffer
     * @length: Length of the buffer
     */
    external fun handleReceivedBytes(
            isFromUUID3: Boolean,
            data: ByteArray,
            length: Int)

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
}
