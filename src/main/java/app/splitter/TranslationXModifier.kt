package app.splitter

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

/**
 * A function object for applying a horizontal translation (`translationX`) to a
 * [GraphicsLayerScope].
 *
 * This class is an implementation of the `(GraphicsLayerScope) -> Unit` function type, suitable
 * as the block of `Modifier.graphicsLayer { ... }`. It shifts the content horizontally by the
 * value provided during its construction.
 *
 * @param offset The horizontal distance in dp to translate the content.
 */
class TranslationXModifier(
    private val offset: Dp,
) : (GraphicsLayerScope) -> Unit {

    /**
     * Applies the translation to the provided [GraphicsLayerScope].
     *
     * The [offset] (in dp) is converted to pixels before being assigned to
     * [GraphicsLayerScope.translationX].
     *
     * @param graphicsLayer The [GraphicsLayerScope] onto which the transformation is applied.
     */
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        // toPx needs a Density, which GraphicsLayerScope provides, so the shift follows screen
        // density: 8.dp at density 2.5 becomes 20px. A positive offset moves content right, a
        // negative one left.
        graphicsLayer.translationX = with(graphicsLayer) { offset.toPx() }
    }
}
