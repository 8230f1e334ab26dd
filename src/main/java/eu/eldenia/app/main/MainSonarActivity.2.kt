package eu.eldenia.app.main

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldetia.peko.PermissionResult
import eu.eldenia.app.R as AppR
import eu.eldenia.app.dialog.MessageDialogBuilder
import eu.eldenia.app.extensions.animateWithStartDelay
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.map.toast.MissingMapPackageToastViewModel
import eu.eldenia.app.main.custom.DynamicSizeContentFrameLayout
import eu.eldenia.app.main.download.MapDownloadState
import eu.eldenia.app.main.filter.MapFilterFragment
import eu.eldenia.app.main.header.HeaderFragment
import eu.eldenia.app.main.viewmodel.MainViewModel
import eu.eldenia.app.modules.common.ui.display.DisplayUtils
import eu.eldenia.app.modules.data.animation.SceneView
import eu.eldenia.app.modules.draw.animation.ContentWidthListener
import eu.eldenia.app.quicksettings.live.fragment.LiveQuickSettingsFragment
import eu.eldenia.app.utils.base.MapAbstractActivity
import eu.eldenia.core.presentation.factory.ViewModelFactory
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainSonarActivity : MapAbstractActivity(), ContentWidthListener {

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var missingMapToastViewModel: MissingMapPackageToastViewModel
    lateinit var mainViewModel: MainViewModel

    private lateinit var mapFilterFragment: MapFilterFragment
    private lateinit var mapFragment: DeeperMapFragment
    private var currentFragment: Fragment? = null
    private var gestureDetector: GestureDetector? = null
    private var infoDialog: AlertDialog? = null

    /**
     * Lazy so that viewModelFactory is read on first use rather than at construction; touching
     * this before viewModelFactory is assigned throws UninitializedPropertyAccessException.
     */
    private val sonarViewModel: SonarViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SonarViewModel::class.java)
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit

        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {}
    private val onDeeperDataReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) = Unit
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainSonarActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this activity; CLEAR_TOP reuses an
                // existing instance in the task and finishes the activities above it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val quickSettingsFragment = LiveQuickSettingsFragment.newInstance()
        mapFilterFragment = MapFilterFragment.newInstance()
        mapFragment = DeeperMapFragment.newInstance()
        val headerFragment = HeaderFragment.newInstance()
        // After recreation the FragmentManager restores the fragments it already had, so adding
        // them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            // Unlike commit(), this does not throw if the state was already saved; the transaction
            // may then be lost.
            supportFragmentManager.beginTransaction()
                .add(R.id.navigationViewContainer, navigationFragment)
                .add(R.id.quickSettingsContainer, quickSettingsFragment)
                .add(R.id.filterContainer, mapFilterFragment)
                .add(R.id.mapContainer, mapFragment)
                .add(R.id.headerContainer, headerFragment)
                .commitAllowingStateLoss()
        }
        // The transaction above is committed asynchronously, so the container views from this
        // layout exist by the time the fragments are attached.
        setContentView(R.layout.activity_main_sonar)
        setupScene()
        // A transparent scrim leaves the content behind an open drawer undimmed.
        drawerLayout.setScrimColor(0)
        val drawerToggle = QuickSettingsDrawerToggle(this, drawerLayout)
        gestureDetector = GestureDetector(this, gestureListener)
        drawerLayout.addDrawerListener(drawerToggle)
        // Gestures go to the detector first; unhandled touches fall back to the activity's default handling
        findViewById<SceneView>(AppR.id.animationTransducerView).setOnTouchListener { _, event ->
            if (gestureDetector?.onTouchEvent(event) == true) true else super.onTouchEvent(event)
        }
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
    }

    private fun observeObserverOverlay() {
        // The tag lookup makes repeated emissions harmless: the overlay is added only when absent
        // and removed only when present.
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
        observe(sonarViewModel.agpsRefreshEvent) {
            AGPSFileRefreshWorker.startPeriodic(applicationContext)
        }
    }

    private fun bindClickListeners() {
        findViewById<FloatingActionButton>(AppR.id.rewindForwardFab).setOnClickListener {
            findViewById<FloatingActionButton>(AppR.id.rewindForwardFab).animateWithStartDelay(false)
            findViewById<SceneView>(AppR.id.animationTransducerView)?.animate(false)
            findViewById<SceneView>(AppR.id.animationTransducerView)?.scrollToEnd()
            sonarViewModel.onRewindForward()
        }
        // Consumes clicks so they don't reach the views below
        findViewById<View>(AppR.id.clickBlockerView).setOnClickListener { }
        findViewById<TextView>(AppR.id.downloadingMapsBackgroundButton).visibility = View.GONE
        findViewById<TextView>(AppR.id.downloadingMapsBackgroundButton).setOnClickListener {
            sonarViewModel.onDownloadAction(MapDownloadState.Action.Background)
        }
        findViewById<TextView>(AppR.id.downloadingMapsCancelButton).setOnClickListener {
            sonarViewModel.onDownloadAction(MapDownloadState.Action.Cancel)
        }
    }

    override fun setContentWidth(width: Int) {
        // The map container, location button and center image are centered on the middle of the
        // content. For example, width 1000 gives a center of 500, so a 100 px location button gets
        // x = 450. Dividing by a float keeps half pixels, so width 1001 gives a center of 500.5.
        alignMapContainer(width / 2)
        findViewById<FloatingActionButton>(AppR.id.locationButton).x = width / 2.toFloat() - findViewById<FloatingActionButton>(AppR.id.locationButton).width / 2
        findViewById<AppCompatImageView>(AppR.id.centerImageView).x = width / 2.toFloat() - findViewById<AppCompatImageView>(AppR.id.centerImageView).width / 2
        alignHeaderContainer(width)
    }

    private fun alignMapContainer(xToAlign: Int) {
        // Placing the container's own center on xToAlign needs x = xToAlign - width / 2. For
        // example, an 800 px container and xToAlign 500 give x = 100.
        val xSafeOrigin = findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).width / 2
        // A smaller xToAlign would need a negative x, so the content is hidden instead. With an
        // 800 px container, xToAlign 300 hides it.
        if (xToAlign < xSafeOrigin) {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).hideContent()
        } else {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).showContent()
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.mapContainer).x = (xToAlign - xSafeOrigin).toFloat()
        }
    }

    private fun alignHeaderContainer(xToAlign: Int) {
        // The header spans from xToAlign to the right screen edge. For example, a 1080 px screen
        // and xToAlign 600 leave 480 px.
        val xAvailableSpace = DisplayUtils.getScreenSize(this).width - xToAlign
        // The header is shown only if the whole headerTextView fits; it is hidden rather than
        // clipped.
        if (findViewById<AppCompatTextView>(AppR.id.headerTextView).width <= xAvailableSpace) {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).showContent()
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).layoutParams.width = xAvailableSpace
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).x = xToAlign.toFloat()
        } else {
            findViewById<DynamicSizeContentFrameLayout>(AppR.id.headerContainer).hideContent()
        }
    }

    private fun observeViewModel() {
        observe(sonarViewModel.connectResult, ::onConnectClick)
        observe(sonarViewModel.connectionChanged, ::onConnectionChanged)
        observeNullable(sonarViewModel.mapClickEvent) { onMapClick() }
        observeNullable(sonarViewModel.downloadClickEvent) { onDownloadClick() }
        observe(sonarViewModel.primaryRequestEvent) { request -> onNavigationItemSelected(request, 4) }
        observe(sonarViewModel.secondaryRequestEvent) { request -> onNavigationItemSelected(request, 8) }
        observeNullable(sonarViewModel.showFilterEvent) { showFilterFragment() }
        observeNullable(sonarViewModel.hideFilterEvent) { hideFilterFragment() }
        observeNullable(sonarViewModel.showMapEvent) { showMapFragment() }
        observe(sonarViewModel.distancePremiumEvent) { handleDistancePremiumClick() }
        observeNullable(sonarViewModel.temperatureUpdateEvent) { updateTemperature() }
    }

    private fun showLocationPermissionDialog() {
        val dialogBuilder = MessageDialogBuilder(this, R.string.connection_message_app_needs_to_access_your_location)
        dialogBuilder.setOnPositive {
            val intent = Intent()
            // Opens this app's system details page, where a permission refused earlier can be
            // granted by hand.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
        dialogBuilder.setOnNegative { }
        dialogBuilder.build().show()
    }

    /**
     * lifecycleScope cancels the request when the activity is destroyed, so no result is delivered
     * to a destroyed activity.
     */
    private fun requestLocation(): Job = lifecycleScope.launch {
        val result = requestLocationPermission(this)
        sonarViewModel.onLocationPermissionResult(result)
    }

    private suspend fun requestLocationPermission(scope: CoroutineScope): PermissionResult {
        return permissionManager.requestLocationPermission(this, scope)
    }

    private suspend fun requestBluetoothPermission(scope: CoroutineScope): PermissionResult {
        return permissionManager.requestBluetoothPermission(this, scope)
    }
}
