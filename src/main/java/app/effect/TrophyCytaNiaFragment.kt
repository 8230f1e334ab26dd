/*
 * Hosts a Compose trophy screen in a fragment, built from a Trophy passed as JSON in the arguments
 * plus a flag for a place button. newInstance writes both arguments, and the private readers parse
 * them back when the content is set. The screen's callbacks either pop the back stack, add a photo
 * gallery over the activity's content view, or send the chosen water as a fragment result and pop
 * back to the "CytaNiaFragment" entry. The insets controller created in onCreateView is reused on
 * configuration changes.
 */
package app.effect

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.resource.ids.AttrIds
import app.serialization.createJson
import dagger.android.support.DaggerFragment
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.Trophy
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import photogallery.PhotoGalleryFragment
import viewmodel.ViewModelFactory

class TrophyCytaNiaFragment : DaggerFragment() {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate is lazy and
     * calls this factory lambda on first access.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: TrophyReportViewModel by viewModels { viewModelFactory }

    private var insetsController: WindowInsetsControllerCompat? = null

    companion object {
        private const val ENTRY_KEY = "__leaderboard_entry_key__"
        private const val TROPHY_VIEW_PLACE_BUTTON_KEY = "__trophy_view_place_button__"

        /**
         * Stores the Trophy as a JSON string, since it travels in a Bundle; the flag defaults to
         * false, hiding the place button.
         */
        fun newInstance(
            entry: Trophy,
            showPlaceButton: Boolean = false
        ): Fragment {
            val bundle = Bundle().apply {
                putString(ENTRY_KEY, createJson().encodeToString(entry))
                putBoolean(TROPHY_VIEW_PLACE_BUTTON_KEY, showPlaceButton)
            }

            return TrophyCytaNiaFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun readEntry(): Trophy {
        val entryArgument = arguments?.getString(ENTRY_KEY) ?: ""
        // A missing or empty argument becomes "{}", so the decoder is handed an empty JSON object
        // rather than an empty string.
        val safeJson = entryArgument.ifEmpty { "{}" }

        return createJson().decodeFromString<Trophy>(safeJson)
    }

    private fun readPlaceButtonFlag(): Boolean {
        val showPlaceButton = arguments
            ?.getBoolean(TROPHY_VIEW_PLACE_BUTTON_KEY)

        // Bundle.getBoolean already yields false for an absent key, so the elvis only covers a
        // null arguments bundle.
        return showPlaceButton ?: false
    }

    private fun showPhotoGallery(
        photos: List<PhotoUrl>,
        selectedIndex: Int,
        title: String
    ) = lifecycleScope.launch {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AttrIds.enterAnimation,
                AttrIds.exitAnimation,
                AttrIds.enterAnimation,
                AttrIds.exitAnimation
            )
            .add(
                android.R.id.content,
                PhotoGalleryFragment.newInstance(
                    photos = photos,
                    selectedIndex = selectedIndex,
                    screenTitle = title
                ),
                "PhotoGalleryFragment"
            )
            .addToBackStack("PhotoGalleryFragment")
            .commit()
    }

    /**
     * Only shows the status bars on return to portrait; other orientations leave them as they are.
     * Before onCreateView the controller is null and nothing happens.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            insetsController?.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val window = requireActivity().window
        val decorView = requireActivity().window.decorView
        // Kept in a field so onConfigurationChanged can reuse the same controller for the
        // activity's window.
        insetsController = WindowInsetsControllerCompat(window, decorView)

        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view lifecycle rather than
            // when the view is detached.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // remember reads the flag once per composition instead of on every recomposition.
                val showPlaceButton = remember { readPlaceButtonFlag() }
                // Pops the activity's top-level fragment back stack, not this fragment's parent
                // manager.
                val onClickBack = {
                    requireActivity()
                        .supportFragmentManager
                        .popBackStack()
                }
                TrophyCytaNiaScreen(
                    viewModel = viewModel,
                    showPlaceButton = showPlaceButton,
                    entry = readEntry(),
                    onBackClick = onClickBack,
                    onWaterSelected = { water ->
                        setFragmentResult(
                            "__request_key_trophy_sneak_peek__",
                            bundleOf(
                                "__result_key_water_id__" to water.id.value,
                                "__result_key_water_name__" to water.name.value,
                                "__result_key_water_latitude__" to water.point.lat,
                                "__result_key_water_longitude__" to water.point.lng,
                            )
                        )
                        // Leave the whole sneak peek flow, including its back stack entry.
                        parentFragmentManager.popBackStack(
                            "CytaNiaFragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    },
                    onPhotosSelected = { photos, selectedIndex, flagName ->
                        showPhotoGallery(
                            photos = photos,
                            selectedIndex = selectedIndex,
                            title = flagName,
                        )
                    }
                )
                // Sends system Back through the same pop as the on-screen back button, so both
                // leave the screen the same way.
                BackHandler {
                    onClickBack()
                }
            }
        }
    }
}
