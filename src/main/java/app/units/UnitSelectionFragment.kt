/*
 * Shows four unit systems and lets the user pick one of them. Each row's click listener sends that
 * row's Units value to UnitsViewModel. Every value from unitsData then decides which row shows the
 * orange checkmark, and any value from eventsData closes the screen. onViewCreated sets the
 * toolbar title and the row labels, then attaches the observers, and then the click listeners.
 */
package app.units

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import viewbinding.viewBinding
import app.ui.observeWith
import dagger.android.support.DaggerFragment
import app.ui.binding.UnitsBinding as FragmentUnitSelectionBinding
import eu.eldenia.app.userpreferences.UserPreferencesActivity
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import logging.Logger
import ui.extensions.resolveThemeAttribute
import viewmodel.ViewModelFactory

class UnitSelectionFragment : DaggerFragment(R.layout.fragment_unit_selection) {

    companion object {
        fun newInstance(): UnitSelectionFragment = UnitSelectionFragment()
    }

    private val binding by viewBinding(FragmentUnitSelectionBinding::bind)

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     * DaggerFragment performs that injection when the fragment attaches.
     */
    private val viewModel: UnitsViewModel by viewModels { viewModelFactory }

    private fun bindClickListeners() = with(binding) {
        metricUnits.root.setOnClickListener { viewModel.selectUnits(Units.METRIC) }
        imperialUnits.root.setOnClickListener { viewModel.selectUnits(Units.IMPERIAL) }
        fathomUnits.root.setOnClickListener { viewModel.selectUnits(Units.FATHOM) }
        mixedUnits.root.setOnClickListener { viewModel.selectUnits(Units.FEET_AND_CELSIUS) }
    }

    private fun bindLabels() = with(binding) {
        metricUnits.title.setText(R.string.settings_units_metric)
        imperialUnits.title.setText(R.string.settings_units_imperial)
        fathomUnits.title.setText(R.string.settings_units_fathoms)
        mixedUnits.title.setText(R.string.settings_units_mixed)
    }

    /**
     * Every row gets the same checkmark icon and tint, and only visibility marks the choice. For
     * example, with units = FATHOM, the fathomUnits icon is VISIBLE and the other three icons are
     * GONE. The tint is resolved from the theme attribute colorDeeperOrange on each call.
     */
    private fun updateSelectedUnits(units: Units) {
        val itemUnits = mapOf(
            Units.METRIC to binding.metricUnits,
            Units.IMPERIAL to binding.imperialUnits,
            Units.FATHOM to binding.fathomUnits,
            Units.FEET_AND_CELSIUS to binding.mixedUnits,
        )

        itemUnits.forEach { (itemUnit, viewBinding) ->
            viewBinding.trailingIcon.setImageResource(R.drawable.ic_glyphs_general_checkmark_24dp)
            viewBinding.trailingIcon.imageTintList = ColorStateList.valueOf(binding.root.context.resolveThemeAttribute(R.attr.colorDeeperOrange))
            viewBinding.trailingIcon.visibility = if (itemUnit == units) View.VISIBLE else View.GONE
        }
    }

    fun observeViewModel() {
        viewModel.unitsData.observe(viewLifecycleOwner) {
            updateSelectedUnits(it)
        }
        // Any event ends the screen, whatever it contains, by going through the activity's back
        // handling.
        viewModel.eventsData.observeWith(viewLifecycleOwner) {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.log("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")
        setToolbarTitle(getString(R.string.label_units))
        bindLabels()
        observeViewModel()
        bindClickListeners()
    }

    /**
     * The host must be a UserPreferencesActivity. A null activity is skipped, but any other
     * activity type throws ClassCastException at the cast.
     */
    fun setToolbarTitle(newTitle: String) {
        (activity as UserPreferencesActivity?)?.supportActionBar?.title = newTitle
    }
}
