/*
 * Shows the side menu as Compose content whose taps become MenuActions on the activity-scoped
 * MenuViewModel; the fragment must sit in a MainScreenActivity, since the view model factory
 * lookup casts the host activity and throws otherwise.
 */
package app.navigation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.fishdeeper.R
import ui.theme.AppTheme

/** The side menu in the main screen's start drawer. */
class MenuFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so no Bundle is set.
         */
        fun newInstance(): Fragment = MenuFragment()
    }

    // Shared with the hosting activity, which handles the drawer events.
    private val viewModel: MenuViewModel by activityViewModels {
        (requireActivity() as MainScreenActivity).viewModelFactory
    }

    /**
     * The view is built in code; each call makes a new ComposeView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so it ends
            // with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // Tapping the title dispatches Toggle, not Close.
                        Text(
                            stringResource(R.string.menu),
                            style = MaterialTheme.typography.h6,
                            modifier = Modifier.fillMaxWidth().clickable { viewModel.dispatch(MenuAction.Toggle) },
                        )
                        // Padding comes before clickable, so the 16 dp gap above the text lies
                        // outside the tap area.
                        Text(
                            stringResource(R.string.navigation_close),
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                                .clickable { viewModel.dispatch(MenuAction.Close) },
                        )
                    }
                }
            }
        }
}
