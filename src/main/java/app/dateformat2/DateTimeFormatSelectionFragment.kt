/*
 * Shows the date and time format settings screen: two subtitles and a switch mirror the view
 * model's LiveData, and taps and switch changes are sent back to it. onViewCreated first asks the
 * view model to load the formats, then observes its LiveData, then attaches listeners. Tapping the
 * date format row does not change anything here. It goes through the view model's event, and that
 * event's observer swaps in the date format picker.
 */
package app.dateformat2

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.dateformat.DateFormatSelectionFragment
import viewbinding.viewBinding
import logging.Logger
import app.ui.observeWith
import dagger.android.support.DaggerFragment
import app.ui.binding.DateTimeFormatPreferencesBinding as FragmentDateTimeFormatSelectionBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.replaceWithAnimation

class DateTimeFormatSelectionFragment : DaggerFragment(R.layout.fragment_date_time_format_selection) {

    companion object {
        fun newInstance() = DateTimeFormatSelectionFragment()
    }

    val binding by viewBinding(FragmentDateTimeFormatSelectionBinding::bind)

    /**
     * Must be assigned before onViewCreated, because every handler and observer reads it. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DateTimeFormatViewModel

    private fun onResetClicked(view: View) {
        viewModel.requestReset()
    }

    private fun onTimeFormatSwitchChanged(view: CompoundButton, checked: Boolean) {
        viewModel.setTimeFormatSwitch(checked)
    }

    fun setListeners() {
        // The click only calls requestReset; the screen change happens later, in the eventLiveData
        // observer.
        binding.dateFormatView.setOnClickListener { view ->
            onResetClicked(view)
        }
        binding.timeFormatSwitch.setOnCheckedChangeListener { view, checked ->
            onTimeFormatSwitchChanged(view, checked)
        }
    }

    private fun openNextScreen() {
        // When the fragment is detached, activity is null and no navigation happens.
        activity?.replaceWithAnimation(R.id.container, DateFormatSelectionFragment.newInstance())
    }

    private fun updateSelectedDateFormat(value: String) {
        binding.dateFormatSubtitle.setText(value)
    }

    private fun updateSelectedTimeFormat(value: String) {
        binding.timeFormatSubtitle.setText(value)
    }

    private fun updateTimeFormatSwitch(value: Boolean) {
        binding.timeFormatSwitch.isChecked = value
    }

    fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // stacked when the view is recreated.
        viewModel.dateFormatLiveData.observe(viewLifecycleOwner, ::updateSelectedDateFormat)
        viewModel.timeFormatLiveData.observe(viewLifecycleOwner, ::updateSelectedTimeFormat)
        viewModel.timeFormatSwitchLiveData.observe(viewLifecycleOwner, ::updateTimeFormatSwitch)
        viewModel.eventLiveData.observeWith(viewLifecycleOwner) {
            openNextScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")
        // Starting the load before observing loses nothing, since LiveData gives its latest value
        // to each new observer.
        viewModel.loadInitialFormats()
        observeViewModel()
        setListeners()
    }
}
