/*
 * Shows a themed dialog listing countries for registration and passes the user's choice to a
 * RegistrationViewModel. The view model drives the screen: each CountriesState replaces the list
 * and smooth-scrolls to its scroll position. A NavigateBack event closes the dialog, and so does
 * the toolbar's navigation button.
 */
package eu.eldenia.app.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import dagger.android.support.DaggerDialogFragment
import eu.eldenia.app.databinding.CountrySelectionBinding
import eu.eldenia.app.registration.CountryAdapter
import eu.eldenia.app.registration.viewmodel.CountriesState
import eu.eldenia.app.registration.viewmodel.RegistrationEvent
import eu.eldenia.app.registration.viewmodel.RegistrationViewModel
import viewmodel.ViewModelFactory
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates

class CountrySelectionFragment : DaggerDialogFragment() {

  private var binding: CountrySelectionBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  /**
   * Scoped to this fragment; the factory must be injected before first access, which
   * DaggerDialogFragment does during attach.
   */
  private val viewModel: RegistrationViewModel by viewModels(factoryProducer = { viewModelFactory })

  /**
   * Built on first use, and it attaches itself to the list at that moment, so first access must
   * come after the view exists; each tapped item goes to onCountrySelected.
   */
  private val adapter by lazy {
    CountryAdapter() { viewModel.onCountrySelected(it) }
        .also { view?.findViewById<RecyclerView>(eu.eldenia.app.R.id.recyclerView)!!.adapter = it }
  }

  override fun getTheme(): Int = R.style.RegistrationFlowDialog

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager attaches the returned root itself.
    binding = CountrySelectionBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setupToolbar()
    observeViewModel()
  }

  private fun observeViewModel() {
    onStates(viewModel) { state ->
      when (state) {
        is CountriesState -> renderViewState(state)
      }
    }

    onEvents(viewModel) { event ->
      when (event.content) {
        // The list's own dismiss: the activity's back would pop the sign-up screen beneath it.
        RegistrationEvent.NavigateBack -> dismiss()
      }
    }

  }

  /**
   * The list is submitted before the scroll so that the target position refers to the new items.
   */
  private fun renderViewState(state: CountriesState) = lifecycleScope.launch {
    adapter.submitList(state.items)
    view?.findViewById<RecyclerView>(eu.eldenia.app.R.id.recyclerView)!!.smoothScrollTo(state.scrollPosition)
  }

  private fun setupToolbar() {
    view?.findViewById<MaterialToolbar>(eu.eldenia.app.R.id.toolbar)!!.setNavigationOnClickListener {
      dismiss()
    }
  }

  // A snap preference of -1 aligns the target item with the start of the list.
  private fun RecyclerView.smoothScrollTo(position: Int, snapPreference: Int = -1) {
    // Both snap preferences are overridden so one value works for either list orientation.
    object : LinearSmoothScroller(context) {
      override fun getVerticalSnapPreference(): Int = snapPreference
      override fun getHorizontalSnapPreference(): Int = snapPreference
    }.let {
      it.targetPosition = position
      // With no layout manager set, no scroll happens.
      layoutManager?.startSmoothScroll(it)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops view references, since the fragment can outlive its view.
    binding = null
  }

}
