/*
 * Queues marker-drawing jobs for one frame and draws them in a fixed order when flushed. submit
 * takes a recycled RenderTask from the pool, fills it with the call's arguments and files it as
 * primary if its renderer is the very instance given to the constructor, or as secondary
 * otherwise. flush finds the primary task whose renderer scores its data highest, draws the
 * primaries starting from that index, draws every secondary task after them, and hands all tasks
 * back to the pool.
 */
package app.sonar.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import app.marker2.MarkerDrawer
import device.DeeperModel
import app.pool.PoolFactory
import app.render.RecyclingPool
import sonar.render2.DrawModel

@Suppress("UNUSED")
class RenderScheduler(private val defaultRenderer: MarkerDrawer) {
    /**
     * The RenderTask passed here serves as the pool's PoolFactory, whose get() builds new tasks.
     */
    private val taskPool = RecyclingPool<RenderTask>(RenderTask())
    private val primaryTasks = ArrayList<RenderTask>()
    private val secondaryTasks = ArrayList<RenderTask>()

    /* postCondition: the object is queued for rendering */
    fun submit(
        renderer: MarkerDrawer,
        canvas: Canvas,
        drawingArea: RectF,
        data: ReadableList,
        scale: Float,
        layer: Int
    ) {

        val task = taskPool.get()
        task.populate(renderer, canvas, drawingArea, data, scale, layer)
        // Routing uses reference identity, so only the exact constructor instance is primary; in
        // SonarView that is the raw layer, which puts fish-layer tasks in the secondary list.
        if (renderer === defaultRenderer) primaryTasks.add(task)
        else secondaryTasks.add(task)
    }

    /* postCondition: all components are drawn anc cache is cleared */
    fun flush(deeperModel: DeeperModel, matrix: Matrix, drawModel: DrawModel?) {
        val primaryTaskCount = primaryTasks.size
        var score = 0F
        var maxScoreIndex = -1

        // found renderer for which the data fits best
        for (i in 0 until primaryTaskCount) {
            val task = primaryTasks[i]
            val currentScore = task.renderer.measureMarker(task.data)
            // Strictly greater: ties keep the earlier index, and if no score exceeds 0
            // maxScoreIndex stays -1.
            if (currentScore > score) {
                score = currentScore
                maxScoreIndex = i
            }
        }

        // draw elements that will be under the best-fit
        for (i in maxScoreIndex downTo 0) {
            val primaryTask = primaryTasks[i]
            primaryTask.renderer.drawMarker(
                deeperModel, primaryTask.canvas, primaryTask.drawingArea,
                primaryTask.data, primaryTask.scale, primaryTask.layer, matrix, drawModel
            )
        }

        // draw elements that have topside the best-fit
        for (i in maxScoreIndex + 1..<primaryTaskCount) {
            val primaryTask = primaryTasks[i]
            primaryTask.renderer.drawMarker(
                deeperModel, primaryTask.canvas, primaryTask.drawingArea,
                primaryTask.data, primaryTask.scale, primaryTask.layer, matrix, drawModel
            )
        }

        // draw special elements on top of all of them
        val secondaryTaskCount = secondaryTasks.size
        for (j in 0..<secondaryTaskCount) {
            val secondaryTask = secondaryTasks[j]
            secondaryTask.renderer.drawMarker(
                deeperModel, secondaryTask.canvas, secondaryTask.drawingArea,
                secondaryTask.data, secondaryTask.scale, secondaryTask.layer, matrix, drawModel
            )
        }

        // clear cache
        taskPool.releaseAll(secondaryTasks)
        taskPool.releaseAll(primaryTasks)
    }

    /**
     * Carries one submit call's arguments to flush; the lateinit fields throw if read before
     * populate.
     */
    private class RenderTask : PoolFactory<RenderTask> {
        @Suppress("UNUSED")
        constructor()

        /**
         * Always returns a new, unpopulated task.
         */
        override fun get() = RenderTask()

        lateinit var canvas: Canvas
        lateinit var drawingArea: RectF
        var scale = 0F
        lateinit var data: ReadableList
        lateinit var renderer: MarkerDrawer
        var layer = 0

        /* postCondition: the task is ready for execution */
        fun populate(
            renderer: MarkerDrawer, canvas: Canvas, drawingArea: RectF, data: ReadableList,
            scale: Float, layer: Int
        ) {
            this.canvas = canvas
            this.drawingArea = drawingArea
            this.scale = scale
            this.data = data
            this.renderer = renderer
            this.layer = layer
        }
    }
}
