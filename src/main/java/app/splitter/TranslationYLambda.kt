package app.splitter

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

/**
 * Эквивалент лямбды вида `Function1<GraphicsLayerScope, Unit>`,
 * но как обычный класс.
 */
internal class TranslationYLambda(
    private val offset: Function0<Dp>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        // toPx needs the layer's density, so the conversion runs inside p1.
        p1.translationY = p1.run { offset().toPx() }
    }
}
