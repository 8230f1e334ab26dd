/*
 * Runs the registration screen by passing user input to the view model as intents and drawing
 * view-model state back onto the inflated views. The social and submit buttons hide the keyboards
 * and then call login with the matching authorization type. The overrides handleGoogleAccount,
 * handleFacebookToken and doAuthorization hand social credentials or the typed email and password
 * to the view model. The binding exists only from onCreateView to onDestroyView. Every observer
 * and collector is tied to viewLifecycleOwner, so they stop with the view.
 */
package eu.eldenia.app.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import timber.log.Timber

import eu.eldenia.app.databinding.RegisterBinding
import eu.eldenia.app.extensions.textChanges
import eu.eldenia.app.registration.viewmodel.FocusRequest
import eu.eldenia.app.registration.viewmodel.RegistrationError
import eu.eldenia.app.registration.viewmodel.RegistrationIntent
import eu.eldenia.app.registration.viewmodel.RegisterViewModel
import eu.eldenia.app.registration.viewmodel.RegistrationViewModelContract
import eu.eldenia.app.utils.navigation.FragmentNavigator
import eu.eldenia.core.authorization.AuthorizationType
import eu.eldenia.core.utils.KeyboardUtils
import eu.eldenia.core.utils.LinkTextUtils
import eu.eldenia.core.presentation.dialog.DialogModels
import eu.eldenia.core.presentation.dialog.DialogBuilder
import eu.eldenia.fishdeeper.R

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RegisterFragment : BaseAuthFragment() {

    /**
     * viewModels scopes the instance to this fragment, so it outlives view recreation.
     * getViewModelContract hands the base class this same instance.
     */
    protected val viewModel: RegisterViewModel by viewModels { getViewModelFactory() }
    override fun getViewModelContract(): RegistrationViewModelContract = viewModel

    private var bindingOrNull: RegisterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that touches
     * views must run while the view exists.
     */
    private val binding: RegisterBinding get() = bindingOrNull!!
    /**
     * Holds at most one dialog, because showError dismisses the current one before replacing it.
     */
    private var errorDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = RegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers attach last, so a LiveData value delivered at once on observe finds the views
     * already configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewListeners()
        setupAlreadyHaveAccountLink()
        setupBaseViews()
        observeViewModel()
    }

    /**
     * The scheme string wraps both texts into one clickable line. LinkTextUtils reports clicks by
     * link index: index 0 is the login link, and any other index only logs a warning.
     */
    private fun setupAlreadyHaveAccountLink() {
        val haveAccountText = getString(R.string.createAccount_title_have_account)
        val loginText = getString(R.string.login_button_login)
        LinkTextUtils.setClickableLinks(
            binding.registerContainer.alreadyHaveAnAccount,
            getString(R.string.clickable_text_scheme, haveAccountText, loginText)
        ) { linkId ->
            when (linkId) {
                0 -> navigateToLogin()
                else -> Timber.w("There is only 1 link!")
            }
        }
    }

    private fun navigateToLogin() {
        FragmentNavigator.navigate(this, R.id.action_registerFragment_to_loginFragment)
    }

    private fun observeViewModel() {
        viewModel.submitState.observe(viewLifecycleOwner) { state ->
            binding.registerContainer.submitButton.isEnabled = state.enabled
        }
        // EDITABLE keeps the text in an editable buffer. Typing is still blocked, because focusing
        // this field opens the country picker instead.
        viewModel.countryName.observe(viewLifecycleOwner) { countryName ->
            binding.registerContainer.countryEditText.setText(
                countryName,
                TextView.BufferType.EDITABLE
            )
        }
        // A null value means the error was cleared, so an open dialog is dismissed rather than a
        // new one shown.
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showError(error)
            } else {
                errorDialog?.dismiss()
            }
        }
        // Only the email and password requests move the keyboard to a field; any other request is
        // ignored. The activity check skips this while the fragment is detached.
        viewModel.focusRequest.observe(viewLifecycleOwner, { viewIdToFocus ->
            if (viewIdToFocus == FocusRequest.FocusRequestEmail) {
                activity?.let {
                    KeyboardUtils.showKeyboard(it, binding.registerContainer.emailEditText)
                }
            } else if (viewIdToFocus == FocusRequest.FocusRequestPassword) {
                activity?.let {
                    KeyboardUtils.showKeyboard(it, binding.registerContainer.passwordEditText)
                }
            }
        })
    }

    /**
     * Dismissing first keeps dialogs from stacking. The dialog's button calls viewModel.retry, and
     * the user can cancel the dialog.
     */
    private fun showError(error: RegistrationError) {
        errorDialog?.dismiss()
        errorDialog = DialogBuilder(
            requireContext(),
            DialogModels.DialogModel(
                error.title.toString(), error.message.toString(),
                getString(R.string.button_send_new_link)
            ),
            { viewModel.retry() },
            isCancelable = true
        ).create()
            .also { it.show() }
    }

    private fun setupViewListeners() {
        with(binding.registerContainer) {
            socialLoginButtons.facebookButton.setOnClickListener {
                hideKeyboards()
                viewModel.login(AuthorizationType.FACEBOOK)
            }
            socialLoginButtons.googleButton.setOnClickListener {
                hideKeyboards()
                viewModel.login(AuthorizationType.GOOGLE)
            }

            submitButton.setOnClickListener {
                hideKeyboards()
                viewModel.login(AuthorizationType.NATIVE)
            }
            // Gaining focus navigates to country selection instead of letting the user type.
            // Clearing focus afterward lets the next tap produce a new focus gain and navigate
            // again.
            countryEditText.setOnFocusChangeListener { v, hasFocus ->
                Timber.d("countryEditText.setOnFocusChangeListener onFocusChange called with: v = [$v], hasFocus = [$hasFocus]")
                if (hasFocus) {
                    hideKeyboards()

                    FragmentNavigator.navigate(
                        this@RegisterFragment,
                        R.id.action_registerFragment_to_countrySelectionFragment
                    )
                    v.clearFocus()
                }
            }
            // Requesting focus sends the icon click through the focus listener above, so the icon
            // and the field share one navigation path.
            countryInputLayout.setEndIconOnClickListener {
                Timber.i("setupViewListeners: onClick countryInputLayout")
                countryEditText.requestFocus()
            }
            // Focus changes are not forwarded while the inherited authCleared flag is true.
            emailEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!authCleared) {
                    viewModel.onIntent(RegistrationIntent.EmailFocusChanged(hasFocus))
                }
            }
            // Each text change is forwarded as it happens; the collection runs in the view's
            // lifecycleScope.
            viewLifecycleOwner.lifecycleScope.launch {
                emailEditText.textChanges().collect { email ->
                    viewModel.onIntent(RegistrationIntent.EmailChanged(email))
                }
            }

            passwordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!authCleared) {
                    viewModel.onIntent(RegistrationIntent.PasswordFocusChanged(hasFocus))
                }
            }
            // Like the email flow, each password edit becomes a PasswordChanged intent until the
            // view lifecycle ends.
            viewLifecycleOwner.lifecycleScope.launch {
                passwordEditText.textChanges().collect { password ->
                    viewModel.onIntent(RegistrationIntent.PasswordChanged(password))
                }
            }
        }

        // Hides the keyboards before leaving, so none stays open over the previous screen.
        binding.toolbar.setNavigationOnClickListener {
            hideKeyboards()
            activity?.onBackPressed()
        }
    }

    override fun handleGoogleAccount(account: GoogleSignInAccount?) {
        viewModel.loginWithGoogle(account)
    }

    override fun handleFacebookToken(token: AccessToken) {
        viewModel.loginWithFacebook(token)
    }

    /**
     * Reads the fields' current text at call time, not the last value sent through the change
     * intents.
     */
    override fun doAuthorization() {
        with(binding.registerContainer) {
            viewModel.register(
                emailEditText.text.toString(),
                passwordEditText.text.toString()
            )
        }
    }

    /**
     * Either field may hold focus, so the keyboard is hidden for both. The view model is also told
     * through DismissKeyboard.
     */
    private fun hideKeyboards() {
        with(binding.registerContainer) {
            viewModel.onIntent(RegistrationIntent.DismissKeyboard)
            activity?.let { KeyboardUtils.hideKeyboard(it, emailInputLayout) }
            activity?.let { KeyboardUtils.hideKeyboard(it, passwordInputLayout) }
        }
    }

    /**
     * Dismissing the dialog and dropping the binding stops both from holding the destroyed view.
     * Any later binding access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        bindingOrNull = null
    }
}
