/*
 * Shows a distance-to-sonar promotion in one of two layouts and sends every button tap, email-link
 * click and the first resume to its view model as ViewAction values. The view model answers with
 * states that pick the visible buttons: Promo shows enable and try-later, Dialog shows only
 * continue. It also sends one-shot events that open the main sonar screen, open an email client or
 * remove this fragment. The showAsPromo flag travels from newInstance through the arguments bundle
 * and is read again on every access.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import eu.eldenia.app.databinding.FragmentDistanceToSonarPromotionBinding
import eu.eldenia.app.main.MainSonarActivity
import app.fragment.BaseFragment
import viewmodel.ViewModelFactory
import eu.eldenia.core.text.LinkTextUtils
import viewbinding.viewBinding
import eu.eldenia.fishdeeper.R
import logging.core.ErrorLogger
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates

class DistanceToSonarPromotionFragment : BaseFragment() {

    companion object {
        private const val SHOW_AS_PROMO = "keyShowAsPromo"
        private const val EMAIL_TEXT_INDEX = 0

        /**
         * Keeps the flag in the arguments bundle so it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(
            showAsPromo: Boolean
        ): Fragment {
            return DistanceToSonarPromotionFragment().apply {
                arguments = bundleOf(
                    SHOW_AS_PROMO to showAsPromo
                )
            }
        }
    }

    override val layoutRes = R.layout.fragment_distance_to_sonar_promotion
    private val binding: FragmentDistanceToSonarPromotionBinding by viewBinding(
        FragmentDistanceToSonarPromotionBinding::bind
    )

    /**
     * Must be assigned before viewModel is first read in onViewCreated; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: DistanceToSonarPromotionViewModel by viewModels { viewModelFactory }

    /**
     * With no arguments, or no stored key, this yields false, so the view model is told to use the
     * non-promo path.
     */
    private val showAsPromo get() = arguments?.getBoolean(SHOW_AS_PROMO) ?: false

    /**
     * Listeners and observers are attached before the resume action is queued, so the state that
     * action produces has a renderer waiting for it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViewListeners()
        setClickableLinks()
        observeEvents()
        observeStates()
        // The block waits until the fragment first reaches RESUMED and then sends ViewResumed with
        // the current flag.
        lifecycleScope.launchWhenResumed {
            viewModel.handleAction(ViewAction.ViewResumed(showAsPromo))
        }
    }

    private fun setClickableLinks() {
        val text = getString(R.string.popup_body_feedback)
        // The callback gets the position of the tapped link in the HTML text; only position 0 is
        // handled, and any other position is just logged.
        LinkTextUtils.setTextViewWithHtmlAndListener(binding.emailAddressTextView, text) { position ->
            if (position == EMAIL_TEXT_INDEX) {
                viewModel.handleAction(ViewAction.EmailClicked)
            } else {
                ErrorLogger.logDebug("There is only 1 link!")
            }
        }
    }

    private fun setViewListeners() {
        binding.apply {
            closeButton.setOnClickListener {
                viewModel.handleAction(ViewAction.CloseClicked(showAsPromo))
            }
            turnOnDistanceToSonarButton.setOnClickListener {
                viewModel.handleAction(ViewAction.EnableDistanceToSonarClicked)
            }
            tryLaterButton.setOnClickListener {
                viewModel.handleAction(ViewAction.TryLaterClicked)
            }
            continueButton.setOnClickListener {
                viewModel.handleAction(ViewAction.ContinueClicked)
            }
        }
    }

    private fun observeEvents() {
        onEvents(viewModel) { viewEventWrapper ->
            when (val event = viewEventWrapper.content) {
                is ViewEvent.OpenMainView -> {
                    // The host activity is finished after starting MainSonarActivity, so pressing
                    // back does not return to this promotion.
                    startActivity(MainSonarActivity.createIntent(requireContext()))
                    requireActivity().finish()
                }
                is ViewEvent.OpenEmail -> openEmailClient(event.body)
                is ViewEvent.CloseView -> requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
            }
        }
    }

    private fun observeStates() {
        // The two states are exclusive; each sets all three buttons, so no visibility is left over
        // from the previous state.
        onStates(viewModel) { uiState ->
            when (uiState) {
                is ViewState.Promo -> {
                    binding.apply {
                        continueButton.visibility = View.GONE
                        turnOnDistanceToSonarButton.visibility = View.VISIBLE
                        tryLaterButton.visibility = View.VISIBLE
                    }
                }
                is ViewState.Dialog -> {
                    binding.apply {
                        continueButton.visibility = View.VISIBLE
                        turnOnDistanceToSonarButton.visibility = View.GONE
                        tryLaterButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun openEmailClient(body: String) {
        // If no app handles ACTION_SENDTO, startActivity throws; the exception is logged, so
        // tapping the link does nothing instead of crashing.
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                type = "text/html"
                // A mailto: URI with ACTION_SENDTO limits the chooser to email apps; the
                // recipient, subject and body go in the extras.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.info_support_title_report_problem))
                putExtra(Intent.EXTRA_TEXT, body)
            }
            startActivity(intent)
        } catch (exception: Exception) {
            ErrorLogger.logException(exception)
        }
    }
}
