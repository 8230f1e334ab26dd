/*
 * Shows a pulsing logo while StartupViewModel decides where the app goes, then opens
 * authentication, feature promotions or the main screen and finishes itself. onCreate attaches the
 * LiveData observers before starting the view model. The view model is restarted each time the
 * activity reaches STARTED. An update result either launches the update flow directly or shows a
 * non-cancelable dialog. Choosing later, or a failed launch, hands control back to the view model
 * through startMapPackagesManager.
 */
package eu.eldenia.app.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.update.UpdateResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.SplashBinding
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicatesContainer
import eu.eldenia.app.feature.promotions.FeaturePromotionsActivity
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.launch
import app.ui.observeWith
import logging.Logger
import app.startup.StartupViewModel
import viewmodel.ViewModelFactory

class SplashActivity : BaseActivity() {
    companion object {
        /**
         * NEW_TASK allows starting it from a non-activity context, and CLEAR_TOP removes any
         * activities above an existing SplashActivity in the task.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, SplashActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
    }

    private lateinit var binding: SplashBinding

    /**
     * Must be assigned before observeViewModel first reads the lazy viewModel, otherwise the
     * lateinit access throws.
     */
    internal lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: StartupViewModel by viewModels { viewModelFactory }
    private var animator: Animator? = null
    private var dialog: AlertDialog? = null
    /**
     * Must be assigned before openMainActivity runs, because resolveLaunchIntent reads it.
     */
    lateinit var featurePromotionPredicatesContainer: FeaturePromotionPredicatesContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the light theme for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers are attached before viewModel.onCreate, so results produced during startup
        // reach them.
        observeViewModel()

        lifecycleScope.launch {
            // The block runs again each time the activity returns to STARTED, which restarts the
            // animation and calls viewModel.onCreate again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                startAnimation()
                viewModel.onCreate()
            }
        }
    }

    /**
     * Suspends because shouldDisplay suspends, and promotions take precedence over the main screen
     * whenever shouldDisplay returns true.
     */
    private suspend fun resolveLaunchIntent(): Intent {
        return if (featurePromotionPredicatesContainer.shouldDisplay()) {
            FeaturePromotionsActivity.newIntent(this@SplashActivity)
        } else {
            MainScreenActivity.createIntent(this@SplashActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.instance.debug("onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
    }

    private fun observeViewModel() {
        viewModel.splash.observeWith(this, ::openAuthentificationActivity)
        viewModel.main.observeWith(
            lifecycleOwner = this,
            action = ::openMainActivity
        )
        // Null values are skipped, so only a real UpdateResult starts the update flow or shows the
        // dialog.
        viewModel.updateSuccess.observeWith(this) { info ->
            info ?: return@observeWith
            startUpdateFlow(info)
        }
        viewModel.updateFailure.observeWith(this) { info ->
            info ?: return@observeWith
            showUpdateDialog(info)
        }
    }

    private fun openAuthentificationActivity(signedOut: Unit) {
        startActivity(AuthenticationActivity.createIntent(applicationContext))
        stopAnimation()
        finish()
    }

    private fun openMainActivity(unit: Unit) {
        // Runs in lifecycleScope because resolveLaunchIntent suspends, and the next activity is
        // started before this one finishes.
        lifecycleScope.launch {
            startActivity(resolveLaunchIntent())
            stopAnimation()
            finish()
        }
    }

    private fun showUpdateDialog(info: UpdateResult) = lifecycleScope.launch {
        // The dialog field is set only here and never cleared, so repeated failure events show at
        // most one dialog per activity instance.
        if (dialog != null) {
            return@launch
        }
        // Because the dialog cannot be cancelled, the user must pick one of the two buttons:
        // update retries the launch, and later dismisses the dialog and resumes startup.
        dialog = MaterialAlertDialogBuilder(this@SplashActivity)
            .setCancelable(false)
            .setTitle(R.string.app_update_alert_title)
            .setMessage(R.string.app_update_alert_message)
            .setPositiveButton(R.string.app_update_alert_update) { _, _ -> startUpdateFlow(info) }
            .setNegativeButton(R.string.app_update_alert_later) { dialog, _ ->
                dialog.dismiss()
                viewModel.startMapPackagesManager()
            }
            .create()
        dialog?.show()
    }

    private fun startUpdateFlow(appUpdateInfo: UpdateResult) {
        // Launch errors are logged, and startup continues as if the user chose later.
        try {
            // Request code of the update flow
            appUpdateInfo.launch(this, 20220609)
        } catch (error: Exception) {
            Logger.instance.error(error)
            viewModel.startMapPackagesManager()
        }
    }

    private fun startAnimation() {
        // Cancels any earlier animator first, so a restart never leaves two animations running on
        // the logo.
        stopAnimation()
        animator = createAnimator()
        animator?.start()
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    private fun createAnimator(): Animator {
        // Fades the logo's alpha through 0, 0.15, 0.85 and 1 over 1000 ms, then plays it back in
        // reverse, repeating until stopAnimation cancels it.
        return ObjectAnimator.ofFloat(binding.logoImageView, "alpha", 0f, .15f, .85f, 1f).apply {
            duration = 1000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
