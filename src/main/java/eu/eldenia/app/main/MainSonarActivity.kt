/*
 * Runs the main sonar screen. It hosts the sonar scene views, the map, filter, quick-settings,
 * header and navigation fragments, and moves data between several view models and those views:
 * LiveData and uniflow states or events come in through observe/onStates/onEvents, and clicks,
 * gestures and activity results go back out as view model calls or actions. onCreate adds the
 * fragments (only on a fresh start), sets the layout and registers every observer once.
 * onStart/onStop bind and unbind sonarViewModel, and onResume/onPause register and unregister the
 * local data receiver and the network callback. Dialog fields such as connectorDialog, infoDialog
 * and errorDialog are shared slots: code that fills a slot dismisses or checks the previous dialog
 * first, and the dialog's callbacks clear the slot.
 */
package eu.eldenia.app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import eu.eldenia.app.R.id as AppIds
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapViewModel
import eu.eldenia.app.feature.map.toast.InactiveQuickSettingsToastViewModel
import eu.eldenia.app.feature.map.toast.MissingMapPackageToastViewModel
import eu.eldenia.app.main.filter.FilterRouter
import eu.eldenia.app.main.filter.FilterViewModel
import eu.eldenia.app.main.mapsettings.MapSettingsViewModel
import eu.eldenia.app.main.scanmode.ScanModeSelectionViewModel
import eu.eldenia.app.sonar.AppSettings
import eu.eldenia.app.sonar.SonarViewModel
import eu.eldenia.app.rating.AppRatingManager
import eu.eldenia.app.modules.data.animation.SceneView
import eu.eldenia.app.modules.draw.animation.DrawAnimationListener
import eu.eldenia.app.quicksettings.live.LiveViewModel
import eu.eldenia.app.utils.base.MapAbstractActivity
import eu.eldenia.app.utils.permission.PermissionManager
import viewmodel.ViewModelFactory
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlin.math.abs
import android.content.ComponentName
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldetia.peko.PermissionResult
import eu.eldenia.app.R as AppR
import eu.eldenia.app.dialog.MessageDialogBuilder
import eu.eldenia.app.extensions.animateWithStartDelay
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.app.main.custom.DynamicSizeContentFrameLayout
import eu.eldenia.app.main.download.MapDownloadState
import eu.eldenia.app.main.filter.MapFilterFragment
import eu.eldenia.app.main.header.HeaderFragment
import eu.eldenia.app.main.viewmodel.MainViewModel
import eu.eldenia.app.modules.common.ui.display.DisplayUtils
import eu.eldenia.app.modules.draw.animation.ContentWidthListener
import eu.eldenia.app.quicksettings.live.fragment.LiveQuickSettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.graphics.PorterDuff
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import eu.eldenia.app.feature.developermode.DeveloperModeFragment
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapEvent
import eu.eldenia.app.feature.map.deeper.DeeperMapState
import eu.eldenia.app.main.scanmode.ScanModeSelectionAction
import eu.eldenia.app.main.scanmode.ScanModeSelectionEvent
import eu.eldenia.app.main.scanmode.ScanModeSelectionFragment
import eu.eldenia.app.main.screen.MainAction
import eu.eldenia.app.main.screen.MainMenuEvent
import eu.eldenia.app.main.toast.MissingMapPackageToast
import eu.eldenia.app.mark.upload.work.PhotosUploadWork
import eu.eldenia.app.modules.common.ui.screen.iconTranslationY
import eu.eldenia.app.modules.common.ui.screen.screenSize
import eu.eldenia.app.modules.draw.animation.AnimationListener
import eu.eldenia.app.quicksettings.live.LiveSettingsPage
import eu.eldenia.app.quicksettings.live.LiveSettingsState
import eu.eldenia.core.presentation.dialog.DialogUiModel
import eu.eldenia.core.presentation.dialog.MessageDialog
import eu.eldenia.core.presentation.dialog.UpgradeDialog
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates
import io.uniflow.core.flow.data.UIState
import io.uniflow.core.flow.data.EventWrapper
import kotlin.system.exitProcess
import android.animation.Animator
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import eu.eldenia.app.AppIds.ViewIds
import eu.eldenia.app.feature.cidregistry.search.LakeSearchActivity
import eu.eldenia.app.feature.map.toast.Action
import eu.eldenia.app.feature.map.toast.InactiveQuickSettingsToastViewState
import eu.eldenia.app.feature.notification.Notification
import eu.eldenia.app.main.MarkMenu.MarkMenuItem
import eu.eldenia.app.main.custom.MarkerPoiFloatingActionButton
import eu.eldenia.app.main.filter.FilterEvent
import eu.eldenia.app.main.toast.MainTexts
import eu.eldenia.app.mark.MarksActivity
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.NetworkRequest
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import com.rallevia.core.MapPos
import device.DeeperModel
import eu.eldenia.app.home.MenuEvent
import eu.eldenia.app.home.MenuState
import eu.eldenia.app.main.filter.FilterAction
import eu.eldenia.app.main.filter.FilterState
import eu.eldenia.app.main.scanmode.FragmentAction
import eu.eldenia.app.main.toast.MissingMapPackageToastContract
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.app.ui.ViewUtils
import kotlinx.coroutines.delay
import android.provider.Settings
import androidx.fragment.app.FragmentTransaction
import eu.eldenia.app.dialogs.CameraDeniedDialogBuilder
import eu.eldenia.app.dialogs.LocationDialogBuilder
import eu.eldenia.app.dialogs.RoamingDialogBuilder
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListActivity
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.app.feature.promotions.startraw.StartRawPromotionFragment
import eu.eldenia.app.main.dialogs.DisconnectDialogBuilder
import eu.eldenia.app.main.dialogs.NamedDialogBuilder
import eu.eldenia.app.main.dialogs.ReconnectDialogBuilder
import eu.eldenia.app.main.events.MainEvent
import eu.eldenia.app.modules.datasession.model.Location
import android.content.res.Resources
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import timber.log.Timber
import eu.eldenia.app.dialogs.ConnectorDialogBuilder
import eu.eldenia.app.dialogs.ContactDialogBuilder
import eu.eldenia.app.dialogs.WifiSettingsDialogBuilder
import eu.eldenia.app.extensions.fadeVisibility
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.main.overlay.OverlayFragment
import eu.eldenia.app.modules.core.model.ScanMode
import eu.eldenia.app.modules.core.model.Visualization
import eu.eldenia.app.modules.core.platform.location.services.LocationServicesCheck
import eu.eldenia.app.modules.core.platform.util.centerX
import eu.eldenia.app.modules.core.platform.util.displaySize
import ui.extensions.showToast
import eu.eldenia.app.utils.view.DragTouchListener
import android.app.Activity
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.core.widget.ContentLoadingProgressBar
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.app.dialogs.LocationServicesDisabledDialog
import eu.eldenia.app.extensions.observeLiveData
import eu.eldenia.app.feature.promotions.distancetosonar.presentation.DistanceToSonarPromotionFragment
import eu.eldenia.app.main.dialog.DownloadMapSuggestionDialog
import eu.eldenia.app.main.dialog.MapSuggestionDialog
import eu.eldenia.app.main.mapdownload.MapDownloadContract
import eu.eldenia.app.main.sonar.SonarScreenAction
import eu.eldenia.app.mark.dialog.AddCatchPhotoDialog
import eu.eldenia.app.modules.common.ui.toast.ToastUtils

class MainSonarActivity : MapAbstractActivity(), DrawAnimationListener, ContentWidthListener, AnimationListener {

    /**
     * Filter panel router, assigned in onCreate to the restored or new MapFilterFragment;
     * onBackPressed asks it whether the panel is open.
     */
    private var mapFilterFragment: FilterRouter? = null

    /**
     * Map fragment assigned in onCreate, either the one restored into mapContainer or a new
     * instance; read for the focus position, its size when moving to search bounds, and
     * isMapFragmentAdded.
     */
    private var mapFragment: DeeperMapFragment? = null

    /**
     * Overlay fragment shown by showOverlayFragment; it is null whenever no overlay is tracked,
     * and onBackPressed removes it first if it is visible.
     */
    private var currentFragment: Fragment? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var mapViewModel: DeeperMapViewModel

    @Inject
    lateinit var missingMapToastViewModel: MissingMapPackageToastViewModel

    @Inject
    lateinit var scanModeSelectionViewModel: ScanModeSelectionViewModel

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var appRatingManager: AppRatingManager

    /**
     * Shared slot for the connector dialog and the download-suggestion dialog. showConnectorDialog
     * opens a dialog only while the slot is null. The other writers dismiss the old dialog before
     * replacing it, and dismissDialogs and showMapDownloadProgress clear it.
     */
    private var connectorDialog: AlertDialog? = null

    /**
     * Created in onCreate around connectionListener; the touch listener calls it with a safe call,
     * so a touch before creation falls through to the default handling.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Set each time registerNetworkCallback runs in onResume; until then it is null, so
     * unregisterNetworkCallbackSafely does nothing.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Dismissed and cleared in onPause so no device dialog outlives the visible activity.
     */
    private var deviceDialog: AlertDialog? = null
    private var promptDialog: AlertDialog? = null
    /**
     * Holds the disconnect dialog; both of its buttons clear it, and onDestroy dismisses it.
     */
    private var errorDialog: AlertDialog? = null
    /**
     * Holds the reconnect dialog; a new reconnect dialog dismisses the old one first, and
     * onDestroy dismisses any left over.
     */
    private var infoDialog: AlertDialog? = null

    /**
     * Registered while the activity is being constructed, as AndroidX requires before the activity
     * is started. Every result it gets, whatever the result code, goes to onActivityClosed. It
     * launches MarksActivity from the mark notification.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityClosed(result)
    }

    /**
     * Kept as one instance so the same object can be passed to unregister. ConnectivityManager
     * calls onAvailable for each matching network that becomes available, not necessarily on the
     * main thread, and each call only notifies sonarViewModel.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                sonarViewModel.onNetworkAvailable()
            }
        }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays active for the whole
     * activity lifetime, unlike onDeeperDataReceiver. It drops the network callback before telling
     * sonarViewModel about the connection broadcast.
     */
    private val disconnectDeeperBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            timber.log.Timber.d("onReceive() called with: context = [$context], intent = [$intent]")
            unregisterNetworkCallbackSafely()
            sonarViewModel.onConnectionBroadcast()
        }
    }

    /**
     * Turns drags on the transducer view into horizontal sonar scrolling. f3 and f4 are the total
     * offsets from the down event, and f1 is the step distance GestureDetector reports since the
     * last scroll. For example, a drag from x=200 to x=350 with a vertical change of 40 gives 150
     * > 40 and 150 > 100, so it scrolls. An 80 px drag is ignored.
     */
    private val connectionListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                f1: Float,
                f2: Float
            ): Boolean {
                val f3 = e2.x - e1.x
                val f4 = e2.y - e1.y
                // Only a mainly horizontal swipe longer than 100 px scrolls the sonar view
                if (abs(f3) > abs(f4) && abs(f3) > 100f) {
                    findViewById<SceneView>(AppIds.sonarView).setScrolling(true, f3)
                    findViewById<SceneView>(AppIds.sonarView).scrollBy(f1)
                    findViewById<SceneView>(AppIds.sonarView).redraw()
                    findViewById<SceneView>(AppIds.sonarView).requestLayout()
                }
                // Returning false leaves the scroll unconsumed, so the touch listener's result for
                // move events depends only on what the detector reports.
                return false
            }

            // Returning true from onDown makes the detector report the down event as handled.
            // Without it the touch listener would return false for ACTION_DOWN and the view would
            // receive no move events.
            override fun onDown(event: MotionEvent?): Boolean = true
        }

    /**
     * Registered with the local broadcast manager in onResume and removed in onPause, so redraws
     * only happen while the activity is resumed. The redraw is posted to the view's queue rather
     * than run inside onReceive.
     */
    private val onDeeperDataReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "BROADCAST_DEEPER_DATA_RECEIVED") {
                    findViewById<SceneView>(AppIds.sonarView).post {
                        findViewById<SceneView>(AppIds.sonarView).redraw()
                    }
                }
            }
        }

    /**
     * These overrides give MapAbstractActivity its views. Each one looks its view up again on
     * every call in activity_main_sonar, so they work only after setContentView in onCreate.
     */
    override fun getContainer(): FrameLayout = findViewById(R.id.mapContainer)

    override fun getBackButton(): AppCompatImageButton = findViewById(R.id.mapFab)

    override fun getLeftHandle(): View = findViewById(R.id.mapLineTop)

    override fun getRightHandle(): View = findViewById(R.id.mapLineBottom)

    override fun getTopPanel(): View = findViewById(R.id.startShadow)

    override fun getBottomPanel(): View = findViewById(R.id.endShadow)

    override fun getDrawerLayout(): DrawerLayout = findViewById(R.id.mainDrawerLayout)

    /**
     * Looked up by tag on every read. A non-null result means the firmware upgrade screen is
     * currently added, which openFirmwareUpgrade and hideFirmwareUpgrade use as a guard.
     */
    private val firmwareUpgradeFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("FirmwareUpgradeFragmentTag")
    /**
     * Tag lookup that showScanModeSelection uses to avoid adding a second selection fragment, and
     * that onBackPressed uses to route back presses.
     */
    private val scanModeSelectionFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("ScanModeSelectionFragmentTag")

    /**
     * Created lazily on first access through the injected factory, so viewModelFactory must be
     * injected before any of these delegates is read.
     */
    private val homeViewModel: SonarViewModel by viewModels { viewModelFactory }
    private val quickSettingsViewModel: LiveViewModel by viewModels { viewModelFactory }
    private val inactiveToastViewModel: InactiveQuickSettingsToastViewModel by viewModels { viewModelFactory }
    private val filterViewModel: FilterViewModel by viewModels { viewModelFactory }
    private val sonarViewModel: SonarScreenViewModel by viewModels { viewModelFactory }
    private val viewModel: MapSettingsViewModel by viewModels { viewModelFactory }
    /**
     * One AppSettings per activity instance, built on first access.
     */
    private val settingsViewModel: AppSettings by lazy { AppSettings() }

    /**
     * The result itself is ignored: any return from an activity launched through activityLauncher
     * only notifies sonarViewModel.
     */
    private fun onActivityClosed(result: ActivityResult) {
        sonarViewModel.onActivityResultClosed()
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a non-activity context.
         * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of this
         * activity in its task.
         */
        fun createIntent(context: Context) = Intent(context, MainSonarActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }


        /**
         * Builds the same intent with the same flags as createIntent.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MainSonarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }
    /**
     * Assigned at the start of onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * Both callbacks do nothing, so binding with this connection has no effect in this activity.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit

        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses ViewModelProvider directly instead of a delegate, so the MainViewModel instance is
        // fixed before any observer below is registered.
        mainViewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        val quickSettingsFragment = LiveQuickSettingsFragment.newInstance()
        // After recreation the FragmentManager has already restored the filter fragment into
        // filterContainer, and it is reused. A new instance is made only when none is found.
        val filterFragment = supportFragmentManager.findFragmentById(R.id.filterContainer) as? MapFilterFragment
            ?: MapFilterFragment.newInstance()
        mapFilterFragment = filterFragment
        // Same reuse rule as the filter fragment, so mapFragment always points at the fragment
        // actually shown in mapContainer.
        val newMapFragment = supportFragmentManager.findFragmentById(R.id.mapContainer) as? DeeperMapFragment
            ?: DeeperMapFragment.newInstance()
        mapFragment = newMapFragment
        val headerFragment = HeaderFragment.newInstance()
        // Fragments are added only on a fresh start. On recreation the FragmentManager restores
        // them itself, and adding them again would put duplicates in the containers. The new
        // quick-settings and header instances are then dropped.
        if (savedInstanceState == null) {
            // The commit is only scheduled here and runs later on the main thread, by which time
            // setContentView below has created the container views.
            supportFragmentManager.beginTransaction()
                .add(R.id.navigationViewContainer, navigationFragment)
                .add(R.id.quickSettingsContainer, quickSettingsFragment)
                .add(R.id.filterContainer, filterFragment)
                .add(R.id.mapContainer, newMapFragment)
                .add(R.id.headerContainer, headerFragment)
                .commitAllowingStateLoss()
        }
        // The layout must exist before setupScene and every findViewById below; the fragment
        // transaction does not need it yet.
        setContentView(R.layout.activity_main_sonar)
        setupScene()
        // A scrim color of 0 is fully transparent, so content behind an open drawer is not dimmed.
        drawerLayout.setScrimColor(0)
        val drawerToggle = QuickSettingsDrawerToggle(this, drawerLayout)
        // The detector must be created before the touch listener below can pass events to it.
        gestureDetector = GestureDetector(this, connectionListener)
        drawerLayout.addDrawerListener(drawerToggle)
        // Gestures go to the detector first; unhandled touches fall back to the activity's default handling
        findViewById<SceneView>(AppR.id.animationTransducerView).setOnTouchListener { _, event ->
            if (gestureDetector?.onTouchEvent(event) == true) true else super.onTouchEvent(event)
        }
        // The setup calls below only register listeners and observers. They run once per activity
        // instance, so each LiveData gets a single observer from this activity.
        setupDrawerButtons()
        observeSensors()
        observeSceneState()
        observeNavigation()
        observeConnection()
        observeEvents()
        observeSonarData()
        observeSonarState()
        observeViewModel()
        observeSybeDex()
        observeFilterStates()
        observeAuthentication()
        observeScanEvents()
        setupMapListeners()
        setupButtonListeners()
        observeDialogs()
        observeToasts()
        observeQuickSettings()
        setupToastEvents()
        observeDeviceEvents()
        observeNavigationEvents()
        setupHeaderButtons()
        bindClickListeners()
        observeMapPackages()
        observeObserverOverlay()
        observe(sonarViewModel.errorEvent, ::showError)
        // Paired with unregisterReceiver in onDestroy.
        registerDisconnectReceiver()
    }

    private fun observeObserverOverlay() {
        // Adds the overlay when it is enabled and missing, and removes it when it is disabled and
        // present. Repeated values with the matching fragment state fall through the when and
        // change nothing, so the observer can fire any number of times.
        observe(sonarViewModel.developerOverlayEnabled) { enabled ->
            val existing = supportFragmentManager.findFragmentByTag("DeveloperOverlayFragmentTag")
            when {
                enabled && existing == null ->
                    supportFragmentManager.beginTransaction()
                        .add(R.id.developerOverlayContainer, DeveloperOverlayFragment.newInstance(), "DeveloperOverlayFragmentTag")
                        .commit()
                !enabled && existing != null ->
                    supportFragmentManager.beginTransaction().remove(existing).commit()
            }
        }
    }

    private fun observeNavigationEvents() {
        // The periodic AGPS refresh is started on every event of this stream before the event
        // content is checked, whatever its type.
        observe(sonarViewModel.agpsRefreshEvent) {
            AGPSFileRefreshWorker.startPeriodic(applicationContext)
            when (val event = it.content) {
                is MainMenuEvent.OpenScanModeSelection -> {
                    // First stage of the scan-mode opening animation: the icon grows by 3 on each
                    // axis, moves down and fades in over 200 ms. The ViewPropertyAnimator starts
                    // by itself on the next frame, and its end action starts the second stage.
                    val translationY = iconTranslationY(screenSize(this@MainSonarActivity))
                    findViewById<AppCompatImageView>(AppR.id.iv_icon).animate()
                        .scaleXBy(3f)
                        .scaleYBy(3f)
                        .translationY(translationY)
                        .alpha(1f)
                        .setDuration(200L)
                        .withEndAction { onCenterBlockTranslationYFinished(event.completeMap) }
                }
                is MainMenuEvent.Resume -> viewModel.resume()
                is MainMenuEvent.Dismiss -> dismissDialogs()
                MainMenuEvent.OpenDeveloperMode -> openFragment(DeveloperModeFragment())
            }
        }
    }

    /**
     * Rewind-forward jumps the sonar scene to its newest data: it stops the transducer animation,
     * scrolls to the end, then notifies sonarViewModel.
     */
    private fun bindClickListeners() {
        findViewById<FloatingActionButton>(AppR.id.rewindForwardFab).setOnClickListener {
            findViewById<FloatingActionButton>(AppR.id.rewindForwardFab).animateWithStartDelay(false)
            findViewById<SceneView>(AppR.id.animationTransducerView)?.animate(false)
            findViewById<SceneView>(AppR.id.animationTransducerView)?.scrollToEnd()
            sonarViewModel.onRewindForward()
        }
        // Consumes clicks so they don't reach the views below
        findViewById<View>(AppR.id.clickBlockerView).setOnClickListener { }
        // The background-download button starts hidden each time the activity is created.
        findViewById<TextView>(AppR.id.downloadingMapsBackgroundButton).visibility = View.GONE
        findViewById<TextView>(AppR.id.downloadingMapsBackgroundButton).setOnClickListener {
            sonarViewModel.onDownloadAction(MapDownloadState.Action.Background)
        }
        findViewById<TextView>(AppR.id.downloadingMapsCancelButton).setOnClickListener {
            sonarViewModel.onDownloadAction(MapDownloadState.Action.Cancel)
        }
    }

    /**
     * Centers the map, location button and center image on half the content width. With width 1000
     * and a 120 px location button, the button's x is 500 - 60 = 440. `width / 2.toFloat()`
     * divides by a Float, so an odd width of 1001 gives 500.5, while alignMapContainer gets the
     * integer 500.
     */
    override fun setContentWidth(width: Int) {
        alignMapContainer(width / 2)
        findViewById<FloatingActionButton>(AppR.id.locationButton).x = width / 2.toFloat() - findViewById<FloatingActionButton>(AppR.id.locationButton).width / 2
        findViewById<AppCompatImageView>(AppR.id.centerImageView).x = width / 2.toFloat() - findViewById<AppCompatImageView>(AppR.id.centerImageView).width / 2
        alignHeaderContainer(width)
    }

    /**
     * Moves the map container so that its center sits on xToAlign. With a 600 px container,
     * xSafeOrigin is 300: xToAlign 500 puts its left edge at 200. xToAlign 250 would need a
     * negative x, so the content is hidden instead.
     */
    private fun alignMapContainer(xToAlign: Int) {
        val xSafeOrigin = findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).width / 2
        if (xToAlign < xSafeOrigin) {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).hideContent()
        } else {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).showContent()
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).x = (xToAlign - xSafeOrigin).toFloat()
        }
    }

    /**
     * Fits the header into the space between xToAlign and the right edge of the screen. With a
     * 1080 px screen and xToAlign 1000 only 80 px remain: a 150 px header text does not fit and
     * the header is hidden. A text that fits gets a container exactly as wide as the space,
     * starting at xToAlign.
     */
    private fun alignHeaderContainer(xToAlign: Int) {
        val xAvailableSpace = DisplayUtils.getScreenSize(this).width - xToAlign
        if (findViewById<AppCompatTextView>(AppR.id.headerTextView).width <= xAvailableSpace) {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).showContent()
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).layoutParams.width = xAvailableSpace
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).x = xToAlign.toFloat()
        } else {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).hideContent()
        }
    }

    /**
     * Connects sonarViewModel and the map settings view model to this activity: navigation,
     * panels, map actions, notifications and status banners. observeNullable is used for events
     * without a useful value, observe for those whose value is passed on.
     */
    private fun observeViewModel() {
        observe(sonarViewModel.connectResult, ::onConnectClick)
        observe(sonarViewModel.connectionChanged, ::onConnectionChanged)
        observeNullable(sonarViewModel.mapClickEvent) { onMapClick() }
        observeNullable(sonarViewModel.downloadClickEvent) { onDownloadClick() }
        // Primary and secondary requests go to the same handler and differ only in the number
        // passed with them.
        observe(sonarViewModel.primaryRequestEvent) { request -> onNavigationItemSelected(request, 4) }
        observe(sonarViewModel.secondaryRequestEvent) { request -> onNavigationItemSelected(request, 8) }
        observeNullable(sonarViewModel.showFilterEvent) { showFilterFragment() }
        observeNullable(sonarViewModel.hideFilterEvent) { hideFilterFragment() }
        observeNullable(sonarViewModel.showMapEvent) { showMapFragment() }
        observe(sonarViewModel.distancePremiumEvent) { handleDistancePremiumClick() }
        observeNullable(sonarViewModel.temperatureUpdateEvent) { updateTemperature() }
        // Place selection and the zaldeTro selection show the same center marker animation with
        // different drawables.
        observe(viewModel.placeSelectionStarted()) { showCenterImage(R.drawable.ic_map_place_selector_marker) }
        observe(viewModel.zaldeTroSelectionStarted()) { showCenterImage(R.drawable.ic_map_catch_log_selector_marker) }

        // A newly added mark is put on the map and gets a periodic photo upload scheduled for its
        // id.
        observe(viewModel.markAdded()) {
            deeperMapViewModel.handleAction(DeeperMapAction.AddMark(it))
            PhotosUploadWork.schedulePeriodicUpload(applicationContext, it.id)
        }

        observe(viewModel.notification(), ::showNotification)

        observeNullable(viewModel.onboardingRequested()) {
            openOnboarding()
        }

        observe(viewModel.reAuthenticationRequired(), ::showReAuthenticationDialog)
        observe(viewModel.deeperModel(), ::setDeeperModel)
        observe(viewModel.waterAreaNotification(), ::showWaterAreaNotification)

        observeNullable(viewModel.privacyPolicyRequested()) {
            openPrivacyPolicy()
        }

        observeMapData()
        observeMapEvents()
        observeMapState()
        observeMenuState()
        // A scan mode change is sent to both the main view model and the map so that their scan
        // mode stays the same.
        observe(sonarViewModel.scanModeEvents) {
            mainViewModel.send(MainEvent.ScanModeChanged(it))
            mapViewModel.handleAction(DeeperMapAction.ChangeScanMode(it))
        }

        observeNullable(sonarViewModel.mapResets) {
            mainViewModel.send(MainEvent.MapReset)
        }

        // A non-null explanation fills in and shows the connection issue panel. The let block ends
        // with an assignment, so it returns Unit, not null, and the elvis lambda runs only when
        // data itself is null, hiding the panel.
        observeNullable(sonarViewModel.connectionIssueExplanation) { data ->
            data?.let {
                findViewById<DynamicSizeContentFrameLayout>(eu.eldenia.app.R.id.connectionIssueContainer).showContent()
                findViewById<AppCompatTextView>(eu.eldenia.app.R.id.connectionIssueTitle).text = getString(data.title)
                findViewById<AppCompatTextView>(eu.eldenia.app.R.id.connectionIssueDescription).text = getString(data.description)
                findViewById<AppCompatTextView>(eu.eldenia.app.R.id.connectionIssueDescription).text = getString(data.description)
                findViewById<AppCompatButton>(eu.eldenia.app.R.id.connectionIssueButton).text = getString(data.buttonText)
            } ?: {
                findViewById<DynamicSizeContentFrameLayout>(eu.eldenia.app.R.id.connectionIssueContainer).hideContent()
            }.invoke()
        }
        // Each GPS state shows the container with that state's icon and text resources;
        // gpsStateHidden below is the only thing here that hides it again.
        observe(sonarViewModel.gpsState) {
            findViewById<DynamicSizeContentFrameLayout>(eu.eldenia.app.R.id.gpsStateContainer).showContent()
            findViewById<AppCompatImageView>(eu.eldenia.app.R.id.gpsStateIcon).setImageResource(it.iconRes)
            findViewById<AppCompatTextView>(eu.eldenia.app.R.id.gpsStateText).text = getString(it.textRes)
        }
        observeNullable(sonarViewModel.gpsStateHidden) {
            findViewById<DynamicSizeContentFrameLayout>(eu.eldenia.app.R.id.gpsStateContainer).hideContent()
        }

        observe(sonarViewModel.locationEvents) {
            mainViewModel.send(MainEvent.LocationChanged(it))
        }
    }

    /**
     * The positive button opens this app's system details page through a "package" URI built from
     * packageName. The negative handler is empty.
     */
    private fun showLocationPermissionDialog() {
        val dialogBuilder = MessageDialogBuilder(this, R.string.connection_message_app_needs_to_access_your_location)
        dialogBuilder.setOnPositive {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
        dialogBuilder.setOnNegative { }
        dialogBuilder.build().show()
    }

    /**
     * Runs in lifecycleScope, so the permission request is cancelled if the activity is destroyed
     * before it finishes; the result is passed to sonarViewModel.
     */
    private fun requestLocation(): Job = lifecycleScope.launch {
        val result = requestLocationPermission(this)
        sonarViewModel.onLocationPermissionResult(result)
    }

    /**
     * Both permission helpers pass this activity and the caller's scope to the injected
     * PermissionManager and return its result unchanged.
     */
    private suspend fun requestLocationPermission(scope: CoroutineScope): PermissionResult {
        return permissionManager.requestLocationPermission(this, scope)
    }

    private suspend fun requestBluetoothPermission(scope: CoroutineScope): PermissionResult {
        return permissionManager.requestBluetoothPermission(this, scope)
    }

    private lateinit var deeperMapFragment: DeeperMapFragment
    private var warningDialog: AlertDialog? = null

    /**
     * The when covers both DialogUiModel cases and yields the dialog to show. Only the upgrade
     * dialog gets an action, which opens PremiumActivity.
     */
    private fun showDialog(uiModel: DialogUiModel) {
        val dialog = when (uiModel) {
            is DialogUiModel.Message -> MessageDialog(this, uiModel)
            is DialogUiModel.Upgrade -> {
                UpgradeDialog(
                    this,
                    uiModel,
                    { startActivity(PremiumActivity.createIntent(this, true)) }
                )
            }
        }
        dialog.create().show()
    }

    private fun observeSybeDex() {
        // The sybeDex banner slides in to translationY 0 with the given title and subtitle;
        // sybeDexHidden slides it up by 450 px.
        observe(viewModel.sybeDex()) {
            findViewById<FrameLayout>(AppR.id.w_depth_alarm).animate().translationY(0F)
            findViewById<FrameLayout>(AppR.id.w_depth_alarm)
                .findViewById<TextView>(AppR.id.w_depth_alarm_title).text = it.title
            findViewById<FrameLayout>(AppR.id.w_depth_alarm)
                .findViewById<TextView>(AppR.id.w_depth_alarm_subtitle).text = it.subtitle
        }

        observeNullable(viewModel.sybeDexHidden()) {
            findViewById<FrameLayout>(AppR.id.w_depth_alarm).animate().translationY(-450F)
        }
    }

    /**
     * The connect and stop buttons only call the view model. A tap anywhere else on the banner
     * root also opens the SybeDex quick-settings page and the end drawer.
     */
    private fun setupButtonListeners() {
        findViewById<FrameLayout>(AppR.id.w_depth_alarm).findViewById<Button>(AppR.id.w_depth_alarm_connect)
            .setOnClickListener { viewModel.onSybeDexConnectClick() }
        findViewById<FrameLayout>(AppR.id.w_depth_alarm).findViewById<Button>(AppR.id.w_depth_alarm_stop)
            .setOnClickListener { viewModel.onSybeDexStopClick() }
        findViewById<FrameLayout>(AppR.id.w_depth_alarm).findViewById<ConstraintLayout>(AppR.id.w_depth_alarm_root)
            .setOnClickListener {
                viewModel.onSybeDexClick()
                quickSettingsViewModel.openPage(LiveSettingsPage.SybeDex)
                drawerLayout.openDrawer(GravityCompat.END)
            }
    }

    /**
     * Moves the center icon to the vertical middle of the screen, less 23 px, and fades it in.
     * With a 2000 px screen and a 100 px icon, the offset is (2000 - 100) / 2 - 23 = 927. An icon
     * not yet laid out has height 0, which gives 977.
     */
    private fun showCenterImage(@DrawableRes resId: Int) {
        findViewById<AppCompatImageView>(AppR.id.iv_center_icon).setImageResource(resId)
        val topOffset = (screenSize(this).height -
            findViewById<AppCompatImageView>(AppR.id.iv_center_icon).height) / 2f - 23f

        findViewById<AppCompatImageView>(AppR.id.iv_center_icon).animate()
            .alpha(1f)
            .translationY(topOffset)
    }

    /**
     * StoppedMoving and OutlineSelected act only when mapData is the expected subtype. Anything
     * else returns from the onEvents block without dispatching.
     */
    private fun observeMapEvents() =
        onEvents(deeperMapViewModel) {
            when (val event = it.content) {
                is DeeperMapEvent.ActivateMark ->
                    viewModel.activateMark(event.id)
                is DeeperMapEvent.StoppedMoving -> {
                    val mapFocus = event.mapData as? DeeperMapData.MapFocusPosition
                        ?: return@onEvents
                    missingMapPackageToastViewModel.dispatch(MissingMapPackageToast.Action.MapMoved(mapFocus.mapPos))
                }
                is DeeperMapEvent.OutlineSelected -> {
                    val outline = event.mapData as? DeeperMapData.MapOutline
                        ?: return@onEvents
                    viewModel.selectOutline(outline.name, outline.coverage)
                }
            }
        }

    /**
     * The offline-mode button is tinted orange while state.track is true and tertiary_light
     * otherwise.
     */
    private fun observeMapState() =
        onStates(deeperMapViewModel) { state ->
            if (state is DeeperMapState) {
                findViewById<FloatingActionButton>(AppR.id.fab_offline_mode).setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        if (state.track) R.color.deeper_orange else R.color.tertiary_light
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

    /**
     * getContentIfNotHandled returns the content only on first delivery, so a redelivered event
     * yields null, matches no branch and is ignored.
     */
    private fun observeScanEvents() =
        onEvents(scanModeSelectionViewModel) {
            when (val event = it.getContentIfNotHandled()) {
                is ScanModeSelectionEvent.Selected -> {
                    viewModel.setScanMode(event.mode)
                    getMainViewModel().dispatch(MainAction.ShowSonar)
                    dismissDialogs()
                }
                is ScanModeSelectionEvent.Cancelled -> {
                    viewModel.cancelScanModeSelection()
                    getMainViewModel().dispatch(MainAction.ShowSonar)
                    dismissDialogs()
                }
                is ScanModeSelectionEvent.Closed -> {
                    // exitProcess never returns, so a Closed event with exitApp ends the process
                    // with status -1 and skips the dismissal below.
                    if (event.exitApp) exitProcess(-1)
                    else {
                        getMainViewModel().dispatch(MainAction.ShowSonar)
                        dismissDialogs()
                    }
                }
            }
        }

    /**
     * Second stage of the icon animation. scaleXBy is relative, so an icon at scale 4 after the
     * first stage (1 + 3) ends at 14. Only at the end of this animation is the selection fragment
     * added.
     */
    private fun onCenterBlockTranslationYFinished(completeMap: Boolean) =
        lifecycleScope.launch {
            findViewById<AppCompatImageView>(AppR.id.iv_icon).animate()
                .scaleXBy(10f)
                .scaleYBy(10f)
                .setDuration(300L)
                .withEndAction { showScanModeSelection(completeMap) }
        }

    /**
     * Resets the icon with absolute values (scale 1, translation 0, alpha 0), undoing both
     * relative stages whatever scale they left.
     */
    private fun hideCenterImage() {
        findViewById<AppCompatImageView>(AppR.id.iv_icon).animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(300L)
    }

    /**
     * The guard makes repeated calls add at most one tagged selection fragment. The instance made
     * above is simply dropped when one already exists.
     */
    private fun showScanModeSelection(completeMap: Boolean) {
        val fragment = ScanModeSelectionFragment.newInstance()

        if (scanModeSelectionFragment != null) {
            return
        }

        // The view model is told to show before the fragment is added, so the fragment has its
        // state ready when it attaches.
        scanModeSelectionViewModel.handleAction(
            ScanModeSelectionAction.Show(completeMap)
        )

        supportFragmentManager.beginTransaction()
            .add(R.id.mainContainer, fragment, "ScanModeSelectionFragmentTag")
            .commitAllowingStateLoss()
    }

    /**
     * Does nothing when no selection fragment is found; otherwise it resets the center icon and
     * removes the fragment.
     */
    private fun removeScanModeSelection() {
        val fragment = getScanModeSelectionFragment() ?: return
        hideCenterImage()
        supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commit()
    }

    /**
     * Each LiveSettingsState is copied into the map settings view model, which keeps the two in
     * step.
     */
    private fun observeQuickSettings() =
        onStates(quickSettingsViewModel) { state ->
            if (state is LiveSettingsState) {
                viewModel.updateLiveSettings(state.settings)
            }
        }

    private var dialog: AlertDialog? = null
    private lateinit var viewModelLazy: Lazy<*>

    /**
     * Slides the premium banner in with the notification's texts; tapping anywhere on the banner
     * opens PremiumActivity.
     */
    private fun showPromoBanner(data: WaterAreaNotificationData) {
        findViewById<FrameLayout>(ViewIds.premiumBanner).findViewById<TextView>(ViewIds.premiumBannerTitle)
            .setText(data.title)
        findViewById<FrameLayout>(ViewIds.premiumBanner).findViewById<TextView>(ViewIds.premiumBannerMessage)
            .setText(data.message)
        findViewById<FrameLayout>(ViewIds.premiumBanner).animate().translationY(0f)

        findViewById<FrameLayout>(ViewIds.premiumBanner).setOnClickListener(::openPremium)
    }

    private fun openPremium(click: View) {
        startActivity(PremiumActivity.createIntent(this, true))
    }

    /**
     * Moves the banner up by 350 px.
     */
    private fun hidePromoBanner() {
        findViewById<FrameLayout>(ViewIds.premiumBanner).animate().translationY(-350f)
    }

    /**
     * Shows a mark notification: Glide loads the mark's image into the notification image, title
     * and subtitle are set, and the extra text is visible only in edit mode. Tapping the content
     * opens the mark.
     */
    private fun showMarkNotification(mark: Notification.Mark) {
        Glide.with(applicationContext)
            .load(mark.imageUri)
            .g()
            .into(findViewById<FrameLayout>(ViewIds.notification).findViewById<AppCompatImageView>(ViewIds.notificationImage))
        findViewById<FrameLayout>(ViewIds.notification).findViewById<AppCompatTextView>(ViewIds.notificationTitle)
            .text = mark.title
        findViewById<FrameLayout>(ViewIds.notification).findViewById<AppCompatTextView>(ViewIds.notificationSubtitle)
            .text = mark.subtitle
        findViewById<FrameLayout>(ViewIds.notification)
            .findViewById<AppCompatTextView>(ViewIds.notificationText).isVisible = mark.isEditMode

        findViewById<FrameLayout>(ViewIds.notification)
            .findViewById<View>(ViewIds.notificationContent)
            .setOnClickListener { onMarkNotificationClicked(mark, it) }

        findViewById<FrameLayout>(ViewIds.notification).animate().translationY(0f)
    }

    /**
     * Launched through activityLauncher, so returning from MarksActivity calls onActivityClosed.
     * Edit mode becomes the request to focus the text note.
     */
    private fun onMarkNotificationClicked(mark: Notification.Mark, click: View) {
        sonarViewModel.onMarkOpened()
        activityLauncher.launch(
            MarksActivity.createIntent(
                context = applicationContext,
                markId = mark.id,
                isUserMark = mark.isMark,
                isFocusTextNote = mark.isEditMode
            )
        )
    }

    /**
     * Hiding the notification also deactivates the mark on the map, so the two stay in step.
     */
    private fun hideMarkNotification() {
        findViewById<FrameLayout>(ViewIds.notification).animate().translationY(-350f)
        mapViewModel.handleAction(DeeperMapAction.DeactivateMark)
    }

    private fun removeMark(markId: String) {
        mapViewModel.handleAction(DeeperMapAction.RemoveMark(markId))
    }

    /**
     * Inflates one row per item into markMenu. Inflating with the parent and attachToRoot false
     * gives the row its parent's LayoutParams type, which the margin cast needs. All rows except
     * the last get a bottom margin: with three items, rows 0 and 1 do. An empty list adds nothing
     * but still resets the pin and menu.
     */
    private fun setupMarkMenu(list: List<MarkMenuItem>) {
        val itemMargin = resources.getDimension(R.dimen.mark_menu_content_item_margin).toInt()
        list.forEachIndexed { index, item ->
            val itemView = layoutInflater.inflate(
                R.layout.mark_fab_menu,
                findViewById<ViewGroup>(ViewIds.markMenu),
                false
            )
            val itemColor = ContextCompat.getColor(applicationContext, item.colorRes)

            itemView.findViewById<FloatingActionButton>(ViewIds.markMenuItemButton)
                .backgroundTintList = ColorStateList.valueOf(itemColor)
            itemView.findViewById<FloatingActionButton>(ViewIds.markMenuItemButton)
                .setImageResource(item.iconRes)

            itemView.findViewById<AppCompatTextView>(ViewIds.markMenuItemText)
                .setText(item.titleRes)

            if (index < list.size - 1) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams)
                    .setMargins(0, 0, 0, itemMargin)
            }
            itemView.apply {
                setOnClickListener { onMarkMenuItemClicked(item, it) }
            }
            findViewById<LinearLayout>(ViewIds.markMenu).addView(itemView)
        }
        // The pin and the menu start pushed down and transparent until the marker button is
        // expanded.
        findViewById<AppCompatImageView>(ViewIds.markerPin).alpha = 0f
        findViewById<AppCompatImageView>(ViewIds.markerPin).translationY = 350f
        findViewById<LinearLayout>(ViewIds.markMenu).translationY = 520f
    }

    private fun onMarkMenuItemClicked(item: MarkMenuItem, view: View) {
        when (item.action) {
            is MarkMenu.ItemType.Custom -> {
                // Custom
                addCustomMark()
            }

            is MarkMenu.ItemType.Poi -> {
                // Poi
                addPoi()
            }
        }
    }

    /**
     * Matches the mark menu to the marker button's state. Collapsed, Idle and Disabled all fade
     * the menu out and push it down 520 px, and only Expanded brings it back. Idle also restores
     * the add-marker button, while Disabled hides the pin, pushes that button down 350 px and
     * notifies sonarViewModel.
     */
    private fun setMapListeners() {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton)
            .setOnStateChangeListener { state ->
                when (state) {
                    is MarkerPoiFloatingActionButton.ButtonState.Collapsed -> {
                        setDarkBackgroundVisible(false)
                        findViewById<LinearLayout>(ViewIds.markMenu).animate()
                            .alpha(0f)
                            .translationY(520f)
                    }
                    is MarkerPoiFloatingActionButton.ButtonState.Expanded -> {
                        setDarkBackgroundVisible(true)
                        findViewById<LinearLayout>(ViewIds.markMenu).animate()
                            .alpha(1f)
                            .translationY(0f)
                    }
                    is MarkerPoiFloatingActionButton.ButtonState.Idle -> {
                        findViewById<LinearLayout>(ViewIds.markMenu).animate()
                            .alpha(0f)
                            .translationY(520f)
                        setDarkBackgroundVisible(false)
                        findViewById<FloatingActionButton>(ViewIds.addMarkerButton).animate().translationY(0f)
                    }

                    is MarkerPoiFloatingActionButton.ButtonState.Disabled -> {
                        sonarViewModel.onMarkerButtonDisabled()
                        setDarkBackgroundVisible(false)
                        findViewById<LinearLayout>(ViewIds.markMenu).animate()
                            .alpha(0f)
                            .translationY(520f)
                        findViewById<AppCompatImageView>(ViewIds.markerPin).animate()
                            .alpha(0f)
                            .translationY(350f)
                        findViewById<FloatingActionButton>(ViewIds.addMarkerButton).animate().translationY(350f)
                    }
                }
            }

        // Each click handler is passed as a function reference taking the clicked View.
        findViewById<FloatingActionButton>(ViewIds.permissionButton).setOnClickListener(::onPermissionRequestClicked)
        findViewById<FloatingActionButton>(ViewIds.lakeSearchButton).setOnClickListener(::onSearchLakeClicked)
        findViewById<FloatingActionButton>(ViewIds.filterButton).setOnClickListener(::onFilterClicked)
        findViewById<FloatingActionButton>(ViewIds.addMarkerButton).setOnClickListener(::onMarkerFabClicked)
    }

    /**
     * The result of handleCoroutine, run in lifecycleScope, is passed to sonarViewModel.
     */
    private fun onPermissionRequestClicked(view: View) {
        lifecycleScope.launch {
            val handleResult = handleCoroutine(this)
            sonarViewModel.onPermissionResult(handleResult)
        }
    }

    /**
     * Does nothing when the map has no focus position. Otherwise it opens lake search with y
     * before x, and the result comes back to onActivityResult under request code 64.
     */
    private fun onSearchLakeClicked(view: View) {
        val focusPoi = mapFragment.getFocusPosition() ?: return
        val intent = LakeSearchActivity.newIntent(
            applicationContext,
            focusPoi.y,
            focusPoi.x
        )
        startActivityForResult(
            intent,
            64
        )
    }

    private fun onFilterClicked(view: View) {
        filterViewModel.onEvent(FilterEvent.FilterButtonClicked)
    }

    /**
     * The pin shrinks to 70 % and drops 23 px over 300 ms, and the marker is placed only when that
     * animation ends. At the same time the menu collapses and the add-marker button slides down
     * 350 px.
     */
    private fun onMarkerFabClicked(view: View) {
        findViewById<AppCompatImageView>(ViewIds.markerPin).animate()
            .setDuration(300)
            .scaleX(0.7f)
            .scaleY(0.7f)
            .translationYBy(23f)
            .withEndAction { onMarkerMenuHidden() }

        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton)
            .setState(MarkerPoiFloatingActionButton.ButtonState.Collapsed)

        findViewById<FloatingActionButton>(ViewIds.addMarkerButton).animate()
            .translationY(350f)
    }

    private fun onMarkerMenuHidden() {
        placeMarker()
    }

    /**
     * Fades the dark background in or out. It returns early when the alpha is already at the
     * target, which also leaves the back button and click listener unchanged. The listener set
     * here stays attached to the view's animator for later animate() calls on the same view.
     */
    private fun setDarkBackgroundVisible(visible: Boolean) {
        val targetAlpha = if (visible) 1f else 0f

        if (findViewById<View>(ViewIds.darkBackground).alpha == targetAlpha) {
            // animation is already performed with correct value
            return
        }

        findViewById<View>(ViewIds.darkBackground).animate()
            .alpha(targetAlpha)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    // TODO document why this method is empty
                }

                // When the animation ends, enabled, clickable, focusable and visible all follow
                // the target, so a hidden background no longer catches touches.
                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<View>(ViewIds.darkBackground).isEnabled = visible
                    findViewById<View>(ViewIds.darkBackground).isClickable = visible
                    findViewById<View>(ViewIds.darkBackground).isFocusable = visible
                    findViewById<View>(ViewIds.darkBackground).isVisible = visible
                    leftHandle.visibility = View.INVISIBLE
                    rightHandle.visibility = View.INVISIBLE
                }

                // A cancelled animation flips the visibility to the opposite of the target rather
                // than applying it.
                override fun onAnimationCancel(animation: Animator?) {
                    findViewById<View>(ViewIds.darkBackground).isVisible = !visible
                    leftHandle.visibility = View.INVISIBLE
                    rightHandle.visibility = View.INVISIBLE
                }

                // The view starts from the opposite alpha, so showing goes from 0 to 1 and hiding
                // from 1 to 0. It is made visible for the fade, and the handles are shown while it
                // runs.
                override fun onAnimationStart(animation: Animator?) {
                    findViewById<View>(ViewIds.darkBackground).alpha = 1 - targetAlpha
                    findViewById<View>(ViewIds.darkBackground).isVisible = true
                    leftHandle.visibility = View.VISIBLE
                    rightHandle.visibility = View.VISIBLE
                }
            })
        // The back button is hidden while the dark background is shown and comes back when it is
        // hidden.
        backButton.setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)

        if (visible) {
            // Tapping the visible background collapses the marker button. That in turn runs the
            // Collapsed branch, which hides the background again.
            findViewById<View>(ViewIds.darkBackground).setOnClickListener(::onDarkBackgroundClicked)
        } else {
            findViewById<View>(ViewIds.darkBackground).setOnClickListener(null)
        }
    }

    /**
     * Sets the marker button to Collapsed, and its state listener does the rest.
     */
    private fun onDarkBackgroundClicked(view: View) {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton)
            .setState(MarkerPoiFloatingActionButton.ButtonState.Collapsed)
    }

    /**
     * Both toasts follow the same pattern: their close buttons dispatch to their own view model,
     * and each view model's state is drawn by its render method.
     */
    private fun setupToastEvents() {
        timber.log.Timber.d("setupToastEvents() called")
        findViewById<View>(ViewIds.missingMapPackageToast)
            .findViewById<AppCompatImageView>(ViewIds.closeButton)
            .setOnClickListener(::onToastActionClicked)

        onStates(missingMapToastViewModel) { state ->
            if (state is MainTexts.ViewState) {
                renderMissingMapToast(state)
            }
        }

        findViewById<View>(ViewIds.inactiveQuickSettingsToast)
            .findViewById<AppCompatImageView>(ViewIds.closeButton)
            .setOnClickListener(::onToastCloseClicked)

        onStates(inactiveToastViewModel) { state ->
            if (state is InactiveQuickSettingsToastViewState) {
                renderInactiveQuickSettingsToast(state)
            }
        }
    }

    private fun onToastActionClicked(view: View) {
        missingMapToastViewModel.dispatch(MainTexts.Event.CloseClicked)
    }

    private fun onToastCloseClicked(view: View) {
        inactiveToastViewModel.handleAction(Action.CloseButtonClicked)
    }

    /**
     * While the inactive quick-settings toast is visible, the missing-map toast fades to alpha 0.
     * It fades back to 1 when the inactive toast is hidden.
     */
    private fun renderInactiveQuickSettingsToast(state: InactiveQuickSettingsToastViewState) {
        timber.log.Timber.d("renderInactiveQuickSettingsToast() called with: state = [$state]")
        findViewById<View>(ViewIds.missingMapPackageToast).animate().alpha(
            if (state.isVisible) 0f else 1f
        )
        findViewById<View>(ViewIds.inactiveQuickSettingsToast).isVisible = state.isVisible
    }
    private var transientDialog: AlertDialog? = null

    /**
     * Visibility, title and message all come from the state, so each new state fully redraws the
     * toast.
     */
    private fun renderMissingMapToast(state: MissingMapPackageToastContract.State) {
        timber.log.Timber.d("renderMissingMapToast() called with: state = [$state]")
        findViewById<View>(R.id.missingMapPackageToast).isVisible = state.isVisible
        findViewById<View>(R.id.missingMapPackageToast)
            .findViewById<AppCompatTextView>(R.id.title).text = state.title
        findViewById<View>(R.id.missingMapPackageToast)
            .findViewById<AppCompatTextView>(R.id.description).text = state.message
    }

    /**
     * Filters
     */

    private fun observeFilterStates() {
        // The LifecycleOwner variable lets the uniflow onStates/onEvents extensions be called with
        // this activity as owner.
        val owner: LifecycleOwner = this
        owner.onStates(filterViewModel) { state: UIState ->
            if (state is FilterState) {
                applyMapSettings(
                    state.isSeaChartsActive,
                    state.isGlobalBathymetryOn,
                    state.isPersonalBathymetryOn,
                    state.isDepthLabelsOn
                )
            }
        }
        owner.onEvents(filterViewModel) { event: EventWrapper<*> ->
            when (event.content) {
                is FilterEvent.Cancel -> {
                    sonarViewModel.onFilterCancelled()
                }
                is FilterEvent.Premium -> {
                    startActivity(PremiumActivity.createIntent(this, true))
                }
            }
        }
    }

    /**
     * Every FilterState sends all three bathymetry/label actions to the map, even when nothing
     * changed, and tints the sea-charts button orange when sea charts are on.
     */
    private fun applyMapSettings(
        seaChartsOn: Boolean,
        globalBathymetryOn: Boolean,
        personalBathymetryOn: Boolean,
        depthLabelsOn: Boolean
    ) {
        val color = when (seaChartsOn) {
            true -> ContextCompat.getColor(applicationContext, R.color.deeper_orange)
            false -> ContextCompat.getColor(applicationContext, R.color.tertiary_light)
        }
        findViewById<FloatingActionButton>(R.id.fab_seacharts).setColorFilter(color, PorterDuff.Mode.SRC_IN)

        mapViewModel.handleAction(if (globalBathymetryOn) DeeperMapAction.EnableGlobalBathymetry else DeeperMapAction.DisableGlobalBathymetry)
        mapViewModel.handleAction(if (personalBathymetryOn) DeeperMapAction.EnablePersonalBathymetry else DeeperMapAction.DisablePersonalBathymetry)
        mapViewModel.handleAction(if (depthLabelsOn) DeeperMapAction.EnableDepthLabels else DeeperMapAction.DisableDepthLabels)
    }

    /**
     * Places the marker at the map's focus position and returns early when there is none. After a
     * 100 ms delay the pin is reset to full scale, alpha 0 and y 350 (an absolute y, not a
     * translation).
     */
    private fun placeMarker(): Job = lifecycleScope.launch {
        val position: MapPos = mapFragment.focusPosition ?: return@launch
        sonarViewModel.placeMarker(position)
        delay(100)
        // Reset the marker animation view
        findViewById<AppCompatImageView>(R.id.markerPin).scaleX = 1.0f
        findViewById<AppCompatImageView>(R.id.markerPin).scaleY = 1.0f
        findViewById<AppCompatImageView>(R.id.markerPin).alpha = 0.0f
        findViewById<AppCompatImageView>(R.id.markerPin).y = 350.0f
    }

    private fun observeAuthentication() {
        // The activity finishes right after starting authentication, so back from that screen does
        // not return here.
        observeNullable(sonarViewModel.authenticationRequired) {
            startActivity(AuthenticationActivity.createIntent(this))
            finish()
        }
    }

    private fun observeSonarState() {
        observe(sonarViewModel.sonarState, ::renderSonarState)
    }

    /**
     * A Close event from homeViewModel closes the drawers, and the menu icon shows the
     * notification badge while not all notifications are read.
     */
    private fun observeMenuState() {
        val owner: LifecycleOwner = this
        owner.onEvents(homeViewModel) { event: EventWrapper<*> ->
            if (event.content is MenuEvent.Close) {
                reactToCloseNavigationDrawerEvent()
            }
        }

        // Menu icon
        owner.onStates(homeViewModel) { state: UIState ->
            if (state is MenuState) {
                findViewById<AppCompatImageView>(R.id.btn_menu).setImageResource(if (state.allNotificationsRead) R.drawable.ic_menu else R.drawable.ic_menu_with_notification)
            }
        }
    }

    private fun reactToCloseNavigationDrawerEvent(): Job = lifecycleScope.launch {
        drawerLayout.closeDrawers()
    }

    /*************************************************************************
     * Connector
     */

    private fun setController(controller: DeeperModel) {
        findViewById<SceneView>(R.id.liquid).setDeeperModel(controller)
    }

    override fun onStart() {
        // sonarViewModel is bound on every start and unbound in onStop. The disconnect broadcast
        // uses a different action string from the one disconnectDeeperBroadcastReceiver listens
        // for, so this activity's own receiver does not receive it.
        super.onStart()
        sonarViewModel.bind(this)
        sendDisconnectBroadcast()
    }

    override fun onResume() {
        super.onResume()

        // Paired with unregisterReceiver in onPause; registering the receiver here makes data
        // broadcasts trigger redraws only while resumed.
        localBroadcastManager
            .registerReceiver(
                onDeeperDataReceiver,
                IntentFilter().apply {
                    addAction("BROADCAST_DEEPER_DATA_RECEIVED")
                }
            )
        // Activation is deferred to the next layout pass of the liquid view; see setSceneActive.
        setSceneActive(true)
        sonarViewModel.applySettings(sonarSettings.current())

        // Paired with unregisterNetworkCallbackSafely in onPause. ConnectivityManager rejects
        // registering the same callback object again while it is still registered.
        registerNetworkCallback()

        // launchWhenResumed suspends the block while the activity is not resumed instead of
        // cancelling it. So after 1500 resumed milliseconds the filter resets to Default, and
        // every onResume starts another such job.
        lifecycleScope.launchWhenResumed {
            delay(1500)
            filterViewModel.handleAction(FilterAction.Default)
        }
    }

    /**
     * Undoes onResume: it dismisses the transient dialogs, unregisters the receiver and network
     * callback, deactivates the scene and pauses sonarViewModel, then calls super last.
     */
    override fun onPause() {
        deviceDialog?.dismiss()
        deviceDialog = null
        transientDialog?.dismiss()
        transientDialog = null
        localBroadcastManager.unregisterReceiver(onDeeperDataReceiver)
        unregisterNetworkCallbackSafely()
        setSceneActive(false)
        sonarViewModel.pause()
        super.onPause()
    }

    /**
     * The listener removes itself on first call, so setActive runs once on the next global layout.
     * Calls from onResume and onPause that arrive before a layout queue up and run in the order
     * they were added.
     */
    private fun setSceneActive(active: Boolean) {
        findViewById<SceneView>(R.id.liquid).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<SceneView>(R.id.liquid).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    findViewById<SceneView>(R.id.liquid).setActive(active)
                }
            }
        )
    }

    override fun onStop() {
        sonarViewModel.unbind(this)
        super.onStop()
    }

    /**
     * Releases the liquid scene view and clears its renderer listener, removes the back button's
     * touch listener, and unregisters what onCreate registered. The network callback is
     * unregistered again in case it is still registered.
     */
    override fun onDestroy() {
        errorDialog?.dismiss()
        errorDialog = null
        if (infoDialog != null) {
            infoDialog!!.dismiss()
        }
        infoDialog = null
        findViewById<SceneView>(R.id.liquid).setRendererListener(null)
        findViewById<SceneView>(R.id.liquid).release()
        backButton.setOnTouchListener(null)

        unregisterNetworkCallbackSafely()
        unregisterReceiver(disconnectDeeperBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * A context-registered receiver for global broadcasts with this action; it must stay paired
     * with the unregisterReceiver call in onDestroy.
     */
    private fun registerDisconnectReceiver() {
        registerReceiver(disconnectDeeperBroadcastReceiver, IntentFilter("smart_sonar.action.DISCONNECT_FROM_DEEPER"))
    }

    /**
     * Uses a NetworkRequest from an unmodified builder and the single networkCallback instance.
     */
    private fun registerNetworkCallback() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val requestBuilder = NetworkRequest.Builder()
        connectivityManager?.registerNetworkCallback(requestBuilder.build(), networkCallback)
    }

    /**
     * ConnectivityManager throws when asked to unregister a callback that is not registered. This
     * method runs from onPause, onDestroy and the disconnect receiver, so later calls usually land
     * in the catch, which only logs.
     */
    private fun unregisterNetworkCallbackSafely() {
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (exception: Exception) {
            timber.log.Timber.d(exception)
        }
    }

    /**
     * Sends an implicit broadcast with only the action set, no extras.
     */
    private fun sendDisconnectBroadcast() {
        val intent = Intent()
        intent.action = "fishdeeper.action.DISCONNECT_FROM_DEEPER"
        timber.log.Timber.d("sendBroadcast with intent = [$intent]")
        sendBroadcast(intent)
    }

    private fun refreshSceneView() {
        findViewById<SceneView>(R.id.liquid).resize()
    }

    /**
     * The resize is posted to the liquid view so it runs after the current message, once the view
     * has handled the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        findViewById<SceneView>(R.id.liquid).post { refreshSceneView() }
    }

    /**
     * Back presses are handled in priority order: open drawers, the overlay fragment, the
     * scan-mode selection, the open filter panel, and then the default behavior. If forEachDeep
     * returns true, the press does nothing.
     */
    override fun onBackPressed() {
        when {
            drawerLayout.isDrawerOpen(Gravity.START) ->
                drawerLayout.closeDrawer(Gravity.START)
            drawerLayout.isDrawerOpen(Gravity.END) ->
                drawerLayout.closeDrawer(Gravity.END)

            currentFragment?.isVisible == true ->
                removeOverlayFragment()
            scanModeSelectionFragment?.isVisible == true ->
                scanModeSelectionViewModel.handleAction(FragmentAction.Back)
            mapFilterFragment.isOpen() ->
                filterViewModel.handleAction(FilterAction.Close)
            !ViewUtils.forEachDeep(findViewById<View>(R.id.suggestedMapDownloadView)) -> {
                // With no back stack entries the process exits with status -1 instead of finishing
                // normally, so super.onBackPressed is only reached when entries exist.
                if (supportFragmentManager.backStackEntryCount <= 0) {
                    // Nothing left to go back to: terminate the process
                    exitProcess(-1)
                }
                super.onBackPressed()
            }
        }
    }

    private var contentFragment: Fragment? = null
    private var locationDialog: AlertDialog? = null
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    //<editor-fold desc="Observation" defaultstate="collapsed">
    private fun observeNavigation() {
        observeNullable(sonarViewModel.openAgreementsEvent) {
            AgreementsListActivity.newIntent(applicationContext).let {
                startActivity(it)
            }
        }
        observeNullable(sonarViewModel.addEmailAddressEvent) {
            // The same activity opens on different screens depending on the string passed: adding
            // an address or verifying one.
            AddAndVerifyEmailAddressActivity.newIntent(
                applicationContext,
                "AddEmailAddressFragment"
            )
                .let { startActivity(it) }
        }
        observeNullable(sonarViewModel.verifyEmailEvent) {
            AddAndVerifyEmailAddressActivity.newIntent(
                applicationContext,
                "VerifyOrUpdateEmailFragment"
            )
                .let { startActivity(it) }
        }
        observe(sonarViewModel.namedDialogEvent, ::showNamedDialog)
        observeNullable(sonarViewModel.hideFilterPanelEvent) {
            hideFilterPanel()
        }
        observeNullable(sonarViewModel.showFirmwareUpgradeEvent) {
            showFirmwareUpgrade()
        }
        observeNullable(sonarViewModel.hideFirmwareUpgradeEvent) {
            hideFirmwareUpgrade()
        }
        // Unlike the other events, this one is observed directly on the LiveData with this
        // activity as owner, so delivery follows the activity's lifecycle state.
        sonarViewModel.roamingDialogEvent.observe(this) { showRoamingDialog() }
        observeNullable(sonarViewModel.permissionFlowEvent) {
            getPermissionFlow()
        }
        observeNullable(sonarViewModel.scanModeSettingsEvent) { openScanModeSettings() }
        // The rating prompt is shown by the injected AppRatingManager with this activity.
        observeNullable(sonarViewModel.appRatingEvent) {
            appRatingManager.showRatingPrompt(this)
        }

        observeNullable(sonarViewModel.mapSelectionEvent) {
            handleMapSelection()
        }
    }

    /**
     * Dismisses any previous info dialog before building the next. The first callback only clears
     * the slot, while the second clears it and asks sonarViewModel to reconnect.
     */
    private fun showReconnectDialog() {
        infoDialog?.dismiss()
        ReconnectDialogBuilder(
            this,
            { infoDialog = null },
            {
                infoDialog = null
                sonarViewModel.reconnect()
            }
        )
            .create()
            .also { infoDialog = it }
            ?.show()
    }

    /**
     * The positive action opens the system data roaming settings; the negative handler is empty.
     */
    private fun showRoamingDialog() {
        RoamingDialogBuilder(this)
            .apply {
                setPositiveAction { startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)) }
                setNegativeAction { }
            }
            .create()
            .show()
    }

    private fun observeConnection() {
        observeNullable(sonarViewModel.closeSettingsEvent) {
            closeSettings()
        }
        observeNullable(sonarViewModel.showFilterPanelEvent) {
            showFilterPanel()
        }
    }

    private fun observeEvents() {
        observe(sonarViewModel.firmwareUpgradeEvent, ::openFirmwareUpgrade)
        observeNullable(sonarViewModel.showMapPanelEvent) {
            showMapPanel()
        }
    }

    /**
     * Adds the firmware screen only when none is present, and locks both drawers closed while it
     * is shown.
     */
    private fun openFirmwareUpgrade(firmwareVersion: String) {
        if (firmwareUpgradeFragment == null) {
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(
                    R.id.mainContainer,
                    FirmwareUpgradeFragment.newInstance(firmwareVersion),
                    "FirmwareUpgradeFragmentTag"
                )
                .commit()
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Does nothing without a firmware fragment. Otherwise it notifies the main view model, removes
     * the fragment and unlocks the drawers with LOCK_MODE_UNDEFINED.
     */
    private fun hideFirmwareUpgrade() {
        firmwareUpgradeFragment?.let {
            getMainViewModel().onEvent(MainEvent.FirmwareUpgradeClosed)
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .remove(it)
                .commit()
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
        }
    }

    /**
     * Each map-related LiveData from sonarViewModel becomes one DeeperMapAction. The map sees
     * values in the order they are delivered, not the order these observers were registered.
     */
    private fun observeMapData() {

        observe(sonarViewModel.mapLayers) {
            mapViewModel.handleAction(DeeperMapAction.Layers(it))
        }
        observe(sonarViewModel.dynamicBathymetryData) {
            mapViewModel.handleAction(DeeperMapAction.DidReceiveDynamicBathymetryData(it))
        }
        observe(sonarViewModel.staticBathymetryData) {
            mapViewModel.handleAction(DeeperMapAction.DidReceiveStaticBathymetryData(it))
        }
        observe(sonarViewModel.humanPosition) {
            mapViewModel.handleAction(DeeperMapAction.SetHumanPosition(it.position))
        }
        observe(sonarViewModel.deeperPosition) {
            mapViewModel.handleAction(DeeperMapAction.SetDeeperPosition(it.position))
        }
        observe(sonarViewModel.boatPosition) {
            mapViewModel.handleAction(DeeperMapAction.SetBoatPosition(it.position, it.bearing))
        }
        observe(sonarViewModel.activePrireTia) {
            mapViewModel.handleAction(DeeperMapAction.SetActivePrireTia(it))
        }
        observe(sonarViewModel.travelPath) {
            mapViewModel.handleAction(DeeperMapAction.SetTravelPath(it))
        }
        observe(sonarViewModel.marks) {
            mapViewModel.handleAction(DeeperMapAction.SetMarks(it))
        }
        observe(sonarViewModel.iceHoles) {
            mapViewModel.handleAction(DeeperMapAction.SetIceHoles(it))
        }
        observe(sonarViewModel.humanIconVisibility) {
            mapViewModel.handleAction(DeeperMapAction.ToggleHumanIconVisibility(it))
        }
        observeNullable(sonarViewModel.trackedPosition, ::trackPosition)
        observe(sonarViewModel.focusLocation) {
            mapViewModel.handleAction(DeeperMapAction.SetFocusWithZoom(it))
        }
    }

    //</editor-fold>

    private fun trackPosition(location: Location) {
        mapViewModel.handleAction(DeeperMapAction.TrackPositionClicked(location))
    }

    //<editor-fold desc="Dialogs" defaultstate="collapsed">

    private fun requestLocation2()
            = sonarViewModel.requestLocation()

    /**
     * Only the positive action is set, and it confirms the named dialog through sonarViewModel.
     */
    private fun showNamedDialog(naming: String) {
        NamedDialogBuilder(this, naming)
            .apply {
                setPositiveAction { sonarViewModel.confirmNamedDialog() }
            }
            .create()
            .show()
    }

    /**
     * Replaces any existing error dialog. Both buttons clear the slot, and only the positive one
     * refreshes the quick settings.
     */
    private fun showDisconnectDialog() {
        errorDialog?.dismiss()
        DisconnectDialogBuilder(this)
            .apply {
                setPositiveAction {
                    errorDialog = null
                    refreshQuickSettings()
                }
                setNegativeAction {
                    errorDialog = null
                }
            }
            .create()
            .also { errorDialog = it }
            ?.show()
    }

    /**
     * Closes the end drawer first so the promotion is not hidden behind it. The fragment is added
     * to mainContainer without a tag or back stack entry.
     */
    private fun openPromotionFragment() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        }
        supportFragmentManager?.let {
            it.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.mainContainer, StartRawPromotionFragment.newInstance(false))
                .commit()
        }
    }

    /**
     * The positive action opens this app's system details page.
     */
    private fun showCameraPermissionDenied() {
        CameraDeniedDialogBuilder(this, R.string.marks_title_camera_denied)
            .apply {
                setPositiveAction {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", applicationContext.packageName, null)
                    startActivity(intent)
                }
                setNegativeAction { }
            }
            .create()
            .show()
    }

    /**
     * Kept in locationDialog so dismissDialogs can close it later.
     */
    private fun showLocationDialog() {
        LocationDialogBuilder(this)
            .also {
                it.setPositiveAction { }
            }
            .create()
            .also { locationDialog = it }
            ?.show()
    }

    /**
     * Closes only the location and connector dialogs. Info, error, device and map-suggestion
     * dialogs are left as they are.
     */
    private fun dismissDialogs() {
        locationDialog?.dismiss()
        locationDialog = null

        connectorDialog?.dismiss()
        connectorDialog = null
    }

    //</editor-fold>

    private fun showConnectorDialog(connector: DeeperConnector) {
       if(connectorDialog == null) {

           val builder = ConnectorDialogBuilder(this, connector.name)
           builder.onConfirm {
               sonarViewModel.connect(connector); connectorDialog = null
           }
           builder.onCancel { connectorDialog = null }
           connectorDialog = builder.build()
           connectorDialog?.show()
       }
    }

    /**
     * The confirm action opens the system Wi-Fi settings.
     */
    private fun showWifiSettingsDialog() {
        val builder = WifiSettingsDialogBuilder(this)
        builder.onConfirm { startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)) }
        builder.onCancel {}
        builder.build().show()
    }

    /**
     * The overlay is added to android.R.id.content, above the whole layout, with a back stack
     * entry, and is tracked in currentFragment for onBackPressed.
     */
    private fun showOverlayFragment() {
        val fragment = OverlayFragment()

        this.currentFragment = fragment

        supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
    }
    /**
     * Clears currentFragment before removing the fragment, so a second call finds null and does
     * nothing.
     */
    private fun removeOverlayFragment() {
        currentFragment?.apply {
            currentFragment = null
            supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }


    /**
     * Shows the map handles and back button. On first creation it waits for a layout pass so the
     * button has a size and position. It then builds the drag listener from them, centers the
     * button and handles on the display center and offsets the panels. With a 120 px button, ctr
     * is 60 and the button's left edge goes 60 px left of the center. Later calls reuse the
     * listener and offset from the button's current center.
     */
    private fun showMap(isMapCreated: Boolean) {
        Timber.d("showMap() called with: isMapCreated = [$isMapCreated]")
        leftHandle.visibility = View.VISIBLE
        rightHandle.visibility = View.VISIBLE
        backButton.fadeVisibility(true)
        if (!isMapCreated) {
            // The button size and position are only known after the first layout pass
            val vto = backButton.viewTreeObserver
            vto.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    backButton.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val ctr = backButton.width / 2

                    sonarSceneViewTouch = DragTouchListener(backButton.x, backButton.y, ctr, this@MainSonarActivity)
                    backButton.setOnTouchListener(sonarSceneViewTouch)

                    val x = centerX(this@MainSonarActivity.displaySize()).toFloat()
                    backButton.x = x - ctr
                    leftHandle.x = x - leftHandle.width / 2f
                    rightHandle.x = x - rightHandle.width / 2f
                    setPanelOffset(x)
                }

            })
        } else {
            backButton.setOnTouchListener(sonarSceneViewTouch)
            setPanelOffset(backButton.x + backButton.width / 2f)
        }
        sonarViewModel.removeOverlay()
    }

    /**
     * Hides the handles and back button and moves the panel offset to minus half the button width.
     * The integer division runs first, so a 121 px button gives -60f. The button stops taking
     * drags.
     */
    private fun hideMap() {
        leftHandle.visibility = View.GONE
        rightHandle.visibility = View.GONE
        backButton.fadeVisibility(false)
        setPanelOffset(backButton.width / 2 * -1f)
        backButton.setOnTouchListener(null)
        onMapHidden()
    }

    /**
     * Collapses the mark menu button before hiding it, pushes the overlay image and map button
     * down 350 px and tells the missing-map toast that the map is hidden.
     */
    override fun onMapHidden() {
        sonarViewModel.onMapHidden()
        val fab = findViewById<MarkerPoiFloatingActionButton>(eu.eldenia.app.R.id.markMenuFab)
        fab.setState(MarkerPoiFloatingActionButton.ButtonState.Collapsed)
        findViewById<MarkerPoiFloatingActionButton>(eu.eldenia.app.R.id.markMenuFab).visibility = View.GONE
        findViewById<AppCompatImageView>(eu.eldenia.app.R.id.mapOverlayImage).alpha = 0f
        findViewById<AppCompatImageView>(eu.eldenia.app.R.id.mapOverlayImage).translationY = 350f
        findViewById<FloatingActionButton>(eu.eldenia.app.R.id.mapFab).translationY = 350f
        findViewById<View>(eu.eldenia.app.R.id.mapButtonsLayout).visibility = View.GONE
        missingMapToastViewModel.dispatch(MainTexts.Action.Hidden)
    }

    /**
     * Shows the mark menu button and the map buttons again and tells the toast view model that the
     * map is shown.
     */
    override fun onMapShown() {
        findViewById<MarkerPoiFloatingActionButton>(eu.eldenia.app.R.id.markMenuFab).visibility = View.VISIBLE
        findViewById<View>(eu.eldenia.app.R.id.mapButtonsLayout).visibility = View.VISIBLE
        missingMapToastViewModel.dispatch(MainTexts.Action.Shown)
    }

    private fun onConnectClick(view: View) {
        sonarViewModel.onConnectPressed()
    }

    /**
     * The connection issue button sends connect presses to sonarViewModel.
     */
    private fun setupConnectButton() {
        val connectListener = View.OnClickListener {
            view -> onConnectClick(view)
        }

        val button = findViewById<AppCompatButton>(eu.eldenia.app.R.id.connectionIssueButton)
        button.setOnClickListener(connectListener)
    }

    private fun onLeftDrawerClick(view: View) {
        drawerLayout.openDrawer(Gravity.START)
    }

    private fun onRightDrawerClick(view: View) {
        drawerLayout.openDrawer(Gravity.END)
    }

    /**
     * The left and right drawer buttons open the start and end drawers.
     */
    private fun setupDrawerButtons() {
        val leftDrawerClickListener = View.OnClickListener {
            view -> onLeftDrawerClick(view)
        }
        findViewById<AppCompatImageView>(eu.eldenia.app.R.id.leftDrawerButton).setOnClickListener(leftDrawerClickListener)

        val rightDrawerClickListener = View.OnClickListener {
            view -> onRightDrawerClick(view)
        }
        findViewById<AppCompatImageView>(eu.eldenia.app.R.id.rightDrawerButton).setOnClickListener(rightDrawerClickListener)
    }

    /**
     * Initializes the scene with the display width taken from Resources.getSystem(), not from this
     * activity's resources. This activity becomes its renderer listener.
     */
    private fun setupScene() {
        findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).initialize(true, Resources.getSystem().displayMetrics.widthPixels)
        findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).setRendererListener(this)
    }

    private fun showLocationPermissionToast() {
        showToast(R.string.toast_request_location_permission)
    }

    private fun observeSensors() {
        observe(sonarViewModel.mapVisibility, ::onMapVisibilityChanged)
        // Scan type and depth unit values arrive as integers and are converted with fromInt before
        // being passed back to sonarViewModel.
        observe(sonarViewModel.scanTypes) {
            var st = ScanMode.fromInt(it)
            sonarViewModel.setScanMode(st)
        }
        observe(sonarViewModel.depthUnits) {
            var st = Visualization.fromInt(it)
            sonarViewModel.setVisualization(st)
        }

        // Shows the render options and reserves space at the end for the depth ruler plus their
        // expanded width. With a 40 px ruler and 200 px options, marginEnd becomes 240. Without
        // render options only the ruler width counts.
        observeNullable(sonarViewModel.renderOptionsEnabled) {
            hideDarkBackground()
            findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.setVisible(true)
            val space = findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace)
            val params = space.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).depthRuler.rulerWidth() + (findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.expandedWidth() ?: 0)
            findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace).layoutParams = params
        }

        // Same calculation as above, but with the collapsed width of the render options.
        observeNullable<Unit>(sonarViewModel.renderOptionsHidden) {
            findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.setVisible(false)
            val space = findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace)
            val params = space.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).depthRuler.rulerWidth() + (findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.collapsedWidth() ?: 0)
            findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace).layoutParams = params
        }
    }

    /**
     * The confirm action starts the e-mail intent built below.
     */
    private fun showContactDialog() {
        val builder = ContactDialogBuilder(this)
        builder.onConfirm { startActivity(createEmailIntent()) }
        builder.onCancel { }
        builder.build().show()
    }

    /**
     * Builds a mailto intent with the support recipient in EXTRA_EMAIL.
     */
    private fun createEmailIntent(): Intent {
        return Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
        }
    }

    /**
     * When the resolver has a resolution, it is used with this activity and the request code.
     * Otherwise an alert asks the user to enable location services: OK opens the location settings
     * with the same request code, and Cancel shows the required-location toast.
     */
    private fun resolveLocationError(resolver: LocationServicesCheck.LocationServicesResolver, requestCode: Int) {

        resolver.resolution?.run {
            this.a(this@MainSonarActivity, requestCode)
        } ?: {
            AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_message_enable_location_services)
                    .setPositiveButton(R.string.button_ok) { dialog, _ -> openLocationSettings(dialog, requestCode) }
                    .setNegativeButton(R.string.button_cancel, this::cancelLocationDialog)
                    .create().show()
        }()
    }
    private var mapSuggestionDialog: AlertDialog? = null

    /**
     * Scene listener callbacks: time goes to sonarViewModel, while zoom and pan changes are sent
     * as SonarScreenAction values.
     */
    override fun onTimeChanged(time: Long) {
        sonarViewModel().onTimeChanged(time)
    }

    override fun onZoomChanged(zoom: Float) {
        sonarScreenContract().dispatch(SonarScreenAction.ZoomChanged(zoom))
    }

    override fun onPanChanged(pan: Float) {
        sonarScreenContract().dispatch(SonarScreenAction.PanChanged(pan))
    }

    /**
     * runOnUiThread runs at once on the main thread and otherwise posts there, so the action
     * button is hidden safely even when the recording callback comes from another thread.
     */
    override fun onRecordingStarted() {
        sonarViewModel().onRecordingStarted()
        sonarScreenContract().dispatch(SonarScreenAction.RecordingStarted)
        runOnUiThread {
            findViewById<FloatingActionButton>(ViewIds.sonarActionButton).hide()
        }
    }

    /**
     * Undoes onRecordingStarted: both view models are told, and the action button is shown again
     * on the main thread.
     */
    override fun onRecordingStopped() {
        sonarViewModel().onRecordingStopped()
        sonarScreenContract().dispatch(SonarScreenAction.RecordingStopped)
        runOnUiThread {
            findViewById<FloatingActionButton>(ViewIds.sonarActionButton).show()
        }
    }

    private fun showLocationRequiredToast() {
        ToastUtils.show(this, R.string.toast_required_location)
    }

    /**
     * The dialog is created inside lifecycleScope, so it is not shown once the activity is
     * destroyed. Its positive action opens the location source settings.
     */
    private fun showLocationServicesDisabledDialog(): Job {
        return lifecycleScope.launch {
            LocationServicesDisabledDialog(
                this@MainSonarActivity,
                { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                {}
            ).create().show()
        }
    }

    /**
     * The result of the settings screen returns to onActivityResult under the request code the
     * caller passed.
     */
    private fun openLocationSettings(dialog: DialogInterface, requestCode: Int) {
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
        dialog.dismiss()
    }

    private fun cancelLocationDialog(dialog: DialogInterface, which: Int) {
        showLocationRequiredToast()
        dialog.cancel()
    }

    /**
     * Every sonar data value replaces the scene view's data and triggers a refresh and a new
     * layout.
     */
    private fun observeSonarData() {
        observeLiveData(sonarViewModel().sonarData(), this) { sonarDataDao ->
            findViewById<SceneView>(ViewIds.sceneView).setData(sonarDataDao)
            findViewById<SceneView>(ViewIds.sceneView).refresh()
            findViewById<SceneView>(ViewIds.sceneView).requestLayout()
        }
    }

    /**
     * With the map fragment added, adding the catch starts at once. Otherwise a progress bar shows
     * for 3 seconds, after which the map state is updated or, when scanning is not allowed, the
     * catch is finished.
     */
    private fun handleCatchImageResult() {
        when (isMapFragmentAdded()) {
            true -> startAddingCatchPhoto()
            false ->
                lifecycleScope.launch {
                    findViewById<ProgressBar>(ViewIds.addCatchProgressBar).visibility = View.VISIBLE
                    delay(3000)
                    findViewById<ProgressBar>(ViewIds.addCatchProgressBar).visibility = View.GONE
                    when (isScanningAllowed()) {
                        true -> updateMapState()
                        false -> sonarViewModel().finishAddingCatch()
                    }
                }
        }
    }

    /**
     * A cancelled marker dialog returns the marker button to Idle.
     */
    private fun onMarkerDialogCancelled(dialog: DialogInterface?) {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton).setState(MarkerPoiFloatingActionButton.State.Idle)
    }

    /**
     * The marker button shows Adding while sonarViewModel starts the catch flow; startAddingMark
     * below does the same for marks.
     */
    private fun startAddingCatchPhoto() {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton).setState(MarkerPoiFloatingActionButton.State.Adding)
        sonarViewModel().startAddingCatch()
    }

    private fun startAddingMark() {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton).setState(MarkerPoiFloatingActionButton.State.Adding)
        sonarViewModel().startAddingMark()
    }

    /**
     * Positive opens the camera inside a coroutine, negative opens the gallery picker and neutral
     * updates the map state. Cancelling the dialog resets the marker button.
     */
    private fun showAddCatchPhotoDialog() {
        AddCatchPhotoDialog(this, R.string.marks_title_add_photo_of_catch).apply {
            onPositive({ lifecycleScope.launch { openCamera() } })
            onNegative({ showGalleryPicker() })
            onNeutral({ updateMapState() })
            create().apply {
                setOnCancelListener { onMarkerDialogCancelled(it) }
                show()
            }
        }
    }

    private fun openCamera() {
        // The photo comes back to onActivityResult under request code 512 with the URI in the
        // "URI" extra.
        startActivityForResult(CameraActivity.newIntent(applicationContext), 512)
    }

    /**
     * Configures ImagePicker with GALLERY_ONLY return mode, the select-a-photo string and its
     * theme; its result is picked up in onActivityResult through ImagePicker.shouldHandle.
     */
    private fun openImagePicker() {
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

    // Consumes the click without any action.
    private fun ignoreClick(view: View?) {
    }

    /**
     * Closes the end drawer first, then adds the promotion fragment to mainContainer with a fade
     * and no back stack entry.
     */
    private fun showDistanceToSonarPromotion() {
        if (drawerLayout().isDrawerOpen(GravityCompat.END)) {
            drawerLayout().closeDrawer(GravityCompat.END)
        }

        supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.mainContainer, DistanceToSonarPromotionFragment.newInstance(false))
                .commit()
    }

    /**
     * Uses the connectorDialog slot and dismisses whatever it holds first. Both buttons clear the
     * slot. The negative button reports DownloadDeclinedForever when the dialog's checkbox is
     * checked and DownloadDeclined otherwise.
     */
    private fun showDownloadMapSuggestionDialog(data: MapDownloadContract.State.DownloadSuggested) {
        timber.log.Timber.i("showDownloadMapSuggestionDialog() called with: data = [$data]")

        connectorDialog?.dismiss()

        connectorDialog = DownloadMapSuggestionDialog(this, data.title, data.description).apply {
            onPositive {
                connectorDialog = null
                sonarViewModel().onMapDownloadAction(MapDownloadContract.Action.DownloadAccepted)
            }

            onNegative {
                connectorDialog = null
                sonarViewModel().onMapDownloadAction(
                    if (isChecked()) MapDownloadContract.Action.DownloadDeclinedForever
                    else MapDownloadContract.Action.DownloadDeclined
                )
            }
        }.create()
        connectorDialog?.show()
    }

    /**
     * While downloading, no suggestion dialog stays open: both slots are dismissed and cleared
     * before the title, status and progress are filled in.
     */
    private fun showMapDownloadProgress(data: MapDownloadContract.State.Downloading) {
        connectorDialog?.dismiss()
        connectorDialog = null
        mapSuggestionDialog?.dismiss()
        mapSuggestionDialog = null

        findViewById<TextView>(ViewIds.mapDownloadTitleText).text = data.title
        findViewById<TextView>(ViewIds.mapDownloadStatusText).text = data.description
        findViewById<ContentLoadingProgressBar>(ViewIds.mapDownloadProgressBar).progress = data.progress
    }

    /**
     * Replaces any open connector or suggestion dialog. Each button dismisses the dialog and
     * reports accept or decline to sonarViewModel.
     */
    private fun showMapSuggestionDialog(data: MapDownloadContract.State.MapSuggested) {
        connectorDialog?.dismiss()
        connectorDialog = null
        mapSuggestionDialog?.dismiss()

        mapSuggestionDialog = MapSuggestionDialog(this).apply {
            setMapInfo(data.mapInfo)

            onPositive {
                mapSuggestionDialog?.dismiss()
                sonarViewModel().onMapDownloadAction(MapDownloadContract.Action.MapSuggestionAccepted)
            }

            onNegative {
                mapSuggestionDialog?.dismiss()
                sonarViewModel().onMapDownloadAction(MapDownloadContract.Action.MapSuggestionDeclined)
            }

        }.create()
        mapSuggestionDialog?.show()
    }

    /**
     * Ignored entirely while a top fragment is visible. Otherwise the download view is visible
     * only in the Downloading state, and each state gets its own dialog or progress display.
     */
    private fun showMapDownloadState(state: MapDownloadContract.State) {
        if (topFragment()?.isVisible == true) {
            return
        }

        findViewById<View>(ViewIds.suggestedMapDownloadView).visibility =
            if (state is MapDownloadContract.State.Downloading) View.VISIBLE else View.GONE
        when (state) {
            is MapDownloadContract.State.DownloadSuggested -> showDownloadMapSuggestionDialog(state)
            is MapDownloadContract.State.Downloading -> showMapDownloadProgress(state)
            is MapDownloadContract.State.MapSuggested -> showMapSuggestionDialog(state)
        }
    }

    /**
     * Results are checked in order: ImagePicker results first, which return early, then code 5
     * whatever the result code, then code 4 by OK or CANCELED, and finally codes that only count
     * on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            true -> {
                val image = ImagePicker.getFirstImageOrNull(data)?.uri
                sonarViewModel().onGalleryImageSelected(image)
                handleCatchImageResult()
                return
            }
        }

        when (requestCode) {
            // Code 5 counts as accepted regardless of the result code.
            5 -> sonarViewModel().onRequestAccepted()
        }

        when (requestCode) {
            // For code 4, a result code other than OK or CANCELED triggers neither callback.
            4 -> when (resultCode) {
                Activity.RESULT_OK -> sonarViewModel().onRequestAccepted()
                Activity.RESULT_CANCELED -> sonarViewModel().onRequestDeclined()
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                64 -> {
                    // Missing data or extras default to 0.0.
                    val minX = data?.getDoubleExtra("minX", 0.0) ?: 0.0
                    val minY = data?.getDoubleExtra("minY", 0.0) ?: 0.0
                    val maxX = data?.getDoubleExtra("maxX", 0.0) ?: 0.0
                    val maxY = data?.getDoubleExtra("maxY", 0.0) ?: 0.0
                    // Matches if any bound equals 0.0 and then returns, so a missing extra or a
                    // bound of exactly 0.0 (minX 0.0, for example) skips the move. Only four
                    // non-zero bounds move the map, which is given the map fragment's width and
                    // height.
                    when (0.0) {
                        minX, minY, maxX, maxY -> return
                    }
                    deeperMapViewModel().handleAction(DeeperMapAction.MoveToBounds(minX, minY, maxX, maxY, mapFragment.width, mapFragment.height))
                }

                8 -> sonarViewModel().onSettingsConfirmed()
                512 -> {
                    // The camera photo URI is read from the "URI" extra and may be null; then it
                    // follows the same catch flow as a gallery image.
                    val image = data?.getParcelableExtra<Uri>("URI")
                    sonarViewModel().onCameraPhotoTaken(image)
                    handleCatchImageResult()
                }
            }
        }
    }

    private fun isMapFragmentAdded(): Boolean {
        // A mapFragment that is not assigned yet counts as not added, so reading it never throws.
        return mapFragment?.isAdded == true
    }
}
