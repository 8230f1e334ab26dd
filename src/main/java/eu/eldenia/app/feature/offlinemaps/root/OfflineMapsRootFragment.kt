/*
 * Shows the list of offline map packages, driven by OfflineMapsRootViewModel. Each resume
 * dispatches LoadData, and every view state the view model emits toggles a blocking progress
 * dialog, switches between the empty placeholder and the recycler, and feeds the adapter's list.
 * Item actions come back from the adapter through onActionOnItem, which either opens the
 * navigation fragment for a package or dispatches a delete to the view model. The viewModel field
 * must be set before onViewCreated and onResume run, since both use it.
 */
package eu.eldenia.app.feature.offlinemaps.root

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import app.ui.binding.EmptyRecyclerBinding as FragmentOfflineMapsRootBinding
import eu.eldenia.app.feature.offlinemaps.OfflineMapsActivity
import eu.eldenia.app.feature.offlinemaps.list.ActionOnItem
import eu.eldenia.app.feature.offlinemaps.list.CartoPackageListAdapter
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationFragment
import eu.eldenia.fishdeeper.R
import ui.extensions.replaceWithAnimation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import viewbinding.viewBinding

internal class OfflineMapsRootFragment : DaggerFragment(R.layout.fragment_offline_maps_root) {

    companion object {
        @JvmStatic
        fun newInstance() = OfflineMapsRootFragment()
    }

    private val binding: FragmentOfflineMapsRootBinding by viewBinding(FragmentOfflineMapsRootBinding::bind)
    private lateinit var adapter: CartoPackageListAdapter

    internal lateinit var viewModel: OfflineMapsRootViewModel

    /**
     * Built on first use and then reused. Because setCancelable(false) stops the user from
     * dismissing it, it stays up until a state arrives with loading false, a package is opened, or
     * the fragment is destroyed.
     */
    private val progressDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.progress_dialog)
            .setCancelable(false)
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbarTitle = getString(R.string.navigation_offline_maps)
        setToolbarTitle(toolbarTitle)
        setupRecycler()
        observeViewModel()
    }

    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only on first creation, so the data is reloaded whenever the
        // fragment returns to the foreground.
        viewModel.dispatch(OfflineMapsAction.LoadData)
    }

    private fun setToolbarTitle(title: String) {
        (activity as OfflineMapsActivity).supportActionBar?.title = title
    }

    private fun setupRecycler() {
        adapter = CartoPackageListAdapter(::onActionOnItem)
        binding.recyclerView.adapter = adapter

        // Only SimpleItemAnimator exposes supportsChangeAnimations. Turning it off keeps updated
        // rows from cross-fading when submitList changes their contents.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            Logger.instance.log("setupRecycler: disabling change animations for recycler view")
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
            // starts again for a new view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the handling of a state if a newer one arrives before it
                // finishes.
                viewModel.stateFlow.collectLatest { offlineState: OfflineMapsViewState ->
                    Logger.instance.log("observeViewModel::viewModel.stateFlow called with: state = [${offlineState}]")

                    if (offlineState.loading) {
                        progressDialog.show()
                    } else {
                        progressDialog.dismiss()
                    }

                    // The two visibilities are always opposite, so exactly one of the placeholder
                    // and the list is shown.
                    binding.emptyPlaceholder.root.visibility =
                        if (offlineState.empty) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility =
                        if (offlineState.empty) View.GONE else View.VISIBLE

                    adapter.submitList(offlineState.list)

                }
            }
        }
    }

    private fun onActionOnItem(actionOnItem: ActionOnItem) {
        Logger.instance.log("onActionOnItem() called with = [${actionOnItem}]")

        when (actionOnItem) {
            is ActionOnItem.Click -> showPackage(actionOnItem.packageName)
            is ActionOnItem.Download -> {}
            is ActionOnItem.Cancel -> {}
            is ActionOnItem.Delete -> {
                viewModel.dispatch(OfflineMapsAction.Delete(actionOnItem.packageId))
            }
        }
    }

    private fun showPackage(packageName: String) {
        Logger.instance.log("showPackage() called with: packageName = [${packageName}]")
        // Closes any open loading dialog before the screen is replaced, since the user cannot
        // dismiss it.
        progressDialog.dismiss()
        activity?.replaceWithAnimation(
            R.id.container, OfflineMapsNavigationFragment.newInstance(
                packageName
            )
        )
    }
}
