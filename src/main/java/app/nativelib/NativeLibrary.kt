/*
 * Loads the bundled native library once, when the companion object is first initialized.
 */
package app.nativelib

abstract class NativeLibrary {
    companion object {
        init {
            System.loadLibrary("DeeperAndroid")
        }
    }
}
