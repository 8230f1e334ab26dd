/*
 * Draws one sonar frame onto a Canvas: it clears the view, groups the ring buffer's signals,
 * derives a depth range from the visible samples, and submits each group to a RenderScheduler with
 * a renderer chosen by the group's mode. After the scheduler flushes, it draws the scale overlay
 * through the shared transform and then the flasher info panel untransformed. A vertical flasher
 * on the right reserves a strip whose width slides over one second when the flasher's signal
 * changes, and every group is laid out to the left of that strip. initRenderers must run before
 * draw, bind or setZoom, since it creates the lateinit renderers and scheduler, and setSize
 * supplies the view size used to clear the background.
 */
package app.sonar.render

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import app.display.DisplayUtils
import logging.Logger
import app.marker2.EmptyLayer
import app.marker2.FishLayer
import app.marker2.FlasherInfo
import app.marker2.GroundRenderer
import app.marker2.LayeredRenderer
import app.marker2.MarkerDrawer
import app.marker2.RawLayer
import app.marker2.WeedLayer
import app.marker2.isNotUnitScale
import device.DeeperModel
import app.render.UnitFormatter
import app.render.VolatileDouble
import com.lanreren.deeper.presentation.SonarSignal
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import sonar.render2.DrawModel
import sonar.render2.SignalRingBuffer
import ui.sonar.SonarScale

class SonarView(private val context: Context) {
    private val backgroundPaint = Paint().apply { color = Color.BLACK }
    private val pathPool = UnitFormatter()
    private lateinit var scheduler: RenderScheduler
    private lateinit var basicRenderer: MarkerDrawer
    private lateinit var rawRenderer: RawLayer
    private lateinit var fishesRenderer: FishLayer
    private lateinit var emptyRenderer: EmptyLayer
    private val scalePaint = Paint()
    private val markerPaint = Paint()
    private val textPaint = Paint()
    private val dashPaint = Paint()
    private var flasherWidth = 0
    /**
     * Pixels per signal column: a group of 10 signals at zoom 2 is 20 px wide. Only setZoom
     * changes it, and updateBuffers divides by it.
     */
    var zoom = 0F
        private set
    private var transform: Matrix = Matrix()
    var overlay: SonarScale? = null
    /**
     * Regrouped from the ring buffer on every draw call; group 0 is laid out at the right edge.
     */
    private val signalTracker = SignalGrouper()
    private var dashLength = 0F
    /**
     * pixelDepth from the last frame drawn while the transform was at unit scale.
     */
    private var lastMarkerY: Float? = null

    private var drawModel: DrawModel? = null
    private var deeperModel: DeeperModel? = null

    fun setDrawModel(drawModel: DrawModel) {
        this.drawModel = drawModel
    }

    fun setTransform(matrix: Matrix) {
        transform = matrix
    }

    @Suppress("UNUSED_PARAMETER")
    fun setSize(w: Int, h: Int, maxt: Int, maxh: Int, tw: Int, th: Int) {
        // Only tw and th are used; e.g. th = 1000 gives a text size of 1000 * 0.035 * 1.1 = 38.5,
        // replacing the dimension-based size set in initRenderers.
        viewWidth = tw
        viewHeight = th
        textPaint.textSize = th * 0.035f * 1.1f
    }

    fun draw(
        deeperModel: DeeperModel,
        canvas: Canvas,
        rm: FlasherInfo,
        width: Int,
        xOffset: Int,
        height: Int,
        _markingsRangeMaxDepth: VolatileDouble,
        max: Int,
        dataChain: SignalRingBuffer,
        indexOffset: Int,
        now: Long,
        units: Units,
        compactModel: Boolean
    ) {
        // viewWidth and viewHeight are 0 until setSize runs, so nothing is cleared before then.
        canvas.drawRect(Rect(0, 0, viewWidth, viewHeight), backgroundPaint)
        pathPool.setUnits(units)
        signalTracker.groupSignals(deeperModel, dataChain)

        var currentSignal: SonarSignal? = null

        // Picks the first group, in group order, whose last index holds a non-null signal; if none
        // does, currentSignal stays null and drawSignals takes its early-exit path.
        for (i in 0..<signalTracker.groupCount) {
            val groupPacket = signalTracker.getGroup(i)
            currentSignal = dataChain[groupPacket.last]
            if (currentSignal != null) {
                break
            }
        }
        drawSignals(
            deeperModel,
            canvas,
            rm,
            width,
            xOffset,
            height,
            dataChain,
            signalTracker,
            _markingsRangeMaxDepth,
            currentSignal,
            indexOffset,
            max,
            zoom,
            now,
            compactModel
        )
    }

    /**
     * Draws the flasher info panel. In portrait it blacks out the top half and centres the info at
     * (width/2, height/4); in landscape it places it at x = height/2 - spacing_l + spacing_s and y
     * = height/2. Both positions go through DisplayUtils.dpToPx.
     */
    private fun drawScale(
        model: DeeperModel,
        canvas: Canvas,
        chainWidth: Int,
        height: Int,
        currentSignalPacket: SonarSignal?,
        flasherInfo: FlasherInfo
    ) {
        if (context.resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
        ) {
            val left =
                chainWidth / 2 - context.resources.getDimensionPixelSize(
                    R.dimen.spacing_xxl_2
                ) * 2
            val centeredLeftX = chainWidth / 2.0f
            val centeredUpperY = height / 4.0f
            canvas.drawRect(
                Rect(
                    0, 0, chainWidth,
                    height / 2
                ), backgroundPaint
            )
            flasherInfo.info?.draw(
                model,
                canvas,
                currentSignalPacket,
                DisplayUtils.dpToPx(centeredLeftX),
                DisplayUtils.dpToPx(centeredUpperY),
                left,
                drawModel
            )
        } else {
            val left =
                height / 2 - context.resources.getDimensionPixelSize(R.dimen.spacing_l)
            val text = left + context.resources.getDimensionPixelSize(R.dimen.spacing_s)
            flasherInfo.info?.draw(
                model,
                canvas,
                currentSignalPacket,
                DisplayUtils.dpToPx(text.toFloat()),
                DisplayUtils.dpToPx(height / 2.0f),
                left,
                drawModel
            )
        }
    }

    /**
     * Lays out and draws all groups, sizing the flasher strip and scale for the frame; the
     * scheduler flush must come before the overlay and info panel so that those are drawn on top.
     */
    private fun drawSignals(
        model: DeeperModel,
        canvas: Canvas,
        flasherInfo: FlasherInfo,
        width: Int,
        indent: Int,
        height: Int,
        dataChain: SignalRingBuffer,
        signalTracker: SignalGrouper,
        markingsRangeMaxDepth: VolatileDouble,
        nullableCurrentSignal: SonarSignal?,
        indexOffset: Int,
        max: Int,
        zoom: Float,
        now: Long,
        compactModel: Boolean
    ) {
        // A null drawModel counts as no flasher display, so only a non-compact model with the
        // flasher display enabled gets half the height.
        val flasherHeight = if (compactModel) {
            height
        } else {
            if (drawModel?.isFlasherDisplay == true) {
                height / 2
            } else {
                height
            }
        }
        // Set every frame before flasher.width and flasher.height are read below.
        flasherInfo.flasher.setSize(
            flasherWidth, flasherHeight
        )
        // With nothing to draw, only the overlay is configured, with a fixed range of 64 and a
        // flasher offset of 0 on compact models, and the panel and scale are drawn before
        // returning; no tasks are scheduled.
        if (signalTracker.groupCount == 0 || nullableCurrentSignal == null) {
            val voicedRender = !model.isCompactModel
            overlay?.configure(
                if (voicedRender) flasherInfo.flasher.width else 0,
                64f,
                pathPool,
                true
            )
            if (drawModel?.isFlasherDisplay == true) {
                drawScale(
                    model,
                    canvas,
                    width,
                    height,
                    null,
                    flasherInfo
                )
            }
            overlay?.drawScale(canvas)
            return
        }
        val showFlasherSignal = nullableCurrentSignal.detailedData != null
        // A null drawModel or flag counts as shown here, while ignoreFlasher below needs the flag
        // to be explicitly true.
        val defaultLeft = if (drawModel?.isShowVerticalFlasher != false) {
            showFlasherSignal
        } else {
            false
        }
        // Width reserved on the right for the flasher; it may be replaced by the sliding value
        // below.
        var defaultFlasherWidth = if (defaultLeft) flasherInfo.flasher.width else 0
        val lowerBound = scaleFor(model)
        // First index still on screen: with 1000 samples, canvas 1080, reserved 80 and zoom 2 this
        // is 1000 - round(1000 / 2) = 500; it is clamped to 0 when everything fits.
        val signalIndex = max(
            0, dataChain.size() -
                    Math.round((canvas.width - defaultFlasherWidth) / zoom)
        )
        val currentMaxDepth = findMaxDepth(dataChain, signalIndex)
        // The deepest visible reading lands at 87% of the range: a depth of 10 gives 11.49.
        // scaleFor's minimum applies when that is smaller.
        val maxDepthZoomed: Float = max(
            lowerBound,
            currentMaxDepth / 0.87f
        )

        // Hands the range back to the caller through its VolatileDouble.
        markingsRangeMaxDepth.value = maxDepthZoomed.toDouble()
        val pixelScalea = overlay?.scaleTop ?: 1

        // With height 800, max 100, range 11.49 and scaleTop 1 this gives 700 * 11.49 = 8043; the
        // divisor is 1 when there is no overlay.
        val pixelDepth = (height - max) * maxDepthZoomed / pixelScalea
        val iceFishing = drawModel?.isIceFishing == true
        val ignoreFlasher = iceFishing || drawModel?.isShowVerticalFlasher != true
        // Chooses the signal for the flasher. Without a vertical flasher, or with at most one
        // group, it is the current signal. Otherwise it is the current signal if that has detailed
        // data, else the last signal of group 1 if that one has detailed data; the !! throws if
        // that slot is empty.
        val beforeSignal = if (ignoreFlasher || signalTracker.groupCount <= 1) {
            nullableCurrentSignal
        } else {
            val signalPacket = if (!defaultLeft) {
                val beforeCurrent = dataChain[signalTracker.getGroup(1).last]!!
                if (beforeCurrent.detailedData != null) {
                    beforeCurrent
                } else {
                    null
                }
            } else {
                nullableCurrentSignal
            }
            val currentGroupPacket = dataChain[signalTracker.getGroup(0).first]
            val elapsedMs = (if (currentGroupPacket == null) {
                0L
            } else {
                // Elapsed time uses the wall clock rather than the now parameter; an empty first
                // slot in group 0 counts as 0 ms.
                System.currentTimeMillis() - currentGroupPacket.timestamp
            }).toFloat()
            val validFlasherSignal = signalPacket != null
            val msInSecond = TimeUnit.SECONDS.toMillis(1)
            val validTimeWindow = elapsedMs < msInSecond
            val isOnLeft = defaultLeft
            // Within the first second the reserved width slides: at 250 ms with a flasher 200 wide
            // it is 50 px when the current signal has detailed data and 150 px otherwise. After
            // that, the current signal keeps the width set above, and otherwise no flasher is
            // drawn.
            if (validFlasherSignal && validTimeWindow) {
                val completeness = elapsedMs / TimeUnit.SECONDS.toMillis(1).toFloat()
                val relevantCompleteness = if (isOnLeft) {
                    completeness
                } else {
                    1 - completeness
                }
                defaultFlasherWidth = (flasherInfo.flasher.width * relevantCompleteness).toInt()
                signalPacket
            } else {
                if (!isOnLeft) {
                    null
                } else {
                    nullableCurrentSignal
                }
            }
        }
        val scale = nullableCurrentSignal.getSource(model).scale
        // Top edge of every group's drawing area and of the flasher.
        val flasherTextTop = if (compactModel) {
            max.toFloat()
        } else {
            val displayTop =
                if (drawModel?.isFlasherDisplay == true) height / 2.0f else max.toFloat()
            displayTop
        }
        beforeSignal?.let {
            // drawSignal places the flasher at x = width - flasher.width + indent = width -
            // defaultFlasherWidth, e.g. 1030 for width 1080 with 50 px reserved, so a partly slid
            // flasher sticks out past the right edge. Its depth is pixelDepth divided by the
            // signal source's scale.
            drawSignal(
                model, canvas,
                flasherInfo.flasher.width -
                        defaultFlasherWidth, pixelDepth / scale, it, width,
                flasherTextTop.toInt(), flasherInfo, transform
            )
        }
        if (!transform.isNotUnitScale()) {
            lastMarkerY = pixelDepth
        }
        val flasherOffset = defaultFlasherWidth.toFloat()
        fishesRenderer.setRightInset(defaultFlasherWidth)
        var indentL = flasherOffset
        // Groups are placed right to left starting at the reserved strip: with width 1080, 80
        // reserved, and a first group of 100 samples at zoom 2, the first rectangle spans x 800 to
        // 1000 and the next ends at 800. indentL advances before the renderer check, so a group
        // with an unknown mode still takes up its width.
        for (o in 0..<signalTracker.groupCount) {
            val currentGroupPacket = signalTracker.getGroup(o)
            val currentGroupSize = currentGroupPacket.size() * zoom
            val drawingArea = RectF(
                width - indentL - currentGroupSize, flasherTextTop,
                width - indentL, height.toFloat()
            )
            indentL += currentGroupSize
            val renderer = rendererFor(currentGroupPacket.mode) ?: continue

            // The same for every group in the frame, e.g. indexOffset 500 + 80 / 2 = 540.
            val layer = (indexOffset + flasherOffset / zoom).toInt()
            scheduler.submit(
                renderer,
                canvas,
                drawingArea,
                currentGroupPacket, pixelDepth, layer
            )
            // Fish markers are added only for MODE_SINGLE groups, unless icons are explicitly
            // turned off or ice fishing is on. fishesRenderer is not the scheduler's default
            // renderer, so these tasks are drawn after all raw tasks.
            if (drawModel?.isFishIconsShown != false && !iceFishing &&
                currentGroupPacket.mode == SignalRange.MODE_SINGLE
            ) {
                @Suppress("KotlinConstantConditions")
                scheduler.submit(
                    fishesRenderer, canvas, drawingArea,
                    currentGroupPacket,
                    (if (lastMarkerY != null) {
                        val lastLevelY = lastMarkerY as Float
                        if (transform.isNotUnitScale()) {
                            null
                        } else {
                            lastLevelY
                        }
                    } else {
                        null
                    }) ?: pixelDepth, layer
                )
            }
        }
        scheduler.flush(model, transform, drawModel)

        // The overlay's range and time scale are updated only at unit scale; while zoomed, the
        // last configuration is kept.
        if (!transform.isNotUnitScale()) {
            overlay?.configure(
                defaultFlasherWidth, maxDepthZoomed,
                pathPool, timeAvailable = defaultLeft || drawModel?.isIceFishing != true
            )
            overlay?.updateScale(pathPool, now, maxDepthZoomed)
        }
        // Resetting to a new identity Matrix keeps the info panel below out of the transform, and
        // it also replaces whatever matrix the canvas had before.
        canvas.setMatrix(transform)
        overlay?.drawScale(canvas)
        canvas.setMatrix(Matrix())

        if (drawModel?.isFlasherDisplay == true) {
            drawScale(
                model,
                canvas,
                width,
                height,
                if (showFlasherSignal) nullableCurrentSignal else null,
                flasherInfo
            )
        }
    }

    /**
     * Minimum depth range per model, checked in order, so a model flagged as both primary and
     * compact gets 1.5.
     */
    private fun scaleFor(model: DeeperModel): Float = when {
        model.isPrimary || model.isPlus -> 1.5f
        model.isCompactModel -> 1.2f
        else -> 3f
    }

    companion object {
        private fun drawSignal(
            model: DeeperModel, canvas: Canvas, indent: Int,
            pixelDepth: Float, packet: SonarSignal, width: Int, text: Int,
            flasherInfo: FlasherInfo, transform: Matrix
        ) {
            flasherInfo.flasher.draw(
                model, canvas,
                width - flasherInfo.flasher.width + indent,
                text, packet, 0f, pixelDepth, transform
            )
        }

        /**
         * The result never drops below 0.25, which is also what an empty range or a start at or
         * past size() returns; null slots are skipped.
         */
        private fun findMaxDepth(chain: SignalRingBuffer, start: Int): Float {
            var maxDepth = 0.25f

            for (depthIndex in start..<chain.size()) {
                val dataPacket = chain[depthIndex]
                if (dataPacket != null && dataPacket.depth > maxDepth) {
                    maxDepth = dataPacket.depth
                }
            }
            return maxDepth
        }
    }

    private var dialRatio = 0f
    private var dialLeftMargin = 0f
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * Maps a group mode to its renderer; any other mode returns null, and drawSignals then skips
     * that group.
     */
    fun rendererFor(mode: Int): MarkerDrawer? = when (mode) {
        SignalRange.MODE_EMPTY -> basicRenderer
        SignalRange.MODE_SINGLE -> rawRenderer
        SignalRange.MODE_MULTI -> emptyRenderer
        else -> null
    }

    fun initRenderers(model: DeeperModel? = null) {
        val mainColor = Color.rgb(255, 0, 19)
        val mainWidth = context.resources.getDimensionPixelSize(
            R.dimen.sonar_zoom_marker_thickness
        ).toFloat()

        // With a marker thickness of 6 px, dashes are 6 px long with 10 px gaps, and the scale
        // stroke is about 4 px wide.
        dashLength = 1.6666f * mainWidth

        markerPaint.color = mainColor
        markerPaint.isAntiAlias = true
        markerPaint.strokeWidth = mainWidth
        markerPaint.style = Paint.Style.STROKE

        scalePaint.setARGB(198, 110, 110, 110)
        scalePaint.strokeWidth = 0.6666f * mainWidth
        scalePaint.style = Paint.Style.STROKE

        dashPaint.color = mainColor
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = mainWidth
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(mainWidth, dashLength), mainWidth)

        textPaint.color = mainColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.sonar_time_text)
            .toFloat()
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        val r = context.resources
        flasherWidth = r.getDimensionPixelOffset(R.dimen.sonar_flasher_width)

        val first: MarkerDrawer = GroundRenderer()
        val second: MarkerDrawer = WeedLayer()
        fishesRenderer = FishLayer(context, FishLayer.loadSymbols(context))
        basicRenderer = LayeredRenderer(first, second, fishesRenderer)
        rawRenderer = RawLayer(context)
        emptyRenderer = EmptyLayer()
        // Raw-layer tasks become the scheduler's primary list, scored and ordered in flush.
        scheduler = RenderScheduler(rawRenderer)

        // Must come after rawRenderer and fishesRenderer are assigned, because updateBuffers
        // configures both.
        updateBuffers(context, model)

        first.accept(context)
        second.accept(context)
        fishesRenderer.accept(context)
        basicRenderer.accept(context)
        rawRenderer.accept(context)

        headerHeight = r.getDimensionPixelSize(R.dimen.sonar_header_height).toFloat()
        scaleMarginBottom = r.getDimensionPixelOffset(R.dimen.sonar_scale_margin_bottom)
        dialLeftMargin = r.getDimensionPixelSize(R.dimen.sonar_dial_left_margin).toFloat()
        val weight = r.getInteger(R.integer.sonar_dial_weight).toFloat()
        val rightMarginWeight = r.getInteger(R.integer.sonar_dial_right_margin_weight)
        // Weights 3 and 1, for example, give a ratio of 0.75.
        dialRatio = weight / (weight + rightMarginWeight)
    }

    /**
     * Also records the model, which bind and setZoom compare by identity to decide whether to
     * rebuild.
     */
    private fun updateBuffers(context: Context, model: DeeperModel?) {
        deeperModel = model
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is the per-app heap limit in megabytes. E.g. 64 MB, density 3 and zoom 2
        // give ceil((200 + 4.5) / 2) = 103.
        val multiplier = if (am.memoryClass > 50) 1.5 else 1.1
        val chunkSize = ceil((200 + DisplayUtils.getDisplayDensity(context) * multiplier) / zoom)
            .toInt()

        rawRenderer.setMaxFishCount(chunkSize)
        fishesRenderer.setPixelScale(zoom)
        Logger.instance.log("raw buffer size: $chunkSize")
    }

    /**
     * Available height divided by zoom, truncated: 1080 - 300 - 200 = 580 at zoom 2 gives 290.
     */
    fun getDepthSteps(compactModel: Boolean, rm: FlasherInfo) =
        (getAvailableHeight(compactModel, rm.flasher)
                / zoom).toInt()

    /**
     * Measured from viewWidth; a missing flasher subtracts nothing, and the compact branch is used
     * only once setSize has supplied a width.
     */
    private fun getAvailableHeight(compactModel: Boolean, flasher: SonarPathRenderer?) =
        if (compactModel && viewWidth > 0) {
            viewWidth - (
                    flasher?.height ?: 0) - (
                    flasher?.width ?: 0)
        } else {
            viewWidth + 200
        }

    fun bind(context: Context, deeperModel: DeeperModel, drawModel: DrawModel?) {
        // Buffers are rebuilt only when a different model instance arrives; the raw renderer is
        // reset on every call.
        if (this.deeperModel !== deeperModel) updateBuffers(context, deeperModel)
        rawRenderer.reset(deeperModel, drawModel)
    }

    @Suppress("UNUSED")
    fun setZoom(zoom: Float, deeperModel: DeeperModel) {
        if (this.deeperModel !== deeperModel || this.zoom != zoom) {
            // zoom is stored first because updateBuffers reads the field.
            this.zoom = zoom
            updateBuffers(context, deeperModel)
        }
    }

    private var headerHeight: Float = 0f
    private var scaleMarginBottom: Int = 0
}
