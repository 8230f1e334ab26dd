/*
 * Shows a screen that steps through a list of agreements passed in the fragment arguments,
 * optionally with an agreement code, and hands both to the view model once, on first view
 * creation. Two collectors run while the view is STARTED: one renders uiState into the toolbar
 * buttons and footer, the other turns actionsFlow events into navigation. Those events can open a
 * confirmation dialog, stack a nested instance, pop the whole back stack, or post a fragment
 * result and pop back. Button clicks, resumes and dialog choices go back to the view model through
 * dispatch.
 */
package app.agreement5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import logging.Logger
import dagger.android.support.DaggerFragment
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.agreement3.DetailedAgreementUiState
import app.event.LayoutIds
import app.event.ResourceIds
import app.event.StringIds
import app.event.ViewIds
import app.location2.ViewBindingFactory
import app.viewbinding.ButtonPairBinding
import app.viewbinding.FragmentAgreementsBinding
import app.viewbinding.TextPairBinding
import viewmodel.ViewModelFactory

class AgreementsFragment() : DaggerFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fades through on enter and return, and scales down when another fragment covers this
        // one, then scales back up when it is uncovered again.
        enterTransition = MaterialFadeThrough()

        exitTransition = MaterialElevationScale( /* growing= */false)

        reenterTransition = MaterialElevationScale( /* growing= */true)

        returnTransition = MaterialFadeThrough()
    }

    companion object {
        /**
         * Stores no code, so getAgreementCode later returns null for this instance. The cast to
         * Serializable is checked at runtime, so the list passed in must be a Serializable
         * implementation or the cast throws.
         */
        fun newInstance(agreements: List<DetailedAgreementUiState>): Fragment {
            val args = Bundle().apply {
                putSerializable(
                    "__agreements__",
                    agreements as Serializable
                )
            }

            return AgreementsFragment().apply {
                this.arguments = args
            }
        }

        /**
         * Used only by handleShowAgreements to open a nested instance; a null code is stored and
         * later read back as null.
         */
        private fun newInstanceWithCode(agreements: List<DetailedAgreementUiState>, code: String?): Fragment {
            val args = Bundle().apply {
                putSerializable(
                    "__agreements__",
                    agreements as Serializable
                )
                putString("__agreement_code__", code)
            }

            return AgreementsFragment().apply {
                this.arguments = args
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment; viewModelFactory must already be injected when this is first read,
     * which DaggerFragment does in onAttach.
     */
    private val viewModel: AgreementViewModel by viewModels { viewModelFactory }

    private val binding : FragmentAgreementsBinding by ViewBindingFactory(FragmentAgreementsBinding::bind)

    /**
     * Each access binds a new TextPairBinding over the root view, so this getter and
     * toolbarBinding work only while the fragment's view exists.
     */
    private val footerBinding: TextPairBinding
        get() = TextPairBinding.bind(binding.root)

    private val toolbarBinding: ButtonPairBinding
        get() = ButtonPairBinding.bind(binding.root)

    /**
     * Holds at most one dialog: showing a new one dismisses the old one first, and onDestroyView
     * dismisses it so it does not outlive the view.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragmentAgreements, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when a nested instance stacked above this one is popped.
        viewModel.dispatch(onResumeEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Listeners and collectors are set up again on each new view, because the old view and its
        // lifecycle are gone.
        setViewListeners()
        observeState()
        observeEvents()

        // When savedInstanceState is non-null the view is being recreated, so the ready event is
        // sent only on first creation.
        if (savedInstanceState != null) return

        val agreements = getAgreements()
        val code = getAgreementCode()

        viewModel.dispatch(
            OnViewReadyEvent(agreements, code)
        )
    }

    private fun getAgreementCode(): String? {
        return arguments?.getString("__agreement_code__")
    }

    private fun getAgreements(): List<DetailedAgreementUiState> {
        val argsAgreements = arguments?.getSerializable("__agreements__")
        // The as? checks only that the argument is a List, not its element type; a missing
        // argument or one that is not a list yields an empty list.
        return (argsAgreements as? List<DetailedAgreementUiState>) ?: emptyList()
    }

    /**
     * Only disables the buttons; their texts and the footer keep whatever was rendered last.
     */
    private fun renderEmptyState() {
        toolbarBinding.apply {
            positiveButton.isEnabled = false
            negativeButton.isEnabled = false
        }
    }

    /**
     * Both buttons are enabled exactly when a current agreement exists, and their labels come from
     * that agreement's button texts, or empty strings if there is none.
     */
    private fun renderState(state: RegistrationAgreementsState) {
        toolbarBinding.apply {
            positiveButton.text = state.title
            positiveButton.isEnabled = state.hasCurrentAgreement
            negativeButton.text = state.agreementCode
            negativeButton.isEnabled = state.hasCurrentAgreement
        }

        state.currentAgreement ?: return
        footerBinding.apply {
            titleView.text = state.currentAgreement.title
            subtitleView.text = state.currentAgreement.description
        }
    }

    /**
     * With a null name and the inclusive flag, this pops every entry on the parent manager's back
     * stack.
     */
    private fun handleForceClose() {
        Logger.log("handleForceClose() called")

        parentFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Posts the outcome under the completion request key, then pops up to and including the
     * "agreement_fragment" entry that handleShowAgreements pushed.
     */
    private fun handleNavigateBack(success: Boolean, agreements: List<DetailedAgreementUiState>) {
        Logger.log("handleNavigateBack() called with: success = [$success]")

        setFragmentResult(
            "__agreements_completion_request_key__",
            bundleOf(
                "__agreements_completion_result_key__" to success,
                "__agreements_completion_agreement_list_key__" to agreements
            )
        )

        parentFragmentManager.popBackStack(
            "agreement_fragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Adds rather than replaces, so this fragment stays below the new instance and gets the
     * reenter transition when the entry named "agreement_fragment" is popped.
     */
    private fun handleShowAgreements(agreements: List<DetailedAgreementUiState>, code: String?) {
        val fragment = newInstanceWithCode(agreements, code)

        parentFragmentManager
            .beginTransaction()
            .add(
                ViewIds.agreementsContainer,
                fragment,
                "agreement_fragment"
            )
            .addToBackStack("agreement_fragment")
            .commit()
    }

    /**
     * The dialog cannot be dismissed by back press or outside touch, so the user must pick a
     * button. Positive accepts the agreement and negative confirms its rejection, both identified
     * by agreement.code.
     */
    private fun handleShowAgreementDialog(agreement: DetailedAgreementUiState) {
        dialog?.dismiss()

        dialog = MaterialAlertDialogBuilder(requireContext(), ResourceIds.messageRes)
            .setCancelable(false)
            .setTitle(agreement.title)
            .setMessage(getString(StringIds.dialogMessage, agreement.title))
            .setOnCancelListener {
                viewModel.dispatch(OnAgreementAcceptedEvent(agreement.code))
            }
            .setPositiveButton(getString(StringIds.dialogPositiveButton)) { _, _ ->
                viewModel.dispatch(OnAgreementAcceptedEvent(agreement.code))
            }
            .setNegativeButton(getString(StringIds.dialogNegativeButton)) { _, _ ->
                viewModel.dispatch(OnAgreementRejectionConfirmedEvent(agreement.code))
            }
            .create()
            .also {
                it.show()
            }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // The collection starts at STARTED and is cancelled at STOPPED. repeatOnLifecycle
            // returns once the view lifecycle is destroyed, so the coroutine launched in the
            // fragment's scope ends with each view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionsFlow.collect { event ->
                    Logger.log("observeEvents() called")

                    when (event) {
                        is ConfirmRejectedAction -> {
                            handleShowAgreementDialog(event.agreement)
                        }
                        is ShowAgreementAction -> {
                            handleShowAgreements(event.agreements, event.agreementCode)
                        }
                        DismissAction -> {
                            handleForceClose()
                        }
                        is CloseAction -> {
                            handleNavigateBack(event.success, event.agreements)
                        }
                    }
                }
            }
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    Logger.log("observeState() called with: state = [$state]")
                    when {
                        // A state counts as empty when it has no current agreement, whatever its
                        // list holds.
                        state.isEmpty() -> renderEmptyState()
                        else -> renderState(state)
                    }
                }
            }
        }
    }

    private fun setViewListeners() {
        // Making the root focusable in touch mode lets requestFocus succeed while the user is
        // interacting by touch.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        toolbarBinding.negativeButton.setOnClickListener {
            viewModel.dispatch(LoadingState)
        }

        toolbarBinding.positiveButton.setOnClickListener {
            viewModel.dispatch(EmptyState)
        }
    }
}
