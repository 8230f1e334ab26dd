/*
 * Drives the verify-or-update-email screen as a thin view. Button taps and dialog closes become
 * VerifyOrUpdateEmailAction values passed to the view model's dispatch. ViewEvent values observed
 * back from the view model decide navigation and which dialog appears. Dagger injects the factory
 * before the view model is first needed, and all wiring happens in onViewCreated once the layout
 * exists.
 */
package eu.eldenia.app.feature.accounts.update.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import viewbinding.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import app.ui.binding.VerificationBinding as FragmentVerifyOrUpdateEmailBinding
import eu.eldenia.fishdeeper.R
import extensions.observe
import fragment.addFragment
import javax.inject.Inject
import viewmodel.ViewModelFactory

class VerifyOrUpdateEmailFragment :
    DaggerFragment(R.layout.fragment_verify_or_update_email) {

    /**
     * Dagger sets this when the fragment attaches. The viewModels delegate below reads it lazily,
     * and only from view callbacks, so it is already set when the view model is first built.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Binds to the fragment's inflated view, so it can be used only once onViewCreated has run.
     */
    private val binding: FragmentVerifyOrUpdateEmailBinding by viewBinding(FragmentVerifyOrUpdateEmailBinding::bind)
    private val viewModel by viewModels<VerifyOrUpdateEmailViewModel> { viewModelFactory }

    private fun setupViewComponents() = with(binding) {
        presentationContainer.title.setText(R.string.verifyEmail_title_verify_email)
        presentationContainer.subtitle.setText(R.string.verifyEmail_subtitle_verify_email)
    }

    private fun setViewListeners() = with(binding) {
        closeButton.setOnClickListener {
            viewModel.dispatch(VerifyOrUpdateEmailAction.CloseClicked)
        }

        sendVerificationLinkButton.setOnClickListener {
            viewModel.dispatch(VerifyOrUpdateEmailAction.VerifyEmailClicked)
        }

        updateEmailAddressButton.setOnClickListener {
            viewModel.dispatch(VerifyOrUpdateEmailAction.UpdateEmailClicked)
        }
    }

    /**
     * Each ViewEvent maps to one UI reaction. Close goes through the back-press dispatcher, so
     * registered back callbacks and the back stack handle leaving the screen. The this@ label
     * makes the no-internet call resolve to the fragment's own private dialog method.
     */
    private fun observeEvents() {
        observe(viewModel) { event ->
            when (event) {
                is ViewEvent.Close -> requireActivity().onBackPressedDispatcher.onBackPressed()
                is ViewEvent.ShowEmailVerificationLinkHasBeenSent -> showLinkHasBeenSentDialog()
                is ViewEvent.ShowNoInternetMessage -> this@VerifyOrUpdateEmailFragment.showNoInternetMessage()
                is ViewEvent.ShowSomethingWentWrongMessage -> showSomethingWentWrongDialog()
                is ViewEvent.OpenEmailUpdateView -> {
                    addFragment(UpdateEmailFragment.newInstance(), true)
                }
            }
        }
    }

    /**
     * Back press or a touch outside fires the cancel listener, while OK dismisses without it. Both
     * paths dispatch LinkSentDialogClosed, so the view model learns the dialog is gone however it
     * closes.
     */
    private fun showLinkHasBeenSentDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dailog_title_email_was_sent)
            .setMessage(R.string.dialog_subtitle_email_was_sent)
            .setOnCancelListener {
                viewModel.dispatch(VerifyOrUpdateEmailAction.LinkSentDialogClosed)
            }
            .setPositiveButton(R.string.button_ok) { _, _ ->
                viewModel.dispatch(VerifyOrUpdateEmailAction.LinkSentDialogClosed)
            }
            .create().show()
    }

    /**
     * Purely informational: no action is dispatched, so the view model is not told when this
     * dialog closes.
     */
    private fun showNoInternetMessage() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_message_no_internet)
            .setMessage(R.string.dialog_message_connect_and_try_again)
            .setOnCancelListener { it.dismiss() }
            .setPositiveButton(R.string.button_ok) { _, _ -> }
            .create().show()
    }

    private fun showSomethingWentWrongDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.updateEmail_alert_title_unknown_error)
            .setPositiveButton(R.string.button_ok) { _, _ -> }
            .create().show()
    }

    /**
     * Sets the texts, then the listeners, then the event subscription. The first two read binding,
     * so they cannot run before the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewComponents()
        setViewListeners()
        observeEvents()
    }

    companion object {
        const val TAG = "VerifyOrUpdateEmailFragment"

        fun newInstance(): Fragment {
            return VerifyOrUpdateEmailFragment()
        }
    }
}
