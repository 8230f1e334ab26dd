package eu.eldenia.app.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.GestureDetector
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.eldenia.app.AppIds.ViewIds
import eu.eldenia.app.camera.CameraActivity
import eu.eldenia.app.dialogs.LocationServicesDisabledDialog
import eu.eldenia.app.extensions.observeLiveData
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.promotions.distancetosonar.presentation.DistanceToSonarPromotionFragment
import eu.eldenia.app.main.custom.MarkerPoiFloatingActionButton
import eu.eldenia.app.main.dialog.DownloadMapSuggestionDialog
import eu.eldenia.app.main.dialog.MapSuggestionDialog
import eu.eldenia.app.main.mapdownload.MapDownloadContract
import eu.eldenia.app.main.scanmode.ScanModeSelectionViewModel
import eu.eldenia.app.main.sonar.SonarScreenAction
import eu.eldenia.app.mark.dialog.AddCatchPhotoDialog
import eu.eldenia.app.modules.common.ui.toast.ToastUtils
import eu.eldenia.app.modules.data.animation.SceneView
import eu.eldenia.app.modules.draw.animation.DrawAnimationListener
import eu.eldenia.app.utils.base.MapAbstractActivity
import viewmodel.ViewModelFactory
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainSonarActivity : MapAbstractActivity(), DrawAnimationListener {

    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var mapFragment: DeeperMapFragment

    private val activityLauncher: ActivityResultLauncher<Intent>

    private var connectivityManager: ConnectivityManager? = null
    private val connectionListener: ConnectionListener

    private var connectorDialog: AlertDialog? = null
    private var mapSuggestionDialog: AlertDialog? = null
    private var infoDialog: AlertDialog? = null
    lateinit var mainViewModel: ScanModeSelectionViewModel

    private var gestureDetector: GestureDetector? = null

    private val disconnectDeeperBroadcastReceiver: BroadcastReceiver

    private val viewModelLazy: Lazy<*>

    override fun onTimeChanged(time: Long) {
        sonarViewModel().onTimeChanged(time)
    }

    override fun onZoomChanged(zoom: Float) {
        sonarScreenContract().dispatch(SonarScreenAction.ZoomChanged(zoom))
    }

    override fun onPanChanged(pan: Float) {
        sonarScreenContract().dispatch(SonarScreenAction.PanChanged(pan))
    }

    override fun onRecordingStarted() {
        sonarViewModel().onRecordingStarted()
        sonarScreenContract().dispatch(SonarScreenAction.RecordingStarted)
        // The button change goes through runOnUiThread, so the view is touched on the main thread
        // whichever thread reports the event.
        runOnUiThread {
            findViewById<FloatingActionButton>(ViewIds.sonarActionButton).hide()
        }
    }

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

    private fun showLocationServicesDisabledDialog(): Job {
        // Running in lifecycleScope means the launch is dropped once the activity is destroyed.
        // The returned Job lets the caller cancel it.
        return lifecycleScope.launch {
            LocationServicesDisabledDialog(
                this@MainSonarActivity,
                { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                {}
            ).create().show()
        }
    }

    private fun openLocationSettings(dialog: DialogInterface, requestCode: Int) {
        // The request code comes back to onActivityResult when the settings screen closes.
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
        dialog.dismiss()
    }

    private fun cancelLocationDialog(dialog: DialogInterface, which: Int) {
        showLocationRequiredToast()
        dialog.cancel()
    }

    private fun observeSonarData() {
        // The scene view is given the new data, redrawn and then re-laid out on every emission.
        observeLiveData(sonarViewModel().sonarData(), this) { sonarDataDao ->
            findViewById<SceneView>(ViewIds.sceneView).setData(sonarDataDao)
            findViewById<SceneView>(ViewIds.sceneView).refresh()
            findViewById<SceneView>(ViewIds.sceneView).requestLayout()
        }
    }

    private fun handleCatchImageResult() {
        // With the map fragment attached, catch adding starts at once. Otherwise a progress bar
        // shows for 3000 ms, and then scanning permission decides whether to refresh the map state
        // or finish the catch.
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

    private fun onMarkerDialogCancelled(dialog: DialogInterface?) {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton).setState(MarkerPoiFloatingActionButton.State.Idle)
    }

    private fun startAddingCatchPhoto() {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton).setState(MarkerPoiFloatingActionButton.State.Adding)
        sonarViewModel().startAddingCatch()
    }

    private fun startAddingMark() {
        findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton).setState(MarkerPoiFloatingActionButton.State.Adding)
        sonarViewModel().startAddingMark()
    }

    private fun showAddCatchPhotoDialog() {
        AddCatchPhotoDialog(this, R.string.marks_title_add_photo_of_catch).apply {
            // Positive opens the camera, negative opens the gallery and neutral only refreshes the
            // map state.
            onPositive({ lifecycleScope.launch { openCamera() } })
            onNegative({ showGalleryPicker() })
            onNeutral({ updateMapState() })
            create().apply {
                // Cancelling the dialog returns the marker button to Idle, undoing the Adding
                // state.
                setOnCancelListener { onMarkerDialogCancelled(it) }
                show()
            }
        }
    }

    private fun openCamera() {
        startActivityForResult(CameraActivity.createIntent(applicationContext), 512)
    }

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

    private fun showDistanceToSonarPromotion() {
        // The end drawer is closed first so it does not cover the promotion.
        if (drawerLayout().isDrawerOpen(GravityCompat.END)) {
            drawerLayout().closeDrawer(GravityCompat.END)
        }

        // The promotion is added on top of mainContainer rather than replacing what is already
        // there.
        supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.mainContainer, DistanceToSonarPromotionFragment.newInstance(false))
                .commit()
    }

    private fun showDownloadMapSuggestionDialog(data: MapDownloadContract.State.DownloadSuggested) {
        timber.log.Timber.i("showDownloadMapSuggestionDialog() called with: data = [$data]")

        // Any earlier connector dialog is dismissed first, so only one is ever on screen.
        connectorDialog?.dismiss()

        connectorDialog = DownloadMapSuggestionDialog(this, data.title, data.description).apply {
            onPositive {
                connectorDialog = null
                sonarViewModel().onMapDownloadAction(MapDownloadContract.Action.DownloadAccepted)
            }

            onNegative {
                // The checkbox decides between declining this time and declining forever.
                connectorDialog = null
                sonarViewModel().onMapDownloadAction(
                    if (isChecked()) MapDownloadContract.Action.DownloadDeclinedForever
                    else MapDownloadContract.Action.DownloadDeclined
                )
            }
        }.create()
        connectorDialog?.show()
    }

    private fun showMapDownloadProgress(data: MapDownloadContract.State.Downloading) {
        // Both suggestion dialogs are closed before showing progress, so no prompt stays over an
        // active download.
        connectorDialog?.dismiss()
        connectorDialog = null
        mapSuggestionDialog?.dismiss()
        mapSuggestionDialog = null

        findViewById<TextView>(ViewIds.mapDownloadTitleText).text = data.title
        findViewById<TextView>(ViewIds.mapDownloadStatusText).text = data.description
        findViewById<ContentLoadingProgressBar>(ViewIds.mapDownloadProgressBar).progress = data.progress
    }

    private fun showMapSuggestionDialog(data: MapDownloadContract.State.MapSuggested) {
        connectorDialog?.dismiss()
        connectorDialog = null
        // The earlier map suggestion is dismissed before it is replaced, so only one stays open.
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

    private fun showMapDownloadState(state: MapDownloadContract.State) {
        // Nothing is updated while the top fragment is visible.
        if (topFragment()?.isVisible == true) {
            return
        }

        // The download banner is shown only in the Downloading state and hidden in every other
        // state.
        findViewById<View>(ViewIds.suggestedMapDownloadView).visibility =
            if (state is MapDownloadContract.State.Downloading) View.VISIBLE else View.GONE
        when (state) {
            is MapDownloadContract.State.DownloadSuggested -> showDownloadMapSuggestionDialog(state)
            is MapDownloadContract.State.Downloading -> showMapDownloadProgress(state)
            is MapDownloadContract.State.MapSuggested -> showMapSuggestionDialog(state)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Image picker results are handled first and return early, so the request-code checks
        // below never see them.
        when (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            true -> {
                // The image is null when the picker returns no image, and it is passed to the view
                // model unchanged.
                val image = ImagePicker.getFirstImageOrNull(data)?.uri
                sonarViewModel().onGalleryImageSelected(image)
                handleCatchImageResult()
                return
            }
        }

        when (requestCode) {
            // Code 5 counts as accepted whatever the result code is.
            5 -> sonarViewModel().onRequestAccepted()
        }

        when (requestCode) {
            // Code 4 maps RESULT_OK to accept and RESULT_CANCELED to decline, and ignores any
            // other result code.
            4 -> when (resultCode) {
                Activity.RESULT_OK -> sonarViewModel().onRequestAccepted()
                Activity.RESULT_CANCELED -> sonarViewModel().onRequestDeclined()
            }
        }

        // Codes below this check are acted on only when the result is RESULT_OK, unlike codes 5
        // and 4 above.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                64 -> {
                    val minX = data?.getDoubleExtra("minX", 0.0) ?: 0.0
                    val minY = data?.getDoubleExtra("minY", 0.0) ?: 0.0
                    val maxX = data?.getDoubleExtra("maxX", 0.0) ?: 0.0
                    val maxY = data?.getDoubleExtra("maxY", 0.0) ?: 0.0
                    // The when with several branch values returns if any bound equals 0.0, so a
                    // missing extra or null data never moves the map. For example, minX = 0.0 with
                    // the other three set still returns here.
                    when (0.0) {
                        minX, minY, maxX, maxY -> return
                    }
                    deeperMapViewModel().handleAction(DeeperMapAction.MoveToBounds(minX, minY, maxX, maxY, mapFragment.width, mapFragment.height))
                }

                8 -> sonarViewModel().onSettingsConfirmed()
                // 512 is the request code that openCamera uses.
                512 -> {
                    // The image is null when data is null or has no "URI" extra.
                    val image = data?.getParcelableExtra<Uri>("URI")
                    sonarViewModel().onCameraPhotoTaken(image)
                    handleCatchImageResult()
                }
            }
        }
    }

    private fun isMapFragmentAdded(): Boolean {
        // The isInitialized check comes first, so reading the lateinit mapFragment before it is
        // assigned never throws.
        return this::mapFragment.isInitialized && mapFragment.isAdded
    }

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainSonarActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CLEAR_TOP clears
                // activities above an existing instance instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
