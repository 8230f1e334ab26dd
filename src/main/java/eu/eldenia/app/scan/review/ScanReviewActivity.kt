/*
 * Hosts the review of one scanned document: the launch intent supplies the document id, the review
 * view model is asked to load it, and a quick settings fragment for the same id is put into a
 * right-hand drawer. A Compose screen fills the main view and drives the review, list and mark
 * view models through callbacks. Lifecycle-bound coroutines relay data between view models: map
 * and scan events become review actions, while review settings and map state are pushed into the
 * map and scan view models. Back presses close the drawer first and otherwise ask the review model
 * to close.
 */
package eu.eldenia.app.scan.review

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import eu.eldenia.app.scan.ScanAction
import eu.eldenia.app.scan.ScanEvent
import eu.eldenia.app.scan.ScanViewModel
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.features.map.presentation.map.MapEvent
import eu.eldenia.features.map.presentation.map.MapViewModel
import eu.eldenia.features.map.presentation.map.MapAction
import eu.eldenia.fishdeeper.R
import ui.theme.FishDeeperTheme
import app.zaldetro.ui2.ZaldeTroEditViewModel
import app.zaldetro.ui2.ZaldeTroNavigator.registerZaldeTroListeners
import app.marks.edit.bindMapPlaceEdit
import app.marks.edit.MarkEditViewModel
import app.bottomsheet.MapState
import app.injection.factories.MapScanViewModel
import app.injection.factories.ScrolledManuallyEvent
import app.injection.factories.ScanReviewScreen
import app.ui.binding.ScanBinding
import app.quicksettings.history.TelvaBexQuickSettingsFragment
import app.permissions.ConsentFlow
import viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.event2.OnCloseClicked
import app.event2.LoadReviewEvent
import app.event2.MapRefreshed
import app.event2.MarkClusterSelected
import app.event2.OnMapIdle
import app.event2.OnMapMarkLongPress
import app.event2.OnScanScaleChanged
import app.event2.OnScanScaleReset
import app.event2.OnSelectedMarkChanged
import app.event2.OnShowGlobalBathymetryColorPaletteListView
import app.event2.OnTimestampChanged
import app.event2.OnShowPersonalBathymetryColorPaletteListView
import app.event2.VectorElementClicked
import app.event2.VectorTileClicked
import eu.eldenia.core.utils.Id

class ScanReviewActivity : BaseActivity() {

    private lateinit var binding: ScanBinding

    /**
     * All five view models are created lazily through the injected factory, so viewModelFactory
     * must be set before any of them is first read; this class first reads them inside onCreate,
     * after super.onCreate.
     */
    private val reviewViewModel: MapScanViewModel by viewModels { viewModelFactory }
    private val mapViewModel: MapViewModel by viewModels { viewModelFactory }
    private val scanViewModel: ScanViewModel by viewModels { viewModelFactory }
    private val listViewModel: ZaldeTroEditViewModel by viewModels { viewModelFactory }
    private val markViewModel: MarkEditViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var consentFlow: ConsentFlow
    
    /**
     * A non-null id reselects that mark and passes whether the edit was saved, which stays false
     * for the place-edit binding because it supplies only an id. A null id clears the selection by
     * dispatching MapState.None.
     */
    private fun onMarkEditClosed(markId: String?, markEditSaved: Boolean = false) {
        if (markId != null) {
            reviewViewModel.dispatch(OnSelectedMarkChanged(markId, markEditSaved))
        } else {
            reviewViewModel.dispatch(MapState.None)
        }
    }

    /**
     * Enabled from construction, so it takes every back press once registered. The Compose
     * screen's back action also calls it directly, so both paths behave the same.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The END drawer holds the quick settings fragment; closing it takes priority over
            // leaving the review.
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            } else {
                reviewViewModel.dispatch(OnCloseClicked.INSTANCE)
            }
        }
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate.
         */
        private const val DOCUMENT_KEY = "__documentId_key__"

        /**
         * FLAG_ACTIVITY_SINGLE_TOP stops a second instance from being stacked when this activity
         * is already on top of the task.
         */
        fun createIntent(context: Context, documentId: String): Intent {
            return Intent(context, ScanReviewActivity::class.java)
                .putExtra(DOCUMENT_KEY, documentId).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    private fun observeMapEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each map event maps to one review action, and unmatched events are ignored. A
                // drone mission point click is forwarded as OnMapMarkLongPress with its point
                // index. Collection stops when the activity leaves STARTED and resumes on the next
                // start.
                mapViewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is MapEvent.OnMapRefresh -> reviewViewModel.dispatch(MapRefreshed)

                        is MapEvent.OnMapIdle -> {
                            // Passes the camera focus position, zoom level and rotation from the
                            // map to the review model.
                            reviewViewModel.dispatch(
                                OnMapIdle(
                                    event.focusPos,
                                    event.zoomLevel,
                                    event.rotation
                                )
                            )
                        }
                        is MapEvent.OnMarkClicked -> reviewViewModel.dispatch(
                            OnSelectedMarkChanged(
                                event.id
                            )
                        )
                        is MapEvent.OnClusterClicked -> reviewViewModel.dispatch(
                            MarkClusterSelected(
                                event.position,
                                event.idList
                            )
                        )
                        is MapEvent.OnVectorElementClicked -> reviewViewModel.dispatch(
                            VectorElementClicked(
                                event.clickPos,
                                event.properties
                            )
                        )
                        is MapEvent.OnVectorTileClicked -> reviewViewModel.dispatch(
                            VectorTileClicked(event.featureLayerName, event.clickPos, event.properties)
                        )
                        is MapEvent.OnDroneMissionPointClick -> reviewViewModel.dispatch(
                            OnMapMarkLongPress(event.pointIndex)
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeReviewFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted settings state is pushed into the map view model, so the map
                // follows review settings only while the activity is started.
                reviewViewModel.settingsFlowState.collectLatest { state ->
                    mapViewModel.onAction(MapAction.UpdateState(state))
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Review map state is forwarded to the scan view model as an UpdateState action on
                // each emission.
                reviewViewModel.mapState.collectLatest { event ->
                    scanViewModel.dispatch(ScanAction.UpdateState(event))
                }
            }
        }
        lifecycleScope.launch {
            // Unlike the other flows, scan events are collected from CREATED, so they are still
            // relayed while the activity is stopped. collect, unlike collectLatest, finishes
            // handling each event before the next one starts.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                scanViewModel.eventFlow.collect { event ->
                    when (event) {
                        is ScanEvent.OnUserScroll -> reviewViewModel.dispatch(
                            ScrolledManuallyEvent(event.positionX)
                        )
                        is ScanEvent.OnTimestampUpdate -> reviewViewModel.dispatch(
                            OnTimestampChanged(
                                event.timestamp,
                                event.depth,
                                event.temperature
                            )
                        )
                        is ScanEvent.OnScaleChanged -> {
                            // Each scale change reaches the review model; ScanIdle then resets the
                            // scale there.
                            reviewViewModel.dispatch(
                                OnScanScaleChanged(
                                    event.scale
                                )
                            )
                        }
                        is ScanEvent.ScanIdle -> reviewViewModel.dispatch(
                            OnScanScaleReset.INSTANCE
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupDrawer() {
        binding.drawerLayout.apply {
            // The user cannot swipe the drawer open, but openDrawer still opens it, which the
            // screen's quick settings callback relies on.
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            // A transparent scrim leaves the main content undimmed while the drawer is open.
            setScrimColor(Color.TRANSPARENT)
            // The toggle is only a drawer listener here; the two strings are its open and close
            // descriptions.
            addDrawerListener(object : ActionBarDrawerToggle(
                this@ScanReviewActivity,
                this,
                R.string.navigation_open,
                R.string.navigation_close
            ) {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    super.onDrawerSlide(drawerView, slideOffset)
                    // The main view moves left by the visible part of the drawer. With a 300 px
                    // drawer at slideOffset 0.5, offset is 150 and translationX becomes -150, so
                    // content is pushed aside rather than covered.
                    val offset = drawerView.width.toFloat() * slideOffset
                    binding.mainView.translationX = -offset
                }
            })
        }
    }

    private fun setMainScreen() {
        binding.mainView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    // Palette ids are converted with toString into Id before dispatch, and the
                    // scale reset goes to the scan view model as ScanAction.Idle rather than to
                    // the review model.
                    ScanReviewScreen(
                        reviewViewModel,
                        listViewModel,
                        markViewModel,
                        openQuickSettings = {
                            binding.drawerLayout.openDrawer(GravityCompat.END)
                        },
                        onBackPressed = {
                            backPressCallback.handleOnBackPressed()
                        },
                        onPersonalBathymetryPaletteClick = { id ->
                            reviewViewModel.dispatch(OnShowPersonalBathymetryColorPaletteListView(Id(id.toString())))
                        },
                        onGlobalBathymetryPaletteClick = { id ->
                            reviewViewModel.dispatch(OnShowGlobalBathymetryColorPaletteListView(Id(id.toString())))
                        },
                        onScanScaleResetClicked = { scanViewModel.dispatch(ScanAction.Idle) }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before the back callback can run, because that callback reads
        // binding.drawerLayout.
        binding = ScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered without a lifecycle owner, so the callback stays for the activity's lifetime.
        onBackPressedDispatcher.addCallback(backPressCallback)

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // and the retained review view model keeps its loaded state, so repeating this would add a
        // second fragment and reload the document.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty string, which is still dispatched and given to the
            // fragment.
            val documentId = intent.getStringExtra(DOCUMENT_KEY).orEmpty()

            reviewViewModel.dispatch(LoadReviewEvent(documentId))

            supportFragmentManager.beginTransaction().add(
                R.id.quick_settings_container,
                TelvaBexQuickSettingsFragment.newInstance(documentId)
            ).commit()
        }

        // The drawer and screen are set up before the observers start relaying events to them.
        setupDrawer()
        setMainScreen()

        observeMapEvents()
        observeReviewFlows()

        // Both edit flows report their close through onMarkEditClosed. The list flow also passes
        // whether the edit was saved, while the place-edit flow passes only the mark id.
        registerZaldeTroListeners(this, listViewModel, consentFlow) { markId, markEditSaved -> onMarkEditClosed(markId, markEditSaved) }
        bindMapPlaceEdit(markViewModel, consentFlow) { markId -> onMarkEditClosed(markId) }
    }
}
