package app.marks.mapplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

/**
 * Hosts the map place screen in a [ComposeView].
 */
class MapPlaceViewFragment : DaggerFragment() {

    /* <Inject> */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /* </Inject> */

    /* <properties> */
    // The view model of this screen
    private val viewModel: ControlSheet
            by viewModels { viewModelFactory }
    /* </properties> */

    /* <UI_EVENT> */
    /**
     * register result listener to edit requests
     */
    private fun registerResultListener() =
        setFragmentResultListener("__edit_request_key__")
        { _: String, bundle: Bundle ->
            // The result comes before onResume, whose reload reads the mark id from the arguments.
            arguments = (arguments ?: Bundle()).apply { putString("markId", bundle.getString("__mark_id__")) }
            viewModel.onEvent(
                OnInit(
                    id = bundle.getString("__mark_id__"),
                    isWelmeNoConnected = isWelmeNoConnected))
        }

    /**
     * Observe and handle all Ui Events from view model
     */
    fun observeEvents() {
        lifecycleScope.launch {
            // Collection runs only while at least STARTED, is cancelled on stop and restarts from
            // scratch on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectEvents()
            }
        }
    }
    /* </UI_EVENT> */

    /* <override> */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        registerResultListener()
        registerBackHandler()
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, not on window detach,
            // so it survives detach while the view still exists.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme(true) {
                    MapPlaceScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so the screen reloads from the arguments each time it returns to
        // the foreground.
        viewModel.onEvent(OnInit(markId, isWelmeNoConnected))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
    }
    /* </override> */

    /* <BACK_HANDLING> */
    private fun registerBackHandler() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back closes the whole hosting activity rather than popping this fragment off
                    // the back stack.
                    requireActivity().finish()
                }
            },
        )
    }
    /* </BACK_HANDLING> */

    /* <Members> */
    // The mark id which is passed into MapPlaceViewFragment
    private val markId: String?
        get() = arguments?.getString("markId")

    // True if the bait boat is connected
    private val isWelmeNoConnected: Boolean
        get() = arguments?.getBoolean("isWelmeNoConnected") ?: false
    /* </Members> */

    companion object {
        /**
         * Creates a new [MapPlaceViewFragment]
         */
        fun create(): Fragment {
            // No arguments are set, so markId reads null and isWelmeNoConnected reads false until
            // a caller supplies them.
            return MapPlaceViewFragment()
        }
    }
}
