/*
 * Holds reusable composable lambdas for the search screen: a loading text, back and clear icons, a
 * search bar with a divider below it, and a sample list for previews. Each is stored as a value,
 * so callers pass or invoke them directly rather than calling named composable functions.
 */
package zaldetro.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.fishing.res.StringIds
import ui.theme.AppColors

internal object SearchScreenComposables {
    val loadingTextComposable =
        @Composable {
            // Appends an ellipsis to the localized search placeholder to show that results are
            // loading.
            Text(
                text = stringResource(StringIds.searchPlaceholder) + "...",
                color = AppColors.colorSilver,
                style = MaterialTheme.typography.h6
            )
        }

    val backIconComposable =
        @Composable {
            // Leaves 16 dp on the start side and 32 dp on the end side of the arrow.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                "backIcon",
                modifier = Modifier.padding(start = 16.dp, end = 32.dp),
                tint = MaterialTheme.colors.onSurface,
            )
        }

    val clearIconComposable =
        @Composable {
            // Uses the same surface content tint as the back icon but no padding.
            Icon(
                Icons.Rounded.Clear,
                "clearIcon",
                tint = MaterialTheme.colors.onSurface,
            )
        }

    val dividerColumnComposable =
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SearchBar({}, {}, {})
                // Spans the full width directly below the bar, since the column stacks its
                // children from the top.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorSteel,
                )
            }
        }
    /**
     * Receives padding values from its caller and renders one test group holding a single sample
     * item, with a selection callback that does nothing.
     */
    val previewComposable =
        @Composable { paddingValues: PaddingValues ->
            ListOfItems(
                listOf(
                    SearchItemGroup(
                        title = "TestTestTest",
                        items = listOf(
                            SearchItem(
                                id = "",
                                name = "Awesome Name",
                                iconPath = "ic_glyphs_general_baits_lures_particles_24dp",
                            )
                        ),
                    )
                ),
                onItemSelected = {},
            )

        }
}
