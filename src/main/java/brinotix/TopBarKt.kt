/*
 * Draws the edit screen's top bar: a one-line title that ends in an ellipsis when too long, a back
 * button, and delete and save actions, with a full-width divider below. Each button calls the
 * matching callback, except save, which first moves focus onto itself.
 */
package brinotix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.AppDimens

@Composable
internal fun TopBar(
    title: String,
    onNavigateBack: () -> Unit,
    onDeleteClicked: () -> Unit,
    onSaveClicked: () -> Unit
) {
    // The requester is remembered, so it survives recomposition and stays attached to the same
    // save button.
    val saveFocusRequester = remember { FocusRequester() }
    Column {
        // Clicking save requests focus on the save button before onSaveClicked runs, so focus
        // leaves any field that held it first. The bar height comes from AppDimens.chipSize.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            },
            modifier = Modifier.height(AppDimens.chipSize),
            navigationIcon = {
                IconButton(onClick = onNavigateBack, content = TopBarComposables.backIconLambda)
            },
            actions = {
                IconButton(onClick = onDeleteClicked, content = TopBarComposables.deleteIconLambda)
                IconButton(
                    onClick = {
                        saveFocusRequester.requestFocus()
                        onSaveClicked()
                    },
                    modifier = Modifier.focusRequester(saveFocusRequester),
                    content = TopBarComposables.saveIconLambda
                )
            },
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp,
        )
        // With the bar's elevation set to zero, this steel-coloured divider is the only line
        // between the bar and the content below.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.colorSteel
        )
    }
}
