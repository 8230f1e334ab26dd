/*
 * Shows the ice-fishing promotion screen. It sends lifecycle and button actions to
 * ChirpIceFishingViewModel and answers that view model's OpenMainViewEvent by opening
 * MainSonarActivity and finishing the current activity. The view model is built through
 * viewModelFactory, so the factory must be assigned before viewModel is first read.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.uniflow.androidx.flow.onEvents
import eu.eldenia.app.databinding.FragmentPromotionChirpIceFishingBinding
import eu.eldenia.app.main.MainSonarActivity
import app.fragment.BaseFragment
import viewmodel.ViewModelFactory
import viewbinding.viewBinding
import eu.eldenia.fishdeeper.R

internal class ChirpIceFishingPromotionFragment : BaseFragment() {

    /**
     * This must be set before onViewCreated runs, because the viewModels delegate calls this
     * factory on the first access to viewModel.
     */
    internal lateinit var viewModelFactory: ViewModelFactory

    override val layoutRes: Int = R.layout.fragment_promotion_chirp_ice_fishing

    private val binding by viewBinding(FragmentPromotionChirpIceFishingBinding::bind)

    private val viewModel: ChirpIceFishingViewModel by viewModels { viewModelFactory }

    companion object {
        fun newInstance(): Fragment {
            return ChirpIceFishingPromotionFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // launchWhenResumed runs the block once, when the lifecycle first reaches RESUMED.
        // ViewResumed is therefore sent once per created view, not on every later resume.
        lifecycleScope.launchWhenResumed {
            viewModel.handleAction(ViewAction.ViewResumed.INSTANCE)
        }
        setViewListeners()
        observeEvents()
    }

    private fun setViewListeners() {
        binding.closeButton.setOnClickListener {
            viewModel.handleAction(ViewAction.CloseClicked.INSTANCE)
        }

        binding.continueButton.setOnClickListener {
            viewModel.handleAction(ViewAction.ContinueClicked.INSTANCE)
        }
    }

    private fun observeEvents() {
        onEvents(viewModel) {
            // Any other event content is ignored.
            when (it.content) {
                is OpenMainViewEvent -> {
                    startActivity(MainSonarActivity.createIntent(requireContext()))
                    // Finishing the host activity means back navigation does not return to this
                    // promotion.
                    requireActivity().finish()
                }
                else -> {}
            }
        }
    }
}
