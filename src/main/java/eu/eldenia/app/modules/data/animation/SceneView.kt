/*
 * Owns a sonar renderer and supplies it with the surface holder, painter, render data, flasher
 * renderers and timing values. On the first layout it computes the drawing regions in renderData,
 * builds the flasher and ruler renderers and starts the renderer; later layouts only resize the
 * markings and the viewport. Most setters write into the renderer's references and do nothing to
 * it until createRenderer has run. The painter's overlay switches between a depth scale and a
 * range scale, chosen from the flasher mode and the screen orientation.
 */
package eu.eldenia.app.modules.data.animation

import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.util.AttributeSet
import app.marker2.FlasherInfo
import app.marker2.RenderData
import app.render.VolatileDouble
import app.sonar.render.PositionListener
import app.sonar.render.SonarPathRenderer
import app.sonar.render.SonarSweepRenderer
import app.sonar.render.SonarView
import sonar.render.SonarRenderer
import sonar.render2.DrawModel
import sonar.render2.RenderModel
import ui.sonar.SonarDepthScale
import ui.sonar.SonarRangeScale
import ui.sonar.SonarScale
import device.DeeperModel
import ui.extensions.dpToPx
import eu.eldenia.app.modules.draw.animation.SceneViewAbstract
import eu.eldenia.fishdeeper.R
import kotlin.math.ceil
import kotlin.math.max

/**
 * SceneViewAbstract implementation that drives the sonar renderer and its markings.
 */
abstract class SceneView(context: Context,
                         attrs: AttributeSet?,
                         defStyle: Int) : SceneViewAbstract(context, attrs, defStyle) {

    /**
     * Flasher width in pixels; it also sizes the vertical flasher and the range flasher area.
     */
    private val flasherWidth = context.resources.getDimensionPixelOffset(R.dimen.sonar_flasher_width)
    private var sonarRenderer: SonarRenderer? = null
    private var drawModel: DrawModel? = null
    internal val renderData = RenderData()

    /**
     * Starts as the range scale; init makes it the painter's overlay, and the marking helpers
     * replace it.
     */
    private var sonarMarkings: SonarScale = SonarRangeScale(resources)
    /**
     * Both copies are set in initLayout, at 65% and 90% of the view span.
     */
    internal var zoomMarkerTopCopy = 0F

    internal var zoomMarkerBottomCopy = 0F

    var sonarPainter: SonarView? = SonarView(context)

    var verticalFlasher: SonarPathRenderer? = null
    private var rangeFlasher: SonarPathRenderer? = null
    private var scaleRuler: SonarSweepRenderer? = null

    var customWidth = 0
    var customHeight = 0
    var customOffsetX = 0
    var customOffsetY = 0
    /**
     * Keeps initLayout to the first onLayout call.
     */
    private var needsSetup = true
    var markingsRangeMaxDepth = VolatileDouble(0.0)

    init {
        sonarPainter?.initRenderers()
        sonarPainter?.overlay = sonarMarkings
    }

    var rendererListener: PositionListener? = null

    /**
     * The overlay is only replaced when its current type is the wrong one, so repeated calls with
     * an unchanged mode and orientation create nothing.
     */
    private fun updateMarkingsForOrientation(isFlasherDisplay: Boolean) {
        val portraitOrientation = resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

        // only the flasher display in portrait uses the depth scale, everything else the range scale
        if (isFlasherDisplay) {
            if (portraitOrientation) {
                if (sonarPainter?.overlay is SonarRangeScale) {
                    useLandscapeMarkings(this)
                }
            } else {
                if (sonarPainter?.overlay is SonarDepthScale) {
                    usePortraitMarkings(this)
                }
            }
        } else {
            if (sonarPainter?.overlay is SonarDepthScale) {
                usePortraitMarkings(this)
            }
        }
    }

    private fun initLayout() {
        val sonarRenderer = sonarRenderer
        // Any running renderer is stopped before the regions are rebuilt; startRenderer at the end
        // starts it again.
        sonarRenderer?.stop()

        verticalFlasher = SonarPathRenderer(flasherWidth, heightOrig - depthRangeMarginTop)

        // the top never lies above the depth range margin
        renderData.top = max(depthRangeMarginTop.toDouble(), ceil(renderData.minimumTop.toDouble())).toInt()
        renderData.bottom = heightOrig - depthRangeMarginBottom

        // leave room on the right for the margin, the flasher and the scale
        renderData.right = width - dpToPx(context, 16f).toInt() - flasherWidth - resources.getDimensionPixelOffset(R.dimen.sonar_scale_width)
        // The range flasher area is two and a half flasher widths, using integer division: a width
        // of 30 gives 75.
        renderData.left = renderData.right - flasherWidth * 5 / 2

        // The range flasher is sized to exactly the rectangle computed above.
        rangeFlasher = SonarPathRenderer(renderData.right - renderData.left, renderData.bottom - renderData.top)
        scaleRuler = SonarSweepRenderer(context)

        renderData.viewTop = depthRangeMarginTop
        renderData.viewBottom = depthRangeMarginTop + height

        // Example: viewTop 20 and height 1000 give a top of 670 and a bottom of 920.
        zoomMarkerTopCopy = (renderData.viewTop + ((renderData.viewBottom - renderData.viewTop) * 0.65F))
        zoomMarkerBottomCopy = (renderData.viewTop + ((renderData.viewBottom - renderData.viewTop) * 0.90F))
        // rendererListener must already be set, since startRenderer dereferences it with !!.
        startRenderer()
    }

    fun createRenderer() {
        sonarRenderer = SonarRenderer()
    }

    fun setRunning(running: Boolean) {
        // The value goes straight into the renderer's stoppedFlag; nothing happens before
        // createRenderer.
        sonarRenderer?.stoppedFlag?.set(running)
    }

    var deeperModel: DeeperModel? = null
        set(deeperModel) {
            // The check is by identity, and the renderer's buffer is updated only if a renderer
            // exists at that moment.
            if (field !== deeperModel) {
                sonarRenderer?. let {it
                    it.bufferRef?.set(deeperModel)
                }
                field = deeperModel
            }
        }

    companion object {
        private fun useLandscapeMarkings(sceneView: SceneView) {
            sceneView.sonarMarkings = SonarDepthScale(sceneView.resources)
            // The new scale is sized and its ruler shifted left by the scale width, the same steps
            // onLayout applies.
            sceneView.sonarMarkings.onSizeChanged(sceneView.width, sceneView.heightOrig)
            sceneView.sonarMarkings.rulerX -= sceneView.sonarMarkings.scaleWidth
            sceneView.sonarPainter?.overlay = sceneView.sonarMarkings
        }

        private fun usePortraitMarkings(sceneView: SceneView) {
            sceneView.sonarMarkings = SonarRangeScale(sceneView.resources)
            sceneView.sonarMarkings.onSizeChanged(sceneView.width, sceneView.heightOrig)
            sceneView.sonarMarkings.rulerX -= sceneView.sonarMarkings.scaleWidth
            sceneView.sonarPainter?.overlay = sceneView.sonarMarkings
        }
    }

    /**
     * Forwards the zoom value and model to the painter only; the renderer is not touched.
     */
    fun updateDeeperModel(value: Float, deeperModel: DeeperModel) {
        sonarPainter?.setZoom(value, deeperModel)
    }

    private fun startRenderer() {
        // verticalFlasher is created in initLayout, so this relies on the first layout having run.
        val flasherInfo = FlasherInfo(verticalFlasher!!, rangeFlasher, scaleRuler)
        sonarRenderer?. let {
            it.start(context, holder, sonarPainter!!, renderData, flasherInfo, width, height, heightOrig, markingsRangeMaxDepth,
                    depthRangeMarginTop, rendererListener!!)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (needsSetup) {
            initLayout()
            needsSetup = false
        }
        // The markings are resized on every layout and the ruler is then moved left by the scale
        // width.
        sonarMarkings.onSizeChanged(width, heightOrig)
        sonarMarkings.rulerX -= sonarMarkings.scaleWidth
        // The custom size and offsets apply only when both width and height are nonzero; the
        // renderer viewport always uses the full view.
        if (0 != customWidth && 0 != customHeight) {
            sonarPainter?.setSize(customWidth, customHeight, customOffsetX, customOffsetY, width, heightOrig)
            sonarRenderer?.setViewport(width, height, heightOrig)
        } else {
            sonarPainter?.setSize(width, heightOrig, 0, 0, width, heightOrig)
            sonarRenderer?.setViewport(width, height, heightOrig)
        }
    }

    fun setRenderModel(renderModel: RenderModel) {
        sonarRenderer?. let {it
            // A RenderModel goes to the renderer's drawModelRef, while setDrawModel passes a
            // DrawModel through setDrawModel calls.
            it.drawModelRef?.set(renderModel)
        }
    }

    fun setDrawModel(drawModel: DrawModel) {
        // The model is kept, handed to both renderer and painter, and then used to pick the
        // markings.
        this.drawModel = drawModel
        sonarRenderer?.setDrawModel(drawModel)
        sonarPainter?.setDrawModel(drawModel)

        // set markings to indicate horizontal or vertical flasher
        updateMarkingsForOrientation(drawModel.isFlasherDisplay)
    }

    fun setFocusPosition(millis: Long) {
        sonarRenderer?. let {it
            // The focus position in milliseconds is written to frameTimeRef.
            it.frameTimeRef?.set(millis)
        }
    }

    fun setTotalPosition(millis: Long) {
        sonarRenderer?. let {it
            // The total position in milliseconds is written to signalTimeRef.
            it.signalTimeRef?.set(millis)
        }
    }

    /**
     * Starts the renderer once the view has a size, or stops it.
     */
    fun setActive(running: Boolean) {
        // A start request made while the view has no size is skipped, and this method does not
        // retry it.
        if (running) {
            if (width > 0 && heightOrig > 0) {
                startRenderer()
            }
        } else {
            sonarRenderer?.stop()
        }
    }

    fun setTransformationMatrix(matrix: Matrix) {
        // ScalableSceneView calls this after every zoom or pan; without a renderer the matrix is
        // dropped.
        sonarRenderer?.setMatrix(matrix)
    }
}
