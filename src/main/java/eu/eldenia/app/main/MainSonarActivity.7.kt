package eu.eldenia.app.main

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Space
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.floatingactionbutton.FloatingActionButton
import timber.log.Timber
import eu.eldenia.app.dialogs.ConnectorDialogBuilder
import eu.eldenia.app.dialogs.ContactDialogBuilder
import eu.eldenia.app.dialogs.WifiSettingsDialogBuilder
import eu.eldenia.app.extensions.fadeVisibility
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.main.custom.DynamicSizeContentFrameLayout
import eu.eldenia.app.main.custom.MarkerPoiFloatingActionButton
import eu.eldenia.app.main.events.MainEvent
import eu.eldenia.app.main.maptoast.MainTexts
import eu.eldenia.app.main.overlay.OverlayFragment
import eu.eldenia.app.main.scanmode.ScanModeSelectionViewModel
import eu.eldenia.app.modules.core.model.ScanMode
import eu.eldenia.app.modules.core.model.Visualization
import eu.eldenia.app.modules.core.platform.location.services.LocationServicesCheck
import eu.eldenia.app.modules.core.platform.util.centerX
import eu.eldenia.app.modules.core.platform.util.displaySize
import ui.extensions.showToast
import eu.eldenia.app.modules.data.animation.SceneView
import eu.eldenia.app.modules.draw.animation.DrawAnimationListener
import eu.eldenia.app.utils.base.MapAbstractActivity
import eu.eldenia.app.utils.view.DragTouchListener
import viewmodel.ViewModelFactory
import eu.eldenia.fishdeeper.R

class MainSonarActivity : MapAbstractActivity(),
    DrawAnimationListener {

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var scanModeSelectionViewModel: ScanModeSelectionViewModel

    private var mapFragment: DeeperMapFragment? = null
    private var currentFragment: Fragment? = null
    private var connectorDialog: AlertDialog? = null
    private var gestureDetector: GestureDetector? = null
    private var infoDialog: AlertDialog? = null

    companion object {
        fun createIntent(context: Context): Intent {

            val intent = Intent(context, MainSonarActivity::class.java)
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP finishes activities
            // above an existing instance instead of adding another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    private fun showConnectorDialog(connector: DeeperConnector) {
       // Skips the prompt while one is already open; both callbacks reset the field so a later
       // connector can be offered again.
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

    private fun showWifiSettingsDialog() {
        val builder = WifiSettingsDialogBuilder(this)
        builder.onConfirm { startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)) }
        builder.onCancel {}
        builder.build().show()
    }

    private fun showOverlayFragment() {
        val fragment = OverlayFragment()

        // Kept so removeOverlayFragment can take this fragment out later.
        this.currentFragment = fragment

        supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
    }
    private fun removeOverlayFragment() {
        // Inside apply, this is the fragment; the field is cleared first so a second call finds
        // nothing to remove.
        currentFragment?.apply {
            currentFragment = null
            supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }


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
                    // Removed first so this runs only once; later layout passes would otherwise
                    // re-centre the button and replace its touch listener each time.
                    backButton.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Half the button width, the distance from its left edge to its centre; a 120
                    // px wide button gives 60.
                    val ctr = backButton.width / 2

                    // The drag listener gets the button's position from before it is centred
                    // below, and half its width.
                    sonarSceneViewTouch = DragTouchListener(backButton.x, backButton.y, ctr, this@MainSonarActivity)
                    backButton.setOnTouchListener(sonarSceneViewTouch)

                    val x = centerX(this@MainSonarActivity.displaySize()).toFloat()
                    // Button, both handles and the panel offset use the same x, so their centres
                    // line up on one vertical line.
                    backButton.x = x - ctr
                    leftHandle.x = x - leftHandle.width / 2f
                    rightHandle.x = x - rightHandle.width / 2f
                    setPanelOffset(x)
                }

            })
        } else {
            // Reuses the listener built on the first layout pass, so it depends on that pass
            // having already run.
            backButton.setOnTouchListener(sonarSceneViewTouch)
            // The offset follows the button's current centre, which may have been dragged; x 480
            // with width 120 gives 540.
            setPanelOffset(backButton.x + backButton.width / 2f)
        }
        sonarViewModel.removeOverlay()
    }

    private fun hideMap() {
        leftHandle.visibility = View.GONE
        rightHandle.visibility = View.GONE
        backButton.fadeVisibility(false)
        // Integer division happens before negation, so a 121 px button gives -60, not -60.5.
        setPanelOffset(backButton.width / 2 * -1f)
        // Detached so touches on the fading button no longer drive the drag listener.
        backButton.setOnTouchListener(null)
        onMapHidden()
    }

    override fun onMapHidden() {
        sonarViewModel.onMapHidden()
        val fab = findViewById<MarkerPoiFloatingActionButton>(eu.eldenia.app.R.id.markMenuFab)
        // Collapsed before hiding so the menu is collapsed when the map is shown again.
        fab.setState(MarkerPoiFloatingActionButton.ButtonState.Collapsed)
        findViewById<MarkerPoiFloatingActionButton>(eu.eldenia.app.R.id.markMenuFab).visibility = View.GONE
        findViewById<AppCompatImageView>(eu.eldenia.app.R.id.mapOverlayImage).alpha = 0f
        // translationY is in pixels, so the offset is 350 px regardless of screen density.
        findViewById<AppCompatImageView>(eu.eldenia.app.R.id.mapOverlayImage).translationY = 350f
        findViewById<FloatingActionButton>(eu.eldenia.app.R.id.mapFab).translationY = 350f
        findViewById<View>(eu.eldenia.app.R.id.mapButtonsLayout).visibility = View.GONE
        missingMapToastViewModel.dispatch(MainTexts.Action.Hidden)
    }

    override fun onMapShown() {
        findViewById<MarkerPoiFloatingActionButton>(eu.eldenia.app.R.id.markMenuFab).visibility = View.VISIBLE
        findViewById<View>(eu.eldenia.app.R.id.mapButtonsLayout).visibility = View.VISIBLE
        missingMapToastViewModel.dispatch(MainTexts.Action.Shown)
    }

    private fun observeViewModel() {
        observe(sonarViewModel.scanModeEvents) {
            mainViewModel.send(MainEvent.ScanModeChanged(it))
            mapViewModel.handleAction(DeeperMapAction.ChangeScanMode(it))
        }

        observeNullable(sonarViewModel.mapResets) {
            mainViewModel.send(MainEvent.MapReset)
        }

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
        observe(sonarViewModel.gpsState) {
            findViewById<DynamicSizeContentFrameLayout>(eu.eldenia.app.R.id.gpsStateContainer).showContent()
            findViewById<AppCompatImageView>(eu.eldenia.app.R.id.gpsStateIcon).setImageResource(it.iconRes)
            findViewById<AppCompatTextView>(eu.eldenia.app.R.id.gpsStateText).text = getString(it.textRes)
        }
        // Every gpsState value shows the container again; only this stream hides it.
        observeNullable(sonarViewModel.gpsStateHidden) {
            findViewById<DynamicSizeContentFrameLayout>(eu.eldenia.app.R.id.gpsStateContainer).hideContent()
        }

        observe(sonarViewModel.locationEvents) {
            mainViewModel.send(MainEvent.LocationChanged(it))
        }
    }

    private fun onConnectClick(view: View) {
        sonarViewModel.onConnectPressed()
    }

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

    private fun setupScene() {
        // Width comes from the system resources' display metrics, not from this activity's own
        // resources.
        findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).initialize(true, Resources.getSystem().displayMetrics.widthPixels)
        findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).setRendererListener(this)
    }

    private fun showLocationPermissionToast() {
        showToast(R.string.toast_request_location_permission)
    }

    private fun observeSensors() {
        observe(sonarViewModel.mapVisibility, ::onMapVisibilityChanged)
        observe(sonarViewModel.scanTypes) {
            // The stream carries a raw int, converted to ScanMode before it reaches the view
            // model.
            var st = ScanMode.fromInt(it)
            sonarViewModel.setScanMode(st)
        }
        observe(sonarViewModel.depthUnits) {
            var st = Visualization.fromInt(it)
            sonarViewModel.setVisualization(st)
        }

        observeNullable(sonarViewModel.renderOptionsEnabled) {
            hideDarkBackground()
            findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.setVisible(true)
            val space = findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace)
            val params = space.layoutParams as ConstraintLayout.LayoutParams
            // The spacer's end margin reserves room for the ruler plus the expanded options, or
            // the ruler alone without options; a 40 px ruler and 200 px options give 240.
            params.marginEnd = findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).depthRuler.rulerWidth() + (findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.expandedWidth() ?: 0)
            findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace).layoutParams = params
        }

        observeNullable<Unit>(sonarViewModel.renderOptionsHidden) {
            findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.setVisible(false)
            val space = findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace)
            val params = space.layoutParams as ConstraintLayout.LayoutParams
            // Same margin as above, but with the collapsed options width.
            params.marginEnd = findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).depthRuler.rulerWidth() + (findViewById<SceneView>(eu.eldenia.app.R.id.sceneView).renderOptions?.collapsedWidth() ?: 0)
            findViewById<Space>(eu.eldenia.app.R.id.depthRulerSpace).layoutParams = params
        }
    }

    private fun showContactDialog() {
        val builder = ContactDialogBuilder(this)
        builder.onConfirm { startActivity(createEmailIntent()) }
        builder.onCancel { }
        builder.build().show()
    }

    private fun createEmailIntent(): Intent {
        // SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient goes in
        // EXTRA_EMAIL.
        return Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
        }
    }

    private fun resolveLocationError(resolver: LocationServicesCheck.LocationServicesResolver, requestCode: Int) {

        // With a resolution it is started under requestCode; without one the user is asked to open
        // location settings manually.
        resolver.resolution?.run {
            this.a(this@MainSonarActivity, requestCode)
        } ?: {
            AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_message_enable_location_services)
                    .setPositiveButton(R.string.button_ok, this::openLocationSettings)
                    .setNegativeButton(R.string.button_cancel, this::cancelLocationDialog)
                    .create().show()
        }()
    }
}
