/*
 * Bridges a native depth filter. Depth samples and GPS fixes are handed to native code together
 * with a callback object, and native code calls it back with combined records that are emitted on
 * a shared flow. Input calls and threshold setters do nothing while the native pointer is zero,
 * instead of failing. reset frees the native object and creates a new one, and finalize frees it
 * when the object is collected.
 */
package eu.eldenia.features.bathymetry

import androidx.annotation.Keep
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import sonar.depth.DepthInfo

@Keep
internal class DepthFilterImpl : DepthFilter {
    private var nativePtr = 0L

    /**
     * There is no replay and no buffer. emit suspends until every current subscriber has taken the
     * value, and a value emitted while nobody collects is lost.
     */
    private val _flow = MutableSharedFlow<DepthInfo>()
    /**
     * One callback instance is reused for every native call and turns the native arguments into a
     * DepthInfo.
     */
    private val _callback = object : OnGotDepthDataCallback {
        override fun invoke(
            timestamp: Long,
            latitude: Double,
            longitude: Double,
            depth: Float,
            frequency: Int,
            weedHeight: Float,
            fish: Boolean,
            accuracy: Float
        ) {
            val data = DepthInfo(
                timestamp,
                latitude,
                longitude,
                depth,
                frequency,
                weedHeight,
                fish,
                accuracy
            )
            // Called from native code; blocks until the value has been emitted.
            runBlocking {
                // Because runBlocking holds the native caller's thread, a slow collector holds
                // that thread up for as long as it takes.
                _flow.emit(data)
            }
        }
    }

    /**
     * The mutable flow is exposed typed as SharedFlow, so callers can collect from it but cannot
     * emit.
     */
    override val flow: SharedFlow<DepthInfo>
        get() = _flow

    init {
        initializeNativeObjectHandle()
    }

    override fun addDepth(
        timestamp: Long,
        depth: Float,
        frequency: Int,
        weedHeight: Float,
        fish: Boolean
    ) {
        if (isInitialized())
            // Passing _callback with each sample gives native code the path for reporting records
            // back to the flow.
            return nativeAddDepth(nativePtr, timestamp, depth, frequency, weedHeight, fish, _callback)
    }

    override fun addGpsData(
        timestamp: Long,
        latitude: Double,
        longitude: Double,
        accuracy: Float
    ) {
        if (isInitialized())
            return nativeAddGpsData(nativePtr, timestamp, latitude, longitude, accuracy, _callback)
    }

    private fun cleanup() {
        // The pointer is read and zeroed before it is freed, so isInitialized is already false
        // while the native release runs.
        val current = nativePtr
        nativePtr = 0
        nativeCleanup(current)
    }

    fun finalize() = cleanup()

    override fun reset() {
        cleanup()
        // A fresh native filter is created here, and input calls made between cleanup and this
        // line are ignored.
        initializeNativeObjectHandle()
    }

    private fun initializeNativeObjectHandle() {
        nativePtr = nativeInit()
    }

    override fun setBoatDistanceThreshold(threshold: Float) {
        if (isInitialized())
            nativeSetBoatDistanceThreshold(nativePtr, threshold)
    }

    override fun setBoatTimeIntervalThreshold(threshold: Float) {
        if (isInitialized())
            nativeSetBoatTimeIntervalThreshold(nativePtr, threshold)
    }

    override fun setDepthThreshold(threshold: Float) {
        if (isInitialized())
            nativeSetDepthThreshold(nativePtr, threshold)
    }

    private fun isInitialized() = nativePtr != 0L

    private external fun nativeInit(): Long
    private external fun nativeAddDepth(
        ptr: Long,
        timeStamp: Long,
        depth: Float,
        frequency: Int,
        weedHeight: Float,
        fish: Boolean,
        callback: OnGotDepthDataCallback
    )

    private external fun nativeAddGpsData(
        ptr: Long,
        timestamp: Long,
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        callback: OnGotDepthDataCallback
    )

    private external fun nativeSetBoatTimeIntervalThreshold(ptr: Long, threshold: Float)
    private external fun nativeSetBoatDistanceThreshold(ptr: Long, threshold: Float)
    private external fun nativeSetDepthThreshold(ptr: Long, threshold: Float)
    private external fun nativeCleanup(ptr: Long)

    companion object {
        init {
            // Loads the native filter library when the class is first initialized.
            System.loadLibrary("depth_filter")
        }
    }
}
