/*
 * Runs a frame loop on the Choreographer that draws a scrolling window of sonar signals onto a
 * SurfaceHolder's hardware canvas. start stores the viewport, painter and listener state, then
 * posts RenderFrameCallback. The callback posts itself again after every frame, until stop removes
 * it and clears the holder. While running, each frame turns frameTimeRef and signalTimeRef into a
 * start row and refills a SignalRingBuffer from a RingBuffer cache plus paged DAO queries. While
 * stoppedFlag is set, each frame refills the buffer from SignalHistory and counts the new rows
 * instead. Database paging blocks the frame thread through runBlocking, and the PositionListener
 * hears of a signal only when its timestamp is at least a second away from the last one reported.
 */
package sonar.render

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.Choreographer
import android.view.SurfaceHolder
import app.buildflag.BuildFlag
import app.display.Stopwatch
import app.marker2.FlasherInfo
import app.marker2.RenderData
import app.prefs.AppPreferences
import app.render.RingBuffer
import app.render.StepTimer
import app.render.Timings
import app.render.VolatileDouble
import app.sonar.SignalHistory
import app.sonar.render.PositionListener
import app.sonar.render.SonarView
import app.sonar.signal.SonarSignalHolder
import com.lanreren.deeper.presentation.SonarSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import sonar.render2.DrawModel
import sonar.render2.RenderModel
import sonar.render2.SignalRingBuffer
import device.DeeperModel
import timber.log.Timber
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

class SonarRenderer : SurfaceHolder.Callback {

    /**
     * Assigned only in start, so calling setMatrix or drawing before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var painter: SonarView
    /**
     * A non-null holder marks the renderer as started: start returns early while it is set, and
     * stop clears it atomically.
     */
    private val surfaceHolderRef = AtomicReference<SurfaceHolder?>()
    /**
     * Frames are skipped while this model has no sonarDataDao or a blank databaseFileId;
     * loadFromDb pages rows through the same DAO.
     */
    val drawModelRef = AtomicReference(RenderModel())
    /**
     * drawToSurface returns false without locking a canvas while this is null.
     */
    val bufferRef = AtomicReference<DeeperModel?>()

    /**
     * Its isFlasherDisplay picks the landscape row count; it is also passed to bind.
     */
    private var drawModel: DrawModel? = null

    /**
     * Both are read in renderFrame as milliseconds: frameTimeRef places the window's start row,
     * and signalTimeRef limits it to rows that already have data.
     */
    val frameTimeRef = AtomicLong(0)
    val signalTimeRef = AtomicLong(0)
    /**
     * Starts true, so until it is cleared, frames take the SignalHistory path and reportSignal
     * ignores every signal.
     */
    val stoppedFlag = AtomicBoolean(true)

    private lateinit var contextRef: WeakReference<Context>
    private var loadListener: PositionListener? = null
    private lateinit var renderMachinery: FlasherInfo

    private var originX: Int = 0
    private var originY: Int = 0
    private var zoomScale: Int = 0

    /**
     * Start row of the last load, where -1 means nothing is loaded; any different computed index
     * triggers loadToBuffer.
     */
    private var currentStartIndex = -1
    private val frameCallback = RenderFrameCallback()
    private lateinit var markingsRangeMaxDepth: VolatileDouble

    private var rowsPerFrame: Int = 0

    /**
     * Time of last signal.
     */
    private var lastSignalTimestamp = 0L

    /**
     * Time of last reported signal.
     */
    private var lastReportedTimestamp: Long = 0

    private var renderData: RenderData? = null

    /**
     * Forwards the transform to the painter only; it takes effect on the next frame.
     */
    fun setMatrix(matrix: Matrix) {
        painter.setTransform(matrix)
    }

    /**
     * Start rendering in the surfaceHolder
     */
    fun start(
        context: Context,
        surfaceHolder: SurfaceHolder,
        painter: SonarView,
        rd: RenderData,
        rm: FlasherInfo,
        originX: Int,
        originY: Int,
        zoomScale: Int,
        markingsRangeMaxDepth: VolatileDouble,
        rowsPerFrame: Int,
        sonarRendererLoadListener:
        PositionListener
    ) {
        // A second start is ignored while a holder is registered, even if it passes a different
        // surface or painter, so stop must come first.
        if (surfaceHolderRef.get() != null) {
            return
        }
        this.contextRef = WeakReference(context)
        this.loadListener = sonarRendererLoadListener
        this.renderData = rd
        this.renderMachinery = rm
        this.originX = originX
        this.originY = originY
        this.zoomScale = zoomScale
        this.markingsRangeMaxDepth = markingsRangeMaxDepth
        this.rowsPerFrame = rowsPerFrame
        this.painter = painter
        // start frame render
        surfaceHolderRef.set(surfaceHolder)
        // Registering as a callback only adds logging; drawFrame checks the surface's validity
        // itself on every frame.
        surfaceHolder.addCallback(this)
        // Posted last, so the first frame sees every field set above.
        obtainChoreographer().postFrameCallback(frameCallback)
    }

    fun stop() {
        // With -1, a later start reloads as soon as it computes a row index other than -1, instead
        // of keeping the stale window.
        currentStartIndex = -1
        obtainChoreographer().removeFrameCallback(frameCallback)
        // getAndSet makes a repeated stop harmless for the holder and lets start run again.
        surfaceHolderRef.getAndSet(null)?.removeCallback(this)
    }

    /**
     * Read by the next drawToSurface; nothing is redrawn here.
     */
    fun setViewport(scrollX: Int, scrollY: Int, zoomScale: Int) {
        originX = scrollX
        originY = scrollY
        this.zoomScale = zoomScale
    }

    private fun reportSignal(signal: SonarSignal?) {
        if (stoppedFlag.get()) return

        // current signal received and it is not null
        if (signal != null) {

            // Advances on every accepted signal and is passed to painter.draw, while listener
            // reports are throttled below.
            lastSignalTimestamp = signal.timestamp

            // throttle position reports
            if (abs(signal.timestamp - lastReportedTimestamp) >= FRAME_INTERVAL_MILLIS) {
                lastReportedTimestamp = lastSignalTimestamp
                // Rounds to two decimals: 12.346 becomes 1234.6, then 1235, then 12.35.
                val depth = (signal.depth * 100).roundToInt() / 100f
                val temperature = (signal.temperature * 100).roundToInt() / 100f
                loadListener?.onPositionChanged(signal.timestamp, depth, temperature)
            }
        }
    }

    private fun obtainChoreographer(): Choreographer {
        return Choreographer.getInstance()
    }

    /**
     * Divides time by zoom to get a row number, then backs up by the row count minus OVERDRAFT, so
     * the window ends OVERDRAFT rows past the frame time's row. For example, zoom 10, 10000 ms and
     * 200 rows give index 850.
     */
    private fun computeRowIndex(timeMillis: Long, zoom: Float, rows: Int, draftSignalsTime: Long): Int {
        val index = (timeMillis / zoom - rows + OVERDRAFT).roundToInt()
        // This is about timeMillis/zoom again. In the example it is 1000: against a draft time of
        // 9500 (950 rows) it times out and keeps currentStartIndex, so the view freezes; against
        // 10500 (1050 rows) it returns 850.
        val timedOutSignalTime = rows + index - OVERDRAFT
        val timedOut = timedOutSignalTime > draftSignalsTime / zoom
        if (timedOut) {
            return currentStartIndex
        }
        return index
    }

    private inner class RenderFrameCallback : Choreographer.FrameCallback {

        /**
         * Kept between frames: it is reused while its capacity matches the row count, and it
         * supplies the last drawn signal on the stopped path.
         */
        private var previousBuffer: SignalRingBuffer? = null
        /**
         * While running, this is the window's start row; while stopped, it grows by the count that
         * indexOfSignal returns.
         */
        private var rowOffset = 0

        /**
         * Only debug builds keep a StepTimer; release builds pass null everywhere.
         */
        private val renderTimer =
            if (BuildFlag.isDebugBuild()) {
                StepTimer(DecimalFormat("0.00 render time"))
            } else {
                null
            }

        private val markingsBuffer = SonarSignalHolder()

        /**
         * loadSignals fills at most WINDOW_LENGTH slots; slots keep old signals between loads, and
         * only the leading filled count is appended.
         */
        private val signalsWindow = arrayOfNulls<SonarSignal>(WINDOW_LENGTH)
        /**
         * Cache indexed by absolute row and shared by every frame, so rows already seen are not
         * queried again.
         */
        private val bufferWindow = RingBuffer(signalsWindow.size, 50)

        private fun drawFrame(
            signals: Array<SonarSignal?>,
            signalBuffer: RingBuffer,
            markingsBuffer: SonarSignalHolder,
            renderTimer: StepTimer?
        ) {

            // Each early return skips drawing but doFrame still posts again, so rendering resumes
            // once the holder, surface and model are ready.
            val holder = surfaceHolderRef.get() ?: return

            val surface = holder.surface
            if (surface == null || !surface.isValid) return

            val dataModel: RenderModel? = drawModelRef.get()

            if (dataModel?.sonarDataDao == null || dataModel.databaseFileId.isBlank()) {
                return
            }

            val timer =
                if (BuildFlag.isDebugBuild()) {
                    Timings.timer("BaseRenderer:drawing")
                } else {
                    null
                }
            // calculate rows to display
            val drawOnLandScape = (drawModel?.isFlasherDisplay ?: false) && isLandscape()
            val rows = painter.getDepthSteps(drawOnLandScape, renderMachinery)
            val returnedBuffer = previousBuffer
            var lastPeekedSignal: SonarSignal? = null
            // Read before either path changes the buffer's contents, because indexOfSignal looks
            // for this exact object.
            if (returnedBuffer != null) {
                lastPeekedSignal = returnedBuffer.peekLast()
            }

            val buffer: SignalRingBuffer
            // A different row count allocates a fresh buffer, and the old one is dropped after its
            // last signal is read.
            if (returnedBuffer == null || returnedBuffer.capacity != rows) {
                buffer = SignalRingBuffer(rows)
            } else {
                buffer = returnedBuffer
            }
            val stopwatch = Stopwatch.create()

            if (stoppedFlag.get()) {
                rowOffset += indexOfSignal(buffer, lastPeekedSignal)
            } else {
                rowOffset =
                    renderFrame(signals, signalBuffer, markingsBuffer, buffer, rows)
            }

            val rendered =
                drawToSurface(
                    holder,
                    buffer,
                    rowOffset,
                    renderTimer,
                    timer,
                    drawModel,
                    isLandscape()
                )
            // Stored even when nothing was drawn, so the next frame reuses this buffer.
            previousBuffer = buffer
            // Timing is logged only for frames that reached the canvas.
            if (!rendered) return
            val elapsed = stopwatch.stop()
            Timber.tag("Performance").d("run: took: " + elapsed.nanoseconds.inWholeMilliseconds + " ms to render a frame")
        }

        /**
         * frameTimeNanos is unused; the row position comes from frameTimeRef.
         */
        override fun doFrame(frameTimeNanos: Long) {
            drawFrame(signalsWindow, bufferWindow, markingsBuffer, renderTimer)
            val choreographer = obtainChoreographer()
            // re-register the frame callback (one-shot)
            choreographer.postFrameCallback(this)
        }
    }

    private fun renderFrame(
        signals: Array<SonarSignal?>,
        signalBuffer: RingBuffer,
        markingsBuffer: SonarSignalHolder,
        buffer: SignalRingBuffer,
        bufferSize: Int
    ): Int {

        // Backs off OVERDRAFT (50) rows' worth of time from the last signal, so the start row
        // advances only once data exists for it.
        val signalsTime = signalTimeRef.get().toFloat() - painter.zoom * OVERDRAFT

        val frameTimeMillis = frameTimeRef.get()
        var rowIndex =
            computeRowIndex(
                frameTimeMillis,
                painter.zoom,
                bufferSize,
                signalsTime.toLong()
            )

        var rows = bufferSize

        // reload only when the start row changed
        if (currentStartIndex != rowIndex) {
            currentStartIndex = rowIndex
            // A negative start lies before row 0. For example, index -30 with 200 rows loads 170
            // rows from row 0, and 0 is returned as the offset.
            if (rowIndex < 0) {
                rows += rowIndex
                rowIndex = 0
            }
            loadToBuffer(signals, rowIndex, rows, signalBuffer, markingsBuffer, buffer)
        }

        return rowIndex
    }

    /**
     * Returns false once the context has been garbage collected.
     */
    private fun isLandscape(): Boolean {
        val context = contextRef.get()
        return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * These callbacks only log; drawFrame checks the surface's validity itself.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Timber.d(
            "surfaceChanged() called with: holder = [$holder], format = [$format], width = [$width], height = [$height]"
        )
    }

    override fun surfaceCreated(holder: SurfaceHolder) = Timber.d("surfaceCreated() called with: holder = [$holder]")

    override fun surfaceDestroyed(holder: SurfaceHolder) = Timber.d("surfaceDestroyed() called with: holder = [$holder]")

    /**
     * Pages the missing run from row up to rowIndex through the DAO. Each result goes into the
     * cache at absolute index row + i and into signals from slot indexInBuffer. Returns the last
     * slot written, or indexInBuffer - 1 when nothing came back.
     */
    private fun loadFromDb(
        signals: Array<SonarSignal?>,
        indexInBuffer: Int,
        signalBuffer: RingBuffer,
        rowIndex: Int,
        row: Int,
        markingsBuffer: SonarSignalHolder
    ): Int {
        // load from DB
        val allElapsedTime = Stopwatch.create()

        val queryTimer = Stopwatch.create()
        val result =
            runBlocking(Dispatchers.IO) {
                try {
                    drawModelRef.get()?.sonarDataDao?.getPage(row, rowIndex)
                } catch (exception: Exception) {
                    Timber.e(exception, "loadFromDbToBuffer")
                    null
                }
            }
        val queryElapsed = queryTimer.stop()
        Timber
            .tag("Performance")
            .d("load From DB To Buffer > query from DB took: " + queryElapsed.nanoseconds.inWholeMilliseconds + " ms.")

        val loadTimer = Stopwatch.create()
        result?.forEachIndexed { i, sonarSignalEntity ->
            markingsBuffer.setSonarSignal(sonarSignalEntity)
            // A null from obtain or resolveSignal throws NullPointerException out of the frame
            // callback.
            val signal = markingsBuffer.resolveSignal(signalBuffer.obtain(markingsBuffer)!! as SonarSignal)!!
            val signalIndex = row + i
            signalBuffer.put(signalIndex, signal)
            signals[indexInBuffer + i] = signal
        }
        val loadElapsed = loadTimer.stop()
        Timber
            .tag("Performance")
            .d("load From DB To Buffer > load to buffer took: " + loadElapsed.nanoseconds.inWholeMilliseconds + " ms.")

        val elapsed = allElapsedTime.stop()
        val message =
            """
        load From DB To Buffer > Wanted ${rowIndex - row} rows, 
        Loaded from: $row to $rowIndex; Rows: ${result?.size ?: "N/A"} 
        in ${elapsed.nanoseconds.inWholeMilliseconds} ms.
        """
                .trimIndent()
                .trim { it == '\n' }
        Timber.tag("LoadFromDbPerformance").d(message)

        // For example, indexInBuffer 5 with 3 results returns 7, and a null result returns 4.
        return indexInBuffer + (result?.size ?: 0) - 1
    }

    /**
     * Returns how many leading slots of signals hold rows, which loadToBuffer appends; capacity
     * and signals.size both bound the walk.
     */
    fun loadSignals(
        signals: Array<SonarSignal?>,
        startOffset: Int,
        capacity: Int,
        signalBuffer: RingBuffer,
        markingsBuffer: SonarSignalHolder
    ): Int {
        // Walks the window slot by slot and copies rows found in signalBuffer by absolute row
        // index. A run of missing rows is fetched with one page query once the run ends at a
        // cached row or at the last slot. A query that fills fewer slots than asked ends the walk
        // at the last slot it filled.
        var row = 0
        // column is the first slot and indexInDb the first absolute row of the pending missing
        // run; -1 means there is no run.
        var column = -1
        var indexInDb = -1
        var rowIndex = startOffset
        var content: SonarSignal?
        while (row < capacity && row < signals.size) {

            // the signal was saved in buffer
            content = signalBuffer.getAt(rowIndex) as SonarSignal?
            if (content != null) {
                signals[row] = content
            } else if (indexInDb == -1) {
                indexInDb = rowIndex
                column = row
            }

            if (indexInDb != -1 && content != null) {
                val last = loadFromDb(signals, column, signalBuffer, rowIndex, indexInDb, markingsBuffer)
                indexInDb = -1
                // For example, a run from slot 5 closed at slot 10 whose query returns 3 rows
                // gives last 7, so 8 slots are reported and later slots are not drawn.
                if (last < row) return last + 1
            } else if (indexInDb != -1) {
                // load the rows from db & update buffer
                if (row + 1 == capacity || row + 1 == signals.size) {
                    val last =
                        loadFromDb(
                            signals,
                            column,
                            signalBuffer,
                            rowIndex,
                            indexInDb,
                            markingsBuffer
                        )
                    indexInDb = -1
                    if (last < row) return last + 1
                }
            }
            rowIndex++
            row++
        }
        return row
    }

    /**
     * Rebuilds the draw buffer from scratch: slots from 0 up to the loadSignals count are appended
     * in order, and the newest one is reported as the position.
     */
    private fun loadToBuffer(
        signals: Array<SonarSignal?>,
        rowIndex: Int,
        row: Int,
        signalBuffer: RingBuffer,
        markingsBuffer: SonarSignalHolder,
        buffer: SignalRingBuffer
    ) {
        val loadToBufferTimer = Stopwatch.create()
        val result = loadSignals(signals, rowIndex, row, signalBuffer, markingsBuffer)
        val loadToBufferElapsed = loadToBufferTimer.stop()
        Timber
            .tag("Performance")
            .d("Load to buffer took: " + loadToBufferElapsed.nanoseconds.inWholeMilliseconds + " ms.")
        buffer.clear()
        // The unchecked cast relies on loadSignals having filled every slot below its returned
        // count.
        @Suppress("UNCHECKED_CAST")
        buffer.appendRange(signals as Array<SonarSignal>, 0, result)
        if (buffer.size() > 0) {
            reportSignal(buffer.peekLast())
        }
    }

    /**
     * Refills the buffer from SignalHistory, then walks from the end and counts the entries after
     * lastPeekedSignal, matched by identity. With 5 entries and a match at index 2 it returns 2;
     * with no match or a null signal it returns the full size.
     */
    private fun indexOfSignal(buffer: SignalRingBuffer, lastPeekedSignal: SonarSignal?): Int {
        var back = 0
        SignalHistory
            .instance
            .fillBuffer(buffer)

        for (n in buffer.size() - 1 downTo 0) {
            if (buffer[n] === lastPeekedSignal) {
                break
            } else {
                back++
            }
        }
        reportSignal(lastPeekedSignal)
        return back
    }

    /**
     * Render frame to surface
     */
    private fun drawToSurface(
        holder: SurfaceHolder,
        buffer: SignalRingBuffer,
        rowOffset: Int,
        renderTimer: StepTimer?,
        renderTimerStopwatch: Stopwatch?,
        drawModel: DrawModel?,
        landscape: Boolean
    ): Boolean {

        val model = bufferRef.get() ?: return false

        // contextRef.get()!! throws if the context was collected, before any canvas is locked.
        painter.bind(contextRef.get()!!, model, drawModel)

        var canvas: Canvas? = null

        // timers
        val lockCanvasTimer =
            if (BuildFlag.isDebugBuild()) {
                Timings.timer("BaseRenderer:lockCanvas")
            } else {
                null
            }

        try {
            canvas = holder.lockHardwareCanvas()

            if (BuildFlag.isDebugBuild()) {
                lockCanvasTimer?.stop()
            }

            // Returning here still runs the finally block, so the debug timers are recorded.
            if (canvas == null) return false

            val drawStuffElapsed = Stopwatch.create()

            val units = AppPreferences.getUnits(contextRef.get()!!)

            painter.draw(
                model,
                canvas,
                renderMachinery,
                originX,
                originY,
                zoomScale,
                markingsRangeMaxDepth,
                rowsPerFrame,
                buffer,
                rowOffset,
                lastSignalTimestamp,
                units,
                landscape
            )

            val drawStuff = drawStuffElapsed.stop()
            Timber.tag("Performance").d(" Draw stuff took: " + drawStuff.nanoseconds.inWholeMilliseconds + " ms.")
            return true
        } finally {
            // Only a locked canvas is posted; an IllegalStateException from unlocking is
            // swallowed, so the frame loop keeps running.
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas)
                } catch (ignored: IllegalStateException) {
                }
            }

            // Records this frame's drawing time; once sinceLastNanos reaches 4 s, it restarts the
            // timer and logs all Timings.
            if (BuildFlag.isDebugBuild()) {
                renderTimerStopwatch?.stop()
                renderTimer?.recordStep(
                    if (renderTimerStopwatch != null) {
                        renderTimerStopwatch.elapsedNanos().nanoseconds.inWholeMilliseconds
                    } else {
                        0L
                    }
                )

                val sinceLastNanos = renderTimer?.sinceLastNanos() ?: 0L
                if (sinceLastNanos >= 4.seconds.inWholeNanoseconds) {
                    renderTimer?.restart()
                    Timings.logTimings()
                }
            }
        }
    }

    /**
     * Read on the next frame for the landscape row count and passed to bind and draw.
     */
    fun setDrawModel(drawModel: DrawModel) {
        this.drawModel = drawModel
    }
    companion object {
        /**
         * WINDOW_LENGTH caps the slots per load, OVERDRAFT is the number of rows the window runs
         * past the frame time, and FRAME_INTERVAL_MILLIS (1000 ms) is the minimum timestamp gap
         * between position reports.
         */
        private const val WINDOW_LENGTH = 1200
        private const val OVERDRAFT = 50
        private val FRAME_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
