/*
 * Wraps a native point-of-interest style element created from an image path. Each instance starts
 * at size 37, and setSize, setEnabled and isEnabled then act on the same handle until destroy or
 * the finalizer releases it.
 */
package com.lanreren.deeper.bathymetry.styleelements

import styling.MarkEditEvent

class POIStyle(imagePath: String) : MarkEditEvent {
    override var handle = nativeCreate(imagePath)

    /**
     * Runs after the handle initializer above, because initializers and init blocks run in
     * declaration order, so setSize already has the new handle.
     */
    init {
        setSize(37.0f)
    }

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

    private external fun nativeCreate(imagePath: String): Long

    private external fun nativeDestroy(objectHandle: Long)

    fun isEnabled(): Boolean {
        return nativeIsEnabled(handle)
    }

    fun setEnabled(value: Boolean) {
        nativeSetEnabled(handle, value)
    }

    private external fun nativeIsEnabled(objectHandle: Long): Boolean

    private external fun nativeSetEnabled(objectHandle: Long, enabled: Boolean)

    fun setSize(value: Float) {
        nativeSetSize(handle, value)
    }

    private external fun nativeSetSize(objectHandle: Long, size: Float)
}
