package eu.eldenia.app.main

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.GestureDetector
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.eldenia.app.feature.developermode.DeveloperModeFragment
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapEvent
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapState
import eu.eldenia.app.main.scanmode.ScanModeSelectionAction
import eu.eldenia.app.main.scanmode.ScanModeSelectionEvent
import eu.eldenia.app.main.scanmode.ScanModeSelectionFragment
import eu.eldenia.app.main.scanmode.ScanModeSelectionViewModel
import eu.eldenia.app.main.screen.MainAction
import eu.eldenia.app.main.screen.MainMenuEvent
import eu.eldenia.app.main.toast.MissingMapPackageToast
import eu.eldenia.app.mark.upload.work.PhotosUploadWork
import eu.eldenia.app.modules.common.ui.screen.iconTranslationY
import eu.eldenia.app.modules.common.ui.screen.screenSize
import eu.eldenia.app.modules.draw.animation.AnimationListener
import eu.eldenia.app.quicksettings.live.LiveSettingsPage
import eu.eldenia.app.quicksettings.live.LiveSettingsState
import eu.eldenia.app.utils.base.MapAbstractActivity
import eu.eldenia.core.presentation.dialog.DialogUiModel
import eu.eldenia.core.presentation.dialog.MessageDialog
import eu.eldenia.core.presentation.dialog.UpgradeDialog
import viewmodel.ViewModelFactory
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.launch
import mvi.store.android.lifecycle.observeEvent
import mvi.store.android.lifecycle.observeState
import kotlin.system.exitProcess
import eu.eldenia.app.R as AppR

class MainSonarActivity : MapAbstractActivity(), AnimationListener {

    companion object IntentFactory {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MainSonarActivity::class.java)
            // NEW_TASK lets callers without an activity start this screen. CLEAR_TOP finishes any
            // activities stacked above an existing instance in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var scanModeSelectionViewModel: ScanModeSelectionViewModel

    private lateinit var deeperMapFragment: DeeperMapFragment
    private lateinit var gestureDetector: GestureDetector

    private var infoDialog: AlertDialog? = null
    private var warningDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    private fun observeViewModel() {
        // Place and catch-log selection share the same center overlay and differ only in the
        // marker drawable.
        observe(viewModel.placeSelectionStarted()) { showCenterImage(R.drawable.ic_map_place_selector_marker) }
        observe(viewModel.zaldeTroSelectionStarted()) { showCenterImage(R.drawable.ic_map_catch_log_selector_marker) }

        observe(viewModel.markAdded()) {
            deeperMapViewModel.handleAction(DeeperMapAction.AddMark(it))
            // The upload is scheduled per mark id, so each added mark gets its own periodic photo
            // upload.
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
    }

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
        // Each call builds and shows a new dialog, and none is kept in the dialog fields.
        dialog.create().show()
    }

    private fun observeSybeDex() {
        observe(viewModel.sybeDex()) {
            // A translation of 0 slides the banner into its laid-out position. The -450
            // translation below moves it back up out of view.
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

    private fun setupButtonListeners() {
        findViewById<FrameLayout>(AppR.id.w_depth_alarm).findViewById<Button>(AppR.id.w_depth_alarm_connect)
            .setOnClickListener { viewModel.onSybeDexConnectClick() }
        findViewById<FrameLayout>(AppR.id.w_depth_alarm).findViewById<Button>(AppR.id.w_depth_alarm_stop)
            .setOnClickListener { viewModel.onSybeDexStopClick() }
        findViewById<FrameLayout>(AppR.id.w_depth_alarm).findViewById<ConstraintLayout>(AppR.id.w_depth_alarm_root)
            .setOnClickListener {
                viewModel.onSybeDexClick()
                // The depth alarm page is selected before the drawer opens, so the drawer shows
                // that page.
                quickSettingsViewModel.openPage(LiveSettingsPage.SybeDex)
                drawerLayout.openDrawer(GravityCompat.END)
            }
    }

    private fun showCenterImage(@DrawableRes resId: Int) {
        findViewById<AppCompatImageView>(AppR.id.iv_center_icon).setImageResource(resId)
        // The icon is centred vertically and raised by 23px, e.g. screen 1920, icon 100 gives
        // (1920 - 100) / 2 - 23 = 887.
        val topOffset = (screenSize(this).height -
            findViewById<AppCompatImageView>(AppR.id.iv_center_icon).height) / 2f - 23f

        findViewById<AppCompatImageView>(AppR.id.iv_center_icon).animate()
            .alpha(1f)
            .translationY(topOffset)
    }

    private fun observeMapEvents() =
        observeEvent(deeperMapViewModel) {
            // peekContent reads the event without consuming it, unlike getContentIfNotHandled in
            // observeScanEvents.
            when (val event = it.peekContent()) {
                is DeeperMapEvent.ActivateMark ->
                    viewModel.activateMark(event.id)
                is DeeperMapEvent.StoppedMoving -> {
                    // Only map data of the matching type is acted on. Anything else ends this
                    // lambda without effect.
                    val mapFocus = event.mapData as? DeeperMapData.MapFocusPosition
                        ?: return@observeEvent
                    missingMapPackageToastViewModel.dispatch(MissingMapPackageToast.Action.MapMoved(mapFocus.mapPos))
                }
                is DeeperMapEvent.OutlineSelected -> {
                    val outline = event.mapData as? DeeperMapData.MapOutline
                        ?: return@observeEvent
                    viewModel.selectOutline(outline.name, outline.coverage)
                }
            }
        }

    private fun observeMapState() =
        observeState(deeperMapViewModel) { state ->
            if (state is DeeperMapState) {
                // SRC_IN recolours the icon while keeping its shape. It is orange while tracking
                // and the tertiary colour otherwise.
                findViewById<FloatingActionButton>(AppR.id.fab_offline_mode).setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        if (state.track) R.color.deeper_orange else R.color.tertiary_light
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

    private fun observeNavigationEvents() =
        observeEvent(mainMenuViewModel) {
            when (val event = it.peekContent()) {
                is MainMenuEvent.OpenScanModeSelection -> {
                    // This is the first of two chained animations. scaleXBy adds to the current
                    // scale, so 1 becomes 4 here and 14 after the second step, after which the
                    // selection screen is shown.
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

    private fun observeScanEvents() =
        observeEvent(scanModeSelectionViewModel) {
            // A null result matches no branch, so an event that was already handled does nothing.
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
                    // exitProcess ends the whole process at once. No further lifecycle callbacks
                    // run.
                    if (event.exitApp) exitProcess(-1)
                    else {
                        getMainViewModel().dispatch(MainAction.ShowSonar)
                        dismissDialogs()
                    }
                }
            }
        }

    private fun onCenterBlockTranslationYFinished(completeMap: Boolean) =
        lifecycleScope.launch {
            findViewById<AppCompatImageView>(AppR.id.iv_icon).animate()
                .scaleXBy(10f)
                .scaleYBy(10f)
                .setDuration(300L)
                .withEndAction { showScanModeSelection(completeMap) }
        }

    private fun hideCenterImage() {
        // Absolute values undo the relative scaling from the open animation and also hide the
        // icon.
        findViewById<AppCompatImageView>(AppR.id.iv_icon).animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(300L)
    }

    private fun showScanModeSelection(completeMap: Boolean) {
        val fragment = ScanModeSelectionFragment.newInstance()

        if (fragment.isVisible) {
            return
        }

        // The view model gets Show with completeMap before the fragment is added.
        scanModeSelectionViewModel.handleAction(
            ScanModeSelectionAction.Show(completeMap)
        )

        supportFragmentManager.beginTransaction()
            .add(R.id.mainContainer, fragment, "ScanModeSelectionFragmentTag")
            .commitAllowingStateLoss()
    }

    private fun removeScanModeSelection() {
        // Does nothing when no selection fragment is present, and in that case the icon is also
        // left as it is.
        val fragment = getScanModeSelectionFragment() ?: return
        hideCenterImage()
        supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commit()
    }

    private fun observeQuickSettings() =
        observeState(quickSettingsViewModel) { state ->
            if (state is LiveSettingsState) {
                // Only LiveSettingsState carries settings, so other quick-settings states are
                // ignored.
                viewModel.updateLiveSettings(state.settings)
            }
        }
}
