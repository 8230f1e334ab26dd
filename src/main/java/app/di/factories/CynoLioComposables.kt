/*
 * Holds fixed composable lambdas for a CynoLio screen: a title, a back icon, vertical spacers for
 * lazy list items, and a full-size Scaffold that draws a default CynoLioState through
 * displayCynoLioImpl. Object properties initialize in declaration order, so listContentLambda must
 * stay declared above scaffoldContentLambda, which captures it.
 */
package app.di.factories

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resource.ids.AppDrawables
import app.resource.ids.AppStrings
import ui.theme.AppDimens
import ui.theme.Spacers

object CynoLioComposables {

    /**
     * UI composables
     */

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = AppStrings.cynoLioTitle),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6,
        )
    }

    /**
     * The content description is a fixed literal rather than a string resource, so it reads the
     * same in every locale.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppDrawables.backIcon),
            contentDescription = "backIcon",
            tint = MaterialTheme.colors.onSurface,
        )
    }

    /**
     * Spacer lambdas extend LazyItemScope, so they can only be invoked inside a lazy list item.
     */
    val itemSpacerBeforeLambda: @Composable LazyItemScope.() -> Unit = {
        Spacers.spacerVertical(16.dp)
    }

    val itemSpacerAfterLambda: @Composable LazyItemScope.() -> Unit = {
        Spacers.spacerVertical(16.dp)
    }

    /**
     * Height comes from AppDimens.fabSize rather than a fixed dp, so this gap tracks that
     * dimension.
     */
    val itemDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacers.spacerVertical(AppDimens.fabSize)
    }

    /**
     * Renders a default CynoLioState read-only: editing is off and every callback does
     * nothing. rememberLazyListState keeps the scroll position across recompositions of this
     * lambda.
     */
    val listContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        displayCynoLioImpl(
            state = CynoLioState(),
            editable = false,
            modifier = Modifier,
            lazyListState = rememberLazyListState(),
            onEntrySelected = {},
            onEntryMove = {},
            onReachedFabClick = {}
        )
    }

    @JvmField
    val scaffoldContentLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = listContentLambda
        )
    }
}
