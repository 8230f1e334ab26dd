/*
 * Builds a button in the manner of Material's Button, with its clicks routed through
 * debounceClickable. A Surface draws the colours, shape, border and elevation. Inside it the
 * content gets the button text style and the content alpha, then sits in a row or column that
 * carries the minimum size, indication, click handling and padding. One interactionSource feeds
 * the elevation, the indication and the click, so a press shows in all three.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.debounceClickable

/**
 * A Material button whose clicks go through debounceClickable, so taps in quick succession fire
 * once per debounce delay. Its content is laid out in a row, or a column when orientation is
 * Vertical.
 */
@Composable
fun DebounceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    indication: Indication? = LocalIndication.current,
    orientation: Orientation = Orientation.Horizontal,
    content: @Composable () -> Unit,
) {
    // The content colour is split. The Surface gets it fully opaque, and its alpha is provided as
    // LocalContentAlpha instead. For example, a disabled colour with alpha 0.38 reaches the
    // content as an opaque colour plus LocalContentAlpha 0.38.
    val contentColor = colors.contentColor(enabled).value
    // A null elevation draws the surface flat at 0.dp. Otherwise the elevation follows the enabled
    // flag and the interaction state.
    Surface(
        modifier = modifier.semantics { role = Role.Button },
        shape = shape,
        color = colors.backgroundColor(enabled).value,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
    ) {
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
            ProvideTextStyle(MaterialTheme.typography.button) {
                // Modifier order matters here. Padding comes last, so the minimum size, ripple and
                // click cover the whole button area including the padding, not only the content.
                val inner = Modifier
                    .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                    .indication(interactionSource, indication)
                    .debounceClickable(
                        interactionSource = interactionSource,
                        enabled = enabled,
                        onClick = onClick,
                    )
                    .padding(contentPadding)
                // Only Vertical gives a column. Horizontal, the default, gives a row, and both
                // centre the content on each axis.
                if (orientation == Orientation.Vertical) {
                    Column(inner, Arrangement.Center, Alignment.CenterHorizontally) { content() }
                } else {
                    Row(inner, Arrangement.Center, Alignment.CenterVertically) { content() }
                }
            }
        }
    }
}
