/*
 * Wraps a native outline-layers style element whose handle is created on construction and released
 * by destroy or the finalizer. isEnabled and setEnabled read and write its enabled flag through
 * that handle, and nothing is cached in Kotlin.
 */
package com.lanreren.deeper.bathymetry.styleelements

import styling.MarkEditEvent

class DefaultOutlineLayersStyle : MarkEditEvent {
    override var handle = nativeCreate()
    fun destroy() {
        val oldHandle = handle
        handle = 0
        nativeDestroy(oldHandle)
    }

    companion object {
        init {
            System.loadLibrary("DeeperAndroid")
        }
    }

    protected fun finalize() {
        destroy()
    }

    private external fun nativeCreate(): Long

    private external fun nativeDestroy(objectHandle: Long)

    fun isEnabled(): Boolean {
        return nativeIsEnabled(handle)
    }

    fun setEnabled(value: Boolean) {
        nativeSetEnabled(handle, value)
    }

    private external fun nativeIsEnabled(objectHandle: Long): Boolean

    private external fun nativeSetEnabled(objectHandle: Long, enabled: Boolean)
}
