/*
 * A screen that forwards user input to StartRawPromotionViewModel and renders its replies. Button
 * clicks, link taps and the resume signal become ViewAction values. ViewState values choose which
 * buttons are visible, and ViewEvent values start navigation, open the web or email, or remove the
 * fragment. The showAsPromo flag comes from the arguments that newInstance writes. It is sent
 * along with the resume and close actions.
 */
package eu.eldenia.app.feature.promotions.startraw

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import common.logging.ErrorLogger
import eu.eldenia.app.databinding.FragmentStartRawPromotionBinding
import eu.eldenia.app.main.MainSonarActivity
import eu.eldenia.app.support.ReportProblemFragment
import app.fragment.BaseFragment
import viewmodel.ViewModelFactory
import eu.eldenia.core.text.LinkTextUtils
import eu.eldenia.core.utils.UrlLauncher
import viewbinding.viewBinding
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates

class StartRawPromotionFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_start_raw_promotion

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private val binding by viewBinding(FragmentStartRawPromotionBinding::bind)

    /**
     * The injected factory is only read when the view model is first accessed, so injection has to
     * happen before any action is handled.
     */
    private val viewModel: StartRawPromotionViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Falls back to false when the fragment was created without arguments, for example directly
     * rather than through newInstance.
     */
    private val showAsPromo: Boolean get() = arguments?.getBoolean(SHOW_AS_PROMO) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine suspends until the fragment is resumed, so ViewResumed is sent only once
        // the screen is actually in front.
        lifecycleScope.launchWhenResumed {
            viewModel.handleAction(ViewAction.ViewResumed(showAsPromo))
        }
        setViewListeners()
        setClickableLinks()
        observeEvents()
        observeStates()
    }

    private fun setViewListeners() {
        binding.closeButton.setOnClickListener {
            viewModel.handleAction(ViewAction.CloseClicked(showAsPromo))
        }

        binding.switchToRawModeButton.setOnClickListener {
            viewModel.handleAction(ViewAction.SwitchToRawModeClicked)
        }

        binding.tryLaterButton.setOnClickListener {
            viewModel.handleAction(ViewAction.TryLaterClicked)
        }

        binding.continueButton.setOnClickListener {
            viewModel.handleAction(ViewAction.ContinueClicked)
        }
    }

    private fun setClickableLinks() {
        val learnMoreText = getString(R.string.sonar_raw_popup_fifth_body_learn_more)
        // Each text view carries a single link, so only index 0 is expected; any other index is
        // just logged.
        LinkTextUtils.setLink(binding.learnMoreAboutInterpretingFishTextView, learnMoreText) { index ->
            when (index) {
                LEARN_MORE_INDEX -> viewModel.handleAction(ViewAction.LearnMoreClicked)
                else -> ErrorLogger.logWarning("There is only 1 link!")
            }
        }

        val emailText = formatSupportEmilLinkString()
        LinkTextUtils.setLink(binding.emailAddressTextView, emailText) { index ->
            when (index) {
                EMAIL_TEXT_INDEX -> viewModel.handleAction(ViewAction.EmailClicked)
                else -> ErrorLogger.logWarning("There is only 1 link!")
            }
        }
    }

    // Moves the text from the first '$' onwards to a new line.
    private fun formatSupportEmilLinkString(): String {
        val emailText = getString(R.string.sonar_raw_popup_sixth_body_contact_support)
        // Insertion only happens when the '$' sits at position 1 or later. If there is no '$',
        // indexOf gives -1, which becomes -2 and fails the check. A '$' at position 0 becomes -1
        // and also fails, so the text is returned unchanged. For "Mail $x", the '$' is at 5, so
        // index is 4 and the result is "Mail " + "\n" + "$x".
        return emailText.indexOf('$')
            .dec()
            .takeIf { index ->
                index >= 0
            }?.let { index ->
                emailText.substring(0, index.inc()) + "\n" + emailText.substring(index.inc())
            } ?: emailText
    }

    private fun observeEvents() {
        onEvents(viewModel) { wrapper ->
            when (val event = wrapper.content) {
                is ViewEvent.OpenMainView -> {
                    val intent = MainSonarActivity.createIntent(requireContext())
                    startActivity(intent)
                    // Finishing the host activity after the start means back navigation does not
                    // return to this screen.
                    requireActivity().finish()
                }
                is ViewEvent.OpenWeb -> UrlLauncher.open(requireActivity(), event.url)
                is ViewEvent.OpenEmail -> openEmailClient(event.body)
                is ViewEvent.OpenReportProblemView -> openFragment(ReportProblemFragment())
                is ViewEvent.CloseView -> requireActivity().supportFragmentManager
                    .beginTransaction()
                    .remove(this)
                    .commit()
            }
        }
    }

    private fun observeStates() {
        onStates(viewModel) { state ->
            when (state) {
                is ViewState.Promo -> {
                    binding.continueButton.visibility = View.GONE
                    binding.switchToRawModeButton.visibility = View.VISIBLE
                    binding.tryLaterButton.visibility = View.VISIBLE
                }
                is ViewState.Dialog -> {
                    binding.continueButton.visibility = View.VISIBLE
                    binding.switchToRawModeButton.visibility = View.GONE
                    binding.tryLaterButton.visibility = View.GONE
                }
            }
        }
    }

    private fun openEmailClient(body: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.type = "text/html"
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.info_support_title_report_problem))
            intent.putExtra(Intent.EXTRA_TEXT, body)
            // An error while starting the email activity, such as having no app that handles
            // mailto, is caught and logged instead of crashing the screen.
            startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    companion object {
        private const val SHOW_AS_PROMO = "keyShowAsPromo"

        private const val LEARN_MORE_INDEX = 0
        private const val EMAIL_TEXT_INDEX = 0

        /**
         * This is the only place that writes SHOW_AS_PROMO into the arguments; the showAsPromo
         * getter reads it back.
         */
        fun newInstance(showAsPromo: Boolean): Fragment = StartRawPromotionFragment().also {
            it.arguments = bundleOf(SHOW_AS_PROMO to showAsPromo)
        }
    }
}
