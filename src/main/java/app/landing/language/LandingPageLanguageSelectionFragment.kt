/*
 * Shows a dialog listing languages and forwards the user's pick to a view model. Tapping an item
 * dispatches a SelectLanguage action. The view model's state flow fills the list, and its event
 * flow decides what happens next. A success event starts the splash screen and ends the process,
 * while a navigate event triggers the host activity's back action.
 */
package app.landing.language

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import viewbinding.viewBinding
import app.event.LayoutIds
import app.language.LanguageAdapter
import app.viewbinding.ListBinding as FragmentLandingPageLanguageSelectionBinding
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

/**
 * Fragment that displays a list of available languages for the user to select from.
 * It shows the languages in a list and handles the selection process.
 */
class LandingPageLanguageSelectionFragment : DaggerDialogFragment() {
    /**
     * Supplied by Dagger member injection; it must be set before viewModel is first read, because
     * the viewModels factory lambda reads it at that moment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by viewBinding(FragmentLandingPageLanguageSelectionBinding::bind)

    private val viewModel by viewModels<LanguageSelectionViewModel> {
        viewModelFactory
    }

    /**
     * Created on first use in setupRecyclerView; each tap forwards the chosen language tag to the
     * view model as a selection action.
     */
    private val adapter by lazy {
        LanguageAdapter(
            onLanguageSelectCallback = { tag ->
                viewModel.dispatch(
                    AgreementAction.SelectLanguage(
                        tag = tag
                    )
                )
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only outside touches are blocked here; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            LayoutIds.landingPageLanguageSelection,
            container,
            false
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.list.adapter = adapter
    }

    fun observeViewModel() {
        lifecycleScope.launch {
            // Each collector runs in its own coroutine because collect suspends until cancelled.
            // repeatOnLifecycle stops collection when the view falls below STARTED and restarts it
            // on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getStateFlow().collect { state ->
                    adapter.submitList(
                        state.list
                    )
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEventFlow().collect { event ->
                    when (event) {
                        EditEvent.Success -> {
                            // Restart the application
                            val context = requireContext()
                            val intent = SplashIntents.getSplashIntent(context)
                            startActivity(intent)
                            // Ending the process right after starting the splash screen makes the
                            // app come back up fresh from the splash screen.
                            exitProcess(0)
                        }
                        EditEvent.Navigate -> {
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    companion object {
        val TAG = "landing_page_language_selection"

        /**
         * Creates a new instance of [LandingPageLanguageSelectionFragment].
         *
         * @return A new [Fragment] instance.
         */
        fun newInstance(): Fragment {
            // The bundle is empty, so no arguments are passed.
            val args = Bundle()
            val fragment = LandingPageLanguageSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
