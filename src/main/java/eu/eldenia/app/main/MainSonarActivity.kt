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

class MainSonarActivity : MapAbstractActivity(), DrawAnimationListener {

    private var mapFilterFragment: FilterRouter? = null

    private var mapFragment: DeeperMapFragment? = null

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

    private var connectorDialog: AlertDialog? = null

    private var gestureDetector: GestureDetector? = null

    private var connectivityManager: ConnectivityManager? = null
    private var alertDialog: AlertDialog? = null
    private var deviceDialog: AlertDialog? = null
    private var promptDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    private var infoDialog: AlertDialog? = null

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is started. Any close of the launched activity is forwarded,
     * whatever its result code.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityClosed(result)
    }

    /**
     * ConnectivityManager may deliver this off the main thread, so the view model call must
     * tolerate any thread.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                sonarViewModel.onNetworkAvailable()
            }
        }

    /**
     * The network callback is unregistered first, so no further onNetworkAvailable calls reach the
     * view model once the disconnect is being handled.
     */
    private val disconnectDeeperBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            timber.log.Timber.d("onReceive() called with: context = [$context], intent = [$intent]")
            unregisterNetworkCallbackSafely()
            sonarViewModel.onConnectionBroadcast()
        }
    }

    private val connectionListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                f1: Float,
                f2: Float
            ): Boolean {
                // Measured from the gesture's first down event, not since the previous scroll. For
                // example, dx = 150 and dy = 40 scrolls the view, while dx = 80 is ignored.
                val f3 = e2.x - e1.x
                val f4 = e2.y - e1.y
                // Only a mainly horizontal swipe longer than 100 px scrolls the sonar view
                if (abs(f3) > abs(f4) && abs(f3) > 100f) {
                    findViewById<SceneView>(AppIds.sonarView).setScrolling(true, f3)
                    // f1 is the distance since the last scroll event, so the view moves in small
                    // steps while the swipe continues.
                    findViewById<SceneView>(AppIds.sonarView).scrollBy(f1)
                    findViewById<SceneView>(AppIds.sonarView).redraw()
                    findViewById<SceneView>(AppIds.sonarView).requestLayout()
                }
                // Returning false leaves the event unconsumed even when the sonar view scrolled.
                return false
            }

            // Returning true claims the down event, so the later scroll events of the same gesture
            // reach this listener.
            override fun onDown(event: MotionEvent?): Boolean = true
        }

    private val onDeeperDataReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "BROADCAST_DEEPER_DATA_RECEIVED") {
                    // Posted to the view's queue, so the redraw runs on the UI thread whatever
                    // thread sent the broadcast.
                    findViewById<SceneView>(AppIds.sonarView).post {
                        findViewById<SceneView>(AppIds.sonarView).redraw()
                    }
                }
            }
        }

    override fun getContainer(): FrameLayout = findViewById(R.id.mapContainer)

    override fun getBackButton(): AppCompatImageButton = findViewById(R.id.mapFab)

    override fun getLeftHandle(): View = findViewById(R.id.mapLineTop)

    override fun getRightHandle(): View = findViewById(R.id.mapLineBottom)

    override fun getTopPanel(): View = findViewById(R.id.startShadow)

    override fun getBottomPanel(): View = findViewById(R.id.endShadow)

    override fun getDrawerLayout(): DrawerLayout = findViewById(R.id.mainDrawerLayout)

    /**
     * Looked up by tag on every read. It is null whenever no fragment with that tag is attached.
     */
    private val firmwareUpgradeFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("FirmwareUpgradeFragmentTag")
    private val scanModeSelectionFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("ScanModeSelectionFragmentTag")

    private val homeViewModel: SonarViewModel by viewModels { viewModelFactory }
    private val quickSettingsViewModel: LiveViewModel by viewModels { viewModelFactory }
    private val inactiveToastViewModel: InactiveQuickSettingsToastViewModel by viewModels { viewModelFactory }
    private val filterViewModel: FilterViewModel by viewModels { viewModelFactory }
    private val sonarViewModel: SonarScreenViewModel by viewModels { viewModelFactory }
    private val viewModel: MapSettingsViewModel by viewModels { viewModelFactory }
    /**
     * Not built by the factory: one instance is created on first access and lives with this
     * activity instance.
     */
    private val settingsViewModel: AppSettings by lazy { AppSettings() }

    private fun onActivityClosed(result: ActivityResult) {
        sonarViewModel.onActivityResultClosed()
    }

    companion object {

        /**
         * NEW_TASK lets a non-activity context start this screen. CLEAR_TOP finishes any
         * activities above an existing instance of it.
         */
        fun createIntent(context: Context) = Intent(context, MainSonarActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
