/*
 * Supplies reusable composable slots for a palette sheet: an empty placeholder, a one-line h6
 * title, and close and confirm icons tinted onSurface. Each slot is one private lambda that its
 * public getter returns unchanged. Four public colorRow lambdas each render AddEditPaletteScreen
 * with samplePaletteState().
 */
package app.events3

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import resources.AppStrings
import resources.PaletteIcons

// Shared composable content for the add/edit palette bottom sheet.
object PaletteSheetLambdas {
    /**
     * Hands back the stored instance, so every call yields the same lambda object; the other three
     * getters behave alike.
     */
    fun placeholderSheetLambda(): @Composable () -> Unit {
        return placeholderLambda
    }

    fun titleText(): @Composable () -> Unit {
        return titleLambda
    }

    fun closeIcon(): @Composable () -> Unit {
        return closeIconLambda
    }

    fun confirmIcon(): @Composable () -> Unit {
        return confirmIconLambda
    }

    private val placeholderLambda: @Composable () -> Unit = {
    }

    /**
     * A long title is cut to a single line ending in an ellipsis.
     */
    private val titleLambda: @Composable () -> Unit = {
        val title = stringResource(AppStrings.sheetTitle)
        Text(
            title,
            color = MaterialTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }

    private val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(PaletteIcons.close),
            "closeIcon",
            tint = MaterialTheme.colors.onSurface
        )
    }

    private val confirmIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(PaletteIcons.confirm),
            "confirmIcon",
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * samplePaletteState() is called inside the lambda, so it runs on each composition, not once
     * when the object loads.
     */
    val colorRowLambda1: @Composable () -> Unit = {
        AddEditPaletteScreen(samplePaletteState())
    }

    val colorRowLambda2: @Composable () -> Unit = {
        AddEditPaletteScreen(samplePaletteState())
    }

    val colorRowLambda3: @Composable () -> Unit = {
        AddEditPaletteScreen(samplePaletteState())
    }

    val colorRowLambda4: @Composable () -> Unit = {
        AddEditPaletteScreen(samplePaletteState())
    }
}
