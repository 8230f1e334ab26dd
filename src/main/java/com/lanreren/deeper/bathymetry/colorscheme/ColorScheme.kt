/*
 * Holds a native color scheme handle created on construction. updateValues copies the list into a
 * LongArray and passes it with that handle.
 */
package com.lanreren.deeper.bathymetry.colorscheme

class ColorScheme {
    var handle = nativeCreate()

    companion object {
        init {
            System.loadLibrary("DeeperAndroid")
        }
    }

    private external fun nativeCreate(): Long

    private external fun setValues(objectHandle: Long, values: LongArray)

    fun updateValues(values: List<Long>) {
        setValues(handle, values.toLongArray())
    }
}
