/*
 * Drives a screen that replays a recorded sonar session next to a map. sessionView draws the sonar
 * data, and the seek bar, drag gestures and a play control move through it. SessionReviewViewModel
 * is the hub: onCreate observes its many LiveData and forwards each one either to views or, as a
 * DeeperMapAction, to DeeperMapViewModel. The scene's renderer callbacks for time, scroll focus
 * and scale flow back into the view model, so the scene and the view model's position stay in
 * step. The filter, the missing-map toast and the marker menu each report back through their own
 * view models, and catch placement runs through the floating button's states, the camera or
 * gallery, and onActivityResult.
 */
package eu.eldenia.app.history.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import device.DeeperModel
import com.lanreren.deeper.ScanMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldetia.peko.PermissionResult
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.app.extensions.fadeIn
import eu.eldenia.app.extensions.setProgress
import eu.eldenia.app.feature.cidregistry.search.LakeSearchActivity
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapEvent
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapState
import eu.eldenia.app.feature.map.deeper.DeeperMapViewModel
import eu.eldenia.app.feature.map.toast.MissingMapPackageToastViewModel
import eu.eldenia.app.feature.notification.Notification
import eu.eldenia.app.main.MarkFabMenu
import eu.eldenia.app.main.WaterAreaNotificationData
import eu.eldenia.app.main.custom.MarkerPoiFloatingActionButton
import eu.eldenia.app.main.filter.FilterAction
import eu.eldenia.app.main.filter.FilterEvent
import eu.eldenia.app.main.filter.FilterState
import eu.eldenia.app.main.filter.FilterViewModel
import eu.eldenia.app.main.filter.MapFilterFragment
import eu.eldenia.app.main.maptoast.MainTexts
import eu.eldenia.app.mark.MarksActivity
import eu.eldenia.app.mark.dialog.AddCatchPhotoDialog
import eu.eldenia.app.mark.upload.work.PhotosUploadWork
import ui.extensions.dpToPx
import eu.eldenia.app.modules.common.ui.utils.screenSize
import eu.eldenia.app.modules.common.ui.utils.showSquareToast
import eu.eldenia.app.modules.datasession.model.Location2
import eu.eldenia.app.modules.datasession.source.SonarDataDao
import eu.eldenia.app.modules.draw.animation.RendererListener
import eu.eldenia.app.modules.draw.options.RenderSettings
import eu.eldenia.app.quicksettings.ui.QuickSettingsFragment
import eu.eldenia.app.session.status.MarkMenuItem
import eu.eldenia.app.utils.base.MapAbstractActivity
import eu.eldenia.app.utils.permission.PermissionManager
import eu.eldenia.app.utils.view.PanelDragHelper
import viewmodel.ViewModelFactory
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import kotlinx.android.synthetic.main.activity_session_review.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.core.ErrorLogger
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates

/**
 * Implements RendererListener so sessionView reports time, scroll focus and scale changes back
 * here; onRenderStarted and onRenderStopped are left empty.
 */
class SessionReviewActivity :
    MapAbstractActivity(),
    RendererListener {

    companion object {

        /**
         * Puts the session id in the "documentId" extra, which onCreate reads back.
         * FLAG_ACTIVITY_SINGLE_TOP means that a launch made while this screen is already on top
         * reuses it instead of stacking a second copy.
         */
        fun newIntent(context: Context, documentId: String): Intent =
            Intent(context, SessionReviewActivity::class.java)
                .putExtra("documentId", documentId)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Must be assigned before mainViewModel or filterViewModel is first read, because both lazy
     * viewModels delegates build through it; the first read happens at loadSession in onCreate.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Receives every map command from this screen as a DeeperMapAction, and emits the events and
     * DeeperMapState read in observeMapEvents and observeTrackingState; it must be set before
     * onCreate registers those observers.
     */
    lateinit var mapViewModel: DeeperMapViewModel

    /**
     * Drives the missing-map toast. onMapShown and onMapHidden show and hide it, map stop
     * positions reach it as Focus, and its Toast states are drawn by renderMissingMapToast.
     */
    lateinit var missingMapToastViewModel: MissingMapPackageToastViewModel

    /**
     * Used here only for the camera permission request made from the add-catch dialog.
     */
    lateinit var permissionManager: PermissionManager

    private lateinit var mapFilterFragment: MapFilterFragment

    /**
     * Holds either the instance restored by the fragment manager or a fresh one, as chosen in
     * onCreate; isMapReady checks that it is both initialized and attached before catch placement.
     */
    private lateinit var mapFragment: DeeperMapFragment

    private val mainViewModel: SessionReviewViewModel by viewModels { viewModelFactory }

    /**
     * Holds the map layer toggles. Its states set the layers in applyMapLayers, and this screen
     * sends it Open, Close and Resume.
     */
    private val filterViewModel: FilterViewModel by viewModels { viewModelFactory }

    /**
     * Shared by two paths. The GestureDetector on sessionView passes real touch events, and the
     * scrollDistance observer calls onScroll with null events for scrolls the view model asks for.
     */
    private val scrollListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // Only a real touch, where both events are non-null, counts as a user scroll and stops
            // playback; scrolls driven by the view model move the scene without pausing it.
            if (e1 != null && e2 != null) {
                mainViewModel.onUserScroll()
                mainViewModel.setPlaying(false)
            }
            // scroll returns the new progress, which is mapped onto the seek bar against
            // sessionRange so the bar follows the drag; the resulting scroll focus is then
            // reported to the view model.
            val progress = sessionView.scroll(distanceX, false)
            sessionReviewSeekBar.setProgress(progress, sessionView.sessionRange)
            redrawScene()
            mainViewModel.setScrollFocus(sessionView.scrollFocus)
            // A false result is passed on by the detector for scroll moves, so the touch listener
            // on sessionView hands those moves to the activity's own onTouchEvent.
            return false
        }

        // Returning true claims the down event, so sessionView goes on receiving the rest of the
        // gesture.
        override fun onDown(e: MotionEvent) = true
    }

    /**
     * These overrides supply the base class with its views by id. Each read runs findViewById
     * again, so they are valid only after setContentView.
     */
    override val mapContainer: FrameLayout
        get() = findViewById(R.id.mapContainer)

    /**
     * This view becomes the drag handle: setupGlobalLayoutCallbacks gives it a PanelDragHelper as
     * its touch listener.
     */
    override val backButton: AppCompatImageButton
        get() = findViewById(R.id.mapFab)

    override val leftHandle: View
        get() = findViewById(R.id.mapLineTop)

    override val rightHandle: View
        get() = findViewById(R.id.mapLineBottom)

    override val topPanel: View
        get() = findViewById(R.id.startShadow)

    override val bottomPanel: View
        get() = findViewById(R.id.endShadow)

    override val drawerLayout: DrawerLayout
        get() = findViewById(R.id.mainDrawerLayout)

    /**
     * Cancels any marker in progress and puts the marker UI at its hidden resting values: the
     * indicator transparent, and the indicator and confirm button at a translation of 350f. These
     * are the same values the Hidden state animates to in setupFabs.
     */
    override fun onMapHidden() {
        mainViewModel.cancelMarker()
        markMenuFab.state = MarkerPoiFloatingActionButton.ButtonState.Collapsed
        markMenuFab.isVisible = false
        mapStateIndicator.alpha = 0f
        mapStateIndicator.translationY = 350f
        confirmPlaceMarker.translationY = 350f
        mapButtonsLayout.isVisible = false
        missingMapToastViewModel.dispatch(MainTexts.Action.Hide)
    }

    /**
     * Restores visibility only. The indicator and confirm button keep the offsets onMapHidden gave
     * them until a marker flow animates them back.
     */
    override fun onMapShown() {
        markMenuFab.isVisible = true
        mapButtonsLayout.isVisible = true
        missingMapToastViewModel.dispatch(MainTexts.Action.Show)
    }

    /**
     * Receives the new content width. It centres the confirm button in that width, sizes the scene
     * overlay to it, and places the right shadow handle and the seek bar just past it. Example:
     * width 600 and a sonar_scale_width of 40 px give a handle x of 640 and a seek bar start of
     * 600 + 40/2 = 620; the offset is halved with integer division.
     */
    override fun setContentWidth(width: Int) {
        // width / 2f divides as a float, but confirmPlaceMarker.width / 2 divides as an integer,
        // so an odd button width has its half rounded down.
        confirmPlaceMarker.x = width / 2f - confirmPlaceMarker.width / 2
        mainViewModel.setContentWidth(width)
        val rightHandleOffset = resources.getDimensionPixelSize(R.dimen.sonar_scale_width)
        startShadowRightHandle.x = rightHandleOffset + width.toFloat()
        setSeekBarPosition(width.toFloat() + rightHandleOffset / 2)
        sceneOverlay.layoutParams.width = width
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_session_review)
        // orEmpty turns a missing extra into an empty string, which goes to both loadSession and
        // QuickSettingsFragment.
        val documentId = intent.getStringExtra("documentId").orEmpty()
        mainViewModel.loadSession(documentId)
        mapFragment = supportFragmentManager.findFragmentById(R.id.mapContainer) as? DeeperMapFragment
            ?: DeeperMapFragment.newInstance()
        mapFilterFragment = supportFragmentManager.findFragmentById(R.id.filterContainer) as? MapFilterFragment
            ?: MapFilterFragment.newInstance()
        // Fragments are added only on first creation. After recreation the fragment manager
        // restores its own instances, and the fields above pick those up.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.quickSettingsContainer, QuickSettingsFragment.newInstance(documentId))
                .add(R.id.filterContainer, mapFilterFragment)
                .add(R.id.mapContainer, mapFragment)
                .commit()
        }
        observeSceneState()
        setupTouchAndSeekListeners()
        setupSceneView()
        setupFabs()
        setupMapToastEvents()
        observeMapData()
        // Runs last. It sets the map container width to 0 and defers placing the drag handle, and
        // calling setPanelOffset, to the first layout pass.
        setupGlobalLayoutCallbacks()
    }

    private fun setupMapToastEvents() {
        ErrorLogger.debug("setupMapToastEvents() called")
        // A tap only dispatches Dismiss; the resulting visibility comes back through the toast
        // state observed just below.
        missingMapPackageToast.findViewById<AppCompatImageView>(R.id.toastDismiss).setOnClickListener {
            missingMapToastViewModel.dispatch(MainTexts.Action.Dismiss)
        }
        onStates(missingMapToastViewModel) { state ->
            if (state is MainTexts.Toast) {
                renderMissingMapToast(state)
            }
        }
    }

    private fun renderMissingMapToast(state: MainTexts.Toast) {
        ErrorLogger.debug("renderMissingMapToast() called with: state = [$state]")
        missingMapPackageToast.isVisible = state.isVisible
        missingMapPackageToast.findViewById<AppCompatTextView>(R.id.toastTitle).text = state.title
        missingMapPackageToast.findViewById<AppCompatTextView>(R.id.toastCaption).text = state.caption
    }

    /**
     * Forwards each map-related LiveData from the session view model to the map view model as the
     * matching DeeperMapAction, so the map is driven through mapViewModel rather than through the
     * fragment directly.
     */
    private fun observeMapData() {
        observe(mainViewModel.mapLayers) { layerData ->
            mapViewModel.handleAction(DeeperMapAction.Layers(layerData))
            // The filter observers are registered from inside this callback, so filter states
            // begin applying map layers only after the first layer data has been delivered.
            observeFilterEvents()
        }
        observe(mainViewModel.staticBathymetry) { data ->
            mapViewModel.handleAction(DeeperMapAction.DidReceiveStaticBathymetryData(data))
        }
        observe(mainViewModel.humanPosition) { data ->
            mapViewModel.handleAction(DeeperMapAction.SetHumanPosition(data.position))
        }
        observe(mainViewModel.deeperPosition) { data ->
            mapViewModel.handleAction(DeeperMapAction.SetDeeperPosition(data.position))
        }
        // The boat is the one position forwarded together with its heading.
        observe(mainViewModel.boatPosition) { data ->
            mapViewModel.handleAction(DeeperMapAction.SetBoatPosition(data.position, data.heading))
        }
        observe(mainViewModel.marks) { data ->
            mapViewModel.handleAction(DeeperMapAction.SetMarks(data))
        }
        observe(mainViewModel.scanMode) { scanMode ->
            mapViewModel.handleAction(DeeperMapAction.ChangeScanMode(scanMode))
        }
        observe(mainViewModel.zoomLocation) { location ->
            mapViewModel.handleAction(DeeperMapAction.SetZoom(location))
        }
        // Null positions are skipped; a non-null one is sent on as TrackPositionClicked through
        // trackPosition.
        observeNullable(mainViewModel.trackedPosition) { location ->
            if (location != null) {
                trackPosition(location)
            }
        }
        observe(mainViewModel.travelPath) { pathLocation ->
            mapViewModel.handleAction(DeeperMapAction.SetTravelPath(pathLocation))
        }
        observe(mainViewModel.iceHoles) { data ->
            mapViewModel.handleAction(DeeperMapAction.SetIceHoles(data))
        }
        observe(mainViewModel.activePrireTia) { data ->
            mapViewModel.handleAction(DeeperMapAction.SetActivePrireTia(data))
        }
    }

    private fun trackPosition(location: Location2) {
        mapViewModel.handleAction(DeeperMapAction.TrackPositionClicked(location))
    }

    /**
     * Binds the scene-side LiveData. Sonar data, seek bar range and theme, the texts, playback and
     * session reloads all land on sessionView or on the bottom controls.
     */
    private fun observeSceneState() {
        observe(mainViewModel.sonarData, ::setSonarViewData)
        observe(mainViewModel.seekBarMax, ::setSeekBarMax)
        // Goes straight to the base back handling and skips the open-filter check in
        // onBackPressed.
        observe(mainViewModel.closeScreen) { navigateBack() }
        observe(mainViewModel.headerText, ::setHeaderText)
        observe(mainViewModel.topText, ::setTopText)
        observe(mainViewModel.bottomText, ::setBottomText)
        observe(mainViewModel.captionText, ::setCaptionText)
        observe(mainViewModel.toastMessage, ::showToast)
        observe(mainViewModel.sceneReset) { sessionView.reset() }
        observe(mainViewModel.playbackSpeed) { speedTextView.text = getString(R.string.speed_times, it) }
        // Scrolls requested by the view model reuse the gesture listener with null events, so the
        // scene and seek bar move without a user scroll being flagged.
        observe(mainViewModel.scrollDistance) { scrollListener.onScroll(null, null, it, 0F) }
        // Only switches the button icon and the speed label; unlike playbackState, it starts
        // nothing.
        observe(mainViewModel.playbackStopped) { onPlayStateChanged(false) }
        observe(mainViewModel.playbackState, ::startOrStopPlayback)
        observe(mainViewModel.seekBarTheme, ::applySeekBarTheme)
        observe(mainViewModel.deeperModel, ::setDeeperModelForSceneView)
        observe(mainViewModel.renderOptionsEnabled, ::setRenderOptionsEnabled)
        // Asks the view model to refresh the session, then redraws sessionView with the data it
        // currently holds.
        observe(mainViewModel.sessionReloaded) { setSessionData() }
        observe(mainViewModel.statusText, ::setStatusText)
        observe(mainViewModel.sessionStatus, ::applyRenderStatus)
        // The value is ignored: any emission, null included, hides the temperature block and moves
        // the details scroll 12 dp to the left.
        observeNullable(mainViewModel.temperatureHidden) {
            temperatureLayout.isVisible = false
            detailsScroll.translationX = applicationContext.dpToPx(-12f)
        }
        observeMapState()
        observe(mainViewModel.waterAreaNotification, ::showWaterAreaNotification)
        // Any emission slides the banner up by 350 px; showWaterAreaNotification slides it back to
        // 0.
        observeNullable(mainViewModel.waterAreaNotificationHidden) { hideBanner() }
    }

    /**
     * Fills the banner with the name and percentage, then animates it to translation 0.
     */
    private fun showWaterAreaNotification(data: WaterAreaNotificationData) {
        with(waterAreaNotification) {
            findViewById<TextView>(R.id.waterAreaName).text = data.name
            findViewById<TextView>(R.id.waterAreaPercentage).text = data.percentage
        }
        waterAreaNotification.animate().translationY(0f)
        // The click listener is replaced on each call, so only the latest one is active; it opens
        // the premium screen.
        waterAreaNotification.findViewById<TextView>(R.id.waterAreaBtnUpgrade).setOnClickListener {
            startActivity(PremiumActivity.newIntent(this, true))
        }
    }

    private fun hideBanner() {
        waterAreaNotification.animate().translationY(-350f)
    }

    private fun setTopText(text: String) {
        sessionReviewTopText.text = text
    }

    private fun setBottomText(text: String) {
        sessionReviewBottomText.text = text
    }

    /**
     * Both marker-start observers swap the indicator icon before fading it in. The emitted Int is
     * the width that positionMarkerIndicator centres the indicator in.
     */
    private fun observeMapState() {
        observe(mainViewModel.placeMarkerStarted) {
            mapStateIndicator.setImageResource(R.drawable.ic_map_place_selector_marker)
            mapStateIndicator.animate().alpha(1f)
            positionMarkerIndicator(it)
        }
        observe(mainViewModel.catchMarkerStarted) {
            mapStateIndicator.setImageResource(R.drawable.ic_map_catch_log_selector_marker)
            mapStateIndicator.animate().alpha(1f)
            positionMarkerIndicator(it)
        }
        observe(mainViewModel.markerPosition, ::positionMarkerIndicator)
        observe(mainViewModel.markNotification, ::showMarkNotification)
        observeNullable(mainViewModel.markNotificationHidden) { hideMarkNotification() }
        observe(mainViewModel.removedMarkId, ::removeMark)
        observe(mainViewModel.markMenuItems, ::buildMarkMenu)
        observeNullable(mainViewModel.openCamera) { openCamera() }
        // A newly added mark is shown on the map, and a single-image photo upload is queued under
        // the mark's id.
        observe(mainViewModel.addedMark) { mark ->
            mapViewModel.handleAction(DeeperMapAction.AddMark(mark))
            PhotosUploadWork.enqueueSingleImageFile(applicationContext, mark.id)
        }
        observeMapEvents()
        observeTrackingState()
    }

    /**
     * Events arrive wrapped, and only the three types listed here react. The casts on mapData skip
     * any event whose payload is not the expected DeeperMapData subtype.
     */
    private fun observeMapEvents() {
        onEvents(mapViewModel) { event ->
            when (val wrappedEvent = event.content) {
                is DeeperMapEvent.ActivateMark -> {
                    mainViewModel.activateMark(wrappedEvent.id)
                }
                is DeeperMapEvent.StoppedMoving -> {
                    (wrappedEvent.mapData as? DeeperMapData.MapFocusPosition)?.run {
                        // The position where the map stopped moving goes to the toast view model
                        // as Focus.
                        missingMapToastViewModel.dispatch(MainTexts.Action.Focus(mapPos))
                    }
                }
                is DeeperMapEvent.OutlineSelected -> {
                    (wrappedEvent.mapData as? DeeperMapData.MapOutline)?.run {
                        mainViewModel.onOutlineSelected(name, coverage)
                    }
                }
            }
        }
    }

    /**
     * Tints the track button deeper_orange while DeeperMapState.track is set and tertiary_light
     * otherwise; other state types are ignored.
     */
    private fun observeTrackingState() {
        onStates(mapViewModel) {
            if (it is DeeperMapState) {
                val trackingColor = if (it.track) {
                    ContextCompat.getColor(applicationContext, R.color.deeper_orange)
                } else {
                    ContextCompat.getColor(applicationContext, R.color.tertiary_light)
                }
                btnTrackCurrentPosition.setColorFilter(trackingColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Each markMenuFab state sets the scene overlay and moves the menu, the indicator and the
     * confirm button. Expanded shows the menu over an active overlay, and Moving hides the menu
     * and raises the confirm button. Collapsed and Hidden both send the menu back to 520f; Hidden
     * also cancels any marker and lowers the indicator and the confirm button by 350f.
     */
    private fun setupFabs() {
        markMenuFab.setOnStateChangeListener { state ->
            when (state) {
                is MarkerPoiFloatingActionButton.ButtonState.Collapsed -> {
                    setSceneActive(false)
                    markMenu.animate()
                        .alpha(0f)
                        .translationY(520f)
                }
                is MarkerPoiFloatingActionButton.ButtonState.Expanded -> {
                    setSceneActive(true)
                    markMenu.animate()
                        .alpha(1f)
                        .translationY(0f)
                }
                is MarkerPoiFloatingActionButton.ButtonState.Moving -> {
                    markMenu.animate()
                        .alpha(0f)
                        .translationY(520f)
                    setSceneActive(false)
                    confirmPlaceMarker.animate()
                        .translationY(0f)
                }
                is MarkerPoiFloatingActionButton.ButtonState.Hidden -> {
                    mainViewModel.cancelMarker()
                    setSceneActive(false)
                    markMenu.animate()
                        .alpha(0f)
                        .translationY(520f)
                    mapStateIndicator.animate()
                        .alpha(0f)
                        .translationY(350f)
                    confirmPlaceMarker.animate()
                        .translationY(350f)
                }
            }
        }
        btnTrackCurrentPosition.setOnClickListener {
            mainViewModel.onTrackPositionClicked()
        }
        searchDeeperLake.setOnClickListener {
            // With no focus position the tap does nothing. Otherwise the lake search opens at the
            // map focus, with y passed before x, and its result returns under request code 32.
            val focusPosition = mapFragment.getFocusPosition() ?: return@setOnClickListener
            startActivityForResult(
                LakeSearchActivity.newIntent(applicationContext, focusPosition.y, focusPosition.x),
                32
            )
        }
        // This button opens the filter panel; applyMapLayers tints it according to the satellite
        // flag.
        btnCancelPlaceMarker.setOnClickListener {
            filterViewModel.dispatch(FilterAction.Open)
        }
        // The indicator shrinks to 70% and drops 23 px over 300 ms, and placeMarker runs only when
        // that animation ends. The menu collapse and the lowering of the confirm button start
        // straight away, without waiting for it.
        confirmPlaceMarker.setOnClickListener {
            mapStateIndicator.animate()
                .setDuration(300L)
                .scaleX(0.7f)
                .scaleY(0.7f)
                .translationYBy(23f)
                .withEndAction { placeMarker() }
            markMenuFab.state = MarkerPoiFloatingActionButton.ButtonState.Collapsed
            confirmPlaceMarker.animate().translationY(350f)
        }
    }

    /**
     * Every FilterState re-sends all three bathymetry and depth-label toggles, so the map follows
     * the whole filter state rather than single changes.
     */
    private fun observeFilterEvents() {
        onStates(filterViewModel) {
            if (it is FilterState) {
                applyMapLayers(it.satellite, it.globalBathymetry, it.personalBathymetry, it.depthLabels)
            }
        }
        onEvents(filterViewModel) { event ->
            when (event.content) {
                is FilterEvent.Shown -> mainViewModel.onFilterShown()
                is FilterEvent.Premium -> startActivity(PremiumActivity.newIntent(this, true))
            }
        }
    }

    /**
     * The satellite flag only sets the tint of the filter button here. Each of the other three
     * flags becomes an Enable or Disable action for the map.
     */
    private fun applyMapLayers(satellite: Boolean, global: Boolean, personal: Boolean, depth: Boolean) {
        val trackingColor =
            if (satellite) ContextCompat.getColor(applicationContext, R.color.deeper_orange) else ContextCompat.getColor(
                applicationContext,
                R.color.tertiary_light
            )
        btnCancelPlaceMarker.setColorFilter(trackingColor, PorterDuff.Mode.SRC_IN)
        mapViewModel.handleAction(if (global) DeeperMapAction.EnableGlobalBathymetry else DeeperMapAction.DisableGlobalBathymetry)
        mapViewModel.handleAction(if (personal) DeeperMapAction.EnablePersonalBathymetry else DeeperMapAction.DisablePersonalBathymetry)
        mapViewModel.handleAction(if (depth) DeeperMapAction.EnableDepthLabels else DeeperMapAction.DisableDepthLabels)
    }

    /**
     * Runs in lifecycleScope, so destroying the activity cancels it. If there is no focus position
     * it returns early, and the indicator keeps its shrunken, lowered look.
     */
    private fun placeMarker(): Job {
        return lifecycleScope.launch {
            val mapPos = mapFragment.getFocusPosition() ?: return@launch
            mainViewModel.placeMarker(mapPos)
            // After 100 ms the indicator is reset to full scale, made transparent and moved to y
            // 350f, ready for the next marker.
            delay(100)
            mapStateIndicator.scaleX = 1f
            mapStateIndicator.scaleY = 1f
            mapStateIndicator.alpha = 0f
            mapStateIndicator.y = 350f
        }
    }

    /**
     * The overlay fades fully in or out. It takes clicks, focus and input only while active, so
     * when hidden it does not catch touches meant for the views beneath it.
     */
    private fun setSceneActive(active: Boolean) {
        val alpha = if (active) 1f else 0f
        sceneOverlay.animate().alpha(alpha)
        sceneOverlay.isClickable = active
        sceneOverlay.isFocusable = active
        sceneOverlay.isEnabled = active
    }

    /**
     * sessionView is activated only after its next layout pass, while onPause deactivates it at
     * once. The filter and view model are then told of the resume.
     */
    override fun onResume() {
        super.onResume()
        activateSceneAfterLayout(true)
        redrawScene()
        filterViewModel.dispatch(FilterAction.Resume)
        mainViewModel.onResume()
    }

    /**
     * The listener removes itself on its first call, so each call activates the scene once. If no
     * layout pass follows, the view stays inactive.
     */
    private fun activateSceneAfterLayout(active: Boolean) {
        sessionView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    sessionView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sessionView.setActive(active)
                }
            }
        )
    }

    private fun setSessionData() {
        mainViewModel.refreshSession()
        redrawScene()
    }

    /**
     * renderOptions may be null, and then the flag is dropped.
     */
    private fun setRenderOptionsEnabled(enabled: Boolean) {
        sessionView.renderOptions?.setEnabled(enabled)
    }

    private fun setDeeperModelForSceneView(model: DeeperModel) {
        sessionView.setDeeperModel(model)
    }

    /**
     * New sonar data is drawn straight away, without waiting for another trigger.
     */
    private fun setSonarViewData(dao: SonarDataDao) {
        sessionView.setData(dao)
        redrawScene()
    }

    private fun redrawScene() {
        sessionView.redraw()
    }

    private fun setSeekBarMax(max: Int) {
        sessionReviewSeekBar.max = max
    }

    private fun setHeaderText(text: String) {
        sessionReviewHeaderTopText.text = text
    }

    private fun setStatusText(status: String) {
        sessionReviewStatusText.text = status
    }

    private fun applyRenderStatus(status: MarkMenuItem) {
        sessionReviewStatus.text = status.title
        sessionReviewSubStatus.text = status.subtitle
    }

    private fun setCaptionText(text: String) {
        sessionReviewCaption.text = text
    }

    private fun showToast(text: String) {
        showSquareToast(text)
    }

    /**
     * CLASSIC and NIGHT share the default drawables and DAY uses the dark ones. The when must
     * cover every ScanMode, or background and thumb are not definitely assigned and the code will
     * not compile.
     */
    private fun applySeekBarTheme(mode: ScanMode) {
        val background: Int
        val thumb: Int
        when (mode) {
            ScanMode.CLASSIC, ScanMode.NIGHT -> {
                background = R.drawable.seek_bar_default_background
                thumb = R.drawable.seek_bar_default_thumb_background
            }
            ScanMode.DAY -> {
                background = R.drawable.seek_bar_dark_background
                thumb = R.drawable.seek_bar_dark_thumb_background
            }
        }
        sessionReviewSeekBar.progressDrawable = ContextCompat.getDrawable(this, background)
        sessionReviewSeekBar.thumb = ContextCompat.getDrawable(this, thumb)
    }

    /**
     * Configures the scene with the full system display width rather than this window's width. The
     * scene starts inactive until the layout listener from onResume activates it.
     */
    private fun setupSceneView() {
        sessionView.configure(false, Resources.getSystem().displayMetrics.widthPixels)
        sessionView.setRendererListener(this)
        sessionView.setActive(false)
        sessionView.setRenderSettings(RenderSettings(false))
    }

    /**
     * Deactivates the scene before the base class pauses, the reverse of the order used in
     * onResume.
     */
    override fun onPause() {
        sessionView.setActive(false)
        super.onPause()
    }

    /**
     * Clears this activity as the renderer listener before releasing the view, and removes the
     * drag helper from backButton.
     */
    override fun onDestroy() {
        sessionView.setRendererListener(null)
        sessionView.release()
        backButton.setOnTouchListener(null)
        super.onDestroy()
    }

    private fun setupTouchAndSeekListeners() {
        sessionDetails.setOnClickListener {
            mainViewModel.onDetailsClicked()
        }
        val scrollDetector = GestureDetector(this, scrollListener)
        // The detector claims down events through onDown. Scroll moves return false and fall
        // through to the activity's onTouchEvent, with the scene already moved by onScroll.
        sessionView.setOnTouchListener { _, event ->
            if (scrollDetector.onTouchEvent(event)) {
                true
            } else {
                super.onTouchEvent(event)
            }
        }
        sessionReviewSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek, using progress divided by max as the fraction: 250 of
                    // 1000 seeks to 0.25. Progress set from code arrives with fromUser false and
                    // is ignored.
                    if (fromUser) {
                        sessionView.seekTo(progress.toDouble() / seekBar.max)
                        redrawScene()
                        mainViewModel.setPlaying(false)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )

        // A transparent scrim keeps the content fully visible while the drawer is open. After the
        // first close the drawer is locked closed, so a swipe cannot open it and menuButton opens
        // it on purpose.
        drawerLayout.setScrimColor(Color.TRANSPARENT)
        // Captured once, so the listeners do not run findViewById through the drawerLayout getter
        // on every open and close.
        val drawer = drawerLayout
        drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }

                override fun onDrawerClosed(drawerView: View) {
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }
        )
        playButton.setOnClickListener {
            mainViewModel.onPlayClicked()
        }
        speedTextView.setOnClickListener {
            mainViewModel.onSpeedClicked()
        }
        menuButton.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.END)
        }
    }

    /**
     * Shows the handles and fades in backButton. After the first layout it hands backButton a drag
     * helper and centres the panel. Example: a 1080 px screen and a 100 px button give a half
     * width of 50, a panel x of 540 + 50 = 590 and a button x of 540, and setPanelOffset receives
     * 590.
     */
    private fun setupGlobalLayoutCallbacks() {
        backButton.isVisible = true
        leftHandle.isVisible = true
        rightHandle.isVisible = true
        backButton.fadeIn(true)
        backButton.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    backButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val initialTopShadowHandleWidth = backButton.width / 2
                    // PanelDragHelper gets backButton's laid-out position before the button is
                    // moved to the centre below.
                    panelDragHelper = PanelDragHelper(
                        backButton.x,
                        backButton.y,
                        initialTopShadowHandleWidth,
                        this@SessionReviewActivity
                    )
                    backButton.setOnTouchListener(panelDragHelper)
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val screenCenterX = (displayMetrics.widthPixels / 2).toFloat()
                    val panelHalfWidth = initialTopShadowHandleWidth.toFloat()
                    val xPositionForDefaultPanelWidth = screenCenterX + panelHalfWidth
                    backButton.x = xPositionForDefaultPanelWidth - panelHalfWidth
                    // Each handle is shifted left by its own width, so its right edge sits at x 0.
                    leftHandle.x = -1f * leftHandle.width
                    rightHandle.x = -1f * rightHandle.width
                    setPanelOffset(xPositionForDefaultPanelWidth)
                }
            }
        )
        resetContainerWidth()
    }

    /**
     * layoutParams is assigned back to the container so the width of 0 takes effect in a new
     * layout.
     */
    private fun resetContainerWidth() {
        val layoutParams = mapContainer.layoutParams
        layoutParams.width = 0
        mapContainer.layoutParams = layoutParams
    }

    /**
     * Starts the seek bar at the given x and stretches it to the screen edge minus the sonar
     * scale. Example: a 1080 px screen, start 620 and scale 40 give x 620 and width 1080 − 620 −
     * 40 = 420.
     */
    private fun setSeekBarPosition(start: Float) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val scaleWidth = resources.getDimensionPixelSize(R.dimen.sonar_scale_width)
        var x = start
        // A negative start is clamped to 1 px.
        if (x < 0f) {
            x = 1f
        }
        sessionReviewSeekBar.x = x
        sessionReviewSeekBar.layoutParams.width = (widthPixels - x - scaleWidth).toInt()
        sessionReviewSeekBar.requestLayout()
    }

    /**
     * The RendererListener callbacks pass the scene's time, scroll focus and scale on to the view
     * model.
     */
    override fun onTimeChanged(time: Long) {
        mainViewModel.setTime(time)
    }

    override fun onScrollFocusChanged(focus: Float) {
        mainViewModel.setScrollFocus(focus)
    }

    override fun onScaleChanged(scale: Float) {
        mainViewModel.setScale(scale)
    }

    /**
     * Calls the base back handling directly and skips the filter check in this class's
     * onBackPressed.
     */
    private fun navigateBack() {
        super.onBackPressed()
    }

    /**
     * An open filter takes the first back press and is closed through its view model; only a press
     * made while the filter is closed leaves the screen.
     */
    override fun onBackPressed() {
        if (mapFilterFragment.isOpen()) {
            filterViewModel.dispatch(FilterAction.Close)
        } else {
            navigateBack()
        }
    }

    /**
     * Playback starts from the scene's current scroll focus and range; stopping only resets the
     * controls.
     */
    private fun startOrStopPlayback(playing: Boolean) {
        onPlayStateChanged(playing)
        if (playing) {
            mainViewModel.startPlayback(sessionView.scrollFocus, sessionView.sessionRange)
        }
    }

    /**
     * The speed label becomes INVISIBLE rather than GONE while paused, so it keeps its space in
     * the layout.
     */
    private fun onPlayStateChanged(playing: Boolean) {
        if (playing) {
            playButton.setImageResource(R.drawable.ic_pause)
            speedTextView.visibility = View.VISIBLE
        } else {
            playButton.setImageResource(R.drawable.ic_play)
            speedTextView.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills the notification from the mark and slides it in. A tap tells the view model and opens
     * MarksActivity with the mark's id and flags. The listener is replaced on each call.
     */
    private fun showMarkNotification(mark: Notification.Mark) {
        val imageView = notification.findViewById<AppCompatImageView>(R.id.notificationImage)
        Glide.with(applicationContext).load(mark.imageUri).g().into(imageView)
        notification.findViewById<AppCompatTextView>(R.id.notificationTitle).text = mark.title
        notification.findViewById<AppCompatTextView>(R.id.notificationSubtitle).text = mark.subtitle
        notification.findViewById<AppCompatTextView>(R.id.notificationText).isVisible = mark.isEditMode
        notification.findViewById<View>(R.id.notificationContainer).setOnClickListener {
            mainViewModel.onMarkNotificationClicked()
            startActivity(MarksActivity.newIntent(applicationContext, mark.id, mark.isMark, mark.isEditMode))
        }
        notification.animate().translationY(0f)
    }

    /**
     * Centres the indicator in the given width and animates it to 23 px above the vertical screen
     * centre. Example: screen height 2000 and indicator height 100 give (2000 − 100) / 2 − 23 =
     * 927.
     */
    private fun positionMarkerIndicator(width: Int) {
        mapStateIndicator.x = width / 2f - mapStateIndicator.width / 2
        mapStateIndicator.animate()
            .translationY((screenSize().height - mapStateIndicator.height) / 2f - 23f)
    }

    /**
     * Hiding the notification also deactivates the selected mark on the map.
     */
    private fun hideMarkNotification() {
        notification.animate().translationY(-350f)
        mapViewModel.handleAction(DeeperMapAction.DeactivateMark)
    }

    private fun removeMark(id: String) {
        mapViewModel.handleAction(DeeperMapAction.RemoveMark(id))
    }

    /**
     * Inflates one row per entry into markMenu and wires each row to its action, then sets the
     * indicator and the menu to the hidden offsets used by the Collapsed state.
     */
    private fun buildMarkMenu(items: List<MarkFabMenu.Entry>) {
        val itemMargin = resources.getDimension(R.dimen.mark_menu_content_item_margin).toInt()
        val size = items.size
        items.forEachIndexed { index, item ->
            val color = ContextCompat.getColor(applicationContext, item.color)
            // Inflating with markMenu as the parent, but without attaching, gives the row
            // markMenu's layout params, which the margin cast below relies on.
            val itemView = layoutInflater.inflate(R.layout.mark_fab_menu, markMenu, false)
            itemView.findViewById<FloatingActionButton>(R.id.markMenuItemButton).backgroundTintList =
                ColorStateList.valueOf(color)
            itemView.findViewById<FloatingActionButton>(R.id.markMenuItemButton).setImageResource(item.icon)
            itemView.findViewById<AppCompatTextView>(R.id.markMenuItemTitle).setText(item.title)
            // Every row but the last gets a bottom margin: with 3 items, rows 0 and 1 get it and
            // row 2 does not.
            if (index < size - 1) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, itemMargin)
            }
            itemView.setOnClickListener {
                when (item.action) {
                    is MarkFabMenu.Action.PlaceMarker -> startPlaceMarker()
                    is MarkFabMenu.Action.AddCatch -> showAddCatchDialog()
                }
            }
            markMenu.addView(itemView)
        }
        mapStateIndicator.alpha = 0f
        mapStateIndicator.translationY = 350f
        markMenu.translationY = 520f
    }

    /**
     * The Moving state is handled by the state listener in setupFabs, which hides the menu and
     * raises the confirm button.
     */
    private fun startPlaceMarker() {
        markMenuFab.state = MarkerPoiFloatingActionButton.ButtonState.Moving
        mainViewModel.startPlaceMarker()
    }

    /**
     * The camera opens only once permission is granted. Gallery and camera results return through
     * onActivityResult, and Skip starts catch placement with no photo. Cancelling the dialog
     * collapses the fab.
     */
    private fun showAddCatchDialog() {
        val dialogBuilder = AddCatchPhotoDialog(this, R.string.marks_title_add_photo_of_catch)
        dialogBuilder.setOnCameraClick {
            // The permission request suspends, so it runs in lifecycleScope; any result other than
            // Granted leaves the tap without effect.
            lifecycleScope.launch {
                if (requestCameraPermission(this) is PermissionResult.Granted) {
                    openCamera()
                }
            }
        }
        dialogBuilder.setOnGalleryClick { openGallery() }
        dialogBuilder.setOnSkipClick { startCatchPlacement() }
        val dialog = dialogBuilder.create()
        dialog.setOnCancelListener {
            markMenuFab.state = MarkerPoiFloatingActionButton.ButtonState.Collapsed
        }
        dialog.show()
    }

    /**
     * Passes the coroutine scope through to the permission manager along with this activity.
     */
    private suspend fun requestCameraPermission(scope: CoroutineScope): PermissionResult =
        permissionManager.requestCameraPermission(this, scope)

    /**
     * The result returns under request code 512, with the image Uri in the "URI" extra.
     */
    private fun openCamera() {
        startActivityForResult(CameraActivity.newIntent(applicationContext), 512)
    }

    private fun startCatchPlacement() {
        markMenuFab.state = MarkerPoiFloatingActionButton.ButtonState.Moving
        mainViewModel.startCatchMarker()
    }

    /**
     * Opens a gallery-only picker. Its result is recognised by ImagePicker.shouldHandle in
     * onActivityResult before any request code is checked.
     */
    private fun openGallery() {
        ImagePicker.create(this)
            .returnMode(ReturnMode.GALLERY_ONLY)
            .a(getString(R.string.marks_title_select_a_photo))
            .b(getString(R.string.marks_title_select_a_photo))
            .b(R.style.Theme_ImagePicker)
            .a(-1)
            .b()
            .b(false)
            .a(false)
            .a()
    }

    /**
     * Starts catch placement at once if the map is ready. Otherwise it shows a progress bar and
     * checks once more after 3 s, then either starts placement or cancels the marker.
     */
    private fun handleCatchImageResult() {
        if (isMapReady()) {
            startCatchPlacement()
        } else {
            // The map fragment may still be attaching; wait a moment before placing the catch.
            lifecycleScope.launch {
                addCatchProgressBar.visibility = View.VISIBLE
                delay(3000)
                addCatchProgressBar.visibility = View.GONE
                if (isMapReady()) {
                    startCatchPlacement()
                } else {
                    mainViewModel.cancelMarker()
                }
            }
        }
    }

    /**
     * The isInitialized check guards against reading the lateinit field before onCreate has
     * assigned it.
     */
    private fun isMapReady(): Boolean = ::mapFragment.isInitialized && mapFragment.isAdded

    /**
     * Picker results are handled first, whatever the result code. Other results count only when
     * they are RESULT_OK, and they are told apart by the request codes 32 and 512 used when
     * launching.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // When no image comes back, a null uri is passed on, and the catch flow still
            // continues.
            val image = ImagePicker.getFirstImageOrNull(data)
            mainViewModel.setGalleryImage(image?.uri)
            handleCatchImageResult()
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 32) {
                // Missing extras default to 0.0, so the map moves only when all four bounds are
                // present and non-zero; a bound that is exactly 0.0 also skips the move.
                val minX = data?.getDoubleExtra("minX", 0.0) ?: 0.0
                val minY = data?.getDoubleExtra("minY", 0.0) ?: 0.0
                val maxX = data?.getDoubleExtra("maxX", 0.0) ?: 0.0
                val maxY = data?.getDoubleExtra("maxY", 0.0) ?: 0.0
                if (minX != 0.0 && minY != 0.0 && maxX != 0.0 && maxY != 0.0) {
                    mapViewModel.handleAction(
                        DeeperMapAction.MoveToBounds(
                            minX,
                            minY,
                            maxX,
                            maxY,
                            mapFragment.getHeight(),
                            mapFragment.getHeight()
                        )
                    )
                }
            } else if (requestCode == 512) {
                // The Uri may be null if the extra is missing; it is passed on as it is, and catch
                // placement follows.
                val uri = data?.getParcelableExtra<Uri>("URI")
                mainViewModel.setCameraImage(uri)
                handleCatchImageResult()
            }
        }
    }

    override fun onRenderStarted() {}

    override fun onRenderStopped() {}
}
