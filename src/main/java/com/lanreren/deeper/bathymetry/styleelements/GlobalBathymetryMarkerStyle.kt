/*
 * Wraps a native marker style element created from a source name. Its enabled flag and fill color
 * are then set through the handle, which destroy or the finalizer releases after zeroing the
 * field.
 */
package com.lanreren.deeper.bathymetry.styleelements

import styling.MarkEditEvent

/**
 * sourceName goes only to nativeCreate and is not kept in Kotlin; it is "default" when omitted.
 */
class GlobalBathymetryMarkerStyle(sourceName: String = "default") : MarkEditEvent {
    override var handle = nativeCreate(sourceName)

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

    private external fun nativeCreate(elementName: String): Long

    private external fun nativeDestroy(objectHandle: Long)

    fun setEnabled(value: Boolean) {
        nativeSetEnabled(handle, value)
    }

    private external fun nativeSetEnabled(objectHandle: Long, enabled: Boolean)

    /**
     * The color goes to the native side as a plain String, with no format check here.
     */
    fun setFillColor(value: String) {
        nativeSetFillColor(handle, value)
    }

    private external fun nativeSetFillColor(objectHandle: Long, fillColor: String)
}
