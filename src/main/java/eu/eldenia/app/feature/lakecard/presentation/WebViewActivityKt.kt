/*
 * Holds a private composable lambda that draws the close icon from a drawable resource; the
 * unspecified tint leaves the drawable's own colors untouched.
 */
package eu.eldenia.app.feature.lakecard.presentation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import eu.eldenia.fishdeeper.R

private val closeIconLambda: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_elements_intense_close_28dp),
        contentDescription = "closeIcon",
        tint = Color.Unspecified,
    )
}
