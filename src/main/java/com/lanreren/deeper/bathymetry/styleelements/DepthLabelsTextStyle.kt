/*
 * Wraps a native depth-label text style element whose handle is created on construction and
 * released by destroy or the finalizer. Its methods forward enabled state and text settings to
 * that handle: font, overlap, clipping, vertical disposition, text name and size. None of these
 * values is kept on the Kotlin side.
 */
package com.lanreren.deeper.bathymetry.styleelements

import styling.MarkEditEvent

class DepthLabelsTextStyle : MarkEditEvent {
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

    /**
     * Asks the native element on every call, so the result reflects the last setEnabled that
     * reached this handle.
     */
    fun isEnabled(): Boolean {
        return nativeIsEnabled(handle)
    }

    fun setEnabled(value: Boolean) {
        nativeSetEnabled(handle, value)
    }

    /**
     * This setter and the ones after it pass the value unchanged with the current handle, and
     * Kotlin checks no range or format.
     */
    fun setFontName(value: String) {
        nativeSetFontName(handle, value)
    }

    fun setTextAllowOverlap(allowOverlap: Boolean) {
        nativeSetTextAllowOverlap(handle, allowOverlap)
    }

    fun setTextClip(clip: Boolean) {
        nativeSetTextClip(handle, clip)
    }

    fun setTextDispositionY(dispositionY: Float) {
        nativeSetTextDispositionY(handle, dispositionY)
    }

    fun setTextName(value: String) {
        nativeSetTextName(handle, value)
    }

    fun setTextSize(textSize: Float) {
        nativeSetTextSize(handle, textSize)
    }

    private external fun nativeIsEnabled(objectHandle: Long): Boolean

    private external fun nativeSetEnabled(objectHandle: Long, enabled: Boolean)

    private external fun nativeSetFontName(objectHandle: Long, fontName: String)

    private external fun nativeSetTextAllowOverlap(
        objectHandle: Long,
        allowOverlap: Boolean
    )

    private external fun nativeSetTextClip(objectHandle: Long, clip: Boolean)

    private external fun nativeSetTextDispositionY(
        objectHandle: Long,
        dispositionY: Float
    )

    private external fun nativeSetTextName(objectHandle: Long, textName: String)

    private external fun nativeSetTextSize(objectHandle: Long, textSize: Float)
}
