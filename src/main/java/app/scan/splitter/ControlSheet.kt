package app.scan.splitter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

/**
 * The map settings sheet's shared composable lambdas, one instance each: the sheet's title and
 * back icon, and the empty slots (the content behind the modal sheet, a switcher without extra
 * rows, a text switch without anything between its label and switch).
 */
internal object ControlSheet {

    object Icons2 {

        private val title: @Composable () -> Unit = {
            Text(stringResource(R.string.map_settings_title))
        }

        // The sheet is laid over the scan screen, which draws itself beside it, so nothing
        // stands behind the sheet in its own layout.
        private val content: @Composable () -> Unit = {}

        private val defaultContent: @Composable () -> Unit = {}

        private val textSwitchIcon: @Composable RowScope.() -> Unit = {}

        private val buttonIcon: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.ic_elements_back_24dp), contentDescription = "backIcon")
        }

        fun title() = title

        fun content() = content

        fun defaultContent() = defaultContent

        fun textSwitchIcon() = textSwitchIcon

        fun buttonIcon() = buttonIcon
    }
}

/** The settings sheet's back button. */
@Composable
internal fun IconBack(onClick: () -> Unit) {
    IconButton(onClick = onClick, content = ControlSheet.Icons2.buttonIcon())
}
