/*
 * Builds a settings screen whose rows are bound to SettingsViewModel. onViewCreated sets the
 * toolbar title and fixed labels, asks the view model to load its state, subscribes to its streams
 * and only then attaches listeners. Row clicks are sent to the view model, which answers through
 * event streams, and the fragment reacts by swapping a selection fragment into R.id.container.
 * Value streams write row subtitles, the switch state and a title.
 */
package eu.eldenia.app.userpreferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dateformat2.DateTimeFormatSelectionFragment
import dagger.android.support.DaggerFragment
import app.ui.binding.PreferencesBinding as FragmentUserPreferencesBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.replaceWithAnimation
import javax.inject.Inject
import app.di.LanguageSelectionFragment
import logging.Logger
import app.preferences2.SettingsViewModel
import app.ui.observeWith
import app.units.UnitSelectionFragment
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

internal class UserPreferencesFragment : DaggerFragment(R.layout.fragment_user_preferences) {

  /**
   * Dagger sets this during injection, which must happen before viewModel is first read, because
   * the factory lambda below reads it lazily.
   */
  @Inject internal lateinit var viewModelFactory: ViewModelFactory

  private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }
  private val binding by viewBinding(FragmentUserPreferencesBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.log("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")
    val title = getString(R.string.navigation_preferences)
    setToolbarTitle(title)
    bindLabels()
    // Loading starts before the observers are attached, so any value already set is only seen if
    // the streams pass their latest value to new observers.
    viewModel.loadState()
    observeViewModel()
    setupListeners()
  }

  /**
   * Each click only notifies the view model, and navigation happens later in the matching event
   * observer in observeViewModel.
   */
  private fun setupListeners() = with(binding) {
    preferencesDateTimeFormatView.setOnClickListener { viewModel.stopTimer() }
    preferencesTimeFormatSwitch.switch.setOnCheckedChangeListener { _, isChecked ->
      viewModel.setMetricUnits(isChecked)
    }
    preferencesUnits.root.setOnClickListener { viewModel.stopUnits() }
    preferencesLanguages.root.setOnClickListener { viewModel.stopRefresh() }
  }

  private fun bindLabels() = with(binding) {
    preferencesUnits.title.setText(R.string.label_units)
    preferencesLanguages.title.setText(R.string.label_languages)
  }

  private fun openTimeFormatScreen() {
    // If the fragment is not attached, activity is null and the click does nothing.
    activity?.let { it.replaceWithAnimation(R.id.container, DateTimeFormatSelectionFragment.newInstance()) }
  }

  private fun openUnitsScreen() {
    activity?.let { it.replaceWithAnimation(R.id.container, UnitSelectionFragment.newInstance()) }
  }

  private fun openLanguageScreen() {
    activity?.let { it.replaceWithAnimation(R.id.container, LanguageSelectionFragment.newInstance()) }
  }

  private fun updateSelectedDateTime(dataText: String) {
    binding.preferencesDateTimeFormatSubtitle.text = dataText
  }

  private fun updateSelectedLanguage(languageText: String) {
    binding.preferencesLanguages.subtitle.text = languageText
  }

  private fun updateSelectedTimeFormat(timeFormatSubtitleText: String) {
    binding.preferencesTimeFormatSwitch.subtitle.text = timeFormatSubtitleText
  }

  /**
   * Takes a string resource id, not text, so the view looks up the localized string.
   */
  private fun updateSelectedUnits(unitsSubtitleTextRes: Int) {
    binding.preferencesUnits.subtitle.setText(unitsSubtitleTextRes)
  }

  private fun updateTimeFormatSwitch(isChecked: Boolean) {
    binding.preferencesTimeFormatSwitch.switch.isChecked = isChecked
  }

  private fun updateTimeFormatTitle(units: Unit) {
    val x = "${getString(R.string.label_time_format_24)}"
    binding.preferencesTimeFormatSwitch.title.text = getString(R.string.label_time_format, x)
  }

  /**
   * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
   * added again on the next onViewCreated, without duplicates.
   */
  fun observeViewModel() = with(viewModel) {
    getUnitsTextLiveData().observeWith(viewLifecycleOwner) { updateTimeFormatTitle(Unit) }
    getLocaleLiveData().observe(viewLifecycleOwner) { updateSelectedTimeFormat(it) }
    getFormattedDateLiveData().observe(viewLifecycleOwner) { updateTimeFormatSwitch(it) }
    getLoadingLiveData().observe(viewLifecycleOwner) { updateSelectedUnits(it) }
    getDateLiveData().observe(viewLifecycleOwner) { updateSelectedDateTime(it) }
    getUnitsLiveData().observe(viewLifecycleOwner) { updateSelectedLanguage(it) }
    getStopTimerEvent().observeWith(viewLifecycleOwner) { openTimeFormatScreen() }
    getStopRefreshEvent().observeWith(viewLifecycleOwner) { openLanguageScreen() }
    getStopUnitsEvent().observeWith(viewLifecycleOwner) { openUnitsScreen() }
  }

  fun setToolbarTitle(title: String) {
    // The nullable cast gives null when there is no activity, but any host that is not
    // UserPreferencesActivity throws ClassCastException.
    val currentActivity = (activity as UserPreferencesActivity?)
    currentActivity?.supportActionBar?.title = title
  }

  internal companion object {
    fun create() = UserPreferencesFragment()
  }
}
