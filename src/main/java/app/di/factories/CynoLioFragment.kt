/*
 * Hosts a Compose screen for one contest inside a Dagger-injected fragment. It turns screen
 * callbacks into fragment transactions and fragment results into view-model events. newInstance
 * puts the contest id in the arguments. On first view creation that id becomes an OnInit event;
 * without it the activity finishes. A country choice goes out through a selection fragment and
 * comes back as a fragment result that is dispatched to the view model. Trophy and join callbacks
 * add overlay fragments over android.R.id.content, each with its own back-stack entry.
 */
package app.di.factories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.contests.popup.WhatsNewFragment
import contests.selection.ui.SimpleSelectionFragment
import app.effect.TrophyCytaNiaFragment
import app.resource.ids.AppStrings
import app.resource.ids.AttrIds
import app.resource.ids.ViewIds
import dagger.android.support.DaggerFragment
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory
import java.util.UUID
import javax.inject.Inject

class CynoLioFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lazy delegate reads viewModelFactory only on first access, so this must not be touched
     * before injection has set the factory.
     */
    private val viewModel: CynoLioViewModel by viewModels { viewModelFactory }

    /**
     * getLong returns 0 for a missing key, so this is null only when arguments itself is null.
     */
    private val contestId: ContestId?
        get() = arguments?.getLong(CONTEST_ID_KEY)?.let { ContestId.of(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than the
            // fragment's, so the composition goes away with each destroyed view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Screen callbacks are mapped to local navigation: back is delegated to the
                // activity, and the other three callbacks open fragments.
                CynoLioScreen(
                    viewModel = viewModel,
                    onBackCallback = { requireActivity().onBackPressed() },
                    onCountrySelectionCallback = { items ->
                        val countrySelectionFragment = SimpleSelectionFragment.newInstance(
                            SELECTED_COUNTRY_REQUEST_KEY,
                            items,
                            AppStrings.selectCountryTitle
                        )
                        showFragmentInScope(countrySelectionFragment, "CountrySelectionFragment")
                    },
                    onJoinCompetitionCallback = ::showLeaderboard,
                    onTrophyItemCallback = ::showCytaNia
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The savedInstanceState check keeps a recreated view, whose fragment-scoped view model
        // survives, from dispatching OnInit a second time.
        if (savedInstanceState == null) {
            // Without a contest id there is nothing to show, so the screen is closed.
            contestId?.let { CynoLioEvent.OnInit(it) }?.let(viewModel::dispatch)
                ?: requireActivity().finish()
        }

        // The selection fragment answers under the same request key it was created with. Its
        // result carries the chosen id as a string, which is parsed into a UUID for the event.
        setFragmentResultListener(SELECTED_COUNTRY_REQUEST_KEY) { _, bundle ->
            val selectedId = bundle.getString("__selected_item_key__") ?: ""
            viewModel.dispatch(CynoLioEvent.OnCountrySelected(UUID.fromString(selectedId)))
        }

        // A true close flag pops the top entry from the parent fragment manager's back stack.
        setFragmentResultListener("__promotion_close_request_key__") { _, bundle ->
            if (bundle.getBoolean("__promotion_close_result_key__")) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * The overlay is added rather than replaced, so this fragment stays underneath. The named
     * back-stack entry lets back remove it with the reverse animation.
     */
    private fun showCytaNia(trophies: Trophy) {
        val cytaNiaFragment = TrophyCytaNiaFragment.newInstance(trophies)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(AttrIds.overlayEnter, AttrIds.overlayExit, AttrIds.overlayEnter, AttrIds.overlayExit)
            .add(android.R.id.content, cytaNiaFragment, "CytaNiaFragment")
            .addToBackStack("CytaNiaFragment")
            .commit()
    }

    /**
     * WhatsNewFragment is shown under the tag LeaderboardFragment, using the same
     * add-and-back-stack pattern as the trophy overlay.
     */
    private fun showLeaderboard() {
        val leaderboardFragment = WhatsNewFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(AttrIds.overlayEnter, AttrIds.overlayExit, AttrIds.overlayEnter, AttrIds.overlayExit)
            .add(android.R.id.content, leaderboardFragment, "LeaderboardFragment")
            .addToBackStack("LeaderboardFragment")
            .commit()
    }

    /**
     * The transaction runs inside lifecycleScope, so it is cancelled if the fragment's lifecycle
     * ends first. It targets ViewIds.fragmentContainer with container animations instead of the
     * content overlay.
     */
    private fun showFragmentInScope(fragment: Fragment, tag: String): Job = lifecycleScope.launch {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(AttrIds.containerEnter, AttrIds.containerExit, AttrIds.containerEnter, AttrIds.containerExit)
            .add(ViewIds.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    companion object {

        private const val CONTEST_ID_KEY = "__contest_id__"
        private const val SELECTED_COUNTRY_REQUEST_KEY = "__selected_country_request__"

        /**
         * The contest id is stored as a Long, which the contestId getter reads back and wraps with
         * ContestId.of.
         */
        fun newInstance(contestId: Long): Fragment {
            return CynoLioFragment().apply {
                arguments = bundleOf(
                    CONTEST_ID_KEY to contestId
                )
            }
        }
    }
}
