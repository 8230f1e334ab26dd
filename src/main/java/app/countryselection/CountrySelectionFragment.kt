/*
 * Shows the country list as a dialog and forwards taps to CountrySelectionViewModel. While the
 * view is STARTED, it collects two flows: each state resubmits the list and scrolls to the
 * selected row, and each event closes the screen through the activity's back handling.
 */
package app.countryselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ListAdapter
import app.event.LayoutIds
import app.event.ResourceIds
import app.viewbinding.RecyclerBinding
import viewbinding.viewBinding
import dagger.android.support.DaggerAppCompatDialogFragment
import injection.modules.CountryListAdapter
import injection.modules.CountryListItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

class CountrySelectionFragment : DaggerAppCompatDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: CountrySelectionViewModel by viewModels {
        viewModelFactory
    }

    private val binding by viewBinding(RecyclerBinding::bind)

    override fun getTheme(): Int = ResourceIds.titleRes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentCountrySelection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // repeatOnLifecycle restarts collection on every start. Because uiState is a StateFlow,
        // each restart replays the current state, so the list is resubmitted and scrolled again.
        lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect { collectState(it) } } }
        // Any event triggers a back press, whatever its type. Events emitted while collection is
        // stopped are not received here.
        lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.events.collect{_ -> activity?.onBackPressed() } } }
    }

    /**
     * Each state gets its own coroutine. The scroll starts while submitList may still be diffing
     * the new list.
     */
    private fun collectState(viewState: CountrySelectionViewState) = lifecycleScope.launch {
        adapter.submitList(viewState.list)
        smoothScrollTo(binding.root, viewState.scrollPosition)
    }

    /**
     * The adapter is built and set on the RecyclerView root on first access, which happens when
     * the first state is collected.
     */
    private val adapter: ListAdapter<CountryListItem, *> by lazy {
        val adapter = CountryListAdapter { listItem -> viewModel.onItemSelected(listItem) }
        binding.root.adapter = adapter
        adapter
    }

    /**
     * The default -1 equals LinearSmoothScroller.SNAP_TO_START, so the target row lines up with
     * the list's start. Without a layout manager, nothing scrolls.
     */
    private fun smoothScrollTo(list: androidx.recyclerview.widget.RecyclerView, position: Int, boxPosition: Int = -1) {
        val smoothScroller: androidx.recyclerview.widget.RecyclerView.SmoothScroller = CenteredSmoothScroller(boxPosition, list.context)
        smoothScroller.targetPosition = position
        list.layoutManager?.startSmoothScroll(smoothScroller)
    }

    companion object {
        fun newInstance(): Fragment = CountrySelectionFragment().apply {
            arguments = Bundle()
        }
    }

    private class CenteredSmoothScroller(private val snapPreference: Int, context: Context) : androidx.recyclerview.widget.LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return snapPreference
        }

        override fun getHorizontalSnapPreference(): Int {
            return snapPreference
        }
    }
}
