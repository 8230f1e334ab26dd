/*
 * Hosts the Compose lake card screen in a fragment and turns the view model's one-off events into
 * navigation. newInstance stores the water id and name in the arguments, and onViewCreated starts
 * collecting events before it dispatches OnInit with those values. Each event either pops this
 * card, starts an activity, or adds an overlay fragment on top of the window content with its own
 * back stack entry. While the card is resumed, a back stack listener restyles the system bars to
 * suit whichever fragment is on top of the parent manager.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import android.graphics.Color.TRANSPARENT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.Slide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import eu.eldenia.app.feature.lakecard.presentation.WebViewActivity
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListFragment
import eu.eldenia.app.feature.weather.WeatherActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import ui.theme.AppTheme
import javax.inject.Inject
import viewmodel.ViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.contests.popup.WhatsNewFragment as LeaderboardFragment
import app.effect.TrophyCytaNiaFragment as CytaNiaFragment
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.contests.domain.entity.ContestId

class LakeCardFragment : DaggerFragment() {

    companion object {
        /**
         * Both enter and exit use a Slide transition. The two values go into the arguments bundle
         * under private keys, which the waterId and waterName getters read back.
         */
        fun newInstance(waterId: String, waterName: String): Fragment {
            return LakeCardFragment().apply {
                enterTransition = Slide()
                exitTransition = Slide()
                arguments = bundleOf(
                    WaterIdKey to waterId,
                    WaterNameKey to waterName
                )
            }
        }

        private const val WaterIdKey = "__water_id_key__"
        private const val WaterNameKey = "__water_name_key__"
    }

    // Adjusts the system bar appearance to whichever fragment is currently on top
    private fun changeStatusBarColor() {
        // requireActivity and parentFragmentManager throw when the fragment is not attached, so
        // the method returns early instead of restyling.
        if (!isAdded) {
            return
        }
        // The last entry of the manager's fragment list is treated as the top screen. If the list
        // is empty, the result is null and neither branch runs. Other fragments, such as the
        // trophy list, leave the bars exactly as they were.
        val topFragment = parentFragmentManager.fragments.lastOrNull()
        if (topFragment is LakeCardFragment) {
            // Both bars become transparent. Setting the light-appearance flags to false asks for
            // light icons, which suit dark content behind the bars.
            requireActivity().window.navigationBarColor = TRANSPARENT
            requireActivity().window.statusBarColor = TRANSPARENT
            val immersiveStatusbar = WindowCompat.getInsetsController(
                requireActivity().window,
                requireActivity().window.decorView
            )
            immersiveStatusbar.isAppearanceLightStatusBars = false
            immersiveStatusbar.isAppearanceLightNavigationBars = false
        } else if (topFragment is LeaderboardFragment) {
            // Only the icon appearance changes here; the bar colours keep whatever was set
            // earlier.
            val immersiveStatusbar = WindowCompat.getInsetsController(
                requireActivity().window,
                requireActivity().window.decorView
            )
            immersiveStatusbar.isAppearanceLightStatusBars = true
            immersiveStatusbar.isAppearanceLightNavigationBars = true
        }
    }

    /**
     * Missing arguments give an empty string, and that value is passed to OnInit unchanged.
     */
    private val waterId get() = arguments?.getString(WaterIdKey) ?: ""
    private val waterName get() = arguments?.getString(WaterNameKey) ?: ""

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory lambda runs lazily on first access. That happens after DaggerFragment has
     * injected viewModelFactory in onAttach, so viewModel must not be read before attachment.
     */
    private val viewModel by viewModels<LakeCardViewModel> { viewModelFactory }

    /**
     * The listener is kept in a field so that onPause can remove the same instance it registered.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        changeStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the bar styling whenever a screen is pushed or popped above this card; the
        // listener is removed again in onPause, so one is registered while the card is resumed.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
        changeStatusBarColor()
    }

    override fun onPause() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This switches the activity window back to fitting content inside the system bars. Later
        // screens in the same window inherit the setting.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        return ComposeView(requireContext()).apply {
            // With this flag set, the Slide transitions move the whole Compose hierarchy as one
            // unit.
            isTransitionGroup = true
            // The composition is tied to the view's lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    LakeCardScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()
        viewModel.dispatch(LakeCardAction.OnInit(waterId, waterName))

        // A fragment result under this key, delivered through the parent manager, closes the card
        // by popping the back stack.
        setFragmentResultListener("__promotion_close_request_key__") { _, _ ->
            parentFragmentManager.popBackStack()
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, so events also
            // navigate while the card is paused or stopped. It ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest would cancel an unfinished handler when a new event arrives. The
                // branches below do not suspend, though, so each event is handled in full.
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is LakeCardEvent.Close -> parentFragmentManager.popBackStack()
                        is LakeCardEvent.OpenForecastView -> openWeatherView(event.id, event.title)
                        is LakeCardEvent.OpenTrophiesListView -> {
                            // The raw event values are wrapped in the typed WaterId and ContestId
                            // before the trophy list is built.
                            openFragment(WaterTrophyListFragment.newInstance(WaterId.fromValue(event.waterId), ContestId.of(event.contestId.value)), "WaterTrophyListFragment")
                        }
                        is LakeCardEvent.OpenShowHowToShareTrophiesView -> {
                            // The overlay receives two string resource ids as its main and
                            // secondary message.
                            openFragment(
                                fragment = LeaderboardFragment.newInstance(
                                    R.string.lake_card_message_pop_up_main,
                                    R.string.lake_card_message_pop_up_secondary
                                ),
                                "LeaderboardFragment"
                            )
                        }
                        is LakeCardEvent.OpenTrophyView -> openFragment(CytaNiaFragment.newInstance(event.item), "CytaNiaFragment")
                        // This branch has no is check, so the event is matched by equality as a
                        // single object.
                        LakeCardEvent.OpenProductList -> {
                            startActivity(PremiumActivity.createIntent(requireContext()))
                        }
                        is LakeCardEvent.OpenWebView -> {
                            // The place types list is converted to an array for the intent, and
                            // every other value is forwarded as is.
                            val intent = WebViewActivity.newIntent(
                                requireContext(),
                                event.slug,
                                event.waterId,
                                event.token,
                                event.locale,
                                event.userLongitude,
                                event.userLatitude,
                                event.mapLayerType,
                                event.bathymetryColorSchema,
                                event.colorPalette,
                                event.units,
                                event.showMarks,
                                event.showCatches,
                                event.showPlaces,
                                event.showPlaceType.toTypedArray()
                            )
                            startActivity(intent)
                        }
                        is LakeCardEvent.ShowErrorDialog -> showErrorDialog()
                    }
                }
            }
        }
    }

    private fun openWeatherView(id: Long, title: String) {
        // The weather screen opens with its search option hidden and shows the given place.
        startActivity(WeatherActivity.newIntent(requireActivity(), showSearchOption = false, placeId = id, title = title))
    }

    private fun showErrorDialog() {
        // Cancelling only dismisses the dialog and leaves the card open. OK dispatches
        // OnCloseClicked, and the view model decides what happens next.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.label_error_unknown)
            .setOnCancelListener { it.dismiss() }
            .setPositiveButton(R.string.button_ok) { _, _ -> viewModel.dispatch(LakeCardAction.OnCloseClicked) }
            .create()
            .show()
    }

    /**
     * The fragment is added over android.R.id.content instead of replacing the card, so the card
     * stays underneath. The tag doubles as the back stack entry name. Popping the entry fires the
     * back stack listener, which restyles the bars again.
     */
    private fun openFragment(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.scale_in, R.anim.scale_out, R.anim.scale_in, R.anim.scale_out)
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
