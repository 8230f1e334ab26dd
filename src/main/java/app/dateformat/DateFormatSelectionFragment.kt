/*
 * Lists date formats and lets the user pick one. On view creation the fragment asks the view model
 * to load items and attaches an adapter whose taps call selectFormat with the row position. It
 * then observes the view model: each new item list goes to the adapter for diffing, and any event
 * closes the screen through back navigation.
 */
package app.dateformat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.location2.ViewBindingFactory
import app.ui.binding.RecyclerBinding as FragmentDateFormatSelectionBinding
import app.ui.observeWith
import logging.Logger
import dagger.android.support.DaggerFragment
import eu.eldenia.fishdeeper.R
import javax.inject.Inject

class DateFormatSelectionFragment : DaggerFragment(R.layout.fragment_date_format_selection) {

    private val binding by ViewBindingFactory.create(this) { FragmentDateFormatSelectionBinding.bind(it) }

    @Inject
    lateinit var viewModel: DateFormatViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")
        // Loading starts before the observers attach, which works because LiveData hands its
        // latest value to an observer when it becomes active.
        viewModel.loadItems()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = DateFormatAdapter(viewModel::selectFormat)
    }

    fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner, Observer { updateRecyclerViewAdapterData(it) })
        viewModel.events.observeWith(viewLifecycleOwner) {
            activity?.onBackPressed()
        }
    }

    /**
     * The cast relies on setupRecyclerView having set the adapter, which onViewCreated does before
     * observing.
     */
    private fun updateRecyclerViewAdapterData(list: List<DateFormatItemModel>) {
        (binding.recyclerView.adapter as DateFormatAdapter).submitList(list)
    }

    companion object {
        fun newInstance(): DateFormatSelectionFragment = DateFormatSelectionFragment()
    }
}
