/*
 * Hosts a Compose bottom sheet for creating or editing a colour palette. After the view is
 * created, it dispatches OnInit to the view model with the palette id taken from the fragment
 * arguments. A LaunchedEffect collects the view model's events. A created or updated event
 * publishes a fragment result holding the id and then pops the back stack. DefaultEvent pops the
 * back stack without publishing a result. Every exit pops back to the "AddEditColorPalette" entry
 * inclusively, so the fragment removes itself from its parent manager.
 */
package app.events3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dagger.android.support.DaggerFragment
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class AddEditColorPaletteFragment : DaggerFragment() {

    /**
     * Resolved lazily on first access, so viewModelFactory must already be assigned by then, or
     * the lateinit access throws.
     */
    private val viewModel by viewModels<DepthSliderViewModel> { viewModelFactory }

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read from the arguments on every access. It is null when there are no arguments or when
     * newInstance received null.
     */
    private val colorPaletteId get() = arguments?.getString("__color_palette_id__")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition, and with it the event collector, when the view tree's
            // lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val coroutineScope = rememberCoroutineScope()
                AppTheme {
                    // The constant key starts collection once per composition, and recomposition
                    // does not restart it.
                    LaunchedEffect(true) {
                        viewModel.eventFlow.collect { event ->
                            when (event) {
                                is OnColorPaletteCreated -> sendResult(createdId = event.getColorPaletteId().value)
                                is OnColorPaletteUpdated -> sendResult(updatedId = event.getColorPaletteId().value)
                                // Matched by equality against the shared instance. This path
                                // closes the sheet without sending any result.
                                DefaultEvent.instance ->
                                    coroutineScope.launch {
                                        popAddEditBackStack()
                                    }
                            }
                        }
                    }
                    AddEditPaletteBottomSheet(viewModel =  viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dispatched after onCreateView has set up the composition, so the collector is already in
        // place for the resulting events.
        viewModel.dispatch(OnInit(colorPaletteId))
    }

    /**
     * Both keys always go into the bundle, with the unused one null. For example, createdId "p1"
     * gives created "p1" and updated null.
     */
    fun sendResult(createdId: String? = null, updatedId: String? = null) =
        lifecycleScope.launch {
            setFragmentResult(
                requestKey = "__create_update_color_palette_request__",
                result = bundleOf(
                    "__created_color_palette_id__" to createdId,
                    "__updated_color_palette_id__" to updatedId,
                )
            )
            // Popped only after the result is set, so it is delivered before the fragment leaves.
            popAddEditBackStack()
        }

    private fun popAddEditBackStack() {
        parentFragmentManager.popBackStack("AddEditColorPalette", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {

        fun newInstance(arg: String?): Fragment =
            AddEditColorPaletteFragment().apply {
                arguments = Bundle().apply { putString("__color_palette_id__", arg) }
            }
    }
}
