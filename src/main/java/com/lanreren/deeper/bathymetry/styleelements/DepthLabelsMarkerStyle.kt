/*
 * Wraps a native depth-label marker style element created on construction, with setEnabled as its
 * only setting. destroy, which the finalizer also runs, zeroes the handle before releasing it.
 */
package com.lanreren.deeper.bathymetry.styleelements

import styling.MarkEditEvent

class DepthLabelsMarkerStyle : MarkEditEvent {
    override var handle = nativeCreate()

    companion object {
        init {
            System.loadLibrary("DeeperAndroid")
        }
    }

    protected fun finalize() {
        destroy()
    }

    fun destroy() {
        val oldHandle = handle
        handle = 0
        nativeDestroy(oldHandle)
    }

    private external fun nativeCreate(): Long

    private external fun nativeDestroy(objectHandle: Long)

    fun setEnabled(value: Boolean) {
        nativeSetEnabled(handle, value)
    }

    private external fun nativeSetEnabled(objectHandle: Long, enabled: Boolean)
}
