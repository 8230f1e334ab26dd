package alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import eu.eldenia.app.scan.live.MainScreenActivity
import ui.theme.AppTheme

/** The quick settings drawer of the live scan screen: one choice of mode. */
class QuickSettingsScreen : Fragment() {

    companion object {
        fun newInstance(): Fragment = QuickSettingsScreen()
    }

    // Shared with the hosting activity, through its factory.
    private val viewModel: LiveScanQuickSettingsViewModel by activityViewModels {
        (requireActivity() as MainScreenActivity).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(isDarkTheme = false) {
                    val state by viewModel.state.collectAsState()
                    Column(modifier = Modifier.padding(16.dp)) {
                        QuickSettingsMode.values().forEach { mode ->
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .clickable { viewModel.dispatch(QuickSettingsAction.ModeSelected(mode)) },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                RadioButton(
                                    selected = state.mode == mode,
                                    onClick = { viewModel.dispatch(QuickSettingsAction.ModeSelected(mode)) },
                                )
                                Text(stringResource(mode.label), style = MaterialTheme.typography.body1)
                            }
                        }
                    }
                }
            }
        }
}
