/*
 * Shows a full-screen map for viewing or editing a mark's location, with a top bar, a floating
 * button and dialogs. MarkLocationScreen collects the view model's state and pending effects and
 * passes them down as plain values, so every emission on either flow recomposes the screen. The
 * private implementation stacks the map, the button and, in edit mode, a centered mark icon in one
 * Box. It then turns the head of the effect list into a dialog whose buttons report that effect's
 * id back to the caller.
 */
package app.marks.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import app.components.ComponentFloatingActionButton
import app.components.ItemList
import app.fishing.model.ComponentFloatingActionButtonState
import app.fishing.res.DrawableIds
import app.fishing.res.StringIds
import app.marks3.Mark
import app.notification.MultiButtonDialog
import app.notification.SingleButtonDialog
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.AppTheme

import app.ui.binding2.FragmentContainerBinding as LayoutMapFragmentManagerBinding
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.presentation.location.MarkLocationEffect
import eu.eldenia.features.marks.presentation.location.MarkLocationViewModel

@Composable
fun MarkLocationScreen(
    viewModel: MarkLocationViewModel,
    onCloseClicked: () -> Unit,
    onCenterUserPositionClicked: () -> Unit,
    onDialogDismissed: (id: Int) -> Unit,
    onEditAppSettingsClicked: (id: Int) -> Unit,
    onEditConfirmed: () -> Unit,
) {
    // Pending effects are read from the view model's items flow, separately from the UI state on
    // the next line.
    val effects = viewModel.items.collectAsState().value
    val state = viewModel.state.collectAsState().value
    AppTheme {
        // The scaffold state is remembered, so it survives recomposition while this call stays in
        // the composition.
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { if (state.isInEditMode) Text(stringResource(StringIds.markLocationEditTitle)) else Text(stringResource(StringIds.markLocationTitle)) },
                    modifier = Modifier.height(AppDimens.chipSize),
                    navigationIcon = {
                        IconButton(onClick = onCloseClicked) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    actions = {
                        if (state.isInEditMode) {
                            // The confirm action is only composed in edit mode, so onEditConfirmed
                            // can't be triggered while viewing.
                            IconButton(onClick = onEditConfirmed) {
                                Icon(imageVector = Icons.Default.Check, contentDescription = null)
                            }
                        }
                    },
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp
                )
            },
            content = { paddingValues: PaddingValues ->
                MarkLocationReviewScreenImpl(
                    ItemList(effects),
                    paddingValues,
                    state.isInEditMode,
                    state.activeMark,
                    onCenterUserPositionClicked,
                    onDialogDismissed,
                    onEditAppSettingsClicked
                )
            }
        )
    }
}

@Composable
private fun MarkLocationReviewScreenImpl(
    effects: ItemList,
    paddingValues: PaddingValues,
    isInEditMode: Boolean,
    activeMark: Mark?,
    onCenterUserPositionClicked: () -> Unit,
    onDialogDismissed: (id: Int) -> Unit,
    onEditAppSettingsClicked: (id: Int) -> Unit
) {
    // The scaffold's padding keeps the map below the top bar. Box children are drawn in order, so
    // everything after the map binding overlays it.
    Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
        // The fragment container layout is inflated through view binding and hosted inside
        // Compose, so the map itself lives in that Android view, not in composables.
        AndroidViewBinding(LayoutMapFragmentManagerBinding::inflate)

        // Remembered without keys, so the button state and its fixed colors and icon are built
        // once and reused on every recomposition.
        val fabState = remember {
            ComponentFloatingActionButtonState(
                backgroundColor = AppColors.colorWhite,
                fabStrokeColor = AppColors.colorBlack,
                icon = DrawableIds.markIcon,
            )
        }

        // It is placed at the top-start corner with 12dp inset, on top of the map.
        ComponentFloatingActionButton(
            state = fabState,
            onClick = onCenterUserPositionClicked,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(12.dp)
        )

        if (isInEditMode) {
            // The icon is picked from the runtime type of the active mark's data. For example, a
            // FishingSpot gives fishingSpotIcon. A null active mark, or a subtype not listed here,
            // gives null.
            val icon: Int? = when (activeMark?.markData) {
                is MapMark.ZaldeTro -> {
                    DrawableIds.catchIcon
                }
                is MapMark.PlaceType.Place -> {
                    DrawableIds.placeIcon
                }

                is MapMark.PlaceType.FishingSpot -> {
                    DrawableIds.fishingSpotIcon
                }

                is MapMark.PlaceType.Warning -> {
                    DrawableIds.warningIcon
                }

                is MapMark.PlaceType.Dock -> {
                    DrawableIds.dockIcon
                }

                is MapMark.PlaceType.Camping -> {
                    DrawableIds.campingIcon
                }

                is MapMark.PlaceType.Parking -> {
                    DrawableIds.parkingIcon
                }

                is MapMark.PlaceType.Shop -> {
                    DrawableIds.shopIcon
                }

                else -> {
                    null
                }
            }

            // A null icon draws nothing, so edit mode may show only the bare map. Otherwise the
            // image is centered in the Box over the map.
            icon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "Update Mark Place Icon",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }

    // Only the first pending effect is shown as a dialog.
    if (effects.items.isNotEmpty()) {
        // This when has no else branch, so an effect of any other type shows no dialog while it
        // stays first in the list.
        when (val firstEffect = effects.items.first()) {
            is MarkLocationEffect.ShowSettingsDialog -> {
                // The four strings are resolved during composition, so they follow the current
                // configuration and locale.
                val title = stringResource(StringIds.settingsDialogTitle)
                val text = stringResource(StringIds.settingsDialogText)
                val positive = stringResource(StringIds.settingsDialogPositiveButton)
                val negative = stringResource(StringIds.settingsDialogNegativeButton)

                // Dismiss reports through onDialogDismissed and confirm through
                // onEditAppSettingsClicked. Both pass the same effect id so the caller can tell
                // which effect was handled.
                MultiButtonDialog(
                    title = title,
                    text = text,
                    positiveButton = positive,
                    negativeButton = negative,
                    onDismiss = remember(firstEffect.id) {
                        {
                            onDialogDismissed.invoke(firstEffect.id)
                        }
                    },
                    onConfirm = remember(firstEffect.id) {
                        {
                            onEditAppSettingsClicked.invoke(firstEffect.id)
                        }
                    }
                )
            }

            is MarkLocationEffect.ShowInfoDialog -> {
                // The info dialog has only a title and one button, and both its button and dismiss
                // route to onDialogDismissed with this effect's id.
                val title = stringResource(StringIds.infoDialogTitle)
                val positive = stringResource(StringIds.infoDialogButton)
                SingleButtonDialog(
                    title = title,
                    text = "",
                    positiveButton = positive,
                    onDismiss = remember(firstEffect.id) {
                        {
                            onDialogDismissed.invoke(firstEffect.id)
                        }
                    })
            }
        }
    }
}
