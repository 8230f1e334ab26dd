/*
 * Shows a list of selectable items in a Compose screen hosted by a fragment and reports the picked
 * item back through the fragment result API. Callers build it with newInstance, which packs a
 * request key, the item list and a title string resource into the arguments, and the getters read
 * them back on each access. When an item is clicked, its id is looked up in the list and sent
 * under the request key as a string, and then back navigation is triggered. The screen's own back
 * action navigates without posting any result.
 */
package contests.selection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import dagger.android.support.DaggerFragment
import eu.eldenia.features.contests.presentation.selection.SimpleSelectionItem
import java.io.Serializable

class SimpleSelectionFragment : DaggerFragment() {

    companion object {

        /**
         * Argument keys, each read back by the matching getter below.
         */
        private const val KEY_SELECTION_ITEMS = "__list_selection_key__"
        private const val KEY_TITLE_RES = "__title_res_key__"
        private const val KEY_REQUEST = "__request_key__"

        fun newInstance(
            requestKey: String,
            list: List<SimpleSelectionItem>,
            titleRes: Int
        ): Fragment {
            return SimpleSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_REQUEST, requestKey)
                    putSerializable(KEY_SELECTION_ITEMS, list as Serializable)
                    putInt(KEY_TITLE_RES, titleRes)
                }
            }
        }
    }

    /**
     * Re-read from the arguments on every access rather than stored in a field.
     */
    private val selectionItems: List<SimpleSelectionItem>
        get() = arguments?.getSerializable(KEY_SELECTION_ITEMS) as List<SimpleSelectionItem>

    /**
     * Resolves the title from its string resource id, giving an empty string when no arguments are
     * set.
     */
    private val title: String
        get() = arguments?.let { args ->
            getString(args.getInt(KEY_TITLE_RES))
        } ?: ""

    /**
     * Empty when no arguments are set, and the listener must use the same key given to
     * newInstance.
     */
    val requestKey: String
        get() = arguments?.getString(KEY_REQUEST) ?: ""

    private fun submitSelection(item: SimpleSelectionItem) {
        setFragmentResult(
            requestKey,
            bundleOf(
                "__selected_item_key__" to item.id.toString()
            )
        )
        // The result is posted before navigating back, so it is already stored under requestKey
        // when this screen leaves.
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to destruction of the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SimpleSelectionScreen(
                    items = selectionItems,
                    title = title,
                    modifier = Modifier.fillMaxSize(),
                    onItemClick = { id ->
                        submitSelection(selectionItems.find { it.id == id }!!)
                    },
                    onBack = { requireActivity().onBackPressed() }
                )
            }
        }
    }
}
