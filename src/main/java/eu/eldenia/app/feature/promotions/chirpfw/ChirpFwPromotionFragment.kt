/*
 * Fragment for a promotion screen that turns user input into ViewAction dispatches to
 * ChirpFwPromotionViewModel and reacts to its output. Resume, close and continue each send a
 * ViewAction. A Ready state sets the title text. An OpenMainViewEvent starts MainSonarActivity and
 * finishes the current activity. The view model is created lazily through viewModelFactory, which
 * must be assigned before viewModel is first read.
 */
package eu.eldenia.app.feature.promotions.chirpfw

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates
import eu.eldenia.app.databinding.FragmentPromotionChirpFwBinding
import eu.eldenia.app.main.MainSonarActivity
import app.fragment.BaseFragment
import viewmodel.ViewModelFactory
import viewbinding.viewBinding
import eu.eldenia.fishdeeper.R

class ChirpFwPromotionFragment : BaseFragment() {

    /**
     * Must be set before onViewCreated, because observerStates there is the first read of
     * viewModel, which invokes this factory.
     */
    internal lateinit var viewModelFactory: ViewModelFactory

    override val layoutRes = R.layout.fragment_promotion_chirp_fw

    private val binding: FragmentPromotionChirpFwBinding by viewBinding(FragmentPromotionChirpFwBinding::bind)

    private val viewModel: ChirpFwPromotionViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observerStates()
        observeEvents()
        // Sends ViewResumed only once the fragment reaches resumed, after the state and event
        // observers above are registered.
        lifecycleScope.launchWhenResumed {
            viewModel.dispatch(ViewAction.ViewResumed.INSTANCE)
        }

        setViewListeners()
    }

    private fun setViewListeners() {
        with(binding) {
            closeButton.setOnClickListener {
                viewModel.dispatch(ViewAction.CloseClicked.INSTANCE)
            }
            continueButton.setOnClickListener {
                viewModel.dispatch(ViewAction.ContinueClicked.INSTANCE)
            }
        }
    }

    private fun observerStates() {
        onStates(viewModel) { state ->
            if (state is ViewState.Ready) {
                binding.titleTextView.text = state.titleText
            }
        }
    }

    private fun observeEvents() {
        onEvents(viewModel) { event ->
            // the observed item wraps the actual event
            when (event.content) {
                is OpenMainViewEvent -> {
                    startActivity(MainSonarActivity.createIntent(requireContext()))
                    // Finishing the host activity means Back from the main screen does not return
                    // to this promotion.
                    requireActivity().finish()
                }
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return ChirpFwPromotionFragment()
        }
    }
}
