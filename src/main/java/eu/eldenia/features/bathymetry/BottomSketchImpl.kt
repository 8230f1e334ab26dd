/*
 * Wraps a native bathymetry sketch held by a pointer: addPoint feeds depth measurements in,
 * depthAt reads a depth back at a coordinate, and findTracks has native code stream polygon
 * vertices through a callback, which are assembled into GeoPolygon objects. The native object is
 * created in init using the grid size of the current mode's sensitivity level. setSketchMode only
 * stores the new mode, so the new grid size applies only after reset, which recreates the native
 * object. Every method except setSketchColorMap requires a non-zero pointer before it calls into
 * native code.
 */
package eu.eldenia.features.bathymetry

import app.geo4.GeoPoint
import app.geo4.GeoPolygon
import app.sensitivity.PolygonState
import app.sensitivity.SegmentType
import app.sensitivity.SegmentTypeMapper
import app.sensitivity.SensitivityLevel
import app.sensitivity.SensitivityProfile
import app.sensitivity.TrackRecorder

internal class BottomSketchImpl : TrackRecorder {
    /**
     * Zero means that no native sketch exists; isInitialized and every require check depend on
     * this.
     */
    private var nativePtr = 0L
    override var mode: SketchMode = SketchMode.DefaultSketchMode
        private set

    init {
        // Here mode is still DefaultSketchMode, so the first grid size comes from
        // SensitivityLevel.Default.
        initialize(mode.mode)
    }

    override fun setSketchColorMap(colorsMap: MutableList<Long>) {
        nativeSetColorScheme(nativePtr, colorsMap.toLongArray())
    }

    override fun depthAt(latitude: Double, longitude: Double): Float {
        require(isInitialized()) { "BottomSketch is not initialized" }
        return nativeEvaluateDepth(nativePtr, latitude, longitude)
    }

    override fun setSketchMode(value: SketchMode) {
        mode = value
    }

    override fun addPoint(latitude: Double, longitude: Double, depth: Float) {
        require(isInitialized()) { "BottomSketch is not initialized" }
        nativeAddMeasurement(nativePtr, latitude, longitude, depth)
    }

    override fun findTracks(
        segment: SensitivityProfile,
        skipNativeSorting: Boolean
    ): Collection<GeoPolygon> {
        require(isInitialized()) { "BottomSketch is not initialized" }
        var polygonState: PolygonState
        val resultPolygons = mutableListOf<GeoPolygon>()
        var currentPolygon: GeoPolygon? = null
        // Native code calls the lambda once per vertex, in order, and the type of each vertex
        // decides the outcome. Types Other, Segment, Segment, StartClipPath and Segment give a
        // polygon with three vertices, followed by a hole with two.
        nativeBuildPolygons(
            nativePtr,
            segment.mode.threshold(),
            { id, lat, lon, type, depth, orderIndex ->
                polygonState = when (SegmentTypeMapper.toSegmentType(type)) {
                    SegmentType.StartClipPath -> PolygonState.NewHole
                    SegmentType.Segment -> PolygonState.PolygonData
                    SegmentType.Other -> PolygonState.NewPolygon
                }

                val point = GeoPoint(lat, lon)

                when (polygonState) {
                    PolygonState.NewHole -> {
                        // A hole is not checked against segment.range, so it is kept even when the
                        // polygon before it was dropped.
                        currentPolygon = GeoPolygon(id, depth, orderIndex, isHole = true).apply {
                            addVertex(point)
                        }
                        resultPolygons.add(currentPolygon!!)
                        polygonState = PolygonState.PolygonData
                    }
                    PolygonState.NewPolygon -> {
                        // When a polygon's depth is out of range, clearing currentPolygon makes
                        // its following PolygonData vertices fall through to the null check below,
                        // where they are discarded.
                        if (depth !in segment.range) {
                            currentPolygon = null
                            return@nativeBuildPolygons
                        }
                        currentPolygon = GeoPolygon(id, depth, orderIndex).apply {
                            addVertex(point)
                        }
                        resultPolygons.add(currentPolygon!!)
                        polygonState = PolygonState.PolygonData
                    }
                    PolygonState.PolygonData -> {
                        // currentPolygon is null when no start vertex has arrived yet or when the
                        // last one was dropped, and the vertex is then ignored.
                        currentPolygon?.addVertex(point)
                    }
                }
            },
            skipNativeSorting
        )
        // Polygons and holes stay in the order in which native code reported their first vertex.
        return resultPolygons
    }

    /**
     * Releases the current native sketch, if any, and creates a new one
     * with the grid size of the given sensitivity level.
     */
    fun initialize(level: SensitivityLevel) {
        // The old native sketch is freed before it is replaced, so re-initializing does not leave
        // it allocated.
        if (isInitialized()) {
            nativeCleanup(nativePtr)
        }
        nativePtr = nativeInit(level.gridSize())
    }

    fun isInitialized() = nativePtr != 0L

    override fun reset() {
        require(isInitialized()) { "BottomSketch is not initialized" }
        // This recreates the sketch from the current mode, so a mode set earlier through
        // setSketchMode takes effect here.
        initialize(mode.mode)
    }

    fun finalize() {
        // As the JVM finalizer, this releases the native sketch when the object is collected, then
        // marks it uninitialized.
        nativeCleanup(nativePtr)
        nativePtr = 0
    }

    private external fun nativeInit(gridSize: Int): Long
    private external fun nativeAddMeasurement(ptr: Long, latitude: Double, longitude: Double, depth: Float)
    private external fun nativeBuildPolygons(
        ptr: Long,
        threshold: Double,
        callback: OnGotPolygonDataCallback,
        skipNativeSorting: Boolean
    )
    private external fun nativeEvaluateDepth(ptr: Long, latitude: Double, longitude: Double) : Float
    private external fun nativeSetColorScheme(ptr: Long, colors: LongArray)
    private external fun nativeCleanup(ptr: Long)

    companion object {
        init {
            // The library is loaded when the class is first initialized, before any external
            // function can be called.
            System.loadLibrary("bottom_sketch")
        }
    }
}
