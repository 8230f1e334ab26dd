/*
 * Shows photos full screen through a Compose screen backed by a view model. newInstance packs the
 * photo URLs as strings, the start index and the title into the arguments; onCreate unpacks them
 * into one PhotoGalleryOnInit, and the view renders the view model's uiState, dispatching
 * PhotoGalleryOnTapScreen on a tap on the content and popping the back stack on back.
 */
package photogallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.android.support.DaggerFragment
import eu.eldenia.core.utils.PhotoUrl
import viewmodel.ViewModelFactory

/**
 * Full-screen pager over a catch's photos, with a title bar that a tap shows or hides.
 */
class PhotoGalleryFragment : DaggerFragment() {

    /**
     * Must be set before viewModel is first read; the viewModels delegate reads it lazily, here
     * first in onCreate.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: PhotoGalleryViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the view model keeps its state.
        if (savedInstanceState == null) {
            // newInstance sets all three keys; without them the list falls back to empty, the
            // index to 0 and the title to an empty string.
            val arguments = requireArguments()
            viewModel.dispatch(
                PhotoGalleryOnInit(
                    photos = arguments.getStringArrayList(PHOTOS_KEY).orEmpty().map(PhotoUrl::create),
                    selectedIndex = arguments.getInt(SELECTED_INDEX_KEY),
                    title = arguments.getString(TITLE_KEY).orEmpty(),
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view's lifecycle, so a fragment kept on the back stack
        // drops it while its view is gone.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The clickable has no indication and its own interaction source, so a tap shows no
            // ripple; each tap sends the toolbar toggle.
            PhotoGalleryScreen(
                state = viewModel.uiState.value,
                onBack = { parentFragmentManager.popBackStack() },
                contentModifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { viewModel.dispatch(PhotoGalleryOnTapScreen) },
            )
        }
    }

    companion object {
        private const val PHOTOS_KEY = "__photo_gallery_photos__"
        private const val SELECTED_INDEX_KEY = "__photo_gallery_selected_index__"
        private const val TITLE_KEY = "__photo_gallery_title__"

        fun newInstance(
            photos: List<PhotoUrl>,
            selectedIndex: Int,
            screenTitle: String,
        ): Fragment = PhotoGalleryFragment().apply {
            arguments = Bundle().apply {
                // Each PhotoUrl is stored as its string value, and onCreate rebuilds them with
                // PhotoUrl::create; the index travels as given.
                putStringArrayList(PHOTOS_KEY, ArrayList(photos.map { it.value }))
                putInt(SELECTED_INDEX_KEY, selectedIndex)
                putString(TITLE_KEY, screenTitle)
            }
        }
    }
}
