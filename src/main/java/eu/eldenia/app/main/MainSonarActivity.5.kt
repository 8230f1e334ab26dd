package eu.eldenia.app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rallevia.core.MapPos
import device.DeeperModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.home.MenuEvent
import eu.eldenia.app.home.MenuState
import eu.eldenia.app.main.filter.FilterAction
import eu.eldenia.app.main.filter.FilterEvent
import eu.eldenia.app.main.filter.FilterState
import eu.eldenia.app.main.filter.MapFilterFragment
import eu.eldenia.app.main.scanmode.FragmentAction
import eu.eldenia.app.main.scanmode.ScanModeSelectionViewModel
import eu.eldenia.app.main.toast.MissingMapPackageToastContract
import eu.eldenia.app.modules.data.animation.SceneView
import eu.eldenia.app.modules.draw.animation.DrawAnimationListener
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.app.ui.ViewUtils
import eu.eldenia.app.utils.base.MapAbstractActivity
import viewmodel.ViewModelFactory
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * Main sonar screen. It ties the sonar scene view, map, filter panel, drawer and dialogs to the
 * activity lifecycle, and registers and unregisters receivers and callbacks in matching lifecycle
 * pairs.
 */
class MainSonarActivity : MapAbstractActivity(), DrawAnimationListener {

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var scanModeSelectionViewModel: ScanModeSelectionViewModel
    private lateinit var mapFilterFragment: MapFilterFragment
    private lateinit var mapFragment: DeeperMapFragment
    private var currentFragment: Fragment? = null
    private lateinit var gestureDetector: GestureDetector
    private var alertDialog: AlertDialog? = null
    private var deviceDialog: AlertDialog? = null
    private var transientDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    private var infoDialog: AlertDialog? = null

    private fun renderMissingMapToast(state: MissingMapPackageToastContract.State) {
        timber.log.Timber.d("renderMissingMapToast() called with: state = [$state]")
        findViewById<View>(R.id.missingMapPackageToast).isVisible = state.isVisible
        findViewById<View>(R.id.missingMapPackageToast)
            .findViewById<AppCompatTextView>(R.id.title).text = state.title
        findViewById<View>(R.id.missingMapPackageToast)
            .findViewById<AppCompatTextView>(R.id.description).text = state.message
    }

    /**
     * Reacts only to its own action. It is registered on the local broadcast manager, so it only
     * receives broadcasts sent inside this process.
     */
    private val onDeeperDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "BROADCAST_DEEPER_DATA_RECEIVED") {
                sonarViewModel.onDeeperDataReceived()
            }
        }
    }

    /**
     * Filters
     */

    private fun observeFilterStates() {
        val owner: LifecycleOwner = this
        b.a.a.a.b_2.a(owner, filterViewModel) { state: b.a.b.b.a.d_2 ->
            if (state is FilterState) {
                applyMapSettings(
                    state.isSeaChartsActive,
                    state.isGlobalBathymetryOn,
                    state.isPersonalBathymetryOn,
                    state.isDepthLabelsOn
                )
            }
        }
        b.a.a.a.b_2.b(owner, filterViewModel) { event: b.a.b.b.a.a_2<*> ->
            when (event.b()) {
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
     * All three map layers get an explicit enable or disable on every state. The sea charts button
     * is tinted orange when charts are on and a light tertiary colour when they are off.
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
     * Does nothing when the map has no focus position. After 100 ms the pin view is reset to full
     * scale, fully transparent and y = 350 px, ready for its next animation.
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
        // finish() removes this screen, so back from authentication does not return here.
        observeNullable(sonarViewModel.authenticationRequired) {
            startActivity(AuthenticationActivity.createIntent(this))
            finish()
        }
    }

    private fun observeSonarState() {
        observe(sonarViewModel.sonarState, ::renderSonarState)
    }

    private fun observeMenuState() {
        val owner: LifecycleOwner = this
        b.a.a.a.b_2.b(owner, homeViewModel) { event: b.a.b.b.a.a_2<*> ->
            if (event.b() is MenuEvent.Close) {
                reactToCloseNavigationDrawerEvent()
            }
        }

        // Menu icon
        b.a.a.a.b_2.a(owner, homeViewModel) { state: b.a.b.b.a.d_2 ->
            if (state is MenuState) {
                // The plain icon is shown only when every notification is read. Otherwise the icon
                // with the notification badge is shown.
                findViewById<AppCompatImageView>(R.id.btn_menu).setImageResource(if (state.allNotificationsRead) R.drawable.ic_menu else R.drawable.ic_menu_with_notification)
            }
        }
    }

    /**
     * Launched on lifecycleScope, so the drawer is closed on the main thread and the work is
     * cancelled once the activity is destroyed.
     */
    private fun reactToCloseNavigationDrawerEvent(): Job = lifecycleScope.launch {
        drawerLayout.closeDrawers()
    }

    /*************************************************************************
     * Connector
     */

    private fun setController(controller: DeeperModel) {
        findViewById<SceneView>(R.id.liquid).setDeeperModel(controller)
    }

    /**
     * bind() here is paired with unbind() in onStop.
     */
    override fun onStart() {
        super.onStart()
        sonarViewModel.bind(this)
        sendDisconnectBroadcast()
    }

    override fun onResume() {
        super.onResume()

        localBroadcastManager
            .registerReceiver(
                onDeeperDataReceiver,
                IntentFilter().apply {
                    addAction("BROADCAST_DEEPER_DATA_RECEIVED")
                }
            )
        setSceneActive(true)
        sonarViewModel.applySettings(sonarSettings.current())

        registerNetworkCallback()

        // Runs only while the activity is resumed. The 1500 ms wait is suspended during pause, and
        // each resume queues one more default filter action.
        lifecycleScope.launchWhenResumed {
            delay(1500)
            filterViewModel.handleAction(FilterAction.Default)
        }
    }

    /**
     * Dialogs and the data receiver are released before super.onPause(). The receiver is
     * registered again on every onResume, so the two calls must stay paired.
     */
    override fun onPause() {
        deviceDialog?.dismiss()
        deviceDialog = null
        transientDialog?.dismiss()
        transientDialog = null
        localBroadcastManager.unregisterReceiver(onDeeperDataReceiver)
        setSceneActive(false)
        sonarViewModel.pause()
        super.onPause()
    }

    /**
     * The change is deferred to the next global layout pass, so a call made before the view is
     * laid out still takes effect. The listener removes itself first, so it fires only once per
     * call, with the value captured at call time.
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

    override fun onDestroy() {
        errorDialog?.dismiss()
        errorDialog = null
        if (infoDialog != null) {
            infoDialog!!.dismiss()
        }
        infoDialog = null
        // The renderer listener is cleared before release() so no callback reaches a released
        // scene.
        findViewById<SceneView>(R.id.liquid).setRendererListener(null)
        findViewById<SceneView>(R.id.liquid).release()
        backButton.setOnTouchListener(null)

        unregisterNetworkCallbackSafely()
        unregisterReceiver(disconnectDeeperBroadcastReceiver)
        super.onDestroy()
    }

    private val disconnectDeeperBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            sonarViewModel.disconnect()
        }
    }

    private fun registerDisconnectReceiver() {
        registerReceiver(disconnectDeeperBroadcastReceiver, IntentFilter("smart_sonar.action.DISCONNECT_FROM_DEEPER"))
    }

    private var connectivityManager: ConnectivityManager? = null

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                sonarViewModel.onNetworkAvailable()
            }

            override fun onLost(network: Network) {
                sonarViewModel.onNetworkLost()
            }
        }

    private fun registerNetworkCallback() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val requestBuilder = NetworkRequest.Builder()
        connectivityManager?.registerNetworkCallback(requestBuilder.build(), networkCallback)
    }

    /**
     * Any exception from unregistering is logged instead of thrown, for example when the callback
     * was never registered. If registerNetworkCallback never ran, connectivityManager is null and
     * this does nothing.
     */
    private fun unregisterNetworkCallbackSafely() {
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (exception: Exception) {
            timber.log.Timber.d(exception)
        }
    }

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
     * post() queues the resize on the view's message queue, so it runs after the new configuration
     * has been applied to the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        findViewById<SceneView>(R.id.liquid).post { refreshSceneView() }
    }

    /*************************************************************************
     * Navigation
     */

    companion object IntentFactory {
        /**
         * NEW_TASK allows starting from a non-activity context. CLEAR_TOP reuses an existing
         * instance and removes any activities above it.
         */
        fun createIntent(context: Context) =
            Intent(context, MainSonarActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Checked in priority order: open drawers, overlay fragment, scan mode selection, then the
     * filter panel. Default back handling runs only when none of these is open and forEachDeep
     * returns false for the suggested-map view.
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
                if (supportFragmentManager.backStackEntryCount <= 0) {
                    // Nothing left to go back to: terminate the process
                    exitProcess(-1)
                }
                super.onBackPressed()
            }
        }
    }
}
