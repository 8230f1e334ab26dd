/*
 * Hosts the main screen: it inflates a drawer layout, adds the navigation, quick settings and
 * developer overlay fragments on first creation, and renders the main content and a quick-settings
 * toast with Compose. One injected factory supplies five view models, and the activity relays
 * between them. It feeds the main view model's map and scan states into the map and scan view
 * models, and turns map, scan and side-menu events into main view model actions or calls. Code
 * alone opens the drawers: the start drawer holds the side menu and the end drawer holds quick
 * settings. A firmware upgrade fragment is shown or removed as the main view model's
 * firmwareUpgrade flow emits a message or null.
 */
package eu.eldenia.app.scan.live

import app.events.DismissAction
import app.events.ItemClickAction
import app.events.ItemOpenAction
import app.events.MapItemSelectedAction
import app.events.OnQuickSettingsClosed
import app.events.OnQuickSettingsOpened
import app.events.QuickSettingsToastClosed
import app.events.ShowDialogAction
import app.events.ShowInfoAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.Logger
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.app.scan.ScanAction
import eu.eldenia.app.scan.ScanEvent
import eu.eldenia.app.scan.ScanViewModel
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.core.utils.Id
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.features.map.presentation.map.MapAction
import eu.eldenia.features.map.presentation.map.MapEvent
import eu.eldenia.features.map.presentation.map.MapViewModel
import eu.eldenia.fishdeeper.R
import ui.theme.AppTheme
import app.components.HorizontalPadding
import app.components.ToastBackgroundColor
import app.components.ToastTextColor
import app.di.inject.MainScreen
import app.di.inject.MainScreenViewModel
import javax.inject.Inject
import viewmodel.ViewModelFactory
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation2.MenuAction
import app.navigation.NavigationFragment
import app.navigation2.MenuViewModel
import app.navigation2.NavigationDrawerEvent
import app.ui.binding.ScanBinding
import app.di.ErrorAction
import app.ui.components.ToastBanner
import app.quicksettings.live2.LiveScanQuickSettingsViewModel
import alarm.QuickSettingsAction
import app.quicksettings.live2.LiveScanQuickSettingsFragment as QuickSettingsScreen

class MainScreenActivity : BaseActivity() {

    /**
     * Each view model delegate below reads this in its factoryProducer on first access, so it must
     * be set before any view model is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Each delegate creates its view model lazily and keeps it in the activity's ViewModelStore,
     * so state survives configuration changes while the binding and Compose content are rebuilt.
     */
    private val mainViewModel: MainScreenViewModel by viewModels(factoryProducer = { viewModelFactory })
    private val sideMenuViewModel: MenuViewModel by viewModels(factoryProducer = { viewModelFactory })
    private val quickSettingsViewModel: LiveScanQuickSettingsViewModel by viewModels(factoryProducer = { viewModelFactory })
    private val mapViewModel: MapViewModel by viewModels(factoryProducer = { viewModelFactory })
    private val scanViewModel: ScanViewModel by viewModels(factoryProducer = { viewModelFactory })

    companion object {
        // With CLEAR_TOP, a running instance already in the task has the activities above it
        // cleared. NEW_TASK lets callers start it from a non-activity context.
        fun createIntent(context: Context) = Intent(context, MainScreenActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Assigned in onCreate before the composables, drawer listener and collectors that read it are
     * set up.
     */
    private lateinit var binding: ScanBinding

    /**
     * Enabled from construction, so it handles every back press unless a callback added later and
     * enabled takes precedence.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.debug("handleOnBackPressed() called")
            // The order is fragment back stack, then start drawer, then end drawer. Example: with
            // one back stack entry and the side menu open, the first press pops the entry, the
            // second closes the menu and the third exits.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    // Nothing left to close: terminate the app process
                    exitProcess(-1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding = ScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the FragmentManager restores these fragments itself, so adding them
        // again would put duplicates in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.main_navigation_container, NavigationFragment.newInstance())
                add(R.id.quick_settings_container, QuickSettingsScreen.newInstance())
                add(R.id.developer_overlay_container, DeveloperOverlayFragment.newInstance())
            }.commit()
        }
        // These run after setContentView because every one of them reads the binding.
        setMainScreen()
        setQuickSettingsToastScreen()
        observeSideMenuEvents()
        setupDrawer()
        observeMapEvents()
        observeMainFlows()
    }

    private fun setMainScreen() {
        binding.mainView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.mainView.setContent {
            AppTheme {
                // Reading uiState.value here subscribes the composition to it, so the effect runs
                // on first composition and again each time menuRefreshKey changes, refreshing the
                // side menu.
                LaunchedEffect(mainViewModel.uiState.value.menuRefreshKey) {
                    sideMenuViewModel.dispatch(MenuAction.Refresh)
                }
                // remember without keys keeps one lambda instance across recompositions, so
                // MainScreen receives the same callbacks each time.
                val openQuickSettings = remember {
                    { binding.drawerLayout.openDrawer(GravityCompat.END) }
                }
                // Unlike openQuickSettings, this also tells the quick settings view model it was
                // opened. The drawer listener separately reports OnQuickSettingsOpened to the main
                // view model once the drawer has finished opening.
                val openQuickSettingsAndNotify = remember {
                    {
                        binding.drawerLayout.openDrawer(GravityCompat.END)
                        quickSettingsViewModel.dispatch(QuickSettingsAction.Opened)
                    }
                }
                val openSideMenu = remember {
                    { binding.drawerLayout.openDrawer(GravityCompat.START) }
                }
                val onItemOpen = remember {
                    { id: Id -> mainViewModel.dispatch(ItemOpenAction(id)) }
                }
                val onItemClick = remember {
                    { id: Id -> mainViewModel.dispatch(ItemClickAction(id)) }
                }
                val onScanRequested = remember {
                    { scanViewModel.dispatch(ScanAction.StartRequested) }
                }
                val openAuthentication = remember {
                    {
                        startActivity(AuthenticationActivity.createIntent(this@MainScreenActivity, true))
                    }
                }

                // Arguments are positional, so their order must match MainScreen's parameter
                // order.
                MainScreen(
                    mainViewModel,
                    openQuickSettings,
                    openQuickSettingsAndNotify,
                    openSideMenu,
                    onItemOpen,
                    onItemClick,
                    onScanRequested,
                    openAuthentication,
                )
            }
        }
    }

    private fun setQuickSettingsToastScreen() {
        binding.quickSettingsToastContainer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.quickSettingsToastContainer.setContent {
            AppTheme {
                // The delegate reads the State during composition, so the toast recomposes
                // whenever uiState changes and fades in or out over 400 ms as isVisible flips.
                val uiState by mainViewModel.uiState
                AnimatedVisibility(
                    visible = uiState.quickSettingsToast.isVisible,
                    enter = fadeIn(animationSpec = tween(400)),
                    exit = fadeOut(animationSpec = tween(400)),
                ) {
                    // The text is the same resource whatever the state holds; only visibility
                    // comes from the view model.
                    val message = stringResource(R.string.dialog_message_deeper_not_connected)
                    val shape = RoundedCornerShape(2.dp)
                    val textColor = ToastTextColor
                    val borderColor = Color(0x0DFFFFFF)
                    val textStyle = MaterialTheme.typography.subtitle2
                    val backgroundColor = ToastBackgroundColor
                    ToastBanner(
                        text = message,
                        title = null,
                        modifier = Modifier.fillMaxSize().padding(horizontal = HorizontalPadding),
                        textStyle = textStyle,
                        textColor = textColor,
                        borderColor = borderColor,
                        iconRes = R.drawable.ic_quick_settings_not_available,
                        closeIconRes = R.drawable.ic_close_alert_white,
                        shape = shape,
                        backgroundColor = backgroundColor,
                        onClose = { mainViewModel.dispatch(QuickSettingsToastClosed) },
                    )
                }
            }
        }
    }

    /**
     * The first three collectors run only while the activity is at least STARTED and restart each
     * time it returns there. collectLatest cancels work for a state still being handled when a
     * newer one arrives.
     */
    private fun observeMainFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.mapState.collectLatest { state ->
                    mapViewModel.onAction(MapAction.UpdateState(state))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.scanComponentState.collectLatest { state ->
                    scanViewModel.dispatch(ScanAction.UpdateState(state))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses collect rather than collectLatest, so each emission is fully handled. A
                // non-null message shows the upgrade screen and null removes it.
                mainViewModel.firmwareUpgrade.collect { message ->
                    if (message != null) openFirmwareUpgrade(message) else hideFirmwareUpgrade()
                }
            }
        }

        lifecycleScope.launch {
            // Collected from CREATED, so scan events are still forwarded to the main view model
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                scanViewModel.eventFlow.collect { event ->
                    when (event) {
                        is ScanEvent.ShowError -> mainViewModel.dispatch(ErrorAction(event.error))
                        is ScanEvent.ShowDialog -> mainViewModel.dispatch(
                            ShowDialogAction(event.title, event.message, event.payload)
                        )
                        is ScanEvent.ShowInfo -> mainViewModel.dispatch(ShowInfoAction(event.info))
                        is ScanEvent.Dismiss -> mainViewModel.dispatch(DismissAction)
                    }
                }
            }
        }
    }

    /** The sonar's firmware upgrade screen over the whole screen, once, while the upgrade runs (at once, so that an upgrade that ends at once is removed). */
    private fun openFirmwareUpgrade(message: String) {
        // The tag check keeps one instance. A later non-null message while the fragment exists
        // does not replace it, so the new text is not shown.
        if (supportFragmentManager.findFragmentByTag(FirmwareUpgradeFragment.TAG) == null) {
            // Added without addToBackStack, so backStackEntryCount does not count it and a back
            // press goes on to the drawer or exit branches instead of removing it.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FirmwareUpgradeFragment.newInstance(message), FirmwareUpgradeFragment.TAG)
                .commitNow()
        }
    }

    private fun hideFirmwareUpgrade() {
        // A null emission with no fragment present does nothing.
        supportFragmentManager.findFragmentByTag(FirmwareUpgradeFragment.TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    private fun observeMapEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the four handled event types reach the main view model; every other
                // MapEvent falls into else and is dropped.
                mapViewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is MapEvent.OnMapClicked -> mainViewModel.onMapClicked(event.location)
                        is MapEvent.OnMarkClicked -> mainViewModel.dispatch(
                            MapItemSelectedAction(Id(event.id), event.location)
                        )
                        is MapEvent.OnMapIdle -> mainViewModel.onCameraMoved(
                            event.focusPos,
                            event.zoomLevel,
                            event.rotation
                        )
                        is MapEvent.OnClusterClicked -> mainViewModel.onClusterClicked(
                            event.position,
                            event.idList,
                            event.isOnSamePosition
                        )
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun observeSideMenuEvents() {
        lifecycleScope.launch {
            // Like scan events, side-menu events are handled from CREATED onward, including while
            // the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                sideMenuViewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is NavigationDrawerEvent.CloseDrawer -> {
                            binding.drawerLayout.closeDrawer(GravityCompat.START)
                        }
                        is NavigationDrawerEvent.Toggle -> {
                            // Toggle is forwarded with no payload; the main view model decides
                            // what it toggles.
                            mainViewModel.dispatchToggle()
                        }
                    }
                }
            }
        }
    }

    private fun setupDrawer() {
        binding.drawerLayout.apply {
            // Locking closed disables swipe gestures on both drawers, while openDrawer and
            // closeDrawer calls from code still work. The transparent scrim keeps the content
            // behind an open drawer undimmed.
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            setScrimColor(android.graphics.Color.TRANSPARENT)
            // ActionBarDrawerToggle is used here only as a DrawerListener; each override calls
            // super before its own work.
            addDrawerListener(object : ActionBarDrawerToggle(
                this@MainScreenActivity,
                this,
                R.string.navigation_open,
                R.string.navigation_close
            ) {

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    // Only the quick settings drawer reports open and close to the main view
                    // model; the side menu drawer is ignored here.
                    if (drawerView.id == binding.quickSettingsNavigationView.id) {
                        mainViewModel.dispatch(OnQuickSettingsClosed)
                    }
                }

                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    if (drawerView.id == binding.quickSettingsNavigationView.id) {
                        mainViewModel.dispatch(OnQuickSettingsOpened)
                    }
                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    super.onDrawerSlide(drawerView, slideOffset)

                    // Shift the main view along with the drawer; the quick settings drawer comes from the other side
                    val moveFactor = drawerView.width * slideOffset
                    val translation = if (R.id.quick_settings_navigation_view == drawerView.id) {
                        -moveFactor
                    } else {
                        moveFactor
                    }

                    // Only the main Compose view moves; the toast container and fragment
                    // containers stay in place.
                    binding.mainView.translationX = translation
                }
            })
        }
    }
}
