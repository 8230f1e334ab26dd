/*
 * Runs the registration screen. Edits, focus changes and taps on the name, email and password
 * fields, and the country field's focus and icon, are sent to AuthViewModel as events through
 * sendAction. The fragment then observes the view model's LiveData streams to enable the submit
 * button, fill in the country, move the keyboard to a field and push child screens. Results from
 * the agreements and add-email screens come back through fragment result listeners and are sent to
 * the same view model. All view wiring runs in onViewCreated, so it happens again for each new
 * view.
 */
package app.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import addemail.AddEmailFragment
import app.agreement5.AgreementsFragment
import app.auth.AuthForm
import app.authentication.databinding.FragmentRegisterBinding
import app.auth3.AuthState
import app.auth3.SocialLoginFragment
import app.countryselection.CountrySelectionFragment
import app.event.AgreementsCompleted
import app.event.AuthenticationEvent
import app.event.DismissEvent
import app.event.EmailAdded
import app.event.EmailChanged
import app.event.EmailFocusChanged
import app.event.EmailSubmitEvent
import app.event.FacebookRegistration
import app.event.GoogleRegistration
import app.event.LayoutIds
import app.event.NameChanged
import app.event.NativeRegistration
import app.event.PasswordChanged
import app.event.PasswordFocusChanged
import app.event.RefreshEvent
import app.event.StringIds
import app.event.ViewIds
import app.insets.InsetsAnimationCallback
import logging.Logger
import app.startup2.LoginFragment
import app.ui.observeWith
import viewbinding.viewBinding
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.extensions.hideKeyboard
import ui.extensions.setClickableLinks
import ui.extensions.showKeyboardDelayed
import ui.extensions.textChangesFlow

public class RegisterFragment() : SocialLoginFragment<AuthenticationEvent, AuthViewModel>() {

    private var alertDialog: AlertDialog? = null

    /**
     * Built lazily through viewModelFactory the first time it is read, and kept for the lifetime
     * of this fragment rather than of its view.
     */
    override val viewModel: AuthViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Binds the layout inflated in onCreateView. Every use in this class comes from onViewCreated
     * or from listeners set up there.
     */
    private val binding: FragmentRegisterBinding by viewBinding(FragmentRegisterBinding::bind)

    /**
     * Called by the social-login base class once Facebook returns a token. The token is wrapped
     * unchanged in a FacebookRegistration event.
     */
    override fun onFacebookToken(accessToken: AccessToken) {
        viewModel.sendAction(FacebookRegistration(accessToken))
    }

    override fun onGoogleAccount(account: GoogleSignInAccount?) {
        // A null account still sends an event, with a null id, token and email.
        viewModel.sendAction(GoogleRegistration(account?.id, account?.idToken, account?.email))
    }

    /**
     * Every observer is tied to viewLifecycleOwner. They stop when the view is destroyed and are
     * added again for the next view.
     */
    private fun observeViewModel() {
        viewModel.formStateLive.observe(viewLifecycleOwner) { formState ->
            binding.content.button.isEnabled = formState.isAllValid()
        }

        viewModel.formattedAddressLive.observe(viewLifecycleOwner) {
            // EDITABLE keeps the country text editable after the view model overwrites it.
            binding.content.countryEditText.setText(it, TextView.BufferType.EDITABLE)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // Each state selects one field to receive the keyboard: Error goes to email, Empty to
            // password and Cancelled to name. Any other state leaves focus alone, and nothing
            // happens while the fragment has no activity.
            Logger.instance.debug("observeViewModel() called with: focusedField = [$it]")
            when (it) {
                AuthState.Error -> {
                    activity?.let { real_activity ->
                        showKeyboardDelayed(
                            real_activity,
                            binding.content.emailEditText
                        )
                    }
                }
                AuthState.Empty -> {
                    activity?.let { real_activity ->
                        showKeyboardDelayed(
                            real_activity,
                            binding.content.passwordEditText
                        )
                    }
                }
                AuthState.Cancelled -> {
                    activity?.let { real_activity ->
                        showKeyboardDelayed(
                            real_activity,
                            binding.content.nameInputText
                        )
                    }
                }
                else -> {}
            }
        }


        viewModel.navigation.observeWith(viewLifecycleOwner) { agreements: List<Agreement>? ->
            if (agreements == null) return@observeWith
            val agreementFragment = AgreementsFragment.newInstance(agreements)
            parentFragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, agreementFragment, "agreement_fragment")
                .addToBackStack("agreement_fragment")
                .commit()
        }

        // Any emission opens AddEmailFragment. The emitted value itself is not read.
        viewModel.actions.observeWith(
            viewLifecycleOwner,
        ) {
            val addEmailFragment1 = AddEmailFragment.newInstance()
            parentFragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, addEmailFragment1, "add_email_fragment")
                .addToBackStack("add_email_fragment")
                .commit()
        }


        // Each emitted value is passed to navigateToLogin as the login form type.
        viewModel.agreementsChannelLive.observeWith(viewLifecycleOwner, ::navigateToLogin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fade-through on enter and return, and elevation-scale on exit and reenter. The boolean
        // tells the scale which direction the motion runs.
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container here; the fragment manager attaches it.
        return inflater.inflate(LayoutIds.registerForm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        alertDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives each of the four input layouts its own insets-animation callback, so it reacts as
        // the keyboard animates in and out.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.content.nameInputTextLayout,
            InsetsAnimationCallback(binding.content.nameInputTextLayout)
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.content.emailInputLayout,
            InsetsAnimationCallback(binding.content.emailInputLayout)
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.content.passwordInputLayout,
            InsetsAnimationCallback(binding.content.passwordInputLayout)
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.content.countryInputLayout,
            InsetsAnimationCallback(binding.content.countryInputLayout)
        )


        // The listeners and observers below all read binding, so they can only run once the view
        // exists.
        setupViewListeners()
        setupSignInLink()
        setupSocialLogin()
        registerNavigationResultListeners()
        observeViewModel()
    }

    /**
     * Sends RefreshEvent before hiding the keyboard, so every caller that dismisses the keyboard
     * also notifies the view model.
     */
    private fun hideKeyboard() {
        with(binding.content) {
            viewModel.sendAction(RefreshEvent)
            activity?.hideKeyboard()
            activity?.hideKeyboard()
        }
    }

    /**
     * Uses replace without a back-stack entry, so Back from the login screen does not come back to
     * registration. A null type is passed through to LoginFragment.
     */
    private fun navigateToLogin(type: AuthForm? = null) {
        hideKeyboard()
        val loginFragment = LoginFragment.newInstance(type)

        parentFragmentManager
            .beginTransaction()
            .replace(ViewIds.fragmentContainer, loginFragment, "login_fragment")
            .commit()
    }

    private fun registerNavigationResultListeners() {
        // Agreements completion listener //
        setFragmentResultListener("__agreements_completion_request_key__") { requestKey, bundle ->
            Logger.instance.debug("observeNavigationResults() called with: requestKey = [$requestKey], bundle = [$bundle]")
            // A missing flag reads as false. For example, a bundle with no keys at all produces
            // EmailSubmitEvent rather than AgreementsCompleted.
            val isSuccess = bundle.getBoolean("__agreements_completion_result_key__", false)
            @Suppress("UNCHECKED_CAST")
            val agreementList =
                bundle.getSerializable("__agreements_completion_agreement_list_key__") as? List<Agreement>
                    ?: emptyList()

            val message = if (isSuccess) AgreementsCompleted(
                agreementList
            ) else EmailSubmitEvent

            Logger.instance.debug("observeSingleNavigationResult() called with: success = [$isSuccess]")
            viewModel.sendAction(message)
        }

        setFragmentResultListener("__add_email_request_key__") { requestKey, bundle ->
            Logger.instance.debug("observeNavigationResults() called with: requestKey = [$requestKey], bundle = [$bundle]")
            // A result without an email string is dropped, and no event is sent.
            val email = bundle.getString("__add_email_result_key__") ?: return@setFragmentResultListener
            Logger.instance.debug("observeSingleNavigationResult() called with: email = [$email]")
            viewModel.sendAction(EmailAdded(email))
        }
    }

    private fun setupSignInLink() {
        val clickableText = getString(StringIds.signInLink)

        // The callback receives the index of the tapped link. Only index 0 opens the login screen;
        // any other index just logs a warning.
        binding.content.signInTextView.setClickableLinks(
            clickableText,
            underlineLink = true
        ) {
            when (it) {
                0 -> navigateToLogin()
                else -> Logger.instance.warning("There is only 1 link!")
            }
        }
    }

    private fun setupViewListeners() {
        with(binding.content) {
            // Footer //
            footerButtons.facebookButton.setOnClickListener {
                // Both social buttons follow the same order: refresh and hide the keyboard, send
                // DismissEvent, then start the base class's sign-in flow.
                hideKeyboard()
                viewModel.sendAction(DismissEvent)
                loginWithFacebook()
            }

            footerButtons.googleButton.setOnClickListener {
                hideKeyboard()
                viewModel.sendAction(DismissEvent)
                startGoogleSignIn()
            }

            // Sign up //
            @Suppress("LongMethod")
            button.setOnClickListener {
                // Sends the current text of name, email and password. The country field is not
                // part of this event.
                hideKeyboard()
                viewModel.sendAction(
                    NativeRegistration(
                        nameInputText.text.toString(),
                        emailEditText.text.toString(),
                        passwordEditText.text.toString()
                    )
                )
            }

            /// Country input ///
            countryEditText.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    Logger.instance.debug("countryEditText.setOnFocusChangeListener onFocusChange called with: v = [$view], hasFocus = [$hasFocus]")
                    // Focus is only a trigger here. Clearing it right away lets the next tap gain
                    // focus again and reopen CountrySelectionFragment, which is put on the back
                    // stack above this screen.
                    if (hasFocus) {
                        hideKeyboard()
                        view.clearFocus()
                        val fragment = CountrySelectionFragment.newInstance()
                        parentFragmentManager.beginTransaction()
                            .add(
                                ViewIds.fragmentContainer,
                                fragment,
                                "country_selection_fragment"
                            )
                            .addToBackStack("country_selection_fragment")
                            .commit()

                    }
                }

            // The end icon opens the selector indirectly, by requesting focus and so running the
            // focus listener above.
            countryInputLayout.setEndIconOnClickListener {
                Logger.instance.info("setupViewListeners: onClick countryInputLayout")
                countryEditText.requestFocus()
            }


            /// Email ///
            emailEditText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    Logger.instance.debug("emailEditText.setOnFocusChangeListener() called with: hasFocus = [$hasFocus]")
                    // Focus changes are not reported while a social login is in progress.
                    if (!isSocialLoginInProgress()) viewModel.sendAction(EmailFocusChanged(hasFocus))
                }

            // Every text change is forwarded while the view lives.
            viewLifecycleOwner.lifecycleScope.launch {
                emailEditText.textChangesFlow()
                    .collect { email ->
                        viewModel.sendAction(EmailChanged(email))
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                nameInputText.textChangesFlow()
                    .collect { name ->
                        viewModel.sendAction(NameChanged(name))
                    }
            }

            /// Password ///
            passwordEditText.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus also fires the password focus listener with false, before the
                    // keyboard is hidden.
                    view.clearFocus()
                    hideKeyboard()
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                false
            }
            passwordEditText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    Logger.instance.debug("passwordEditText.setOnFocusChangeListener() called with: hasFocus = [$hasFocus]")
                    // Same rule as email: no focus events while a social login is running.
                    if (!isSocialLoginInProgress()) viewModel.sendAction(PasswordFocusChanged(hasFocus))
                }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each password edit is sent as a PasswordChanged event while the view lives.
                passwordEditText.textChangesFlow()
                    .collect { password ->
                        viewModel.sendAction(PasswordChanged(password))
                    }
            }
        }
    }

    public companion object {
        /**
         * Sets an empty arguments Bundle; no arguments are read in this class.
         */
        public fun newInstance(): Fragment = RegisterFragment().apply { arguments = Bundle() }
    }
}
