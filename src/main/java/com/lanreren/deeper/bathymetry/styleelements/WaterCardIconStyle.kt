/*
 * Wraps a native icon style element for a caller-given layer, using two fixed asset images, one
 * flat and one 3D. Both marker sizes are set to 37 on construction, and destroy or the finalizer
 * releases the handle.
 */
package com.lanreren.deeper.bathymetry.styleelements

import styling.MarkEditEvent

class WaterCardIconStyle(layer: String) : MarkEditEvent {
    /**
     * Only the layer name comes from the caller; both image paths are fixed here.
     */
    override var handle = nativeCreate(
            layer,
            "assets://waterCard/ic_lake_card_icon.png",
            "assets://waterCard/ic_lake_card_icon_3d.png")

    /**
     * Placed after the handle initializer, so both size setters already act on the created native
     * element.
     */
    init {
        setMarkerSize(37f)
        setMarker3DSize(37f)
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

    private external fun nativeCreate(
            layer: String,
            imagePath: String,
            image3dPath: String): Long

    private external fun nativeDestroy(objectHandle: Long)

    fun setMarker3DSize(value: Float) {
        nativeSetMarker3DSize(handle, value)
    }

    private external fun nativeSetMarker3DSize(objectHandle: Long, size: Float)

    fun setMarkerSize(value: Float) {
        nativeSetMarkerSize(handle, value)
    }

    private external fun nativeSetMarkerSize(objectHandle: Long, size: Float)
}
