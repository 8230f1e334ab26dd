/*
 * Wraps a native polygon style element built from a ColorScheme's handle. isEnabled and setEnabled
 * read and write its enabled flag, and destroy or the finalizer releases the handle.
 */
package com.lanreren.deeper.bathymetry.styleelements

import com.lanreren.deeper.bathymetry.colorscheme.ColorScheme
import styling.MarkEditEvent

class GlobalBathymetryPolygonsStyle(colorScheme: ColorScheme) : MarkEditEvent {
    /**
     * Reads colorScheme.handle once here and passes only that Long, so this object keeps no
     * reference to the ColorScheme itself.
     */
    override var handle = nativeCreate(colorScheme.handle)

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

    private external fun nativeCreate(colorScheme: Long): Long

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
