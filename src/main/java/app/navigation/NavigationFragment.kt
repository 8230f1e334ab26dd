/*
 * Hosts the navigation drawer as a Compose view inside a Dagger-injected fragment and forwards
 * every drawer click to a view model as an event. The view model publishes two things: state,
 * which holds the drawer contents and whether the logout dialog is visible, and a stream of
 * one-off actions. The composition collects both streams. Each action is carried out by starting
 * an activity, adding a fragment, or launching a screen for a result. That result is decoded and
 * sent back to the view model as a new event, so all decisions stay in the view model.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.components.MaterialAlertDialog
import app.marks4.ActivityListener
import app.navigation.NavigationAction.*
import app.navigation.NavigationComposables.cancelButtonContent
import app.navigation.NavigationComposables.logoutButtonContent
import app.navigation.NavigationComposables.logoutMessageContent
import app.navigation.NavigationComposables.logoutTitleContent
import dagger.android.support.DaggerFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardFragment
import eu.eldenia.app.feature.offlinemaps.OfflineMapsActivity
import eu.eldenia.app.feature.weather.WeatherActivity
import eu.eldenia.app.history.HistoryActivity
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.app.userpreferences.UserPreferencesActivity
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.features.contests.presentation.ContestBoard
import eu.eldenia.features.contests.presentation.LeaderboardActivity
import eu.eldenia.features.marks.presentation.MarksListActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class NavigationFragment : DaggerFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var reviewManager: ActivityListener

    /**
     * The view model is created lazily through the injected factory, so its first use, in
     * onViewCreated or the composition, must come after injection.
     */
    private val navigationViewModel: HomeViewModel by viewModels { viewModelFactory }

    /**
     * Result launchers must be registered before the fragment is created, which is why both are
     * field initialisers rather than being set up when an action arrives.
     */
    private val markLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMarkResult(result)
        }

    private val waterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onWaterResult(result)
        }

    /**
     * A result other than RESULT_OK is ignored. A missing extra leaves its NaN or null default.
     * For example, a markId of "a" with latitude 54.1 but no longitude gives a NaN longitude, so
     * the add-mark options are shown instead of opening the mark.
     */
    private fun onMarkResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val markId = result.data?.getStringExtra("markId")
            val markLatitude = result.data?.getDoubleExtra("markLatitude", Double.NaN) ?: Double.NaN
            val markLongitude = result.data?.getDoubleExtra("markLongitude", Double.NaN) ?: Double.NaN

            if (markId == null || markLatitude.isNaN() || markLongitude.isNaN()) {
                navigationViewModel.dispatch(NavigationEvent.ShowAddMarkOptions)
            } else {
                navigationViewModel.dispatch(NavigationEvent.OpenMark(markId, markLatitude, markLongitude))
            }
        }
    }

    /**
     * Long.MAX_VALUE and NaN are the "absent" markers for the id and coordinates, and a missing
     * name becomes an empty string.
     */
    private fun onWaterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val lakeId = result.data?.getLongExtra("__result_key_water_id__", Long.MAX_VALUE) ?: Long.MAX_VALUE
            val lakeName = result.data?.getStringExtra("__result_key_water_name__") ?: ""
            val lakeLatitude = result.data?.getDoubleExtra("__result_key_water_latitude__", Double.NaN) ?: Double.NaN
            val lakeLongitude = result.data?.getDoubleExtra("__result_key_water_longitude__", Double.NaN) ?: Double.NaN

            // An incomplete result (missing id or coordinates) is ignored
            if (lakeId != Long.MAX_VALUE && !lakeLatitude.isNaN() && !lakeLongitude.isNaN()) {
                navigationViewModel.dispatch(NavigationEvent.OpenLakeCard(lakeId, lakeName, lakeLongitude, lakeLatitude))
            }
        } else {
            // Any result other than RESULT_OK from a board, such as leaving it with back, is
            // reported as a plain return.
            navigationViewModel.dispatch(NavigationEvent.OnReturnedFromLeaderboard)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is sent on every view creation, so a recreated view initialises the view model
        // again.
        navigationViewModel.dispatch(NavigationEvent.OnInit)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from any activity started below.
        navigationViewModel.dispatch(NavigationEvent.ViewResumed)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, so the collectors
            // below stop when the view is destroyed even if the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    // The key is constant, so collection starts once per composition and is
                    // cancelled when the composition leaves. Every action is then handled by
                    // reactToNavigationViewEvent.
                    LaunchedEffect(true) {
                        navigationViewModel.eventFlow.collect(::reactToNavigationViewEvent)
                    }

                    val scrollState: ScrollState = rememberScrollState()
                    // Each new state recomposes both the drawer and the dialog.
                    val uiState: State<NavigationState> = navigationViewModel.stateFlow.collectAsState()

                    NavigationDrawer(
                        state = uiState.value,
                        scrollState = scrollState,
                        onDestinationClicked = { navigationViewModel.dispatch(NavigationEvent.OnRouteSelected(it)) },
                        onLogoutClicked = { navigationViewModel.dispatch(NavigationEvent.LogoutClicked) }
                    )

                    // The dialog's visibility comes only from state. Confirm and cancel only
                    // dispatch events, so the dialog stays until the view model publishes a new
                    // state.
                    if (uiState.value.isLogoutDialogVisible) {
                        LogoutDialog(
                            onConfirm = { navigationViewModel.dispatch(NavigationEvent.ConfirmLogoutClicked) },
                            onCancel = { navigationViewModel.dispatch(NavigationEvent.CancelLogoutClicked) }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun LogoutDialog(
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // Dismiss requests are ignored. Because visibility follows state, tapping outside the
        // dialog does not close it; only the two buttons act, through the view model.
        MaterialAlertDialog(
            onDismissRequest = { /* no-op */ },
            confirmButton = {
                TextButton(
                    onClick = onConfirm,
                    content = logoutButtonContent
                )
            },
            dismissButton = {
                TextButton(
                    onClick = onCancel,
                    content = cancelButtonContent
                )
            },
            title = logoutTitleContent,
            text = logoutMessageContent
        )
    }

    /**
     * Each action is handled in its own coroutine in the fragment's lifecycle scope, and every
     * event is logged before it is matched.
     */
    private fun reactToNavigationViewEvent(event: NavigationAction) = lifecycleScope.launch {
        timber.log.Timber.i("reactToNavigationViewEvent() called with: event = [$event]")
        when (event) {
            // A mark and the add-mark options are the main screen's; nothing here opens them.
            CloseNavigationView, is OpenMark, ShowAddMarkOptions -> Unit
            // The water that a board hands back opens its lake card over the whole screen.
            is OpenLakeCard -> parentFragmentManager.beginTransaction()
                .add(android.R.id.content, LakeCardFragment.newInstance(event.waterId.toString(), event.waterName), "LakeCardFragment")
                .addToBackStack("LakeCardFragment")
                .commit()
            // Screens that hand nothing back are started directly, without a launcher.
            OpenHistory -> startActivity(HistoryActivity.createIntent(requireActivity()))
            is OpenPremium -> startActivity(PremiumActivity.createIntent(requireActivity()))
            OpenMapsManager -> startActivity(OfflineMapsActivity.newIntent(requireActivity()))
            // My catches and my places open the same list activity, told apart by the flag. Both
            // return through markLauncher to onMarkResult.
            OpenMyCatches -> markLauncher.launch(MarksListActivity.createIntent(requireActivity(), false))
            OpenMyPlaces -> markLauncher.launch(MarksListActivity.createIntent(requireActivity(), true))
            OpenWeather -> startActivity(WeatherActivity.newIntent(requireActivity(), true))
            OpenPreferences -> startActivity(UserPreferencesActivity.createIntent(requireActivity()))
            OpenAccountsAndAgreements -> startActivity(AccountsAndAgreementsActivity.newIntent(requireActivity()))
            is OpenDeeperStore -> startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(event.url) })
            OpenSupport -> startActivity(SupportActivity.createIntent(requireActivity()))
            // The current activity is finished after authentication is started, so back does not
            // return to it.
            OpenAuthorization -> {
                startActivity(AuthenticationActivity.createIntent(requireActivity()))
                requireActivity().finish()
            }

            // All three board entries return through waterLauncher to onWaterResult. The summer
            // contest and leaderboard entries open the same board.
            OpenSummerContest -> waterLauncher.launch(LeaderboardActivity.createIntent(requireActivity(), ContestBoard.Leaderboard))
            OpenLeaderboard -> waterLauncher.launch(LeaderboardActivity.createIntent(requireActivity(), ContestBoard.Leaderboard))
            OpenCynoLio -> waterLauncher.launch(LeaderboardActivity.createIntent(requireActivity(), ContestBoard.CynoLio))

            // The guest variant starts authentication but, unlike OpenAuthorization, keeps the
            // current activity.
            OpenAuthorizationDialog -> startActivity(
                AuthenticationActivity.createIntent(
                    context = requireActivity(),
                    calledByGuest = true
                )
            )
            // The review listener is handed the hosting activity.
            InvokeReviewManager -> reviewManager.onAttach(requireActivity())
        }
    }

    companion object {
        /**
         * The fragment has no arguments, so a plain constructor call is enough.
         */
        fun newInstance() = NavigationFragment()
    }
}
