/*
 * Hosts a Compose bottom sheet for choosing, adding, editing and deleting color palettes,
 * configured by the selected palette id, a global-bathymetry flag and a caller-supplied result
 * key. After the view is created, a fragment-result listener forwards editor results to the view
 * model and an OnInit action starts it. The view model's events flow drives navigation: it either
 * publishes the selection under the caller's key and pops the list, or pushes the editor. Its
 * messages flow drives a queue of delete-confirmation dialogs, showing one at a time.
 */
package colorpalette

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.events3.AddEditColorPaletteFragment
import dagger.android.support.DaggerFragment
import bathymetry.colorpalette.ui.DeletePaletteDialog
import eu.eldenia.core.utils.Id
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.ResourceIds
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class ColorPaletteListFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: ColorPaletteViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Falls back to an empty key when the fragment has no arguments or no stored key.
     */
    private val colorPaletteRequestKey: String
        get() = arguments?.getString(RESULT_KEY).orEmpty()

    /**
     * Null when no id was passed; otherwise the stored string is wrapped through Id.newRandom.
     */
    private val selectedPaletteId: Id?
        get() = arguments?.getString(SELECTED_COLOR_PALETTE_ID)?.let { Id.newRandom(it) }

    private val isGlobalBathymetryPalette: Boolean
        get() = arguments?.getBoolean(IS_GLOBAL_BATHYMETRY_COLOR_PALETTE) ?: false

    /**
     * Pops inclusively by name, so the list entry and every entry above it, such as an open
     * editor, leave the back stack; a name not on the stack pops nothing.
     */
    private fun popColorPaletteList() = parentFragmentManager.popBackStack(
        TAG_COLOR_PALETTE_LIST,
        FragmentManager.POP_BACK_STACK_INCLUSIVE,
    )

    /**
     * The result is set before popping, so the caller's listener gets it; a null id, the default,
     * reports that no palette was chosen.
     */
    private fun publishSelectionAndClose(
        selectedId: Id? = null,
    ) = lifecycleScope.launch {
        setFragmentResult(
            requestKey = colorPaletteRequestKey,
            result = bundleOf(SELECTED_COLOR_PALETTE_ID to selectedId?.value)
        )
        popColorPaletteList()
    }

    /**
     * The editor is added over the activity content rather than replacing it, so the list stays
     * underneath; using the same animations for enter and pop keeps going back symmetric.
     */
    private fun openPaletteEditor(colorPaletteId: Id?) = lifecycleScope.launch {
        val fragment = AddEditColorPaletteFragment.newInstance(colorPaletteId?.value)
        parentFragmentManager.commit {
            val enterAnim = ResourceIds.enterAnim
            val exitAnim = ResourceIds.exitAnim
            setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
            add(android.R.id.content, fragment, TAG_ADD_EDIT_COLOR_PALETTE)
            addToBackStack(TAG_ADD_EDIT_COLOR_PALETTE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle instead of the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(isFullscreenActivity = true) {
                val scope = rememberCoroutineScope()
                // A constant key starts collection once per composition; collectLatest cancels
                // handling of an event still running when a newer one arrives.
                LaunchedEffect(true) {
                    viewModel.events.collectLatest { navigation ->
                        when (navigation) {
                            FilterState -> publishSelectionAndClose()
                            is ReturnResult -> publishSelectionAndClose(navigation.selectedColorPaletteId)
                            is ShowAddEditColorPaletteScreen -> scope.launch {
                                openPaletteEditor(navigation.colorPaletteId)
                            }
                        }
                    }
                }
                ColorPaletteListBottomSheet(
                    viewModel = viewModel,
                    onClose = { scope.launch { publishSelectionAndClose() } },
                )

                val dialogMessages by viewModel.messagesFlow.collectAsState()
                // Leaves the theme lambda early so no dialog is drawn while the queue is empty.
                if (dialogMessages.isEmpty()) return@AppTheme
                // Only the head of the queue is shown; the next message appears once this one is
                // removed by dismiss, cancel or delete confirmation.
                when (val message = dialogMessages.first()) {
                    is ConfirmDeleteColorPalette -> DeletePaletteDialog(
                        title = message.title,
                        onDismiss = { viewModel.dispatch(OnMessageRemoved(message.id)) },
                        onDeleteClick = {
                            viewModel.dispatch(OnDeleteColorPaletteConfirm(message.colorPaletteId, message.id))
                        },
                        onCancelClick = { viewModel.dispatch(OnMessageRemoved(message.id)) },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A created id wins over an updated id if both are present; a bundle with neither is
        // ignored.
        setFragmentResultListener(
            requestKey = CREATE_UPDATE_COLOR_PALETTE_REQUEST_KEY,
        ) { _, bundle ->
            val createdId = bundle.getString(CREATED_COLOR_PALETTE_ID)?.let { Id.newRandom(it) }
            val updatedId = bundle.getString(UPDATED_COLOR_PALETTE_ID)?.let { Id.newRandom(it) }

            val event: ColorPaletteEvent = when {
                createdId != null -> OnColorPaletteCreated(createdId)
                updatedId != null -> OnColorPaletteUpdated(updatedId)
                else -> return@setFragmentResultListener
            }
            viewModel.dispatch(event)
        }
        // Runs on every view creation, so the view model is reinitialised after the view is
        // recreated as well.
        viewModel.dispatch(
            action = OnInit(
                colorPaletteId = selectedPaletteId,
                isGlobalBathymetry = isGlobalBathymetryPalette,
            )
        )
    }

    companion object {

        /**
         * Argument keys stay private because only newInstance writes them and the getters above
         * read them.
         */
        private const val SELECTED_COLOR_PALETTE_ID: String = "__selected_color_palette_id__"
        private const val IS_GLOBAL_BATHYMETRY_COLOR_PALETTE: String = "__is_global_bathymetry_color_palette__"
        private const val RESULT_KEY: String = "__color_palette_request_key__"
        private const val TAG_ADD_EDIT_COLOR_PALETTE: String = "AddEditColorPalette"

        /**
         * Stores the id as its string value, or null, so it fits in the arguments bundle.
         */
        fun newInstance(
            selectedColorPaletteId: Id?,
            isGlobalBathymetry: Boolean,
            requestKey: String,
        ): Fragment = ColorPaletteListFragment().apply {
            arguments = bundleOf(
                SELECTED_COLOR_PALETTE_ID to selectedColorPaletteId?.value,
                IS_GLOBAL_BATHYMETRY_COLOR_PALETTE to isGlobalBathymetry,
                RESULT_KEY to requestKey,
            )
        }

        /**
         * Back-stack name that popColorPaletteList pops inclusively.
         */
        const val TAG_COLOR_PALETTE_LIST = "ColorPaletteList"

        /**
         * Request key and bundle keys shared with the editor for reporting a created or updated
         * palette back to this list.
         */
        const val CREATE_UPDATE_COLOR_PALETTE_REQUEST_KEY = "__create_update_color_palette_request__"
        const val CREATED_COLOR_PALETTE_ID = "__created_color_palette_id__"
        const val UPDATED_COLOR_PALETTE_ID = "__updated_color_palette_id__"
    }
}
