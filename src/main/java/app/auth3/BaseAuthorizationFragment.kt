/*
 * Base for authorization screens that turns a view model's state into UI: navigation to the next
 * screen, an error dialog, a progress overlay and a confirmation dialog. Subclasses supply the
 * view model. They call observeBaseViewModelFields only after onViewCreated has set up the overlay
 * fragment. Each event from viewModel.events uses the display filter to pick the promotions screen
 * or the main screen, starts it and finishes the activity. Dialog references are kept, so a new
 * dialog replaces the old one and onDestroyView dismisses both.
 */
package app.auth3

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.display3.DisplayFilter
import app.event.ResourceIds
import app.event.StringRes
import app.event.ViewIds
import app.ui.observeWith
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import dagger.android.support.DaggerFragment
import injection.modules.TransparentDialogFragment
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

/**
 * T lets subclasses expose their own view model, while this class reads events, errorMessage,
 * isLoading and signingIn from it.
 */
abstract class BaseAuthorizationFragment<E, T : AuthViewModel> : DaggerFragment() {

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var promotionPredicates: DisplayFilter

    /**
     * Set to true in onStop; other code can read it, but only this class writes it.
     */
    var stopped: Boolean = false
        private set

    private lateinit var executionDialog: TransparentDialogFragment

    /**
     * Held so that the next show call and onDestroyView can dismiss whichever dialog is on screen.
     */
    private var messageDialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null

    abstract val viewModel: T

    open fun observeBaseViewModelFields() {
        // Launched in lifecycleScope because resolveTargetIntent suspends; the event's value
        // itself is ignored.
        viewModel.events.observeWith(viewLifecycleOwner) {
            lifecycleScope.launch {
                startActivity(resolveTargetIntent())
                requireActivity().finish()
            }
        }

        // A null message means the error was cleared, so any open dialog is dismissed instead of a
        // new one being shown.
        viewModel.errorMessage.observeWith(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message)
            } else {
                messageDialog?.dismiss()
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there, so overlay transactions are not issued below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collect { isExecuting -> emitExecutionState(isExecuting) }
            }
        }

        // True shows the confirmation dialog, and false dismisses any open one.
        viewModel.signingIn.observe(viewLifecycleOwner) { signingIn ->
            if (signingIn) {
                showConfirmationDialog()
            } else {
                confirmDialog?.dismiss()
            }
        }

    }

    private suspend fun resolveTargetIntent(): Intent {
        // The filter result chooses the destination: true gives the promotions intent, false the
        // main screen intent.
        return if (promotionPredicates.shouldDisplay() as Boolean) {
            createPromotionsIntent(requireContext())
        } else {
            createMainScreenIntent(requireContext())
        }
    }

    // Adds or removes the progress dialog so that it follows the execution state.
    private suspend fun emitExecutionState(isExecuting: Boolean) {
        // Either flag counts as present. For example, isExecuting true with isAdded true falls
        // through the when and does nothing, so the overlay is never added twice.
        val isAdded = executionDialog.isVisible || executionDialog.isAdded
        Timber.d("observeBaseViewModelFields() called with: isExecuting = [$isExecuting] && isAdded = [$isAdded]")

        when {
            isExecuting && !isAdded -> {
                parentFragmentManager.beginTransaction().apply {
                    add(ViewIds.progressContainer, executionDialog, "progress_dialog")
                    // commitAllowingStateLoss lets the transaction run even after state has been
                    // saved, at the cost of it being absent on restore.
                    commitAllowingStateLoss()
                }
            }

            !isExecuting && isAdded -> {
                parentFragmentManager.beginTransaction().apply {
                    remove(executionDialog)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private fun showMessageDialog(message: AuthorizationMessage) {
        // Any earlier error dialog is dismissed first, so at most one is open.
        messageDialog?.dismiss()

        val contextThemeWrapper = ContextThemeWrapper(requireContext(), ResourceIds.iconRes)
        messageDialog = MaterialAlertDialogBuilder(contextThemeWrapper)
            .setCancelable(false)
            .setTitle(message.title)
            .setMessage(message.message)
            .setOnCancelListener { viewModel.clearError() }
            .setPositiveButton(getString(StringRes.ok)) { _: DialogInterface, _: Int ->
                viewModel.clearError()
            }.create()
        messageDialog?.show()
    }

    private fun showConfirmationDialog() {
        // Same rule as showMessageDialog: at most one confirmation dialog is open.
        confirmDialog?.dismiss()

        val contextThemeWrapper = ContextThemeWrapper(requireContext(), ResourceIds.iconRes)

        // The positive button calls viewModel.onStop and the negative one calls viewModel.onStart;
        // the dialog is stored in confirmDialog before it is shown.
        MaterialAlertDialogBuilder(contextThemeWrapper)
            .setCancelable(false)
            .setTitle(getString(StringRes.confirmTitle))
            .setMessage(getString(StringRes.confirmMessage))
            .setCancelable(false)
            .setPositiveButton(getString(StringRes.confirmYes)) { dlg, i ->
                viewModel.onStop()
            }
            .setNegativeButton(getString(StringRes.confirmNo)) { dlg, i ->
                viewModel.onStart()
            }
            .create()
            .let {
                confirmDialog = it
                it.show()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs are tied to the window, so they are dismissed together with the fragment's
        // view.
        messageDialog?.dismiss()
        confirmDialog?.dismiss()
    }

    override fun onStop() {
        Timber.d("onStop() called")
        // Set before super.onStop() runs.
        stopped = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reuses the overlay still added to the parent manager, else creates one; must run
        // before observeBaseViewModelFields, as lateinit throws if read first.
        executionDialog = parentFragmentManager.findFragmentByTag("progress_dialog") as? TransparentDialogFragment
            ?: TransparentDialogFragment()
    }
}
