/*
 * Hosts a Compose landing screen inside a fragment and passes its lifecycle steps and dialog
 * choices to LandingPageViewModel as AppEvent actions. Two flags read from the argument bundle go
 * into the OnInit action sent from onCreate. From onViewCreated, two coroutines collect from the
 * view model. One takes events, and handleEffect turns each into starting an activity, finishing
 * the activity or opening an authentication flow. The other watches the message list and shows a
 * blocking dialog for the first message, and every way of closing that dialog sends
 * OnMessageDismissed with the message id.
 */
package landingpage

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.Hold
import logging.Logger
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.event.Strings
import app.display3.DisplayFilter
import ui.theme.AppTheme
import viewmodel.ViewModelFactory
import authentication.AuthenticationFlowType
import landingpage.NavigationIntents.mainScreenIntent
import landingpage.NavigationIntents.promotionsIntent

internal class LandingPageFragment : DaggerFragment() {

    /**
     * Created on first access and held in this fragment's ViewModelStore, so it outlives a
     * recreated fragment instance after a configuration change; the factory must be injected by
     * that first access.
     */
    private val viewModel: LandingPageViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Used only when a SourcePush event leaves the landing page, to choose between the promotions
     * screen and the main screen.
     */
    @Inject
    lateinit var promotionPredicates: DisplayFilter

    /**
     * Holds the most recently shown dialog so that onDestroyView can dismiss it before the view
     * and its context go away.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hold keeps this fragment's view in place, unchanged, while the next destination's
        // transition plays over it.
        exitTransition = Hold()
        // Runs once per fragment instance, and again when the fragment is recreated from saved
        // state; with no arguments, both flags are false.
        dispatchAction(
            event = AppEvent.OnInit(
                isCalledByGuestUser(),
                isCalledAfterAccountDeletion(),
            )
        )
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Lets content draw behind the system bars, which leaves handling of insets to the Compose
        // screen.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it lasts from
            // onCreateView to onDestroyView and not just while the view is attached to a window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    landingPageScreen(viewModel)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // For the notice dialog this also fires its dismiss listener, which sends
        // OnMessageDismissed for the message it was showing.
        dialog?.dismiss()
    }

    override fun onPause() {
        // Dispatched before super.onPause, so the view model receives it while the fragment is
        // still resumed.
        dispatchAction(event = AppEvent.OnSearchOpened.INSTANCE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first one, which follows the OnInit sent from
        // onCreate.
        dispatchAction(event = AppEvent.OnRetry.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")

        // The enter transition waits for the view's first pre-draw, so it starts only after the
        // composed layout has been measured.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        observeState()
        observeEvents()
    }

    private fun dispatchAction(event: AppEvent) {
        viewModel.dispatch(action = event)
    }

    private fun isCalledAfterAccountDeletion(): Boolean {
        // Both a null bundle and a missing key give false.
        val extras = arguments
        return extras?.getBoolean(BundleKeys.CalledAfterAccountDeletion, false) ?: false
    }

    private fun isCalledByGuestUser(): Boolean {
        val extras = arguments
        return extras?.getBoolean(BundleKeys.CalledByGuestUser, false) ?: false
    }

    /**
     * Declared suspend so it can run inside the coroutine in launchLoginFlow; the filter's result
     * is cast to Boolean, and true selects the promotions screen.
     */
    private suspend fun resolveLaunchIntent(): Intent {
        val launchIntent = when {
            promotionPredicates.shouldDisplay() as Boolean -> promotionsIntent(requireContext())
            else -> mainScreenIntent(requireContext())
        }
        return launchIntent
    }

    /**
     * Runs in lifecycleScope, which belongs to the fragment and not to its view. The new activity
     * is started before the current one finishes, so the landing activity is not left on the back
     * stack.
     */
    private fun launchLoginFlow(): Job {
        return lifecycleScope.launch {
            val intent = resolveLaunchIntent()
            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * The collector is cancelled when the view drops below STARTED and starts again when it
     * returns. Whether events emitted in between reach it depends on how the view model's events
     * flow buffers them.
     */
    private fun observeEvents() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    handleEffect(effect = event)
                }
            }
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection restarts each time the view returns to STARTED and gets the current
            // message list again; distinctUntilChanged keeps no memory across restarts, so the list
            // handled last is kept here, and its dialog, still showing, is not shown a second time.
            var handled: List<LandingMessage>? = null
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Only the message list is watched, so changes to other state fields do not reopen
                // dialogs.
                viewModel.state
                    .map { it.messages }
                    .distinctUntilChanged()
                    .collect { messages ->
                        if (messages != handled) handleMessages(messages)
                        handled = messages
                    }
            }
        }
    }

    /**
     * SourcePush leaves for the promotions or main screen, and SourceHome finishes the activity.
     * SourceSettings, SourceUnknown and SourceDeepLink open the authentication flow with
     * LanguageSelection, Register and Login, using parentFragmentManager.
     */
    private fun handleEffect(effect: AppEventSource) {
        when (effect) {
            AppEventSource.SourcePush.INSTANCE -> launchLoginFlow()
            is AppEventSource.SourceSettings -> {
                AuthNavigationUtils.showAuthNavigation(
                    parentFragmentManager,
                    AuthenticationFlowType.LanguageSelection
                )
            }

            AppEventSource.SourceHome.INSTANCE -> requireActivity().finish()
            is AppEventSource.SourceUnknown -> {
                AuthNavigationUtils.showAuthNavigation(
                    parentFragmentManager,
                    AuthenticationFlowType.Register
                )
            }
            is AppEventSource.SourceDeepLink ->
                AuthNavigationUtils.showAuthNavigation(
                    parentFragmentManager,
                    AuthenticationFlowType.Login
                )
        }
    }

    /**
     * An empty list shows nothing. If the list holds AccountDeleted and then NetworkUnavailable,
     * only the confirm dialog appears. The notice dialog can appear only once the state emits a
     * list that starts with NetworkUnavailable.
     */
    private fun handleMessages(messages: List<LandingMessage>) {
        Logger.debug("observeState() called with: messages = [$messages]")
        // Only the first pending message is shown at a time.
        val message = messages.firstOrNull() ?: return
        when (message) {
            LandingMessage.LoadFailed -> {
                showDeleteAccountDialog(id = message.id)
            }

            LandingMessage.AccountDeleted -> {
                showDeleteAccountConfirmDialog(id = message.id)
            }

            LandingMessage.LanguageNotAvailable -> {
                showLogoutDialog(id = message.id)
            }

            LandingMessage.NetworkUnavailable -> {
                showDismissNoticeDialog(id = message.id)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons. Both buttons
     * report the message id, and the positive one also sends OnPause.
     */
    private fun showDeleteAccountDialog(id: Long) {
        val accountDeletionDialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(Strings.deleteAccountDialogTitle))
            .setMessage(getString(Strings.deleteAccountDialogMessage))
            .setPositiveButton(getString(Strings.deleteAccountDialogPositive)) { di, i ->
                onDeleteAccountConfirmed(id, di, i)
            }
            .setNegativeButton(getString(Strings.deleteAccountDialogNegative)) { di, i ->
                onDeleteAccountCancelled(id, di, i)
            }
            .create()

        accountDeletionDialog.show()
        dialog = accountDeletionDialog
    }

    /**
     * All three exits (cancel, positive and negative) remove the account-deletion flag from the
     * arguments before they report the id. Only the positive exit also sends OnPause.
     */
    private fun showDeleteAccountConfirmDialog(id: Long) {
        val confirmationDialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(Strings.deleteAccountConfirmDialogTitle))
            .setMessage(getString(Strings.deleteAccountConfirmDialogMessage))
            .setOnCancelListener { di ->
                onDeleteAccountDismissed(id, di)
            }
            .setPositiveButton(getString(Strings.confirmButton)) { di, i ->
                onConfirmDeleteAccountConfirmedAndClosed(id, di, i)
            }
            .setNegativeButton(getString(Strings.dismissButton)) { di, i ->
                onConfirmDeleteAccountCancelled(id, di, i)
            }
            .create()

        confirmationDialog.show()
        dialog = confirmationDialog
    }

    /**
     * The positive button sends OnResume after reporting the id, while the negative button only
     * reports the id.
     */
    private fun showLogoutDialog(id: Long) {
        val logoutDialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(Strings.logoutDialogTitle))
            .setMessage(getString(Strings.logoutDialogMessage))
            .setPositiveButton(getString(Strings.confirmButton)) { di, i ->
                onLogoutConfirmed(id, di, i)
            }
            .setNegativeButton(getString(Strings.dismissButton)) { di, i ->
                onLogoutCancelled(id, di, i)
            }
            .create()

        logoutDialog.show()
        dialog = logoutDialog
    }

    /**
     * The button has no click handler, so pressing it just closes the dialog. Closing fires the
     * dismiss listener, which is the only place that reports the id.
     */
    private fun showDismissNoticeDialog(id: Long) {
        val dismissNoticeDialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(Strings.dismissNoticeDialogTitle))
            .setPositiveButton(getString(Strings.dismissButton), null)
            .setOnDismissListener { di ->
                onDismissNoticeDismissed(id, di)
            }
            .create()

        dismissNoticeDialog.show()
        dialog = dismissNoticeDialog
    }

    private fun onDeleteAccountConfirmed(id: Long, di: DialogInterface, i: Int) {
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
        dispatchAction(event = AppEvent.OnPause.INSTANCE)
    }

    private fun onDeleteAccountCancelled(id: Long, di: DialogInterface, i: Int) {
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
    }

    private fun onDeleteAccountDismissed(id: Long, di: DialogInterface) {
        // Removing the key means later reads, such as the OnInit sent when the fragment is
        // recreated, find the account-deletion flag false.
        arguments?.remove(BundleKeys.CalledAfterAccountDeletion)
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
    }

    private fun onConfirmDeleteAccountConfirmedAndClosed(id: Long, di: DialogInterface, i: Int) {
        arguments?.remove(BundleKeys.CalledAfterAccountDeletion)
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
        dispatchAction(event = AppEvent.OnPause.INSTANCE)
    }

    private fun onConfirmDeleteAccountCancelled(id: Long, di: DialogInterface, i: Int) {
        arguments?.remove(BundleKeys.CalledAfterAccountDeletion)
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
    }

    private fun onLogoutConfirmed(id: Long, di: DialogInterface, i: Int) {
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
        dispatchAction(event = AppEvent.OnResume.INSTANCE)
    }

    private fun onLogoutCancelled(id: Long, di: DialogInterface, i: Int) {
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
    }

    private fun onDismissNoticeDismissed(id: Long, di: DialogInterface) {
        dispatchAction(event = AppEvent.OnMessageDismissed(id))
    }

    companion object {
        /**
         * These keys name the two boolean flags read from the bundle that newInstance attaches; a
         * key that is absent counts as false.
         */
        private object BundleKeys {
            const val CalledAfterAccountDeletion = "__called_after_account_deletion__"
            const val CalledByGuestUser = "__called_by_guest_user__"
        }

        /**
         * The bundle may be null, in which case both flags read as false.
         */
        fun newInstance(bundle: Bundle?): Fragment = LandingPageFragment().apply {
            arguments = bundle
        }
    }
}
