/*
 * Drives the login screen. It inflates the layout and wires the buttons, text fields and focus
 * changes to LoginViewModel events or authorize calls. It then renders the view model's submit
 * state, error state and focus requests back onto the views. The overridden hooks onGoogleAccount,
 * onFacebookToken and onLoginClicked pass provider results or the typed credentials on to the view
 * model. The binding exists only between onCreateView and onDestroyView, and at most one error
 * dialog is kept, replaced on each new error and dismissed on teardown.
 */
package eu.eldenia.app.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import eu.eldenia.app.databinding.FragmentLoginBinding
import eu.eldenia.app.extensions.textChanges
import eu.eldenia.app.registration.viewmodel.FocusRequest
import eu.eldenia.app.registration.viewmodel.LoginEvent
import eu.eldenia.app.registration.viewmodel.LoginViewModel
import eu.eldenia.app.registration.viewmodel.RegistrationError
import eu.eldenia.app.registration.viewmodel.RegistrationViewModelContract
import eu.eldenia.app.registration.viewmodel.SubmitButtonState
import eu.eldenia.app.utils.navigation.navigate
import eu.eldenia.core.authorization.AuthorizationType
import eu.eldenia.core.presentation.dialog.DialogBuilder
import eu.eldenia.core.presentation.dialog.DialogContent
import ui.extensions.hideKeyboard
import eu.eldenia.core.utils.makeLinks
import eu.eldenia.core.utils.showKeyboard
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginFragment : BaseAuthFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * tree once the view is gone.
     */
    private var binding: FragmentLoginBinding? = null
    /**
     * The error dialog currently shown, if any; kept so it can be dismissed when the error clears,
     * when a newer error replaces it, or when the view is destroyed.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Hands the login view model to the base class under the shared contract type.
     */
    override val viewModelBase: RegistrationViewModelContract
        get() = loginViewModel

    protected val loginViewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * Throws if read outside the binding's lifetime, for example from a callback that fires after
     * onDestroyView.
     */
    private val viewBinding: FragmentLoginBinding get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewListeners()
        setUpSignUpText()
        setUpAuthProviders()
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner rather than the fragment, so they stop with
        // the view and never touch a cleared binding.
        loginViewModel.submitState.observe(viewLifecycleOwner, ::updateSubmitButton)
        loginViewModel.errorState.observe(viewLifecycleOwner, ::handleDialogState)
        loginViewModel.focusRequests.observe(viewLifecycleOwner, ::handleFocusRequest)
    }

    private fun updateSubmitButton(state: SubmitButtonState) {
        viewBinding.loginContainer.loginButton.isEnabled = state.isEnabled
    }

    /**
     * A null error means the error state was cleared, so any open dialog is closed instead of a
     * new one being shown.
     */
    private fun handleDialogState(error: RegistrationError?) {
        if (error != null) {
            showErrorDialog(error)
        } else {
            alertDialog?.dismiss()
        }
    }

    private fun handleFocusRequest(request: FocusRequest) {
        when (request) {
            FocusRequest.EmailFocus -> activity?.showKeyboard(viewBinding.loginContainer.emailEditText)
            FocusRequest.PasswordFocus -> activity?.showKeyboard(viewBinding.loginContainer.passwordEditText)
        }
    }

    private fun showErrorDialog(error: RegistrationError) {
        // The previous dialog is dismissed before the field is overwritten below, so an older
        // dialog never stays on screen behind a newer one.
        val alertDialog = alertDialog
        alertDialog?.dismiss()
        val dialogData = DialogContent.DialogModel(
            title = error.title.toString(),
            message = error.message.toString(),
            buttonLabel = getString(R.string.button_send_new_link),
        )

        // Confirming the dialog always asks the view model to send a new link, whatever error was
        // shown.
        val onConfirm = {
            loginViewModel.sendNewLink()
        }

        this.alertDialog = DialogBuilder(context = requireContext(),
                                         dialogData = dialogData,
                                         onConfirm = onConfirm,
                                         touchabledOutside = true).build().apply { show() }
    }

    private fun setUpSignUpText() {
        val dontHave = getString(R.string.login_label_dont_have_acc)
        val signUp = getString(R.string.createAccount_button_sign_up)
        // Builds one string from the two labels through a format resource; makeLinks reports taps
        // by the index of the link that was tapped.
        val joined = getString(R.string.clickable_text_scheme, dontHave, signUp)
        makeLinks(viewBinding.loginContainer.signUpText.dontHaveAccountTextView,
                  joined,
                  object : (Int) -> Unit {
                      override fun invoke(position: Int) {
                          // Index 0 is the only link this text is expected to hold; any other
                          // index is only logged.
                          if (position == 0) {
                              navigateToRegister()
                          } else {
                              Timber.d("There is only 1 link!")
                          }
                      }
                  })
    }

    private fun navigateToRegister() {
        navigate(R.id.action_loginFragment_to_registerFragment)
    }

    private fun setUpViewListeners() {
        with(viewBinding.loginContainer) {
            socialButtons.facebookButton.setOnClickListener { onFacebookClick(it) }
            socialButtons.googleButton.setOnClickListener { onGoogleClick(it) }
            loginButton.setOnClickListener { onNativeClick(it) }
            forgotPasswordButton.setOnClickListener { onForgotPasswordClick(it) }
            emailEditText.setOnFocusChangeListener { view, focused -> onEmailFocusChanged(view, focused) }
            // Forwards every email edit to the view model as it happens; collection runs in the
            // view lifecycle's scope.
            viewLifecycleOwner.lifecycleScope.launch {
                emailEditText.textChanges().collect {
                    loginViewModel.onEvent(LoginEvent.EmailTextChanged(it))
                }
            }

            passwordEditText.setOnFocusChangeListener { view, focused -> onPasswordFocusChanged(view, focused) }
            // Same forwarding as for email, in its own coroutine so both fields are collected at
            // once.
            viewLifecycleOwner.lifecycleScope.launch {
                passwordEditText.textChanges().collect {
                    loginViewModel.onEvent(LoginEvent.PasswordTextChanged(it))
                }
            }

        }
        // The toolbar's navigation icon behaves like the back button, after hiding the keyboard.
        viewBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    private fun onFacebookClick(view: View) {
        hideKeyboard()
        loginViewModel.authorize(AuthorizationType.FACEBOOK)
    }

    private fun onGoogleClick(view: View) {
        hideKeyboard()
        loginViewModel.authorize(AuthorizationType.GOOGLE)
    }

    /**
     * Native login is started through the same authorize path as the social providers,
     * distinguished only by the type passed.
     */
    private fun onNativeClick(view: View) {
        hideKeyboard()
        loginViewModel.authorize(AuthorizationType.NATIVE)
    }

    private fun onForgotPasswordClick(view: View) {
        navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
    }

    private fun onEmailFocusChanged(view: View, focused: Boolean) {
        // Focus changes are not reported while isInProgress() is true.
        if (!isInProgress()) {
            loginViewModel.onEvent(LoginEvent.EmailFocusChanged(focused))
        }
    }

    private fun onPasswordFocusChanged(view: View, focused: Boolean) {
        if (!isInProgress()) {
            loginViewModel.onEvent(LoginEvent.PasswordFocusChanged(focused))
        }
    }

    private fun onBackClick(view: View) {
        hideKeyboard()
        activity?.onBackPressed()
    }

    override fun onGoogleAccount(account: GoogleSignInAccount?) {
        loginViewModel.authorizeGoogle(account)
    }

    override fun onFacebookToken(accessToken: AccessToken) {
        loginViewModel.authorizeFacebook(accessToken)
    }

    /**
     * Reads both fields at the moment of the call, so the view model gets the text as currently
     * shown rather than the last collected change.
     */
    override fun onLoginClicked() {
        with(viewBinding.loginContainer) {
            loginViewModel.login(
                emailEditText.text.toString(),
                passwordEditText.text.toString(),
            )
        }
    }

    /**
     * Besides hiding the keyboard from both input layouts, this clears errors in the view model,
     * so every provider, native and back click resets error state first.
     */
    private fun hideKeyboard() {
        with(viewBinding.loginContainer) {
            loginViewModel.onEvent(LoginEvent.ClearErrors)
            activity?.hideKeyboard(emailInputLayout)
            activity?.hideKeyboard(passwordInputLayout)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the binding is dropped so the dialog does not outlive the view it was
        // shown over.
        alertDialog?.dismiss()
        binding = null
    }
}
