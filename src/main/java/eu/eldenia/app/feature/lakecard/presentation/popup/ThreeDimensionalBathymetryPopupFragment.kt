/*
 * Shows a Compose popup announcing 3D terrain maps and tells the caller how it was closed through
 * the fragment result API. newInstance stores the request and result keys in the arguments. The
 * view model comes from the injected factory and exposes a state flow that the content collects to
 * choose the button label. When the view starts, the fragment dispatches the init action.
 * Dismissing the popup or clicking the button calls setResult, which posts a Boolean under the
 * result key that says whether premium should open.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.components.CapsuleButtonString
import app.components.ComponentWhatsNew
import app.components.LabelText
import dagger.android.support.DaggerFragment
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.FishDeeperTheme
import ui.theme.medium
import ui.theme.spacerVertical
import viewmodel.ViewModelFactory

private const val RequestKey = "__request_key__"
private const val ResultKey = "__result_key__"

class ThreeDimensionalBathymetryPopupFragment : DaggerFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access through the Dagger-injected factory, so it must not be
     * touched before injection, which DaggerFragment performs in onAttach.
     */
    private val viewModel by viewModels<ThreeDimensionalBathymetryPopupViewModel> { viewModelFactory }

    /**
     * Read from the arguments on every access; it is null if the fragment was created without
     * newInstance.
     */
    private val requestKey: String?
        get() = arguments?.getString(REQUEST_KEY)

    private val resultKey: String?
        get() = arguments?.getString(RESULT_KEY)

    /**
     * Both keys must be present, or nothing is posted and the caller gets no result. Dismissing
     * passes the default false. The button passes the state flag, so a user without an active
     * subscription who taps it posts true, and every other case posts false.
     */
    private fun setResult(
        openPremium: Boolean = false,
    ) = lifecycleScope.launch {
        val request = requestKey ?: return@launch
        val result = resultKey ?: return@launch
        setFragmentResult(
            requestKey = request,
            result = bundleOf(result to openPremium),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            FishDeeperTheme(false) {
                // Starts from the view model's initial state, where the flag is false, so the
                // button reads as an acknowledgement until the premium lookup updates the flag and
                // triggers a recomposition.
                val state = viewModel.stateFlow.collectAsState().value
                ComponentWhatsNew(
                    imageRes = 2131230865,
                    fullScreen = false,
                    onDismissClick = { setResult() },
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.img_popup_3d),
                            contentDescription = "Icon",
                            modifier = Modifier.fillMaxWidth(),
                        )
                        spacerVertical(24.dp)
                        Text(
                            text = getString(R.string.popup_3d_title_whats_new),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = medium(MaterialTheme.typography.caption),
                        )
                        spacerVertical(12.dp)
                        LabelText(
                            modifier = Modifier.fillMaxWidth(),
                            title = getString(R.string.popup_3d_title_terrain_maps),
                            subtitle = getString(R.string.popup_3d_subtitle_terrain_maps),
                            titleTextAlignment = TextAlign.Center,
                            titleTextStyle = MaterialTheme.typography.h5,
                            subtitleTextStyle = MaterialTheme.typography.body2,
                            subtitleTextAlignment = TextAlign.Center,
                        )
                        spacerVertical(24.dp)
                        Text(
                            text = getString(R.string.popup_3d_subtitle_rules),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    },
                    buttonsContent = {
                        CapsuleButtonString(
                            text = if (state.isGetPremiumButton) {
                                // Shown when the flag is true, which is also the value the click
                                // then posts.
                                getString(R.string.premium_button_get_premium)
                            } else {
                                getString(R.string.contest_button_gotit)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { setResult(state.isGetPremiumButton) },
                        )
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The init action is dispatched each time the view lifecycle reaches STARTED, so the
        // version interactor and the premium lookup run again after every return from the
        // background, not only once.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dispatch(PopupAction.OnInit)
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "__request_key__"
        private const val RESULT_KEY = "__result_key__"

        /**
         * Callers must use this factory, because it is the only place the keys are written into
         * the arguments that setResult later reads. The caller listens on requestKey and reads the
         * Boolean stored under resultKey.
         */
        fun newInstance(
            requestKey: String,
            resultKey: String,
        ): Fragment = ThreeDimensionalBathymetryPopupFragment().apply {
            arguments = Bundle().apply {
                putString(REQUEST_KEY, requestKey)
                putString(RESULT_KEY, resultKey)
            }
        }
    }
}
