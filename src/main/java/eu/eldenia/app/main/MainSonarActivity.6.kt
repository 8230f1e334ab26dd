package eu.eldenia.app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.GestureDetector
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import eu.eldenia.app.dialogs.CameraDeniedDialogBuilder
import eu.eldenia.app.dialogs.LocationDialogBuilder
import eu.eldenia.app.dialogs.RoamingDialogBuilder
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListActivity
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.promotions.startraw.StartRawPromotionFragment
import eu.eldenia.app.main.dialogs.DisconnectDialogBuilder
import eu.eldenia.app.main.dialogs.NamedDialogBuilder
import eu.eldenia.app.main.dialogs.ReconnectDialogBuilder
import eu.eldenia.app.main.events.MainEvent
import eu.eldenia.app.main.viewmodel.ScanModeSelectionViewModel
import eu.eldenia.app.modules.datasession.model.Location
import eu.eldenia.app.modules.draw.animation.DrawAnimationListener
import eu.eldenia.app.utils.base.MapAbstractActivity
import eu.eldenia.core.presentation.factory.ViewModelFactory
import eu.eldenia.fishdeeper.R

class MainSonarActivity : MapAbstractActivity(), DrawAnimationListener {

  companion object {

    fun newIntent(context: Context): Intent {
      val intent = Intent(context, MainSonarActivity::class.java)
      // NEW_TASK lets callers start this from a non-activity context, and CLEAR_TOP finishes any
      // activities above an existing instance instead of stacking another one.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      return intent
    }
  }

  lateinit var viewModelFactory: ViewModelFactory
  lateinit var scanModeSelectionViewModel: ScanModeSelectionViewModel

  private var contentFragment: Fragment? = null
  private var connectorDialog: AlertDialog? = null
  private var gestureDetector: GestureDetector? = null
  private var connectivityManager: ConnectivityManager? = null
  private var locationDialog: AlertDialog? = null
  private var promptDialog: AlertDialog? = null
  private var errorDialog: AlertDialog? = null
  private var infoDialog: AlertDialog? = null
  private val sonarViewModel: SonarScreenViewModel by viewModels { viewModelFactory }
  /**
   * registerForActivityResult has to run before the activity reaches STARTED, so it is done in the
   * field initializer rather than later.
   */
  private val activityResultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
  private val onDeeperDataReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
  }

  //<editor-fold desc="Observation" defaultstate="collapsed">
  private fun observeNavigation() {
    observeNullable(sonarViewModel.openAgreementsEvent) {
      AgreementsListActivity.newIntent(applicationContext).let {
        startActivity(it)
      }
    }
    observeNullable(sonarViewModel.addEmailAddressEvent) {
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
    // Unlike the other events, this one is observed with observeForever, so delivery does not
    // depend on the activity's lifecycle state.
    sonarViewModel.roamingDialogEvent.observeForever { showRoamingDialog() }
    observeNullable(sonarViewModel.permissionFlowEvent) {
      getPermissionFlow()
    }
    observeNullable(sonarViewModel.scanModeSettingsEvent) { openScanModeSettings() }
    observeNullable(sonarViewModel.appRatingEvent) {
      appRatingManager.showRatingPrompt(this)
    }

    observeNullable(sonarViewModel.mapSelectionEvent) {
      handleMapSelection()
    }
  }

  private fun showReconnectDialog() {
    // Only one info dialog is shown at a time; the previous one is dismissed before a new one
    // replaces it.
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

  private fun openFirmwareUpgrade(firmwareVersion: String) {
    // Guarded so repeated upgrade events do not stack several upgrade fragments in the container.
    if (firmwareUpgradeFragment == null) {
      supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .add(
          R.id.mainContainer,
          FirmwareUpgradeFragment.newInstance(firmwareVersion),
          "FirmwareUpgradeFragmentTag"
        )
        .commit()
      // The drawer stays locked closed while the upgrade screen is shown; hideFirmwareUpgrade
      // restores it to UNDEFINED.
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
  }

  private fun hideFirmwareUpgrade() {
    // Does nothing when no upgrade fragment is present, so an extra hide event is harmless.
    firmwareUpgradeFragment?.let {
      // The main view model is notified before the fragment removal is committed.
      getMainViewModel().onEvent(MainEvent.FirmwareUpgradeClosed)
      supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .remove(it)
        .commit()
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
    }
  }

  private fun observeMapData() {

    // Each map stream is passed to mapViewModel as a DeeperMapAction; the activity keeps no map
    // state of its own.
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
      // Boat updates carry the bearing as well as the position, unlike the human and Deeper
      // positions.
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

  private fun showNamedDialog(naming: String) {
    NamedDialogBuilder(this, naming)
      .apply {
        setPositiveAction { sonarViewModel.confirmNamedDialog() }
      }
      .create()
      .show()
  }

  private fun showDisconnectDialog() {
    // Same single-dialog rule as the reconnect dialog, tracked through errorDialog.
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

  private fun openPromotionFragment() {
    // The end drawer is closed first so it does not stay open over the promotion screen.
    if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
      drawerLayout.closeDrawer(GravityCompat.END)
    }
    supportFragmentManager?.let {
      // Added without a tag, so each call adds another promotion fragment.
      it.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .add(R.id.mainContainer, StartRawPromotionFragment.newInstance(false))
        .commit()
    }
  }

  private fun showCameraPermissionDenied() {
    CameraDeniedDialogBuilder(this, R.string.marks_title_camera_denied)
      .apply {
        setPositiveAction {
          val intent = Intent()
          intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          // A "package" URI with this app's name opens this app's own details page, where the
          // camera permission can be granted.
          intent.data = Uri.fromParts("package", applicationContext.packageName, null)
          startActivity(intent)
        }
        setNegativeAction { }
      }
      .create()
      .show()
  }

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
   * Only the location and connector dialogs are closed here; the info, error and prompt dialogs
   * are left as they are.
   */
  private fun dismissDialogs() {
    locationDialog?.dismiss()
    // Cleared after dismissing so that a later dismiss call does not act on a stale dialog.
    locationDialog = null

    connectorDialog?.dismiss()
    connectorDialog = null
  }

  //</editor-fold>
}
