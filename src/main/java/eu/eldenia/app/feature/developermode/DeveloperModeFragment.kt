/*
 * A settings screen for developer options that sends each switch toggle, button tap and edit of
 * the popup delay field to the view model as a ViewAction. It redraws every control from the view
 * model's state flow and reacts to its event flow. Both flows are collected on the view lifecycle
 * only while it is at least STARTED. Two toggles first go through the consent flow, and the
 * permission result travels inside their action. The hardness promotion popup opens from an event,
 * and the result it returns under the shared request key closes this screen.
 */
package eu.eldenia.app.feature.developermode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragment.BaseFragment
import app.permissions.ConsentFlow
import app.report.wiring.HardnessPopupFragment
import app.ui.binding.DeveloperOptionsBinding
import viewbinding.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import runtime.DataResult
import ui.extensions.textChangesFlow
import viewmodel.ViewModelFactory

class DeveloperModeFragment : BaseFragment() {

    /**
     * Lateinit: must be injected before either toggle handler runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var permissionManager: ConsentFlow

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    override val layoutRes: Int = R.layout.fragment_developer_mode
    /**
     * Bound from the fragment's root view, so it is only valid between onViewCreated and view
     * destruction.
     */
    private val binding: DeveloperOptionsBinding by viewBinding(DeveloperOptionsBinding::bind)

    /**
     * The view model is scoped to this fragment and built by the injected factory on first access.
     */
    private val viewModel: DeveloperModeViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Only enabling asks for consent, suspending inside the launched coroutine until the flow
     * answers. Disabling skips the prompt and sends DataResult.Skipped. Either way one
     * OnShowPhoneAccuracyClicked is dispatched with the flag and the result. The returned Job is
     * ignored by the listener that calls this.
     */
    private fun handlePhoneAccuracySwitchToggle(isEnabled: Boolean): Job? {
        return lifecycleScope.launch {
            val readLocationPermission = if (isEnabled) {
                permissionManager.requestConsent(requireActivity(), this)
            } else {
                DataResult.Skipped
            }
            viewModel.dispatch(ViewAction.OnShowPhoneAccuracyClicked(isEnabled, readLocationPermission))
        }
    }

    /**
     * Unlike the phone accuracy toggle, this shows the consent dialog on every change, both on and
     * off. The flag is sent together with the dialog's result.
     */
    private fun handleRawDataLoggingSwitchToggle(isEnabled: Boolean): Job? {
        return lifecycleScope.launch {
            val readLocationPermission =
                permissionManager.showConsentDialog(requireActivity(), this)
            viewModel.dispatch(ViewAction.OnRawDataLoggingClicked(readLocationPermission, isEnabled))
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only two kinds of event are handled and any other event is dropped.
                // RequestPermissionsEvent is matched by type. OpenLatestWhatsNew is matched by
                // equality, so it has to be a single shared instance.
                viewModel.eventFlow.collect { event ->
                    when {
                        event is RequestPermissionsEvent -> showPermissionDeniedDialog()
                        // The request key must match the one registered in onViewCreated, or the
                        // popup's result will never close this screen.
                        event == OpenLatestWhatsNew -> openFragment(HardnessPopupFragment.newInstance(
                            "__hardness_promotion_request_key__",
                            "__hardness_promotion_result_key__",
                        ))
                    }
                }
            }
        }
    }

    private fun observeStates() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    with(binding) {
                        // The master switch is always enabled. Every other switch below is enabled
                        // only while developer mode is on, so turning it off greys them out but
                        // keeps their checked values.
                        developerOptionsSwitch.setQuietCheck(state.isDeveloperModeOn)
                        rawDataLoggingSwitch.isEnabled = state.isDeveloperModeOn
                        rawDataLoggingSwitch.setQuietCheck(state.isRawDataOn)
                        showPhoneAccuracySwitch.isEnabled = state.isDeveloperModeOn
                        showPhoneAccuracySwitch.setQuietCheck(state.isShowPhoneAccuracyOn)
                        showSonarHdopSwitch.isEnabled = state.isDeveloperModeOn
                        showSonarHdopSwitch.setQuietCheck(state.isShowSonarHDOPOn)
                        showDistanceToSonarSwitch.isEnabled = state.isDeveloperModeOn
                        showDistanceToSonarSwitch.setQuietCheck(state.isShowDistanceToSonarDataOn)
                        showDeveloperOverlaySwitch.isEnabled = state.isDeveloperModeOn
                        showDeveloperOverlaySwitch.setQuietCheck(state.isShowDeveloperOverlayOn)
                        overridePopupSwitch.isEnabled = state.isDeveloperModeOn
                        overridePopupSwitch.setQuietCheck(
                            state.overrideProductListAutomaticDisplayTime
                        )
                        // This field follows the override flag rather than developer mode, so it
                        // can stay enabled while developer mode is off.
                        automaticPopupLayout.isEnabled =
                            state.overrideProductListAutomaticDisplayTime
                        // The stored number is rewritten on every state emission, replacing
                        // whatever the user has typed in the field.
                        automaticPopupEditText.setText(
                            state.productListAutomaticDisplayAfter.toString()
                        )
                        showRssiConnectionSwitch.isEnabled = state.isDeveloperModeOn
                        showRssiConnectionSwitch.setQuietCheck(state.isShowRssiConnectionInfoOn)
                        showMapDataSwitch.isEnabled = state.isDeveloperModeOn
                        showMapDataSwitch.setQuietCheck(state.isShowMapDataOn)
                    }
                }
            }
        }
    }

    private fun setViewListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Each switch only reports its new checked value. The view model decides the resulting
            // state, and observeStates draws it back onto the switches.
            developerOptionsSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ViewAction.OnDeveloperModeClicked(isChecked))
            }
            rawDataLoggingSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleRawDataLoggingSwitchToggle(isChecked)
            }
            showPhoneAccuracySwitch.setOnCheckedChangeListener { _, isChecked ->
                handlePhoneAccuracySwitchToggle(isChecked)
            }
            showSonarHdopSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ViewAction.OnShowSonarHDOPClicked(isChecked))
            }
            showDistanceToSonarSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ViewAction.OnShowDistanceToSonarDataClicked(isChecked))
            }
            showDeveloperOverlaySwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ViewAction.OnShowDeveloperOverlayClicked(isChecked))
            }
            showRssiConnectionSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ViewAction.OnShowRssiConnectionInfoClicked(isChecked))
            }
            showMapDataSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(ViewAction.OnShowMapDataClicked(isChecked))
            }
            overridePopupSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(
                    ViewAction.OnOverrideAutomaticProductListPopupClicked(isChecked)
                )
            }
            // Blank text is dropped, so clearing the field sends nothing and the previous value
            // stays in force. The collection runs in the view's scope and stops when the view is
            // destroyed.
            automaticPopupEditText.textChangesFlow(250L)
                .filterNot { it.isBlank() }
                .onEach { viewModel.dispatch(ViewAction.OnProductListAutomaticDisplayAfterChanged(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            reset3fmButton.setOnClickListener {
                viewModel.dispatch(ViewAction.Reset3FMDialogClicked)
            }
            showWhatsNewButton.setOnClickListener {
                viewModel.dispatch(ViewAction.OpenLatestWhatsNew)
            }
        }
    }

    private fun showPermissionDeniedDialog() {
        // The dialog cannot be dismissed by back or an outside tap, so one of its two buttons has
        // to close it.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(R.string.connection_button_edit_app_settings)
            .setMessage(R.string.marks_description_camera_denied)
            .setOnCancelListener { it.dismiss() }
            .setNegativeButton(R.string.connection_button_edit_app_settings) { _, _ ->
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Builds a package URI such as package:eu.eldenia.app from the running app's
                    // own name, which opens this app's system details page.
                    data = Uri.fromParts(
                        "package",
                        requireContext().packageName,
                        null
                    )
                }.also { startActivity(it) }
            }
            .setPositiveButton(R.string.button_cancel) { _, _ -> }
            .create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialise the view model only on the first creation, not on restore
        if (savedInstanceState != null) {
            return
        }
        // A fragment stays CREATED until it is destroyed, so OnInit is dispatched once per fresh
        // creation and not again when the view is rebuilt.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.dispatch(ViewAction.OnInit)
            }
        }
    }

    /**
     * Listeners are attached here, and the state and event observers start here as well.
     * Collection only begins once the view lifecycle reaches STARTED. The popup's result closes
     * this screen by popping the host activity's back stack, so the popup's own result payload is
     * not read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViewListeners()
        observeStates()
        observeEvents()

        // Close this screen once the hardness promotion popup reports a result
        this@DeveloperModeFragment.setFragmentResultListener("__hardness_promotion_request_key__") { _, _ ->
            this@DeveloperModeFragment.requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
