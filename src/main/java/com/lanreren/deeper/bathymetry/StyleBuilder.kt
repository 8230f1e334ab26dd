/*
 * Wraps a native style builder held through a Long handle that is created when the object is
 * constructed. Style elements are added by passing their own handles, optionally with a minimum
 * zoom level. build and buildStylesForZoomLevels then return the native result as a String. The
 * handle is released by destroy or by the finalizer.
 */
package com.lanreren.deeper.bathymetry

import styling.MarkEditEvent

class StyleBuilder {
    var handle = nativeCreate()
    /**
     * Copies the handle and zeroes the field before the native release, so any later call on this
     * object passes 0 instead of the released value.
     */
    fun destroy() {
        val oldHandle = handle
        handle = 0
        nativeDestroy(oldHandle)
    }

    /**
     * Loads the library when the class is initialized, which happens before the first instance's
     * nativeCreate runs.
     */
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

    /**
     * Reads element.handle at call time, so an element that has already been destroyed passes 0.
     */
    fun addElement(element: MarkEditEvent) { nativeAddElement(handle, element.handle) }
    fun addElementWithMinZoomLevel(element: MarkEditEvent, minZoomLevel: Float) {
        nativeAddElementWithMinZoomLevel(handle, element.handle, minZoomLevel) }

    fun build(): String { return nativeBuild(handle) }
    fun buildStylesForZoomLevels(): String { return nativeBuildStylesForZoomLevels(handle) }

    private external fun nativeAddElement(objectHandle: Long, elementHandle: Long)
    private external fun nativeAddElementWithMinZoomLevel(objectHandle: Long, elementHandle: Long, minZoomLevel: Float)

    private external fun nativeBuild(objectHandle: Long): String
    private external fun nativeBuildStylesForZoomLevels(objectHandle: Long): String
}
