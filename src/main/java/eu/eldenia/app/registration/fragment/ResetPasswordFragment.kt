/*
 * Drives a reset-password screen: it inflates a view binding, forwards typed email text, focus
 * changes and the submit tap to ResetPasswordViewModel, and applies what the model sends back.
 * Submit enablement arrives through the state stream, while one-off requests such as showing the
 * keyboard arrive through the events stream. The binding exists only between onCreateView and
 * onDestroyView, and the listeners and the text collector are tied to the view lifecycle so they
 * stop with the view.
 */
package eu.eldenia.app.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import eu.eldenia.app.databinding.ResetPasswordBinding
import eu.eldenia.app.extensions.changes
import eu.eldenia.app.registration.viewmodel.RegistrationViewModelContract
import eu.eldenia.app.registration.viewmodel.ResetPasswordAction
import eu.eldenia.app.registration.viewmodel.ResetPasswordState
import eu.eldenia.app.registration.viewmodel.ResetPasswordViewModel
import eu.eldenia.app.registration.viewmodel.ResetPasswordViewModelEvent
import eu.eldenia.app.utils.navigation.FragmentNavigator
import eu.eldenia.core.utils.KeyboardUtils
import eu.eldenia.core.utils.setLinkClick
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class ResetPasswordFragment : BaseRegistrationFragment() {

    /**
     * The model is built by the base class's viewModelFactory, and the same instance is exposed as
     * host so the shared registration logic in the base class works against it.
     */
    protected val viewModel: ResetPasswordViewModel by viewModels { viewModelFactory }

    override val host: RegistrationViewModelContract get() = viewModel

    private var _binding: ResetPasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViewListeners()

        setUpSignUpLink()

        setUpCommonViews()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so renderState and handleEvent only run while the
        // view and its binding are alive.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun setUpSignUpLink() {

        val message = getString(R.string.login_label_dont_have_acc)
        val signUp = getString(R.string.createAccount_button_sign_up)
        val text = getString(R.string.clickable_text_scheme, message, signUp)

        // The formatted text joins the message and the sign-up label; link index 0 opens
        // registration, and any other index is only logged.
        binding.resetPasswordContainer.dontHaveAccountLayout.dontHaveAccountTextView.setLinkClick(text) { linkIndex ->
            when (linkIndex) {
                0 -> navigateToRegister()
                else -> Timber.d("There is only 1 link!")
            }
        }
    }

    private fun navigateToRegister() = FragmentNavigator.navigate(this, R.id.action_forgotPasswordFragment_to_registerFragment)

    private fun setUpViewListeners() {

        with(binding.resetPasswordContainer) {
            submitButton.setOnClickListener {
                dismissKeyboard()
                viewModel.submitEmail(emailEditText.text.toString())
            }

            // Focus changes are forwarded only when the base class's shouldIgnoreFocusChanges
            // returns false.
            emailEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!shouldIgnoreFocusChanges())
                    viewModel.dispatch(ResetPasswordAction.FocusChanged(hasFocus))
            }

            // Launched in the view lifecycle scope, so collection is cancelled when the view is
            // destroyed; each emitted text becomes one EmailChanged action.
            viewLifecycleOwner.lifecycleScope.launch {
                emailEditText.changes().collect {
                    viewModel.dispatch(ResetPasswordAction.EmailChanged(it))
                }
            }
        }

        with(binding.toolbar) {
            setNavigationOnClickListener {
                dismissKeyboard()
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Errors are cleared in the model before the keyboard is hidden, so both the submit tap and
     * the toolbar back arrow reset the error display.
     */
    private fun dismissKeyboard() {
        viewModel.dispatch(ResetPasswordAction.ClearErrors)
        activity?.let {
            val targetView = binding.resetPasswordContainer.emailInputLayout
            KeyboardUtils.hideKeyboard(it, targetView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets its views be released while the fragment instance outlives its
        // view.
        _binding = null
    }

    private fun renderState(state: ResetPasswordState) {
        binding.resetPasswordContainer.submitButton.isEnabled = state.isSubmitEnabled
    }

    private fun handleEvent(event: ResetPasswordViewModelEvent) {
        // Only KeyboardRequested is handled here; every other event is ignored.
        when (event) {
            ResetPasswordViewModelEvent.KeyboardRequested -> {
                activity?.let {
                    val editTextView = binding.resetPasswordContainer.emailEditText
                    KeyboardUtils.showKeyboard(it, editTextView)
                }
            }
            else -> Unit
        }
    }
}
