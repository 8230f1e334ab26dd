/*
 * Shows an email entry screen that sends debounced text and submit clicks to the view model as
 * AddEmailEvent values. Each AddEmailUiState enables or disables submit and shows or hides the
 * keyboard. View model events decide the exit: an accepted AgreementAction returns the email as a
 * fragment result and pops this screen, and a rejected one shows a confirmation dialog. Listeners
 * and collectors start from onViewCreated and follow the view's lifecycle.
 */
package addemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import dagger.android.support.DaggerFragment
import databinding.AddEmailFragmentBinding
import databinding.AddEmailLayoutBinding
import ui.extensions.hideKeyboard
import ui.extensions.showKeyboardDelayed
import ui.extensions.textChangesFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.event.LayoutIds
import resources.StringIds
import app.location2.ViewBindingFactory
import viewmodel.ViewModelFactory

class AddEmailFragment : DaggerFragment() {

    companion object {
        /**
         * The arguments bundle is empty, so the screen takes no parameters.
         */
        fun newInstance(): Fragment {
            val args = Bundle()

            val fragment = AddEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Material motion transitions for entering, leaving and returning to this screen.
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        returnTransition = MaterialFadeThrough()
    }

    /**
     * Inflated directly so that the delegated binding can bind to this root afterwards.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(LayoutIds.add_email_fragment, container, false)

    private val binding: AddEmailFragmentBinding by ViewBindingFactory.create(this, AddEmailFragmentBinding::bind)
    /**
     * A new binding is made from the root on each read, so it is valid only while the view exists.
     */
    private val layoutBinding: AddEmailLayoutBinding
        get() = AddEmailLayoutBinding.bind(binding.root)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * DaggerFragment injects the factory before this delegate is first read.
     */
    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * Input listeners attach first, then state and event collection start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewListeners()
        observeState()
        observeEvents()
    }

    /**
     * The pop removes the entry named add_email_fragment and everything above it, so this screen
     * must have been added to the back stack under that name.
     */
    private fun navigateBack(result: String) {
        Logger.log("handleNavigateBack() called with: result = [$result]")
        setFragmentResult("__add_email_request_key__", bundleOf("__add_email_result_key__" to result))
        parentFragmentManager.popBackStack("add_email_fragment", POP_BACK_STACK_INCLUSIVE)
    }

    private fun renderState(state: AddEmailUiState) {
        // An empty email disables submit, as in the default initial state.
        layoutBinding.submitButton.isEnabled = state.hasEmail

        // Every emitted state applies keyboard visibility again.
        if (state.isInputFieldFocused) {
            activity?.showKeyboardDelayed(layoutBinding.emailInputLayout)
        } else {
            activity?.hideKeyboard()
        }
    }

    private fun showConfirmDialog() {
        // The dialog instance is reused, so this guard stops a repeated rejection from calling
        // show while it is already open.
        if (confirmDialog.isShowing) return
        confirmDialog.show()
    }

    /**
     * Built on first use, which needs an attached context. Back press and outside taps can't close
     * it, and the positive button closes it by default.
     */
    private val confirmDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(StringIds.add_email_dialog_title)
            .setMessage(StringIds.add_email_dialog_message)
            .setOnCancelListener { dialog -> dialog.dismiss() }
            .setPositiveButton(StringIds.add_email_dialog_button) { dialog, _ -> }
            .create()
    }

    fun observeEvents() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts on each
            // return to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    Logger.log("observeEvents() called with: event = [$event]")
                    when (event) {
                        is AgreementAction.Accepted -> navigateBack(event.email)
                        is AgreementAction.Rejected -> showConfirmDialog()
                    }
                }
            }
        }
    }

    fun observeState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    Logger.log("observeState() called with: state = [$state]")
                    renderState(state)
                }
            }
        }
    }

    fun setViewListeners() {
        // The root becomes focusable in touch mode and takes focus away from any focused child.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        viewLifecycleOwner.lifecycleScope.launch {
            // Text is debounced by 25 ms, and collectLatest cancels an unfinished dispatch when
            // newer text arrives. The job ends with the view lifecycle.
            layoutBinding.emailEditText.textChangesFlow(debounceDuration = 25L).collectLatest { email ->
                viewModel.dispatch(AddEmailEvent.OnInputChanged(email))
            }
        }
        layoutBinding.submitButton.setOnClickListener { viewModel.dispatch(AddEmailEvent.SubmitClicked) }
    }
}
