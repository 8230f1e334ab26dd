/*
 * Draws a row of round toggle buttons, one per PlaceFilter entry in declaration order. Each button
 * is filled green when its filter is in values and silver otherwise, and each toggle is reported
 * through onCheckedChange with that filter. The row measures its own width class through
 * onViewSizeClassChanged and keeps it in state, which drives the layout. Compact width gives a
 * horizontally scrolling row with 10dp spacers at both ends, and wider widths use SpaceBetween
 * with 10dp side padding.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.scan.splitter

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.components.ItemList
import app.ui.onViewSizeClassChanged
import eu.eldenia.features.map.domain.util.PlaceFilter
import eu.eldenia.fishdeeper.R
import ui.extensions.thenIf
import ui.theme.AppColors

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun PlaceFilterRow(values: ItemList, onCheckedChange: (Boolean, PlaceFilter) -> Unit) {
	// Starts from a zero size until the row reports its real size class
	var windowSizeClass by remember {
		// A zero width falls in the compact width class, so the first frame lays out the scrolling
		// form and may switch after the first size report.
		mutableStateOf(WindowSizeClass.calculateFromSize(DpSize.Zero))
	}
	val isCompact by rememberUpdatedState(
		newValue = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact
	)
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(bottom = 16.dp)
			.onViewSizeClassChanged {
				// Writing this state recomposes the row, so isCompact and the modifier chain below
				// follow the measured width.
				windowSizeClass = it
			}
			.thenIf(!isCompact) {
				padding(horizontal = 10.dp)
			}
			.thenIf(isCompact) {
				// Scrolling is only needed when compact, because the wider layout spreads the
				// buttons across the full width instead.
				horizontalScroll(rememberScrollState())
			},
		horizontalArrangement = if (isCompact) Arrangement.Start else Arrangement.SpaceBetween,
		verticalAlignment = Alignment.Top
	) {
		// Spacers stand in for the side padding here so the 10dp inset scrolls with the buttons.
		if (isCompact) {
			Spacer(modifier = Modifier.width(10.dp))
		}
		val filters = remember { PlaceFilter.entries.toTypedArray() }
		filters.forEach { filter ->
			val checked = values.items.contains(filter)
			// Checked state comes only from values, so a toggle shows its new color only after the
			// caller updates values in response to onCheckedChange.
			IconToggleButton(
				checked = checked,
				onCheckedChange = remember { { isChecked: Boolean -> onCheckedChange(isChecked, filter) } },
				modifier = Modifier
					.padding(horizontal = 6.dp)
					.background(if (checked) AppColors.colorGreenDeep else AppColors.colorSilver, CircleShape)
					.size(48.dp)
			) {
				Icon(
					painter = painterResource(id = filter.getFilterIcon()),
					contentDescription = "${filter.name}Icon",
					tint = AppColors.colorWhite
				)
			}
		}
		if (isCompact) {
			Spacer(modifier = Modifier.width(10.dp))
		}
	}
}

/**
 * The when has no else branch, so a new PlaceFilter entry must get an icon here before the code
 * compiles.
 */
private fun PlaceFilter.getFilterIcon(): Int = when (this) {
	PlaceFilter.Place -> R.drawable.ic_glyphs_general_place_24dp
	PlaceFilter.FishingSpot -> R.drawable.ic_glyphs_general_fishing_spot_24dp
	PlaceFilter.Warning -> R.drawable.ic_glyphs_general_warning_24dp
	PlaceFilter.Dock -> R.drawable.ic_glyphs_general_dock_24dp
	PlaceFilter.Camping -> R.drawable.ic_glyphs_general_camping_24dp
	PlaceFilter.Parking -> R.drawable.ic_glyphs_general_parking_24dp
	PlaceFilter.Shop -> R.drawable.ic_glyphs_general_shop_24dp
}
