/*
 * Shows a Compose trophy list for one water and one contest, with both ids read from the
 * fragment's arguments bundle. When the view is created, it starts collecting the view model's
 * events, dispatches an Init action with the ids, and returns a ComposeView that hosts the screen.
 * A Close event pops the activity's back stack, and an OpenTrophyView event adds a trophy detail
 * fragment over the whole content area. The argument keys are private, so instances are built
 * through newInstance.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.support.DaggerFragment
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.effect.TrophyCytaNiaFragment
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class WaterTrophyListFragment : DaggerFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: WaterTrophyListViewModel by viewModels { viewModelFactory }

    /**
     * Bundle.getLong returns 0L for a missing key, so WaterId.NO_ID is used only when the
     * arguments bundle itself is null.
     */
    private val waterId: WaterId
        get() = arguments?.getLong(WaterIdKey)?.run { WaterId.fromValue(this) } ?: WaterId.NO_ID

    /**
     * The same rule applies here: ContestId.TWO is used only when there is no arguments bundle at
     * all.
     */
    private val contestId: ContestId
        get() = arguments?.getLong(ContestIdKey)?.let { ContestId.of(it) } ?: ContestId.TWO


    @Suppress("LongMethod")
    private fun observeEvents() {
        lifecycleScope.launch {
            // Collecting in the CREATED state keeps events flowing while the view exists, even
            // when it is stopped, and collectLatest cancels an unfinished handler when a newer
            // event arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is WaterTrophyListEvent.Close -> requireActivity().supportFragmentManager.popBackStack()
                        is WaterTrophyListEvent.OpenTrophyView -> openLeaderboardSneakPeakView(event.item)
                    }
                }
            }
        }
    }

    private fun openLeaderboardSneakPeakView(trophy: Trophy) {
        val fragment = TrophyCytaNiaFragment.newInstance(trophy, true)

        parentFragmentManager.commit {
            setCustomAnimations(R.anim.scale_in, R.anim.scale_out, R.anim.scale_in, R.anim.scale_out)
            // The detail fragment is added to android.R.id.content, so it covers the activity's
            // whole content rather than this fragment's container, and its back stack entry lets
            // back remove it.
            add(android.R.id.content, fragment, "CytaNiaFragment")
            addToBackStack("CytaNiaFragment")
        }
    }

    /**
     * The chain runs in a fixed order: observeEvents, then the Init dispatch, then the ComposeView
     * build. Each view recreation, such as a return from the back stack, repeats both earlier
     * steps.
     */
    @SuppressLint("ComposeModifierMissing")
    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = observeEvents()
        .also { viewModel.dispatch(WaterTrophyListAction.Init(waterId, contestId)) }
        .let {
            ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        WaterTrophyScreen(viewModel)
                        // BackHandler pops the same back stack as the Close event.
                        BackHandler {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    }
                }
            }
        }


    companion object {
        fun newInstance(
            waterId: WaterId,
            contestId: ContestId
        ): Fragment = WaterTrophyListFragment().apply {
            // The ids are stored as raw Long values under the private keys that the two getters
            // read.
            arguments = bundleOf(
                WaterIdKey to waterId.value,
                ContestIdKey to contestId.value
            )
        }

        private const val WaterIdKey = "__water_id_key__"
        private const val ContestIdKey = "__contest_id_key__"

        const val Tag = "WaterTrophyListFragment"
    }
}
