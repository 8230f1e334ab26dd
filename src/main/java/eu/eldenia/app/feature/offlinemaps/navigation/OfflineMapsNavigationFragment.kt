/*
 * Shows one level of the offline map package tree as a recycler list, taking the package name from
 * the fragment arguments and passing user actions to the view model. When the view is created it
 * sends the view model OnInit with that name, and on every resume it sends OnLoadData. The state
 * flow drives a blocking progress dialog and the adapter's list. The event flow opens the
 * no-internet, mobile-data and no-space dialogs. Clicking an item pushes a new instance of this
 * fragment for that package, so deeper levels stack in the activity's container.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import app.ui.binding.RecyclerBinding as FragmentOfflineMapsNavigationBinding
import eu.eldenia.app.feature.offlinemaps.OfflineMapsActivity
import eu.eldenia.app.feature.offlinemaps.list.ActionOnItem
import eu.eldenia.app.feature.offlinemaps.list.CartoPackageListAdapter
import eu.eldenia.fishdeeper.R
import ui.extensions.replaceWithAnimation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import viewbinding.viewBinding
import java.util.Locale

class OfflineMapsNavigationFragment : DaggerFragment(R.layout.fragment_offline_maps_navigation) {

    private val binding by viewBinding(FragmentOfflineMapsNavigationBinding::bind)

    /**
     * Must be assigned before onViewCreated runs, because that method dispatches to it straight
     * away.
     */
    internal lateinit var viewModel: OfflineMapsNavigationViewModel

    /**
     * Built on first use and reused for every loading state; it cannot be cancelled, so the user
     * waits until a state with loading false dismisses it.
     */
    private val progressDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.progress_dialog)
            .setCancelable(false)
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .create()
    }

    private lateinit var adapter: CartoPackageListAdapter

    /**
     * Falls back to an empty string when there are no arguments or no stored name, so both the
     * title and OnInit then receive "".
     */
    private val packageName: String
        get() = arguments?.getString(PACKAGE_NAME_KEY) ?: ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbarTitle(packageName)
        setupRecycler()

        observeViewModel()
        viewModel.dispatch(OfflineMapsAction.OnInit(packageName))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so the list reloads when the user comes back to this fragment, for
        // example after navigating back from a deeper level.
        viewModel.dispatch(OfflineMapsAction.OnLoadData)
    }

    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }

    private fun setupRecycler() {
        adapter = CartoPackageListAdapter(::onActionOnItem)
        binding.recyclerView.adapter = adapter
        // Turning off change animations lets items whose contents change be redrawn in place
        // instead of cross-fading on each submitted list.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            Logger.instance.log("setupRecycler: disabling change animations for recycler view")
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
    }

    /**
     * Clicks navigate locally, while download, cancel and delete go to the view model identified
     * by package id rather than by name.
     */
    internal fun onActionOnItem(action: ActionOnItem) {
        Logger.instance.log("onActionOnItem() called with = [$action]")
        when (action) {
            is ActionOnItem.Click -> showPackage(action.packageName)
            is ActionOnItem.Download -> viewModel.dispatch(
                OfflineMapsAction.Download(
                    action.packageId
                )
            )
            is ActionOnItem.Cancel -> viewModel.dispatch(OfflineMapsAction.Cancel(action.packageId))
            is ActionOnItem.Delete -> viewModel.dispatch(OfflineMapsAction.Delete(action.packageId))
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least CREATED and is cancelled
            // when the view is destroyed, then restarted for a new view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collectLatest { state ->
                    Logger.instance.log("observeViewModel::viewModel.stateFlow called with: state = [$state]")
                    if (state.loading) {
                        progressDialog.show()
                    } else {
                        progressDialog.dismiss()
                    }
                    // The list is submitted on every state, whether it is loading or not.
                    adapter.submitList(state.list)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collectLatest { state ->
                    Logger.instance.log("observeViewModel::viewModel.eventFlow called with: state = [$state]")
                    when (state) {
                        is OfflineMapsViewEvent.ShowNoInternet -> {
                            showNoInternetDialog()
                        }
                        is OfflineMapsViewEvent.ShowMobileDataWarning -> {
                            showMobileDataWarningDialog(state.packageId)
                        }
                        is OfflineMapsViewEvent.ShowNoSpace -> {
                            showNotEnoughSpaceDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * The progress dialog is hidden first so it does not cover the choice. Cancelling the dialog
     * and the "not now" button both send OnDownloadLater; only the download button sends
     * OnDownloadAnyway with the id.
     */
    internal fun showMobileDataWarningDialog(packageId: String) {
        progressDialog.hide()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.scans_list_alert_title_mobile_data)
            .setMessage(R.string.dialog_message_mobile_data)
            .setOnCancelListener { viewModel.dispatch(OfflineMapsAction.OnDownloadLater) }
            .setNegativeButton(R.string.button_download) { _, _ -> viewModel.dispatch(OfflineMapsAction.OnDownloadAnyway(packageId)) }
            .setPositiveButton(R.string.button_not_now) { _, _ -> viewModel.dispatch(OfflineMapsAction.OnDownloadLater) }
            .create()
            .show()
    }

    internal fun showNoInternetDialog() {
        progressDialog.hide()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.all_no_internet)
            .setMessage(R.string.dialog_message_internet_required_to_download_offline_maps)
            .setOnCancelListener { dialog -> dialog.dismiss() }
            .setPositiveButton(R.string.button_ok, null)
            .create()
            .show()
    }

    internal fun showNotEnoughSpaceDialog() {
        progressDialog.hide()
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.toast_not_enough_space)
            .setOnCancelListener { dialog -> dialog.dismiss() }
            .setPositiveButton(R.string.button_ok, null)
            .create()
            .show()
    }

    private fun setToolbarTitle(title: String) {
        // The hosting activity must be OfflineMapsActivity, since this unchecked cast throws for
        // any other host or a null activity.
        val supportActionBar = (activity as OfflineMapsActivity).supportActionBar
        if (supportActionBar != null) {
            // Only the first character is changed: "rivers" becomes "Rivers", "Rivers" and "3d"
            // stay as they are, and an empty name stays empty.
            supportActionBar.title = title.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
    }

    private fun showPackage(packageName: String) {
        Logger.instance.log("showPackage() called with: packageName = [$packageName]")
        // Does nothing when the fragment is detached and activity is null.
        activity?.replaceWithAnimation(
            containerId = R.id.container,
            fragment = newInstance(packageName = packageName)
        )
    }

    companion object {
        private const val PACKAGE_NAME_KEY: String = "package_name"

        /**
         * Stores the name under the same key that packageName reads back.
         */
        @JvmStatic
        fun newInstance(packageName: String) =
            OfflineMapsNavigationFragment().apply {
                arguments = Bundle().apply {
                    putString(PACKAGE_NAME_KEY, packageName)
                }
            }
    }
}
