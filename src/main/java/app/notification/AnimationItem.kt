package app.notification

import androidx.compose.runtime.Composable

/**
 * Represents an item that needs to be animated.
 *
 * @param key The current key of the item.
 */
data class AnimationItem(
    val key: Any?,
    val transition: @Composable (@Composable () -> Unit) -> Unit
)
