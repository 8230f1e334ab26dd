/*
 * Hosts the Compose info-and-support screen in a fixed dark theme. It routes the screen's
 * callbacks to finishing the activity, opening the about, report-problem or developer-mode
 * fragments, or resetting onboarding. The onboarding repository is bound to this activity and its
 * lifecycle scope in onCreate, and restoreState releases it in onDestroy. The view model is
 * created lazily through the injected factory, so the factory must already be injected when the
 * screen first reads it.
 */
package eu.eldenia.app.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import eu.eldenia.app.feature.about.AboutFragment
import eu.eldenia.app.feature.developermode.DeveloperModeFragment
import eu.eldenia.core.presentation.activity.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.onboarding.OnboardingRepository
import app.report.ReportProblemFragment
import app.support.InfoAndSupportScreen
import app.support.SupportViewModel
import ui.systembars.rememberModalSheetState
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class SupportActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SupportActivity::class.java)
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var onboardingManager: OnboardingRepository

    /**
     * The viewModels delegate is lazy, so viewModelFactory is read only on first access. That
     * access happens during composition, after onCreate has run.
     */
    private val viewModel: SupportViewModel by viewModels<SupportViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is paired with restoreState in onDestroy, so each created instance initializes
        // and restores exactly once.
        onboardingManager.initialize(this, lifecycleScope)

        // Passing true keeps the content laid out inside the system bars instead of drawing edge
        // to edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        setContent {
            AppTheme(darkTheme = true) {
                val sheetState = rememberModalSheetState()
                val navColor = Color.Transparent
                // A background luminance above 0.5 counts as light. Pure white (1.0) gives true,
                // so light navigation icons are not requested over it.
                val navIsWhite = MaterialTheme.colors.background.luminance() > 0.5f

                // SideEffect runs after every successful composition, so the navigation bar colour
                // follows any theme change.
                SideEffect {
                    sheetState.setNavigationBarColor(navColor, navIsWhite)
                }

                InfoAndSupportScreen(
                    viewModel = viewModel,
                    onNavigateBack = { navigateBack() },
                    onNavigateToAbout = { showFragment(AboutFragment()) },
                    onNavigateToTutorial = {
                        onboardingManager.reset()
                    },
                    onNavigateToReportProblem = { showFragment(ReportProblemFragment()) },
                    onNavigateToDeveloperMode = {
                        showFragment(DeveloperModeFragment())
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        // This runs before super.onDestroy so the repository still sees a live activity.
        onboardingManager.restoreState(this)
        super.onDestroy()
    }

    /**
     * Work launched in lifecycleScope is cancelled if the activity is destroyed before it runs.
     */
    private fun navigateBack(): Job = lifecycleScope.launch {
        finish()
    }

    // Opens the fragment from the lifecycle scope instead of directly from the click handler
    private fun showFragment(fragment: Fragment): Job = lifecycleScope.launch {
        openFragment(fragment)
    }
}
