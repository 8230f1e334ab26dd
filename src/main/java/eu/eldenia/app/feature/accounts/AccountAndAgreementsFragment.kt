/*
 * Hosts the account and agreements screen as a Compose UI inside a fragment and turns the view
 * model's one-shot events into navigation, dialogs, clipboard writes and an email intent. User
 * taps in the Compose screen become AgreementsViewAction calls to the view model. The view model
 * answers through stateFlow and messagesFlow, which are rendered, and through eventFlow, which
 * observeEvents handles. Every pushed screen is added over android.R.id.content with
 * parentFragmentManager and put on the back stack. The dialog handlers share one visibleDialog
 * slot, and a new dialog dismisses the old one first.
 */
package eu.eldenia.app.feature.accounts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialSharedAxis

import dagger.android.support.DaggerFragment

import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListFragment
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.email.VerifyOrUpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.name.UpdateNameFragment
import eu.eldenia.fishdeeper.R

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import webview.launchWebView
import app.subscriptions.ProductListFragment
import dalnoro.DalnoRoFragment
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory
import authentication.AuthenticationFlowType
import authentication.AuthenticationFragmentFactory

/**
 * Dagger injects viewModelFactory before onCreate runs. That has to happen before the lazy
 * viewModel is first touched in observeEvents.
 */
class AccountAndAgreementsFragment : DaggerFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Holds the single dialog this fragment tracks. Each show method dismisses the current one
     * before replacing it, and onDestroyView dismisses whatever is left.
     */
    private var visibleDialog: AlertDialog? = null
    /**
     * The view model is created lazily and scoped to this fragment, so it survives view recreation
     * but not removal of the fragment.
     */
    private val viewModel: AccountsAndAgreementsViewModel by viewModels { viewModelFactory }

    /**
     * Collection is bound to the fragment lifecycle, not the view lifecycle, so it is started once
     * from onCreate. repeatOnLifecycle cancels collection when the fragment drops below STARTED
     * and restarts it on the next start, so no event is handled while the fragment is stopped.
     */
    private fun observeEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished handler if a newer event arrives. Each
                // branch maps one event type to exactly one UI effect.
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is AgreementsUiEvent.ShowWebView -> launchWebView(requireContext(), event.url)
                        is AgreementsUiEvent.EmailVerified -> showEmailVerifiedDialog()
                        is AgreementsUiEvent.OpenAgreementsView -> openFragment(AgreementsListFragment.newInstance())
                        is AgreementsUiEvent.OpenUpdateNameView -> openFragment(UpdateNameFragment.newInstance())
                        is AgreementsUiEvent.OpenUpdateEmailView -> openFragment(UpdateEmailFragment.newInstance(isVerified = event.isVerified))
                        is AgreementsUiEvent.OpenVerifyEmailView -> openFragment(VerifyOrUpdateEmailFragment.newInstance())
                        is AgreementsUiEvent.ShowActivePremiumAccountDeletionDialog -> {
                            showActivePremiumAccountDeletionDialog(event.isGoogleSubActive)
                        }
                        is AgreementsUiEvent.ShowAccountDeletionDialog -> showAccountDeletionDialog()
                        is AgreementsUiEvent.ShowDeleteAccountScreen -> {
                            // The authentication flow gets Z-axis transitions when it is pushed
                            // and popped. It gets elevation-scale transitions when another screen
                            // covers it and when it comes back.
                            val authenticationFragment =
                                AuthenticationFragmentFactory.create(type = AuthenticationFlowType.DeleteAccount).apply {
                                    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                                    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                                    reenterTransition = MaterialElevationScale(true)
                                    returnTransition = MaterialElevationScale(false)
                                }
                            // The same string is used as the fragment tag and the back-stack name,
                            // so the flow can be found with findFragmentByTag or popped by name.
                            parentFragmentManager.beginTransaction()
                                .add(android.R.id.content, authenticationFragment, "authentication_root_fragment")
                                .addToBackStack("authentication_root_fragment")
                                .commit()
                        }
                        is AgreementsUiEvent.OpenSubscriptionsListView -> {
                            // Falls back to false when the fragment was built without arguments,
                            // for example by calling the constructor directly instead of
                            // newInstance.
                            val returnToMain = arguments?.getBoolean(KeyDoReturnToMain) ?: false
                            parentFragmentManager
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(null)
                                .add(android.R.id.content, ProductListFragment.newInstance(returnToMain = returnToMain))
                                .commit()
                        }
                        is AgreementsUiEvent.CopyDiscountCodeToClipboard -> {
                            // The clip label is only metadata. Pasting yields the code itself.
                            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("Discount Code", event.discountCode)
                            clipboard.setPrimaryClip(clip)
                            // The clipboard write is confirmed with a short toast.
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.my_account_toast_discount_code_copied),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                        is AgreementsUiEvent.InitiateSonarLossEmail -> {
                            sendSonarLossRegistrationEmail(
                                userId = event.userId,
                                userEmail = event.email,
                                sonarModel = event.sonarModel,
                            )
                        }
                        // This event carries no data, so it is matched by value rather than with
                        // is.
                        AgreementsUiEvent.OpenGetPremiumForScansView -> {
                            parentFragmentManager
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(null)
                                .add(android.R.id.content, DalnoRoFragment())
                                .commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses add rather than replace, so this fragment and its view stay underneath.
     * addToBackStack(null) lets Back remove the pushed screen.
     */
    private fun openFragment(fragment: Fragment) {
        parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .add(android.R.id.content, fragment)
            .commit()
    }

    /**
     * Builds a prefilled support email and hands it to the system chooser. It launches in
     * lifecycleScope, so it is dropped if the fragment is destroyed first.
     */
    private fun sendSonarLossRegistrationEmail(
        userId: String,
        userEmail: String,
        sonarModel: String,
    ) {
        lifecycleScope.launch {
            // The first three lines are bare prompts for the user to complete. The last three pair
            // a label with a known value. trimIndent strips the shared leading whitespace from
            // every line.
            val emailText = """
                ${getString(R.string.sonar_loss_email_your_name_surname)}
                ${getString(R.string.sonar_loss_email_describe_the_loss)}
                ${getString(R.string.sonar_loss_email_incident_date)}
                ${getString(R.string.sonar_loss_email_sonar_model)} $sonarModel
                ${getString(R.string.sonar_loss_email_user_id)} $userId
                ${getString(R.string.sonar_loss_email_account_email)} $userEmail
            """.trimIndent()
            // The recipient, subject and body travel as extras on ACTION_SEND.
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sonar_loss_email_subject))
                putExtra(Intent.EXTRA_TEXT, emailText)
                // The selector limits the chooser to apps that handle mailto: links, while the
                // extras stay on the SEND intent.
                selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            }
            // This uses the fragment's context, so the chooser starts as a new activity. Returning
            // from it triggers onResume and ViewResumed.
            requireContext().startActivity(Intent.createChooser(emailIntent, getString(R.string.email_title_send_email)))
        }
    }

    /**
     * Plain deletion prompt. The destructive action sits on the negative button and Cancel on the
     * positive one. Confirming sends DeleteAccountConfirmationClicked.
     */
    private fun showAccountDeletionDialog() {
        visibleDialog?.dismiss()
        // Because the dialog is not cancelable, Back and outside taps do not close it, so the user
        // has to choose a button.
        visibleDialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog_Destructive,
        ).setCancelable(false)
            .setTitle(R.string.removeAccount_title_remove_account)
            .setMessage(R.string.account_and_agreements_dialog_message_remove_account)
            .setOnCancelListener { it.dismiss() }
            .setNegativeButton(R.string.account_and_agreements_button_remove_account) { _, _ ->
                viewModel.handleAction(action = AgreementsViewAction.DeleteAccountConfirmationClicked)
            }
            .setPositiveButton(R.string.button_cancel) { _, _ ->
                viewModel.handleAction(action = AgreementsViewAction.DeleteAccountCanceled)
            }.create().also { it.show() }
    }

    /**
     * Deletion prompt for an account with paid content. Only when isGoogleSubActive is true does
     * it add a neutral button that opens subscription management. Continuing sends
     * DeleteAccountContinueClicked, not the confirmation action.
     */
    private fun showActivePremiumAccountDeletionDialog(isGoogleSubActive: Boolean) {
        visibleDialog?.dismiss()
        visibleDialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog_Destructive,
        ).apply {
            setCancelable(false)
            setOnCancelListener { it.dismiss() }
            // The neutral label is cleaned with replace, which drops every occurrence, not just a
            // trailing one. For example, "Manage subscription…" and "Manage subscription..." both
            // become "Manage subscription".
            when (isGoogleSubActive) {
                true -> {
                    setTitle(R.string.account_and_agreements_dialog_title_active_subscription)
                    setMessage(R.string.account_and_agreements_dialog_message_make_sure_to_cancel_subscription)

                    // Button label without the trailing ellipsis
                    setNeutralButton(
                        requireContext().getText(R.string.premium_active_manage_subscription)
                            .toString()
                            .replace("…", "")
                            .replace("...", ""),
                    ) { _, _ -> viewModel.handleAction(AgreementsViewAction.ManageSubscriptionClicked) }
                }
                // Without a store subscription there is no extra button, only different wording.
                false -> {
                    setTitle(R.string.account_and_agreements_dialog_title_are_you_sure_to_delete_account_with_premium_maps)
                    setMessage(R.string.account_and_agreements_dialog_message_in_case_you_have_paid_plan)
                }
            }

            // Both branches share the same remove and cancel buttons.
            setNegativeButton(R.string.account_and_agreements_button_remove_account) { _, _ ->
                viewModel.handleAction(action = AgreementsViewAction.DeleteAccountContinueClicked)
            }
            setPositiveButton(R.string.button_cancel) { _, _ ->
                viewModel.handleAction(action = AgreementsViewAction.DeleteAccountCanceled)
            }
        }.create().also { it.show() }
    }

    /**
     * Both the OK button and a cancel report EmailVerifiedDialogClosed, so the view model sees a
     * single close signal whichever way the dialog goes away.
     */
    private fun showEmailVerifiedDialog() {
        visibleDialog?.dismiss()
        visibleDialog = MaterialAlertDialogBuilder(requireContext()).setCancelable(false)
            .setTitle(R.string.dialog_title_succesfully_verified)
            .setMessage(R.string.dialog_message_succesfully_verified_email)
            .setOnCancelListener {
                viewModel.handleAction(action = AgreementsViewAction.EmailVerifiedDialogClosed)
            }
            .setPositiveButton(R.string.button_ok) { _, _ ->
                viewModel.handleAction(action = AgreementsViewAction.EmailVerifiedDialogClosed)
            }.create().also { it.show() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
    }

    /**
     * Returns a ComposeView instead of an inflated layout. The composition is disposed when the
     * fragment's view lifecycle is destroyed, not when the ComposeView detaches, so it matches the
     * fragment view across back-stack changes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    // Both flows are collected as Compose state. Each new emission recomposes
                    // AccountsAndAgreementsScreen.
                    val state by viewModel.stateFlow.collectAsState()
                    val snackBarMessages by viewModel.messagesFlow.collectAsState()
                    // remember keeps one listener object across recompositions. The apply block
                    // still reassigns every lambda on each recomposition, so each lambda refers to
                    // the current fragment and view model.
                    val listeners = remember {
                        AccountAndAgreementsListeners()
                    }.apply {
                        // Closing leaves the whole activity, not just this fragment.
                        onClose = { requireActivity().finish() }
                        onFillNameClick = { viewModel.handleAction(AgreementsViewAction.FillNameClicked) }
                        onEditProfileClick = { viewModel.handleAction(AgreementsViewAction.AccountClicked) }
                        onUpdateEmailClick =
                            { isVerified ->
                                viewModel.handleAction(
                                    AgreementsViewAction.UpdateEmailClicked(
                                        isVerified = isVerified,
                                    ),
                                )
                            }
                        onAgreementsClick = { viewModel.handleAction(AgreementsViewAction.AgreementsClicked) }
                        onDeleteAccountClick = { viewModel.handleAction(AgreementsViewAction.DeleteAccountClicked) }
                        onLearnMoreClick = { viewModel.handleAction(AgreementsViewAction.LearnMoreClicked) }
                        onGetPremiumClick = { viewModel.handleAction(AgreementsViewAction.PremiumActionButtonClicked) }
                        onManageSubscriptionClick = {
                            viewModel.handleAction(AgreementsViewAction.ManageSubscriptionClicked)
                        }
                        onCountryNotSupportedDismissClick = {
                            viewModel.handleAction(action = AgreementsViewAction.OnDialogDismissed(it))
                        }
                        onRegisterSonarLossClick = {
                            viewModel.handleAction(AgreementsViewAction.RegisterSonarLossClicked)
                        }
                        onDiscountCodeClicked = {
                            viewModel.handleAction(action = AgreementsViewAction.DiscountCodeClicked(it))
                        }
                        onGetPremiumForScansClick = {
                            viewModel.handleAction(action = AgreementsViewAction.GetPremiumForScansClicked)
                        }
                    }
                    AccountsAndAgreementsScreen(
                        state = state,
                        messages = snackBarMessages,
                        listeners = listeners,
                    )
                }
            }
        }

    /**
     * Dismissing here keeps an open dialog from outliving the fragment's view and leaking its
     * window.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        visibleDialog?.dismiss()
    }

    /**
     * Fires on every resume, including on return from other activities such as the email chooser,
     * so the view model can refresh its state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleAction(AgreementsViewAction.ViewResumed)
    }

    /**
     * Tag is a public name for the fragment. KeyDoReturnToMain is the argument key that
     * OpenSubscriptionsListView reads back.
     */
    companion object {
        const val Tag = "AccountAndAgreements"
        const val KeyDoReturnToMain: String = "__key_return_to_main__"

        /**
         * The flag is stored in the arguments Bundle rather than a field, so it survives
         * recreation of the fragment. It defaults to false.
         */
        fun newInstance(returnToMain: Boolean = false): Fragment {
            return AccountAndAgreementsFragment().apply {
                arguments = Bundle().apply { putBoolean(KeyDoReturnToMain, returnToMain) }
            }
        }
    }
}
