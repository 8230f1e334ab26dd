/*
 * Shows an email and password form with Facebook and Google buttons, and turns every input change,
 * focus change and sign-in attempt into an action sent to AccountViewModel. onViewCreated wires
 * things in a fixed order: status bar look, inset animation callbacks on both input layouts,
 * listeners, base and local observers, then a back handler. The fragment then reacts to the view
 * model's logout event, button state and auth state. All view access goes through contentBinding,
 * which binds to the current root view, so it can only be used while the view exists. Text
 * collection runs in the view lifecycle scope and ends when the view is destroyed.
 */
package app.account

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.AccountViewModel
import app.auth3.AuthState
import app.auth3.SocialLoginFragment
import app.event.AuthenticationEvent
import app.event.DismissEvent
import app.event.EmailChanged
import app.event.EmailFocusChanged
import app.event.FacebookLogin
import app.event.GoogleLogin
import app.event.NativeLogin
import app.event.PasswordChanged
import app.event.PasswordFocusChanged
import app.event.R
import app.event.RefreshEvent
import app.form.ForgotPasswordFragment
import app.insets.InsetsAnimationCallback
import app.location2.ViewBindingFactory
import logging.Logger
import app.ui.observeWith
import app.viewbinding.DeleteAccountContentBinding
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import eu.eldenia.features.authentication.databinding.FragmentDeleteAccountBinding
import eu.eldenia.app.registration.AuthenticationActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.extensions.hideKeyboard
import ui.extensions.showKeyboardDelayed
import ui.extensions.textChangesFlow

class DeleteAccountFragment : SocialLoginFragment<AuthenticationEvent, AccountViewModel>() {
    companion object {

        /**
         * Attaches an empty argument bundle; the code here reads no arguments.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = DeleteAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Scoped to this fragment and built through viewModelFactory.
     */
    override val viewModel: AccountViewModel by viewModels { viewModelFactory }
    /**
     * binding reads the view through this delegate, which is given
     * FragmentDeleteAccountBinding::bind as its binding function.
     */
    private val viewBindingDelegate =
        ViewBindingFactory.create(this, FragmentDeleteAccountBinding::bind)
    private val binding by viewBindingDelegate
    /**
     * This is bound on each use, which must come after the view exists because binding.root needs
     * it.
     */
    private val contentBinding get() = DeleteAccountContentBinding.bind(binding.root)

    private var dialog: AlertDialog? = null

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_delete_account, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    /**
     * Every view this fragment inflates gets Theme_FeiSki, because the inflater passed to
     * onCreateView is cloned into a ContextThemeWrapper around the host context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.Theme_FeiSki)
        return defaultLayoutInflater.cloneInContext(contextThemeWrapper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBar()
        // Each input layout gets its own InsetsAnimationCallback, so each can follow insets
        // animations such as the keyboard opening.
        ViewCompat.setWindowInsetsAnimationCallback(
            contentBinding.deleteAccountEmailLayout,
            InsetsAnimationCallback(contentBinding.deleteAccountEmailLayout)
        )

        ViewCompat.setWindowInsetsAnimationCallback(
            contentBinding.deleteAccountPasswordLayout,
            InsetsAnimationCallback(contentBinding.deleteAccountPasswordLayout)
        )

        setupListeners()
        observeBaseViewModelFields()
        observeViewModel()

        // Tied to viewLifecycleOwner, so the callback is removed with the view; while enabled it
        // replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(
                true // default to enabled
            ) {
                override fun handleOnBackPressed() {
                    // commitAllowingStateLoss keeps the removal from throwing if state is already
                    // saved; the back stack is then popped as well.
                    parentFragmentManager.beginTransaction().remove(this@DeleteAccountFragment).commitAllowingStateLoss();
                    parentFragmentManager.popBackStack();
                }
            }
        )
    }

    override fun onFacebookToken(accessToken: AccessToken) {
        viewModel.sendAction(FacebookLogin(accessToken))
    }

    override fun onGoogleAccount(account: GoogleSignInAccount?) {
        viewModel.sendAction(GoogleLogin(account))
    }

    /**
     * Every click first clears focus and hides the keyboard. The social buttons then send
     * DismissEvent before starting sign-in, and the result comes back through onFacebookToken or
     * onGoogleAccount.
     */
    private fun setupListeners() {
        contentBinding.deleteAccountSocialButtons.facebookButton.setOnClickListener {
            clearFocusAndHideKeyboard()
            viewModel.sendAction(DismissEvent.INSTANCE)
            loginWithFacebook()
        }
        contentBinding.deleteAccountSocialButtons.googleButton.setOnClickListener {
            clearFocusAndHideKeyboard()
            viewModel.sendAction(DismissEvent.INSTANCE)
            startGoogleSignIn()
        }

        contentBinding.deleteAccountLoginButton.setOnClickListener {
            clearFocusAndHideKeyboard()
            // Both fields are read at click time and sent together as one NativeLogin.
            viewModel.sendAction(NativeLogin(contentBinding.deleteAccountEmailEditText.text.toString(), contentBinding.deleteAccountPasswordEditText.text.toString()))
        }

        contentBinding.deleteAccountForgotPasswordButton.setOnClickListener {
            clearFocusAndHideKeyboard()
            // The reset screen is added on top in root_container rather than replacing this one,
            // and its back stack entry lets back return here.
            val forgotPassword = ForgotPasswordFragment.createInstance(false)
            parentFragmentManager.beginTransaction()
                .add(R.id.root_container, forgotPassword, "reset_password")
                .addToBackStack("reset_password")
                .commit()
        }

        // Focus changes are dropped while isLoading is true, so none are sent during loading.
        contentBinding.deleteAccountEmailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!viewModel.isLoading.value) {
                viewModel.sendAction(EmailFocusChanged(hasFocus))
            }
        }

        // email change listener
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work for an older value when a newer text arrives; each value
            // is sent as EmailChanged.
            contentBinding.deleteAccountEmailEditText.textChangesFlow()
                .collectLatest {
                    viewModel.sendAction(EmailChanged(it))
                }
        }

        // password focus listener
        contentBinding.deleteAccountPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!viewModel.isLoading.value) {
                // Same loading check as the email field.
                viewModel.sendAction(PasswordFocusChanged(hasFocus))
            }
        }

        // password change listener
        viewLifecycleOwner.lifecycleScope.launch {
            // Mirrors the email collector, sending PasswordChanged.
            contentBinding.deleteAccountPasswordEditText.textChangesFlow()
                .collectLatest {
                    viewModel.sendAction(PasswordChanged(it))
                }
        }
    }
    /** clear focus and hide keyboard
     */
    private fun clearFocusAndHideKeyboard() {
        // RefreshEvent is sent first, so it reaches the view model before any focus-lost action
        // that clearing focus triggers in the listeners above.
        viewModel.sendAction(RefreshEvent.INSTANCE)
        requireActivity().window.currentFocus?.clearFocus()
        activity?.hideKeyboard()
    }

    private fun observeViewModel() {
        // Every logout event starts AuthenticationActivity. This fragment is not closed here.
        viewModel.getLogoutEvent().observeWith(viewLifecycleOwner) {
            startActivity(AuthenticationActivity.createIntent(requireContext()))
        }
        viewModel.getButtonState().observe(viewLifecycleOwner) {

            // The submit button is enabled only while the button state reports valid input.
            contentBinding.deleteAccountLoginButton.isEnabled = it.isValid()
        }
        // The log line records the class name of each new state. Loading moves the keyboard to the
        // email field and Success moves it to the password field; any other state leaves the
        // keyboard alone.
        viewModel.state.observe(viewLifecycleOwner) {
            Logger.instance.log("focusedInputField.value = [${it.javaClass.name}]")
            if (it == AuthState.Loading) {
                activity?.let {
                    it.showKeyboardDelayed(contentBinding.deleteAccountEmailEditText)
                }
            } else if (it == AuthState.Success) {
                activity?.let {

                    it.showKeyboardDelayed(contentBinding.deleteAccountPasswordEditText)
                }
            }
        }
    }

    /**
     * Light appearance for both system bars makes their icons dark, to fit a light background
     * behind them.
     */
    private fun setupStatusBar() {
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        ).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }
}
