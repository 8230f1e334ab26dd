/*
 * Shows the scan scene view and links it both ways to the activity-scoped ScanViewModel. Touch
 * scrolls, renderer position reports and scale progress from the view become ScanAction values
 * that are dispatched to the model, while state and event flows, collected while the view
 * lifecycle is STARTED, drive the view back. The layout listener is built in onViewCreated, added
 * in onResume and removed in onPause; it switches the view active once it has a positive size, and
 * onPause switches it inactive.
 */
package eu.eldenia.app.scan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.support.DaggerFragment
import app.ui.binding.SceneViewBinding as FragmentScanViewBinding
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.sonar.render.PositionListener
import sonar.render.ProgressListener
import app.location2.ViewBindingFactory
import viewmodel.ViewModelFactory

@SuppressLint("ClickableViewAccessibility")
class ScanViewFragment : DaggerFragment(R.layout.fragment_scan_view) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private val binding: FragmentScanViewBinding by ViewBindingFactory(FragmentScanViewBinding::bind)
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its state.
     */
    private val viewModel: ScanViewModel by activityViewModels { viewModelFactory }

    private lateinit var layoutSizeChangeListener: View.OnLayoutChangeListener

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true takes the down event, so the detector keeps getting the rest of the
            // gesture and can report scrolls.
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the last position minus the current one, so a finger moving from x=300
            // to x=280 sends 20.0.
            viewModel.dispatch(ScanAction.OnUserScroll(distanceX))
            return false
        }
    }

    private val gestureDetector = GestureDetector(context, gestureListener)

    private val rendererListener = object : PositionListener {

        override fun onPositionChanged(timestamp: Long, depth: Float, temperature: Float) {
            viewModel.dispatch(ScanAction.OnTimestampUpdate(timestamp, depth, temperature))
        }

    }

    private val scaleChangeListener = object : ProgressListener {
        override fun onProgress(progress: Float) {
            viewModel.dispatch(ScanAction.OnScaleLevelChanged(progress))
        }
    }

    private fun onLayoutChanged(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // right and bottom are edges relative to the parent, so a view laid out at 0,0,0,0 stays
        // inactive until a later pass gives it a size.
        if (right > 0 && bottom > 0) {
            binding.sceneView.setActive(true)
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new state rewrites every view property below; a StateFlow skips values
                // equal to the last one, so an unchanged state triggers no calls.
                viewModel.stateFlow.collect { state ->
                    with(binding.sceneView) {
                        setRunning(state.realtime)
                        setDrawModel(state.drawModel)
                        deeperModel = state.sonarModel
                        setRenderModel(state.model)
                        setFocusPosition(state.focusPosition.toLong())
                        setTotalPosition(state.totalPosition.toLong())
                        updateDeeperModel(state.packetRenderWidth, state.sonarModel)
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is ScanEvent.ScanIdle -> {
                            // Only ScanIdle is handled here; other events reach this collector and
                            // are ignored.
                            binding.sceneView.resetScale()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onPause() {
        binding.sceneView.setActive(false)
        if (::layoutSizeChangeListener.isInitialized) {
            binding.sceneView.removeOnLayoutChangeListener(layoutSizeChangeListener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.sceneView
            .addOnLayoutChangeListener(layoutSizeChangeListener)
        // Requests a layout pass so the just-added listener runs and reactivates the view that
        // onPause deactivated.
        binding.sceneView.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutSizeChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom,
                                                                 oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        with(binding.sceneView) {
            createRenderer()
            scrollDetector = gestureDetector
            scanDisplayScaleChangeListener = scaleChangeListener
            rendererListener = this@ScanViewFragment.rendererListener
        }
        // Collection starts only after the renderer exists and the listeners are set, and each
        // collector restarts whenever the view lifecycle returns to STARTED.
        observeState()
        observeEvents()
    }

}
