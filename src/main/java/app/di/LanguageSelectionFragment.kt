/*
 * Screen that lists languages and switches the app to the tapped one. It passes view model states
 * to the adapter and the progress bar, and turns row taps into LanguageAction.LanguageSelected. It
 * reacts to LanguageEvent.LanguageChanged by starting the splash screen and ending the process.
 * Views and observers are set up in onViewCreated before the first NoSelection action is sent, so
 * the adapter already exists when the first state arrives.
 */
package app.di

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBinding as viewBindings
import app.ui.binding.ProgressRecyclerBinding as FragmentLanguageSelectionBinding
import dagger.android.support.DaggerFragment
import eu.eldenia.app.splash.SplashActivity
import eu.eldenia.app.userpreferences.UserPreferencesActivity
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlin.system.exitProcess
import logging.Logger
import extensions.observe as observeEvents
import io.uniflow.androidx.flow.onStates as observeState
import viewmodel.ViewModelFactory

internal class LanguageSelectionFragment :
    DaggerFragment(R.layout.fragment_language_selection) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var adapter: LanguageAdapter
    private val binding by viewBindings(FragmentLanguageSelectionBinding::bind)
    private val viewModel: LanguageViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("onViewCreated() called with: view = [$view], " +
            "savedInstanceState = [$savedInstanceState]")
        val title = getString(R.string.navigation_select_language)
        setToolbarTitle(title)
        setupRecyclerView()
        observeViewModel()
        // send the initial LanguageAction.NoSelection action once resumed
        lifecycleScope.launchWhenResumed {
            viewModel.handleAction(LanguageAction.NoSelection)
        }
    }

    /**
     * Only works when the host is a UserPreferencesActivity. With no activity nothing changes; any
     * other activity type throws ClassCastException.
     */
    fun setToolbarTitle(s: String) {
        (activity as UserPreferencesActivity?)?.supportActionBar?.title = s
    }
    fun setupRecyclerView() {
        adapter = LanguageAdapter {
            viewModel.handleAction(LanguageAction.LanguageSelected(it))
        }
        binding.recyclerView.adapter = adapter
    }

    private fun showLanguages(state: LanguageState.Ready) {
        adapter.submitList(state.list)
        binding.progressBar.isVisible = false

        // indexOfFirst gives -1 when no row is selected. That value is filtered out, so the list
        // only scrolls to a row that is really selected.
        state.list.indexOfFirst { it.isSelected }.takeIf { it != -1 }?.let {
            binding.recyclerView.smoothScrollToPosition(it)
        }
    }

    private fun showLoading(state: LanguageState.Loading) {
        binding.progressBar.isVisible = true
    }

    /**
     * Each state waits until the fragment is resumed before it touches the views.
     */
    private fun handleState(state: LanguageState) = lifecycleScope.launchWhenResumed {
        when (state) {
            is LanguageState.Loading -> showLoading(state)
            is LanguageState.Ready -> showLanguages(state)
        }
    }

    fun observeViewModel() {
        // States that are not a LanguageState, and events that are not a LanguageEvent, are
        // ignored.
        observeState(viewModel) { state ->
            if (state is LanguageState) {
                handleState(state)
            }
        }
        observeEvents(viewModel) {
            if (it is LanguageEvent) {
                handleEvent(it)
            }
        }
    }

    private fun handleEvent(event: LanguageEvent) = lifecycleScope.launchWhenResumed {
        when (event) {
            is LanguageEvent.LanguageChanged -> navigateToSplash(event)
        }
    }

    private fun navigateToSplash(event: LanguageEvent.LanguageChanged) {
        startActivity(SplashActivity.createIntent(requireContext()))
        // exitProcess ends the whole process right after SplashActivity is requested; nothing
        // after this line runs.
        exitProcess(0)
    }

    companion object {
        fun newInstance() = LanguageSelectionFragment()
    }
}
