/*
 * Runs the reset-password screen. It saves the window's light-bar flags when the view is created
 * and restores them when the view is destroyed. Submit clicks, focus changes and text edits go to
 * the view model as actions, and its button state and auth state drive the submit button and
 * keyboard. A launch argument decides whether the sign-up link shows; tapping it swaps this screen
 * for registration, while Back removes this fragment and pops the back stack.
 */
package app.form

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import authentication.R
import app.auth3.AuthState
import app.auth3.BaseAuthorizationFragment
import viewbinding.viewBinding
import databinding.FragmentForgotPasswordBinding
import ui.extensions.hideKeyboard
import ui.extensions.setClickableLinks
import ui.extensions.showKeyboardDelayed
import ui.extensions.textChangesFlow
import app.insets.InsetsAnimationCallback
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import eu.eldenia.app.registration.fragment.RegisterFragment

/**
 * Reset-password screen. User input goes to ResetPasswordViewModel as ResetAction actions, and
 * the view model's state drives the submit button and keyboard.
 */
internal class ForgotPasswordFragment : BaseAuthorizationFragment<ResetAction, ResetPasswordViewModel>() {

  private val binding by viewBinding(FragmentForgotPasswordBinding::bind)

  /**
   * Both flags start false and get their real values only once onCreateView runs, so onDestroyView
   * restores what the bars looked like before this screen.
   */
  private var wasLightStatusBars = false
  private var wasLightNavigationBars = false
  private var windowInsetsController: WindowInsetsControllerCompat? = null

  private val views
    get() = binding.content

  override val viewModel: ResetPasswordViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Fade-through on entering and returning, and an elevation scale on exit and re-enter, so
    // moves to and from registration animate differently from first entry.
    enterTransition = MaterialFadeThrough()
    exitTransition = MaterialElevationScale(false)
    reenterTransition = MaterialElevationScale(true)
    returnTransition = MaterialFadeThrough()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Remember the current bar appearance so it can be restored in onDestroyView
    windowInsetsController = WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView).apply {
      wasLightStatusBars = isAppearanceLightStatusBars
      wasLightNavigationBars = isAppearanceLightNavigationBars
    }

    return inflater.inflate(R.layout.fragment_forgot_password, container, false)
  }

  override fun onDestroyView() {
    windowInsetsController?.apply {
      isAppearanceLightStatusBars = wasLightStatusBars
      // Both bar appearances are restored from the values saved in onCreateView.
      isAppearanceLightNavigationBars = wasLightNavigationBars
    }

    super.onDestroyView()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // The inflater returned here is the one onCreateView receives, so the layout is inflated with
    // the R.style.iconRes theme over the host context.
    val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.iconRes)

    return inflater.cloneInContext(contextThemeWrapper)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Lets the email input layout react frame by frame while the keyboard inset animates.
    ViewCompat.setWindowInsetsAnimationCallback(
      binding.content.emailInputLayout,
      InsetsAnimationCallback(binding.content.emailInputLayout)
    )

    setupListeners()
    setupSignUpLink()
    observeBaseViewModelFields()

    observeViewModel()

    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // allowStateLoss lets the removal commit even after the activity saved its state; the pop
        // then unwinds whatever back-stack entry brought this screen in.
        parentFragmentManager.commit(allowStateLoss = true) { remove(this@ForgotPasswordFragment) }
        parentFragmentManager.popBackStack()
      }
    })
  }

  private fun setupListeners(): Unit = with(binding.content) {
    submitButton.setOnClickListener {
      dismissKeyboard()
      // The address is read at click time, after the dismiss action has been sent.
      viewModel.sendAction(ResetAction.SendLink(emailEditText.text.toString()))
    }

    // Focus changes are forwarded only while stopped is false.
    emailEditText.setOnFocusChangeListener { v, hasFocus ->
      if (!stopped) {
        viewModel.sendAction(ResetAction.EmailFocusChanged(hasFocus))
      }
    }

    // The collector runs in the view lifecycle scope, so it stops with the view; collectLatest
    // cancels work for a text value once a newer one arrives.
    viewLifecycleOwner.lifecycleScope.launch {
      emailEditText.textChangesFlow().collectLatest { text ->
        viewModel.sendAction(ResetAction.EmailChanged(text))
      }
    }
  }

  private fun setupSignUpLink() = with(views) {
    // The message resource takes the plain part and the link part as its two format arguments.
    val signupText = getString(R.string.signUpMessage, *arrayOf(getString(R.string.signUpTextPart), getString(R.string.signUpLinkText)))

    signUpTextView.isVisible = canNavigateToRegister()
    separator.isGone = !canNavigateToRegister()

    // Link indices follow their order in the text; index 0 is the sign-up link, and any other
    // index is only logged.
    signUpTextView.setClickableLinks(signupText, underline = true) {
      when (it) {
        0 -> navigateToRegister()
        else -> Logger.log("There is only 1 link!")
      }
    }
  }

  fun observeViewModel() = with(viewModel) {
    // Submit stays disabled until the view model reports a valid email.
    buttonState.observe(viewLifecycleOwner) { it ->
      views.submitButton.isEnabled = it.isEmailValid
    }

    state.observe(viewLifecycleOwner) {
      when(it) {
        AuthState.Offline -> activity?.showKeyboardDelayed(views.emailEditText)
        else -> Unit
      }
    }
  }

  private fun canNavigateToRegister(): Boolean {
    // Only null arguments give the true default. createInstance always writes the key, so its
    // value is used, and a Bundle that lacks the key returns false.
    return arguments?.getBoolean(CAN_NAVIGATE_TO_REGISTER_SCREEN_KEY) ?: true
  }

  private fun dismissKeyboard() {
    // The view model is told first, then the soft keyboard is hidden.
    viewModel.sendAction(ResetAction.Dismiss)

    activity?.hideKeyboard()
  }

  private fun navigateToRegister() {
    dismissKeyboard()

    val fragment = RegisterFragment()

    // Pops the "reset_password_fragment" entry and every entry above it before registration is
    // shown.
    parentFragmentManager
      .popBackStack("reset_password_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

    parentFragmentManager
      .commit {
        // The replace is not added to the back stack, so Back from registration does not return
        // here through this transaction.
        replace(R.id.fragmentContainer, fragment, "register_fragment")
      }
  }

  companion object {

    internal const val CAN_NAVIGATE_TO_REGISTER_SCREEN_KEY = "__can_navigate_to_register_screen__"

    /**
     * Builds the fragment with its one argument set, so canNavigateToRegister reads the caller's
     * choice rather than the default.
     */
    fun createInstance(canNavigateToRegisterScreen: Boolean): Fragment {
      val args = Bundle()
      args.putBoolean(CAN_NAVIGATE_TO_REGISTER_SCREEN_KEY, canNavigateToRegisterScreen)
      val fragment = ForgotPasswordFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
