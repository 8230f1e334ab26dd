/*
 * Builds the map-settings bottom sheet in Compose and sends every user choice outward through
 * callbacks, keeping none of the settings itself. MapSettingsBottomSheet hosts a modal sheet with
 * a toolbar, then passes a MapSettingsState and all callbacks to MapSettingsScreenImpl. That
 * screen turns the state into remembered row states and lays the rows out in one scrolling column.
 * Private helpers wrap each conditional row in a shared fade-and-resize animation keyed on a
 * visibility flag. Data flows one way: a callback fires, the caller updates MapSettingsState, and
 * the next recomposition rebuilds the affected row states. Palette picks report the choice and
 * then hide the sheet through a coroutine.
 */
package app.scan.splitter

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.ColorInt2
import app.fishing.model.PromoPremiumSwitcherState
import app.fishing.model.StepperState
import app.fishing.model.SwitchState
import app.thumb.ComponentColorPaletteGradient
import casting.isBeyondDefault
import casting.isBelowMaximum
import colorpalette.ColorState
import app.components.ComponentListItem
import app.components.ComponentPromoPremiumSwitcher
import app.components.ComponentTextSwitch
import app.components.ItemList
import app.components.Stepper
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.launch
import app.mapstyle.ColorPalette
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.WaterLayerType
import sheets.FDBottomSheetDefaults
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers

/**
 * Wraps the settings screen in a ModalBottomSheetLayout driven by the caller's
 * ModalBottomSheetState; the sheet has a transparent scrim and no elevation. The back icon only
 * calls onCloseClick and does not hide the sheet, so closing from the toolbar is up to the caller,
 * while palette picks hide it here. The modifier goes to the inner settings column, not to the
 * sheet layout. All other callbacks pass through unchanged.
 */
@Suppress("FunctionNaming")
@Composable
fun MapSettingsBottomSheet(
    modifier: Modifier = Modifier,
    state: MapSettingsState,
    bottomSheetState: ModalBottomSheetState,
    onCloseClick: () -> Unit,
    onBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onWaterLayerTypeChange: (WaterLayerType) -> Unit,
    onGlobalBathymetryDepthLabelsCheckedChange: (Boolean) -> Unit,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    onPersonalBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onPersonalBathymetryPaletteClick: (String) -> Unit,
    onPopularSpotsSwitchCheckedChange: (Boolean) -> Unit,
    onCastingRadiusIncrement: () -> Unit,
    onCastingRadiusDecrement: () -> Unit,
    onCastingRadiusSwitchCheckedChange: (Boolean) -> Unit,
    onMarksSwitchCheckedChange: (Boolean) -> Unit,
    onCatchesSwitchCheckedChange: (Boolean) -> Unit,
    onPlacesSwitchCheckedChange: (Boolean) -> Unit,
    onPlaceFilterToggle: (PlaceFilter, Boolean) -> Unit,
) {
    // Held at this level and passed down, so the list's scroll position lives with the sheet
    // instead of coming from the inner screen's own default.
    val scrollState = rememberScrollState()
    // Scope tied to this composition; it is needed because ModalBottomSheetState.hide is a suspend
    // function and cannot run directly inside a click lambda.
    val coroutineScope = rememberCoroutineScope()

    // The sheet body builds doHideBottomSheet with remember and no keys, so the same lambda
    // instance is passed down on every recomposition; each call launches hide on the composition's
    // scope and returns at once.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = FDBottomSheetDefaults.ExpandedShape,
        sheetElevation = 0.dp,
        sheetContentColor = MaterialTheme.colors.onSurface,
        scrimColor = Color.Transparent,
        content = ControlSheet.Icons2.content(),
        sheetContent = {
            TopAppBar(
                title = ControlSheet.Icons2.title(),
                modifier = Modifier.height(AppDimens.ToolbarHeight),
                navigationIcon = {
                    IconBack(
                        onClick = { onCloseClick() },
                    )
                },
                contentColor = MaterialTheme.colors.onPrimary,
                elevation = 0.dp,
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorSteel)
            val doHideBottomSheet = remember<() -> Unit> {
                { coroutineScope.launch { bottomSheetState.hide() } }
            }
            MapSettingsScreenImpl(
                state,
                modifier = modifier,
                onBathymetrySwitchCheckedChange = onBathymetrySwitchCheckedChange,
                onWaterLayerTypeChange = onWaterLayerTypeChange,
                onGlobalBathymetryDepthLabelsCheckedChange = onGlobalBathymetryDepthLabelsCheckedChange,
                on3DShadingCheckedChange = on3DShadingCheckedChange,
                onGlobalBathymetryPaletteClick = onGlobalBathymetryPaletteClick,
                onPersonalBathymetrySwitchCheckedChange = onPersonalBathymetrySwitchCheckedChange,
                onPersonalBathymetryPaletteClick = onPersonalBathymetryPaletteClick,
                onPopularSpotsSwitchCheckedChange = onPopularSpotsSwitchCheckedChange,
                onCastingRadiusSwitchCheckedChange = onCastingRadiusSwitchCheckedChange,
                onCastingRadiusIncrement = onCastingRadiusIncrement,
                onCastingRadiusDecrement = onCastingRadiusDecrement,
                onMarksSwitchCheckedChange = onMarksSwitchCheckedChange,
                onCatchesSwitchCheckedChange = onCatchesSwitchCheckedChange,
                onPlacesSwitchCheckedChange = onPlacesSwitchCheckedChange,
                onPlaceFilterToggle = onPlaceFilterToggle,
                doHideBottomSheet = doHideBottomSheet,
                scrollState = scrollState,
            )
        },
    )
}

/**
 * Lays out every settings row in one vertically scrolling column built from a single
 * MapSettingsState. Each row's UI state is created inside remember, keyed on the state fields it
 * reads, and is rebuilt only when one of those keys changes. The mutableStateOf holders are only
 * read here and never written, so a row changes only after the caller sends new state. Nested rows
 * take their visibility from parent toggles. For example, the catches and places rows show only
 * while marks are on.
 */
@Suppress("FunctionNaming", "MagicNumber", "detekt.LongParameterList", "detekt.LongMethod")
@Composable
internal fun MapSettingsScreenImpl(
    state: MapSettingsState,
    modifier: Modifier = Modifier,
    onBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onWaterLayerTypeChange: (WaterLayerType) -> Unit,
    onGlobalBathymetryDepthLabelsCheckedChange: (Boolean) -> Unit,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    onPersonalBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onPersonalBathymetryPaletteClick: (String) -> Unit,
    onPopularSpotsSwitchCheckedChange: (Boolean) -> Unit,
    onCastingRadiusSwitchCheckedChange: (Boolean) -> Unit,
    onCastingRadiusIncrement: () -> Unit,
    onCastingRadiusDecrement: () -> Unit,
    onMarksSwitchCheckedChange: (Boolean) -> Unit,
    onCatchesSwitchCheckedChange: (Boolean) -> Unit,
    onPlacesSwitchCheckedChange: (Boolean) -> Unit,
    onPlaceFilterToggle: (PlaceFilter, Boolean) -> Unit,
    doHideBottomSheet: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
) {
    // Used for the string lookups inside the remembered row states and passed to child composables
    // for their own labels.
    val context = LocalContext.current
    // Rebuilt only when isBathymetryOn changes, so the title string is resolved once per rebuild
    // rather than on every recomposition.
    val bathymetrySwitch = remember(state.isBathymetryOn) {
        mutableStateOf(
            PromoPremiumSwitcherState(
                title = context.getString(R.string.map_settings_title_2D_maps),
                icon = R.drawable.ic_mrkr_map_bathymetry,
                isChecked = state.isBathymetryOn,
            ),
        )
    }
    // Visible only when global bathymetry is available, bathymetry is on and the layer type is
    // global. For example, with availability and bathymetry on but a hardness layer, isVisible is
    // false and the row animates out. All four inputs are keys, so a change to any of them
    // rebuilds the state.
    val depthLabelsFilterState = remember(
        state.waterLayerType,
        state.isDepthLabelsOn,
        state.isBathymetryOn,
        state.isGlobalBathymetryAvailable,
    ) {
        mutableStateOf(
            SwitchState(
                title = context.getString(R.string.marks_title_depth_label_filter),
                isOn = state.isDepthLabelsOn,
                isVisible = state.isGlobalBathymetryAvailable &&
                    state.isBathymetryOn &&
                    state.waterLayerType.isGlobal(),
            ),
        )
    }
    // Uses the same gate as the depth-labels row, except that the last test requires the layer
    // type not to be depth rather than to be global. The same state object feeds the shading
    // switch under both the depth content and the hardness content.
    val depthShadingFilterState = remember(
        state.waterLayerType,
        state.is3DShadingOn,
        state.isBathymetryOn,
        state.isGlobalBathymetryAvailable,
    ) {
        mutableStateOf(
            SwitchState(
                title = context.getString(R.string.map_settings_title_3D_Shading),
                isOn = state.is3DShadingOn,
                isVisible = state.isGlobalBathymetryAvailable &&
                    state.isBathymetryOn &&
                    !state.waterLayerType.isDepth(),
            ),
        )
    }
    // isPremium is fixed to false here, and that flag also drives the visibility of the disclaimer
    // text further down.
    val personalBathymetrySwitch = remember(state.isPersonalBathymetryOn) {
        mutableStateOf(
            PromoPremiumSwitcherState(
                title = context.getString(R.string.marks_title_personal_filter),
                icon = R.drawable.ic_mrkr_personal,
                isPremium = false,
                isChecked = state.isPersonalBathymetryOn,
            ),
        )
    }
    // Also keyed on isGlobalBathymetryAvailable, so a change to that flag alone rebuilds this
    // state even though the state does not read it.
    val popularSpotsSwitch = remember(state.isPopularSpotsOn, state.isGlobalBathymetryAvailable) {
        mutableStateOf(
            PromoPremiumSwitcherState(
                title = context.getString(R.string.marks_title_popular_spots),
                icon = R.drawable.ic_mrkr_popular_spots,
                isPremium = false,
                isChecked = state.isPopularSpotsOn,
            ),
        )
    }
    // Holds only the toggle's checked flag; the stepper below has its own state, which is also
    // keyed on the range.
    val castingRadiusSwitch = remember(state.castingRadius.isOn) {
        mutableStateOf(
            PromoPremiumSwitcherState(
                title = context.getString(R.string.marks_title_show_casting_radius),
                icon = R.drawable.ic_mrkr_casting,
                isPremium = false,
                isChecked = state.castingRadius.isOn,
            ),
        )
    }
    // topValue truncates the range value toward zero before printing, so 37.8 shows as "37". The
    // two button flags come from isBelowMaximum and isBeyondDefault on the range. The whole
    // stepper is hidden while the radius toggle is off.
    val castingRadiusState = remember(state.castingRadius.isOn, state.castingRadius.range) {
        mutableStateOf(
            StepperState(
                topValue = state.castingRadius.range.value.toInt().toString(),
                isStartButtonOn = state.castingRadius.range.isBelowMaximum,
                isEndButtonOn = state.castingRadius.range.isBeyondDefault,
                isVisible = state.castingRadius.isOn,
            ),
        )
    }
    // Parent toggle for the catches and places rows and for the place-filter section, all of which
    // read isMarksOn for their visibility.
    val marksSwitch = remember(state.isMarksOn) {
        mutableStateOf(
            PromoPremiumSwitcherState(
                title = context.getString(R.string.marks_title_marks_filter),
                icon = R.drawable.ic_mrkr_marks,
                isPremium = false,
                isChecked = state.isMarksOn,
            ),
        )
    }
    // Keyed on isMarksOn as well because that flag sets isVisible; the row hides while marks are
    // off, whatever isCatchesOn says.
    val catchesFilterState = remember(state.isCatchesOn, state.isMarksOn) {
        mutableStateOf(
            SwitchState(
                title = context.getString(R.string.marks_title_catches_filter),
                isOn = state.isCatchesOn,
                isVisible = state.isMarksOn,
            ),
        )
    }
    // Mirrors the catches row: it is visible only while marks are on, and its checked value comes
    // from isPlacesOn.
    val placesFilterState = remember(state.isPlacesOn, state.isMarksOn) {
        mutableStateOf(
            SwitchState(
                title = context.getString(R.string.marks_title_places_filter),
                isOn = state.isPlacesOn,
                isVisible = state.isMarksOn,
            ),
        )
    }

    // The caller's modifier comes first in the chain, so any size or padding passed in wraps the
    // full-width scrolling column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // PromoPremiumBathymetry
        PromoPremiumSwitcher(
            state = bathymetrySwitch.value,
            onCheckedChange = onBathymetrySwitchCheckedChange,
        ) {
            // Bathymetry types
            MapBathymetryTypes(
                state.waterLayerType,
                context,
                onWaterLayerTypeChange = onWaterLayerTypeChange,
            )

            // Bathymetry Global
            GlobalBathymetryContent(
                state = state,
                context = context,
                onGlobalBathymetryPaletteClick = onGlobalBathymetryPaletteClick,
                doHideBottomSheet = doHideBottomSheet,
                onDepthLabelsCheckedChange = onGlobalBathymetryDepthLabelsCheckedChange,
                on3DShadingCheckedChange = on3DShadingCheckedChange,
                depthLabelsFilter = depthLabelsFilterState.value,
                shadingFilter = depthShadingFilterState.value,
            )
        }

        // Hardness palette
        AnimateVisibility(visible = state.isBathymetryOn && state.waterLayerType.isHardness()) {
            // Shown outside the bathymetry switcher's nested content, and only while bathymetry is
            // on and the layer type is hardness, so it appears below the switcher rather than
            // inside it.
            Column(
                modifier = Modifier.padding(
                    horizontal = AppDimens.Padding * 2,
                    vertical = 4.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier,
                    text = context.getString(R.string.bottom_hardness_subtitle_hardness_color_palette),
                    color = AppColors.colorSilver,
                    style = MaterialTheme.typography.caption,
                )
                // Eleven fixed stops at positions 0.0 to 1.0 in steps of 0.1. Each colour is
                // converted from a Compose Color to an ARGB int, then packed and wrapped through
                // ColorInt2 before going into a ColorState. The list is not remembered, so it is
                // rebuilt each time this block recomposes.
                val hardnessColorItems = listOf(
                    ColorState(0.0F, ColorInt2.of(ColorInt2.packInt(Color(0xFF555E40).toArgb()))),
                    ColorState(0.1F, ColorInt2.of(ColorInt2.packInt(Color(0xFF63694A).toArgb()))),
                    ColorState(0.2F, ColorInt2.of(ColorInt2.packInt(Color(0xFF787655).toArgb()))),
                    ColorState(0.3F, ColorInt2.of(ColorInt2.packInt(Color(0xFF8D8562).toArgb()))),
                    ColorState(0.4F, ColorInt2.of(ColorInt2.packInt(Color(0xFF9C8F6A).toArgb()))),
                    ColorState(0.5F, ColorInt2.of(ColorInt2.packInt(Color(0xFFAD9B68).toArgb()))),
                    ColorState(0.6F, ColorInt2.of(ColorInt2.packInt(Color(0xFFBDAB7C).toArgb()))),
                    ColorState(0.7F, ColorInt2.of(ColorInt2.packInt(Color(0xFFCCBC92).toArgb()))),
                    ColorState(0.8F, ColorInt2.of(ColorInt2.packInt(Color(0xFFD9CAA2).toArgb()))),
                    ColorState(0.9F, ColorInt2.of(ColorInt2.packInt(Color(0xFFE8DEC5).toArgb()))),
                    ColorState(1.0F, ColorInt2.of(ColorInt2.packInt(Color(0xFFEBE6DA).toArgb()))),
                )
                // Draws the stops as a full-width bar 6dp high; this bar has no click handler,
                // unlike ColorPaletteGradient below.
                ComponentColorPaletteGradient(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .fillMaxWidth()
                        .height(6.dp),
                    colorsList = ItemList(hardnessColorItems),
                )
                // Holds the soft and hard labels, which sit under the two ends of the gradient
                // bar.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A weight with fill set to false caps the label at its share of the row but
                    // lets it be narrower than that share.
                    Text(
                        modifier = Modifier
                            .weight(1f, fill = false),
                        text = context.getString(R.string.bottom_hardness_type_soft),
                        color = AppColors.colorSilver,
                        style = MaterialTheme.typography.caption,
                    )
                    // Takes a weighted share between the labels. With three weight-1 children,
                    // each label gets at most a third of the row, and the spacer pushes the labels
                    // toward the edges.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        modifier = Modifier
                            .weight(1f, fill = false),
                        text = context.getString(R.string.bottom_hardness_type_hard),
                        color = AppColors.colorSilver,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }

        // PromoPremiumPopularSpots
        PromoPremiumSwitcher(
            state = popularSpotsSwitch.value,
            onCheckedChange = onPopularSpotsSwitchCheckedChange,
        )

        // Personal Maps Local
        PromoPremiumSwitcher(
            state = personalBathymetrySwitch.value,
            onCheckedChange = onPersonalBathymetrySwitchCheckedChange,
        ) {
            // Separates the personal-maps toggle from its palette row, using the same layout the
            // depth content uses for the global palette row.
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            // Same order as the global palette: report the choice, then hide the sheet.
            // Default and classic are the two built-in default palettes, global and personal.
            ComponentListItem(
                modifier = Modifier.height(64.dp),
                text = {
                    Text(
                        text = context.getString(R.string.marks_title_map_colour_schemes),
                        color = AppColors.colorWhite,
                        style = MaterialTheme.typography.subtitle1,
                        fontWeight = FontWeight.Normal,
                    )
                },
                trailing = {
                    ComponentStateRadio(
                        modifier = Modifier.fillMaxSize(),
                        height = 32.dp,
                        leftItem = ItemModel(
                            themeIcon = ThemeIcon.Image(
                                drawableRes = R.drawable.bg_radiobutton_without_border_day,
                                drawableDarkRes = R.drawable.bg_radiobutton_without_border_night,
                            ),
                            content = {
                                Text(
                                    text = context.getString(R.string.bottom_control_palette_default_name),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = AppColors.colorWhiteMediumDark,
                                )
                            },
                            onClick = {
                                onPersonalBathymetryPaletteClick.invoke(ColorPalette.DEFAULT_ID)
                                doHideBottomSheet.invoke()
                            },
                        ),
                        rightItem = ItemModel(
                            themeIcon = ThemeIcon.Image(
                                drawableRes = R.drawable.bg_radiobutton_without_border_day,
                                drawableDarkRes = R.drawable.bg_radiobutton_without_border_night,
                            ),
                            content = {
                                Text(
                                    text = context.getString(R.string.bottom_control_palette_classic_name),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = AppColors.colorWhiteMediumDark,
                                )
                            },
                            onClick = {
                                onPersonalBathymetryPaletteClick.invoke(ColorPalette.DEFAULT_TITLE)
                                doHideBottomSheet.invoke()
                            },
                        ),
                    )
                },
            )
        }

        // Visible only while the personal switch state's isPremium is true. The literal "10km" is
        // passed as the format argument of the disclaimer string resource.
        AnimateVisibility(visible = personalBathymetrySwitch.value.isPremium) {
            Text(
                modifier = Modifier
                    .padding(horizontal = AppDimens.Padding * 2, vertical = 4.dp),
                text = context.getString(R.string.personal_map_label_disclaimer, "10km"),
                color = AppColors.colorSilver,
                style = MaterialTheme.typography.caption,
            )
        }

        // Casting Radius
        PromoPremiumSwitcher(
            state = castingRadiusSwitch.value,
            onCheckedChange = onCastingRadiusSwitchCheckedChange,
        ) {
            // StepperComponent also gates itself on castingRadiusState.isVisible, which mirrors
            // castingRadius.isOn, so the stepper animates out when the radius is turned off.
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            // Increment and decrement are plain events with no value. The new number appears only
            // after the caller updates castingRadius.range, which rebuilds castingRadiusState
            // through its remember keys.
            StepperComponent(
                state = castingRadiusState.value,
                title = context.getString(R.string.marks_title_casting_radius),
                onIncrement = onCastingRadiusIncrement,
                onDecrement = onCastingRadiusDecrement,
            )
        }

        // Marks
        PromoPremiumSwitcher(
            state = marksSwitch.value,
            onCheckedChange = onMarksSwitchCheckedChange,
        ) {
            // These dividers are drawn outside any visibility animation, so they stay on screen
            // even while the switch below them is hidden.
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            TextSwitch(
                state = catchesFilterState.value,
                onCheckedChange = onCatchesSwitchCheckedChange,
            )

            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            TextSwitch(
                state = placesFilterState.value,
                onCheckedChange = onPlacesSwitchCheckedChange,
            )

            // Requires both marks and places to be on: the places row's own visibility condition
            // plus its checked flag. The section receives the whole state and the place-filter
            // callback.
            AnimateVisibility(
                visible = state.isMarksOn && state.isPlacesOn,
            ) {
                SettingsSectionContent(state, onPlaceFilterToggle)
            }
        }

        // Leaves a 16dp gap after the last row at the bottom of the scrolling list.
        Spacers.vertical(16.dp)
    }
}

/**
 * Shows ComponentPromoPremiumSwitcher only while state.isVisible is true, animating it in and out.
 * content holds the nested rows given by the caller. When a switcher has no children, as with
 * popular spots, a default from ControlSheet.Icons2 is used.
 */
@Suppress("FunctionNaming", "MagicNumber")
@Composable
private fun PromoPremiumSwitcher(
    state: PromoPremiumSwitcherState,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit = ControlSheet.Icons2.defaultContent(),
) {
    AnimateVisibility(
        visible = state.isVisible,
    ) {
        ComponentPromoPremiumSwitcher(
            state = state,
            onCheckedChange = onCheckedChange,
            content = content,
        )
    }
}

/**
 * A titled row 64dp high with a Stepper on the right, hidden with the shared animation while
 * state.isVisible is false.
 */
@Suppress("FunctionNaming", "MagicNumber")
@Composable
private fun StepperComponent(
    state: StepperState,
    title: String,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
) {
    AnimateVisibility(
        visible = state.isVisible,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.Padding)
                .height(64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width left over after the spacer and the stepper.
            // Because maxLines is Int.MAX_VALUE, long titles wrap onto more lines instead of
            // stopping at one.
            Text(
                modifier = Modifier
                    .padding(vertical = 14.dp)
                    .weight(1f),
                text = title,
                color = AppColors.colorWhite,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
            )
            Spacers.horizontal(16.dp)
            // The stepper reads its displayed value and button flags from state and forwards taps
            // to the increment and decrement callbacks.
            Stepper(state, onIncrement, onDecrement)
        }
    }
}

/**
 * A switch row 64dp high, shown only while state.isVisible is true. fontWeight and dividerContent
 * let callers override the label weight and the row content; the default content comes from
 * ControlSheet.Icons2.
 */
@Suppress("FunctionNaming", "MagicNumber")
@Composable
private fun TextSwitch(
    state: SwitchState,
    onCheckedChange: (Boolean) -> Unit,
    fontWeight: FontWeight = FontWeight.Normal,
    dividerContent: @Composable RowScope.() -> Unit = ControlSheet.Icons2.textSwitchIcon(),
) {
    AnimateVisibility(
        visible = state.isVisible,
    ) {
        ComponentTextSwitch(
            modifier = Modifier.height(64.dp),
            state = state,
            fontWeight = fontWeight,
            content = dividerContent,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * The single animation used for every conditional row in this file. It fades in and expands
 * vertically on enter, and fades out and shrinks vertically on exit, so toggling a row changes the
 * list height smoothly. visible defaults to true.
 */
@Suppress("FunctionNaming", "MagicNumber", "detekt.LongParameterList")
@Composable
private fun AnimateVisibility(visible: Boolean = true, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        content.invoke()
    }
}

/**
 * A palette gradient that fades in while isOn is true and fades out otherwise, with no height
 * animation. When isEnabled is false it is drawn at 0.33 alpha and ignores clicks. When enabled, a
 * tap passes the context string to onPaletteClick.
 */
@Suppress("MagicNumber")
@Composable
private fun ColorPaletteGradient(
    colorItemList: ItemList,
    isEnabled: Boolean,
    isOn: Boolean,
    context: String,
    onPaletteClick: (String) -> Unit,
) {
    AnimatedVisibility(
        visible = isOn,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        val alpha = if (isEnabled) {
            1F
        } else {
            0.33F
        }
        ComponentColorPaletteGradient(
            colorsList = colorItemList,
            alpha = alpha,
            modifier = Modifier
                .clickable(
                    enabled = isEnabled,
                    onClick = { onPaletteClick(context) },
                ),
        )
    }
}

/**
 * Shows two side-by-side tiles, one for the global depth layer and one for hardness. The tile that
 * matches the current WaterLayerType gets a red-over-black rounded border and a red label. The
 * other tile has no border and a white label. Tapping a tile always reports its type, even when
 * that type is already selected.
 */
@Composable
private fun MapBathymetryTypes(
    state: WaterLayerType,
    context: Context,
    onWaterLayerTypeChange: (WaterLayerType) -> Unit,
) {
    // Separates the tiles from the bathymetry switcher header above them.
    Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppDimens.Padding * 2,
                vertical = 16.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // fillMaxSize together with weight(1f) gives each tile column an equal half of the row
        // width.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 4.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                modifier = Modifier
                    .run {
                        // The 2dp red border is drawn over the 3dp black one inside the same
                        // bounds, which leaves a 1dp black ring just inside the red edge.
                        if (state.isGlobal()) {
                            border(2.dp, AppColors.colorRed, RoundedCornerShape(16.dp))
                                .border(3.dp, AppColors.colorBlack, RoundedCornerShape(16.dp))
                        } else {
                            // Unselected tiles keep the chain unchanged, so the size, clip and
                            // click modifiers after this block still apply.
                            this
                        }
                    }
                    .size(72.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onWaterLayerTypeChange(WaterLayerType.GLOBAL) },
                painter = painterResource(id = R.drawable.img_bathymetry_type_depth),
                contentDescription = "mapBathymetryTypeDepth",
            )
            Spacers.vertical(8.dp)
            // The label colour follows the same isGlobal test as the border, so the label and tile
            // highlight always agree.
            Text(
                modifier = Modifier,
                text = context.getString(R.string.bottom_hardness_label_depth),
                color = if (state.isGlobal()) {
                    AppColors.colorRed
                } else {
                    AppColors.colorWhite
                },
                style = MaterialTheme.typography.subtitle2,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 4.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the same selection styling as the depth tile, but keyed on isHardness, and a
            // tap reports HARDNESS.
            Image(
                modifier = Modifier
                    .run {
                        if (state.isHardness()) {
                            border(2.dp, AppColors.colorRed, RoundedCornerShape(16.dp))
                                .border(3.dp, AppColors.colorBlack, RoundedCornerShape(16.dp))
                        } else {
                            this
                        }
                    }
                    .size(72.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onWaterLayerTypeChange(WaterLayerType.HARDNESS) },
                painter = painterResource(id = R.drawable.img_bathymetry_type_hardness),
                contentDescription = "mapBathymetryTypeHardness",
            )
            Spacers.vertical(8.dp)
            Text(
                modifier = Modifier,
                text = context.getString(R.string.bottom_hardness_label_hardness),
                color = if (state.isHardness()) {
                    AppColors.colorRed
                } else {
                    AppColors.colorWhite
                },
                style = MaterialTheme.typography.subtitle2,
            )
            // An extra caption that appears only under the hardness tile and shows whatever the
            // current selection is.
            Text(
                modifier = Modifier,
                text = context.getString(R.string.alert_title_internet_required),
                color = AppColors.colorSilver,
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Composes both layer-specific blocks one after the other. Each block hides itself unless
 * waterLayerType matches its own test. The shading callback and shadingFilter state go to both
 * blocks.
 */
@Composable
private fun GlobalBathymetryContent(
    state: MapSettingsState,
    context: Context,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    doHideBottomSheet: () -> Unit,
    onDepthLabelsCheckedChange: (Boolean) -> Unit,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    depthLabelsFilter: SwitchState,
    shadingFilter: SwitchState,
) {
    DepthContent(
        state = state,
        context = context,
        onGlobalBathymetryPaletteClick = onGlobalBathymetryPaletteClick,
        doHideBottomSheet = doHideBottomSheet,
        onDepthLabelsCheckedChange = onDepthLabelsCheckedChange,
        on3DShadingCheckedChange = on3DShadingCheckedChange,
        depthLabelsFilter = depthLabelsFilter,
        shadingFilter = shadingFilter,
    )
    HardnessContent(
        state = state,
        context = context,
        on3DShadingCheckedChange = on3DShadingCheckedChange,
        shadingFilter = shadingFilter,
    )
}

/**
 * The block for the global layer type: the palette choice, the depth-labels switch and the
 * 3D-shading switch, separated by dividers. Each switch also carries its own visibility flag, so
 * either one can stay hidden inside a visible block.
 */
@Suppress("MagicNumber")
@Composable
private fun DepthContent(
    state: MapSettingsState,
    context: Context,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    doHideBottomSheet: () -> Unit,
    onDepthLabelsCheckedChange: (Boolean) -> Unit,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    depthLabelsFilter: SwitchState,
    shadingFilter: SwitchState,
) {
    AnimateVisibility(visible = state.waterLayerType.isGlobal()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Separates this block from the layer-type tiles above it.
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            // Picking a palette reports it first and then hides the sheet. Both choices do this,
            // one with the default global palette's id and one with the default personal palette's.
            ComponentListItem(
                modifier = Modifier.height(64.dp),
                text = {
                    Text(
                        text = context.getString(R.string.marks_title_map_colour_schemes),
                        color = AppColors.colorWhite,
                        style = MaterialTheme.typography.subtitle1,
                        fontWeight = FontWeight.Normal,
                    )
                },
                trailing = {
                    ComponentStateRadio(
                        modifier = Modifier.fillMaxSize(),
                        height = 32.dp,
                        leftItem = ItemModel(
                            themeIcon = ThemeIcon.Image(
                                drawableRes = R.drawable.bg_radiobutton_without_border_day,
                                drawableDarkRes = R.drawable.bg_radiobutton_without_border_night,
                            ),
                            content = {
                                Text(
                                    text = context.getString(R.string.bottom_control_palette_default_name),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = AppColors.colorWhiteMediumDark,
                                )
                            },
                            onClick = {
                                onGlobalBathymetryPaletteClick.invoke(ColorPalette.DEFAULT_ID)
                                doHideBottomSheet.invoke()
                            },
                        ),
                        rightItem = ItemModel(
                            themeIcon = ThemeIcon.Image(
                                drawableRes = R.drawable.bg_radiobutton_without_border_day,
                                drawableDarkRes = R.drawable.bg_radiobutton_without_border_night,
                            ),
                            content = {
                                Text(
                                    text = context.getString(R.string.bottom_control_palette_classic_name),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = AppColors.colorWhiteMediumDark,
                                )
                            },
                            onClick = {
                                onGlobalBathymetryPaletteClick.invoke(ColorPalette.DEFAULT_TITLE)
                                doHideBottomSheet.invoke()
                            },
                        ),
                    )
                },
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            TextSwitch(
                state = depthLabelsFilter,
                onCheckedChange = onDepthLabelsCheckedChange,
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            TextSwitch(
                state = shadingFilter,
                onCheckedChange = on3DShadingCheckedChange,
            )
        }
    }
}

/**
 * The block for the hardness layer type, holding only the 3D-shading switch. It shares
 * shadingFilter with DepthContent, so both read the same on and visibility flags, and both report
 * changes through on3DShadingCheckedChange.
 */
@Suppress("MagicNumber")
@Composable
private fun HardnessContent(
    state: MapSettingsState,
    context: Context,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    shadingFilter: SwitchState,
) {
    AnimateVisibility(visible = state.waterLayerType.isHardness()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorOverlayDark)
            TextSwitch(
                state = shadingFilter,
                onCheckedChange = on3DShadingCheckedChange,
            )
        }
    }
}
